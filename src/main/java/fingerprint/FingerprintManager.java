/*
 * Reports how far the device supports fingerprint login, and runs the check that encrypts the
 * caller's data under the fingerprint key. A Builder wraps a FingerprintHelper.Builder, passes the
 * texts on, and adapts a FingerprintListener into the FingerprintCallback the helper expects. show
 * clears the saved IV and the invalidation flag before starting the helper, so the cipher is
 * readied to encrypt. checkSupport and hasFingerprintEnrolled are static and need no built
 * instance.
 */
package fingerprint;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.frame.compiler.utils.PhoneUtils;

import javax.crypto.Cipher;

import biometric.FingerprintCallback;
import biometric.FingerprintListener;
import settings.SettingsNavigator;

/**
 * Whether the device can use fingerprints, and the check that encrypts data under the fingerprint
 * key when fingerprint login is turned on (FingerprintHelper's check then decrypts it).
 */
public class FingerprintManager {

    /**
     * checkSupport tests in this order: no usable hardware, then no secure lock screen, then no
     * enrolled fingerprint, and otherwise returns full support.
     */
    public enum Support { DEVICE_UNSUPPORTED, SUPPORT_WITHOUT_KEYGUARD, SUPPORT_WITHOUT_DATA, SUPPORT }

    private final FingerprintHelper helper;

    private FingerprintManager(FingerprintHelper helper) {
        this.helper = helper;
    }

    private static android.hardware.fingerprint.FingerprintManager service(Context context) {
        // The fingerprint service class exists from Android 6 (M) on; below that this returns
        // null, which the callers treat as having no hardware.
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
        // The lock screen is checked before enrollment, so a device with fingerprints but no
        // secure lock screen reports SUPPORT_WITHOUT_KEYGUARD.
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
        // with no saved IV the cipher encrypts the new data
        AuthStateStore.saveIv(PhoneUtils.getDeviceKey(), "");
        // Cleared so that a flag left from an earlier check does not carry into this one.
        AuthStateStore.setKeyInvalidated(activity, false);
        helper.authenticate(activity);
    }

    public static class Builder {
        private final FingerprintHelper.Builder helper = FingerprintHelper.newBuilder();

        public Builder context(Context context) {
            // FingerprintHelper.Builder ignores the context, so this call has no effect.
            helper.setContext(context);
            return this;
        }

        public Builder title(String title) {
            helper.setTitle(title);
            return this;
        }

        public Builder description(String description) {
            helper.setDescription(description);
            return this;
        }

        public Builder negativeText(String text) {
            helper.setNegativeButtonText(text);
            return this;
        }

        /** A fingerprint needs no confirmation after it is read, so the prompt asks none either way. */
        public Builder setConfirmationRequired(boolean required) {
            return this;
        }

        public Builder callback(final FingerprintListener listener) {
            helper.setCallback(new FingerprintCallback() {
                @Override
                public byte[] getEncryptedData() {
                    // The bytes the helper encrypts come from the listener.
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
                public void onError(String message) {
                    // The error message is dropped, so errors reach the listener as plain
                    // failures.
                    listener.onFailed();
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }

                @Override
                public void onKeyInvalidated() {
                    // Called when the key was replaced after the enrolled fingerprints changed;
                    // the listener is told to restart.
                    listener.onRestart();
                }
            });
            return this;
        }

        public FingerprintManager build() {
            return new FingerprintManager(helper.build());
        }
    }
}
