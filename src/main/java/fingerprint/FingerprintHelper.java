package fingerprint;

import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.fingerprint_library.dialog.DefaultFingerDialog;

import auth.AuthHandler;
import biometric.FingerprintCallback;
import core.AuthConfig;
import core.AuthStateStore;
import core.CryptoManager;
import fingerprintauth.BiometricAuthHandler;
import fingerprintauth.FingerprintAuthHandler;

/**
 * Decrypts the data stored when fingerprint login was turned on (see FingerprintManager), with
 * the IV saved for this device, after the user's fingerprint unlocks the key.
 */
public class FingerprintHelper {

    private final AuthConfig config;
    private final boolean cancelable;

    private FingerprintHelper(AuthConfig config, boolean cancelable) {
        this.config = config;
        this.cancelable = cancelable;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void authenticate(AppCompatActivity activity) {
        String iv = AuthStateStore.getIv(PhoneUtils.getDeviceKey());
        if (TextUtils.isEmpty(iv)) {
            // nothing was encrypted on this device: the stored data can't be read
            config.getCallback().onKeyInvalidated();
            return;
        }
        CryptoManager.getInstance().setIv(Base64.decode(iv, Base64.URL_SAFE));
        handler(activity, config, cancelable).authenticate(new CancellationSignal());
    }

    /** Drops the key, the IV and the saved states, after the enrolled fingerprints changed. */
    public static void resetKey(Context context) {
        CryptoManager.getInstance().deleteKey();
        AuthStateStore.saveIv(PhoneUtils.getDeviceKey(), "");
        AuthStateStore.setKeyInvalidated(context, false);
        AuthStateStore.setAuthenticated(context, false);
    }

    /** The system prompt from Android 9, else the fingerprint service with the library's dialog. */
    static AuthHandler handler(AppCompatActivity activity, AuthConfig config, boolean cancelable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new BiometricAuthHandler(activity, config);
        }
        DefaultFingerDialog dialog = DefaultFingerDialog.newInstance(config);
        dialog.setCancelable(cancelable);
        return new FingerprintAuthHandler(activity, dialog, config);
    }

    public static class Builder {
        private final AuthConfig config = new AuthConfig();
        private boolean cancelable;

        /** The prompt is shown over the activity given to authenticate. */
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

        /** Whether a touch outside the library's dialog (before Android 9) cancels the check. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(FingerprintCallback callback) {
            config.setCallback(callback);
            return this;
        }

        public FingerprintHelper build() {
            return new FingerprintHelper(config, cancelable);
        }
    }
}
