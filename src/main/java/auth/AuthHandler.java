package auth;

import android.os.CancellationSignal;

/** Runs one fingerprint or biometric check; cancelling the signal ends it. */
public interface AuthHandler {
    void authenticate(CancellationSignal cancellationSignal);
}
