package com.valsano.zhyb_android.ui.zhyf_manage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ApplyWithdrawalActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfMana;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SuccessActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.WithdrawalRecordActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.WithdrawalRecordModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 61-71: accounts, prescriptions, qualifications, messages and settings of the pharmacy back office. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfManageAccountJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** Lets closing pop-ups finish while their screens still exist, not in the next test. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the screen that the click on the view with the id starts. */
    static <T extends Activity> T open(Activity from, int id) {
        AppRun.forgetOpened();
        AppRun.click(from, id);
        AppRun.waitFor(() -> AppRun.opened(from));
        return AppRun.follow(from);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The account logged in, on the main screen's tab "我的", opening "我的账户". */
    static <T extends Activity> T account(String name, String password) {
        MainActivity main = AppRun.login(name, password);
        AppRun.clickText(main.findViewById(R.id.bottomTabLayout), "我的");
        return open(main, R.id.account_layout);
    }

    @Test
    public void job64StoreAccountWithdrawsToTheChosenAccountAndListsTheRecord() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        AppRun.waitFor(() -> "3000.00".equals(text(account, R.id.tv_account_balance)));
        assertEquals("账号:shopadmin", text(account, R.id.tv_user_name));

        ApplyWithdrawalActivity apply = open(account, R.id.tv_withdraw);
        AppRun.type(apply, R.id.et_amount, "2000");
        AppRun.click(apply, R.id.ll_payType);
        ZhyfManageJobsTest.clickInWindows("支付宝");
        AppRun.type(apply, R.id.et_payeeAccount, "zhao@pay.example");
        AppRun.type(apply, R.id.et_payeeName, "赵店长");
        AppRun.type(apply, R.id.et_payeePhone, "13800000005");
        AppRun.click(apply, R.id.stv_submit);
        AppRun.waitFor(() -> AppRun.opened(apply));
        SuccessActivity success = AppRun.follow(apply);
        assertEquals("提现成功!", text(success, R.id.result_view));

        account.onResume();
        AppRun.waitFor(() -> "1000.00".equals(text(account, R.id.tv_account_balance)));
        AppRun.forgetOpened();
        AppRun.click(apply.mTitleBar.getRightView());
        WithdrawalRecordActivity records = AppRun.follow(apply);
        AppRun.waitFor(() -> records.adapter.getData().size() == 1);
        WithdrawalRecordModel.DataBean record = (WithdrawalRecordModel.DataBean) records.adapter.getItem(0);
        assertEquals("2000", record.getTakeAmount());
        assertEquals("2", record.getReceiveMethod());
    }
}
