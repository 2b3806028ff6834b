/*
 * Checks whether an activity, or a context that directly wraps one, is still usable, and whether a
 * fragment tag is free in a live activity.
 */
package pf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

public class ActivityStateUtils {
    /**
     * 判断Activity是否活着
     */
    public static boolean isActivityAlive(Context context) {
        // Only one wrapper level is unwrapped. A null context, an application context or a deeper
        // wrapper falls through and counts as alive.
        if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityDestroyed((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    /**
     * 判断Fragment在Activity中不存在
     */
    public static boolean isFragmentNotAdded(FragmentActivity activity, String tag) {
        // The liveness check runs first, so a null or finishing activity yields false before its
        // fragment manager is touched.
        return !isActivityDestroyed(activity) && activity.getSupportFragmentManager()
                .findFragmentByTag(tag) == null;
    }

    /**
     * 判断Activity已经注销
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // Null counts as destroyed, so callers need no separate null check.
        if (activity == null) {
            return true;
        }
        return (activity.isFinishing() || activity.isDestroyed());
    }
}
