package com.valsano.zhyb_android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.fragment.HomeFragment;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import app.auth.KeyValueStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 6-28: the institution workspace, reached by logging in as the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** Logs in through the login screen as the given account and opens the main screen it starts. */
    static MainActivity login(String account, String password) {
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // Welcome opened the insured home; its tab "医药机构登录" leads on below.
        }
        // The user has let the app manage storage, as the login screen asks.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The insured home's tab "医药机构登录" opens the login screen when no institution is stored.
        LoginActivity login = AppRun.start(LoginActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.type(login, R.id.edit_account, account);
        AppRun.type(login, R.id.edit_password, password);
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.tv_login);
        AppRun.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = AppRun.follow(login);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    static HomeFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void job6AdminLogsInAndSeesTheHomeGrid() {
        MainActivity main = login("admin", "admin123");
        HomeFragment home = home(main);
        assertTrue(home.sortAdapter.getData().size() > 0);
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }
}
