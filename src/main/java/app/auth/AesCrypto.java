/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode, carrying the ciphertext as Base64 without
 * line breaks. Both directions turn the text key into a 32-byte AES key through sha256 and use the
 * IV string's UTF-8 bytes directly. A round trip therefore only works when both calls get the same
 * key and IV strings.
 */
package app.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    // =====================================================
    // 加密
    // =====================================================
    public static String encrypt(String plainText, String key, String ivString) throws Exception {

        // key 取 SHA-256 后 32 字节
        byte[] keyBytes = sha256(key);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        // 可见字符串直接转 UTF-8
        IvParameterSpec ivSpec = new IvParameterSpec(
                ivString.getBytes(StandardCharsets.UTF_8)
        );

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

        // PKCS7 padding rounds up to the next multiple of 16 and always adds at least one byte: a
        // 5-byte input gives 16 bytes, which Base64 turns into 24 characters.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    // =====================================================
    // 解密
    // =====================================================
    public static String decrypt(String encrypted, String key, String ivString) throws Exception {

        byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);

        byte[] keyBytes = sha256(key);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        IvParameterSpec ivSpec = new IvParameterSpec(ivString.getBytes(StandardCharsets.UTF_8));

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

        // A wrong key or IV usually surfaces here as a padding failure rather than as garbled
        // text.
        byte[] original = cipher.doFinal(encryptedBytes);

        return new String(original, StandardCharsets.UTF_8);
    }

    // =====================================================
    // SHA256（key 处理）
    // =====================================================
    public static byte[] sha256(String input) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return digest.digest(input.getBytes(StandardCharsets.UTF_8));
    }
}
