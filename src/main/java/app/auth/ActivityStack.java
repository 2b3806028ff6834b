/*
 * Keeps a list of live activities, fed only by the lifecycle callbacks: onActivityCreated appends
 * and onActivityDestroyed removes. The list is therefore in creation order, and its last entry is
 * the most recently created activity still alive. Queries and finishing run under the lock of the
 * one static instance. Several public methods are plain aliases of contains or currentActivity.
 */
package app.auth;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Every activity that is alive, in creation order. App registers it as lifecycle callbacks.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Guarded by this object's lock; only the two lifecycle callbacks add or remove entries.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized Activity currentActivity() {
        // Null when no activity is alive. Otherwise it returns the newest created activity, which
        // need not be the one on screen if an older one was brought back to the front.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getTopActivity() {
        return currentActivity();
    }

    public synchronized boolean contains(Class<?> cls) {
        for (Activity activity : activities) {
            // Only an exact class match counts, not a subclass. An activity already finishing is
            // treated as gone, though it stays in the list until its destroy callback.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) return true;
        }
        return false;
    }

    public boolean hasActivity(Class<?> cls) {
        return contains(cls);
    }

    public boolean isActivityExist(Class<?> cls) {
        return contains(cls);
    }

    public boolean isActivityOpen(Class<?> cls) {
        return contains(cls);
    }

    public boolean isOpen(Class<?> cls) {
        return contains(cls);
    }

    public synchronized void finishActivity(Class<?> cls) {
        // Iterates over a copy so the loop is unaffected by changes to the list. Finished
        // activities leave the list later, when their destroy callback runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once, so currentActivity returns null right after this call, even before the
        // destroy callbacks arrive; their removes then find nothing.
        activities.clear();
    }

    public void exitApp() {
        finishAllActivity();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
