package com.valsano.zhyb_android;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.dralero.cpay.ai.service.IdCardService;
import com.dralero.smartpos.service.PosDeviceManager;
import com.valsano.zhyb_android.base.App;

import org.robolectric.Shadows;

/**
 * The app as the runs start it (src/test/resources/robolectric.properties names it): the POS
 * terminal's services are registered for the intents that App binds in the POS build (the
 * device manager with printer and settings, the ID-card reader), then App starts.
 */
public class StandInApp extends App {

    @Override
    public void onCreate() {
        register("com.dralero.smartposservice", "com.dralero.smartpos.service.MANAGER_SERVICE", new PosDeviceManager());
        register("com.dralero.cpay.ai", "com.dralero.cpay.ai.service", new IdCardService());
        super.onCreate();
    }

    private void register(String pkg, String action, IBinder service) {
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(pkg),
                new ComponentName(pkg, service.getClass().getName()), service);
    }
}
