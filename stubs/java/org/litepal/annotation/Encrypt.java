// Stand-in for LitePal 3.x's @Encrypt (not served here), written from the app's callers, over android.database.sqlite.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A String field stored encrypted ("AES", with the key given to LitePal.aesKey) and decrypted on read. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Encrypt {
    String algorithm();
}
