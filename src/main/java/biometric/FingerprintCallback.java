package biometric;

import auth.AuthCallback;

/** A fingerprint check that reads stored data; help and error texts are shown by the prompt itself. */
public abstract class FingerprintCallback implements AuthCallback {

    @Override
    public void onHelp(String message) {
    }

    @Override
    public void onError(String message) {
    }
}
