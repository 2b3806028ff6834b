package log;

import android.util.Log;

/** The push code's log. */
public final class PushLog {
    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
