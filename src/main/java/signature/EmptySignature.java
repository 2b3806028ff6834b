/*
 * Supplies one shared Key, INSTANCE, that writes no bytes to a cache digest, so using it leaves a
 * disk cache key unchanged.
 */
package signature;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A signature that does not mutate any digest.
 */
public final class EmptySignature implements Key {

    /**
     * equals is not overridden, so only this same object compares equal.
     */
    public static final EmptySignature INSTANCE = new EmptySignature();

    @NonNull
    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
