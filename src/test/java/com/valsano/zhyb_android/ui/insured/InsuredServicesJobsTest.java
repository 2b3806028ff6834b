/*
 * Drives the insured home's service entries end to end under Robolectric, starting from the app's
 * own home or login state and checking the screen, web page, toast, dialog or backend record each
 * entry leads to. Each test opens the home, either anonymous or logged in through InsuredJobsTest,
 * then uses tap or function to press a titled grid item and AppRun to follow, click, type and
 * wait. The page helper reads the next started intent and asserts it targets the web view screen.
 * The per-test setup clears the stored user and the click throttle so that no state leaks between
 * tests.
 */
package com.valsano.zhyb_android.ui.insured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.activity.AgencyDetailActivity;
import com.valsano.zhyb_android.ui.insured.activity.AgencyQueryActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.insured.activity.GovInteractionActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredCataManaActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredDiseCataActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuranceTransferListActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredSharedActivity;
import com.valsano.zhyb_android.ui.insured.activity.PersonalAccountQueryActivity;
import com.valsano.zhyb_android.ui.insured.activity.PersonalAccountQueryListActivity;
import com.valsano.zhyb_android.ui.insured.activity.PersonalInsuInfoQueryActivity;
import com.valsano.zhyb_android.ui.insured.activity.StopInsuranceRegActivity;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredHomeFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredWestCataManaFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredZYJBCataFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.auth.InsuredUserStore;

/** The service entries of the insured home, from the app's start (helpers of InsuredJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class InsuredServicesJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, before any test and before startAfresh.
        AppRun.backend();
    }

    @Before
    public void startAfresh() throws ReflectiveOperationException {
        // Clears the stored insured user so each test starts anonymous until it logs in through
        // InsuredJobsTest.
        InsuredUserStore.clearData(false);
        // Resets the static lastClickTime of ClickUtils through reflection, so the first tap of a
        // test is not measured against a tap made by an earlier test.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Taps the home's function of the given title (the grid takes one tap per 500 ms), with nothing else opened yet. */
    static void tap(InsuredMainActivity main, String title) {
        // Advancing the main looper by 600 ms, more than the 500 ms the grid waits between taps,
        // lets a second tap in the same test get through.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Clears what AppRun records as opened, so a later follow or opened check sees only what
        // this tap starts.
        AppRun.forgetOpened();
        InsuredJobsTest.homeFunction(InsuredJobsTest.fragmentOf(main, InsuredHomeFragment.class), title);
    }

    /** Taps the home's function of the given title and opens the screen it starts. */
    static <T extends android.app.Activity> T function(InsuredMainActivity main, String title) {
        tap(main, title);
        // T is inferred from the caller's variable, so a wrong expected screen fails at the cast.
        return AppRun.follow(main);
    }

    @Test
    public void agencyLookupListsSearchesAndShowsTheAgency() {
        AgencyQueryActivity query = function(InsuredJobsTest.openHome(), "经办机构查询");
        androidx.recyclerview.widget.RecyclerView list = query.findViewById(R.id.recyclerView);
        // The list fills asynchronously; the test waits for both backend rows before it reads the
        // total.
        AppRun.waitFor(() -> query.adapter.getData().size() == 2);
        assertEquals("2", ((android.widget.TextView) query.findViewById(R.id.total_text)).getText().toString());

        // Searching narrows the two rows to one, and that row's detail screen must show its
        // address.
        AppRun.type(query, R.id.search_edit, "服务站");
        AppRun.click(query, R.id.search_button);
        AppRun.waitFor(() -> query.adapter.getData().size() == 1);
        AppRun.clickItem(list, 0);
        AgencyDetailActivity detail = AppRun.follow(query);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("示例区和平街3号"));
    }

    /** The national service page the app opened: its title and address. */
    static String page(android.app.Activity from) {
        // Takes the next started intent, which also removes it, so each call checks a different
        // start.
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Joins title and address into one string so a single assertEquals checks both.
        return web.getStringExtra("title") + " " + web.getStringExtra("url");
    }

    @Test
    public void nationalServicesOpenTheirPageAfterAuthentication() {
        InsuredMainActivity main = InsuredJobsTest.loggedIn();
        tap(main, "参保信息查询");
        // The page opens only after authentication finishes, so the test waits for the start
        // before reading it.
        AppRun.waitFor(() -> AppRun.opened(main));
        assertEquals("参保信息查询 https://api.medins.example/h5/nationalService/insuranceInfo", page(main));

        PersonalAccountQueryListActivity accounts = function(main, "个人账户查询");
        // The second row of the account list leads to a different national page than the home
        // entry.
        AppRun.clickItem(accounts.recyclerView, 1);
        AppRun.waitFor(() -> AppRun.opened(accounts));
        assertEquals("缴费信息查询 https://api.medins.example/h5/nationalService/paymentInfoQuery", page(accounts));
    }

    @Test
    public void catalogueQueriesOpenTheirPages() {
        InsuredMainActivity main = InsuredJobsTest.openHome();
        tap(main, "医保目录查询");
        // Only the fixed prefix of the address is compared.
        assertTrue(page(main).startsWith("医保目录查询 https://api.insurance-portal.example/h5/#/pagesBusiness/directoryQuery/"));
    }

    @Test
    public void governmentInteractionSendsAComplaint() {
        GovInteractionActivity gov = function(InsuredJobsTest.loggedIn(), "在线咨询·建议·投诉");
        // The phone field comes prefilled from the logged-in user.
        assertEquals("13900000000", gov.phoneEdit.getText().toString());
        AppRun.click(gov.submitButton);
        assertEquals("请输入问题和意见描述", ShadowToast.getTextOfLatestToast());
        // With the content still empty, a short number now gives the phone error, so the phone is
        // checked before the content.
        gov.phoneEdit.setText("1390000");
        AppRun.click(gov.submitButton);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        gov.phoneEdit.setText("13900000000");
        AppRun.click(gov.radioComplaint);
        gov.contentEdit.setText("窗口排队太久");
        AppRun.click(gov.submitButton);
        // A successful submit closes the screen, which the test waits for before reading the
        // toast.
        AppRun.waitFor(gov::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads the list back from the backend to check what was stored: the complaint radio gives
        // type 2.
        com.alibaba.fastjson.JSONObject sent = AppRun.backendCall("/api/governmentInteraction/governmentInteractionList", "{}").getJSONArray("data").getJSONObject(0);
        assertEquals("2 窗口排队太久", sent.getString("GovernmentInteractionType") + " " + sent.getString("GovernmentInteractionContent"));
    }

    /** The hotline row shows its number, and a tap asks before dialling it. */
    @Test
    public void governmentInteractionDialsTheHotline() {
        GovInteractionActivity gov = function(InsuredJobsTest.loggedIn(), "在线咨询·建议·投诉");
        AppRun.clickText(gov.getWindow().getDecorView(), "拨打热线");
        assertTrue(AppRun.texts(AppRun.topWindow()).contains("是否拨打电话12393?"));
        // Confirming the dialog starts a dial intent whose data is the tel: address of the
        // hotline.
        AppRun.clickText(AppRun.topWindow(), "确定");
        assertEquals("tel:12393", shadowOf(gov).getNextStartedActivity().getDataString());
    }

    /** The account and insurance screens are started by nothing in the app (orphans): opened here once the person is logged in. */
    @Test
    public void personalAccountShowsTheInsuranceAndSharesTheCard() {
        InsuredJobsTest.loggedIn();
        PersonalAccountQueryActivity account = AppRun.start(PersonalAccountQueryActivity.class);
        // The balance arrives asynchronously, and its text is compared with contentEquals because
        // it is a CharSequence.
        AppRun.waitFor(() -> "¥500.00".contentEquals(account.tv_balance.getText()));
        assertEquals("示例公司", account.tv_name.getText().toString());
        // A tap on the card masks the balance with a password transformation instead of clearing
        // it.
        AppRun.click(account.frameLayout);
        assertTrue(account.tv_balance.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        AppRun.click(account.stv_share);
        assertTrue(account.shareListPop.isShowing());
        // The share popup repeats the card's insurance type and status joined by a space.
        assertTrue(AppRun.texts(account.shareListPop.getContentView()).contains(account.tv_insuType.getText() + " " + account.tv_insuStatus.getText()));

        PersonalInsuInfoQueryActivity insurance = AppRun.start(PersonalInsuInfoQueryActivity.class);
        AppRun.waitFor(() -> insurance.adapter.getData().size() == 1);
        assertEquals("王参保", insurance.tv_name.getText().toString());
        // An insurance shows its details, and a tap on its head folds them.
        insurance.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        // Without a measure and a layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition would return null.
        insurance.recyclerView.layout(0, 0, 1080, 1920);
        android.view.View row = insurance.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.ll_footer_info).getVisibility());
        AppRun.click(row.findViewById(R.id.ll_title_head));
        assertEquals(android.view.View.GONE, row.findViewById(R.id.ll_footer_info).getVisibility());

        InsuredSharedActivity shared = AppRun.start(InsuredSharedActivity.class);
        // The QR image appears asynchronously, and the test ends once it is set.
        AppRun.waitFor(() -> shared.ivQrCode.getDrawable() != null);
    }

    @Test
    public void externalServicesOpenThePaymentPageAndTheAlipayCode() {
        InsuredMainActivity main = InsuredJobsTest.openHome();
        tap(main, "城乡居民医保缴费");
        // The payment entry opens a web page whose address starts with the WeChat article host.
        assertTrue(page(main).startsWith("城乡居民医保缴费 https://mp.weixin.qq.com/"));

        InsuredHomeFragment home = InsuredJobsTest.fragmentOf(main, InsuredHomeFragment.class);
        AppRun.click(home.alipayLayout);
        // With no Alipay package installed, the layout shows a toast and falls back to ACTION_VIEW
        // with the web address.
        assertEquals("请安装支付宝软件", ShadowToast.getTextOfLatestToast());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + home.alipayWebUrl, web.getAction() + " " + web.getDataString());

        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the package with the shadow package manager makes the same click open the
        // app address instead.
        shadowOf(main.getPackageManager()).installPackage(alipay);
        AppRun.click(home.alipayLayout);
        assertEquals(home.alipayAppUrl, shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The catalogue screens (started by nothing in the app) search the shown tab with the typed text. */
    @Test
    public void catalogueScreensSearchWithTheTypedText() {
        // The home is opened first so the app is in its normal started state before the orphan
        // screens start.
        InsuredJobsTest.openHome();
        InsuredCataManaActivity drugs = AppRun.start(InsuredCataManaActivity.class);
        InsuredWestCataManaFragment west = InsuredJobsTest.fragmentOf(drugs, InsuredWestCataManaFragment.class);
        // The first tab loads two drugs; a search narrows them to one and the count label follows.
        AppRun.waitFor(() -> west.adapter.getData().size() == 2);
        drugs.searchInput.setText("阿莫西林");
        AppRun.click(drugs.searchButton);
        AppRun.waitFor(() -> west.adapter.getData().size() == 1);
        assertEquals("1条", west.countView.getText().toString());

        InsuredDiseCataActivity diseases = AppRun.start(InsuredDiseCataActivity.class);
        // Switching to the third tab and idling the looper lets its fragment attach before
        // fragmentOf looks for it.
        diseases.viewPager.setCurrentItem(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        InsuredZYJBCataFragment tcm = InsuredJobsTest.fragmentOf(diseases, InsuredZYJBCataFragment.class);
        AppRun.waitFor(() -> tcm.adapter.getData().size() == 1);
        diseases.searchEdit.setText("风寒");
        AppRun.click(diseases.searchButton);
        // The typed text matches nothing in that tab, so the list empties.
        AppRun.waitFor(() -> tcm.adapter.getData().isEmpty());
    }

    @Test
    public void nationalServicesNeedALoginAndAnOpenedService() {
        InsuredMainActivity home = InsuredJobsTest.openHome();
        tap(home, "参保信息查询");
        // Without a login the national entry starts the login screen instead of the page.
        assertEquals(InsuredLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        StopInsuranceRegActivity stop = function(InsuredJobsTest.loggedIn(), "城乡居民停保申请");
        // The second row is not open yet and only shows a toast.
        AppRun.clickItem(stop.recyclerView, 1);
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        AppRun.clickItem(stop.recyclerView, 0);
        // The first row asks the backend, which answers that the service is not opened, shown in a
        // dialog, and no screen starts.
        AppRun.waitFor(() -> AppRun.texts(AppRun.topWindow()).contains("暂未开通该服务"));
        assertTrue(!AppRun.opened(stop));
    }

    @Test
    public void nationalServicesAskAPersonWithoutRealNameToVerifyFirst() {
        // This phone number logs in a person whose account lacks real-name verification.
        InsuredMainActivity main = InsuredJobsTest.loggedIn("13900000086");
        InsuranceTransferListActivity transfer = function(main, "医保转移申请");
        AppRun.clickItem(transfer.recyclerView, 0);
        assertTrue(AppRun.texts(AppRun.topWindow()).contains("您还未实名认证，是否去实名认证？"));
        // The verification prompt stays up and nothing is started until the person answers it.
        assertTrue(!AppRun.opened(transfer));
    }
}
