package biometric;

import javax.crypto.Cipher;

/** What a fingerprint or biometric check reports, and the data its cipher is to process. */
public interface FingerprintCallback {
    byte[] getEncryptedData();

    void onSucceeded(Cipher cipher, byte[] result);

    void onFailed();

    default void onHelp(String message) {
    }

    default void onError(String message) {
    }

    void onCancel();

    /** The key was invalidated (fingerprints changed): the caller falls back to the lock screen. */
    void onKeyInvalidated();
}
