package fingerprint;

import android.content.Context;
import android.util.Base64;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import com.frame.compiler.utils.PhoneUtils;

/**
 * The AES key in the Android key store that a fingerprint unlocks, and the cipher built on it.
 * The key needs user authentication, so enrolling a new fingerprint invalidates it.
 */
public final class CryptoManager {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "finger_auth_key";
    private static final CryptoManager INSTANCE = new CryptoManager();

    public static CryptoManager getInstance() {
        return INSTANCE;
    }

    public Cipher getCipher() {
        try {
            return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e) {
            throw new IllegalStateException("no AES cipher", e);
        }
    }

    /**
     * Readies the cipher on the key, making the key if there is none: to decrypt the stored login
     * when an IV is saved for this device, else to encrypt a new one. Returns true when the key
     * had been invalidated; it is then replaced by a new one and the saved IV is dropped.
     */
    public boolean initCipher(Context context, Cipher cipher, boolean fallbackAllowed) {
        try {
            init(cipher);
            return false;
        } catch (KeyPermanentlyInvalidatedException e) {
            try {
                deleteKey();
                init(cipher);
            } catch (Exception again) {
                throw new IllegalStateException("can't renew the fingerprint key", again);
            }
            return true;
        } catch (Exception e) {
            throw new IllegalStateException("can't ready the fingerprint cipher", e);
        }
    }

    private void init(Cipher cipher) throws Exception {
        String iv = AuthStateStore.getIv(PhoneUtils.getDeviceKey());
        if (iv.isEmpty()) {
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());
        } else {
            cipher.init(Cipher.DECRYPT_MODE, getOrCreateKey(), new IvParameterSpec(Base64.decode(iv, Base64.URL_SAFE)));
        }
    }

    /** Drops the key and the saved IV; the next check makes a new key. */
    public void deleteKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        keyStore.deleteEntry(KEY_NAME);
        AuthStateStore.saveIv(PhoneUtils.getDeviceKey(), "");
    }

    private SecretKey getOrCreateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_NAME)) {
            return (SecretKey) keyStore.getKey(KEY_NAME, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .build());
        return generator.generateKey();
    }
}
