package com.valsano.zhyb_android.ui.insured;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.adapter.QueryComFunctAdapter;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 72-73: the insured home that a user with no session starts on, and the insured login checks. */
@RunWith(RobolectricTestRunner.class)
public class InsuredJobsTest {

    /** Screens take one click per 500 ms, so each click waits that long first. */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static InsuredHomeFragment homeOf(InsuredMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InsuredHomeFragment) {
                return (InsuredHomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void withNoSessionTheInsuredHomeShowsItsMenusAndSendsALoginTapToTheInsuredLogin() {
        // WelcomeActivity opens the insured app this way when no session is stored.
        InsuredMainActivity.startWithTab(RuntimeEnvironment.getApplication(), 0);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InsuredMainActivity main = Robolectric.buildActivity(InsuredMainActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();

        InsuredHomeFragment home = homeOf(main);
        assertEquals("登录", home.loginText.getText().toString());
        assertEquals("城乡居民医保缴费", ((QueryComFunctAdapter) home.firstFunctionList.getAdapter()).getItem(0).getText());
        assertEquals(View.VISIBLE, home.onlineConsultLayout.getVisibility());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        home.loginLayout.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(InsuredLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("backPager", -1));
    }

    @Test
    public void insuredLoginAsksForTheAccountThenThePassword() {
        InsuredLoginActivity login = Robolectric.buildActivity(InsuredLoginActivity.class,
                new Intent().putExtra("backPager", 0)).setup().get();

        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_input_account)).setText("13800000000");
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
