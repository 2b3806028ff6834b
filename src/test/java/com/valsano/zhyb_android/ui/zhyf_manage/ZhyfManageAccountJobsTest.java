package com.valsano.zhyb_android.ui.zhyf_manage;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ApplyWithdrawalActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ApplyWithdrawalActivity_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.IncomeDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfDoctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BondActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BondRechargeActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeActivity_mercenary;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeRecordActivity_ZhyfManage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeSuccessActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OpenPrescrIncomeFragment_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeRecordModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfMana;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SuccessActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.WithdrawalRecordActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.WithdrawalRecordModel;

import androidx.test.platform.app.InstrumentationRegistry;

import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;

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
        FusedPayApiFactory.setPaidForTest(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Hands the payment app's answer (the screen it reopens) back to the paying screen. */
    static void payReturns(Activity paying) {
        AppRun.waitFor(() -> AppRun.opened(paying));
        Intent back = shadowOf(paying).getNextStartedActivity();
        assertEquals(paying.getClass().getName(), back.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(paying, back);
        ShadowLooper.idleMainLooper();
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

    @Test
    public void job65DepositRechargePaidThroughThePaymentAppRaisesTheDeposit() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        AppRun.waitFor(() -> account.mTitleBar.getRightView().isEnabled());
        AppRun.forgetOpened();
        AppRun.click(account.mTitleBar.getRightView());
        BondActivity bond = AppRun.follow(account);
        AppRun.waitFor(() -> "2000.00".equals(text(bond, R.id.balance_text)));

        BondRechargeActivity recharge = open(bond, R.id.recharge_button);
        AppRun.click(recharge, R.id.flayout_bond_recharge_increase);
        assertEquals("2000.00", text(recharge, R.id.tv_bond_recharge_total));
        AppRun.click(recharge, R.id.llayout_bond_recharge_payType);
        ZhyfManageJobsTest.clickInWindows("微信");
        FusedPayApiFactory.setPaidForTest(true);
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.tv_bond_recharge_submit);
        payReturns(recharge);
        RechargeSuccessActivity success = AppRun.follow(recharge);
        assertTrue(recharge.isFinishing());

        // The payment service tells the backend; the success screen's polling then sees it paid.
        AppRun.backendCall("/kuaiqian/payNotify", "{\"SerialNumber\":\"" + success.serialNumber + "\"}");
        AppRun.waitFor(() -> "充值成功!".equals(text(success, R.id.resultText)));
        bond.onResume();
        AppRun.waitFor(() -> "4000.00".equals(text(bond, R.id.balance_text)));
    }

    @Test
    public void job66ServiceFeeRechargeOfAChosenAmountIsPaidAndListed() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        AppRun.waitFor(() -> text(account, R.id.tv_user_name).length() > 0);
        RechargeActivity_mercenary recharge = open(account, R.id.tv_recharge);
        AppRun.clickItem(recharge.findViewById(R.id.rv_content), 1);
        assertEquals("300.00", recharge.tv_price.getText().toString());
        AppRun.click(recharge, R.id.ll_pay);
        ZhyfManageJobsTest.clickInWindows("云闪付");
        FusedPayApiFactory.setPaidForTest(true);
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.stv_recharge);
        payReturns(recharge);
        assertEquals("5", FusedPayApiFactory.getLastRequest().getPlatform());
        RechargeSuccessActivity success = AppRun.follow(recharge);
        AppRun.backendCall("/kuaiqian/payNotify", "{\"SerialNumber\":\"" + success.serialNumber + "\"}");
        AppRun.waitFor(() -> "充值成功!".equals(text(success, R.id.resultText)));

        RechargeActivity_mercenary again = open(account, R.id.tv_recharge);
        AppRun.forgetOpened();
        AppRun.click(again.mTitleBar.getRightView());
        RechargeRecordActivity_ZhyfManage records = AppRun.follow(again);
        AppRun.waitFor(() -> !records.adapter.getData().isEmpty());
        RechargeRecordModel.DataBean record = (RechargeRecordModel.DataBean) records.adapter.getItem(0);
        assertEquals(success.serialNumber, record.getSerialNumber());
        assertEquals("300.00", record.getRechargeAmount());
        assertEquals("1", record.getRechargeStatus());
    }

    @Test
    public void job67DoctorSeesTheMonthsPrescriptionIncomeAndAppliesForAWithdrawal() throws Exception {
        // The platform books a prescription fee to the doctor this month.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        AppRun.backendCall("/api/pharmacy/addCashFlow", "{\"Payee\":\"shopdoctor\",\"PayeeName\":\"孙医师\","
                + "\"Payer\":\"13900000001\",\"PayerName\":\"张三\",\"InExType\":\"1\",\"TransactionType\":\"3\",\"CashFlowType\":\"4\","
                + "\"PaymentAmount\":\"20.00\",\"TransactionTime\":\"" + now + "\",\"OrderNo\":\"SO6701\"}");
        MyAccountActivity_ZhyfDoctor account = account("shopdoctor", "doc123");
        AppRun.waitFor(() -> "1500.00".equals(text(account, R.id.balance_text)));
        assertEquals("260.00", text(account, R.id.prescription_amount_text));
        OpenPrescrIncomeFragment_doctor income = (OpenPrescrIncomeFragment_doctor) account.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenPrescrIncomeFragment_doctor && "4".equals(((OpenPrescrIncomeFragment_doctor) f).cashFlowType)).findFirst().get();
        AppRun.waitFor(() -> income.adapter.getData().size() == 1);
        assertEquals("20.00", income.totalView.getText().toString());

        AppRun.forgetOpened();
        AppRun.clickItem(income.recyclerView, 1);
        IncomeDetailActivity detail = AppRun.follow(account);
        AppRun.waitFor(() -> "+20.00".equals(text(detail, R.id.amountText)));
        assertEquals("收入-来自孙医师", text(detail, R.id.titleText));

        ApplyWithdrawalActivity_doctor apply = open(account, R.id.withdraw_button);
        AppRun.click(apply, R.id.tv_allAmount);
        AppRun.click(apply, R.id.ll_payType);
        ZhyfManageJobsTest.clickInWindows("微信");
        AppRun.type(apply, R.id.et_payeeAccount, "wx-sun");
        AppRun.type(apply, R.id.et_payeeName, "孙医师");
        AppRun.type(apply, R.id.et_payeePhone, "13800000006");
        AppRun.click(apply, R.id.stv_submit);
        AppRun.waitFor(() -> AppRun.opened(apply));
        assertEquals("申请成功!", text(AppRun.follow(apply), R.id.result_view));
        account.loadAccount();
        AppRun.waitFor(() -> "0.00".equals(text(account, R.id.balance_text)));
    }
}
