/*
 * Robolectric tests cover the logged-in 我的 tab and the screens behind its rows: settings, download
 * path, password change, help items by type, about and agreement pages, update check, logout and
 * union choice. They also cover both scanners. mine logs in and switches tabs, then calls
 * forgetOpened. openRow calls it again before tapping a row by its text, then waits for and
 * follows the screen started from the given activity. Changes are checked in MechanismInfoUtils or
 * UserInfoStore and, where the backend keeps them, by querying it. Scan results are set in advance
 * through static setters on the scan views, so the scan screens report them when they run.
 */
package com.valsano.zhyb_android.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.activity.UpdatePwdActivity;
import com.valsano.zhyb_android.ui.mine.activity.DownloadPathActivity;
import com.valsano.zhyb_android.ui.mine.activity.HelpActivity;
import com.valsano.zhyb_android.ui.mine.activity.HelpDetailActivity;
import com.valsano.zhyb_android.ui.mine.activity.SettingActivity;
import com.valsano.zhyb_android.ui.mine.activity.UpdateUnionsActivity;
import com.valsano.zhyb_android.ui.mine.activity.VideoPlaySingleActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.mine.adapter.UnionsAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.huawei.hms.hmsscankit.RemoteView;

/** Settings, help centre, about and agreements, logout and update, scanning. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** The institution admin logged in, on the main screen's tab "我的". */
    private static MainActivity mine() {
        return mine("admin", "admin123");
    }

    private static MainActivity mine(String account, String password) {
        MainActivity main = AppRun.login(account, password);
        AppRun.clickText(main.findViewById(R.id.bottomTabLayout), "我的");
        // Called after the login and the tab switch, so screens those steps started do not count
        // as opened by the caller's next step.
        AppRun.forgetOpened();
        return main;
    }

    /** Taps the row that shows the word and opens the screen it starts. */
    private static <T extends Activity> T openRow(Activity from, String word) {
        AppRun.forgetOpened();
        AppRun.clickText(from.getWindow().getDecorView(), word);
        AppRun.waitFor(() -> AppRun.opened(from));
        return AppRun.follow(from);
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if id is not a TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsSwitchReachesTheInstitutionsRecord() {
        SettingActivity settings = openRow(mine(), "设置");
        // Lets the settings screen finish its pending work before the stored flag is read. The
        // flag starts at 1 for this institution.
        ShadowLooper.idleMainLooper();
        assertEquals("1", MechanismInfoUtils.getElectronicPrescription());
        AppRun.click(settings, R.id.switch_push);
        AppRun.waitFor(() -> "0".equals(MechanismInfoUtils.getElectronicPrescription()));
        // Toggling flips the flag to 0 both locally and on the backend record. The second toggle
        // below sets it back to 1.
        assertEquals("0", AppRun.backendCall("/api/pMedinsinfo/queryMedinsinfo", "{\"fixmedins_code\":\"H11010100001\"}")
                .getJSONObject("data").getString("ElectronicPrescription"));
        AppRun.click(settings, R.id.switch_push);
        AppRun.waitFor(() -> "1".equals(MechanismInfoUtils.getElectronicPrescription()));
    }

    @Test
    public void clinicAdminMovesTheLogFolderAndChangesThePassword() {
        // Uses its own account because the test ends by changing that account's password.
        SettingActivity settings = openRow(mine("clinicadmin", "clinic123"), "设置");
        DownloadPathActivity paths = openRow(settings, "下载路径");
        AppRun.click(paths.changeOutpatLogButton);
        // Types the folder straight into the pop-up's input field, then confirms it.
        paths.pathPop.input.setText("/日志/");
        AppRun.click(paths.pathPop.getContentView().findViewById(R.id.tv_confirm));
        assertTrue(paths.outpatLogPathText.getText().toString().endsWith("/日志/"));
        paths.finish();

        UpdatePwdActivity change = openRow(settings, "修改密码");
        AppRun.type(change, R.id.oldPwdEdit, "clinic123");
        AppRun.type(change, R.id.newPwdEdit, "a1b2c3");
        AppRun.type(change, R.id.repeatNewPwdEdit, "a1b2c3");
        AppRun.forgetOpened();
        AppRun.clickText(change.getWindow().getDecorView(), "提交");
        // A successful change starts the login screen and shows the success toast.
        AppRun.waitFor(() -> AppRun.opened(change));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginActivity", AppRun.follow(change).getClass().getSimpleName());
        // Logging in with the new password shows that the backend took it.
        assertEquals("MainActivity", AppRun.login("clinicadmin", "a1b2c3").getClass().getSimpleName());
    }

    @Test
    public void helpListsTheCentresItemsAndOpensAnArticle() {
        HelpActivity help = openRow(mine(), "帮助中心");
        // The help centre loads five items from the backend; the wait lasts until all five are in
        // the adapter.
        AppRun.waitFor(() -> help.adapter.getData().size() == 5);
        AppRun.forgetOpened();
        AppRun.clickItem(help.findViewById(R.id.recyclerView), 0);
        HelpDetailActivity detail = AppRun.follow(help);
        AppRun.waitFor(() -> "登录后在首页选择功能。".equals(text(detail, com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_content)));
        assertEquals("2024-01-01", text(detail, R.id.tv_date));
    }

    @Test
    public void aboutAndAgreementsOpenThePages() {
        MainActivity main = mine();
        Activity about = openRow(main, "关于我们");
        // The about page shows the version name built into the app.
        assertEquals("版本号：1.0.0(20261109正式版)", text(about, R.id.tv_version));
        Activity agreement = openRow(about, "用户协议");
        assertEquals(MyWebViewActivity.class, agreement.getClass());
        assertEquals("https://api.service.example/UserAgreement.html", agreement.getIntent().getStringExtra("url"));
        AppRun.click(about, R.id.tv_privacy_policy);
        assertEquals("https://api.service.example/PrivacyPolicy.html", shadowOf(about).getNextStartedActivity().getStringExtra("url"));

        // 用户协议 is also a row on the 我的 tab. It opens a screen whose button starts the web view
        // with the user agreement page.
        Activity agreements = openRow(main, "用户协议");
        AppRun.click(agreements, R.id.tv_userice);
        assertEquals("https://api.service.example/UserAgreement.html", shadowOf(agreements).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void updateOffersTheNewVersionAndLogoutReturnsToLogin() {
        MainActivity main = mine();
        AppRun.clickText(main.getWindow().getDecorView(), "检查更新");
        // With no newer version on the backend, the check reports that the app is up to date.
        AppRun.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Adds a version entry with internal number 1000. The next check offers it.
        AppRun.backendCall("/api/appVersion/addAppVersion",
                "{\"interiorVersionNum\":1000,\"content\":\"新版\",\"url\":\"https://app.example/upload/app.apk\",\"isConstraint\":\"0\"}");
        AppRun.click(main, R.id.version_layout_2);
        AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "发现新版本，是否更新？") != null);
        // The device has a browser.
        android.content.pm.ResolveInfo browserApp = new android.content.pm.ResolveInfo();
        browserApp.activityInfo = new android.content.pm.ActivityInfo();
        browserApp.activityInfo.packageName = "browser.example";
        browserApp.activityInfo.name = "Browser";
        // Registering the browser for this exact URL lets the app's view intent for the download
        // resolve.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/upload/app.apk")), browserApp);
        AppRun.clickText(AppRun.topWindow(), "确定");
        Intent browser = shadowOf(main).getNextStartedActivity();
        // The app wraps the view intent in a chooser; the inner intent carries the download URL.
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());
        assertEquals("https://app.example/upload/app.apk", ((Intent) browser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        Activity login = AppRun.logout(main);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        // Logout clears the stored login state and returns to the login screen.
        assertFalse(UserInfoStore.isLoggedIn());
    }

    @Test
    public void scanningHandsTheCodeToThePaymentScreen() {
        Activity home = AppRun.startApp();
        RemoteView.setScanCode("https://pay.example/qr/6901234567892");
        // Sets the code the scan view will report, then idles a second so delayed tasks run before
        // the scan tile is tapped.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        AppRun.forgetOpened();
        AppRun.click(home, R.id.scanLayout);
        Activity scan = AppRun.follow(home);
        ShadowLooper.idleMainLooper();
        // Idling lets the scan screen finish with its result. returnResult delivers that result to
        // home, which starts the payment screen.
        AppRun.returnResult(home, scan);
        Intent pay = shadowOf(home).getNextStartedActivity();
        // The regex removes everything up to the last dot, so a.b.ScanPayActivity becomes
        // ScanPayActivity.
        assertEquals("ScanPayActivity", pay.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The extras are searched as text, so the code may sit under any key.
        assertTrue(pay.getExtras().toString().contains("https://pay.example/qr/6901234567892"));
    }

    @Test
    public void unionChoiceIsSavedForTheInstitution() {
        MainActivity main = mine();
        UpdateUnionsActivity.start(main);
        UpdateUnionsActivity unions = AppRun.follow(main);
        UnionsAdapter adapter = (UnionsAdapter) ((androidx.recyclerview.widget.RecyclerView) unions.findViewById(R.id.rv_unions)).getAdapter();
        // The backend lists three unions for this institution.
        assertEquals(3, adapter.getData().size());
        AppRun.clickItem(unions.findViewById(R.id.rv_unions), 1);
        // Clicking row 1 selects the entry whose text is 2. Confirming saves that choice, and
        // MechanismInfoUtils then reports 2.
        assertEquals("2", adapter.getSelectedItem().getText());
        assertTrue(adapter.getSelectedItem().isSelect());
        AppRun.click(unions, R.id.m_confirm);
        AppRun.waitFor(() -> "2".equals(MechanismInfoUtils.getUnions()));
    }

    @Test
    public void helpItemsOpenTheScreenTheirTypeNames() {
        HelpActivity help = openRow(mine(), "帮助中心");
        AppRun.waitFor(() -> help.adapter.getData().size() == 5);
        AppRun.forgetOpened();
        // Each item's type decides what opens: index 1 a web page, 2 a video, 3 a PDF viewer, and
        // 4 a dialog offering to call customer service.
        AppRun.clickItem(help.findViewById(R.id.recyclerView), 1);
        Intent web = shadowOf(help).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/help.html", web.getStringExtra("url"));

        AppRun.clickItem(help.findViewById(R.id.recyclerView), 2);
        Intent video = shadowOf(help).getNextStartedActivity();
        assertEquals(VideoPlaySingleActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://app.example/upload/help.mp4", video.getStringExtra("path"));

        AppRun.clickItem(help.findViewById(R.id.recyclerView), 3);
        assertEquals("PdfViewActivity", shadowOf(help).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));

        AppRun.clickItem(help.findViewById(R.id.recyclerView), 4);
        assertNotNull(AppRun.withText(AppRun.topWindow(), "是否拨打客服电话4000000000?"));
    }

    @Test
    public void zbarScanReturnsTheScannedCode() {
        Activity home = AppRun.startApp();
        // The result is set before the screen starts. Once the looper idles, the screen finishes
        // with RESULT_OK and the code under scanResult.
        QRCodeView.setScanResult("6901234567892");
        home.startActivity(new Intent(home, ZbarScanActivity.class));
        ZbarScanActivity scan = AppRun.follow(home);
        ShadowLooper.idleMainLooper();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("6901234567892", shadowOf(scan).getResultIntent().getStringExtra("scanResult"));
    }
}
