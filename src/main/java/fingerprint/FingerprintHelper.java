package fingerprint;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatActivity;

import biometric.FingerprintCallback;
import fingerprintauth.BiometricAuthHandler;
import fingerprintauth.FingerprintAuthHandler;

/**
 * Starts a fingerprint check: the system's biometric prompt from Android 9, the fingerprint
 * dialog before that. Built with newBuilder().setTitle(..)...setCallback(..).build().
 */
public class FingerprintHelper {

    private final AuthConfig config;

    private FingerprintHelper(AuthConfig config) {
        this.config = config;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void authenticate(AppCompatActivity activity) {
        CancellationSignal signal = new CancellationSignal();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            new BiometricAuthHandler(activity, config).authenticate(signal);
        } else {
            new FingerprintAuthHandler(activity, null, config).authenticate(signal);
        }
    }

    /** Forgets the key, its IV and the check's state: the next check starts afresh. */
    public static void resetKey(Context context) {
        try {
            CryptoManager.getInstance().deleteKey();
        } catch (Exception ignored) {
            // no key store entry to drop
        }
        AuthStateStore.setAuthenticated(context, false);
        AuthStateStore.setKeyInvalidated(context, false);
    }

    public static class Builder {
        private final AuthConfig config = new AuthConfig();

        /** The prompt reads its texts itself; the context is kept for the callers' form. */
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setTitle(String title) {
            config.setTitle(title);
            return this;
        }

        public Builder setDescription(String description) {
            config.setDescription(description);
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            config.setNegativeText(text);
            return this;
        }

        /** The prompt can always be cancelled with its negative button; kept for the callers' form. */
        public Builder setCancelable(boolean cancelable) {
            return this;
        }

        public Builder setCallback(FingerprintCallback callback) {
            config.setCallback(callback);
            return this;
        }

        public FingerprintHelper build() {
            return new FingerprintHelper(config);
        }
    }
}
