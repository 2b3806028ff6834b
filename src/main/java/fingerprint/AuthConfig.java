/*
 * Mutable holder of the options for one fingerprint prompt, filled through chained setters that
 * each return this; FingerprintHelper.Builder fills one and hands it to the auth handlers.
 */
package fingerprint;

import biometric.FingerprintCallback;

/** The texts of a fingerprint prompt, its callback, and whether the lock-screen fallback is allowed. */
public class AuthConfig {
    private String title;
    private String description;
    private String negativeText;
    /**
     * Null until setCallback is called.
     */
    private FingerprintCallback callback;
    /**
     * Defaults to false, and neither shown builder sets it, so it stays false unless it is set on
     * the config directly.
     */
    private boolean fallbackAllowed;

    public String getTitle() {
        return title;
    }

    public AuthConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public AuthConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public AuthConfig setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public FingerprintCallback getCallback() {
        return callback;
    }

    public AuthConfig setCallback(FingerprintCallback callback) {
        this.callback = callback;
        return this;
    }

    public boolean isFallbackAllowed() {
        return fallbackAllowed;
    }

    public AuthConfig setFallbackAllowed(boolean fallbackAllowed) {
        this.fallbackAllowed = fallbackAllowed;
        return this;
    }
}
