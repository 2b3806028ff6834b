package pushconfig;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The push token the service gave this device, and the app instance id (AAID) sent with each call. */
public final class PushTokenStore {
    private static final String PREFS = "honor_push";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getPushToken(Context context) {
        return prefs(context).getString("push_token", "");
    }

    public static void savePushToken(Context context, String pushToken) {
        prefs(context).edit().putString("push_token", pushToken).apply();
    }

    /** Made once, then kept. */
    public static String getAaid(Context context) {
        String aaid = prefs(context).getString("aaid", null);
        if (aaid == null) {
            aaid = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("aaid", aaid).apply();
        }
        return aaid;
    }
}
