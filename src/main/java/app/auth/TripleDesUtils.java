/*
 * Encrypts bytes with Triple DES in ECB mode with PKCS5 padding; toBytes supplies the UTF-8 bytes
 * to feed it.
 */
package app.auth;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/** 3DES (DESede, ECB, PKCS5 padding), as the payment password is sent. */
public final class TripleDesUtils {

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESedeKeySpec reads the first 24 bytes of key, so a shorter key fails and is
            // rethrown below.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
            // The output length is the next multiple of 8 above the input length: 10 bytes become
            // 16, and 16 become 24.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("3DES failed", e);
        }
    }
}
