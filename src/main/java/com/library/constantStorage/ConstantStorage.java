package com.library.constantStorage;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The app's encryption keys, read from the settings file assets/app_settings.properties. */
public class ConstantStorage {

    private static Properties settings;

    private static synchronized String get(Context context, String name) {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open("app_settings.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("assets/app_settings.properties is missing", e);
            }
            settings = loaded;
        }
        return settings.getProperty(name);
    }

    /** Key of the AES-256 request and reply encryption (hashed with SHA-256 by AesUtils). */
    public static String getAES256Key(Context context) {
        return get(context, "aes256.key");
    }

    public static String getAES256IV(Context context) {
        return get(context, "aes256.iv");
    }

    /** Base64 of the SM4 key of the resident-wallet calls. */
    public static String getSMAESKey(Context context) {
        return get(context, "sm.key");
    }

    public static String getSMAESIV(Context context) {
        return get(context, "sm.iv");
    }

    /** Base64 of the 3DES key of the payment password. */
    public static String get3DESKey(Context context) {
        return get(context, "des3.key");
    }

    /** Key of LitePal's @Encrypt("AES") columns. */
    public static String getLiteAesKey(Context context) {
        return get(context, "lite.aes.key");
    }
}
