package auth;

import app.auth.AesCrypto;

/** Encrypts request bodies and headers in the scheme AesCrypto (and the reply callbacks) decrypt. */
public class AesUtils {

    public static String encrypt(String plainText, String key, String iv) {
        try {
            return AesCrypto.encrypt(plainText, key, iv);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
