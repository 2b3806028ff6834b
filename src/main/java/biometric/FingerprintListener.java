package biometric;

import javax.crypto.Cipher;

/** A fingerprint check that encrypts new data under the fingerprint key. */
public interface FingerprintListener {

    /** The key was renewed after the enrolled fingerprints changed: the check is to be started again. */
    void onRestart();

    byte[] getDataToEncrypt();

    /** The data is encrypted; the cipher holds its IV. */
    void onSucceed(Cipher cipher, byte[] encrypted);

    void onFailed();

    void onCancel();
}
