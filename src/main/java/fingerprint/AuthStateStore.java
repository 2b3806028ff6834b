package fingerprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.compiler.utils.PhoneUtils;

/** Remembers whether a fingerprint check ever succeeded and whether its key was invalidated. */
public final class AuthStateStore {
    private static final String PREFS = "finger_auth_state";
    private static final String AUTHENTICATED = "authenticated";
    private static final String KEY_INVALIDATED = "key_invalidated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasAuthenticated(Context context) {
        return prefs(context).getBoolean(AUTHENTICATED, false);
    }

    public static void setAuthenticated(Context context, boolean authenticated) {
        prefs(context).edit().putBoolean(AUTHENTICATED, authenticated).apply();
    }

    public static boolean isKeyInvalidated(Context context) {
        return prefs(context).getBoolean(KEY_INVALIDATED, false);
    }

    public static void setKeyInvalidated(Context context, boolean invalidated) {
        prefs(context).edit().putBoolean(KEY_INVALIDATED, invalidated).apply();
    }

    /** The IV of the cipher that encrypted the stored login, under the given key ("" clears it). */
    public static void saveIv(String key, String iv) {
        prefs(PhoneUtils.getContext()).edit().putString("iv_" + key, iv).apply();
    }

    public static String getIv(String key) {
        return prefs(PhoneUtils.getContext()).getString("iv_" + key, "");
    }
}
