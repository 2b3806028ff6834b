// Stand-in for JPush's JPushInterface (not served here), written from the app's callers: no push service is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/** Hands out this install's registration id: made once at random and kept in the app's preferences. */
public class JPushInterface {

    private static final String PREFS = "jpush_standin";
    private static final String KEY = "registration_id";

    /** Starting the push service here only makes sure the registration id exists. */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            byte[] bytes = new byte[10];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            id = hex.substring(0, 19);
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
