/*
 * Robolectric tests drive the login screen and the screens it opens: device activation for
 * institutions, staff registration and password reset. They type into fields, click, wait for
 * toasts, then check both the screen and the backend's records through AppRun.backendCall. The
 * open helper calls forgetOpened before its click, so the opened(from) wait concerns the screen
 * this click starts; follow then returns that screen. pickCertificate chooses the album and hands
 * a picture straight to the picture selector's result listener. It then returns the id the screen
 * keeps on the certificate image, which tests compare with the backend's accessoryId. Codes built
 * from System.nanoTime keep repeated runs from reusing an earlier registration.
 */
package com.valsano.zhyb_android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.index.activity.ActivateDeviceActivity;
import com.valsano.zhyb_android.ui.index.activity.OtherRegistActivity;
import com.valsano.zhyb_android.ui.login.activity.ForgetPwdActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.auth.MechanismInfoUtils;

/** Activation, staff registration, login and password reset, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** Clicks and waits for the reply that shows the given toast. */
    private static void clickAndAwait(Activity screen, int id, String toast) {
        AppRun.click(screen, id);
        // The check reads only the latest toast's text. If the latest toast already shows the same
        // text from an earlier step, the wait passes at once.
        AppRun.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the screen started from `from` by clicking id. Its type is taken from the caller's
     * assignment.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        AppRun.forgetOpened();
        AppRun.click(from, id);
        AppRun.waitFor(() -> AppRun.opened(from));
        return AppRun.follow(from);
    }

    /**
     * Returns the data array of the backend's reply to path, called with the given JSON body.
     */
    private static JSONArray backendList(String path, String json) {
        return AppRun.backendCall(path, json).getJSONArray("data");
    }

    /**
     * Taps the upload button, chooses the album in the pop-up, and the album (the device) hands
     * back a picture; the screen uploads it and shows it in its certificate frame.
     */
    static String pickCertificate(Activity form) throws java.io.IOException {
        // Writes a small 8×6 PNG to a temporary file, so the selector gets an entry for a real
        // local file.
        java.io.File file = java.io.File.createTempFile("certificate", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return pickCertificate(form, com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(form, file.getPath()));
    }

    /** The same, with the picture the album hands back. */
    static String pickCertificate(Activity form, com.luck.picture.lib.entity.LocalMedia picture) {
        AppRun.click(form, R.id.upload_button);
        AppRun.clickText(AppRun.topWindow(), "从相册选择");
        // Rather than opening an album, the test calls the listener that the selector's config
        // holds after the album is chosen, passing the single picture the way an album return
        // would.
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new java.util.ArrayList<>(java.util.List.of(picture)));
        // The picture is shown only after the screen has processed it, so the test waits for the
        // frame to become visible.
        AppRun.waitFor(() -> form.findViewById(R.id.image_layout).getVisibility() == android.view.View.VISIBLE);
        assertTrue(((android.widget.FrameLayout) form.findViewById(R.id.image_layout)).indexOfChild(form.findViewById(R.id.certificate_image)) >= 0);
        // The value under tag_1 is what the backend later reports as accessoryId. If no tag is
        // set, String.valueOf turns the missing tag into the text "null".
        return String.valueOf(form.findViewById(R.id.certificate_image).getTag(R.id.tag_1));
    }

    @Test
    public void institutionActivatesItsDeviceAndReturnsToLogin() throws Exception {
        LoginActivity login = AppRun.openLogin("", "");
        ActivateDeviceActivity activate = open(login, R.id.tv_regist);
        // A fresh institution code comes from the clock. For example, nanoTime 123456789012345 mod
        // 10^11 gives H56789012345. A small remainder gives fewer digits, since no zeros are
        // padded.
        String code = "H" + (System.nanoTime() % 100000000000L);
        AppRun.type(activate, R.id.institution_code_edit, code);
        AppRun.type(activate, R.id.institution_name_edit, "新开诊所");
        AppRun.type(activate, R.id.contact_name_edit, "王主任");
        AppRun.type(activate, R.id.phone_edit, "13700000000");
        AppRun.type(activate, R.id.password_edit, "123456");
        String certificate = pickCertificate(activate);
        AppRun.forgetOpened();
        clickAndAwait(activate, R.id.submit_view, "保存成功");
        // Saving starts the login screen and finishes the activation screen rather than leaving it
        // open.
        assertEquals(LoginActivity.class.getName(), shadowOf(activate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activate.isFinishing());
        // Looks the registration up by the phone typed above. Director and accessoryId must match
        // the contact name and the picked picture's id.
        com.alibaba.fastjson.JSONObject registered = AppRun.backendCall("/api/reg/queryReg", "{\"fixmedins_phone\":\"13700000000\"}").getJSONObject("data");
        assertEquals("王主任 " + certificate, registered.getString("Director") + " " + registered.getString("accessoryId"));

        // The activated institution logs in with its code and the password it set.
        Activity main = AppRun.login(code, "123456");
        assertEquals("MainActivity", main.getClass().getSimpleName());
        // After login, MechanismInfoUtils holds the activated institution's code and name.
        assertEquals(code, MechanismInfoUtils.getFixmedinsCode());
        assertEquals("新开诊所", MechanismInfoUtils.getFixmedinsName());
    }

    @Test
    public void staffPicksInstitutionAndDepartmentAndApplies() throws Exception {
        LoginActivity login = AppRun.openLogin("", "");
        AppRun.clickText(login.tabLayout, "人员账号");
        OtherRegistActivity regist = open(login, R.id.tv_regist);
        // Adding 10^12 keeps the number at 13 digits, so the code has 14 characters and the first
        // 13 are typed. For example, remainder 42 gives D1000000000042, typed as D100000000004.
        // That meets the form's 13-character rule.
        String code = "D" + (1000000000000L + System.nanoTime() % 100000000000L);
        AppRun.type(regist, R.id.name_edit, "赵医生");
        AppRun.type(regist, R.id.phone_edit, "13600000000");
        AppRun.type(regist, R.id.staff_code_edit, code.substring(0, 13));
        AppRun.type(regist, R.id.password_edit, "123456");

        AppRun.forgetOpened();
        AppRun.clickText(regist.getWindow().getDecorView(), "执业医院");
        // The institution row starts a picker screen. The wait that follows covers its list
        // loading from the backend.
        Activity institutions = AppRun.follow(regist);
        AppRun.waitFor(() -> AppRun.withText(institutions.getWindow().getDecorView(), "示例社区卫生服务站") != null);
        AppRun.clickItem(institutions.findViewById(R.id.recyclerView), 0);
        // After the first listed institution is clicked, returnResult hands the picker's result
        // back to the form, which then shows its name.
        AppRun.returnResult(regist, institutions);
        assertEquals("示例社区卫生服务站", ((android.widget.TextView) regist.findViewById(R.id.institution_text)).getText().toString());

        AppRun.forgetOpened();
        AppRun.clickText(regist.getWindow().getDecorView(), "科室");
        Activity departments = AppRun.follow(regist);
        AppRun.waitFor(() -> AppRun.withText(departments.getWindow().getDecorView(), "内科") != null);
        // The wait only proves the list has loaded. Index 1 is the second department, which the
        // form then shows as 中医科, not 内科.
        AppRun.clickItem(departments.findViewById(R.id.recyclerView), 1);
        AppRun.returnResult(regist, departments);
        assertEquals("中医科", ((android.widget.TextView) regist.findViewById(R.id.department_text)).getText().toString());
        // The album hands back a content URI, not a file path.
        String certificate = pickCertificate(regist, AppRun.galleryPicture());

        clickAndAwait(regist, R.id.submit_view, "保存成功");
        assertTrue(regist.isFinishing());
        // The application is the picked institution's staff.
        com.alibaba.fastjson.JSONObject applied = AppRun.backendCall("/api/doctor/doctorlist", "{\"dr_code\":\"" + code.substring(0, 13) + "\"}",
                "{\"fixmedins_code\":\"H11010100001\"}").getJSONArray("data").getJSONObject(0);
        // The staff record is looked up by the 13 typed characters, within the institution picked
        // above. The chosen department is expected to be stored as A50.
        assertEquals("A50 " + certificate, applied.getString("hosp_dept_codg") + " " + applied.getString("accessoryId"));
    }

    @Test
    public void institutionLogsInAndReachesTheMainScreen() {
        Activity main = AppRun.login("admin", "admin123");
        assertEquals("MainActivity", main.getClass().getSimpleName());
        // The admin account belongs to institution H11010100001, which the staff test also picks
        // and queries.
        assertEquals("H11010100001", MechanismInfoUtils.getFixmedinsCode());
    }

    @Test
    public void resetsThePasswordWithTheCodeSentToTheAccountsPhone() {
        LoginActivity login = AppRun.openLogin("", "");
        ForgetPwdActivity forgot = open(login, R.id.tv_forgert);
        AppRun.type(forgot, R.id.account_edit, "admin");
        AppRun.click(forgot, R.id.query_button);
        // The masked phone hint appears only after the backend has answered the account query.
        AppRun.waitFor(() -> forgot.phoneTipText.getVisibility() == android.view.View.VISIBLE);
        assertEquals("我们将发送验证码到您的手机号138****0000上，请注意查收", forgot.phoneTipText.getText().toString());
        clickAndAwait(forgot, R.id.get_code_text, "验证码已发送");
        // Lists the codes sent to the account's phone. The last entry is the one just requested.
        JSONArray sent = backendList("/api/sms/smslist", "{\"phone\":\"13800000000\"}");
        AppRun.type(forgot, R.id.password_edit, "654321");
        AppRun.type(forgot, R.id.confirm_password_edit, "654321");
        // Picks a code that cannot match the real one: 111111 if the real code is 000000,
        // otherwise 000000. This way the rejection check never passes by chance.
        AppRun.type(forgot, R.id.sms_code_edit, "000000".equals(sent.getJSONObject(sent.size() - 1).getString("code")) ? "111111" : "000000");
        clickAndAwait(forgot, R.id.submit_button, "验证码错误");
        AppRun.type(forgot, R.id.sms_code_edit, sent.getJSONObject(sent.size() - 1).getString("code"));
        AppRun.forgetOpened();
        clickAndAwait(forgot, R.id.submit_button, "密码修改成功");
        // A successful reset starts the login screen again.
        assertEquals(LoginActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksItsFieldsAndOpensForgotPasswordAndRegistrationPerAccountType() {
        LoginActivity login = AppRun.openLogin("", "");
        assertEquals("提示:账号为机构编码，例如:H620879754。", login.hintText.getText().toString());

        // The empty account is checked before the password. Neither check calls the backend, so
        // the toast is read at once.
        AppRun.click(login, R.id.tv_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.edit_account, "H620879754");
        AppRun.click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.edit_password, "123456");
        // A well-formed but unknown account gets past the local checks and is refused by the
        // backend, hence the wait.
        clickAndAwait(login, R.id.tv_login, "账号或密码错误");

        AppRun.forgetOpened();
        AppRun.click(login, R.id.tv_forgert);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
        // The from extra follows the selected tab: 1 on the institution tab here, and 2 after
        // switching to 人员账号 below.
        assertEquals(1, forgot.getIntExtra("from", 0));

        AppRun.clickText(login.tabLayout, "人员账号");
        assertEquals("提示:账号为新增人员时填写的人员编码。", login.hintText.getText().toString());
        AppRun.click(login, R.id.tv_forgert);
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("from", 0));
    }

    @Test
    public void registrationAndResetFormsCheckTheirFieldsBeforeSending() {
        LoginActivity login = AppRun.openLogin("", "");
        ActivateDeviceActivity activate = open(login, R.id.tv_regist);
        AppRun.click(activate, R.id.submit_view);
        assertEquals("请输入医药机构编码", ShadowToast.getTextOfLatestToast());
        AppRun.type(activate, R.id.institution_code_edit, "H1");
        AppRun.type(activate, R.id.institution_name_edit, "诊所");
        AppRun.type(activate, R.id.contact_name_edit, "王");
        AppRun.type(activate, R.id.phone_edit, "23700000000");
        AppRun.click(activate, R.id.submit_view);
        // A number starting with 2 fails the phone format check, even with the right length.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        AppRun.type(activate, R.id.phone_edit, "13700000000");
        AppRun.type(activate, R.id.password_edit, "12345");
        AppRun.click(activate, R.id.submit_view);
        // Five digits are one short of the six-to-twelve rule.
        assertEquals("密码由6~12位数字组成!", ShadowToast.getTextOfLatestToast());

        AppRun.clickText(login.tabLayout, "人员账号");
        OtherRegistActivity regist = open(login, R.id.tv_regist);
        AppRun.type(regist, R.id.name_edit, "赵医生");
        AppRun.type(regist, R.id.phone_edit, "13600000000");
        AppRun.type(regist, R.id.staff_code_edit, "Y110101000009");
        AppRun.click(regist, R.id.submit_view);
        // A staff code not starting with D is refused before its length is checked.
        assertEquals("医师以大写字母D开头", ShadowToast.getTextOfLatestToast());
        AppRun.type(regist, R.id.staff_code_edit, "D11010100000");
        AppRun.click(regist, R.id.submit_view);
        // D followed by 11 digits is 12 characters, one short of the required 13.
        assertEquals("请输入13位人员编码", ShadowToast.getTextOfLatestToast());
        AppRun.click(regist, R.id.department_layout);
        // Opening the department picker requires an institution to be chosen first.
        assertEquals("请先选择执业医院", ShadowToast.getTextOfLatestToast());

        ForgetPwdActivity forgot = open(login, R.id.tv_forgert);
        AppRun.click(forgot, R.id.query_button);
        assertEquals("请输入您的人员编码", ShadowToast.getTextOfLatestToast());
        AppRun.type(forgot, R.id.account_edit, "nobody");
        // The backend refuses the unknown account. No phone is known afterwards, so the code
        // request below fails the phone format check.
        clickAndAwait(forgot, R.id.query_button, "账号不存在");
        AppRun.click(forgot, R.id.get_code_text);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
        AppRun.type(forgot, R.id.password_edit, "123456");
        AppRun.type(forgot, R.id.confirm_password_edit, "654321");
        AppRun.click(forgot, R.id.submit_button);
        assertEquals("两次密码输入不一样，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}
