package com.valsano.zhyb_android.ui.insured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.adapter.QueryComFunctAdapter;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredHomeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;

/** Jobs 72-93: the insured app, from the home a user with no session starts on. */
@RunWith(RobolectricTestRunner.class)
public class InsuredJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Each test starts with no insured session (the local database outlives a test), and the click
     * throttle keeps its last time between tests while each test's clock starts again.
     */
    @Before
    public void startAfresh() throws ReflectiveOperationException {
        InsuredUserStore.clearData(false);
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The app's start with the privacy terms agreed earlier: with no session it opens the insured home. */
    static InsuredMainActivity openHome() {
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        AppRun.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.follow(welcome);
    }

    static <T extends Fragment> T fragmentOf(InsuredMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs the seeded insured person in through the home's login area and the login screen. */
    static InsuredMainActivity loggedIn() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.type(login, R.id.et_input_account, "13900000000");
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.btn_login);
        try {
            AppRun.waitFor(login::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("login stayed open: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return main;
    }

    @Test
    public void job72HomeShowsTheMenusAndSendsALoginTapToTheInsuredLogin() {
        InsuredMainActivity main = openHome();
        InsuredHomeFragment home = fragmentOf(main, InsuredHomeFragment.class);
        assertEquals("登录", home.loginText.getText().toString());
        assertEquals("城乡居民医保缴费", ((QueryComFunctAdapter) home.firstFunctionList.getAdapter()).getItem(0).getText());

        AppRun.click(home.loginLayout);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(InsuredLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("backPager", -1));
    }

    @Test
    public void job73PasswordLoginStoresTheSessionAndTheHomeShowsIt() {
        InsuredMainActivity main = loggedIn();
        assertTrue(InsuredUserStore.isLoggedIn());
        assertEquals("13900000000", InsuredUserStore.getPhone());
        AppRun.waitFor(() -> !"登录".contentEquals(fragmentOf(main, InsuredHomeFragment.class).loginText.getText()));
    }

    @Test
    public void insuredLoginChecksAccountPasswordAgreementAndTheStandInsAnswer() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.et_input_account, "13900000000");
        AppRun.click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        AppRun.click(login, R.id.btn_login);
        AppRun.clickText(AppRun.topWindow(), "同意并授权");
        assertTrue(login.agreeCheckBox.isChecked());

        AppRun.type(login, R.id.et_input_account, "13911111111");
        AppRun.click(login, R.id.btn_login);
        AppRun.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!InsuredUserStore.isLoggedIn());
    }
}
