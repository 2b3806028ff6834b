/*
 * Drives the insured side of the app under Robolectric against the backend started once for the
 * class: login, registration, settings, family accounts, health record, institution search, news,
 * real-name and fingerprint checks, the enterprise-fund password, scan payment, prescriptions,
 * special-drug filing and video consultation. Static helpers build on each other: openHome starts
 * from the welcome screen, loggedIn logs in through the home, and mineEntry, enterprisePassword,
 * prescriptions, specialDrugForm, filing and consultationPayment all start from that logged-in
 * home. Each step is followed to its screen with AppRun.follow on the activity that started it.
 * The before and after methods reset shared static state and let late answers land. DeviceKeyStore
 * and FingerSensor stand in for the device key store and biometric prompt in the fingerprint test.
 */
package com.valsano.zhyb_android.ui.insured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.adapter.QueryComFunctAdapter;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.model.NotifyModel;
import com.valsano.zhyb_android.ui.insured.activity.AddFamilyAccountActivity;
import com.valsano.zhyb_android.ui.insured.activity.FamilyAccountActivity;
import com.valsano.zhyb_android.ui.insured.activity.EnterprisePwdActivity;
import com.valsano.zhyb_android.ui.insured.activity.FingerprintloginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredScanPayResultActivity;
import com.valsano.zhyb_android.ui.insured.activity.FixmedinsListActivity;
import com.valsano.zhyb_android.ui.insured.activity.OnlineConsultDoctorDetailActivity;
import com.valsano.zhyb_android.ui.insured.activity.OnlineConsultDoctorListActivity;
import com.valsano.zhyb_android.ui.insured.activity.OnlineConsultPayActivity;
import com.valsano.zhyb_android.ui.insured.activity.UploadInspectionReportActivity;
import com.valsano.zhyb_android.ui.insured.activity.HandleNoticeActivity;
import com.valsano.zhyb_android.ui.insured.activity.LookPrescrListActivity_user;
import com.valsano.zhyb_android.ui.insured.activity.SpecialDrugHandleActivity;
import com.valsano.zhyb_android.ui.insured.activity.SpecialDrugListActivity;
import com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegActivity;
import com.valsano.zhyb_android.ui.insured.activity.PrescDetailActivity_user;
import com.valsano.zhyb_android.ui.insured.activity.ResetEnterprisePwdActivity;
import com.valsano.zhyb_android.ui.insured.activity.ScanPayActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.insured.activity.SetEnterprisePwdActivity;
import com.valsano.zhyb_android.ui.insured.activity.InputSmrzBaseDataActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredPersonalActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredQuickLoginActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredFindPwdActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredRegistActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredSettingActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredUpdatePhoneActivity;
import com.valsano.zhyb_android.ui.insured.activity.MechanisQueryActitiy;
import com.valsano.zhyb_android.ui.insured.activity.MyHealthRecordActivity;
import com.valsano.zhyb_android.ui.insured.fragment.MechanisMedicalQueryFragment;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredUpdatePwdActivity;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredMineFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredNewsFragment;
import com.valsano.zhyb_android.ui.insured.model.FamilyAccountModel;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;

/** The insured app, from the home a user with no session starts on. */
@RunWith(RobolectricTestRunner.class)
public class InsuredJobsTest {

    @BeforeClass
    public static void backend() {
        // The backend's data outlives each test, so tests that change a person use their own phone
        // number (for example 13900000009 or 13900000178) and leave the seeded 13900000000 alone.
        AppRun.backend();
    }

    /**
     * Each test starts with no insured session (the local database outlives a test), and the click
     * throttle keeps its last time between tests while each test's clock starts again.
     */
    @Before
    public void startAfresh() throws ReflectiveOperationException {
        // Drops the stored insured session, so openHome always lands on the home of a user who is
        // not logged in.
        InsuredUserStore.clearData(false);
        // Removes any fingerprint login record a fingerprint test left behind.
        KeyValueStore.remove("finger_login_key");
        // The verification result defaults to cancelled; tests that need a passed face check set
        // "9000" themselves.
        com.alipay.mobile.android.verify.sdk.MPVerifyService.setResultStatus(com.alipay.mobile.android.verify.sdk.MPVerifyService.STATUS_CANCELLED);
        // lastClickTime is static, so it is written with a null target; at 0, the first click of a
        // test is never taken for a repeat of the last click of the test before.
        java.lang.reflect.Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** Answers still on their way land, and lay their screens out, while the app is there (not in the next test's start). */
    @org.junit.After
    public void settle() throws InterruptedException {
        // Two rounds of one second of main-looper time plus 200 ms of real time, so an answer
        // whose thread finishes only after the first round still gets handled.
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(200);
        }
    }

    /** The app's start with the privacy terms agreed earlier: with no session it opens the insured home. */
    static InsuredMainActivity openHome() {
        // With the agreement flag stored the welcome screen shows no agreement dialog and goes
        // straight on.
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // Either the welcome activity or the application may start the next screen, so a start
        // recorded on either ends the wait.
        AppRun.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppRun.follow(welcome);
    }

    /**
     * Looks only at fragments added to the activity's own manager, not at nested ones, and returns
     * the first of the type. With none it throws an AssertionError naming the type instead of
     * returning null.
     */
    static <T extends Fragment> T fragmentOf(FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Logs the seeded insured person in through the home's login area and the login screen. */
    static InsuredMainActivity loggedIn() {
        return loggedIn("13900000000");
    }

    /**
     * Every seeded insured phone logs in with the password insured123.
     */
    static InsuredMainActivity loggedIn(String phone) {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.type(login, R.id.et_input_account, phone);
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        // Checking the agreement box directly keeps the agreement dialog (shown when it is
        // unchecked) from stopping the login.
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login, R.id.btn_login);
        try {
            // Waits for the login screen to close, which happens only when the login succeeds.
            AppRun.waitFor(login::isFinishing);
        } catch (AssertionError e) {
            // A failed wait is rethrown with the latest toast, so the server's refusal shows in
            // the test report.
            throw new AssertionError("login stayed open: " + ShadowToast.getTextOfLatestToast(), e);
        }
        return main;
    }

    @Test
    public void homeShowsTheMenusAndSendsALoginTapToTheInsuredLogin() {
        InsuredMainActivity main = openHome();
        InsuredHomeFragment home = fragmentOf(main, InsuredHomeFragment.class);
        // Without a session the login area reads 登录.
        assertEquals("登录", home.loginText.getText().toString());
        // The first item of the first function grid.
        assertEquals("城乡居民医保缴费", ((QueryComFunctAdapter) home.firstFunctionList.getAdapter()).getItem(0).getText());

        AppRun.click(home.loginLayout);
        // A tap without a session shows a toast and opens the insured login.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(InsuredLoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 tells a missing backPager extra apart from the 0 that is sent.
        assertEquals(0, login.getIntExtra("backPager", -1));
    }

    @Test
    public void passwordLoginStoresTheSessionAndTheHomeShowsIt() {
        InsuredMainActivity main = loggedIn();
        assertTrue(InsuredUserStore.isLoggedIn());
        assertEquals("13900000000", InsuredUserStore.getPhone());
        // The home updates the login text only after the login answer is handled, so the test
        // waits for it to change rather than reading it once.
        AppRun.waitFor(() -> !"登录".contentEquals(fragmentOf(main, InsuredHomeFragment.class).loginText.getText()));
    }

    @Test
    public void insuredLoginChecksAccountPasswordAgreementAndTheStandInsAnswer() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        // With both fields empty the account is checked first.
        AppRun.click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.et_input_account, "13900000000");
        AppRun.click(login, R.id.btn_login);
        // Then the password, once the account is filled.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.et_input_pwd, "insured123");
        AppRun.click(login, R.id.btn_login);
        // With the agreement box unchecked the login shows a dialog; agreeing there checks the
        // box.
        AppRun.clickText(AppRun.topWindow(), "同意并授权");
        assertTrue(login.agreeCheckBox.isChecked());

        // A phone the backend doesn't know, with the same password, is refused with the server's
        // error and leaves no session.
        AppRun.type(login, R.id.et_input_account, "13911111111");
        AppRun.click(login, R.id.btn_login);
        AppRun.waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!InsuredUserStore.isLoggedIn());
    }

    /** The bottom tab of the given title, clicked as a user would. */
    static void tab(InsuredMainActivity main, String title) {
        // Searches for the title only below the view of this raw id, so the same words elsewhere
        // on the screen are not clicked.
        AppRun.clickText(main.findViewById(2131230900), title);
    }

    /** Opens an entry of the "mine" tab's menu. */
    static <T extends Activity> T mineEntry(InsuredMainActivity main, String title) {
        tab(main, "我的");
        // Searches only the mine fragment's view for the entry title.
        AppRun.clickText(fragmentOf(main, InsuredMineFragment.class).getView(), title);
        return AppRun.follow(main);
    }

    /** Taps the home grid's function of the given title, as the grid's item click does. */
    static void homeFunction(InsuredHomeFragment home, String title) {
        // The four grids are searched in order, and the first item whose text matches is tapped.
        for (QueryComFunctAdapter grid : new QueryComFunctAdapter[]{home.firstFunctionAdapter, home.secondFunctionAdapter,
                home.thirdFunctionAdapter, home.fourthFunctionAdapter}) {
            for (int i = 0; i < grid.getData().size(); i++) {
                if (title.equals(grid.getItem(i).getText())) {
                    // Passes a null view, so this works only while the listener reads nothing from
                    // the view.
                    home.functionItemClickListener.onItemClick(grid, null, i);
                    return;
                }
            }
        }
        // A title in none of the grids fails the test by name.
        throw new AssertionError("no function " + title);
    }

    static void waitForToast(String text) {
        // String.valueOf turns "no toast yet" (null) into "null", so the comparison never throws
        // while waiting.
        AppRun.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Registration and recovery: the code goes out, and the password rule's pattern is blank in the tree, so it turns every password down. */
    @Test
    public void registrationAndPasswordRecoverySendTheCodeAndApplyThePasswordRule() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        // Registration opens from the login screen, which stays open underneath.
        AppRun.click(login, R.id.tv_register);
        InsuredRegistActivity regist = AppRun.follow(login);
        assertEquals("注册 请输入手机号码", regist.registerButton.getText() + " " + regist.phoneEdit.getHint());
        regist.phoneEdit.setText("13912345678");
        AppRun.clickText(regist.getWindow().getDecorView(), "获取验证码");
        // The code is sent through the backend, so its toast is awaited, not read at once.
        waitForToast("验证码已发送");
        // After a send the send button is disabled.
        assertTrue(!regist.sendCodeText.isEnabled());
        regist.codeEdit.setText("123456");
        regist.passwordEdit.setText("abc12345");
        regist.confirmPasswordEdit.setText("abc12345");
        regist.agreeCheckBox.setChecked(true);
        AppRun.click(regist.registerButton);
        // The rule is applied only after code, passwords and agreement are all filled in, which is
        // why everything is set first.
        assertEquals("密码由8~16位字母和数字组成!", ShadowToast.getTextOfLatestToast());
        // A refused password keeps the form open.
        assertTrue(!regist.isFinishing());

        // The login screen still open below registration opens password recovery.
        AppRun.click(login, R.id.tv_findpwd);
        InsuredFindPwdActivity find = AppRun.follow(login);
        find.phoneEdit.setText("13900000000");
        find.codeEdit.setText("123456");
        find.passwordEdit.setText("xyz12345");
        find.confirmPasswordEdit.setText("xyz12345");
        AppRun.click(find.submitButton);
        // Recovery applies the same password rule and message as registration.
        assertEquals("密码由8~16位字母和数字组成!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationChecksThePhoneAndTheCodeBeforeThePassword() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        AppRun.click(login, R.id.tv_register);
        InsuredRegistActivity regist = AppRun.follow(login);
        // A seven-digit number is refused both when a code is asked for and when registering.
        regist.phoneEdit.setText("1390000");
        AppRun.click(regist.sendCodeText);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        AppRun.click(regist.registerButton);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        // With a valid phone, the missing code is reported before any password check.
        regist.phoneEdit.setText("13900000000");
        AppRun.click(regist.registerButton);
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsChangeThePhone() {
        // Uses its own phone, because this test changes the number and a shared one would break
        // other tests' logins.
        InsuredSettingActivity settings = mineEntry(loggedIn("13900000009"), "设置");
        AppRun.click(settings, R.id.layout_phone);
        InsuredUpdatePhoneActivity update = AppRun.follow(settings);
        update.etPhone.setText("13900000019");
        AppRun.click(update.btnSubmit);
        // Submitting with no code is refused before anything is sent.
        assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
        AppRun.click(update.tvSendCode);
        waitForToast("验证码已发送");
        // Reads the code the backend logged for the new number.
        String code = sentCode("13900000019");
        // A wrong code that is always different from the sent one: if 000000 was sent, 111111 is
        // typed, otherwise 000000.
        update.etCode.setText("000000".equals(code) ? "111111" : "000000");
        AppRun.click(update.btnSubmit);
        waitForToast("验证码错误");
        update.etCode.setText(code);
        AppRun.click(update.btnSubmit);
        waitForToast("手机号修改成功");
        // A successful change also updates the stored session's phone.
        assertEquals("13900000019", InsuredUserStore.getPhone());
        // The settings row shows the first three and last four digits, so 13900000019 becomes
        // 139****0019.
        assertEquals("139****0019", settings.tvPhone.getText().toString());

        AppRun.click(settings, R.id.layout_password);
        InsuredUpdatePwdActivity password = AppRun.follow(settings);
        AppRun.click(password.tvSubmit);
        // With everything empty the old password is asked for first.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        password.etOldPwd.setText("insured123");
        password.etNewPwd.setText("new12345");
        AppRun.click(password.tvSubmit);
        // new12345 is refused by the password rule.
        assertEquals("密码由8~16位字母和数字组成!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsCodeLoginTakesOnlyTheCodeSentToThePhone() {
        InsuredMainActivity main = openHome();
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).loginLayout);
        InsuredLoginActivity login = AppRun.follow(main);
        // In code login the same et_input_pwd field takes the code.
        AppRun.clickText(login.tabLayout, "验证码登录");
        AppRun.type(login, R.id.et_input_account, "13900000000");
        login.agreeCheckBox.setChecked(true);
        AppRun.click(login.sendCodeButton);
        waitForToast("验证码已发送");
        // Read from the backend's log of codes sent to the phone.
        String code = sentCode("13900000000");
        // The same always-wrong code as in the phone change test.
        AppRun.type(login, R.id.et_input_pwd, "000000".equals(code) ? "111111" : "000000");
        AppRun.click(login, R.id.btn_login);
        waitForToast("验证码错误");
        AppRun.type(login, R.id.et_input_pwd, code);
        AppRun.click(login, R.id.btn_login);
        // The screen closes only on a correct code.
        AppRun.waitFor(login::isFinishing);
        assertEquals("13900000000", InsuredUserStore.getPhone());
    }

    /** Another person's family accounts (the seeded 王小明 is 13900000000's) are not listed to this one. */
    @Test
    public void familyAccountsAreListedToTheirOwnerOnly() {
        // 13900000084 has no family accounts of its own at the start, so the list shows only the
        // one added here.
        FamilyAccountActivity family = mineEntry(loggedIn("13900000084"), "亲情账户");
        AppRun.click(family, R.id.addLayout);
        // The intent is kept before it is followed, so the add screen's result can be delivered to
        // the list by hand.
        Intent addIntent = shadowOf(family).peekNextStartedActivity();
        AddFamilyAccountActivity add = AppRun.follow(family);
        add.nameEdit.setText("孙小花");
        add.idCardEdit.setText("110101201303030033");
        add.phoneEdit.setText("13900000003");
        AppRun.click(add.relationText);
        // The relation is chosen from the list the relation field opens.
        AppRun.choose("女儿");
        AppRun.click(add.submitView);
        AppRun.waitFor(add::isFinishing);
        // Delivers the add screen's result code, which makes the list load again.
        shadowOf(family).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        AppRun.waitFor(() -> !family.adapter.getData().isEmpty());
        assertEquals(1, family.adapter.getData().size());
        assertEquals("孙小花", ((FamilyAccountModel.DataBean) family.adapter.getItem(0)).getFullName());
    }

    @Test
    public void familyAccountsListAndAdd() {
        FamilyAccountActivity family = mineEntry(loggedIn(), "亲情账户");
        // The seeded person already has 王小明 as the first family account.
        AppRun.waitFor(() -> !family.adapter.getData().isEmpty());
        assertEquals("王小明", ((FamilyAccountModel.DataBean) family.adapter.getItem(0)).getFullName());
        // Kept so the later wait can check for exactly one more row.
        int before = family.adapter.getData().size();
        // Each row is as tall as its content, not the whole list.
        family.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        // Measured and laid out at 1080 by 1920 pixels, so the rows get real heights.
        family.recyclerView.layout(0, 0, 1080, 1920);
        // The first row must be less than half the list's height, 960 pixels.
        assertTrue(family.recyclerView.getChildAt(0).getHeight() < 1920 / 2);

        AppRun.clickText(family.getWindow().getDecorView(), "添加亲情账户");
        Intent addIntent = shadowOf(family).peekNextStartedActivity();
        AddFamilyAccountActivity add = AppRun.follow(family);
        AppRun.click(add.submitView);
        // The name is checked first.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        add.nameEdit.setText("王小红");
        add.idCardEdit.setText("110101201202020022");
        add.phoneEdit.setText("13900000002");
        AppRun.click(add.submitView);
        // With name, ID and phone filled, the missing relation is reported.
        assertEquals("请选择与您的关系", ShadowToast.getTextOfLatestToast());
        AppRun.click(add.relationText);
        AppRun.choose("女儿");
        AppRun.click(add.submitView);
        AppRun.waitFor(add::isFinishing);
        shadowOf(family).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        // The list reloads after the result and grows by exactly one.
        AppRun.waitFor(() -> family.adapter.getData().size() == before + 1);
    }

    @Test
    public void healthRecordShowsAndSavesTheHistory() {
        MyHealthRecordActivity record = mineEntry(loggedIn(), "健康档案");
        // The record is loaded from the backend, so the name is awaited.
        AppRun.waitFor(() -> "王参保".contentEquals(record.nameText.getText()));
        // The seeded record's past history; the allergy field shows 无 when empty.
        assertEquals("高血压", record.pastHistoryText.getText().toString());
        assertEquals("无", record.allergyText.getText().toString());

        AppRun.clickText(record.getWindow().getDecorView(), "过敏史");
        // The pop-up opens on the item's value (无 as empty), under the item's name.
        assertEquals("", record.historyPop.inputEdit.getText().toString());
        record.historyPop.inputEdit.setText("青霉素");
        // Confirms the pop-up through the view of this raw id in its content.
        AppRun.click(record.historyPop.getContentView().findViewById(2131233468));
        // The saved value comes back to the record screen.
        AppRun.waitFor(() -> "青霉素".contentEquals(record.allergyText.getText()));
    }

    /** A person with no record yet gets one made from the account, which keeps what is saved. */
    @Test
    public void healthRecordIsMadeForAnInsuredPersonWithoutOne() {
        InsuredMainActivity main = loggedIn("13900000084");
        MyHealthRecordActivity record = mineEntry(main, "健康档案");
        // The name of the record made for this person comes from the account.
        AppRun.waitFor(() -> "孙特药".contentEquals(record.nameText.getText()));
        // A new record shows 无 for an empty past history.
        assertEquals("无", record.pastHistoryText.getText().toString());
        AppRun.clickText(record.getWindow().getDecorView(), "手术史");
        record.historyPop.inputEdit.setText("阑尾切除");
        AppRun.click(record.historyPop.getContentView().findViewById(2131233468));
        AppRun.waitFor(() -> "阑尾切除".contentEquals(record.surgicalHistoryText.getText()));

        // Closing and reopening loads the record from the backend again, so the surgical history
        // must have been saved there.
        record.finish();
        MyHealthRecordActivity again = mineEntry(main, "健康档案");
        AppRun.waitFor(() -> "阑尾切除".contentEquals(again.surgicalHistoryText.getText()));
    }

    @Test
    public void findInstitutionsNearTheDevicesPosition() {
        // The device's location service, whose shadow gets the fix below.
        android.location.LocationManager device = (android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The permission and an enabled GPS provider are set before the home opens, so the query
        // screen gets a position when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(device).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is 39.9 N, 116.4 E.
        shadowOf(device).simulateLocation(fix);

        InsuredMainActivity main = openHome();
        homeFunction(fragmentOf(main, InsuredHomeFragment.class), "定点医药机构查询");
        MechanisQueryActitiy query = AppRun.follow(main);
        MechanisMedicalQueryFragment medical = fragmentOf(query, MechanisMedicalQueryFragment.class);
        // The adapter may still be null while the fragment is being made, so both are checked.
        AppRun.waitFor(() -> medical.adapter != null && !medical.adapter.getData().isEmpty());
        boolean listed = false;
        for (Object row : medical.adapter.getData()) {
            // Any row with the seeded hospital's name sets the flag; none leaves it false.
            listed |= "示例第一人民医院".equals(((MechanisQueryModel.DataBean) row).getFixmedins_name());
        }
        assertTrue(listed);
        // The count text matches the number of rows loaded.
        assertEquals(String.valueOf(medical.adapter.getData().size()), medical.countText.getText().toString());
        // The pager takes the screen below the tabs, not a fixed strip.
        AppRun.waitFor(() -> query.viewPager.getHeight() > 200 * query.getResources().getDisplayMetrics().density);
        // The review state (getAPPAudit) is answered, and the rows show their phone.
        assertTrue(!"记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Rows get real sizes and views only once the list is measured and laid out, before their
        // texts are read.
        medical.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        medical.recyclerView.layout(0, 0, 1080, 1920);
        // The phone label is joined to the number with a colon and two spaces.
        assertTrue(AppRun.texts(medical.recyclerView).contains("联系电话:  010-10000001"));
        // 导航 opens the map's route from the device's position to the institution.
        AppRun.click(medical.recyclerView.getChildAt(0).findViewById(R.id.tv_navigation));
        android.content.Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route starts at the position the fragment holds; the failure message shows the full
        // link.
        assertTrue(route.getDataString(), route.getDataString().contains("origin=" + medical.latitude + "," + medical.longitude));
    }

    @Test
    public void newsListOpensTheNoticeScreen() {
        InsuredMainActivity main = openHome();
        InsuredNewsFragment news = fragmentOf(main, InsuredNewsFragment.class);
        // Waits for the news list's first answer.
        AppRun.waitFor(() -> news.adapter.getData().size() > 0);
        int position = 0;
        // Finds the row of this title; the detail opened from it is expected to carry id "601".
        while (!"城乡居民医保开始缴费".equals(((NotifyModel.DataBean) news.adapter.getItem(position)).getTitle())) {
            position++;
        }
        // The news page is reached by swiping the pager (its tab opens the institution login).
        ((androidx.viewpager.widget.ViewPager) main.findViewById(2131233598)).setCurrentItem(2);
        // Lets the page change settle before the row is clicked.
        ShadowLooper.idleMainLooper();
        // Clears AppRun's record of opened screens before the row is clicked.
        AppRun.forgetOpened();
        AppRun.clickItem(news.recyclerView, position);
        NewsDetailActivity detail = AppRun.follow(main);
        // The detail is opened with the notice's id as a string extra.
        assertEquals("601", detail.getIntent().getStringExtra("id"));
        // The title is loaded by that id, so it is awaited.
        AppRun.waitFor(() -> "城乡居民医保开始缴费".contentEquals(detail.titleView.getText()));
    }

    /** A doctor who switched to the insured side goes back through the tab; the single-login check lets the session through. */
    @Test
    public void doctorSwitchesBackToTheInstitutionSide() {
        loggedIn(); // the insured person's own session is kept on the phone
        app.auth.ActivityStack.getInstance().finishAllActivity(); // a new run of the app: no screen of an earlier test is open
        // The institution login then opens that side's main screen.
        com.valsano.zhyb_android.ui.home.activity.MainActivity admin = AppRun.login("admin", "admin123");
        AppRun.forgetOpened();
        // 参保人端: the stored insured session passes the single-login check.
        AppRun.click(admin, 2131231271);
        // Waits until the admin screen has started another.
        AppRun.waitFor(() -> AppRun.opened(admin));
        // The single-login check must not answer that the record is missing.
        assertTrue(!"记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        InsuredMainActivity main = AppRun.follow(admin);
        // With the admin session stored, this tab closes the insured main and opens the
        // institution main instead of its login.
        tab(main, "医药机构登录");
        AppRun.waitFor(main::isFinishing);
        assertEquals(com.valsano.zhyb_android.ui.home.activity.MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The way back must pass the same check.
        assertTrue(!"记录不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void institutionTabWithNoSessionOpensTheInstitutionLogin() {
        InsuredMainActivity main = openHome();
        tab(main, "医药机构登录");
        AppRun.waitFor(main::isFinishing);
        // With no institution session the tab opens the institution login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the mine tab's personal info to the real-name form of a person (of the phone) not yet verified. */
    static InputSmrzBaseDataActivity realNameForm(String phone, InsuredPersonalActivity[] personal) {
        // Each phone passed here belongs to a person not yet verified, so the status reads 未认证.
        InsuredMainActivity main = loggedIn(phone);
        tab(main, "我的");
        AppRun.click(fragmentOf(main, InsuredMineFragment.class).personalInfoLayout);
        // Handed back through the array, so callers can check the personal screen once the form
        // closes.
        personal[0] = AppRun.follow(main);
        assertEquals("未认证", personal[0].authStatusText.getText().toString());
        // The phone-state permission is granted before the form opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppRun.click(personal[0].authEntryLayout);
        InputSmrzBaseDataActivity form = AppRun.follow(personal[0]);
        form.nameEdit.setText("张实名");
        // An 18-digit ID number that passes the form's check.
        form.idNumberEdit.setText("110101199007070077");
        return form;
    }

    @Test
    public void realNameVerificationPassesTheFaceCheckAndMarksThePersonVerified() {
        InsuredPersonalActivity[] personal = new InsuredPersonalActivity[1];
        InputSmrzBaseDataActivity form = realNameForm("13900000076", personal);
        // The face check answers 9000 here, which the form takes as passed.
        com.alipay.mobile.android.verify.sdk.MPVerifyService.setResultStatus("9000");
        AppRun.click(form.submitButton);
        AppRun.waitFor(form::isFinishing);
        // A passed check stores the face flag "1" and the ID number in the session.
        assertEquals("1", InsuredUserStore.getIsFace());
        assertEquals("110101199007070077", InsuredUserStore.getIdCardNo());
        // The personal screen still open below the form shows the new status.
        assertEquals("已认证", personal[0].authStatusText.getText().toString());
    }

    @Test
    public void realNameVerificationChecksTheIdNumberAndStopsWhenTheFaceCheckIsLeft() {
        InputSmrzBaseDataActivity form = realNameForm("13900000176", new InsuredPersonalActivity[1]);
        // A 16-digit number is refused with the 15-or-18-digit message.
        form.idNumberEdit.setText("1101011990070700");
        AppRun.click(form.submitButton);
        assertEquals("身份证号码为15位或者18位", ShadowToast.getTextOfLatestToast());
        form.idNumberEdit.setText("110101199007070077");
        AppRun.click(form.submitButton);
        // The face check left at the cancelled status set before each test gives this toast.
        waitForToast("用户取消了业务流程，主动退出");
        // A cancelled check leaves the face flag at "0" and the form open.
        assertEquals("0", InsuredUserStore.getIsFace());
        assertTrue(!form.isFinishing());
    }

    /** The enterprise-fund password screen of the settings, for the person of the phone. */
    static EnterprisePwdActivity enterprisePassword(String phone) {
        // Phones 13900000078 and 13900000178 are used only by the fund password tests.
        InsuredSettingActivity settings = mineEntry(loggedIn(phone), "设置");
        AppRun.click(settings, R.id.layout_payPassword);
        return AppRun.follow(settings);
    }

    /** Fills the person's ID number, name and phone and has the code sent; returns the code the phone got. */
    /** The last code the stand-in sent to the phone, as its owner reads it there. */
    static String sentCode(String phone) {
        // The backend's list of codes sent to the phone, oldest first, so the last is the newest.
        com.alibaba.fastjson.JSONArray sent = AppRun.backendCall("/api/sms/smslist", "{\"phone\":\"" + phone + "\"}").getJSONArray("data");
        // An empty list makes the index -1, and the read throws.
        return sent.getJSONObject(sent.size() - 1).getString("code");
    }

    /**
     * Also takes the change and reset screens, which are passed in as SetEnterprisePwdActivity.
     */
    static String fillAndSendCode(SetEnterprisePwdActivity form, String phone) {
        form.idCardInput.setText("110101199008080088");
        form.nameInput.setText("赵基金");
        form.phoneInput.setText(phone);
        // Clicks the view of this raw id on the form, then waits for the send toast.
        AppRun.click(form, 2131233484);
        waitForToast("验证码已发送");
        // The six-digit trade password 135790.
        form.passwordInput.setText("135790");
        form.confirmPasswordInput.setText("135790");
        return sentCode(phone);
    }

    @Test
    public void enterpriseFundPasswordIsSetWithTheCodeSentToThePhone() {
        EnterprisePwdActivity choice = enterprisePassword("13900000078");
        AppRun.click(choice, R.id.setLayout);
        SetEnterprisePwdActivity set = AppRun.follow(choice);
        String code = fillAndSendCode(set, "13900000078");
        // The same always-wrong code as in the phone change test.
        set.smsCodeInput.setText("000000".equals(code) ? "111111" : "000000");
        AppRun.click(set.submitButton);
        // This error appears as text in the top window, not as a toast.
        AppRun.waitFor(() -> AppRun.texts(AppRun.topWindow()).contains("验证码错误"));

        set.smsCodeInput.setText(code);
        AppRun.click(set.submitButton);
        // The screen closes once the correct code is accepted.
        AppRun.waitFor(set::isFinishing);
        assertEquals("企业基金交易密码设置成功！", ShadowToast.getTextOfLatestToast());
        // A set password marks the session with "1".
        assertEquals("1", InsuredUserStore.getIsSetPaymentPwd());
    }

    @Test
    public void enterpriseFundPasswordIsChangedWithTheOriginalAndTheCode() {
        EnterprisePwdActivity choice = enterprisePassword("13900000178");
        AppRun.click(choice, R.id.updateLayout);
        com.valsano.zhyb_android.ui.insured.activity.UpdateEnterprisePwdActivity update = AppRun.follow(choice);
        // The form's other fields and the code are filled the same way as for setting.
        String code = fillAndSendCode(update, "13900000178");
        update.smsCodeInput.setText(code);
        AppRun.click(update.submitButton);
        // With the code filled, the old password is asked for next.
        assertEquals("请输入旧密码!", ShadowToast.getTextOfLatestToast());
        // 135790 is taken as 13900000178's current password.
        update.oldPwdEdit.setText("135790");
        AppRun.click(update.submitButton);
        AppRun.waitFor(update::isFinishing);
        assertEquals("企业基金交易密码修改成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterpriseFundPasswordIsResetAfterTheFaceCheckOnly() {
        EnterprisePwdActivity choice = enterprisePassword("13900000178");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppRun.click(choice, R.id.resetLayout);
        ResetEnterprisePwdActivity reset = AppRun.follow(choice);
        reset.smsCodeInput.setText(fillAndSendCode(reset, "13900000178"));
        AppRun.click(reset.submitButton);
        // Lets queued work run, so a screen that was going to close has done so before the check.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Under the cancelled face check the reset does not go through.
        assertTrue(!reset.isFinishing());
        // After the passed check the same submit closes the screen.
        com.alipay.mobile.android.verify.sdk.MPVerifyService.setResultStatus("9000");
        AppRun.click(reset.submitButton);
        AppRun.waitFor(reset::isFinishing);
    }

    /** The home's scan button with the store's code held to the camera: the order's payment screen. */
    static ScanPayActivity scanOrder(InsuredMainActivity main, String orderNo) {
        // The camera permission is granted and the code the scan view will read is set before the
        // scan starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        com.huawei.hms.hmsscankit.RemoteView.setScanCode(orderNo);
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).scanLayout);
        HwScanActivity scan = AppRun.follow(main);
        // The scan screen closes on its own after reading the preset code.
        AppRun.waitFor(scan::isFinishing);
        // Hands the scan screen's result to the home, which then opens the payment screen.
        AppRun.returnResult(main, scan);
        ScanPayActivity pay = AppRun.follow(main);
        // The goods rows are added to the container of this raw id once the order is loaded, so
        // the screen is ready when it has children.
        AppRun.waitFor(() -> ((android.view.ViewGroup) pay.findViewById(2131231909)).getChildCount() > 0);
        return pay;
    }

    /** The view of the id in the window, also below a pop-up's own root (which findViewById doesn't enter). */
    static android.view.View inWindow(android.view.View root, int id) {
        // A view whose id matches is returned first; a leaf without the id gives null.
        if (root.getId() == id || !(root instanceof android.view.ViewGroup)) {
            return root.getId() == id ? root : null;
        }
        // Children are searched depth first in order, and the first match is returned.
        for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = inWindow(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A phone's size, its words measured as drawn: the second goods row, with its fund tag, and 实付款 show on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void scannedStoreOrderIsPaidFromTheEnterpriseFund() {
        ScanPayActivity pay = scanOrder(loggedIn("13900000178"), "SM2025010180001");
        // The count line of the view with this raw id.
        assertEquals("共3件商品", ((android.widget.TextView) pay.findViewById(2131233497)).getText().toString());
        android.view.View second = ((android.view.ViewGroup) pay.findViewById(2131231909)).getChildAt(1);
        // The second goods row carries the fund label.
        assertTrue(AppRun.withText(second, "企业基金").isShown());
        for (android.view.View shown : new android.view.View[]{second, AppRun.withText(pay.getWindow().getDecorView(), "实付款:")}) {
            android.graphics.Rect onScreen = new android.graphics.Rect();
            // A view counts as fully on the screen when its visible rectangle is as tall as the
            // view; a view cut off at the bottom fails.
            assertTrue(shown.getGlobalVisibleRect(onScreen) && onScreen.height() == shown.getHeight());
        }
        // Pay is the view of this raw id, and it opens the password pop-up.
        AppRun.click(pay, 2131233248);
        // Lets the pop-up come up before its field is looked for.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((android.widget.EditText) inWindow(AppRun.topWindow(), R.id.pwdEt)).setText("135790");
        // The payment screen closes once the password has been filled in.
        AppRun.waitFor(pay::isFinishing);
        InsuredScanPayResultActivity result = AppRun.follow(pay);
        // The result screen gets tag "4" and the amount paid as text, 36.00.
        assertEquals("4", result.getIntent().getStringExtra("tag"));
        assertEquals("36.00", result.getIntent().getStringExtra("msg"));
        // 查看交易明细 lists the payment.
        AppRun.click(result.backButton);
        com.valsano.zhyb_android.ui.zhyf_user.activity.TransactionDetailActivity details = AppRun.follow(result);
        // The detail list shows the goods of the payment with their counts.
        AppRun.waitFor(() -> AppRun.withText(details.recyclerView, "布洛芬缓释胶囊×2，维生素C片×1") != null);
    }

    @Test
    public void scanPayTurnsDownAFundShortOfTheAmount() {
        // The seeded order 80002 costs more than the fund holds.
        ScanPayActivity pay = scanOrder(loggedIn("13900000178"), "SM2025010180002");
        AppRun.click(pay, 2131233248);
        // The shortfall shows as text in the top window, and no result screen follows.
        assertTrue(AppRun.texts(AppRun.topWindow()).contains("企业基金余额不足,请更换其他支付方式！"));
    }

    /** The prescriptions of the person of the phone, from the mine tab, listed. */
    static LookPrescrListActivity_user prescriptions(String phone) {
        InsuredMainActivity main = loggedIn(phone);
        tab(main, "我的");
        InsuredMineFragment mine = fragmentOf(main, InsuredMineFragment.class);
        // The first item of the mine tab's second grid opens the prescriptions; the listener is
        // called directly with a null view.
        mine.secondAdapter.getOnItemClickListener().onItemClick(mine.secondAdapter, null, 0);
        LookPrescrListActivity_user list = AppRun.follow(main);
        // Waits for the list's first page.
        AppRun.waitFor(() -> !list.adapter.getData().isEmpty());
        return list;
    }

    /** Opens the detail of the listed prescription of the number. */
    static <T extends Activity> T prescription(LookPrescrListActivity_user list, String number) {
        int row = 0;
        // Finds the row of this number; the loop walks the rows from the top.
        while (!number.equals(((com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel.DataBean) list.adapter.getItem(row))
                .getElectronicPrescriptions().getElectronicPrescriptionNo())) {
            row++;
        }
        // Clicks the row, then its presc_msg view, which opens the detail; the row's holder must
        // exist, so the row has to be laid out.
        AppRun.clickItem(list.recyclerView, row);
        AppRun.click(list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.presc_msg));
        // The detail type depends on the prescription, so the caller's T picks the activity class.
        return AppRun.follow(list);
    }

    @Test
    public void myPrescriptionsListThePersonsOwnAndOpenTheDetail() {
        LookPrescrListActivity_user list = prescriptions("13900000000");
        // 13900000000 has exactly one prescription, so another person's are not listed.
        assertEquals(1, list.adapter.getData().size());
        PrescDetailActivity_user detail = prescription(list, "CF2025010300001");
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("处方编号:CF2025010300001"));
        // The detail shows the prescription's number and the patient's name.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("姓名:王参保"));
    }

    @Test
    public void prescriptionsAreSearchedByDrugName() {
        LookPrescrListActivity_user list = prescriptions("13900000000");
        // Its one row shows the load-more row, which asks for the next page; a search before that
        // page came back would be overwritten by it.
        AppRun.waitFor(() -> list.adapter.getLoadMoreViewCount() == 0);
        // No prescription of this person contains 布洛芬, so the list empties; 阿莫西林 matches one.
        AppRun.type(list, R.id.searchEdit, "布洛芬");
        AppRun.clickText(list.getWindow().getDecorView(), "搜索");
        AppRun.waitFor(() -> list.adapter.getData().isEmpty());
        AppRun.type(list, R.id.searchEdit, "阿莫西林");
        AppRun.clickText(list.getWindow().getDecorView(), "搜索");
        AppRun.waitFor(() -> list.adapter.getData().size() == 1);
    }

    /** The list's dates bound the prescriptions' day, however much of the time they give. */
    @Test
    public void prescriptionSearchKeepsTheDaysBetweenTheDates() {
        String person = "{\"mdtrt_cert_no\":\"110101199003030033\",";
        // A date with no time covers the whole day, so begin and end of 2025-01-03 find the one
        // prescription of that day.
        assertEquals(1, AppRun.backendCall("/api/electronicPrescription/userElectronicPrescriptionList",
                person + "\"begntime\":\"2025-01-03\",\"endtime\":\"2025-01-03\"}").getJSONArray("data").size());
        // A begin time of 10:00:01 on the same day excludes it, so a given time is applied as it
        // stands.
        assertEquals(0, AppRun.backendCall("/api/electronicPrescription/userElectronicPrescriptionList",
                person + "\"begntime\":\"2025-01-03 10:00:01\",\"endtime\":\"2025-02-01 00:00:00\"}").getJSONArray("data").size());
    }

    /** A video consultation's prescription (type 3) is loaded by its number; one of type 4 is the image of the consultation order's. */
    @Test
    public void consultationPrescriptionsOpenByNumberAndByOrder() {
        LookPrescrListActivity_user list = prescriptions("13900000084");
        // CF2025010700003 is of type 3 and opens PrescDetailActivity_user2, which loads the detail
        // by its number.
        com.valsano.zhyb_android.ui.insured.activity.PrescDetailActivity_user2 detail = prescription(list, "CF2025010700003");
        AppRun.waitFor(() -> AppRun.texts(detail.getWindow().getDecorView()).contains("处方编号:CF2025010700003"));
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains("姓名:孙特药"));

        com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2 image = prescription(list, "CF2025010700004");
        // The image is set when this tag on the view holds the image's address.
        AppRun.waitFor(() -> image.ivImageView.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2) != null);
        // The image address is built from the prescription number.
        assertEquals("https://insurance.example/upload/CF2025010700004.png", image.ivImageView.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2));
    }

    /** The special-drug filing form (outside the province) from the home's 特药备案 and the notice agreed. */
    static SpecialDrugRegActivity specialDrugForm() {
        InsuredMainActivity main = loggedIn();
        // Clears starts recorded on the home, so the following follow sees only the 特药备案 screen.
        shadowOf(main).clearNextStartedActivities();
        // Lets 600 ms of the main looper pass before the grid is tapped.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        homeFunction(fragmentOf(main, InsuredHomeFragment.class), "特药备案");
        SpecialDrugHandleActivity handle = AppRun.follow(main);
        // layoutNoticeTwo leads to the filing form for outside the province.
        AppRun.click(handle.layoutNoticeTwo);
        HandleNoticeActivity notice = AppRun.follow(handle);
        // Next stays disabled until the notice is agreed.
        assertTrue(!notice.nextButton.isEnabled());
        AppRun.clickText(notice.getWindow().getDecorView(), "我已阅读并同意办理须知");
        AppRun.click(notice.nextButton);
        return AppRun.follow(notice);
    }

    /** Picks the first row of the list screen the view opens, and hands it back to the form. */
    static void pick(SpecialDrugRegActivity form, android.view.View opener) {
        AppRun.click(opener);
        // Every picked list is a BaseRecyclerViewActivity, so one helper serves the hospital and
        // drug lists.
        com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity list = AppRun.follow(form);
        AppRun.waitFor(() -> !list.adapter.getData().isEmpty());
        AppRun.clickItem(list.recyclerView, 0);
        // Returning the list's result fills the form fields the pick belongs to.
        AppRun.returnResult(form, list);
    }

    @Test
    public void specialDrugFilingGoesInWithThePickedDoctorDrugAndPrescription() throws Exception {
        SpecialDrugRegActivity form = specialDrugForm();
        // The form starts with the logged-in person's name.
        assertEquals("王参保", form.et_name.getText().toString());
        pick(form, form.tv_hospitalSelect);
        // Picking the first hospital fills in its doctor.
        assertEquals("周医师", form.et_doctorName.getText().toString());
        pick(form, form.tv_drugSelect);
        assertEquals("利妥昔单抗注射液", form.et_drugName.getText().toString());
        form.et_drugCount.setText("2");
        // Dates picked under three months apart (20 January to 10 April) are both kept.
        AppRun.click(form.ll_startTime);
        // The month is given as written, so 1 is January and 4 is April, as the date text shows.
        AppRun.pickDate(2025, 1, 20);
        AppRun.click(form.ll_endTime);
        AppRun.pickDate(2025, 4, 10);
        assertEquals("2025-01-20 2025-04-10", form.tv_startTime.getText() + " " + form.tv_endTime.getText());
        AppRun.click(form.stv_save);
        // Without a prescription image the save is refused.
        assertEquals("处方为必填项", ShadowToast.getTextOfLatestToast());

        // The gallery hands back a photo of the prescription, which goes up to the server.
        java.io.File photo = java.io.File.createTempFile("prescription", ".png");
        // A 4 by 4 pixel PNG is written to the temporary file.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the first slot of the image list starts the gallery pick.
        AppRun.clickItem(form.rv_recipe, 0);
        com.luck.picture.lib.entity.LocalMedia picked = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(form, photo.getPath());
        // The gallery result is handed to the form's result listener directly, as an inner object
        // of the form's media helper.
        form.mediaPickHelper.new MediaResultListener().onResult(new java.util.ArrayList<>(java.util.List.of(picked)));
        // The image list holds two entries once the photo is in.
        AppRun.waitFor(() -> form.adapter_recipe.getData().size() == 2);
        AppRun.click(form.stv_save);
        // The form closes once the filing is accepted.
        AppRun.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** The filing of the id, opened from the home's 特药备案 query list of the seeded person of phone 13900000084. */
    static com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryActivity filing(String id,
            com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment[] listed) {
        // 13900000084 owns the seeded filings 8401 and 8402, so at least two rows are awaited.
        InsuredMainActivity main = loggedIn("13900000084");
        shadowOf(main).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        homeFunction(fragmentOf(main, InsuredHomeFragment.class), "特药备案");
        SpecialDrugHandleActivity handle = AppRun.follow(main);
        AppRun.click(handle.layoutRegQuery);
        com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryListActivity list = AppRun.follow(handle);
        // The fragment is handed back through the array, so the caller can check its list after
        // the detail closes.
        com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment all = listed[0] = fragmentOf(list,
                com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment.class);
        AppRun.waitFor(() -> all.adapter.getData().size() >= 2);
        int row = 0;
        // Finds the row of this filing id.
        while (!id.equals(((com.valsano.zhyb_android.ui.insured.model.SpecialDrugUnRegListModel.DataBean) all.adapter.getItem(row)).getSpecialDrugFilingId())) {
            row++;
        }
        AppRun.clickItem(all.recyclerView, row);
        // The row is clicked, then its layout_look view opens the detail.
        AppRun.click(all.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.layout_look));
        com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryActivity detail = AppRun.follow(list);
        // The detail is ready once its data has come back.
        AppRun.waitFor(() -> detail.detailData != null);
        return detail;
    }

    @Test
    public void filingUnderReviewIsOpenedFromTheQueryAndRevoked() {
        com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment[] list = new com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment[1];
        com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryActivity detail = filing("8401", list);
        // 8401 is under review.
        assertEquals("备案审核中！", detail.statusText.getText().toString());
        assertTrue(AppRun.texts(detail.drugItemContainer).contains("注册名称：利妥昔单抗注射液"));
        // Kept to check that the list loses exactly one row.
        int before = list[0].adapter.getData().size();
        AppRun.click(detail.actionButton);
        // The revoke asks for confirmation first.
        AppRun.clickText(AppRun.topWindow(), "确定");
        AppRun.waitFor(detail::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Delivers the detail's result to the list's activity, which drops the revoked filing.
        AppRun.returnResult(list[0].getActivity(), detail);
        assertEquals(before - 1, list[0].adapter.getData().size());
    }

    @Test
    public void failedFilingIsFiledAgainFromItsDetail() {
        com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryActivity detail = filing("8402", new com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment[1]);
        // 8402 failed, and its reason is shown.
        assertEquals("失败原因:处方不清晰", detail.reasonText.getText().toString());
        AppRun.click(detail.actionButton);
        com.valsano.zhyb_android.ui.insured.activity.AgainSpecialDrugRegActivity again = AppRun.follow(detail);
        // The new form is filled from the failed filing.
        AppRun.waitFor(() -> "孙特药".contentEquals(again.et_name.getText()));
        AppRun.click(again.stv_save);
        AppRun.waitFor(again::isFinishing);
        // Returning the new form's result reloads the detail, which then shows the filing under
        // review again.
        AppRun.returnResult(detail, again);
        AppRun.waitFor(() -> "备案审核中！".contentEquals(detail.statusText.getText()));
        // The form posts the picture ids quoted ('8412'); the filing still shows the picture.
        assertEquals("upload/8412-prescription.png", detail.detailData.getPrescriptionAccessoryUrl1().get(0).getAccessoryUrl());
    }

    /** The commitment letter is signed by hand in its pop-up; the signature goes up and back to the form. */
    @Test
    public void filingFormsCommitmentLetterIsSignedByHand() {
        SpecialDrugRegActivity form = specialDrugForm();
        // The letter opens from the form's commitment-letter area.
        AppRun.click(form.findViewById(R.id.fl_commitmentLetter));
        com.valsano.zhyb_android.ui.insured.activity.CommitmentLetterActivity letter = AppRun.follow(form);
        // The sign button opens a pop-up, and tv_btn01 in it brings up the signature pad.
        AppRun.click(letter, R.id.sign_button);
        AppRun.click(inWindow(AppRun.topWindow(), R.id.tv_btn01));
        // The pad is the view of this raw id in the top window.
        com.valsano.zhyb_android.widget.HandWrite pad = (com.valsano.zhyb_android.widget.HandWrite) inWindow(AppRun.topWindow(), 2131231392);
        long now = android.os.SystemClock.uptimeMillis();
        // One stroke from (5, 5) to (40, 30) within 100 ms: down, move and up with a single start
        // time.
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 40, 30, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 40, 30, 0));
        // An external directory and the storage permission are set before the signature is saved.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Saves the signature through the view of this raw id.
        AppRun.click(inWindow(AppRun.topWindow(), 2131232850));
        AppRun.waitFor(letter::isFinishing);
        // The letter's result goes back to the form, which keeps a time and shows the signature
        // image.
        AppRun.returnResult(form, letter);
        assertTrue(!form.begintime.isEmpty());
        AppRun.waitFor(() -> form.iv_commitmentLetterImage.getDrawable() != null);
    }

    /** The seeded person's video consultation with the first listed doctor, ordered, on its payment screen. */
    static OnlineConsultPayActivity consultationPayment(OnlineConsultDoctorListActivity[] list) {
        InsuredMainActivity main = loggedIn();
        shadowOf(main).clearNextStartedActivities();
        // Clears the home's earlier starts, so following from the home finds the doctor list.
        AppRun.click(fragmentOf(main, InsuredHomeFragment.class).onlineConsultLayout);
        OnlineConsultDoctorListActivity doctors = AppRun.follow(main);
        // Handed back through the array, so later steps can open 我的问诊 from the doctor list.
        list[0] = doctors;
        AppRun.waitFor(() -> !doctors.adapter.getData().isEmpty());
        doctors.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        // The list is laid out so the first row's view holder exists before its ll_doctor view is
        // clicked.
        doctors.recyclerView.layout(0, 0, 1080, 1920);
        AppRun.click(doctors.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_doctor));
        OnlineConsultDoctorDetailActivity detail = AppRun.follow(doctors);
        // The detail loads the doctor, so the name is awaited.
        AppRun.waitFor(() -> "陈视频".contentEquals(detail.tvDoctorName.getText()));
        AppRun.click(detail, R.id.layout_profile);
        // The profile pop-up shows the doctor's introduction.
        assertTrue(AppRun.texts(AppRun.topWindow()).contains("从事内科临床工作十年。"));
        // Dismissed, so the consult button is reached on the detail itself.
        detail.profilePop.dismiss();
        AppRun.click(detail.btnConsult);
        UploadInspectionReportActivity report = AppRun.follow(detail);
        // Submitting the report form with nothing added still goes on to the order.
        AppRun.click(report.submitButton);
        AppRun.waitFor(report::isFinishing);
        OnlineConsultPayActivity pay = AppRun.follow(report);
        // Consultation order numbers start with "SP".
        assertTrue(pay.getIntent().getStringExtra("OrderNo").startsWith("SP"));
        return pay;
    }

    /**
     * Pays the order on its screen through the payment app, which hands its result back to the
     * screen; the stand-in answers unpaid, so a paid payment puts the paid status in that answer.
     */
    static void payConsultation(OnlineConsultPayActivity pay, boolean paid) {
        // The order is loaded before pay is clicked.
        AppRun.waitFor(() -> pay.orderInfo != null);
        AppRun.click(pay.stv_pay);
        // Clears the opened record and the started activities, so the wait below sees only the
        // payment app's start.
        AppRun.forgetOpened();
        shadowOf(pay).clearNextStartedActivities();
        AppRun.clickText(AppRun.topWindow(), "微信");
        AppRun.waitFor(() -> AppRun.opened(pay));
        // The payment app hands its result back through an intent addressed to the payment screen.
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(OnlineConsultPayActivity.class.getName(), back.getComponent().getClassName());
        if (paid) {
            // The success status's code and message go into the intent, as the payment app would
            // put them.
            com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus status = com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus.SUCCESS;
            back.putExtra("resultStatus", status.code).putExtra("resultMessage", status.message);
        }
        // Delivers the intent through onNewIntent, the way a result reaches a screen that is
        // already open.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(pay, back);
        // Lets the screen handle the result before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    /** Paid: the payment service tells the backend, the waiting hall shows the doctor free and calls him, and the refund is applied for there. */
    @Test
    public void videoConsultationIsPaidWaitsForTheDoctorAndIsRefunded() {
        OnlineConsultPayActivity pay = consultationPayment(new OnlineConsultDoctorListActivity[1]);
        payConsultation(pay, true);
        // A paid order closes the payment screen and opens the waiting hall.
        AppRun.waitFor(pay::isFinishing);
        // Reports the payment to the backend as the payment service would, so the hall finds the
        // order paid.
        AppRun.backendCall("/kuaiqian/payNotify", "{\"OrderNo\":\"" + pay.orderNo + "\"}");
        com.valsano.zhyb_android.ui.insured.activity.WaitingHallActivity hall = AppRun.follow(pay);
        // Waits until the hall has read the doctor's status.
        AppRun.waitFor(() -> hall.doctorStatusLoaded);
        assertEquals("出诊医生：陈视频", hall.doctorInfoView.getText().toString());
        assertEquals("空闲中...", hall.statusView.getText().toString());
        AppRun.click(hall.callButton);
        // The call goes to the doctor's call account "videodoctor".
        AppRun.waitFor(() -> "videodoctor".equals(com.tencent.qcloud.tuikit.tuicallkit.TUICallKit.createInstance(hall).getLastCall()));

        AppRun.clickText(hall.getWindow().getDecorView(), "申请退款");
        // The refund asks for confirmation, then the hall closes and opens the refund screen.
        AppRun.clickText(AppRun.topWindow(), "确认");
        AppRun.waitFor(hall::isFinishing);
        assertEquals(com.valsano.zhyb_android.ui.insured.activity.OnlineConsultRefundActivity.class.getName(),
                shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    /** Left unpaid in the payment app: the screen tips so and stays, and the order list offers to pay it. */
    @Test
    public void consultationLeftUnpaidStaysOnThePaymentScreenAndIsListedToPay() {
        OnlineConsultDoctorListActivity[] doctors = new OnlineConsultDoctorListActivity[1];
        OnlineConsultPayActivity pay = consultationPayment(doctors);
        payConsultation(pay, false);
        // An unpaid result is shown as text on the payment screen, which stays open.
        assertTrue(AppRun.texts(AppRun.topWindow()).contains("支付已取消"));
        assertTrue(!pay.isFinishing());

        // The doctor list is still open, and its earlier starts are cleared, so following it finds
        // the order list.
        shadowOf(doctors[0]).clearNextStartedActivities();
        AppRun.clickText(doctors[0].getWindow().getDecorView(), "我的问诊");
        com.valsano.zhyb_android.ui.insured.activity.OnlineConsultOrderListActivity orders = AppRun.follow(doctors[0]);
        com.valsano.zhyb_android.ui.insured.fragment.OnlineConsultOrderListFragment all = fragmentOf(orders,
                com.valsano.zhyb_android.ui.insured.fragment.OnlineConsultOrderListFragment.class);
        AppRun.waitFor(() -> !all.adapter.getData().isEmpty());
        // The unpaid order is listed as pending payment.
        assertTrue(AppRun.texts(all.getView()).contains("待支付"));
        // The row's operate button opens payment for the same order number.
        AppRun.click(all.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_operate));
        OnlineConsultPayActivity again = AppRun.follow(orders);
        assertEquals(pay.orderNo, again.orderNo);
    }

    /** The device's key store (hardware, not in the JVM): AES keys kept in memory by alias. */
    public static final class DeviceKeyStore extends java.security.Provider {
        /**
         * Static and shared by the generator and store, so keys live until the next install clears
         * them.
         */
        static final java.util.Map<String, java.security.Key> KEYS = new java.util.HashMap<>();

        public DeviceKeyStore() {
            // Registers under the provider name the app asks for, with a key store and an AES key
            // generator.
            super("AndroidKeyStore", "1", "device key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        /**
         * Drops any provider of that name, empties the keys and adds this one at the end of the
         * list, giving each fingerprint test a fresh store.
         */
        static void install() {
            java.security.Security.removeProvider("AndroidKeyStore");
            KEYS.clear();
            java.security.Security.addProvider(new DeviceKeyStore());
        }

        /**
         * Keeps the alias from the spec passed to init; a key made without one is stored under a
         * null alias.
         */
        public static final class Generator extends javax.crypto.KeyGeneratorSpi {
            String alias;

            @Override
            protected void engineInit(java.security.SecureRandom random) {
            }

            @Override
            protected void engineInit(java.security.spec.AlgorithmParameterSpec spec, java.security.SecureRandom random) {
                // Only a KeyGenParameterSpec is expected; any other spec makes this cast throw.
                alias = ((android.security.keystore.KeyGenParameterSpec) spec).getKeystoreAlias();
            }

            @Override
            protected void engineInit(int size, java.security.SecureRandom random) {
            }

            @Override
            protected javax.crypto.SecretKey engineGenerateKey() {
                // 32 random bytes, a 256-bit AES key.
                byte[] bytes = new byte[32];
                new java.security.SecureRandom().nextBytes(bytes);
                javax.crypto.SecretKey key = new javax.crypto.spec.SecretKeySpec(bytes, "AES");
                // Stored under the alias, so the store hands the same key back to later code.
                KEYS.put(alias, key);
                return key;
            }
        }

        /**
         * Every answer comes from KEYS; passwords are ignored, and certificates are never kept.
         */
        public static final class Store extends java.security.KeyStoreSpi {
            @Override
            public java.security.Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }

            @Override
            public boolean engineContainsAlias(String alias) {
                // Only keys are kept, so holding an alias and holding a key entry are the same
                // test.
                return KEYS.containsKey(alias);
            }

            @Override
            public boolean engineIsKeyEntry(String alias) {
                return KEYS.containsKey(alias);
            }

            @Override
            public void engineDeleteEntry(String alias) {
                KEYS.remove(alias);
            }

            @Override
            public java.util.Enumeration<String> engineAliases() {
                return java.util.Collections.enumeration(KEYS.keySet());
            }

            @Override
            public int engineSize() {
                return KEYS.size();
            }

            /**
             * Nothing to read, so KeyStore.load(null) succeeds.
             */
            @Override
            public void engineLoad(java.io.InputStream stream, char[] password) {
            }

            @Override
            public void engineSetKeyEntry(String alias, java.security.Key key, char[] password, java.security.cert.Certificate[] chain) {
                KEYS.put(alias, key);
            }

            @Override
            public void engineSetKeyEntry(String alias, byte[] key, java.security.cert.Certificate[] chain) {
                // Raw-byte and certificate entries are refused.
                throw new UnsupportedOperationException();
            }

            @Override
            public void engineSetCertificateEntry(String alias, java.security.cert.Certificate cert) {
                throw new UnsupportedOperationException();
            }

            @Override
            public java.security.cert.Certificate[] engineGetCertificateChain(String alias) {
                return null;
            }

            @Override
            public java.security.cert.Certificate engineGetCertificate(String alias) {
                return null;
            }

            @Override
            public java.util.Date engineGetCreationDate(String alias) {
                return null;
            }

            @Override
            public boolean engineIsCertificateEntry(String alias) {
                return false;
            }

            @Override
            public String engineGetCertificateAlias(java.security.cert.Certificate cert) {
                return null;
            }

            @Override
            public void engineStore(java.io.OutputStream stream, char[] password) {
                // Nothing is written out; the keys stay in memory only.
                throw new UnsupportedOperationException();
            }
        }
    }

    /** The fingerprint sensor behind the system's biometric prompt: a touch of the enrolled finger unlocks the prompt's cipher. */
    @Implements(android.hardware.biometrics.BiometricPrompt.class)
    public static class FingerSensor {
        /**
         * The last call's arguments are kept in static fields for touch to use.
         */
        static android.hardware.biometrics.BiometricPrompt.CryptoObject crypto;
        static java.util.concurrent.Executor executor;
        static android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback;

        /**
         * Records the prompt's crypto object, executor and callback and shows nothing, so the test
         * decides when the finger touches.
         */
        @Implementation
        protected void authenticate(android.hardware.biometrics.BiometricPrompt.CryptoObject crypto, android.os.CancellationSignal cancel,
                java.util.concurrent.Executor executor, android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback) {
            FingerSensor.crypto = crypto;
            FingerSensor.executor = executor;
            FingerSensor.callback = callback;
        }

        /**
         * Must follow an authenticate call, or the fields are still unset and touch fails.
         */
        static void touch() {
            // AuthenticationResult has no public constructor, so it is built by reflection with
            // the recorded crypto object.
            android.hardware.biometrics.BiometricPrompt.AuthenticationResult result = org.robolectric.util.ReflectionHelpers.callConstructor(
                    android.hardware.biometrics.BiometricPrompt.AuthenticationResult.class,
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.hardware.biometrics.BiometricPrompt.CryptoObject.class, crypto),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 2));
            // Success is reported on the executor the app supplied, with that same crypto object.
            executor.execute(() -> callback.onAuthenticationSucceeded(result));
            // Runs whatever the callback posted to the main thread.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }

    /** A phone with an enrolled fingerprint and a screen lock. */
    static void enrolledFingerprint() {
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        // The manager reports a sensor and one enrolled fingerprint, and the keyguard reports
        // secure, which fingerprint login is taken to need.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((android.app.KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // A fresh key store, so keys from earlier tests are gone.
        DeviceKeyStore.install();
    }

    /**
     * Fingerprint login turned on in the settings keeps the phone and the stored password under the
     * fingerprint key; after logout the fingerprint screen unlocks it. DigestUtils' algorithm is blank
     * in the tree, so the stored password is empty and the screen turns the record down.
     */
    @Test
    @Config(shadows = FingerSensor.class)
    public void fingerprintTurnedOnInSettingsUnlocksTheStoredLoginAfterLogout() {
        enrolledFingerprint();
        InsuredMainActivity main = loggedIn();
        InsuredSettingActivity settings = mineEntry(main, "设置");
        AppRun.click(settings, R.id.layout_quick_login);
        InsuredQuickLoginActivity quick = AppRun.follow(settings);
        // Turning the switch on starts the prompt, which FingerSensor records.
        AppRun.click(quick.fingerSwitch);
        // The touch authenticates, and the app stores the login under the fingerprint key.
        FingerSensor.touch();
        assertEquals("指纹登录开启成功", ShadowToast.getTextOfLatestToast());
        // The switch is on after success.
        assertTrue(quick.fingerSwitch.isChecked());

        tab(main, "我的");
        // Clears earlier starts, so the screen opened by logging out is the one followed.
        shadowOf(main).clearNextStartedActivities();
        AppRun.forgetOpened();
        AppRun.click(fragmentOf(main, InsuredMineFragment.class).logoutText);
        AppRun.clickText(AppRun.topWindow(), "确定");
        // Logging out opens the fingerprint login screen because a fingerprint record is stored.
        AppRun.waitFor(() -> AppRun.opened(main));
        FingerprintloginActivity finger = AppRun.follow(main);
        assertTrue(!InsuredUserStore.isLoggedIn());
        // The icon starts the prompt again, and the touch unlocks the record.
        AppRun.click(finger.fingerprintIcon);
        FingerSensor.touch();
        // The record holds an empty password, so it is refused and the user is sent to password
        // login.
        assertEquals("指纹登录密码记录有误，请使用密码登录，重新认证指纹", ShadowToast.getTextOfLatestToast());
        // A refused record clears the key to an empty string.
        assertEquals("", KeyValueStore.getString("finger_login_key"));
    }
}
