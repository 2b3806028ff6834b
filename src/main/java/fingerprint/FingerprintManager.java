package fingerprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatActivity;

import javax.crypto.Cipher;

import auth.AuthCallback;
import biometric.FingerprintListener;
import core.AuthConfig;
import core.AuthStateStore;
import core.CryptoManager;
import settings.SettingsNavigator;

/**
 * Whether the device can use fingerprints, and the check that encrypts data under the fingerprint
 * key when fingerprint login is turned on (FingerprintHelper reads it back).
 */
public class FingerprintManager {

    public enum Support { DEVICE_UNSUPPORTED, SUPPORT_WITHOUT_KEYGUARD, SUPPORT_WITHOUT_DATA, SUPPORT }

    private final AuthConfig config;

    private FingerprintManager(AuthConfig config) {
        this.config = config;
    }

    private static android.hardware.fingerprint.FingerprintManager service(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? null
                : context.getSystemService(android.hardware.fingerprint.FingerprintManager.class);
    }

    public static boolean hasFingerprintEnrolled(Context context) {
        android.hardware.fingerprint.FingerprintManager service = service(context);
        return service != null && service.isHardwareDetected() && service.hasEnrolledFingerprints();
    }

    public static Support checkSupport(Context context) {
        android.hardware.fingerprint.FingerprintManager service = service(context);
        if (service == null || !service.isHardwareDetected()) {
            return Support.DEVICE_UNSUPPORTED;
        }
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguard == null || !keyguard.isKeyguardSecure()) {
            return Support.SUPPORT_WITHOUT_KEYGUARD;
        }
        return service.hasEnrolledFingerprints() ? Support.SUPPORT : Support.SUPPORT_WITHOUT_DATA;
    }

    public static void openSettings(Activity activity) {
        SettingsNavigator.of(activity, Build.BRAND).open();
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Starts the check; a key spoilt by changed fingerprints is renewed and reported through onRestart. */
    public void show(AppCompatActivity activity) {
        AuthStateStore.setKeyInvalidated(activity, false);
        CryptoManager.getInstance().setIv(null);
        FingerprintHelper.handler(activity, config, true).authenticate(new CancellationSignal());
    }

    public static class Builder {
        private final AuthConfig config = new AuthConfig();

        /** The prompt is shown over the activity given to show. */
        public Builder context(Context context) {
            return this;
        }

        public Builder title(String title) {
            config.setTitle(title);
            return this;
        }

        public Builder description(String description) {
            config.setDescription(description);
            return this;
        }

        public Builder negativeText(String text) {
            config.setNegativeText(text);
            return this;
        }

        /** A fingerprint needs no confirmation after it is read, so the prompt asks none either way. */
        public Builder setConfirmationRequired(boolean required) {
            return this;
        }

        public Builder callback(final FingerprintListener listener) {
            config.setCallback(new AuthCallback() {
                @Override
                public byte[] getEncryptedData() {
                    return listener.getDataToEncrypt();
                }

                @Override
                public void onSucceeded(Cipher cipher, byte[] result) {
                    listener.onSucceed(cipher, result);
                }

                @Override
                public void onFailed() {
                    listener.onFailed();
                }

                @Override
                public void onHelp(String message) {
                }

                @Override
                public void onError(String message) {
                    listener.onFailed();
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onKeyInvalidated() {
                    listener.onRestart();
                }
            });
            return this;
        }

        public FingerprintManager build() {
            return new FingerprintManager(config);
        }
    }
}
