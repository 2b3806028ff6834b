/*
 * Encrypts and decrypts text with SM4 in CBC mode with PKCS7 padding. encrypt turns UTF-8 text
 * into Base64 ciphertext and decrypt reverses it, both going through run.
 */
package app.auth;

import android.util.Base64;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.nio.charset.StandardCharsets;

/** SM4/CBC/PKCS7 with Base64 text, used by the resident-wallet calls (JsonPoster, ResponseCallback). */
public class SmAesUtils {

    public static String encrypt(String key, String data, String iv) {
        return Base64.encodeToString(run(true, key, iv, data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String data, String iv) {
        return new String(run(false, key, iv, Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(boolean encrypt, String key, String iv, byte[] input) {
        BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SM4Engine()));
        // Key and IV are the UTF-8 bytes of the strings. SM4 uses a 16-byte key and a 16-byte IV,
        // so each string has to encode to exactly 16 bytes.
        cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key.getBytes(StandardCharsets.UTF_8)),
                iv.getBytes(StandardCharsets.UTF_8)));
        // This is an upper bound on the output. When encrypting, 20 input bytes pad to 32; when
        // decrypting, the padding is only removed in doFinal.
        byte[] out = new byte[cipher.getOutputSize(input.length)];
        int n = cipher.processBytes(input, 0, input.length, out, 0);
        try {
            // doFinal writes the last block or strips the padding and returns its byte count. A
            // wrong key or corrupted input fails the padding check and surfaces as
            // IllegalStateException.
            n += cipher.doFinal(out, n);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Trims the result to the bytes actually written: 32 of 32 when encrypting 20 bytes, or 20
        // of 32 when decrypting them back.
        byte[] result = new byte[n];
        System.arraycopy(out, 0, result, 0, n);
        return result;
    }
}
