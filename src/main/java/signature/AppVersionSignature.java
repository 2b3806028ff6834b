package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import com.bumptech.glide.load.Key;

/**
 * Builds a signature from the version code of the current application package, falling back to a
 * random UUID when the package info cannot be resolved.
 */
public final class AppVersionSignature {

    /**
     * Keyed by package name. This class never removes entries, so a signature lasts for the
     * process.
     */
    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }

    @NonNull
    public static String getVersionString(@Nullable PackageInfo packageInfo) {
        // Without package info a random UUID is used, so each createSignature call then yields a
        // different key. Only the cache keeps it stable, and only within the process.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    /**
     * Returns the signature cached for the current package, creating it on first use.
     */
    @NonNull
    public static Key getCachedSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        // get then putIfAbsent: two threads may both create a signature. The first one stored wins
        // and both callers return it, so each package sees a single key.
        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            Key alreadySet = signatureCache.putIfAbsent(packageName, result);
            if (alreadySet != null) {
                result = alreadySet;
            }
        }
        return result;
    }

    @NonNull
    public static Key createSignature(@NonNull Context context) {
        // getPackageInfo logs and returns null when the package cannot be resolved.
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }
}
