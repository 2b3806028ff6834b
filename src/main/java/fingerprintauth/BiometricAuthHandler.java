/*
 * Runs one biometric unlock on API 28 and up through the platform BiometricPrompt, using the
 * Cipher from CryptoManager to decrypt the bytes the FingerprintCallback supplies. The constructor
 * builds the prompt once, including a negative button that marks the run cancelled and reports
 * onCancel. Each authenticate call prepares the cipher and then either goes straight to
 * onKeyInvalidated or shows the prompt. The cancelled flag is shared by the button handler and the
 * error callback, so a user cancel is not also reported as an error. AuthStateStore holds the
 * persisted authenticated and key-invalidated flags, which decide the shortcut and are updated on
 * success or on a failed decrypt.
 */
package fingerprintauth;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import fingerprint.AuthConfig;
import fingerprint.AuthStateStore;
import fingerprint.CryptoManager;
import biometric.FingerprintCallback;
import auth.AuthHandler;

import javax.crypto.Cipher;

@RequiresApi(api = Build.VERSION_CODES.P)
public class BiometricAuthHandler implements AuthHandler {

    public AppCompatActivity activity;
    public FingerprintCallback callback;
    public BiometricPrompt prompt;
    public Cipher cipher;
    /**
     * Replaced on each authenticate call. The negative button handler built in the constructor
     * reads this field, so the button cancels whichever signal the latest call passed.
     */
    public CancellationSignal cancellationSignal;
    public boolean fallbackAllowed;
    /**
     * Cleared at the start of each run and set by the negative button. onAuthenticationError
     * checks it so that a user cancel produces onCancel only.
     */
    public boolean cancelled;

    /**
     * Constructor
     *
     * @param builder the authenticator builder
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    public BiometricAuthHandler(AppCompatActivity activity, AuthConfig builder) {
        this.activity = activity;
        this.cipher = CryptoManager.getInstance().getCipher();
        this.callback = builder.getCallback();
        this.fallbackAllowed = builder.isFallbackAllowed();
        // The prompt is built once and reused by every authenticate call. Its title, description
        // and button text come from the config.
        this.prompt = new BiometricPrompt.Builder(activity)
                .setTitle(builder.getTitle())
                .setDescription(builder.getDescription())
                .setNegativeButton(
                        builder.getNegativeText(),
                        activity.getMainExecutor(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before cancelling so that an error delivered after this
                                // cancel is not also sent to onError.
                                cancelled = true;
                                callback.onCancel();
                                cancellationSignal.cancel();
                            }
                        })
                .build();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void authenticate(@Nullable CancellationSignal cancellationSignal) {
        cancelled = false;
        this.cancellationSignal = cancellationSignal;
        // The boolean result feeds the lock-screen decision below, where true counts the same as a
        // stored invalidated flag.
        boolean isNewInvalidated = CryptoManager.getInstance().initCipher(activity, cipher, fallbackAllowed);

        // The prompt is skipped only for a user who has authenticated before and whose key is
        // invalid now or was marked invalid earlier. For example, with hasAuthenticated false, any
        // invalidation still leads to the prompt.
        boolean shouldUseLockScreenAuth = AuthStateStore.hasAuthenticated(activity) && (isNewInvalidated || AuthStateStore
                .isKeyInvalidated(activity));

        // skip the prompt and report through the fallback callback
        if (shouldUseLockScreenAuth) {
            // Persisting the flag keeps later calls on this path even when initCipher returns
            // false next time.
            AuthStateStore.setKeyInvalidated(activity, true);
            callback.onKeyInvalidated();
            return;
        }
        // Callbacks run on the main executor, so Toast and the FingerprintCallback methods are called on
        // the UI thread.
        prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, activity.getMainExecutor(),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
                        cancellationSignal.cancel();
                        if (!cancelled) {
                            callback.onError(errString.toString());
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // Unlike the error path, a rejected attempt does not cancel the signal.
                        callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        super.onAuthenticationHelp(helpCode, helpString);
                        callback.onHelp(helpString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // The cipher is taken from the result rather than from the field. When it
                        // is null, no callback is made.
                        Cipher cipher = result.getCryptoObject().getCipher();
                        if (cipher != null) {
                            try {
                                // Set before decrypting, so even a failing doFinal leaves the user
                                // counted as authenticated. That lets the invalidated check in
                                // authenticate apply on later calls.
                                AuthStateStore.setAuthenticated(activity, true);
                                byte[] decrypted = cipher.doFinal(callback.getEncryptedData());
                                // release resources and notify callback
                                cancellationSignal.cancel();
                                callback.onSucceeded(cipher, decrypted);
                            } catch (Exception e) {
                                e.printStackTrace();
                                cancellationSignal.cancel();
                                // Any exception from doFinal is treated as an invalidated key.
                                // Because the authenticated flag is already set, the next
                                // authenticate skips the prompt and goes to onKeyInvalidated.
                                AuthStateStore.setKeyInvalidated(activity, true);
                                callback.onKeyInvalidated();
                            }
                        }
                    }
                });
    }
}
