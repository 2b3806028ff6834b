package com.valsano.zhyb_android.ui.zhyf_manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ShopDecoActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SmartPhaMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaHomeFragment;

import com.frame.compiler.utils.DigestUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 50-71: the pharmacy back office, from the store account's login. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfManageJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * The app's start (privacy agreement), then the store account's session stored as LoginActivity
     * stores it (user, then institution with the given approval status); returns the start screen.
     */
    static Activity session(String approveStatus) {
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.clickText(AppRun.topWindow(), "同意");
        AppRun.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        new UserInfoModel("", "", "", "", "", "S110101000001", "药房店长", DigestUtils.digestHex("store123"), "13800000003",
                "", "", "", "", "", "", "5", "", "", "store").save();
        new MechanismInfoModel("H11010100001", "示例社区卫生服务站", "110100", "1", "1", "1", "12110101000000000X", "0",
                "01000000000", "1", "1", "", "", approveStatus, "1", "0", "0", "1", "0").save();
        return welcome;
    }

    /** The pharmacy main screen on the given tab, as the home page's settle-in button opens it. */
    static SmartPhaMainActivity pharmacy(int tab) {
        Activity start = session("5");
        SmartPhaMainActivity.start(start, tab);
        return AppRun.follow(start);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(SmartPhaMainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void storeHomeShowsTheStatusAndTheShopPageTakesTheStoreOffline() {
        SmartPhaMainActivity main = pharmacy(0);
        SmartPhaHomeFragment home = page(main, SmartPhaHomeFragment.class);
        AppRun.waitFor(() -> home.storeStatusText.getText().length() > 0);
        assertEquals("上线", home.storeStatusText.getText().toString());

        AppRun.click(home.storeStatusLayout);
        ShopDecoActivity shop = AppRun.follow(main);
        assertEquals("上线", shop.statusText.getText().toString());
        AppRun.click(shop.statusLayout);
        AppRun.clickText(AppRun.topWindow(), "下线");
        AppRun.waitFor(() -> "下线".contentEquals(shop.statusText.getText()));
        home.loadStoreStatus();
        AppRun.waitFor(() -> "下线".contentEquals(home.storeStatusText.getText()));
    }
}
