/*
 * Drives the insured person's pharmacy mall screens under Robolectric, end to end against the
 * backend that BackendStandIn starts once for the class. Before each test, startApp resets the
 * static click throttle, clears the stored insured user, grants fine location, feeds a GPS fix at
 * the point MapGeocoder gives for any address, and creates the welcome screen. Tests then either
 * start a screen from that welcome activity and build it from its next started intent, or log in
 * and walk the app's menus through the AppRun helpers. Replies from the backend come in on
 * background threads, so tests poll the main looper with waitUntil or AppRun.waitFor before
 * asserting. Some tests accept data that an earlier test in the same run may have left, such as
 * collections and footprints.
 */
package com.valsano.zhyb_android.ui.zhyf_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyCollectionActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SupplePrescrInfoActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SupplePrescrInfoActivity2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.UploadPrescrVoucherActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.VideoCallingActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.MyTracksActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.MyTracksModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.InquiryInfoActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.InsuredAccountActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.TransactionDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ProductCollectionFragment;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ShopCollectionFragment;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductCollectionModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddAddressActivtiy_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.AddressManageActivtiy;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ComplaintStoreActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DBSearchResultActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DBSlowCarePharmacyActitiy;
import com.valsano.zhyb_android.ui.zhyf_user.activity.DrugQueryActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OnlineStoreDrugActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.DrugQueryModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderListModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderListActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.OrderListFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.FreeBackActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OnlineBuyDrugActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user_v2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShoppingCarActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchResultActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OnlinePayActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PaySuccessActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.UpdateAddressActivtiy_user;
import com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus;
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

import backend.BackendStandIn;

/** The pharmacy mall for insured persons, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZhyfUserJobsTest.MapGeocoder.class)
public class ZhyfUserJobsTest {

    /** The device's geocoder: every written address is found, in the middle of Beijing. */
    @Implements(Geocoder.class)
    public static class MapGeocoder {
        /**
         * Ignores both the name and maxResults: every lookup yields a one-element list holding one
         * Address at latitude 39.9, longitude 116.4. That is the same point as the GPS fix that
         * startApp simulates, so a written address and the device's position land in the same
         * place.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            // Only the locale and, below, the coordinates are set on this Address. Its address
            // lines, locality and other fields stay unset.
            Address found = new Address(Locale.CHINA);
            found.setLatitude(39.9);
            found.setLongitude(116.4);
            return Collections.singletonList(found);
        }

        /** A position names no address (as Robolectric's own geocoder answers). */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Reverse lookups always return an empty list, never null, so a position is never
            // turned into a written address in these tests.
            return Collections.emptyList();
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
        // lastClickTime is a private static field, so reflection reaches it. A renamed field would
        // throw NoSuchFieldException here and fail every test at setup.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The null target is allowed because the field is static. Zero is also the value a freshly
        // loaded class holds for a long field.
        last.setLong(null, 0);
    }

    @Before
    public void startApp() throws Exception {
        // The reset is called here as well as after each test, so a test does not depend on
        // whatever test or class ran before it.
        resetClickThrottle();
        // Drops any session an earlier test stored, so every test begins logged out. openHome
        // relies on this to reach the logged-out insured home.
        InsuredUserStore.clearData(false);
        // The device knows where it is: the middle of Beijing, by GPS, with the geocoder's address.
        android.location.LocationManager system = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // The fine-location grant and the enabled GPS provider together let a listener on
        // GPS_PROVIDER receive the fix simulated below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is stamped with the current wall-clock time, so its age is close to zero when it
        // is read.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation notifies listeners registered for the provider and also records the fix
        // as that provider's last known location.
        shadowOf(system).simulateLocation(fix);
        // Only create() runs, so the welcome screen is never resumed. It serves as the Context
        // that start helpers launch from, and its shadow records their intents for started() to
        // read.
        welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
    }

    /** The screen that the last start helper call on the welcome screen opened. */
    private <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes and returns the oldest intent this activity started and
        // that has not yet been read. Each started() call must therefore follow exactly one start
        // made on welcome, or it reads the wrong intent.
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        // Comparing class names catches a start helper that opened a different screen before the
        // screen is built from the intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is on
        // screen and has the intent's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Screens take one click per 500 ms, so each click waits that long first. */
    private static void click(Activity activity, int id) {
        // Advancing the paused main looper's clock by 600 ms puts this click past the 500 ms
        // throttle window of any earlier click. A wait of 500 ms or less could leave the click
        // ignored.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        // Runs what the click posted, so toasts and started intents exist before the next
        // assertion reads them.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while background work and requests finish, up to 15 s. */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is in wall-clock time and the loop polls every 50 ms, so about 300 checks
        // fit before it fails. For example, a reply that arrives after 2 s passes on roughly the
        // 40th check.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            // On timeout, the failure message carries the latest toast text, which shows what the
            // screen last reported.
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            // Sleeping lets background threads run in real time. The main looper is then drained
            // so their posted callbacks reach the main thread before done is asked again.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app's start with the privacy terms agreed earlier: with no session it opens the insured home. */
    private static InsuredMainActivity openHome() {
        // Because startApp has cleared the stored user, the home that AppRun.startApp returns is
        // the logged-out one.
        return AppRun.startApp();
    }

    /** The seeded insured person logs in through the insured login screen. */
    static InsuredMainActivity loggedIn() {
        // Logs in with the default seeded phone number. Tests that need a second person pass
        // another number to the overload below.
        return loggedIn("13900000000");
    }

    /**
     * Every login uses the same password, so only a seeded phone that has this password works.
     * With any other phone, the login screen stays open and the wait on isFinishing is not met.
     */
    static InsuredMainActivity loggedIn(String phone) {
        InsuredMainActivity main = openHome();
        InsuredLoginActivity.launch(main, 0);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.type(login, R.id.et_input_account, phone);
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        // The agreement box is set directly on the widget rather than clicked.
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.btn_login);
        // Returns main, not login: the login screen finishing marks the end of the sign-in, and
        // later steps continue from the home it returns to.
        AppRun.waitFor(login::isFinishing);
        return main;
    }

    /** The mall home: the tab "在线购药", agreed to in the pop-up that asks before the mall opens. */
    private static SmartPhaHomeFragment_user openMall(InsuredMainActivity main) {
        // The tab is found by its visible text, and the pop-up's "是" is then pressed in whatever
        // window is on top.
        AppRun.clickText(main.getWindow().getDecorView(), "在线购药");
        AppRun.clickText(AppRun.topWindow(), "是");
        // Looked up by type after the confirmation, so this throws an AssertionError if agreeing
        // did not add the mall fragment.
        return fragmentOf(main, SmartPhaHomeFragment_user.class);
    }

    private static <T extends Fragment> T fragmentOf(androidx.fragment.app.FragmentActivity main, Class<T> type) {
        // Only the activity's top-level fragments are scanned, not child fragments. The first
        // instance in list order is returned when several of the type exist.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static boolean listed(AddressManageActivtiy manage, String name, String phone) {
        // A match needs both the full name and the phone to be equal. Each adapter item is cast to
        // DataBean, so an item of any other type would throw ClassCastException.
        for (Object o : manage.adapter.getData()) {
            AddressManageModel.DataBean address = (AddressManageModel.DataBean) o;
            if (name.equals(address.getFullName()) && phone.equals(address.getPhone())) return true;
        }
        return false;
    }

    private static void assertToast(String text) {
        // Only the most recent toast is compared, so a toast shown earlier in the same step is
        // overwritten and cannot satisfy this check.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressIsCheckedPickedGeocodedSavedMadeDefaultEditedAndDeleted() throws Exception {
        InsuredMainActivity main = loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "设置");
        android.app.Activity settings = AppRun.follow(main);
        AppRun.click(settings, R.id.layout_address);
        AddressManageActivtiy manage = AppRun.follow(settings);
        // The title bar's right view is clicked directly, not through click(), so the looper clock
        // is first moved on by hand to clear the throttle.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        manage.mTitleBar.getRightView().performClick();
        // The list starts the add screen for a result. The intent is kept so the result can later
        // be handed back to the list under the same request.
        Intent addIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        AddAddressActivtiy_user add = Robolectric.buildActivity(AddAddressActivtiy_user.class, addIntent).setup().get();
        // The province data loads off the main thread. waitUntil drains the looper until cityList
        // is set, before any submit check runs.
        waitUntil(() -> add.cityList != null);

        // Each submit reports only the first missing or wrong field, so the fields are filled one
        // at a time in the screen's order: name, phone, region, then detail address.
        click(add, R.id.submitButton);
        assertToast("请输入收货人姓名");
        add.consigneeName.setText("张三");
        // This number also has eleven digits, like the accepted one below, so the phone check
        // looks at more than length.
        add.phone.setText("23800000000");
        click(add, R.id.submitButton);
        assertToast("请输入正确的电话号码");
        add.phone.setText("13800000106");
        click(add, R.id.submitButton);
        assertToast("请选择所在地区");

        click(add, R.id.region);
        // Ten rounds of a 100 ms sleep followed by a drain give the chained city and area lookups
        // about a second of real time. The dialog is read afterwards without checking that they
        // finished.
        for (int i = 0; i < 10; i++) {
            // The cities, then the areas, of the first province come in from background lookups.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming without moving the wheels takes the first province, city and area. The next
        // assertion expects all three joined into one string with nothing between them.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("北京市北京市东城区", add.region.getText().toString());
        click(add, R.id.submitButton);
        assertToast("请输入详细地址");

        add.detailAddress.setText("长安街1号");
        click(add, R.id.submitButton);
        // The screen finishes only after the backend accepts the save, and its result code is then
        // RESULT_OK.
        waitUntil(add::isFinishing);
        assertToast("保存成功");
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Back on the list, the saved address comes from the stand-in with the next load.
        shadowOf(manage).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        waitUntil(() -> listed(manage, "张三", "13800000106"));

        // Made the default: the stand-in finds it by the ShipToAddressId the list gave it.
        int row = 0;
        while (!"张三".equals(((AddressManageModel.DataBean) manage.adapter.getItem(row)).getFullName())) {
            row++;
        }
        // Measuring and laying out at a phone's 1080 by 1920 binds the rows that fit on that
        // screen, so findViewHolderForAdapterPosition can return this row's holder. A row off
        // screen would give null.
        manage.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        manage.recyclerView.layout(0, 0, 1080, 1920);
        com.valsano.zhyb_android.AppRun.click(manage.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_default));
        // The toast is awaited rather than asserted, because the default is set by a request whose
        // reply comes back later.
        waitUntil(() -> "设置默认成功".equals(ShadowToast.getTextOfLatestToast()));

        // Edited: its detail address changes, found by the same id.
        AppRun.click(row(manage.recyclerView, row).findViewById(R.id.address_edit));
        UpdateAddressActivtiy_user edit = AppRun.follow(manage);
        assertEquals("长安街1号", edit.detailAddress.getText().toString());
        edit.detailAddress.setText("长安街2号");
        AppRun.click(edit.submitButton);
        waitUntil(edit::isFinishing);
        assertToast("修改成功");
        AppRun.returnResult(manage, edit);
        // The edited detail address only shows after the list reloads, so the wait is on the
        // adapter's data rather than on the toast.
        waitUntil(() -> manage.adapter.getData().stream().anyMatch(o -> "长安街2号".equals(((AddressManageModel.DataBean) o).getAddress())));

        // Deleted, once confirmed.
        int edited = row;
        // Waits until the reloaded list again has this person at the same position before that
        // row's delete is pressed, so the button belongs to the edited address.
        waitUntil(() -> "张三".equals(((AddressManageModel.DataBean) manage.adapter.getItem(edited)).getFullName()));
        AppRun.click(row(manage.recyclerView, row).findViewById(R.id.address_delete));
        AppRun.clickText(AppRun.topWindow(), "确定");
        // Absence is checked by the name and phone pair, so that pair must not also belong to
        // another of the person's addresses.
        waitUntil(() -> !listed(manage, "张三", "13800000106"));
        assertToast("删除成功");
    }

    @Test
    public void theProfileOpensTheNicknameScreenWhichWantsAName() {
        // Saving a nickname needs the stand-in to keep the signed-in person's nickname (see README).
        PersonalActivity_user.start(welcome);
        PersonalActivity_user profile = started(PersonalActivity_user.class);
        // The rename screen is built from the profile's next started intent, the same way
        // started() does it for welcome.
        click(profile, R.id.ll_name);
        UpdateNameActivity_user rename = Robolectric.buildActivity(UpdateNameActivity_user.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();

        // Confirming with an empty field gives the empty-name toast without any request being
        // made.
        click(rename, R.id.btn_confirm);
        assertToast("请输入新的昵称");
        // clearButton is clicked directly, so the clock is moved past the throttle window first.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        rename.clearButton.performClick();
        assertEquals("", rename.nameEdit.getText().toString());
    }

    @Test
    public void feedbackNeedsADescriptionAndAPhoneThenIsSent() throws Exception {
        FreeBackActivity.start(welcome);
        FreeBackActivity feedback = started(FreeBackActivity.class);

        click(feedback, R.id.tv_submit);
        assertToast("请输入问题和意见描述");
        feedback.contentEditText.setText("药品图片加载慢");
        // A seven-digit number is refused, while the eleven-digit one below passes.
        feedback.phoneEditText.setText("1380000");
        click(feedback, R.id.tv_submit);
        assertToast("请输入正确的手机号码");
        feedback.phoneEditText.setText("13800000109");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        assertToast("提交成功");
    }

    @Test
    public void aComplaintAboutAStoreNeedsTypePhoneAndTextThenIsSent() throws Exception {
        ComplaintStoreActivity.start(welcome, "H13010500001");
        ComplaintStoreActivity complaint = started(ComplaintStoreActivity.class);

        // The complaint checks run in the order type, phone, then content, and each submit reports
        // only the first gap.
        click(complaint, R.id.stv_btn_submit);
        assertToast("请选择投诉类型");
        click(complaint, R.id.ll_type);
        // The picker's confirm button sits in the bottom pop around the wheels.
        View pop = complaint.wheelPicker.firstWheel;
        while (pop.findViewById(R.id.bottomDialog_ok) == null) {
            ViewParent parent = pop.getParent();
            pop = (View) parent;
        }
        // Confirming without turning the wheels takes the first type and its first sub-type, which
        // the screen shows joined by a double dash.
        pop.findViewById(R.id.bottomDialog_ok).performClick();
        assertEquals("资质问题--资质不全", complaint.typeText.getText().toString());

        click(complaint, R.id.stv_btn_submit);
        assertToast("请输入联系电话");
        // Ten digits fail the phone check, and the eleven digits below pass it.
        complaint.phoneEdit.setText("1380000009");
        click(complaint, R.id.stv_btn_submit);
        assertToast("请输入正确的电话号码");
        complaint.phoneEdit.setText("13800000098");
        click(complaint, R.id.stv_btn_submit);
        assertToast("请输入举报内容");
        complaint.contentEdit.setText("售卖超出经营范围的保健品");
        click(complaint, R.id.stv_btn_submit);
        waitUntil(complaint::isFinishing);
        assertToast("保存成功");
    }

    @Test
    public void theMallHomeShowsTheCategoriesRecommendedGoodsAndTheDesignatedAndNearbyStores() {
        SmartPhaHomeFragment_user home = openMall(openHome());
        // The nearby stores, the recommended goods and the featured pharmacies each come from
        // their own reply. All three must have landed before the page is read.
        AppRun.waitFor(() -> home.adapter.getData().size() > 0 && home.recommendAdapter.getData().size() > 0
                && home.featuredAdapter.getData().size() > 0);
        View page = home.getView();
        // The categories come in their own reply, which may follow the lists'.
        AppRun.waitFor(() -> AppRun.withText(page, "常用药品") != null);
        // The designated pharmacies of the zone first picked (慢特病药店).
        assertTrue(AppRun.withText(home.featuredRecycler, "示例大药房") != null);
        // Serialising the recommend list with fastjson finds the drug name anywhere in its items
        // without casting them to their model type.
        assertTrue(com.alibaba.fastjson.JSON.toJSONString(home.recommendAdapter.getData()).contains("阿莫西林胶囊"));
        // Below the header, the nearby stores; the row opens the store.
        ShopDetailActivity store = openStore(home);
        // The store is identified by the code passed in its intent extra, not by anything shown on
        // the page.
        assertEquals("P11010100001", store.getIntent().getStringExtra("fixmedins_code"));
    }

    @Test
    public void theDesignatedPharmaciesOfAZoneAreListedAndTheirGoodsSearched() {
        SmartPhaHomeFragment_user home = openMall(openHome());
        AppRun.waitFor(() -> home.featuredAdapter.getData().size() > 0);
        AppRun.click(home.getView().findViewById(R.id.ll_forMore));
        DBSlowCarePharmacyActitiy list = AppRun.follow(home.getActivity());
        AppRun.waitFor(() -> list.adapter.getData().size() > 0);
        // The count label reads one store for the zone, matching the single row asserted next.
        assertEquals("1家", list.countView.getText().toString());
        assertEquals("示例大药房", ((DBPharmacyModel.DataBean) list.adapter.getItem(0)).getStoreName());
        // Searching with an empty box only shows the hint toast and opens nothing.
        AppRun.click(list.searchButton);
        assertToast("请输入药房名称或关键词搜索");
        list.searchEdit.setText("阿莫西林");
        AppRun.click(list.searchButton);
        DBSearchResultActivity_user result = AppRun.follow(list);
        // Goods match the word, so the goods list (type 1) answers.
        AppRun.waitFor(() -> "1".equals(result.type) && result.adapter.getData().size() > 0);
        // Sorted by 销量, then by the first tab (价格) again: each asks for its own sort alone.
        for (String tab : new String[] {"销量", "价格"}) {
            // The adapter before the click is kept. The tab's reply brings a new adapter, so a
            // changed reference means that reply is in.
            Object shown = result.adapter;
            AppRun.clickText(result.tabLayout, tab);
            AppRun.waitFor(() -> result.adapter != shown);
            // The sales tab sets goodsFilter to "1", and going back to the price tab clears it to
            // the empty string, so one sort never carries into the other.
            assertEquals(tab.equals("销量") ? "1" : "", result.goodsFilter);
        }
        // After both tab switches, pharmacyFilter still reads "2" and settledFilter is empty.
        assertEquals("2", result.pharmacyFilter);
        assertEquals("", result.settledFilter);
        assertEquals("阿莫西林胶囊", ((DBPharmacyModel.DataBean) result.adapter.getItem(0)).getGoodsName());
        // The view with id goRecover on the first result row opens the goods detail, which
        // receives the goods number as an extra.
        AppRun.click(row(result.recyclerView, 0).findViewById(R.id.goRecover));
        GoodDetailActivity detail = AppRun.follow(result);
        assertEquals("2", detail.getIntent().getStringExtra("goodsNo"));
    }

    /** The stores selling the drug that the drug query (the mall home's "more") finds by the word. */
    private static OnlineStoreDrugActivity storesSelling(SmartPhaHomeFragment_user home, String word) {
        AppRun.click(home.getView().findViewById(R.id.iv_more));
        DrugQueryActivity query = AppRun.follow(home.getActivity());
        query.searchEdit.setText(word);
        AppRun.click(query.searchButton);
        // Exactly one drug must match the word, and its row must show two stores, matching the two
        // store rows awaited below.
        AppRun.waitFor(() -> query.adapter.getData().size() == 1);
        assertEquals("2", ((DrugQueryModel.DataBean) query.adapter.getItem(0)).getStoresNum());
        // findViewById on the list returns the first matching view among its laid-out rows, which
        // with one result belongs to that drug.
        AppRun.click(query.recyclerView.findViewById(R.id.tv_stores_num));
        OnlineStoreDrugActivity stores = AppRun.follow(query);
        AppRun.waitFor(() -> stores.adapter.getData().size() == 2);
        return stores;
    }

    @Test
    public void aDrugLookedUpListsTheStoresSellingItInThePostedOrderAndOneTakesItToCheckout() {
        OnlineStoreDrugActivity stores = storesSelling(openMall(loggedIn()), "阿莫西林");
        // 价格 lists the cheaper (farther) store first once its reply is in; 距离 then the nearer (the
        // stand-in sorts by distance before price).
        java.util.function.Supplier<String> first = () -> ((com.valsano.zhyb_android.ui.zhyf_user.model.OnlineStoreDrugModel.DataBean) stores.adapter.getItem(0)).getStoreName();
        // The list asks for its next page once shown: that answer lands first.
        long settled = System.currentTimeMillis() + 1000;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        List<?> shown = stores.adapter.getData();
        AppRun.click(stores, R.id.tv_price);
        // Compared by reference: any new list from the sort's reply ends the wait, even one with
        // the same rows.
        AppRun.waitFor(() -> stores.adapter.getData() != shown);
        assertEquals("康宁药房", first.get());
        AppRun.click(stores, R.id.tv_distance);
        // The distance sort is awaited by the first row's name, because its reply replaces the
        // price-sorted list.
        AppRun.waitFor(() -> "示例大药房".equals(first.get()));
        // The first matching view is in the first row, the nearer store after the distance sort,
        // so checkout opens with that store's goods.
        AppRun.click(stores.recyclerView.findViewById(R.id.rlayout_mm));
        OnlineBuyDrugActivity checkout = AppRun.follow(stores);
        assertEquals("阿莫西林胶囊", checkout.goodsList.get(0).getGoodsName());
        // Paid from the personal account (定点药店购药（个账结算）, which hides the diagnosis), the order is placed.
        AppRun.click(checkout.personalRadio);
        // Choosing personal-account payment before submitting makes the placed order's purchasing
        // method "5".
        assertEquals("5", submit(checkout).orderDetail.getPurchasingDrugsMethod());
    }

    /** The tab of my orders awaiting payment, opened from 我的, once its loads have landed. */
    static OrderListFragment_user awaitingPayment() {
        InsuredMainActivity main = loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "待付款");
        OrderListActivity_user orders = AppRun.follow(main);
        // Opening from the awaiting-payment entry puts the pager on page index 2.
        assertEquals(2, orders.viewPager.getCurrentItem());
        // Several order list pages exist at once, and this tab's page is picked by its arguments,
        // status "1" and isPrescription "0". get() throws NoSuchElementException when no page
        // matches.
        OrderListFragment_user awaiting = (OrderListFragment_user) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment_user && "1".equals(f.getArguments().getString("status"))
                        && "0".equals(f.getArguments().getString("isPrescription"))).findFirst().get();
        // The adapter is created after the fragment itself, so null is checked before its data is
        // read.
        AppRun.waitFor(() -> awaiting.adapter != null && awaiting.adapter.getData().size() > 0);
        // The tab loads on start and on resume, then asks for the next page: let those answers land.
        long settled = System.currentTimeMillis() + 2000;
        // Two seconds of real time let the load on resume and the next-page request answer, so
        // later reads of the list are not overtaken by those replies.
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        return awaiting;
    }

    static int rowOf(OrderListFragment_user list, String orderNo) {
        // A linear scan from the top: the caller must know the order is listed, since nothing
        // stops the loop at the end of the data.
        int row = 0;
        while (!orderNo.equals(((OrderListModel_user.DataBean) list.adapter.getItem(row)).getOrderNo())) {
            row++;
        }
        return row;
    }

    @Test
    public void myOrdersAwaitingPaymentListTheSeededOrderWhichIsCancelled() {
        OrderListFragment_user awaiting = awaitingPayment();
        int row = rowOf(awaiting, "DD20240105");
        // Laid out at phone size so the order's row has a bound view holder whose cancel button
        // can be clicked.
        awaiting.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        awaiting.recyclerView.layout(0, 0, 1080, 1920);
        AppRun.click(awaiting.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_call));
        AppRun.clickText(AppRun.topWindow(), "确定");
        AppRun.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled order leaves the list awaiting payment.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(awaiting.adapter.getData().stream().noneMatch(o -> "DD20240105".equals(((OrderListModel_user.DataBean) o).getOrderNo())));
    }

    @Test
    public void aSearchFromTheMallHomeWantsAWordThenListsTheGoodsAndTheShopsThatMatchIt() {
        SmartPhaHomeFragment_user home = openMall(openHome());
        AppRun.click(home.searchLayout);
        SearchActivity_user search = AppRun.follow(home.getActivity());
        // Searching with an empty box only shows the hint toast.
        AppRun.click(search.searchButton);
        assertToast("输入药品名称或药房名称");
        search.searchInput.setText("阿莫西林");
        AppRun.click(search.searchButton);
        SearchResultActivity_user result = AppRun.follow(search);
        SearchResultFragment_drug goods = fragmentOf(result, SearchResultFragment_drug.class);
        AppRun.waitFor(() -> goods.adapter != null && goods.adapter.getData().size() > 0);
        // Two goods match the word, one from each store that sells it.
        assertEquals(2, goods.adapter.getData().size());
        // Each goods row shows the store selling it.
        row(goods.recyclerView, 1);
        assertTrue(AppRun.withText(goods.recyclerView, "起送 ¥20") != null && AppRun.withText(goods.recyclerView, "1.2km") != null);
        AppRun.clickText(result.getWindow().getDecorView(), "店铺");
        // The shops page is another SearchResultFragment_drug, told apart from the goods page only
        // by its type field being "2".
        SearchResultFragment_drug shops = (SearchResultFragment_drug) result.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchResultFragment_drug && "2".equals(((SearchResultFragment_drug) f).type)).findFirst().get();
        AppRun.waitFor(() -> shops.adapter != null && shops.adapter.getData().size() == 2);
        row(shops.recyclerView, 1);
        assertTrue(AppRun.withText(shops.recyclerView, "康宁药房") != null && AppRun.withText(shops.recyclerView, "示例大药房") != null);
        // The view with id iv_call_phone on the first goods row opens the goods detail, which
        // receives the goods name as an extra.
        AppRun.click(row(goods.recyclerView, 0).findViewById(R.id.iv_call_phone));
        GoodDetailActivity detail = AppRun.follow(result);
        assertEquals("阿莫西林胶囊", detail.getIntent().getStringExtra("goodsName"));
    }

    /** The store page of the nearby store that the mall home lists. */
    private static ShopDetailActivity openStore(SmartPhaHomeFragment_user home) {
        AppRun.waitFor(() -> home.adapter.getData().size() > 0);
        // Position 1 is the first nearby store below the list's header.
        AppRun.clickItem(home.recyclerView, 1);
        ShopDetailActivity store = AppRun.follow(home.getActivity());
        // The store's first requests can take 15 s on a loaded machine.
        for (int i = 0; i < 3 && goodsRow(store, "阿莫西林胶囊") < 0; i++) {
            try {
                AppRun.waitFor(() -> goodsRow(store, "阿莫西林胶囊") >= 0);
            } catch (AssertionError slow) {
                // asks again below
            }
        }
        assertTrue(goodsRow(store, "阿莫西林胶囊") >= 0);
        return store;
    }

    /** The row of the store's goods list (on the right of its categories) that shows the goods, or -1. */
    private static int goodsRow(ShopDetailActivity store, String name) {
        // The goods list may not be inflated yet when this is polled, so a null view counts as an
        // empty list.
        androidx.recyclerview.widget.RecyclerView goods = store.findViewById(R.id.rv_right);
        // The adapter is cast to BaseQuickAdapter and each item, below, to the manage module's
        // GoodsModel.DataBean. The result is the item's index, or -1 when no item has the name.
        List<?> rows = goods == null ? Collections.emptyList() : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) goods.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel.DataBean) rows.get(i)).getGoodsName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theStorePageShowsTheStoreAndItsGoodsAndIsCollected() {
        SmartPhaHomeFragment_user home = openMall(loggedIn());
        ShopDetailActivity store = openStore(home);
        assertEquals("示例大药房", store.storeNameText.getText().toString());
        assertTrue(AppRun.withText(store.getWindow().getDecorView(), "常用药品") != null);
        AppRun.click(store.collectLayout);
        // The store's collection flag turns "1" once the collect reply is in. The toast is read
        // only after that.
        AppRun.waitFor(() -> "1".equals(store.shopDetail.getIsCollection()));
        assertToast("收藏成功");
    }

    /** The detail of the store's goods 阿莫西林胶囊 (9.80), from the mall home of a logged-in user. */
    private static GoodDetailActivity openGoods(SmartPhaHomeFragment_user home) {
        ShopDetailActivity store = openStore(home);
        // Clicks the row that goodsRow found, so the detail opens for that goods item whatever its
        // position in the store's list.
        AppRun.clickItem(store.findViewById(R.id.rv_right), goodsRow(store, "阿莫西林胶囊"));
        GoodDetailActivity detail = AppRun.follow(store);
        // The detail's data comes in its own reply, and callers read goodDetail straight away.
        AppRun.waitFor(() -> detail.goodDetail != null);
        return detail;
    }

    @Test
    public void aCategoryZoneOfTheMallHomeListsItsGoodsOfTheChosenKind() {
        SmartPhaHomeFragment_user home = openMall(openHome());
        // The category texts come in their own reply, so the zone's name is awaited before it is
        // clicked.
        AppRun.waitFor(() -> AppRun.withText(home.getView(), "常用药品") != null);
        AppRun.clickText(home.getView(), "常用药品");
        com.valsano.zhyb_android.ui.zhyf_user.activity.PhaSortSpecialAreaActivity3_user zone = AppRun.follow(home.getActivity());
        // Picking the non-prescription tab fills the pager with that kind's goods, which are then
        // searched by name.
        AppRun.clickText(zone.getWindow().getDecorView(), "OTC(非处方药)");
        AppRun.waitFor(() -> AppRun.withText(zone.viewPager, "阿莫西林胶囊") != null);
        assertTrue(AppRun.withText(zone.viewPager, "奥美拉唑肠溶胶囊") != null);
    }

    @Test
    public void theProductDetailShowsTheGoodsAndPutsItInTheCart() {
        GoodDetailActivity detail = openGoods(openMall(loggedIn()));
        assertEquals("阿莫西林胶囊", detail.goodDetail.getGoodsName());
        // Adding to the cart is confirmed only by the toast from the reply, so the toast is
        // awaited.
        AppRun.click(detail, R.id.tv_buy_original);
        AppRun.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // In the cart pop-up its row's 增加 takes one more.
        AppRun.click(detail, R.id.ll_cart);
        AppRun.click(row(detail.shopCarPop.recyclerView, 0).findViewById(R.id.fl_add));
        // Expects two boxes: the one added above plus the one from the pop-up's add button.
        AppRun.waitFor(() -> detail.goodDetail.getShoppingCartNum() == 2);
        // Its close icon only closes it: nothing asks to empty the cart.
        AppRun.click(detail.shopCarPop.closeView);
        // customDialog stays null, so closing the pop-up opened no confirmation.
        assertNull(detail.customDialog);
    }

    @Test
    public void theCartListsWhatWasAddedByStoreAndTakesTheStoresGoodsToCheckout() {
        SmartPhaHomeFragment_user home = openMall(loggedIn());
        GoodDetailActivity detail = openGoods(home);
        AppRun.click(detail, R.id.tv_buy_original);
        AppRun.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(home.cartLayout);
        ShoppingCarActivity cart = AppRun.follow(home.getActivity());
        AppRun.waitFor(() -> cart.adapter.getData().size() > 0);
        // Laid out on the phone's screen, the list then asks for its next page, which holds no store again.
        row(cart.recyclerView, 0);
        long settled = System.currentTimeMillis() + 2000;
        AppRun.waitFor(() -> System.currentTimeMillis() > settled);
        // Still one store after the next page, so that page added none.
        assertEquals(1, cart.adapter.getData().size());
        assertTrue(AppRun.withText(cart.getWindow().getDecorView(), "阿莫西林胶囊") != null);
        AppRun.click(cart.settleButton);
        // Settling with nothing selected shows a toast and opens no checkout.
        assertToast("请选择商品");
        // The store's select-all takes its goods.
        AppRun.click(cart.recyclerView.findViewById(R.id.tv_pay));
        assertEquals(1, cart.selectedGoods.size());
        AppRun.click(cart.settleButton);
        OnlineBuyDrugActivity checkout = AppRun.follow(cart);
        assertEquals("阿莫西林胶囊", checkout.goodsList.get(0).getGoodsName());
    }

    /** An order for one 阿莫西林胶囊 bought at once from its detail, picked up and paid by the buyer. */
    private static OrderDetailActivity_user_v2 placeOrder(SmartPhaHomeFragment_user home) {
        GoodDetailActivity detail = openGoods(home);
        AppRun.click(detail, R.id.stv_buy);
        // Buying straight from the detail opens checkout, which submit then completes.
        return submit(AppRun.follow(detail));
    }

    /** Submits the checkout: the first submit shows the purchase tip, whose button counts down 5 s before it agrees. */
    private static OrderDetailActivity_user_v2 submit(OnlineBuyDrugActivity checkout) {
        AppRun.click(checkout.submitButton);
        // The tip's button counts down five seconds. Advancing the looper clock six seconds runs
        // every tick, so the confirm button is usable.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        AppRun.click(checkout.buyTipPop.confirmButton);
        // The second submit sends the order, now that the tip has been agreed.
        AppRun.click(checkout.submitButton);
        AppRun.waitFor(checkout::isFinishing);
        OrderDetailActivity_user_v2 order = AppRun.follow(checkout);
        // The order screen that checkout opens loads its detail in its own reply, which callers
        // then read.
        AppRun.waitFor(() -> order.orderDetail != null);
        return order;
    }

    @Test
    public void checkoutTakesTheChosenDeliveryToTheDefaultAddressAndThePayment() {
        // 康宁药房's 阿莫西林胶囊 (8.50), a platform drug, which insurance can pay.
        OnlineStoreDrugActivity stores = storesSelling(openMall(loggedIn()), "阿莫西林");
        // The store rows arrive in an order that depends on the list's sort, so the row index is
        // chosen by store name: 0 if the wanted store comes first, otherwise 1.
        int row = "康宁药房".equals(((com.valsano.zhyb_android.ui.zhyf_user.model.OnlineStoreDrugModel.DataBean) stores.adapter.getItem(0)).getStoreName()) ? 0 : 1;
        AppRun.click(row(stores.recyclerView, row).findViewById(R.id.rlayout_mm));
        OnlineBuyDrugActivity checkout = AppRun.follow(stores);
        AppRun.click(checkout.merchantDeliveryRadio);
        // The store's express fee within its province (the default address's).
        AppRun.waitFor(() -> "配送费用:¥6.0".equals(checkout.deliveryLabelText.getText().toString()));
        // Checkout fills in the default address, whose consignee name starts the text.
        assertTrue(checkout.addressText.getText().toString().startsWith("王五"));
        AppRun.click(checkout.riderRadio);
        AppRun.waitFor(() -> "不含运费".equals(checkout.deliveryLabelText.getText().toString()));
        // Two boxes reach the store's starting price of 15.
        AppRun.click(checkout.goodsContainer.findViewById(R.id.sfl_add));
        AppRun.click(checkout.submitButton);
        // The purchase tip appears on this first submit and needs its five-second countdown run
        // before it can be agreed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        AppRun.click(checkout.buyTipPop.confirmButton);
        // Outpatient payment by insurance wants the diagnosis; paid by oneself the order goes.
        assertEquals(View.VISIBLE, checkout.commonRadio.getVisibility());
        AppRun.click(checkout.commonRadio);
        assertEquals(View.VISIBLE, checkout.insuranceLayout.getVisibility());
        // With outpatient insurance chosen, submitting without a disease and diagnosis is refused
        // with a toast.
        AppRun.click(checkout.submitButton);
        assertToast("请选择病种名称与诊断信息");
        AppRun.click(checkout.paymentSelfRadio);
        AppRun.click(checkout.submitButton);
        AppRun.waitFor(checkout::isFinishing);
        OrderDetailActivity_user_v2 order = AppRun.follow(checkout);
        AppRun.waitFor(() -> order.orderDetail != null);
        assertEquals("2", order.orderDetail.getShippingMethod());
        // 17.00 is the two boxes at 8.50 and nothing more, since rider delivery is shown without
        // the delivery fee. Shipping method "2" is what the rider choice records.
        assertEquals("17.00", order.orderDetail.getTotalAmount());
    }

    @Test
    public void checkoutPlacesTheOrderWhichAwaitsPayment() {
        OrderDetailActivity_user_v2 order = placeOrder(openMall(loggedIn()));
        assertToast("提交订单成功");
        assertEquals("1", order.orderDetail.getOrderStatus());
        // One box at 9.80 with pickup by the buyer gives a total of exactly the goods' price.
        assertEquals("9.80", order.orderDetail.getTotalAmount());
        assertEquals("示例大药房", order.orderDetail.getStoreName());
    }

    /** The row of the list (laid out on a phone's screen) at the position. */
    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // Measured and laid out at a phone's 1080 by 1920, so the position's holder exists. A
        // position that does not fit on that screen returns null and makes .itemView throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void myCollectionsListTheCollectedStoreAndGoodsAndEachIsRemoved() {
        InsuredMainActivity main = loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "我的收藏");
        MyCollectionActivity collections = AppRun.follow(main);
        ShopCollectionFragment stores = fragmentOf(collections, ShopCollectionFragment.class);
        AppRun.waitFor(() -> stores.adapter.getData().size() > 0);
        // The count is taken before removal, because an earlier test in the run may have added
        // collections.
        int storeCount = stores.adapter.getData().size();
        assertTrue(AppRun.withText(stores.getView(), "示例大药房") != null);
        // Another person's collections aren't listed.
        assertTrue(AppRun.withText(stores.getView(), "他人收藏的药房") == null);
        AppRun.click(row(stores.recyclerView, 0).findViewById(R.id.ll_cancel_collection));
        AppRun.waitFor(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing one collection shrinks the list by exactly one, with nothing else reloaded into
        // it.
        assertEquals(storeCount - 1, stores.adapter.getData().size());

        collections.viewPager.setCurrentItem(1);
        // Switching pages and draining the looper creates the goods collection fragment, so
        // fragmentOf can find it.
        ShadowLooper.idleMainLooper();
        ProductCollectionFragment goods = fragmentOf(collections, ProductCollectionFragment.class);
        AppRun.waitFor(() -> goods.adapter.getData().size() > 0);
        int goodsCount = goods.adapter.getData().size();
        assertEquals("维生素C片", ((ProductCollectionModel.DataBean) goods.adapter.getItem(0)).getGoodsName());
        // Clears the earlier removal toast, which has the same text, so the wait below only ends
        // on this removal's toast.
        ShadowToast.reset();
        AppRun.click(row(goods.recyclerView, 0).findViewById(R.id.iv_collect));
        AppRun.waitFor(() -> "删除收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(goodsCount - 1, goods.adapter.getData().size());
    }

    @Test
    public void myFootprintsListTheViewedGoodsUnderTheirDayAndOneIsRemoved() {
        InsuredMainActivity main = loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "我的足迹");
        MyTracksActivity tracks = AppRun.follow(main);
        // (Goods viewed in an earlier test of the run are listed under today.)
        AppRun.waitFor(() -> tracks.adapter.getData().size() >= 3);
        // One item's goodsName holds a day rather than a goods name, so the list mixes day items
        // with goods items in the same data.
        assertTrue(tracks.adapter.getData().stream().anyMatch(o -> "2024-05-02".equals(((MyTracksModel.DataBean) o).getGoodsName())));
        // Item 1's name is kept so its disappearance can be checked after the delete.
        String first = ((MyTracksModel.DataBean) tracks.adapter.getItem(1)).getGoodsName();
        AppRun.click(tracks.mTitleBar.getRightView());
        // Deleting with nothing selected gives a toast and asks for no confirmation.
        AppRun.click(tracks.deleteButton);
        assertToast("请选择要删除的商品");
        AppRun.click(row(tracks.recyclerView, 1).findViewById(R.id.layout_delete_mask));
        AppRun.click(tracks.deleteButton);
        AppRun.clickText(AppRun.topWindow(), "确定");
        // Both the toast and the item's absence are awaited, since the list reloads after the
        // toast.
        AppRun.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && tracks.adapter.getData().stream()
                .noneMatch(o -> first.equals(((MyTracksModel.DataBean) o).getGoodsName())));
        // Other goods stay listed, so only the selected item was deleted.
        assertTrue(tracks.adapter.getData().stream().anyMatch(o -> "奥美拉唑肠溶胶囊".equals(((MyTracksModel.DataBean) o).getGoodsName())));
    }

    @Test
    public void anRxOrderAwaitingItsPrescriptionOpensTheSupplementWhoseUploadWantsAVoucherAndWhichBooksTheVideoVisit() throws Exception {
        InsuredMainActivity main = loggedIn();
        // As the order list opens the Rx order awaiting its prescription.
        OrderDetailActivity_user_v2.start(main, "DD20240104", 1);
        OrderDetailActivity_user_v2 order = AppRun.follow(main);
        AppRun.waitFor(() -> order.orderDetail != null);
        assertEquals("开处方", order.rightButton.getText().toString());
        // The older supplement, which nothing in the tree opens, totals the order's goods: two boxes at 9.80.
        order.startActivity(new Intent(order, SupplePrescrInfoActivity.class).putExtra("orderNo", "DD20240104"));
        SupplePrescrInfoActivity older = AppRun.follow(order);
        AppRun.waitFor(() -> older.orderData != null);
        assertEquals("19.60", older.tvTotalPrice.getText().toString());
        AppRun.click(order.rightButton);
        // The right button asks first, and confirming opens the newer supplement screen.
        AppRun.clickText(AppRun.topWindow(), "确认");
        SupplePrescrInfoActivity2 supplement = AppRun.follow(order);
        AppRun.waitFor(() -> supplement.prescrInfo != null);
        assertEquals("免费问诊处方", supplement.actionButton.getText().toString());
        assertTrue(AppRun.withText(supplement.drugListLayout, "阿莫西林胶囊") != null);

        AppRun.click(supplement.uploadButton);
        UploadPrescrVoucherActivity upload = AppRun.follow(supplement);
        // Submitting with no picture shows a dialog rather than a toast, so the top window's text
        // is checked and then closed.
        AppRun.click(upload, R.id.stv_submit);
        assertTrue(AppRun.withText(AppRun.topWindow(), "请上传处方凭证图片") != null);
        AppRun.clickText(AppRun.topWindow(), "关闭");
        // The gallery hands back the picture of the voucher the doctor wrote; it is uploaded and sent
        // to the pharmacist's review.
        AppRun.click(upload, R.id.iv_add);
        // A 4 by 4 bitmap written as PNG to a temp file gives the picker a real file to hand back.
        java.io.File photo = java.io.File.createTempFile("voucher", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result callback is fed directly with a one-item list, in place of a pick
        // made through the gallery screen.
        upload.picker.new PickResultCallback().onResult(new java.util.ArrayList<>(java.util.List.of(
                com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(upload, photo.getPath()))));
        // The image view's tag_1 is set once the upload finishes, so a non-null tag marks the
        // first picture as uploaded.
        AppRun.waitFor(() -> upload.voucherImage.getTag(R.id.tag_1) != null);
        // 重新上传: the gallery hands back a content URI this time, not a file path; that picture goes up instead.
        Object first = upload.voucherImage.getTag(R.id.tag_1);
        AppRun.clickText(upload.getWindow().getDecorView(), "重新上传");
        upload.picker.new PickResultCallback().onResult(new java.util.ArrayList<>(java.util.List.of(AppRun.galleryPicture())));
        // The tag changes only when the second upload completes, so this tells the replacement
        // apart from the first picture.
        AppRun.waitFor(() -> !first.equals(upload.voucherImage.getTag(R.id.tag_1)));
        AppRun.click(upload, R.id.stv_submit);
        AppRun.waitFor(() -> "提交成功，等待药师审核".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.returnResult(supplement, upload);
        // Forgets earlier opened screens, so the wait below ends only on a start made by this
        // click.
        AppRun.forgetOpened();
        AppRun.click(supplement.actionButton);
        AppRun.waitFor(() -> AppRun.opened(supplement));
        // The next intent started from the supplement screen must be the video call, carrying the
        // doctor's user id and a room id made only of digits.
        Intent call = shadowOf(supplement).getNextStartedActivity();
        assertEquals(VideoCallingActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("do61", call.getStringExtra("doctor_user_id"));
        assertTrue(call.getStringExtra("room_id").matches("\\d+"));

        OrderDetailActivity_user_v2.start(main, "DD20240104", 1);
        OrderDetailActivity_user_v2 reviewed = AppRun.follow(main);
        AppRun.waitFor(() -> reviewed.orderDetail != null);
        // Reopened, the order reads as approved ("1") after the voucher was sent.
        assertEquals("1", reviewed.orderDetail.getIsApprove());
    }

    /** TRTC starts only once the camera and microphone are granted: a refusal joins no call. */
    @Test
    public void theCallScreenThatTheCameraIsRefusedToJoinsNoCall() {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallingActivity.class)
                .putExtra("doctor_user_id", "do61").putExtra("room_id", "1001");
        // Created only: its video views log through native code once they're attached to a window.
        VideoCallingActivity call = Robolectric.buildActivity(VideoCallingActivity.class, intent).create().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, call.statusText.getVisibility());
        // Each framework fragment on the screen gets the same denial of camera and microphone, so
        // whichever one asked receives it.
        for (android.app.Fragment asking : call.getFragmentManager().getFragments()) {
            asking.onRequestPermissionsResult(1025, new String[] {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},
                    new int[] {android.content.pm.PackageManager.PERMISSION_DENIED, android.content.pm.PackageManager.PERMISSION_DENIED});
        }
        ShadowLooper.idleMainLooper();
        assertToast("权限申请失败，加入通话失败");
        // After the refusal the call screen has not created trtcCloud.
        assertTrue(call.trtcCloud == null);
    }

    @Test
    public void theEnterpriseFundShowsItsBalanceAndItsTransactions() {
        InsuredMainActivity main = loggedIn();
        // Its opener, the mall's own 我的 page (SmartPhaMainActivity_user), is started by nothing in the tree.
        InsuredAccountActivity.start(main);
        InsuredAccountActivity account = AppRun.follow(main);
        // The balance text is awaited, since it fills in from a reply.
        AppRun.waitFor(() -> "268.50".equals(account.amountText.getText().toString()));
        AppRun.click(account.detailButton);
        TransactionDetailActivity transactions = AppRun.follow(account);
        AppRun.waitFor(() -> transactions.adapter.getData().size() > 0);
        assertTrue(AppRun.withText(transactions.recyclerView, "阿莫西林胶囊×3") != null);
        // Filtered by pay type in the pop-up: WeChat payments are none of them, the fund's are.
        for (String payType : new String[] {"微信", "企业基金"}) {
            AppRun.click(transactions.screenButton);
            AppRun.clickText(AppRun.topWindow(), payType);
            AppRun.clickText(AppRun.topWindow(), "确定");
            // Compares two booleans: the list must be non-empty exactly when the chosen type is
            // the enterprise fund.
            AppRun.waitFor(() -> (transactions.adapter.getData().size() > 0) == payType.equals("企业基金"));
        }
        assertTrue(AppRun.withText(transactions.recyclerView, "阿莫西林胶囊×3") != null);
    }

    @Test
    public void theInquiryOfAnRxOrderWantsADiseaseAndTheAgreementThenIsSent() {
        OrderListFragment_user awaiting = awaitingPayment();
        AppRun.clickItem(awaiting.recyclerView, rowOf(awaiting, "DD20240103"));
        OrderDetailActivity_user_v2 order = AppRun.follow(awaiting.getActivity());
        AppRun.waitFor(() -> order.orderDetail != null);
        // Unpaid, with Rx goods: its prescription section shows, its refund and receipt sections don't, nor the store's 复制.
        assertTrue(order.prescriptionTimeText.isShown() && !order.refundAmountText.isShown() && !order.confirmTimeText.isShown());
        assertTrue(!order.findViewById(R.id.copy_order_no_button).isShown());
        AppRun.clickText(order.prescriptionLayout, "填写问诊信息");
        InquiryInfoActivity inquiry = AppRun.follow(order);
        // The form's prescription status turns "0" once its data has loaded, and it is awaited
        // before the list is read.
        AppRun.waitFor(() -> "0".equals(inquiry.prescriptionStatus));
        // The diagnoses that the store keeps for the order's Rx drug.
        assertEquals(2, inquiry.relationDiseAdapter.getData().size());
        assertEquals("急性支气管炎", inquiry.relationDiseAdapter.getData().get(0).getText());
        // The submit checks run disease first, then agreement, and each shows only its own toast.
        AppRun.click(inquiry.submitButton);
        assertToast("请选择已确诊的相关疾病");
        AppRun.clickItem(inquiry.relationDiseRecycler, 0);
        AppRun.click(inquiry.submitButton);
        assertToast("请阅读并勾选底部协议");
        AppRun.click(inquiry.agreementLayout);
        AppRun.click(inquiry.submitButton);
        AppRun.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The submit button is disabled after a successful send.
        assertTrue(!inquiry.submitButton.isEnabled());
        // The order's inquiry, not sent when the form opened, was no error to show.
        assertTrue(!AppRun.texts(AppRun.topWindow()).contains("记录不存在"));
    }

    @Test
    public void theVisitorsAllergyIsPickedInItsPopUp() {
        InsuredMainActivity main = loggedIn();
        // The visitor list, opened as the inquiry form opens it (the form takes no change once sent).
        main.startActivity(new Intent(main, com.valsano.zhyb_android.ui.zhyf_user.activity.SelectVisitorActivity.class));
        com.valsano.zhyb_android.ui.zhyf_user.activity.SelectVisitorActivity visitors = AppRun.follow(main);
        AppRun.click(visitors.visitorSelectLayout);
        com.valsano.zhyb_android.ui.zhyf_user.activity.UpdateVisitorActivity visitor = AppRun.follow(visitors);
        AppRun.click(visitor.mStvAllergyHistory);
        // Choosing an item and confirming writes it into the allergy field, after a fixed prefix.
        AppRun.clickText(AppRun.topWindow(), "青霉素");
        AppRun.clickText(AppRun.topWindow(), "确定");
        assertEquals("过敏史:青霉素", visitor.mStvAllergyHistory.getText().toString());
    }

    @Test
    public void theOlderOrderDetailPaysWhatTheFundLeftOnlineThroughThePaymentApp() {
        InsuredMainActivity main = loggedIn();
        // Nothing in the tree opens the older order detail (README); it is opened as the order list opens the newer one.
        main.startActivity(new Intent(main, OrderDetailActivity_user.class).putExtra("orderNo", "DD20240106"));
        OrderDetailActivity_user order = AppRun.follow(main);
        AppRun.waitFor(() -> order.orderData != null);
        AppRun.clickText(order.getWindow().getDecorView(), "立即支付");
        OnlinePayActivity pay = AppRun.follow(order);
        AppRun.waitFor(() -> pay.mOrderDetail != null);
        // The amount to pay online is what the fund left of the order.
        assertEquals("7.50", pay.mTvOnlineAmount.getText().toString());
        // The first pass cancels and the second pays, so both answers of the payment app go
        // through the same return.
        for (boolean paid : new boolean[] {false, true}) {
            AppRun.forgetOpened();
            AppRun.click(pay.mTvPay);
            AppRun.waitFor(() -> AppRun.opened(pay));
            // The payment hands control back by starting the payment screen itself again, and that
            // intent is the one passed to onNewIntent below.
            Intent back = shadowOf(pay).getNextStartedActivity();
            assertEquals(OnlinePayActivity.class.getName(), back.getComponent().getClassName());
            if (paid) {
                // The payment stand-in answers unpaid: a paid payment is put in its answer here.
                back.putExtra("resultStatus", WeChatMiniProgramResultStatus.SUCCESS.code).putExtra("resultMessage", WeChatMiniProgramResultStatus.SUCCESS.message);
            }
            // Delivers the returned intent as the screen's new intent, which is where the screen
            // reads the payment's result.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(pay, back);
            ShadowLooper.idleMainLooper();
            if (!paid) {
                // The unpaid pass shows a cancellation dialog, which must be closed before the
                // paid pass starts.
                assertTrue(AppRun.withText(AppRun.topWindow(), "支付已取消") != null);
                AppRun.clickText(AppRun.topWindow(), "关闭");
            }
        }
        // The success screen waits for the payment service's notice to the backend.
        PaySuccessActivity success = AppRun.follow(pay);
        // The success screen does not show success before the backend is told of the payment.
        assertTrue(!"订单支付成功！".contentEquals(success.resultText.getText()));
        // Calls the backend's payment-notify path for this order directly, as the payment service
        // would, and the success text is then awaited.
        AppRun.backendCall("/kuaiqian/payNotify", "{\"OrderNo\":\"DD20240106\"}");
        AppRun.waitFor(() -> "订单支付成功！".contentEquals(success.resultText.getText()));
    }

    @Test
    public void mySearchedOrdersAreThoseWhoseGoodsMatch() {
        InsuredMainActivity main = loggedIn();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "待付款");
        OrderListActivity_user orders = AppRun.follow(main);
        AppRun.click(orders.mTitleBar.getRightView());
        com.valsano.zhyb_android.ui.zhyf_user.activity.SearchOrderActivity_user search = AppRun.follow(orders);
        search.searchInput.setText("阿莫西林");
        AppRun.click(search.searchButton);
        com.valsano.zhyb_android.ui.zhyf_user.activity.SearchOrderResultActivity_user found = AppRun.follow(search);
        AppRun.waitFor(() -> found.adapter.getData().size() > 0);
        // The search matches orders by their goods: an order holding the searched drug is found,
        // and an awaiting-payment order without it is not.
        assertTrue(found.adapter.getData().stream().anyMatch(o -> "DD20240104".equals(((OrderListModel_user.DataBean) o).getOrderNo())));
        assertTrue(found.adapter.getData().stream().noneMatch(o -> "DD20240105".equals(((OrderListModel_user.DataBean) o).getOrderNo())));
    }

    @Test
    public void aMessageTappedIsReadAndFeedbackOfOtherProblemsIsSentAsSuch() throws Exception {
        // Another person has no messages, and marking all of his read leaves 13900000000's unread.
        SmartPhaHomeFragment_user other = openMall(loggedIn("13900000084"));
        AppRun.click(other.getView().findViewById(R.id.ll_message));
        com.valsano.zhyb_android.ui.zhyf_user.activity.MsgListActivity_user none = AppRun.follow(other.getActivity());
        AppRun.clickText(none.getWindow().getDecorView(), "全部已读");
        AppRun.waitFor(() -> "全部已读设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the clock on a second and runs what falls due, so a reload after the toast has
        // finished before the list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(none.adapter.getData().isEmpty());

        SmartPhaHomeFragment_user home = openMall(loggedIn());
        AppRun.waitFor(() -> home.unreadDot.getVisibility() == View.VISIBLE);
        // The unread dot has a background drawable, so it is visible on screen and not just
        // flagged visible.
        assertTrue(home.unreadDot.getBackground() != null);
        AppRun.click(home.getView().findViewById(R.id.ll_message));
        com.valsano.zhyb_android.ui.zhyf_user.activity.MsgListActivity_user messages = AppRun.follow(home.getActivity());
        AppRun.waitFor(() -> messages.adapter.getData().size() > 0);
        // The first message starts unread ("0"), which shows the other person's mark-all left it
        // alone.
        assertEquals("0", ((com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel.DataBean) messages.adapter.getItem(0)).getIsRead());
        AppRun.clickItem(messages.recyclerView, 0);
        // Tapping the row marks it read, and the wait is on the adapter's item turning "1".
        AppRun.waitFor(() -> "1".equals(((com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel.DataBean) messages.adapter.getItem(0)).getIsRead()));
        // 全部已读 marks the rest of his read: the list opened again reads them so.
        AppRun.clickText(messages.getWindow().getDecorView(), "全部已读");
        AppRun.waitFor(() -> "全部已读设置成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(home.getView().findViewById(R.id.ll_message));
        com.valsano.zhyb_android.ui.zhyf_user.activity.MsgListActivity_user again = AppRun.follow(home.getActivity());
        // Reopened, the list holds exactly two messages, and the second now reads "1" after the
        // mark-all.
        AppRun.waitFor(() -> again.adapter.getData().size() == 2);
        assertEquals("1", ((com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel.DataBean) again.adapter.getItem(1)).getIsRead());

        InsuredMainActivity main = (InsuredMainActivity) home.getActivity();
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "意见反馈");
        FreeBackActivity feedback = AppRun.follow(main);
        // Chooses the other-problems type before the description and phone are filled.
        AppRun.click(feedback.otherProblemRadio);
        feedback.contentEditText.setText("希望增加夜间配送");
        feedback.phoneEditText.setText("13800000109");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        // Reads the feedback back from the backend by its description. The first entry of data
        // must carry Type "2", the other-problems type.
        com.alibaba.fastjson.JSONArray sent = AppRun.backendCall("/api/pFeedback/feedbackList", "{\"ProblemDescription\":\"希望增加夜间配送\"}").getJSONArray("data");
        assertEquals("2", sent.getJSONObject(0).getString("Type"));
    }

    @Test
    public void theGoodsAndStoreCollectedFromTheirPagesShowTheirFieldsInMyCollections() {
        InsuredMainActivity main = loggedIn();
        GoodDetailActivity detail = openGoods(openMall(main));
        // Collected only when not already collected, since an earlier test in the run may have
        // done it. The toast wait runs only when a collect request is made.
        if (!"1".equals(detail.goodDetail.getIsCollection())) {
            AppRun.click(detail, R.id.fl_collection);
            AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        ShopDetailActivity store = openStore(openMall(main));
        if (!"1".equals(store.shopDetail.getIsCollection())) {
            AppRun.click(store.collectLayout);
            AppRun.waitFor(() -> "1".equals(store.shopDetail.getIsCollection()));
        }
        AppRun.clickText(main.getWindow().getDecorView(), "我的");
        AppRun.clickText(main.getWindow().getDecorView(), "我的收藏");
        MyCollectionActivity collections = AppRun.follow(main);
        ShopCollectionFragment stores = fragmentOf(collections, ShopCollectionFragment.class);
        AppRun.waitFor(() -> stores.adapter.getData().size() > 0);
        // Reads the last store row, where this test expects the store collected here.
        View storeRow = row(stores.recyclerView, stores.adapter.getData().size() - 1);
        // Compares the starting price, sales count and distance together, joined by single spaces
        // in the order the test builds them.
        assertEquals("起送 ¥20 已售35 1.2km", ((android.widget.TextView) storeRow.findViewById(R.id.tv_price)).getText() + " "
                + ((android.widget.TextView) storeRow.findViewById(R.id.tv_all_sales)).getText() + " " + ((android.widget.TextView) storeRow.findViewById(R.id.tv_distance)).getText());
        collections.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ProductCollectionFragment goods = fragmentOf(collections, ProductCollectionFragment.class);
        // Waits for the collected goods by name, because the goods page loads after the switch.
        AppRun.waitFor(() -> goods.adapter.getData().stream().anyMatch(o -> "阿莫西林胶囊".equals(((ProductCollectionModel.DataBean) o).getGoodsName())));
        assertTrue(AppRun.texts(goods.recyclerView).contains("1人收藏"));
        // No text in the goods rows reads "null", so every field shown has a value.
        assertTrue(!AppRun.texts(goods.recyclerView).contains("null"));
    }
}
