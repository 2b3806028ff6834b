package com.valsano.zhyb_android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.index.activity.ActivateDeviceActivity;
import com.valsano.zhyb_android.ui.index.activity.OtherRegistActivity;
import com.valsano.zhyb_android.ui.login.activity.ForgetPwdActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 2-5: the login screen's checks and the screens it opens, and the password reset checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Screens take one click per 500 ms, so each click waits that long first. */
    private static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginChecksItsFieldsAndOpensForgotPasswordAndRegistrationPerAccountType() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login, R.id.tv_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_account, "H620879754");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_forgert);
        Intent forgot = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(1, forgot.getIntExtra("from", 0));

        click(login, R.id.tv_regist);
        assertEquals(ActivateDeviceActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ((View) withText(login.tabLayout, "人员账号").getParent()).performClick();
        assertEquals("提示:账号为新增人员时填写的人员编码。", login.hintText.getText().toString());
        click(login, R.id.tv_regist);
        assertEquals(OtherRegistActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordResetAsksForTheAccountTypeAndMatchingPasswords() {
        ForgetPwdActivity institution = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("from", 1)).setup().get();
        click(institution, R.id.query_button);
        assertEquals("请输入您的机构编码", ShadowToast.getTextOfLatestToast());

        ForgetPwdActivity staff = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("from", 2)).setup().get();
        click(staff, R.id.query_button);
        assertEquals("请输入您的人员编码", ShadowToast.getTextOfLatestToast());

        type(staff, R.id.account_edit, "D610800000000");
        type(staff, R.id.password_edit, "123456");
        type(staff, R.id.confirm_password_edit, "654321");
        click(staff, R.id.submit_button);
        assertEquals("两次密码输入不一样，请重新输入", ShadowToast.getTextOfLatestToast());

        click(staff, R.id.get_code_text);
        assertEquals("手机号码格式不正确!", ShadowToast.getTextOfLatestToast());
    }
}
