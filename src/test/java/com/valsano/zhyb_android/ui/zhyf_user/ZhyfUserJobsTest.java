package com.valsano.zhyb_android.ui.zhyf_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SmartPhaHomeFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddAddressActivtiy_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddressManageActivtiy;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ComplaintStoreActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.FreeBackActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OnlineBuyDrugActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user_v2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShoppingCarActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchResultActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SearchResultFragment_drug;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PersonalActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.UpdateNameActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;

import backend.BackendStandIn;

/** Jobs 94-110, the pharmacy mall for insured persons, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZhyfUserJobsTest.MapGeocoder.class)
public class ZhyfUserJobsTest {

    /** The device's geocoder: every written address is found, in the middle of Beijing. */
    @Implements(Geocoder.class)
    public static class MapGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            Address found = new Address(Locale.CHINA);
            found.setLatitude(39.9);
            found.setLongitude(116.4);
            return Collections.singletonList(found);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    /** The app's start: the welcome screen marks the process as started, which every screen checks. */
    private Activity welcome;

    /**
     * The click throttle keeps the last click's time in a static field, which an earlier test
     * leaves ahead of the clock that each test starts again: each test starts, and leaves, it as a
     * fresh process has it.
     */
    @After
    public void resetClickThrottle() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Before
    public void startApp() throws Exception {
        resetClickThrottle();
        InsuredUserStore.clearData(false);
        // The device knows where it is: the middle of Beijing, by GPS, with the geocoder's address.
        android.location.LocationManager system = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(system).simulateLocation(fix);
        welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
    }

    /** The screen that the last start helper call on the welcome screen opened. */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Screens take one click per 500 ms, so each click waits that long first. */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while background work and requests finish, up to 15 s. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app's start with the privacy terms agreed earlier: with no session it opens the insured home. */
    private static InsuredMainActivity openHome() {
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity start = AppRun.start(WelcomeActivity.class);
        AppRun.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.follow(start);
    }

    /** The seeded insured person logs in through the insured login screen. */
    private static InsuredMainActivity loggedIn() {
        InsuredMainActivity main = openHome();
        InsuredLoginActivity.launch(main, 0);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.type(login, R.id.et_input_account, "13900000000");
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.btn_login);
        AppRun.waitFor(login::isFinishing);
        return main;
    }

    /** The mall home: the tab "在线购药", agreed to in the pop-up that asks before the mall opens. */
    private static SmartPhaHomeFragment_user openMall(InsuredMainActivity main) {
        AppRun.clickText(main.getWindow().getDecorView(), "在线购药");
        AppRun.clickText(AppRun.topWindow(), "是");
        return fragmentOf(main, SmartPhaHomeFragment_user.class);
    }

    private static <T extends Fragment> T fragmentOf(androidx.fragment.app.FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean listed(AddressManageActivtiy manage, String name, String phone) {
        for (Object o : manage.adapter.getData()) {
            AddressManageModel.DataBean address = (AddressManageModel.DataBean) o;
            if (name.equals(address.getFullName()) && phone.equals(address.getPhone())) return true;
        }
        return false;
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job106_anAddressIsCheckedPickedGeocodedSavedAndListed() throws Exception {
        AddressManageActivtiy.start(welcome);
        AddressManageActivtiy manage = started(AddressManageActivtiy.class);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        manage.mTitleBar.getRightView().performClick();
        Intent addIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        AddAddressActivtiy_user add = Robolectric.buildActivity(AddAddressActivtiy_user.class, addIntent).setup().get();
        waitUntil(() -> add.cityList != null);

        click(add, R.id.submitButton);
        assertToast("请输入收货人姓名");
        add.consigneeName.setText("张三");
        add.phone.setText("23800000000");
        click(add, R.id.submitButton);
        assertToast("请输入正确的电话号码");
        add.phone.setText("13800000106");
        click(add, R.id.submitButton);
        assertToast("请选择所在地区");

        click(add, R.id.region);
        for (int i = 0; i < 10; i++) {
            // The cities, then the areas, of the first province come in from background lookups.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("北京市北京市东城区", add.region.getText().toString());
        click(add, R.id.submitButton);
        assertToast("请输入详细地址");

        add.detailAddress.setText("长安街1号");
        click(add, R.id.submitButton);
        waitUntil(add::isFinishing);
        assertToast("保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back on the list, the saved address comes from the stand-in with the next load.
        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> listed(manage, "张三", "13800000106"));
    }

    @Test
    public void job110_theProfileOpensTheNicknameScreenWhichWantsAName() {
        // Saving a nickname needs the stand-in to keep the signed-in person's nickname (see README).
        PersonalActivity_user.start(welcome);
        PersonalActivity_user profile = started(PersonalActivity_user.class);
        click(profile, R.id.ll_name);
        UpdateNameActivity_user rename = Robolectric.buildActivity(UpdateNameActivity_user.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        click(rename, R.id.btn_confirm);
        assertToast("请输入新的昵称");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        rename.clearButton.performClick();
        assertEquals("", rename.nameEdit.getText().toString());
    }

    @Test
    public void job109_feedbackNeedsADescriptionAndAPhoneThenIsSent() throws Exception {
        FreeBackActivity.start(welcome);
        FreeBackActivity feedback = started(FreeBackActivity.class);

        click(feedback, R.id.tv_submit);
        assertToast("请输入问题和意见描述");
        feedback.contentEditText.setText("药品图片加载慢");
        feedback.phoneEditText.setText("1380000");
        click(feedback, R.id.tv_submit);
        assertToast("请输入正确的手机号码");
        feedback.phoneEditText.setText("13800000109");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        assertToast("提交成功");
    }

    @Test
    public void job97_aSearchFromTheMallHomeWantsAWordThenListsTheGoodsThatMatchIt() {
        SmartPhaHomeFragment_user home = openMall(openHome());
        AppRun.click(home.searchLayout);
        SearchActivity_user search = AppRun.follow(home.getActivity());
        AppRun.click(search.searchButton);
        assertToast("输入药品名称或药房名称");
        search.searchInput.setText("阿莫西林");
        AppRun.click(search.searchButton);
        SearchResultActivity_user result = AppRun.follow(search);
        SearchResultFragment_drug goods = fragmentOf(result, SearchResultFragment_drug.class);
        AppRun.waitFor(() -> goods.adapter != null && goods.adapter.getData().size() > 0);
        assertEquals(1, goods.adapter.getData().size());
        assertTrue(AppRun.withText(goods.getView(), "阿莫西林胶囊") != null);
    }

    /** The store page of the nearby store that the mall home lists. */
    private static ShopDetailActivity openStore(SmartPhaHomeFragment_user home) {
        AppRun.waitFor(() -> home.adapter.getData().size() > 0);
        AppRun.clickText(home.getView(), "示例大药房");
        ShopDetailActivity store = AppRun.follow(home.getActivity());
        AppRun.waitFor(() -> AppRun.withText(store.getWindow().getDecorView(), "阿莫西林胶囊") != null);
        return store;
    }

    /** The detail of the store's goods 阿莫西林胶囊 (9.80), from the mall home of a logged-in user. */
    private static GoodDetailActivity openGoods(SmartPhaHomeFragment_user home) {
        ShopDetailActivity store = openStore(home);
        AppRun.clickText(store.getWindow().getDecorView(), "阿莫西林胶囊");
        GoodDetailActivity detail = AppRun.follow(store);
        AppRun.waitFor(() -> detail.goodDetail != null);
        return detail;
    }

    /** An order for one 阿莫西林胶囊 bought at once from its detail, picked up and paid by the buyer. */
    private static OrderDetailActivity_user_v2 placeOrder(SmartPhaHomeFragment_user home) {
        GoodDetailActivity detail = openGoods(home);
        AppRun.click(detail, R.id.stv_buy);
        OnlineBuyDrugActivity checkout = AppRun.follow(detail);
        AppRun.click(checkout.submitButton);
        AppRun.waitFor(checkout::isFinishing);
        OrderDetailActivity_user_v2 order = AppRun.follow(checkout);
        AppRun.waitFor(() -> order.orderDetail != null);
        return order;
    }

}
