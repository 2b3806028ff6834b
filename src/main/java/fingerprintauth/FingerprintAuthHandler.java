/*
 * Runs one fingerprint unlock on API 23 and up through FingerprintManager, which has no built-in
 * UI, so a dialog fragment is shown alongside it. The flow matches the prompt-based handler:
 * prepare the shared cipher, go straight to onKeyInvalidated when a previously authenticated
 * user's key is invalid, and otherwise listen and decrypt the callback's data on success. Each
 * hardware event is passed to the dialog first and then to the FingerprintCallback. The dialog's
 * dismiss listener and the error callback share the cancelled flag and the run's
 * CancellationSignal, which tells a user dismissal apart from an error.
 */
package fingerprintauth;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.frame.fingerprint_library.dialog.BaseFingerDialog;
import com.frame.fingerprint_library.dialog.DefaultFingerDialog;

import fingerprint.AuthConfig;
import fingerprint.AuthStateStore;
import fingerprint.CryptoManager;
import biometric.FingerprintCallback;
import auth.AuthHandler;

import javax.crypto.Cipher;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthHandler implements AuthHandler {

    public AppCompatActivity activity;
    public FingerprintCallback callback;
    /**
     * Either the caller's dialog or, when null is passed, a DefaultFingerDialog built from the
     * config.
     */
    public BaseFingerDialog dialog;
    public Cipher cipher;
    public boolean fallbackAllowed;
    /**
     * Set by the dismiss listener when the dialog closes while the signal is still live. The error
     * callback checks it so that it stays silent after a user dismissal.
     */
    public boolean cancelled;

    /**
     * Constructor
     *
     * @param builder the authenticator builder
     */
    public FingerprintAuthHandler(AppCompatActivity activity, BaseFingerDialog dialog,
                                  AuthConfig builder) {
        this.activity = activity;
        this.cipher = CryptoManager.getInstance().getCipher();
        this.callback = builder.getCallback();
        this.fallbackAllowed = builder.isFallbackAllowed();
        this.dialog = dialog != null ? dialog : DefaultFingerDialog.newInstance(builder);
    }

    @Override
    public void authenticate(@NonNull final CancellationSignal cancellationSignal) {
        // Cleared so that a dismissal from an earlier run cannot silence this run's errors.
        cancelled = false;

        boolean isNewInvalidated = CryptoManager.getInstance().initCipher(activity, cipher, fallbackAllowed);

        // This uses the same rule as the prompt-based handler: skip only for a user who has
        // authenticated before and whose key is newly or previously invalidated.
        boolean shouldUseLockScreenAuth = AuthStateStore.hasAuthenticated(activity) && (isNewInvalidated || AuthStateStore
                .isKeyInvalidated(activity));

        // skip the prompt and report through the fallback callback
        if (shouldUseLockScreenAuth) {
            AuthStateStore.setKeyInvalidated(activity, true);
            callback.onKeyInvalidated();
            return;
        }

        // The listener is replaced on each run, so it always acts on this run's signal.
        dialog.setDismissListener(new BaseFingerDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // A dismissal while the signal is live counts as a user cancel. If success or an
                // error has already cancelled the signal, cancelled stays false and no onCancel is
                // sent.
                cancelled = !cancellationSignal.isCanceled();
                if (cancelled) {
                    cancellationSignal.cancel();
                    // This is an exact class match, so custom dialogs and subclasses of
                    // DefaultFingerDialog get no onCancel from here.
                    if (dialog.getClass() == DefaultFingerDialog.class) {
                        callback.onCancel();
                    }
                }
            }
        });
        // Prevents showing a fragment that is already added, for example when authenticate runs
        // again while the dialog is still up.
        if (!dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
        // Flags are 0 and the handler is null, so callbacks arrive on the main thread, which the
        // Toast and dialog calls below need.
        activity.getSystemService(FingerprintManager.class).authenticate(
                new FingerprintManager.CryptoObject(cipher),
                cancellationSignal, 0 /* flags */,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
                        cancellationSignal.cancel();
                        if (!cancelled) {
                            // The dialog shows the error before the callback hears of it.
                            dialog.onError(errString.toString());
                            callback.onError(errString.toString());
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // A finger that does not match only updates the dialog and callback. The
                        // signal stays live, so scanning continues.
                        dialog.showRetryHint();
                        callback.onFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        super.onAuthenticationHelp(helpCode, helpString);
                        dialog.showMessage(helpString.toString());
                        callback.onHelp(helpString.toString());
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Cipher cipher = result.getCryptoObject().getCipher();
                        if (cipher != null) {
                            try {
                                // Set before decrypting, so a later failure still leaves the user
                                // counted as authenticated, and the next run then takes the
                                // invalidated shortcut.
                                AuthStateStore.setAuthenticated(activity, true);
                                byte[] decrypted = cipher.doFinal(callback.getEncryptedData());
                                // release resources and notify callback
                                cancellationSignal.cancel();
                                // The signal is cancelled first, so if closing the dialog triggers
                                // the dismiss listener, it sees a cancelled signal and reports no
                                // onCancel.
                                dialog.closeDialog();
                                callback.onSucceeded(cipher, decrypted);
                            } catch (Exception e) {
                                e.printStackTrace();
                                cancellationSignal.cancel();
                                dialog.onError("");
                                // A decrypt failure is persisted as an invalidated key, so later
                                // calls skip the dialog.
                                AuthStateStore.setKeyInvalidated(activity, true);
                                callback.onKeyInvalidated();
                            }
                        }
                    }
                }, null);
    }
}
