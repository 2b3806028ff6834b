package app.auth;

/**
 * Runs once a confirmed action (e.g. deleting an uploaded image on the server) has succeeded.
 */
public interface ConfirmCallback {
    void onConfirm();
}
