package settings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the screen-lock and fingerprint settings. Stand-in for per-brand settings pages: every
 * brand gets the platform's security settings, or the settings home where those are missing.
 */
public class SettingsNavigator {

    private final Activity activity;

    private SettingsNavigator(Activity activity) {
        this.activity = activity;
    }

    public static SettingsNavigator of(Activity activity, String brand) {
        return new SettingsNavigator(activity);
    }

    public void open() {
        try {
            activity.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
