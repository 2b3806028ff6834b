/*
 * Drives the app's institution-side screens end to end under Robolectric, one user story per test.
 * Each test logs in through the welcome and login screens against the backend that
 * AppRun.backend() prepares once for the class, then taps through the home grid and the screens it
 * opens. It asserts on toasts, adapter data, laid-out views and records read back with
 * backendCall. The static helpers are meant to run in order: login first, then home, open, rows or
 * row on what it returned, and sign only once a signature pad is on screen. Two pieces of static
 * state outlive a single test: the click throttle's lastClickTime, reset before every test, and
 * ImMessages.sent, which is never cleared.
 */
package com.valsano.zhyb_android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.activity.AddDepartmentActivity;
import com.valsano.zhyb_android.ui.home.activity.AddDoctorActivity;
import com.valsano.zhyb_android.ui.home.activity.AddWhiteListActivity;
import com.valsano.zhyb_android.ui.home.activity.AddAttachmentDoctorActivity;
import com.valsano.zhyb_android.ui.home.activity.AttachmentManageActivity;
import com.valsano.zhyb_android.ui.home.activity.BindRelatActivity;
import com.valsano.zhyb_android.ui.home.activity.DataVersionActivity;
import com.valsano.zhyb_android.ui.home.activity.DepartmentManageActivity;
import com.valsano.zhyb_android.ui.home.activity.DoctorManageActivity;
import com.valsano.zhyb_android.ui.home.activity.LargeVersionActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.activity.ConsultaOrderDetailActivity;
import com.valsano.zhyb_android.ui.home.activity.ImageTextActivity_doctor;
import com.valsano.zhyb_android.ui.home.activity.OpenWestPrescrActivity_doctor;
import com.valsano.zhyb_android.ui.home.activity.OpenWestPrescrPreviewActivity2;
import com.valsano.zhyb_android.ui.home.activity.WestPrescrEditActivity_online;
import com.valsano.zhyb_android.ui.home.activity.PrescrAssistantActivity;
import com.valsano.zhyb_android.ui.home.model.PrescrAssistantModel;
import com.valsano.zhyb_android.ui.home.activity.ImageTextActivity_pharmacist;
import com.valsano.zhyb_android.ui.home.activity.OpenWestPrescrActivity_pharmacist;
import com.valsano.zhyb_android.ui.home.activity.PrescrSelectActivity_pharmacist;
import com.valsano.zhyb_android.ui.home.activity.ScanPayQRCodeActivity;
import com.valsano.zhyb_android.ui.home.activity.ScanPayResultActivity;
import com.valsano.zhyb_android.ui.home.activity.ScanPaySelectDrugActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.home.activity.MonthSettDeclarListActivity;
import com.valsano.zhyb_android.ui.home.activity.MonthSettQueryActivity;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.activity.OpenWestPrescrActivity;
import com.valsano.zhyb_android.ui.home.activity.PersonalActivity;
import com.valsano.zhyb_android.ui.home.activity.PrescrSelectActivity;
import com.valsano.zhyb_android.ui.home.activity.StmtInfoListActvity;
import com.valsano.zhyb_android.ui.home.activity.TreatmentActivity;
import com.valsano.zhyb_android.ui.home.activity.TRTCDoctorPermissionSettingActivity;
import com.valsano.zhyb_android.ui.home.model.TreatmentModel;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.home.fragment.NewsFragment;
import com.valsano.zhyb_android.ui.home.fragment.PharmacistPrescrFragment;
import com.valsano.zhyb_android.ui.home.fragment.PharmacistPrescrListFragment;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy2;
import com.valsano.zhyb_android.ui.home.model.MonthSettDeclarListModel;
import com.valsano.zhyb_android.ui.home.model.StmtTotalListModel;
import com.valsano.zhyb_android.ui.home.activity.SelectWestCataManageActivity_whitelist;
import com.valsano.zhyb_android.ui.home.activity.WhiteListManageActivity;
import com.valsano.zhyb_android.ui.home.model.QueryDrugWhiteListModel;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.home.model.LargeVersionModel;
import com.valsano.zhyb_android.ui.home.fragment.HomeFragment;
import com.valsano.zhyb_android.ui.index.activity.ActivateDeviceActivity;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import app.auth.KeyValueStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The institution workspace, reached by logging in as the stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once for the whole class, before the first test; the tests' backendCall requests and
     * the app's own requests all go to what it set up.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * The click throttle keeps its last time in a static field across tests, while the test clock
     * starts again with each test; a fresh start has no last click.
     */
    @Before
    public void freshClickThrottle() throws ReflectiveOperationException {
        // getDeclaredField reaches the private static field by name. setAccessible is needed
        // because the field is not public, and setLong takes a null target because the field is
        // static. Without this reset, a tap early in a test can be compared with a last click
        // stored by an earlier test on a clock that has since restarted, and the throttle may drop
        // it.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Logs in through the login screen as the given account and opens the main screen it starts. */
    static MainActivity login(String account, String password) {
        // Institution accounts use the login screen's default tab, so this only passes staff as
        // false.
        return login(false, account, password);
    }

    /** As above; staff (doctors, pharmacists) log in on the login screen's "人员账号" tab. */
    static MainActivity login(boolean staff, String account, String password) {
        // The flag key is used exactly as spelled. It is stored before the welcome screen starts,
        // so that screen reads it as already set.
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // The next screen may be started through the activity or through the application context,
        // so the wait accepts a started intent recorded by either shadow.
        AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity pops one recorded intent per call, and the empty loop drains them
        // all. This matters because the wait after the login click peeks for a started activity;
        // leftovers from the welcome screen would satisfy it at once and hand the wrong screen to
        // follow.
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) {
            // Welcome opened the insured home; its tab "医药机构登录" leads on below.
        }
        // The user has let the app manage storage, as the login screen asks.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // Granted before the login screen starts, so its storage check finds the permission
        // already held.
        Shadows.shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The insured home's tab "医药机构登录" opens the login screen when no institution is stored.
        LoginActivity login = AppRun.start(LoginActivity.class);
        // Idling one second of the main looper runs the tasks the login screen posted on creation,
        // including delayed ones due within that second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The device id is filled in after start and goes out with the login request, so nothing
        // is typed until it is non-empty.
        AppRun.waitFor(() -> !login.deviceId.isEmpty());
        // Staff accounts, such as doctors and pharmacists, are only accepted on the second tab;
        // institution accounts stay on the default one.
        if (staff) {
            AppRun.clickText(login.tabLayout, "人员账号");
        }
        AppRun.type(login, R.id.edit_account, account);
        AppRun.type(login, R.id.edit_password, password);
        // Logging in needs the agreement box ticked; it is set directly rather than tapped, so the
        // click throttle never sees it.
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.tv_login);
        // Same two-way wait as after the welcome screen: the main screen may be started from
        // either context.
        AppRun.waitFor(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = AppRun.follow(login);
        // Lets the main screen attach its fragments, which home(main) searches, before the load
        // counter is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The user waits while the home loads its banner and the online switch (its wait dialog).
        AppRun.waitFor(() -> home(main).loadCount >= 2);
        return main;
    }

    /**
     * Returns the first HomeFragment among the main screen's top-level fragments. If none is
     * attached it throws an AssertionError, so the test fails with a clear message instead of a
     * NullPointerException further on.
     */
    static HomeFragment home(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /** Taps the home grid's entry with the given label and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(MainActivity main, String label) {
        // The label must match a grid entry's text exactly. Labels that wrap, such as the payment
        // entry, include the newline.
        AppRun.clickText(home(main).sortRecycler, label);
        // The cast is unchecked: T comes from the caller's variable. An entry that opens a
        // different screen fails with a ClassCastException at the caller's assignment, not here.
        return (T) AppRun.follow(main);
    }

    /** Waits until the list screen holds rows, and gives them. */
    static java.util.List<?> rows(BaseRecyclerViewActivity screen) {
        // waitFor signals a timeout with an AssertionError. Catching it here lets the failure
        // carry the latest toast, which is usually the error message the screen showed instead of
        // loading rows.
        try {
            AppRun.waitFor(() -> !screen.adapter.getData().isEmpty());
        } catch (AssertionError e) {
            throw new AssertionError("no rows; last message: " + ShadowToast.getTextOfLatestToast());
        }
        // Gives the adapter's own list, not a copy, so rows added later also show through a list
        // held by the caller.
        return screen.adapter.getData();
    }

    @Test
    public void adminLogsInAndSeesTheHomeGrid() {
        // The institution admin account, used by most tests. Its home shows the management grid
        // checked below.
        MainActivity main = login("admin", "admin123");
        HomeFragment home = home(main);
        assertEquals("管理员", home.nameText.getText().toString());
        assertEquals("H11010100001", home.codeText.getText().toString());
        // withText returns null when no view under the grid carries the label, so these two lines
        // check that both management entries are offered.
        assertTrue(AppRun.withText(home.sortRecycler, "科室管理") != null);
        assertTrue(AppRun.withText(home.sortRecycler, "药品白名单") != null);
        // The banner, the prescribing switch, the version check and the questionnaire prompt all
        // answered without an error message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // The banner opens the notice it points at.
        AppRun.waitFor(() -> home.bannerLayout.getViewPager().getChildCount() > 0);
        AppRun.click(home.bannerLayout.getViewPager().getChildAt(0));
        NewsDetailActivity notice = AppRun.follow(main);
        // contentEquals compares the title with any CharSequence. The wait passes only once the
        // detail screen has loaded the notice the banner points at.
        AppRun.waitFor(() -> "门诊统筹待遇调整".contentEquals(notice.titleView.getText()));
    }

    @Test
    public void homeOffersANewVersionWhoseUpdateButtonOpensTheDownload() {
        // The version record is added before login, so the home's version check finds it. Its id,
        // read from the response's data object, is what the finally block deletes.
        String id = AppRun.backendCall("/api/appVersion/addAppVersion", "{\"interiorVersionNum\":1000,"
                + "\"content\":\"新版本\",\"url\":\"https://app.example/upload/app.apk\",\"isConstraint\":\"0\"}").getJSONObject("data").getString("id");
        try {
            MainActivity main = login("admin", "admin123");
            // topWindow is searched because the version prompt is a dialog in its own window, not
            // a view of the main screen.
            AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "新版本") != null);
            // With isConstraint "0" the prompt offers 取消, so the update can be put off.
            assertTrue(AppRun.withText(AppRun.topWindow(), "取消") != null);
            // The device has a browser.
            android.content.pm.ResolveInfo browserApp = new android.content.pm.ResolveInfo();
            browserApp.activityInfo = new android.content.pm.ActivityInfo();
            browserApp.activityInfo.packageName = "browser.example";
            browserApp.activityInfo.name = "Browser";
            Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(
                    android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://app.example/upload/app.apk")), browserApp);
            AppRun.clickText(AppRun.topWindow(), "更新");
            // The update button starts a chooser, and the view intent it wraps travels in
            // EXTRA_INTENT. The check reads the download address from that wrapped intent.
            android.content.Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals("https://app.example/upload/app.apk",
                    ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getDataString());
        } finally {
            // Runs even when an assertion fails, so the added version cannot prompt at later
            // tests' logins.
            AppRun.backendCall("/api/appVersion/delAppVersion", "{\"id\":\"" + id + "\"}");
        }
    }

    @Test
    public void departmentsListTheStandInsDepartments() {
        MainActivity main = login("admin", "admin123");
        // The department list opens from its grid entry. Its first row is the backend's first
        // department.
        DepartmentManageActivity departments = open(main, "科室管理");
        assertEquals("内科", ((DepartmentManageModel.DataBean) rows(departments).get(0)).getHosp_dept_name());

        // 新增 is searched in the whole window because the button sits in the title bar, outside the
        // list.
        AppRun.clickText(departments.getWindow().getDecorView(), "新增");
        AddDepartmentActivity add = AppRun.follow(departments);
        // Submitting the empty form hits the first check, the department name.
        AppRun.click(add, R.id.ok);
        assertEquals("请输入医院科室名称", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.departmentName, "外科门诊");
        AppRun.type(add, R.id.departmentCode, "A07");
        AppRun.click(add, R.id.ok);
        // With name and code filled, the next check is the category, chosen in a picker dialog
        // below.
        assertEquals("请选择科别", ShadowToast.getTextOfLatestToast());
        AppRun.click(add, R.id.category);
        AppRun.clickText(AppRun.topWindow(), "外科");
        // Both date fields open a date dialog. Pressing its positive button accepts the date it
        // offers, so no date is typed.
        for (int date : new int[]{R.id.establishDate, R.id.startTime}) {
            AppRun.click(add, date);
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        AppRun.type(add, R.id.leaderName, "赵主任");
        AppRun.type(add, R.id.leaderPhone, "23800000009");
        AppRun.type(add, R.id.doctorCount, "2");
        AppRun.type(add, R.id.pharmacistCount, "1");
        AppRun.type(add, R.id.nurseCount, "3");
        AppRun.type(add, R.id.technicianCount, "1");
        AppRun.type(add, R.id.approvedBeds, "10");
        AppRun.click(add, R.id.ok);
        // Every other field is filled, so only the phone number can fail. Starting with 2 instead
        // of 1, it is refused; the same digits with a leading 1 are accepted.
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.leaderPhone, "13800000009");
        AppRun.click(add, R.id.ok);
        // Saving is asynchronous, so the success toast is waited for rather than read at once.
        AppRun.waitFor(() -> "添加科室成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list screen is opened again from the home grid, so its rows are loaded afresh and
        // include the new department.
        DepartmentManageActivity again = open(main, "科室管理");
        // Three rows: the new one is appended at the end, index 2, not placed first.
        AppRun.waitFor(() -> again.adapter.getData().size() == 3);
        assertEquals("外科门诊", ((DepartmentManageModel.DataBean) again.adapter.getData().get(2)).getHosp_dept_name());
    }

    @Test
    public void staffListsTheDoctorsAndAddsOneWhoCanSignIn() {
        MainActivity main = login("admin", "admin123");
        DoctorManageActivity staff = open(main, "人员管理");
        // rows waits for data, so the first row is read only after the list has loaded.
        assertEquals("张医生", ((DoctorManageModel.DataBean) rows(staff).get(0)).getDr_name());
        // The clinic admin's list holds no pharmacy staff; the pharmacy admin's view of the
        // reverse is checked at the end.
        assertTrue(!names(staff).contains("孙药师"));
        // Disabling a staff member keeps him disabled in the list.
        AppRun.clickText(staff.recyclerView, "禁用");
        AppRun.clickText(AppRun.topWindow(), "确定");
        AppRun.waitFor(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new doctor: the form checks its fields in order, then the doctor can sign in.
        AppRun.clickText(staff.getWindow().getDecorView(), "新增");
        // The add form opens from the list, and the list later takes its result to reload.
        AddDoctorActivity add = AppRun.follow(staff);
        // An empty submit stops at the department, the form's first check.
        AppRun.click(add.submitButton);
        assertEquals("请选择科室", ShadowToast.getTextOfLatestToast());
        AppRun.click(add.departmentView);
        // Picking a department reuses the department list screen. Row 0 is chosen, and its result
        // goes back to the form through returnResult.
        DepartmentManageActivity departments = AppRun.follow(add);
        rows(departments);
        AppRun.clickItem(departments.recyclerView, 0);
        AppRun.returnResult(add, departments);
        AppRun.click(add.staffTypeView);
        AppRun.choose("医师");
        // A code starting with Y is refused for the 医师 staff type; the same digits with a leading
        // D pass.
        AppRun.type(add, R.id.doctor_code_edit, "Y110101000009");
        AppRun.click(add.submitButton);
        assertEquals("医师以大写字母D开头", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.doctor_code_edit, "D110101000009");
        AppRun.type(add, R.id.staff_name_edit, "钱医师");
        AppRun.type(add, R.id.login_account_edit, "D110101000009");
        AppRun.type(add, R.id.phone_edit, "13800000019");
        AppRun.type(add, R.id.password_edit, "qian123");
        AppRun.click(add.submitButton);
        // The form closes itself once the doctor is saved, so the toast is read after it is
        // finishing.
        AppRun.waitFor(add::isFinishing);
        assertEquals("添加医师成功", ShadowToast.getTextOfLatestToast());
        // Handing the form's result to the list makes the list reload, which is how the new doctor
        // appears in it.
        AppRun.returnResult(staff, add);
        AppRun.waitFor(() -> staff.adapter.getData().stream().anyMatch(d -> "钱医师".equals(((DoctorManageModel.DataBean) d).getDr_name())));
        // Row 0 is still the member disabled above: isEnable "0" shows the disabled state survived
        // the reload.
        assertEquals("0", ((DoctorManageModel.DataBean) staff.adapter.getData().get(0)).getIsEnable());
        // Lets pending work finish and a second pass on the clock before the app is driven through
        // a new login.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The new account logs in on the staff tab, and the home greets it by the name typed into
        // the form.
        assertEquals("钱医师", home(login(true, "D110101000009", "qian123")).nameText.getText().toString());
        // A pharmacy's admin lists its own staff, not the clinic's.
        DoctorManageActivity pharmacyStaff = open(login("phaadmin", "pha123"), "人员管理");
        java.util.List<String> pharmacy = names(pharmacyStaff);
        assertTrue(pharmacy.contains("孙药师") && !pharmacy.contains("张医生") && !pharmacy.contains("钱医师"));
        // A pharmacy's new staff member has no department to pick.
        AppRun.clickText(pharmacyStaff.getWindow().getDecorView(), "新增");
        // isShown is false when the view or any parent is hidden, so the pharmacy's form has no
        // department row to fill.
        assertTrue(!((AddDoctorActivity) AppRun.follow(pharmacyStaff)).departmentView.isShown());
    }

    static java.util.List<String> names(DoctorManageActivity staff) {
        // Goes through rows, so it waits for the list to load before mapping each row to its name.
        return rows(staff).stream().map(d -> ((DoctorManageModel.DataBean) d).getDr_name()).collect(java.util.stream.Collectors.toList());
    }

    /** A tall phone, so the drug picker's list shows below its tabs. */
    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void whitelistListsTheStandInsDrugs() {
        // A tall screen, set by the qualifiers, lets the picker's rows be laid out below its tabs,
        // so getChildAt finds them.
        MainActivity main = login("admin", "admin123");
        WhiteListManageActivity whitelist = open(main, "药品白名单");
        // Exactly one whitelist entry before adding.
        assertEquals(1, rows(whitelist).size());

        // Adding picks a drug from the catalogue and uploads it to the whitelist.
        AppRun.click(whitelist, R.id.tv_add);
        SelectWestCataManageActivity_whitelist catalogue = AppRun.follow(whitelist);
        rows(catalogue);
        // getChildAt(1) is the second laid-out row view, so the second catalogue drug is chosen;
        // the row tapped must not be on the whitelist yet.
        AppRun.click(catalogue.recyclerView.getChildAt(1));
        // Tapping a catalogue row opens the whitelist form for that drug; uploading needs no more
        // input.
        AddWhiteListActivity add = AppRun.follow(catalogue);
        AppRun.click(add, R.id.upload_button);
        AppRun.waitFor(() -> "新增药品白名单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reopened from the grid so the list is loaded again; the new drug comes after the
        // existing one, at index 1.
        WhiteListManageActivity again = open(main, "药品白名单");
        AppRun.waitFor(() -> again.adapter.getData().size() == 2);
        assertEquals("阿莫西林胶囊", ((QueryDrugWhiteListModel.DataBean) again.adapter.getData().get(1)).getItemName());
    }

    @Test
    public void dictionaryVersionShowsTheStoredVersion() {
        MainActivity main = login("admin", "admin123");
        DataVersionActivity version = open(main, "数据版本");
        // The version line is matched as one exact string, with the full-width colon.
        assertTrue(AppRun.withText(version.getWindow().getDecorView(), "数据字典版本：20240101000000") != null);
        // Resetting the version and syncing wipes the local dictionary and loads it whole again.
        AppRun.click(version, R.id.btn_reset);
        // Resetting asks for confirmation in a dialog, hence the search in the top window.
        AppRun.clickText(AppRun.topWindow(), "确定");
        assertEquals("版本重置成功", ShadowToast.getTextOfLatestToast());
        AppRun.click(version, R.id.btn_up_version);
        AppRun.waitFor(() -> "数据同步成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a reset and sync, the stored version key holds the same version the screen showed,
        // so the whole dictionary was loaded again up to it.
        assertEquals("20240101000000", KeyValueStore.getString("ver"));
    }

    @Test
    public void monthlyDeclarationsListTheStandInsDeclarations() {
        MainActivity main = login("admin", "admin123");
        MonthSettDeclarListActivity declarations = open(main, "月结申报");
        // The first declaration's status name, read once the list has rows.
        assertEquals("已申报", ((MonthSettDeclarListModel.DataBean) rows(declarations).get(0)).getClr_stasname());
        // Scrolled to its end, the list asks for its next pages until one is empty: no page repeats a declaration.
        AppRun.waitFor(() -> {
            declarations.recyclerView.scrollToPosition(declarations.adapter.getItemCount() - 1);
            return declarations.adapter.getLoadMoreViewCount() == 0;
        });
        // Counting distinct event ids against the row count: any declaration repeated across pages
        // would make the distinct count smaller.
        assertEquals(declarations.adapter.getData().size(), declarations.adapter.getData().stream()
                .map(d -> ((MonthSettDeclarListModel.DataBean) d).getClr_appy_evt_id()).distinct().count());
        // The count is taken after every page is loaded, so the new declaration must raise it by
        // exactly one.
        int before = declarations.adapter.getData().size();
        // 申报 is found in the whole window, title bar included.
        AppRun.clickText(declarations.getWindow().getDecorView(), "申报");
        com.valsano.zhyb_android.ui.home.activity.MonthSettDeclarActivity form = AppRun.follow(declarations);
        // Submitting with no month picked stops at the month check.
        AppRun.click(form, R.id.stv_month_submit);
        assertEquals("请选择清算年月", ShadowToast.getTextOfLatestToast());
        AppRun.click(form, R.id.et_month_dec);
        // pickDate with two arguments chooses a year and a month. The field shows them as year and
        // month joined with a dash.
        AppRun.pickDate(2024, 5);
        assertEquals("2024-05", ((android.widget.TextView) form.findViewById(R.id.et_month_dec)).getText().toString());
        AppRun.click(form, R.id.stv_month_submit);
        // The form closes itself once the declaration is saved.
        AppRun.waitFor(form::isFinishing);
        assertEquals("申报成功", ShadowToast.getTextOfLatestToast());
        // The form's result goes to the list, which reloads and grows by one.
        AppRun.returnResult(declarations, form);
        AppRun.waitFor(() -> declarations.adapter.getData().size() == before + 1);
        // The new declaration heads the list. Its month is stored as six digits with no dash.
        MonthSettDeclarListModel.DataBean declared = (MonthSettDeclarListModel.DataBean) declarations.adapter.getData().get(0);
        assertEquals("202405", declared.getClr_ym());
        // The amounts are the month's settlements summed.
        assertEquals(AppRun.backendCall("/api/stmtTotalList/stmtTotalList", "{\"stmt_begndate\":\"2024-05\",\"stmt_enddate\":\"2024-05\"}",
                "{\"fixmedins_code\":\"H11010100001\"}")
                .getJSONArray("data").getJSONObject(0).getString("medfee_sumamt"), declared.getMedfee_sumamt());
    }

    @Test
    public void reconciliationListsTheStandInsStatements() {
        MainActivity main = login("admin", "admin123");
        StmtInfoListActvity statements = open(main, "结算对账");
        // The first statement's result name, read once the list has rows.
        assertEquals("平", ((StmtTotalListModel.DataBean) rows(statements).get(0)).getStmt_rslt_name());

        // The period's totals are queried and reconciled; the result heads the list.
        int before = statements.adapter.getData().size();
        AppRun.clickText(statements.getWindow().getDecorView(), "对账查询");
        com.valsano.zhyb_android.ui.home.activity.StmtQueryActvitiy query = AppRun.follow(statements);
        // Querying with no dates stops at the start date.
        AppRun.click(query, R.id.queryButton);
        assertEquals("请选择对账开始日期", ShadowToast.getTextOfLatestToast());
        AppRun.click(query, R.id.startTimeView);
        // pickDate with three arguments chooses a whole day; the start and end chosen here are the
        // dates checked on the new row below.
        AppRun.pickDate(2024, 5, 1);
        AppRun.click(query, R.id.endTimeView);
        AppRun.pickDate(2024, 5, 31);
        AppRun.click(query, R.id.queryButton);
        com.valsano.zhyb_android.ui.home.activity.StmtQueryResultActvitiy result = AppRun.follow(query);
        rows(result);
        // Submitting with no row ticked is refused.
        AppRun.click(result, R.id.submitButton);
        assertEquals("请选择需要对账的数据项", ShadowToast.getTextOfLatestToast());
        // The first result row's check area is tapped through its laid-out view holder, which
        // exists because the list has just loaded.
        AppRun.click(result.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_check));
        AppRun.click(result, R.id.submitButton);
        AppRun.waitFor(result::isFinishing);
        assertEquals("对账一致", ShadowToast.getTextOfLatestToast());
        // The list grows by one once reconciliation is done, and the new statement heads it with
        // result "0".
        AppRun.waitFor(() -> statements.adapter.getData().size() == before + 1);
        assertEquals("0", ((StmtTotalListModel.DataBean) statements.adapter.getData().get(0)).getStmt_rslt());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Adapter positions count header views before the data, so data index 0 sits at the header
        // count. findViewHolderForAdapterPosition only finds laid-out rows, which the idle above
        // lets happen.
        View added = statements.recyclerView.findViewHolderForAdapterPosition(statements.adapter.getHeaderLayoutCount()).itemView;
        assertEquals("开始日期:2024-05-01", ((android.widget.TextView) added.findViewById(R.id.item_start_date)).getText().toString());
        assertEquals("结束日期:2024-05-31", ((android.widget.TextView) added.findViewById(R.id.item_end_date)).getText().toString());

        // An uneven total is reconciled settlement by settlement, then its details open.
        int uneven = 0;
        while (!"1".equals(((StmtTotalListModel.DataBean) statements.adapter.getData().get(uneven)).getStmt_rslt())) {
            uneven++;
        }
        // Scrolled and idled first, because the view holder lookup below returns null for rows not
        // laid out.
        statements.recyclerView.scrollToPosition(uneven);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View row = statements.recyclerView.findViewHolderForAdapterPosition(uneven + statements.adapter.getHeaderLayoutCount()).itemView;
        // The detail button refuses until the row's detail reconciliation, item_refund, has run;
        // the test checks this order.
        AppRun.click(row.findViewById(R.id.item_detail));
        assertEquals("请先点击对明细账按钮", ShadowToast.getTextOfLatestToast());
        AppRun.click(row.findViewById(R.id.item_refund));
        AppRun.waitFor(() -> "对明细账成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(row.findViewById(R.id.item_detail));
        com.valsano.zhyb_android.ui.home.activity.StmtDetailActivity details = AppRun.follow(statements);
        // Each detail row belongs to one settlement; its id carries the SETL prefix.
        assertTrue(((com.valsano.zhyb_android.ui.home.model.StmtDetailModel.DataBean) rows(details).get(0)).getSetl_id().startsWith("SETL"));
    }

    @Test
    public void newsTabListsNoticesAndOpensOne() {
        MainActivity main = login("admin", "admin123");
        // The news tab is picked in the bottom bar; its fragment is then found among the main
        // screen's fragments.
        AppRun.clickText(main.bottomTabLayout, "资讯");
        NewsFragment news = null;
        // The loop keeps the last NewsFragment found; it is copied to an effectively final
        // variable so the lambdas below can use it.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = (NewsFragment) f;
            }
        }
        NewsFragment page = news;
        // More than one notice must load, so picking one that is not first is possible.
        AppRun.waitFor(() -> page.adapter.getData().size() > 1);
        // The second notice's detail is that notice (its id is NoticeId), not the first one's.
        int row = 0;
        // Finds the row by its title. The loop has no bound: a list without that title ends in an
        // IndexOutOfBoundsException.
        while (!"门诊统筹待遇调整".equals(((com.valsano.zhyb_android.ui.home.model.NotifyModel.DataBean) page.adapter.getItem(row)).getTitle())) {
            row++;
        }
        AppRun.clickItem(page.recyclerView, row);
        NewsDetailActivity detail = AppRun.follow(main);
        // The detail must show the content of the notice picked, not of the first row.
        AppRun.waitFor(() -> "门诊统筹支付比例提高。".contentEquals(detail.contentView.getText()));
    }

    @Test
    public void questionnairePromptIsAnsweredAndNotAskedAgain() {
        // A staff doctor account that has a questionnaire waiting at login.
        MainActivity main = login(true, "D110102000001", "doctor123");
        AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "您有一份调查问卷，请填写！") != null);
        // A required questionnaire: the prompt has no close button.
        assertEquals(null, AppRun.withText(AppRun.topWindow(), "关闭"));
        AppRun.clickText(AppRun.topWindow(), "去填写");
        com.valsano.zhyb_android.ui.home.activity.QuestionnaireActivity questionnaire = AppRun.follow(main);
        // The submit button is shown only after the questions load, so the wait doubles as a load
        // check.
        AppRun.waitFor(() -> questionnaire.submitButton.getVisibility() == View.VISIBLE);
        View questions = questionnaire.questionContainer;
        // Submitting unanswered stops at question 1, which needs a choice.
        AppRun.click(questionnaire.submitButton);
        assertEquals("第1道题,请选择", ShadowToast.getTextOfLatestToast());
        // Question 1 takes one choice: the second tap replaces the first, so its saved value is B.
        // Question 2 takes several: both taps stay, and the value joins them as A、B.
        AppRun.clickText(questions, "100张以下");
        AppRun.clickText(questions, "100-500张");
        AppRun.clickText(questions, "电子处方");
        AppRun.clickText(questions, "医保结算");
        AppRun.click(questionnaire.submitButton);
        // With both choice questions answered, the check moves to question 3, a text input.
        assertEquals("第3道题,请填写", ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) ((android.view.ViewGroup) questions).getChildAt(2).findViewById(R.id.et_input)).setText("希望增加处方模板");
        AppRun.click(questionnaire.submitButton);
        AppRun.waitFor(questionnaire::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The saved answers hold one value per question in order: B for the single choice, A、B for
        // the two picks, then the text as typed.
        String[] values = {"B", "A、B", "希望增加处方模板"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], questionnaire.answers.get(i).getItemValue());
        }
        // Handing the questionnaire's result back to the main screen dismisses the prompt.
        AppRun.returnResult(main, questionnaire);
        assertEquals(null, AppRun.withText(AppRun.topWindow(), "您有一份调查问卷，请填写！"));

        // Answered, it is not asked at the next login.
        MainActivity again = login(true, "D110102000001", "doctor123");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, AppRun.withText(AppRun.topWindow(), "您有一份调查问卷，请填写！"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void doctorWritesAWesternPrescriptionAndSendsItFromThePreview() {
        // A staff doctor account; the phone-sized qualifiers let the preview lay out its drug rows
        // for the position check.
        MainActivity main = login(true, "D110101000002", "doctor123");
        PrescrSelectActivity select = open(main, "电子处方");
        // The select screen lists prescription kinds; this text picks the western-drug form.
        AppRun.clickText(select.recyclerView, "开立西药中成药处方");
        OpenWestPrescrActivity prescription = AppRun.follow(select);
        // Each empty required field is refused in turn, starting with the patient name.
        AppRun.click(prescription, R.id.submit_btn);
        assertEquals("请输入用药人姓名", ShadowToast.getTextOfLatestToast());
        AppRun.type(prescription, R.id.patient_name_edit, "王参保");
        AppRun.type(prescription, R.id.patient_idcard_edit, "110101199003030033");
        // A seven-digit phone number is refused by the format check; the eleven-digit one below
        // passes.
        AppRun.type(prescription, R.id.patient_phone_edit, "1390000");
        AppRun.click(prescription, R.id.submit_btn);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        AppRun.type(prescription, R.id.patient_phone_edit, "13900000000");
        AppRun.click(prescription, R.id.submit_btn);
        assertEquals("请选择诊断", ShadowToast.getTextOfLatestToast());

        // The doctor picks the diagnosis and two drugs, signs, and sends the prescription from its preview.
        AppRun.click(prescription, R.id.add_diag_btn);
        // The diagnosis picker is the disease catalogue screen, whose rows show 病种名称: before the
        // name.
        com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity diagnoses = AppRun.follow(prescription);
        AppRun.waitFor(() -> AppRun.withText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎") != null);
        AppRun.clickText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎");
        AppRun.returnResult(prescription, diagnoses);
        AppRun.click(prescription, R.id.submit_btn);
        assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());
        // Two rounds through a fresh drug picker, taking row 0 first and row 1 second, so the
        // prescription holds two different drugs.
        for (int i = 0; i < 2; i++) {
            AppRun.click(prescription, R.id.add_drug_btn);
            com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2 drugs = AppRun.follow(prescription);
            rows(drugs);
            AppRun.clickItem(drugs.recyclerView, i);
            AppRun.returnResult(prescription, drugs);
        }
        AppRun.click(prescription, R.id.submit_btn);
        // With drugs chosen, the last check is the signature.
        assertEquals("请先选择签名", ShadowToast.getTextOfLatestToast());
        AppRun.click(prescription, R.id.handwrite_btn);
        // The signature pad is tapped open here; sign draws on it and confirms, and the signature
        // is uploaded.
        sign();
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(prescription, R.id.submit_btn);
        // With everything filled the submit opens the preview instead of sending.
        com.valsano.zhyb_android.ui.home.activity.OpenWestPrescrPreviewActivity preview = AppRun.follow(prescription);
        assertEquals("诊断结果:胃炎", preview.diagText.getText().toString());
        // With two drugs the preview has at least two rows, so the layout check has both to
        // compare.
        secondRowUnderFirst(preview.drugContainer);
        // secondButton sends the prescription; the preview then closes itself.
        AppRun.click(preview.secondButton);
        AppRun.waitFor(preview::isFinishing);
        // The prescription number is the preview's text without its label, and it is the key for
        // the backend query.
        String number = preview.prescrNoText.getText().toString().replace("处方编号:", "");
        com.alibaba.fastjson.JSONObject kept = AppRun.backendCall("/api/electronicPrescription/queryElectronicPrescription",
                "{\"electronicPrescriptionNo\":\"" + number + "\"}").getJSONObject("data");
        assertEquals("王参保", kept.getString("fullname"));
        // The record must carry an attachment id, which is where the uploaded signature is kept.
        assertTrue(kept.getString("accessoryId") != null);
    }

    /** The second row stands under the first, on the screen. */
    static void secondRowUnderFirst(android.view.ViewGroup rows) {
        // Compares the first two children of the container; the container must have at least two.
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // Positive width, a right edge inside the container, and a top not above the first row's
        // bottom: the second row is stacked below the first, not beside it or off screen.
        assertTrue(second.getWidth() > 0 && second.getRight() <= rows.getWidth() && second.getTop() >= first.getBottom());
    }

    @Test
    public void doctorWritesAChineseMedicinePrescription() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        PrescrSelectActivity select = open(main, "电子处方");
        // The herbal prescription form, reached from the same select screen.
        AppRun.clickText(select.recyclerView, "开立中药处方");
        com.valsano.zhyb_android.ui.home.activity.OpenChinaPrescrActivity prescription = AppRun.follow(select);
        AppRun.type(prescription, R.id.patient_name_edit, "王参保");
        AppRun.type(prescription, R.id.patient_id_edit, "110101199003030033");
        AppRun.type(prescription, R.id.phone_edit, "13900000000");
        AppRun.click(prescription, R.id.add_diagnosis_button);
        com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity diagnoses = AppRun.follow(prescription);
        AppRun.waitFor(() -> AppRun.withText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎") != null);
        AppRun.clickText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎");
        AppRun.returnResult(prescription, diagnoses);
        // A disease picked from the catalogue comes back labelled 西医诊断.
        assertTrue(AppRun.withText(prescription.getWindow().getDecorView(), "诊断类别:西医诊断") != null);
        AppRun.click(prescription, R.id.tv_add_catalogue);
        // Herbs are added from their own catalogue picker, taking its first row.
        com.valsano.zhyb_android.ui.catalogue.activity.SelectChinaCataManageActivity2 herbs = AppRun.follow(prescription);
        rows(herbs);
        AppRun.clickItem(herbs.recyclerView, 0);
        AppRun.returnResult(prescription, herbs);
        // With no signature the form stops at the signature check.
        AppRun.click(prescription, R.id.submit_button_2);
        assertEquals("请先选择签名", ShadowToast.getTextOfLatestToast());
        AppRun.click(prescription, R.id.signature_edit_text);
        sign();
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(prescription, R.id.submit_button_2);
        com.valsano.zhyb_android.ui.home.activity.OpenChinaPrescrPreviewActivity preview = AppRun.follow(prescription);
        assertEquals("诊断结果:胃炎", preview.diagText.getText().toString());
        // On this preview the send button is firstButton, unlike the western preview.
        AppRun.click(preview.firstButton);
        AppRun.waitFor(preview::isFinishing);
        String number = preview.prescrNoText.getText().toString().replace("处方编号:", "");
        com.alibaba.fastjson.JSONObject kept = AppRun.backendCall("/api/electronicPrescription/queryElectronicPrescription",
                "{\"electronicPrescriptionNo\":\"" + number + "\"}").getJSONObject("data");
        // The stored record is of type "2", herbal. The preparation method checked below was never
        // typed, so it is the form's default.
        assertEquals("2", kept.getString("PrescriptionType"));
        assertEquals("每日一剂  水煎服  每日两次", kept.getString("cmused_mtd"));
    }

    @Test
    public void insuredLookupShowsThePersonsBenefits() {
        MainActivity main = login("admin", "admin123");
        // The benefits lookup is in the function grid, not the management grid that open searches.
        AppRun.clickText(home(main).functionRecycler, "人员待遇查询");
        QueryPersonalInfoActivity lookup = AppRun.follow(main);
        AppRun.type(lookup, R.id.et_id_number, "110101199003030033");
        // This screen takes one click a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button is tapped with no medical category chosen, so the category check answers.
        AppRun.click(lookup, R.id.stv_start_settlement);
        assertEquals("请选择医疗类别", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(lookup, R.id.ll_drop_down_choose);
        // The category dialog is a list; clickOnItem(0) picks its first entry.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(lookup, R.id.stv_start_settlement);
        // Waits on the lookup screen's own started activity before following it.
        AppRun.waitFor(() -> Shadows.shadowOf(lookup).peekNextStartedActivity() != null);
        TreatmentActivity benefits = AppRun.follow(lookup);
        // The first benefit row's enjoyment flag name, read once rows have loaded.
        assertEquals("有待遇", ((TreatmentModel.DataBean) rows(benefits).get(0)).getTrt_enjymnt_flag_name());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void monthlyQueryShowsTheMonthsSummary() {
        MainActivity main = login("admin", "admin123");
        MonthSettQueryActivity query = open(main, "月结查询");
        java.util.Date now = new java.util.Date();
        // The strip's label for the current month is built from the test's clock in the same
        // pattern, so the test follows whatever month it runs in.
        AppRun.clickText(query.findViewById(R.id.rv_month_query), new java.text.SimpleDateFormat("yyyy年MM月").format(now));
        android.widget.TextView content = query.findViewById(R.id.tv_content);
        AppRun.waitFor(() -> content.getText().length() > 0);
        // The summary begins with the month as six digits and a settlement count of 0 for that
        // month. The message argument prints the whole text if the check fails.
        assertTrue(content.getText().toString(), content.getText().toString().startsWith("结算月份: " + new java.text.SimpleDateFormat("yyyyMM").format(now) + "\n结算笔数: 0"));
        // The phone build has no printer: 打印 says so and the screen goes on.
        AppRun.click(query.mTitleBar.getRightView());
        assertEquals("打印异常了:打印模块为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!query.isFinishing());
        // The arrows beside the strip bring the earlier months into view and back.
        int last = query.layoutManager.findLastVisibleItemPosition();
        AppRun.click(query.nextButton);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(query.layoutManager.findLastVisibleItemPosition() > last);
        AppRun.click(query.previousButton);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, query.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void largeFontHomeOpensDepartmentsFromItsTile() {
        MainActivity main = login("admin", "admin123");
        // The large-font home opens from the home's version layout.
        AppRun.click(home(main).versionLayout);
        LargeVersionActivity large = AppRun.follow(main);
        // Searches for the tile with id "1003", the one that opens departments. The loop has no
        // bound, so a missing tile ends in an IndexOutOfBoundsException.
        int position = 0;
        while (!"1003".equals(((LargeVersionModel) large.adapter.getData().get(position)).getId())) {
            position++;
        }
        // The layout position adds the header count to the data index. findViewByPosition needs
        // the tile laid out, which the tall screen in the qualifiers ensures.
        AppRun.click(large.recyclerView.getLayoutManager().findViewByPosition(position + large.adapter.getHeaderLayoutCount()));
        DepartmentManageActivity departments = AppRun.follow(large);
        assertEquals("内科", ((DepartmentManageModel.DataBean) rows(departments).get(0)).getHosp_dept_name());
    }

    /** Opens the staff member's profile from 我的 and waits for his name. */
    private static PersonalActivity openProfile(MainActivity main, String name) {
        // The profile is reached from the 我的 tab's profile layout.
        AppRun.clickText(main.bottomTabLayout, "我的");
        AppRun.click(main.findViewById(R.id.profile_layout));
        PersonalActivity profile = AppRun.follow(main);
        // The profile fills its name field after loading, so the wait passes only once the named
        // staff member's record is shown.
        AppRun.waitFor(() -> name.contentEquals(((android.widget.TextView) profile.findViewById(R.id.nameEdit)).getText()));
        return profile;
    }

    /** Picks the first department in the edited profile and saves it. */
    private static void saveWithFirstDepartment(PersonalActivity profile) {
        // The department picker opens from the profile's department row; its first row is chosen
        // and returned to the profile.
        AppRun.click(profile, R.id.departmentLayout);
        com.valsano.zhyb_android.ui.home.activity.OtherRegistDeptManaActivity departments = AppRun.follow(profile);
        rows(departments);
        AppRun.clickItem(departments.recyclerView, 0);
        AppRun.returnResult(profile, departments);
        // Saving with a department chosen succeeds, with a toast this waits for.
        AppRun.click(profile, R.id.saveButton);
        AppRun.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void staffProfileShowsTheStaffMembersRecord() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        PersonalActivity profile = openProfile(main, "王医师");
        // The code view shows the staff code the account logged in with.
        assertEquals("D110101000002", ((android.widget.TextView) profile.findViewById(R.id.codeView)).getText().toString());
        // The bank inputs take the row's width, as the account holder's name does.
        int row = profile.bankAccountNameEdit.getWidth();
        assertTrue(row > 0 && profile.bankEdit.getWidth() == row && profile.bankAccountEdit.getWidth() == row);
    }

    @Test
    public void staffMemberRenamesHimselfAndTheHomeShowsIt() {
        // A pharmacist account on the staff tab.
        MainActivity main = login(true, "pharmacist", "pharm123");
        PersonalActivity profile = openProfile(main, "李药师");
        AppRun.clickText(profile.getWindow().getDecorView(), "编辑");
        AppRun.type(profile, R.id.nameEdit, "李明");
        // Saving after the rename, with no department, is refused; the helper below picks one and
        // saves.
        AppRun.click(profile, R.id.saveButton);
        assertEquals("请输入选择科室", ShadowToast.getTextOfLatestToast());
        saveWithFirstDepartment(profile);
        // The home's name text changes without a new login, and the new name shows somewhere in
        // the main screen's window.
        assertEquals("李明", home(main).nameText.getText().toString());
        assertTrue(AppRun.withText(main.getWindow().getDecorView(), "李明") != null);
        // Kept: the next login greets the new name.
        assertEquals("李明", home(login(true, "pharmacist", "pharm123")).nameText.getText().toString());
    }

    @Test
    public void approvedPharmacistStillEntersThePharmacyAfterSavingHisProfile() {
        // A pharmacist account whose settle-in is approved.
        MainActivity main = login(true, "shoppharm", "pharm456");
        PersonalActivity profile = openProfile(main, "周药师");
        AppRun.clickText(profile.getWindow().getDecorView(), "编辑");
        // The profile is saved with a department and no other change, so only the save itself can
        // affect the settle-in.
        saveWithFirstDepartment(profile);
        // His settle-in stays approved: the home's 入驻 opens the pharmacy at once.
        AppRun.clickText(main.bottomTabLayout, "首页");
        // Called before the tap so that the wait below looks at what that tap opens.
        AppRun.forgetOpened();
        AppRun.click(home(main).applyLayout);
        AppRun.waitFor(() -> AppRun.opened(main));
        // Opening the pharmacy's main screen straight away, with no settle-in form between, shows
        // the approval held.
        assertTrue(AppRun.follow(main) instanceof com.valsano.zhyb_android.ui.zhyf_manage.activity.SmartPhaMainActivity);
    }

    @Test
    public void unbindingTheDeviceAsksToActivateItAgain() {
        MainActivity main = login("admin", "admin123");
        BindRelatActivity bind = open(main, "绑定关系");
        // The binding screen shows the institution's name and its code, as the backend returns
        // them.
        assertEquals("示例社区卫生服务站", bind.hospitalNameView.getText().toString());
        assertEquals("12110101000000000X", bind.hospitalTypeView.getText().toString());
        AppRun.click(bind.unbindButton);
        // Unbinding leads to device activation, and the binding screen closes itself.
        AppRun.waitFor(() -> AppRun.opened(bind));
        assertTrue(AppRun.follow(bind) instanceof ActivateDeviceActivity);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void adminAffiliatesADoctorOfAnotherInstitutionAndDisablesHim() {
        MainActivity main = login("admin", "admin123");
        AttachmentManageActivity doctors = open(main, "挂靠医师");
        AppRun.clickText(doctors.getWindow().getDecorView(), "新增");
        AddAttachmentDoctorActivity add = AppRun.follow(doctors);
        // Twelve characters, a D and eleven digits, are refused: the code must have 13.
        AppRun.type(add, R.id.et_staffCode, "D11010200000");
        AppRun.click(add.addButton);
        assertEquals("请输入13位人员编码", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.et_staffCode, "D110102000001");
        // Adding before the code is looked up asks for the lookup instead of failing.
        AppRun.type(add, R.id.et_name, "赵医师");
        // Adding before the lookup is refused with a prompt to look the doctor up first.
        AppRun.click(add.addButton);
        assertEquals("请先查询医师信息", ShadowToast.getTextOfLatestToast());
        // submitButton is the lookup. It fills the phone and name fields from the backend's doctor
        // record.
        AppRun.click(add.submitButton);
        AppRun.waitFor(() -> "13800000011".contentEquals(add.phoneText.getText()));
        assertEquals("赵医师", add.nameEdit.getText().toString());
        AppRun.click(add.addButton);
        AppRun.waitFor(add::isFinishing);
        assertEquals("添加医师成功", ShadowToast.getTextOfLatestToast());
        AppRun.returnResult(doctors, add);
        // The list held no affiliated doctor before, so one row means the new one.
        AppRun.waitFor(() -> doctors.adapter.getData().size() == 1);

        // The only row's 禁用 is tapped and confirmed in the dialog.
        AppRun.clickText(doctors.recyclerView, "禁用");
        AppRun.clickText(AppRun.topWindow(), "确定");
        AppRun.waitFor(() -> "禁用成功".equals(ShadowToast.getTextOfLatestToast()));
        AttachmentManageActivity again = open(main, "挂靠医师");
        // Reopened from the grid, the row reads isEnable "0": disabled on the backend, not only on
        // screen.
        assertEquals("0", ((DoctorManageModel.DataBean) rows(again).get(0)).getIsEnable());
    }

    @Test
    public void doctorGoesOnlineAndStaysOnlineAtHisNextLogin() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // This doctor starts offline: the switch is off after login.
        assertTrue(!home(main).videoSwitch.isChecked());
        AppRun.click(home(main).videoSwitch);
        assertTrue(home(main).videoSwitch.isChecked());
        // One second of idling lets the switch's change reach the backend before logging in again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity again = login(true, "D110101000002", "doctor123");
        // After a new login the switch is on again once the home has loaded the doctor's state.
        AppRun.waitFor(() -> home(again).videoSwitch.isChecked());

        // Settings lead to the permissions a doctor on call needs; a granted one shows as on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
        AppRun.clickText(again.bottomTabLayout, "我的");
        // The view with this id on the 我的 tab starts the screen taken here as settings.
        AppRun.click(again.findViewById(2131231345));
        Activity settings = AppRun.follow(again);
        AppRun.click(settings, R.id.m_permission);
        TRTCDoctorPermissionSettingActivity permissions = AppRun.follow(settings);
        assertEquals("已开启", permissions.batteryButton.getText().toString());
        // The button is wide enough to show its word.
        assertTrue(permissions.batteryButton.getWidth() > permissions.batteryButton.getPaint().measureText("已开启"));
    }

    /** At an online institution, the video panel shows once the doctor takes video consultations. */
    @Test
    public void videoPanelShowsForADoctorTakingVideoConsultations() {
        // A doctor of an online institution, with the video panel hidden while not taking video
        // consultations.
        MainActivity main = login(true, "D110102000001", "doctor123");
        assertEquals(View.GONE, home(main).expandLayout.getVisibility());
        // Switching on is saved; after one second of idling, a new login shows the switch on and
        // the panel visible.
        AppRun.click(home(main).videoSwitch);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainActivity again = login(true, "D110102000001", "doctor123");
        AppRun.waitFor(() -> home(again).videoSwitch.isChecked());
        assertEquals(View.VISIBLE, home(again).expandLayout.getVisibility());
    }

    /** Scans the code from the home page's scan button and gives the screen it leads to. */
    static <T extends Activity> T scan(MainActivity main, String code) {
        // The camera permission is granted so the scanner screen can open.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppRun.click(home(main).scanLayout);
        // The scan kit's RemoteView is given the code before the scanner screen starts, and the
        // scanner finishes with it as its result.
        com.huawei.hms.hmsscankit.RemoteView.setScanCode(code);
        Activity scanner = AppRun.follow(main);
        AppRun.waitFor(scanner::isFinishing);
        // The scanner's result goes back to the main screen, which looks the code up.
        AppRun.returnResult(main, scanner);
        // The lookup either opens a screen or shows a toast. Returns the opened screen, or null
        // when only a toast came, as for an unknown code.
        AppRun.waitFor(() -> AppRun.opened(main) || ShadowToast.getTextOfLatestToast() != null);
        return AppRun.opened(main) ? AppRun.follow(main) : null;
    }

    @Test
    public void scanningADrugOpensItsCatalogueEntry() {
        MainActivity main = login("admin", "admin123");
        // A drug code in the institution's catalogue opens its catalogue entry, which names the
        // drug.
        UpdateWestEnaCataActivity entry = scan(main, "XA02BCA011A001010104077");
        assertTrue(AppRun.withText(entry.getWindow().getDecorView(), "奥美拉唑肠溶胶囊") != null);
    }

    @Test
    public void paymentLinksOpenTheResidentPaymentPageAndAlipayOnTheWeb() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // The entry's label wraps, so the newline is part of it. The opened screen is a web page
        // whose title and address come in the intent's extras.
        Activity payment = open(main, "城乡居民\n医保缴费");
        assertEquals("参保缴费", payment.getIntent().getStringExtra("title"));
        assertTrue(payment.getIntent().getStringExtra("url").startsWith("https://mp.weixin.qq.com/"));

        // No Alipay on this phone: the user is told so and the medical-insurance code opens on the web.
        AppRun.click(home(main).alipayLayout);
        assertEquals("请安装支付宝软件", ShadowToast.getTextOfLatestToast());
        android.content.Intent web = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://ds.alipay.com/?scheme=alipays://"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void counterSaleIsPaidByTheCustomerScanningTheStoresCode() {
        // The store sells at its counter by scan-to-pay, a switch of its institution that the login fetches.
        MainActivity main = login("admin", "admin123");
        assertEquals(android.view.View.VISIBLE, home(main).scanPayLayout.getVisibility());
        AppRun.click(home(main).scanPayLayout);
        ScanPaySelectDrugActivity sale = AppRun.follow(main);
        // The goods list on the right side fills after loading; ordering before that would have
        // nothing to add.
        AppRun.waitFor(() -> !sale.rightAdapter.getData().isEmpty());
        // Ordering with an empty cart is refused.
        AppRun.click(sale, R.id.tv_order);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // Lets a second pass before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(sale.goodsRecyclerView.getChildAt(0).findViewById(R.id.fl_add));
        // The store's cold remedy is on promotion (90%): the cart counts its preferential price.
        AppRun.waitFor(() -> "7.65".equals(sale.totalPriceText.getText().toString()));
        // The cart pop-up lists the chosen goods.
        AppRun.click(sale, R.id.ll_bottom_cart);
        // The pop-up's texts include the count of goods; it is dismissed so the list below takes
        // taps again.
        assertTrue(AppRun.texts(sale.shopCarPop.getContentView()).contains("(共1件商品)"));
        sale.shopCarPop.dismiss();
        AppRun.click(sale.goodsRecyclerView.getChildAt(1).findViewById(R.id.fl_add));
        // The second goods adds 6.00: 7.65 plus 6.00 gives 13.65.
        AppRun.waitFor(() -> "13.65".equals(sale.totalPriceText.getText().toString()));
        AppRun.click(sale, R.id.tv_order);
        AppRun.waitFor(() -> AppRun.opened(sale));
        ScanPayQRCodeActivity code = AppRun.follow(sale);
        // The code screen opens with both goods counted.
        AppRun.waitFor(() -> "共2件商品".contentEquals(code.goodsCountText.getText()));
        // The code screen lists both goods on the phone's screen, the second under the first.
        secondRowUnderFirst(code.goodsContainer);
        // getGlobalVisibleRect returns true only when part of the view is on screen, so the second
        // row is not pushed out of view.
        assertTrue(code.goodsContainer.getChildAt(1).getGlobalVisibleRect(new android.graphics.Rect()));
        // A 20% discount and 4.80 off lower what the customer pays.
        AppRun.type(code, R.id.et_discount, "80");
        AppRun.type(code, R.id.et_discountAmount, "4.8");
        AppRun.click(code, R.id.btn_confirm);
        AppRun.waitFor(() -> "6.12".contentEquals(code.finalAmountText.getText()));

        // Unpaid, the code stays; once the customer has paid, the next poll shows the result.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(!code.isFinishing());
        // The backend's order status is set to "4" by order number, which the next poll reads as
        // paid.
        AppRun.backendCall("/api/newOrder/editOrder", "{\"OrderNo\":\"" + code.orderNo + "\",\"OrderStatus\":\"4\"}");
        // Each check idles one second so the poll's timer can fire; the screen closes once it sees
        // the payment.
        AppRun.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return code.isFinishing();
        });
        ScanPayResultActivity result = AppRun.follow(code);
        assertEquals("支付成功", result.statusText.getText().toString());
        assertEquals("¥6.12", result.amountText.getText().toString());
        // 查看交易明细 lists the sale first.
        AppRun.click(result.backButton);
        com.valsano.zhyb_android.ui.zhyf_manage.activity.TransactionDetailActivity_mana details = AppRun.follow(result);
        AppRun.waitFor(() -> !details.adapter.getData().isEmpty());
        // The sale heads the details, matched by the order number the code screen kept.
        assertEquals(code.orderNo, ((com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel.DataBean) details.adapter.getItem(0)).getOrderNo());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppRun.texts(details.recyclerView).contains("6.12"));
        // 商家总收入: what the store's account (3000.00 before) holds after the sale.
        String total = ((com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel.DataBean) details.adapter.getItem(0)).getTotalAmount();
        // The income line adds the sale's total to the account's 3000.00. BigDecimal addition
        // keeps two decimals, so 3000.00 plus 6.12 reads 3006.12.
        assertTrue(AppRun.texts(details.recyclerView), AppRun.texts(details.recyclerView).contains("商家总收入:" + new java.math.BigDecimal("3000.00").add(new java.math.BigDecimal(total))));
    }

    /** A pharmacy's pharmacist fills in a remote-prescription request for a walk-in patient. */
    static OpenWestPrescrActivity_pharmacist prescriptionRequest(MainActivity main) {
        PrescrSelectActivity_pharmacist select = open(main, "电子处方");
        // The western-drug request form opens from its icon on the pharmacist's select screen.
        AppRun.click(select.westPrescrIcon);
        OpenWestPrescrActivity_pharmacist form = AppRun.follow(select);
        // The balance line appears once the form has loaded, so typing waits for it.
        AppRun.waitFor(() -> "账户余额：50.00".contentEquals(((android.widget.TextView) form.findViewById(R.id.tv_balance)).getText()));
        AppRun.type(form, R.id.et_name, "王参保");
        AppRun.type(form, R.id.et_cert_num, "110101199003030033");
        AppRun.type(form, R.id.et_phone, "13900000000");
        // Drugs are not added here; callers add them by scan or leave them out to test the check.
        AppRun.type(form, R.id.et_symptom, "胃痛反酸三天");
        return form;
    }

    @Test
    public void pharmacistFindsAHerbInTheCatalogueSearchPopUp() {
        // A pharmacy pharmacist account on the staff tab.
        MainActivity main = login(true, "Y110102000002", "pharm123");
        PrescrSelectActivity_pharmacist select = open(main, "电子处方");
        AppRun.click(select.chinaPrescrIcon);
        Activity form = AppRun.follow(select);
        AppRun.click(form, R.id.tv_select);
        com.valsano.zhyb_android.ui.catalogue.activity.SelectChinaCataManageActivity3 herbs = AppRun.follow(form);
        // tv_add opens the catalogue search pop-up over the herb picker.
        AppRun.click(herbs, R.id.tv_add);
        View pop = herbs.selectPop.getContentView();
        // The pop-up first lists the whole catalogue (and asks for its next page).
        AppRun.waitFor(() -> herbs.selectPop.adapter.getData().size() == 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The search term is set directly and 搜索 tapped in the pop-up; the list narrows to one
        // herb.
        herbs.selectPop.searchEdit.setText("当归");
        AppRun.clickText(pop, "搜索");
        AppRun.waitFor(() -> herbs.selectPop.adapter.getData().size() == 1);
        AppRun.clickItem(herbs.selectPop.recyclerView, 0);
        // Picking the result adds it to the picker's list container.
        assertTrue(AppRun.withText(herbs.listContainer, "当归") != null);
    }

    @Test
    public void pharmacistRequestsARemotePrescriptionAndWaitsForADoctor() {
        MainActivity main = login(true, "Y110102000002", "pharm123");
        OpenWestPrescrActivity_pharmacist form = prescriptionRequest(main);
        // Sending without a drug is refused.
        AppRun.click(form, R.id.stv_pay_confirm);
        assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());
        ImageTextActivity_pharmacist waiting = sendScanned(form);
        // The waiting screen shows the pending-assignment text once the request is accepted.
        AppRun.waitFor(() -> "正在为您分配医师中,请耐心等待...".contentEquals(waiting.tvConsult1.getText()));
        // The person line joins name, sex and age with full-width bars. The age comes from the
        // form's age field, which the test never typed.
        assertEquals("王参保｜男｜" + ((android.widget.TextView) form.findViewById(R.id.et_age)).getText() + "岁", waiting.tvPersonInfo.getText().toString());
        // The scanned drug is listed on the waiting screen, and the pending-order area is shown.
        assertTrue(AppRun.withText(waiting.llDrug, "奥美拉唑肠溶胶囊") != null);
        assertEquals(View.VISIBLE, waiting.llPendingOrder.getVisibility());
    }

    /** The request's drug is scanned from its box and the request sent: the pharmacist waits for a doctor. */
    static ImageTextActivity_pharmacist sendScanned(OpenWestPrescrActivity_pharmacist form) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AppRun.click(form, R.id.tv_scan);
        // This code is the drug checked on the form, the same one used in the home scan test.
        com.huawei.hms.hmsscankit.RemoteView.setScanCode("XA02BCA011A001010104077");
        Activity scanner = AppRun.follow(form);
        AppRun.waitFor(scanner::isFinishing);
        AppRun.returnResult(form, scanner);
        // The form adds the drug to its list after looking up the scanned code, so sending waits
        // until it is listed.
        AppRun.waitFor(() -> AppRun.withText(form.findViewById(R.id.ll_drug_list), "药品名称:  奥美拉唑肠溶胶囊") != null);
        AppRun.click(form, R.id.stv_pay_confirm);
        AppRun.waitFor(() -> AppRun.opened(form));
        // Sending opens the waiting screen, which is given back.
        return AppRun.follow(form);
    }

    @Test
    public void inquiryAssistantListsThePharmacysWaitingInquiriesAndWithdrawsOne() {
        MainActivity main = login(true, "Y110102000002", "pharm123");
        PrescrSelectActivity_pharmacist select = open(main, "电子处方");
        AppRun.click(select.assistantLayout);
        PrescrAssistantActivity assistant = AppRun.follow(select);
        // Finds the row of the named patient in a screen's data, or gives -1. Used on this screen
        // and on a fresh one below.
        java.util.function.Function<PrescrAssistantActivity, Integer> li = screen -> {
            for (int i = 0; i < screen.adapter.getData().size(); i++) {
                if ("李参保".equals(((PrescrAssistantModel.DataBean) screen.adapter.getData().get(i)).getPsn_name())) {
                    return i;
                }
            }
            return -1;
        };
        // rows waits for data before the search, so -1 here would mean the patient is not listed.
        rows(assistant);
        int row = li.apply(assistant);
        assertTrue(row >= 0);
        // Tapping the row opens its buttons; the view holder is then read for the status and
        // buttons.
        AppRun.clickItem(assistant.recyclerView, row);
        View buttons = assistant.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("待开方", ((android.widget.TextView) buttons.findViewById(R.id.item_status)).getText().toString());

        // The details button opens the inquiry, which shows the symptom text once loaded.
        AppRun.click(buttons.findViewById(R.id.item_prescr_tdetailed));
        ImageTextActivity_pharmacist inquiry = AppRun.follow(assistant);
        AppRun.waitFor(() -> "咳嗽咽痛两天".contentEquals(inquiry.tvSymptom.getText()));

        // The withdraw action asks to confirm; afterwards the row leaves this screen's data.
        AppRun.click(buttons.findViewById(R.id.item_prescr_prescription));
        AppRun.clickText(AppRun.topWindow(), "确定");
        AppRun.waitFor(() -> li.apply(assistant) < 0);
        // A fresh screen loads the list again from the backend. It waits for rows or for the empty
        // view, since withdrawing may leave none.
        PrescrAssistantActivity again = AppRun.start(PrescrAssistantActivity.class);
        AppRun.waitFor(() -> !again.adapter.getData().isEmpty() || again.adapter.getEmptyViewCount() == 1);
        // The withdrawn inquiry is gone from the backend's list too, not only from the first
        // screen.
        assertEquals(-1, (int) li.apply(again));
    }

    /** A phone's size, so the prescription list shows below the tab's search and batch bars. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void pharmacistOpensAnOnlinePrescriptionFromThePrescriptionTab() {
        MainActivity main = login(true, "Y110102000002", "pharm123");
        // The image-text tab lists the stand-in's prescription of an image-text inquiry.
        PharmacistPrescrListFragment list = prescriptionTab(main);
        View shown = row(list, "CF900032");
        // In batch mode a download with nothing ticked is refused; ticking a row checks it and counts it.
        AppRun.click(((PharmacistPrescrFragment) list.getParentFragment()).batchButton);
        AppRun.click(list.downloadButton);
        assertEquals("请选择要下载的处方", ShadowToast.getTextOfLatestToast());
        AppRun.click(shown.findViewById(R.id.fl_check));
        // The row is looked up again after the tick, since the list may bind a new view for it.
        View item = row(list, "CF900032");
        assertTrue(((android.widget.CheckBox) item.findViewById(R.id.cb_check)).isChecked());
        // The select-all text counts ticked rows: one here.
        assertEquals("全选(1条处方)", list.checkAllText.getText().toString());
        // The row's 详情信息 opens the detail, which fills its prescription field once loaded.
        AppRun.click(AppRun.withText(item, "详情信息"));
        OutpatWestPrescrDetailActivtiy2 detail = AppRun.follow(main);
        AppRun.waitFor(() -> detail.prescription != null);
        assertEquals("处方编号:CF900032", detail.prescriptionNoText.getText().toString());
    }

    /** A phone's size, so the pharmacist's prescription list shows (see the prescription tab test above). */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void doctorTakesAPharmacysInquiryToPrescribe() {
        // A pharmacy's pharmacist asks for a prescription of a drug scanned from its box (as in the remote prescription request),
        // answering only 肝肾功能正常 of the history questions.
        OpenWestPrescrActivity_pharmacist request = prescriptionRequest(login(true, "Y110102000002", "pharm123"));
        // Ticks the one history answer, so the request goes with only that answer.
        AppRun.click(request, R.id.lnl_rb);
        // The inquiry number is taken from the waiting screen and reused to open the doctor's
        // side.
        String inquiryNo = sendScanned(request).onlineInquiryNo;

        // The same run logs in again as a doctor of the clinic.
        MainActivity main = login(true, "D110101000002", "doctor123");
        // The inquiry reaches the doctor as a notification that opens it.
        android.content.Intent notice = new android.content.Intent(main, ImageTextActivity_doctor.class).putExtra("onlineInquiryNo", inquiryNo);
        ImageTextActivity_doctor inquiry = AppRun.start(ImageTextActivity_doctor.class, notice);
        AppRun.waitFor(() -> "胃痛反酸三天".contentEquals(inquiry.tv_sysmptom.getText()));
        AppRun.click(inquiry.bt_prescript);
        ConsultaOrderDetailActivity order = AppRun.follow(inquiry);
        // The order detail shows 待开方 once loaded; confirming opens the prescription form and
        // closes the order.
        AppRun.waitFor(() -> "待开方".contentEquals(order.statusView.getText()));
        // The liver/kidney answer no longer marks the patient as allergic: 对药品是否过敏 reads 否.
        assertEquals("否", order.allergyView.getText().toString());
        AppRun.click(order.confirmButton);
        AppRun.waitFor(() -> AppRun.opened(order));
        OpenWestPrescrActivity_doctor form = AppRun.follow(order);
        assertTrue(order.isFinishing());
        // The form starts with the inquiry's drug already listed.
        AppRun.waitFor(() -> AppRun.withText(form.findViewById(R.id.ll_drug_contain), "药品名称:  奥美拉唑肠溶胶囊") != null);

        // The doctor picks the diagnosis, signs, and sends the prescription from its preview.
        AppRun.click(form, R.id.btn_add_dise);
        com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity picker = AppRun.follow(form);
        AppRun.waitFor(() -> AppRun.withText(picker.getWindow().getDecorView(), "病种名称:胃炎") != null);
        AppRun.clickText(picker.getWindow().getDecorView(), "病种名称:胃炎");
        AppRun.returnResult(form, picker);
        AppRun.click(form, R.id.user_submit);
        // Submitting before signing is refused.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        AppRun.click(form, R.id.ll_sign_layout);
        sign();
        // After signing, the sign status reads 已签 instead of a toast.
        AppRun.waitFor(() -> "已签".contentEquals(((android.widget.TextView) form.findViewById(R.id.sign_sub_tv)).getText()));
        AppRun.click(form, R.id.user_submit);
        AppRun.waitFor(() -> AppRun.opened(form));
        OpenWestPrescrPreviewActivity2 preview = AppRun.follow(form);
        // The preview's title joins the institution name and the prescription heading on two
        // lines.
        AppRun.waitFor(() -> "示例社区卫生服务站\n电子处方笺".contentEquals(preview.titleText.getText()));
        assertEquals("诊断结果:胃炎", preview.diagText.getText().toString());
        // The drug line is matched whole, spaces included; the message argument prints all the
        // container's texts if it fails.
        assertTrue(AppRun.texts(preview.drugContainer), AppRun.withText(preview.drugContainer, "1.奥美拉唑肠溶胶囊    20mg/14粒    *1片    共1片") != null);
        AppRun.click(preview.secondButton);
        AppRun.waitFor(preview::isFinishing);
        assertTrue(form.isFinishing());
        // IsPrescription "2" on the inquiry records that a prescription was written.
        assertEquals("2", String.valueOf(AppRun.backendCall("/api/pharmacy/getIsPrescription", "{\"OnlineInquiryNo\":\"" + inquiryNo + "\"}")
                .getJSONObject("data").getString("IsPrescription")));

        // The inquiring pharmacy's pharmacist opens it from the prescription tab, with its header and drugs named.
        String number = preview.prescrNoText.getText().toString().replace("处方编号:", "");
        MainActivity pharmacy = login(true, "Y110102000002", "pharm123");
        // The pharmacist's own login finds the doctor's prescription in the image-text list and
        // opens its details.
        AppRun.click(AppRun.withText(row(prescriptionTab(pharmacy), number), "详情信息"));
        OutpatWestPrescrDetailActivtiy2 detail = AppRun.follow(pharmacy);
        AppRun.waitFor(() -> detail.prescription != null);
        assertEquals("示例社区卫生服务站\n电子处方笺", detail.titleText.getText().toString());
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()), AppRun.withText(detail.getWindow().getDecorView(), "1.奥美拉唑肠溶胶囊    20mg/14粒    *1片    共1片") != null);
    }

    /** The pharmacist's prescription tab, opened: its image-text list. */
    static PharmacistPrescrListFragment prescriptionTab(MainActivity main) {
        // The 处方 tab's list fragments are children of PharmacistPrescrFragment, so each check
        // walks into its child fragment manager.
        AppRun.clickText(main.bottomTabLayout, "处方");
        java.util.List<PharmacistPrescrListFragment> lists = new java.util.ArrayList<>();
        AppRun.waitFor(() -> {
            for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof PharmacistPrescrFragment) {
                    for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                        // consultationMethod "1" picks the image-text list out of the tab's lists;
                        // getArguments must be set on every list fragment checked.
                        if (f instanceof PharmacistPrescrListFragment && "1".equals(f.getArguments().getString("consultationMethod"))) {
                            lists.add((PharmacistPrescrListFragment) f);
                        }
                    }
                }
            }
            // Matches are only added on a check that finds them, so the first non-empty check ends
            // the wait and item 0 is the list.
            return !lists.isEmpty();
        });
        return lists.get(0);
    }

    /** The list's row of the prescription, scrolled into view. */
    static View row(PharmacistPrescrListFragment list, String number) {
        // Gives the data index of the prescription with the number, or -1; the wait re-reads it
        // until the list has the row.
        java.util.function.IntSupplier index = () -> {
            for (int i = 0; i < list.adapter.getData().size(); i++) {
                if (number.equals(((com.valsano.zhyb_android.ui.settlement.model.NetPrescrListModel.DataBean) list.adapter.getData().get(i)).getElectronicPrescriptionNo())) {
                    return i;
                }
            }
            return -1;
        };
        AppRun.waitFor(() -> index.getAsInt() >= 0);
        // Adding the header count turns the data index into an adapter position for scrolling and
        // the view holder lookup.
        int at = index.getAsInt() + list.adapter.getHeaderLayoutCount();
        list.recyclerView.scrollToPosition(at);
        // Idles one second so the scroll is laid out; without it findViewHolderForAdapterPosition
        // gives null and the call below fails.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return list.recyclerView.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void doctorPrescribesHerbsForAPharmacysChineseMedicineInquiry() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // An existing inquiry on the backend, opened the way the notification does.
        android.content.Intent notice = new android.content.Intent(main, ImageTextActivity_doctor.class).putExtra("onlineInquiryNo", "WZ2024060193");
        ImageTextActivity_doctor inquiry = AppRun.start(ImageTextActivity_doctor.class, notice);
        AppRun.waitFor(() -> "乏力气短一月".contentEquals(inquiry.tv_sysmptom.getText()));
        AppRun.click(inquiry.bt_prescript);
        ConsultaOrderDetailActivity order = AppRun.follow(inquiry);
        AppRun.waitFor(() -> "待开方".contentEquals(order.statusView.getText()));
        AppRun.click(order.confirmButton);
        AppRun.waitFor(() -> AppRun.opened(order));
        com.valsano.zhyb_android.ui.home.activity.OpenChinaPrescrActivity_doctor form = AppRun.follow(order);
        // The form is filled from the inquiry: the herb row shows its weight.
        AppRun.waitFor(() -> AppRun.withText(form.findViewById(R.id.ll_drug_contain), "重　　量:  10g") != null);

        AppRun.click(form, R.id.add_diagnosis_button);
        com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity picker = AppRun.follow(form);
        AppRun.waitFor(() -> AppRun.withText(picker.getWindow().getDecorView(), "病种名称:胃炎") != null);
        AppRun.clickText(picker.getWindow().getDecorView(), "病种名称:胃炎");
        AppRun.returnResult(form, picker);
        AppRun.click(form, R.id.submit_button_2);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        AppRun.click(form, R.id.signature_layout);
        sign();
        // After signing, the form's status reads 已签.
        AppRun.waitFor(() -> "已签".contentEquals(((android.widget.TextView) form.findViewById(R.id.signature_status_view)).getText()));
        AppRun.click(form, R.id.submit_button_2);
        AppRun.waitFor(() -> AppRun.opened(form));
        com.valsano.zhyb_android.ui.home.activity.OpenChinaPrescrPreviewActivity2 preview = AppRun.follow(form);
        assertEquals("诊断结果:胃炎", preview.diagText.getText().toString());
        AppRun.click(preview.secondButton);
        AppRun.waitFor(preview::isFinishing);
        assertTrue(form.isFinishing());
        // As for the western request, the inquiry's IsPrescription reads "2" after sending.
        assertEquals("2", AppRun.backendCall("/api/pharmacy/getIsPrescription", "{\"OnlineInquiryNo\":\"WZ2024060193\"}")
                .getJSONObject("data").getString("IsPrescription"));
    }

    /** The IM service's transport (its native half doesn't load here): the text messages sent, by receiver. */
    @org.robolectric.annotation.Implements(com.tencent.imsdk.v2.V2TIMManagerImpl.class)
    public static class ImMessages {
        /**
         * Maps each receiver to the last text sent to it; a later message to the same receiver
         * overwrites the earlier one. The map is static and never cleared, so tests using this
         * shadow must send to different receivers.
         */
        static final java.util.Map<String, String> sent = new java.util.HashMap<>();

        /**
         * Replaces the IM manager's sending method in tests that list ImMessages as a shadow. It
         * records the text and gives the map's size as a message id, and the callback is never
         * called.
         */
        @org.robolectric.annotation.Implementation
        protected String sendC2CTextMessage(String text, String receiver, com.tencent.imsdk.v2.V2TIMValueCallback<com.tencent.imsdk.v2.V2TIMMessage> callback) {
            sent.put(receiver, text);
            return String.valueOf(sent.size());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp", shadows = ImMessages.class)
    public void doctorPrescribesForThePatientOnAVideoCall() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // On the call, the call screen opens the prescription with the caller's data.
        WestPrescrEditActivity_online.launch(main, "13900000178", "{\"user_name\":\"王参保\",\"user_certno\":\"110101199003030033\",\"user_from\":\"2\"}");
        WestPrescrEditActivity_online form = AppRun.follow(main);
        assertEquals("王参保  男", form.nameSexText.getText().toString());
        // The diagnosis result is typed here; the picked disease is added apart from it.
        AppRun.type(form, R.id.diag_result_input, "慢性胃炎");
        AppRun.click(form.addDiagButton);
        com.valsano.zhyb_android.ui.catalogue.activity.DiseCataActivity diagnoses = AppRun.follow(form);
        AppRun.waitFor(() -> AppRun.withText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎") != null);
        AppRun.clickText(diagnoses.getWindow().getDecorView(), "病种名称:胃炎");
        AppRun.returnResult(form, diagnoses);
        AppRun.click(form.submitButton);
        assertEquals("请选择药品", ShadowToast.getTextOfLatestToast());
        // Two drugs, row 0 then row 1, from fresh pickers, as in the western prescription test.
        for (int i = 0; i < 2; i++) {
            AppRun.click(form.addDrugButton);
            com.valsano.zhyb_android.ui.catalogue.activity.SelectWestCataManageActivity2 drugs = AppRun.follow(form);
            rows(drugs);
            AppRun.clickItem(drugs.recyclerView, i);
            AppRun.returnResult(form, drugs);
        }
        AppRun.click(form.submitButton);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        // This form opens its signature pad on submit, so sign is called without tapping a sign
        // button.
        sign();
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(form.submitButton);
        AppRun.waitFor(() -> AppRun.opened(form));
        com.valsano.zhyb_android.ui.home.activity.WestPrescrPreviewActivity_online preview = AppRun.follow(form);
        assertEquals("诊断结果:慢性胃炎", preview.diagText.getText().toString());
        secondRowUnderFirst(preview.drugContainer);
        // A drug row shows no price lines, which only the pay screen fills.
        assertTrue(!preview.drugContainer.getChildAt(0).findViewById(R.id.tv_drug_name).isShown());
        AppRun.click(preview.secondButton);
        AppRun.waitFor(preview::isFinishing);
        assertTrue(form.isFinishing());
        // The patient is told over IM that the prescription is written.
        assertEquals("{\"type\":\"1\",\"status\":\"2\"}", ImMessages.sent.get("13900000178"));
    }

    /** On a call about an order that waits for a prescription, the doctor writes it for the order's drugs. */
    @Test
    @Config(shadows = ImMessages.class)
    public void doctorPrescribesAnOrdersDrugsOnAVideoCall() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // The order number and the buyer's phone start the form, which loads the order's drugs.
        com.valsano.zhyb_android.ui.home.activity.WestPrescrEditActivity.start(main, "SO2024060105", "13900000177");
        com.valsano.zhyb_android.ui.home.activity.WestPrescrEditActivity form = AppRun.follow(main);
        AppRun.waitFor(() -> AppRun.withText(form.drugContainer, "奥美拉唑肠溶胶囊") != null);
        assertEquals("王参保  男", form.buyerInfoView.getText().toString());
        AppRun.click(form.submitButton);
        // With the drugs loaded, the signature is checked before the diagnosis.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        sign();
        AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(form.submitButton);
        // The diagnosis result is only checked after signing.
        assertEquals("请填写诊断结果", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.set_diagnosis, "慢性胃炎");
        AppRun.click(form.submitButton);
        com.valsano.zhyb_android.ui.home.activity.WestPrescrPreviewActivity preview = AppRun.follow(form);
        // The patient line on the preview joins name, sex and the form's age with spaced bars.
        assertEquals("王参保  |  男  |  " + form.ageView.getText(), ((android.widget.TextView) preview.findViewById(R.id.tv_patient_info)).getText().toString());
        AppRun.click(preview, R.id.stv_confirmed);
        AppRun.waitFor(preview::isFinishing);
        assertTrue(form.isFinishing());
        assertEquals("{\"type\":\"1\",\"status\":\"2\"}", ImMessages.sent.get("13900000177"));
        // The order's IsPrescription is "2" after sending, and the buyer got the IM message.
        assertEquals("2", AppRun.backendCall("/api/imVideo/orderDetail", "{\"OrderNo\":\"SO2024060105\"}").getJSONObject("data").getString("IsPrescription"));
    }

    /** On the call, the patient's card leads to the inspection report uploaded with the consultation order and to the health record. */
    @Test
    public void patientCardOnAVideoCallOpensTheInspectionReportAndHealthRecord() {
        MainActivity main = login(true, "D110101000002", "doctor123");
        // The card pop-up takes the caller's JSON with the order number, which points at the
        // uploaded report.
        new com.tencent.qcloud.tuikit.tuicallkit.pop.PatientInfoPop(main,
                "{\"user_name\":\"王参保\",\"user_certno\":\"110101199003030033\",\"user_from\":\"2\",\"orderNo\":\"SP2024060101\"}").showPopupWindow();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The pop-up is the top window; inPop searches it by id, as its root does not look into
        // the content.
        View card = AppRun.topWindow();
        AppRun.click(inPop(card, R.id.tv_look_inspection_report));
        com.valsano.zhyb_android.ui.home.activity.LookInspectionReportActivity report = AppRun.follow(main);
        // rows gives the report screen's data, the image addresses in order, and compares it with
        // the expected list.
        assertEquals(java.util.Arrays.asList("https://api.service.example/upload/report1.png", "https://api.service.example/upload/report2.png"), rows(report));
        // And to the patient's health record.
        AppRun.click(inPop(card, R.id.tv_patient_detail));
        com.valsano.zhyb_android.ui.home.activity.MyHealthRecordActivity_doctor record = AppRun.follow(main);
        // The health record shows the past history once loaded.
        AppRun.waitFor(() -> "高血压".contentEquals(((android.widget.TextView) record.findViewById(R.id.tv_past_history)).getText()));
    }

    /** Signs on the signature pad that has opened, and confirms. */
    static void sign() {
        // Idles so the signature pad pop-up has opened before its window is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View pop = AppRun.topWindow();
        View pad = inPop(pop, R.id.hand_write_view);
        // ACTION_DOWN is 0, ACTION_MOVE 2, ACTION_UP 1, so the stroke goes (10,10), (50,30),
        // (30,20): a line the pad records.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 10 + 20 * action, 10 + 10 * action, 0));
        }
        // stv_transfer confirms the signature; callers then wait for the upload or sign status.
        AppRun.click(inPop(pop, R.id.stv_transfer));
    }

    /** The view with the id in a pop-up's window (whose root doesn't look into its content). */
    static View inPop(View view, int id) {
        // Searches depth-first: each child is searched before the next, and the first match is
        // returned. The loop stops at once when this view has the id or is not a ViewGroup.
        for (int i = 0; view.getId() != id && view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = inPop(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        // Null when neither this view nor any view under it has the id.
        return view.getId() == id ? view : null;
    }

    /** A drug the institution has not mapped yet opens the platform's entry to map it; an unknown code says so. */
    @Test
    public void scannedCodeOutsideTheInstitutionsCatalogue() {
        MainActivity main = login("admin", "admin123");
        // A drug code the institution has not mapped opens the platform's catalogue entry,
        // carrying the code in its extra.
        Activity platform = scan(main, "XJ01CAA040A001010100001");
        assertTrue(platform instanceof com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity);
        assertEquals("XJ01CAA040A001010100001", ((com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel.DataBean)
                platform.getIntent().getParcelableExtra("resultObjBean")).getMed_list_codg());
        // An unknown code opens nothing, so scan returns null, and the toast says the catalogue
        // lacks the drug.
        assertEquals(null, scan(main, "6900000000000"));
        assertEquals("目录中没有该药品", ShadowToast.getTextOfLatestToast());
    }

    /** The admin account neither prescribes nor settles: the doctor's entries refuse it. */
    @Test
    public void adminIsSentToADoctorsAccountForPrescribingAndSettling() {
        MainActivity main = login("admin", "admin123");
        // The three doctor entries on the admin's home each refuse with the same toast and open no
        // screen.
        for (View entry : new View[]{home(main).doctorIcon, home(main).outpatRegIcon, home(main).settleRecordIcon}) {
            // Reset each round, so a toast from the previous entry cannot pass the next check.
            ShadowToast.reset();
            AppRun.click(entry);
            assertEquals("请登录医师账户，进行该业务操作", ShadowToast.getTextOfLatestToast());
            assertTrue(!AppRun.opened(main));
        }
    }
}
