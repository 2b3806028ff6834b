/*
 * Robolectric tests that drive the pharmacy back office through its screens for store, pharmacist,
 * doctor and chain-owner accounts. Each test logs in through AppRun, clicks its way to a screen,
 * fills fields and checks toasts, shown texts, list rows or the values the backend stores. The
 * helpers chain together: account() logs in and goes through open(), which clears the record of
 * started screens, clicks, waits for a start and follows it. review() builds on pharmacyHome() and
 * row(), and payReturns() feeds a payment's answer back into the screen that paid. Several tests
 * first book data through AppRun.backendCall and then look for it on screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AccountCancellationActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ApplyWithdrawalActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ApplyWithdrawalActivity_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.IncomeDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfDoctor;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BondActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BondRechargeActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BondWithdrawalActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DeductionRecordActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeActivity_mercenary;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeActivity_manage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyResultActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeRecordActivity_ZhyfManage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RechargeSuccessActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MsgListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyIssuedPrescrActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyQualiActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OpenPrescActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderDetailActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OpenPrescrTotalPayDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UploadTracCodeActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SimilarOrderActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ReviewOrderDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OrderListFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OpenPrescListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaHomeFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.MyIssuedPrescrFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettingActivity_ZhyfManage;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SmartPhaMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OpenPrescrIncomeFragment_doctor;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaMineFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeRecordModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyAccountActivity_ZhyfMana;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SuccessActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.WithdrawalRecordActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.WithdrawalRecordModel;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.hms.hmsscankit.RemoteView;

import com.kuaiqian.fusedpay.entity.WeChatMiniProgramResultStatus;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.auth.MechanismInfoUtils;

import java.util.concurrent.TimeUnit;

/** Accounts, prescriptions, qualifications, messages and settings of the pharmacy back office. */
@RunWith(RobolectricTestRunner.class)
public class ZhyfManageAccountJobsTest {

    /**
     * Runs once, before any test in the class, so every login and backendCall below comes after
     * AppRun.backend().
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /** Lets closing pop-ups finish while their screens still exist, not in the next test. */
    @After
    public void settle() {
        // Runs the main looper's tasks that fall due within one second of simulated time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Hands the payment app's answer (the screen it reopens) back to the paying screen; the stand-in
     * answers unpaid, so a paid payment puts the paid status in that answer.
     */
    static void payReturns(Activity paying, boolean paid) {
        // The payment hand-off shows up as a screen started from the paying screen, so the helper
        // waits for that start first.
        AppRun.waitFor(() -> AppRun.opened(paying));
        // Takes the started intent without launching it, so the same intent can be delivered back
        // to the paying screen.
        Intent back = shadowOf(paying).getNextStartedActivity();
        // Only a paid answer gets the status extras; an unpaid one keeps the intent as it was
        // started, and the unpaid recharge test relies on that to see 支付已取消.
        if (paid) {
            back.putExtra("resultStatus", WeChatMiniProgramResultStatus.SUCCESS.code).putExtra("resultMessage", WeChatMiniProgramResultStatus.SUCCESS.message);
        }
        // The intent must name the paying screen's own class, which confirms the payment reopens
        // that same screen.
        assertEquals(paying.getClass().getName(), back.getComponent().getClassName());
        // Delivers the intent through onNewIntent on the existing instance, so the screen reads
        // the result from it and no new screen is created.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(paying, back);
        // Runs the work the delivery posted, such as the start of the success screen that callers
        // then follow.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen that the click on the view with the id starts. */
    static <T extends Activity> T open(Activity from, int id) {
        // Clearing first means opened(from) can only be satisfied by a start that this click
        // causes, not by one left over from an earlier step.
        AppRun.forgetOpened();
        AppRun.click(from, id);
        AppRun.waitFor(() -> AppRun.opened(from));
        // The started screen is returned as the caller's T; if the caller asks for the wrong type,
        // the assignment fails with a ClassCastException.
        return AppRun.follow(from);
    }

    /**
     * Reads the view's shown text as a String; an id that is not a TextView fails the cast.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The account logged in, on the main screen's tab "我的", opening "我的账户". */
    static <T extends Activity> T account(String name, String password) {
        // Login lands on MainActivity; the "我的" tab is then picked by its label inside the bottom
        // tab layout.
        MainActivity main = AppRun.login(name, password);
        AppRun.clickText(main.findViewById(R.id.bottomTabLayout), "我的");
        return open(main, R.id.account_layout);
    }

    /** The account logged in, through its home's 入驻 at the pharmacy's tab "我的". */
    static SmartPhaMineFragment pharmacyMine(String name, String password) {
        // Asks pharmacy() for page 3 and then asks page() for the SmartPhaMineFragment on the
        // screen that comes back.
        return ZhyfManageJobsTest.page(ZhyfManageJobsTest.pharmacy(name, password, 3), SmartPhaMineFragment.class);
    }

    /** Opens the screen that the click on the view starts. */
    static <T extends Activity> T open(Activity from, View view) {
        AppRun.forgetOpened();
        AppRun.click(view);
        AppRun.waitFor(() -> AppRun.opened(from));
        return AppRun.follow(from);
    }

    /** The position of the list's row of the order, once the list shows it. */
    static int row(BaseQuickAdapter<?, ?> list, String orderNo) {
        // The order number is matched as a quoted JSON string, so "SO610" never matches a row
        // holding "SO6101". The whole data list is serialized again on each poll until the order
        // appears.
        AppRun.waitFor(() -> com.alibaba.fastjson.JSON.toJSONString(list.getData()).contains("\"" + orderNo + "\""));
        // Returns the first matching index in the adapter's data. Header views are not counted, so
        // callers that click by list position add getHeaderLayoutCount().
        for (int i = 0; i < list.getData().size(); i++) {
            if (com.alibaba.fastjson.JSON.toJSONString(list.getItem(i)).contains("\"" + orderNo + "\"")) {
                return i;
            }
        }
        // Reached only if the row disappears between the wait above and this scan.
        throw new AssertionError("no row of " + orderNo);
    }

    /** The pharmacy's home of the account logged in. */
    static SmartPhaHomeFragment pharmacyHome(String name, String password) {
        // Page 0 of the pharmacy main screen is taken as its home fragment.
        return ZhyfManageJobsTest.page(ZhyfManageJobsTest.pharmacy(name, password, 0), SmartPhaHomeFragment.class);
    }

    /** From the pharmacy home's 待付款 orders, the review of the order (its row's 审核订单). */
    static ReviewOrderDetailActivity review(String name, String password, String orderNo) {
        SmartPhaHomeFragment home = pharmacyHome(name, password);
        AppRun.forgetOpened();
        // The 待付款 entry is found by its label within the home's order row list, and clicking it
        // starts OrderListActivity.
        AppRun.clickText(home.orderRecyclerView, "待付款");
        OrderListActivity orders = AppRun.follow(home.getActivity());
        // Picks the list page whose status is "1"; get() throws NoSuchElementException if no such
        // page has been added.
        OrderListFragment unpaid = (OrderListFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment && "1".equals(((OrderListFragment) f).status)).findFirst().get();
        int row = row(unpaid.adapter, orderNo);
        RecyclerView list = unpaid.recyclerView;
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. The fixed 1080 by 1920 size gives it
        // room to lay rows out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Scrolling and then idling makes sure the row's holder is bound even when it lies below
        // the first screenful.
        list.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        // Clears again, because opening the order list already recorded a start.
        AppRun.forgetOpened();
        AppRun.clickText(list.findViewHolderForAdapterPosition(row).itemView, "审核订单");
        ReviewOrderDetailActivity review = AppRun.follow(orders);
        // Waits until the detail has loaded this order, so the approve and reject clicks act on
        // loaded data.
        AppRun.waitFor(() -> ("订单编号：" + orderNo).contentEquals(review.orderNoText.getText()));
        return review;
    }

    @Test
    public void pharmacistReviewsAnOrderWithTheScannedTraceCodes() {
        ReviewOrderDetailActivity review = review("shoppharm", "pharm456", "SO6101");
        View goods = review.goodsContainer.getChildAt(0);
        // Opens the first goods row's upload panel so that its scan button can be reached.
        AppRun.click(goods.findViewById(R.id.stv_to_upload));
        // Sets the code that the next scan will return.
        RemoteView.setScanCode("81234567890123456789");
        AppRun.forgetOpened();
        AppRun.click(goods.findViewById(R.id.btn_scan));
        Activity scan = AppRun.follow(review);
        ShadowLooper.idleMainLooper();
        // Passes the scan screen's result back to the review screen, which then shows the code in
        // the goods row.
        AppRun.returnResult(review, scan);
        assertEquals("81234567890123456789", ((TextView) goods.findViewById(R.id.tv_trac_code)).getText().toString());

        AppRun.click(review.approveButton);
        // Approval closes the screen, and it sets RESULT_OK for the list that opened it.
        AppRun.waitFor(review::isFinishing);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    @Test
    public void traceCodesUploadedFromTheOrderDetailLetTheStoreShip() {
        SmartPhaHomeFragment home = pharmacyHome("shoppharm", "pharm456");
        AppRun.forgetOpened();
        // The 待发货订单 entry is found by its label anywhere in the home fragment's view.
        AppRun.clickText(home.getView(), "待发货订单");
        OrderListActivity orders = AppRun.follow(home.getActivity());
        // ordersShowing picks the list page with status "2" and waits until it holds SO6103.
        OrderListFragment toShip = ZhyfManageJobsTest.ordersShowing(orders, "2", "SO6103");
        OrderDetailActivity_v2 detail = open(orders, ZhyfManageJobsTest.orderRow(toShip, "SO6103"));
        // The tertiary button's label follows the order's state; it must read 上传追溯码 before it
        // opens the upload screen.
        AppRun.waitFor(() -> "上传追溯码".contentEquals(detail.mTertiaryBtn.getText()));

        UploadTracCodeActivity upload = open(detail, detail.mTertiaryBtn);
        // Waits until the upload screen shows its single goods row.
        AppRun.waitFor(() -> upload.goodsContainer.getChildCount() == 1);
        SimilarOrderActivity similar = open(upload, upload.similarOrderLayout);
        // The similar-orders list must show another order, SO6104, but never the order being
        // uploaded.
        row(similar.adapter, "SO6104");
        assertFalse(com.alibaba.fastjson.JSON.toJSONString(similar.adapter.getData()).contains("SO6103"));
        // The upload screen is still alive under the similar-orders screen, so its goods row can
        // still be used.
        View goods = upload.goodsContainer.getChildAt(0);
        AppRun.click(goods.findViewById(R.id.tv_uploadCode));
        RemoteView.setScanCode("81234567890123456780");
        AppRun.forgetOpened();
        AppRun.click(goods.findViewById(R.id.tv_scan));
        Activity scan = AppRun.follow(upload);
        ShadowLooper.idleMainLooper();
        AppRun.returnResult(upload, scan);
        AppRun.click(upload.submitButton);
        AppRun.waitFor(upload::isFinishing);
        // Returning the upload screen's result makes the detail reload; the button then turns to
        // 立即发货 and the stored detail carries the scanned code.
        AppRun.returnResult(detail, upload);
        AppRun.waitFor(() -> "立即发货".contentEquals(detail.mTertiaryBtn.getText()));
        assertEquals("81234567890123456780", detail.orderDetail.getOrderGoods().get(0).getDrug_trac_codg());
    }

    @Test
    public void doctorPrescribesForAMallOrderWaitingForOne() {
        SmartPhaMainActivity pharmacy = ZhyfManageJobsTest.pharmacy("shopdoctor", "doc123", 0);
        AppRun.forgetOpened();
        AppRun.clickText(ZhyfManageJobsTest.page(pharmacy, SmartPhaHomeFragment.class).orderRecyclerView, "待开方");
        OpenPrescListActivity waiting = AppRun.follow(pharmacy);
        int row = row(waiting.adapter, "SO6201");
        // The list must show the doctor as online before the search is tried.
        AppRun.waitFor(() -> waiting.doctorOnlineSwitch.isChecked());
        // 搜索 lists the orders that the typed keyword matches: none for another order's number.
        AppRun.type(waiting, R.id.user_num_edit, "SO6299");
        AppRun.clickText(waiting.getWindow().getDecorView(), "搜索");
        AppRun.waitFor(() -> waiting.adapter.getData().isEmpty());
        AppRun.type(waiting, R.id.user_num_edit, "SO6201");
        AppRun.clickText(waiting.getWindow().getDecorView(), "搜索");
        row = row(waiting.adapter, "SO6201");

        AppRun.forgetOpened();
        // row() indexes the adapter's data, while clickItem takes a list position, so the header
        // count is added.
        AppRun.clickItem(waiting.recyclerView, row + waiting.adapter.getHeaderLayoutCount());
        OpenPrescActivity prescribe = AppRun.follow(waiting);
        // A non-empty patient line means the prescription form has loaded.
        AppRun.waitFor(() -> prescribe.patientInfoText.getText().length() > 0);
        assertEquals("已签", prescribe.signStatusText.getText().toString());
        // Sets the diagnosis straight on the field instead of typing it.
        prescribe.diagnosisEdit.setText("急性支气管炎");
        AppRun.forgetOpened();
        AppRun.click(prescribe.submitButton);
        // A successful submit starts a result screen from the form.
        AppRun.waitFor(() -> AppRun.opened(prescribe));
        assertEquals("提交成功!", text(AppRun.follow(prescribe), R.id.result_view));
        // Handing the form's result back refreshes the waiting list, which then no longer holds
        // the order.
        AppRun.returnResult(waiting, prescribe);
        assertFalse(waiting.adapter.getData().toString().contains("SO6201"));
        // Checks the diagnosis the backend stored for the order's electronic prescription, not
        // just what the screen shows.
        assertEquals("急性支气管炎", AppRun.backendCall("/api/electronicPrescription/userOrderElecPresDetail", "{\"OrderNo\":\"SO6201\"}")
                .getJSONObject("data").getJSONObject("ElectronicPrescriptions").getString("diag_name"));
    }

    @Test
    public void storeAccountWithdrawsToTheChosenAccountAndListsTheRecord() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        // The account starts at 3000.00; withdrawing 2000 should leave 1000.00.
        AppRun.waitFor(() -> "3000.00".equals(text(account, R.id.tv_account_balance)));
        assertEquals("账号:shopadmin", text(account, R.id.tv_user_name));

        ApplyWithdrawalActivity apply = open(account, R.id.tv_withdraw);
        AppRun.type(apply, R.id.et_amount, "2000");
        AppRun.click(apply, R.id.ll_payType);
        // The pay type is picked from the pop-up window that the pay-type row opens.
        ZhyfManageJobsTest.clickInWindows("支付宝");
        AppRun.type(apply, R.id.et_payeeAccount, "zhao@pay.example");
        AppRun.type(apply, R.id.et_payeeName, "赵店长");
        AppRun.type(apply, R.id.et_payeePhone, "13800000005");
        AppRun.click(apply, R.id.stv_submit);
        AppRun.waitFor(() -> AppRun.opened(apply));
        SuccessActivity success = AppRun.follow(apply);
        assertEquals("提现成功!", text(success, R.id.result_view));

        // Calls onResume directly so the account reloads; returning to it is not simulated here.
        account.onResume();
        AppRun.waitFor(() -> "1000.00".equals(text(account, R.id.tv_account_balance)));
        AppRun.forgetOpened();
        // The apply screen still exists after the success screen opened, so its title button can
        // open the records.
        AppRun.click(apply.mTitleBar.getRightView());
        WithdrawalRecordActivity records = AppRun.follow(apply);
        AppRun.waitFor(() -> records.adapter.getData().size() == 1);
        WithdrawalRecordModel.DataBean record = (WithdrawalRecordModel.DataBean) records.adapter.getItem(0);
        assertEquals("2000", record.getTakeAmount());
        // The record keeps the amount as typed ("2000", with no decimals) and the method code "2"
        // for the chosen pay type.
        assertEquals("2", record.getReceiveMethod());
    }

    @Test
    public void storeSeesTheMonthsPaymentsForConsultationsByKind() {
        // Stamping the booking with the current time keeps it inside the period the payments list
        // shows.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        AppRun.backendCall("/api/pharmacy/addCashFlow", "{\"Payee\":\"D110102000010\",\"PayeeName\":\"李医师\",\"Payer\":\"shopadmin\","
                + "\"PayerName\":\"赵店长\",\"InExType\":\"2\",\"TransactionType\":\"4\",\"CashFlowType\":\"4\",\"PaymentAmount\":\"15.00\","
                + "\"AccountBalance\":\"2985.00\",\"TransactionTime\":\"" + now + "\",\"OrderNo\":\"IQ6401\"}");
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        OpenPrescrTotalPayDetailActivity payments = open(account, R.id.tv_detail);
        // Waits for the booked payment and takes its row for the layout checks below.
        int row = row(payments.adapter, "IQ6401");
        payments.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        payments.recyclerView.layout(0, 0, 1080, 1920);
        View shown = payments.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        // The assertion message is the row's texts, so a failure shows what the row actually
        // displayed.
        assertTrue(AppRun.texts(shown), AppRun.texts(shown).contains("付款-李医师") && AppRun.texts(shown).contains("-15.00")
                && AppRun.texts(shown).contains("图文问诊"));

        AppRun.clickText(payments.tabLayout, "视频问诊");
        // The booked payment belongs to the other consultation tab, so switching to 视频问诊 must drop
        // it from the list.
        AppRun.waitFor(() -> !com.alibaba.fastjson.JSON.toJSONString(payments.adapter.getData()).contains("IQ6401"));
    }

    /** The store's deposit screen (its account's title button), once it shows the deposit. */
    static BondActivity bond() {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        // Waits until the title button is enabled before clicking it to open the deposit screen.
        AppRun.waitFor(() -> account.mTitleBar.getRightView().isEnabled());
        AppRun.forgetOpened();
        AppRun.click(account.mTitleBar.getRightView());
        BondActivity bond = AppRun.follow(account);
        // A non-empty balance means the deposit has loaded, and deposit() can parse it.
        AppRun.waitFor(() -> text(bond, R.id.balance_text).length() > 0);
        return bond;
    }

    /** The deposit shown, changed by the amount. */
    static String deposit(BondActivity bond, String change) {
        // Adds the change to the shown balance and pads the result to two decimals. For example,
        // "1000.00" with "-500" gives "500.00", and "1000" with "2000" gives "3000.00". Text that
        // is not a number throws NumberFormatException, and a balance with more than two decimals
        // makes setScale(2) throw ArithmeticException.
        return new java.math.BigDecimal(text(bond, R.id.balance_text)).add(new java.math.BigDecimal(change)).setScale(2).toPlainString();
    }

    @Test
    public void depositRechargePaidThroughThePaymentAppRaisesTheDeposit() throws Exception {
        BondActivity bond = bond();
        // The expected balance is worked out before the recharge, from the deposit shown at that
        // moment.
        String raised = deposit(bond, "2000");

        BondRechargeActivity recharge = open(bond, R.id.recharge_button);
        AppRun.click(recharge, R.id.flayout_bond_recharge_increase);
        // One press of the increase control makes the total 2000.00.
        assertEquals("2000.00", text(recharge, R.id.tv_bond_recharge_total));
        AppRun.click(recharge, R.id.llayout_bond_recharge_payType);
        ZhyfManageJobsTest.clickInWindows("微信");
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.tv_bond_recharge_submit);
        // A paid answer makes the recharge screen start the success screen and close itself.
        payReturns(recharge, true);
        RechargeSuccessActivity success = AppRun.follow(recharge);
        assertTrue(recharge.isFinishing());

        // The payment service tells the backend; the success screen's polling then sees it paid.
        AppRun.backendCall("/kuaiqian/payNotify", "{\"SerialNumber\":\"" + success.serialNumber + "\"}");
        AppRun.waitFor(() -> "充值成功!".equals(text(success, R.id.resultText)));
        // Reloads the deposit screen by calling onResume, then waits for the raised amount.
        bond.onResume();
        AppRun.waitFor(() -> raised.equals(text(bond, R.id.balance_text)));
    }

    @Test
    public void depositWithdrawalLowersTheDepositAndItsDeductionsList() throws Exception {
        BondActivity bond = bond();
        // Takes the expected balance as the shown deposit minus 500, worked out before the
        // withdrawal.
        String lowered = deposit(bond, "-500");
        BondWithdrawalActivity withdraw = open(bond, R.id.withdraw_button);
        // An amount that is no number is asked for again.
        AppRun.type(withdraw, R.id.et_bond_withdrawal_amount, ".");
        AppRun.click(withdraw, R.id.tv_bond_withdrawal_submit);
        assertEquals("请输入要提现的金额", ShadowToast.getTextOfLatestToast());
        // A valid amount, a pay type and all three payee fields are filled before the second
        // submit.
        AppRun.type(withdraw, R.id.et_bond_withdrawal_amount, "500");
        AppRun.click(withdraw, R.id.llayout_bond_withdrawal_payType);
        ZhyfManageJobsTest.clickInWindows("支付宝");
        AppRun.type(withdraw, R.id.et_bond_withdrawal_payeeAccount, "zhao@pay.example");
        AppRun.type(withdraw, R.id.et_bond_withdrawal_payeeName, "赵店长");
        AppRun.type(withdraw, R.id.et_bond_withdrawal_payeePhone, "13800000005");
        AppRun.click(withdraw, R.id.tv_bond_withdrawal_submit);
        AppRun.waitFor(() -> AppRun.opened(withdraw));
        // The result screen confirms the withdrawal before the deposit is reloaded.
        assertEquals("提现成功!", text(AppRun.follow(withdraw), R.id.result_view));
        bond.onResume();
        AppRun.waitFor(() -> lowered.equals(text(bond, R.id.balance_text)));

        AppRun.forgetOpened();
        // The deposit screen's title button opens its deductions list, which must hold DD6501.
        AppRun.click(bond.mTitleBar.getRightView());
        DeductionRecordActivity deductions = AppRun.follow(bond);
        row(deductions.adapter, "DD6501");
    }

    @Test
    public void serviceFeeRechargeOfAChosenAmountIsPaidAndListed() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        // A non-empty user name means the account has loaded before the recharge screen is opened.
        AppRun.waitFor(() -> text(account, R.id.tv_user_name).length() > 0);
        RechargeActivity_mercenary recharge = open(account, R.id.tv_recharge);
        // Picks the second amount option, which sets the price to 300.00.
        AppRun.clickItem(recharge.findViewById(R.id.rv_content), 1);
        assertEquals("300.00", recharge.tv_price.getText().toString());
        AppRun.click(recharge, R.id.ll_pay);
        ZhyfManageJobsTest.clickInWindows("云闪付");
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.stv_recharge);
        payReturns(recharge, true);
        // Checks the platform code "5" that the last pay request carried for the pay type picked.
        assertEquals("5", FusedPayApiFactory.getLastRequest().getPlatform());
        RechargeSuccessActivity success = AppRun.follow(recharge);
        // The success screen polls the backend; once the backend hears of the payment, it shows
        // 充值成功!.
        AppRun.backendCall("/kuaiqian/payNotify", "{\"SerialNumber\":\"" + success.serialNumber + "\"}");
        AppRun.waitFor(() -> "充值成功!".equals(text(success, R.id.resultText)));

        // The earlier recharge screen has closed, so a fresh one is opened from the account to
        // reach its records.
        RechargeActivity_mercenary again = open(account, R.id.tv_recharge);
        AppRun.forgetOpened();
        AppRun.click(again.mTitleBar.getRightView());
        RechargeRecordActivity_ZhyfManage records = AppRun.follow(again);
        AppRun.waitFor(() -> !records.adapter.getData().isEmpty());
        RechargeRecordModel.DataBean record = (RechargeRecordModel.DataBean) records.adapter.getItem(0);
        // The newest recharge is expected first in the list, with the serial number the success
        // screen held.
        assertEquals(success.serialNumber, record.getSerialNumber());
        assertEquals("300.00", record.getRechargeAmount());
        assertEquals("1", record.getRechargeStatus());
    }

    @Test
    public void approvedPharmacySettleInPaysItsServicePlanAndOpensThePharmacy() throws Exception {
        MainActivity main = AppRun.login("chainowner", "chain123");
        SettleInApplyResultActivity result = open(main, R.id.apply_layout);
        // The action button is only used once the settle-in application has loaded.
        AppRun.waitFor(() -> result.applyData != null);
        RechargeActivity_manage recharge = open(result, result.actionButton);
        // Picks the fourth plan option, which sets the price to 3000.
        AppRun.clickItem(recharge.findViewById(R.id.rv_content), 3);
        assertEquals("3000", recharge.tv_price.getText().toString());
        AppRun.click(recharge, R.id.ll_pay);
        ZhyfManageJobsTest.clickInWindows("支付宝");
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.stv_recharge);
        payReturns(recharge, true);
        RechargeSuccessActivity success = AppRun.follow(recharge);
        // Right after the paid answer, and before the backend is told, the stored approve status
        // already reads "5".
        assertEquals("5", MechanismInfoUtils.getApproveStatus());
        AppRun.backendCall("/kuaiqian/payNotify", "{\"SerialNumber\":\"" + success.serialNumber + "\"}");
        AppRun.waitFor(() -> "充值成功!".equals(text(success, R.id.resultText)));
        // Confirming on the success screen opens the pharmacy main screen.
        assertEquals(SmartPhaMainActivity.class, open(success, R.id.confirmButton).getClass());
    }

    @Test
    public void doctorSeesTheMonthsPrescriptionIncomeAndAppliesForAWithdrawal() throws Exception {
        // The platform books a prescription fee to the doctor this month.
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        // Books a fee of 20.00 to the doctor, stamped now, with cash flow type "4".
        AppRun.backendCall("/api/pharmacy/addCashFlow", "{\"Payee\":\"shopdoctor\",\"PayeeName\":\"孙医师\","
                + "\"Payer\":\"13900000001\",\"PayerName\":\"张三\",\"InExType\":\"1\",\"TransactionType\":\"3\",\"CashFlowType\":\"4\","
                + "\"PaymentAmount\":\"20.00\",\"TransactionTime\":\"" + now + "\",\"OrderNo\":\"SO6701\"}");
        MyAccountActivity_ZhyfDoctor account = account("shopdoctor", "doc123");
        AppRun.waitFor(() -> "1500.00".equals(text(account, R.id.balance_text)));
        // Besides the balance, the account shows the prescription total of 260.00.
        assertEquals("260.00", text(account, R.id.prescription_amount_text));
        // Picks the income page whose cash flow type matches the "4" of the booked fee.
        OpenPrescrIncomeFragment_doctor income = (OpenPrescrIncomeFragment_doctor) account.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OpenPrescrIncomeFragment_doctor && "4".equals(((OpenPrescrIncomeFragment_doctor) f).cashFlowType)).findFirst().get();
        AppRun.waitFor(() -> income.adapter.getData().size() == 1);
        assertEquals("20.00", income.totalView.getText().toString());

        AppRun.forgetOpened();
        // Clicking position 1 of the income list starts the income detail from the account screen.
        AppRun.clickItem(income.recyclerView, 1);
        IncomeDetailActivity detail = AppRun.follow(account);
        AppRun.waitFor(() -> "+20.00".equals(text(detail, R.id.amountText)));
        assertEquals("收入-来自孙医师", text(detail, R.id.titleText));

        ApplyWithdrawalActivity_doctor apply = open(account, R.id.withdraw_button);
        // This fills in the whole balance, which is why it reads 0.00 once the application is
        // made.
        AppRun.click(apply, R.id.tv_allAmount);
        AppRun.click(apply, R.id.ll_payType);
        ZhyfManageJobsTest.clickInWindows("微信");
        AppRun.type(apply, R.id.et_payeeAccount, "wx-sun");
        AppRun.type(apply, R.id.et_payeeName, "孙医师");
        AppRun.type(apply, R.id.et_payeePhone, "13800000006");
        AppRun.click(apply, R.id.stv_submit);
        AppRun.waitFor(() -> AppRun.opened(apply));
        assertEquals("申请成功!", text(AppRun.follow(apply), R.id.result_view));
        // Reloads the account through loadAccount rather than onResume.
        account.loadAccount();
        AppRun.waitFor(() -> "0.00".equals(text(account, R.id.balance_text)));
    }

    @Test
    public void storeQualificationsNeedBothLicencesUploadedBeforeSaving() throws Exception {
        SmartPhaMineFragment mine = pharmacyMine("shopadmin", "shop123");
        AppRun.forgetOpened();
        AppRun.clickText(mine.serviceSortRecyclerView, "我的资质");
        MyQualiActivity qualifications = AppRun.follow(mine.getActivity());
        // Gives the qualifications screen one second of simulated time to load before saving.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With neither licence uploaded, saving names the business licence first.
        AppRun.click(qualifications.mTitleBar.getRightView());
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        AppRun.click(qualifications.businessLicenseAddLayout);
        // pickPicture feeds a picture to the screen's presenter as if it had been picked from the
        // gallery.
        ZhyfManageJobsTest.pickPicture(qualifications.presenter);
        AppRun.waitFor(() -> qualifications.businessLicensePreviewLayout.getVisibility() == View.VISIBLE);
        AppRun.click(qualifications.mTitleBar.getRightView());
        // With only the business licence uploaded, saving asks for the drug licence next.
        assertEquals("请上传药品经营许可证", ShadowToast.getTextOfLatestToast());

        AppRun.click(qualifications.drugLicenseAddLayout);
        ZhyfManageJobsTest.pickPicture(qualifications.presenter);
        AppRun.waitFor(() -> qualifications.drugLicensePreviewLayout.getVisibility() == View.VISIBLE);
        AppRun.click(qualifications.mTitleBar.getRightView());
        AppRun.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The image's tag_2 must hold the upload path the server returned.
        assertTrue(String.valueOf(qualifications.drugLicenseImage.getTag(R.id.tag_2)).contains("/upload/"));
    }

    @Test
    public void storeMessagesAreReadOneByOneOrAllAtOnce() {
        SmartPhaMineFragment mine = pharmacyMine("shopadmin", "shop123");
        MsgListActivity messages = open(mine.getActivity(), mine.messageLayout);
        // The store starts with three messages, and the first one is unread ("0").
        AppRun.waitFor(() -> messages.adapter.getData().size() == 3);
        MsgListModel.DataBean first = (MsgListModel.DataBean) messages.adapter.getItem(0);
        assertEquals("订单提醒", first.getMessageTitle());
        assertEquals("0", first.getIsRead());

        // Opening a message marks it read in the same bean, which the wait polls.
        AppRun.clickItem(messages.recyclerView, 0);
        AppRun.waitFor(() -> "1".equals(first.getIsRead()));
        // The backend's flags show the first message read; the second was already read and the
        // third is still unread.
        assertEquals("[1, 1, 0]", readFlags());
        // The title button marks every message read in one call.
        AppRun.click(messages.mTitleBar.getRightView());
        AppRun.waitFor(() -> "全部已读设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[1, 1, 1]", readFlags());
    }

    /** The messages' IsRead flags as the backend keeps them. */
    static String readFlags() {
        // Keeps the backend's order and joins the flags in List.toString form, for example "[1, 1,
        // 0]".
        return AppRun.backendCall("/api/pMessage/messageList", "{}").getJSONArray("data").stream()
                .map(m -> ((com.alibaba.fastjson.JSONObject) m).getString("IsRead")).collect(java.util.stream.Collectors.toList()).toString();
    }

    @Test
    public void storeSettingsSwitchVoiceNoticesShowTheCancellationAndLogOut() throws Exception {
        SmartPhaMineFragment mine = pharmacyMine("shopowner", "owner123");
        SettingActivity_ZhyfManage settings = open(mine.getActivity(), mine.settingLayout);
        // Switching the voice notice on updates the stored setting to "1" and saves it to the
        // backend for the pharmacy's code.
        AppRun.click(settings.voiceSwitch);
        AppRun.waitFor(() -> "1".equals(MechanismInfoUtils.getVoiceNotification()));
        assertEquals("1", AppRun.backendCall("/api/pMedinsinfo/queryMedinsinfo", "{\"fixmedins_code\":\"H11010100001\"}")
                .getJSONObject("data").getString("VoiceNotification"));

        AccountCancellationActivity cancellation = open(settings, R.id.account_cancel_layout);
        assertEquals("确认注销", cancellation.submitButton.getText().toString());
        // A store cannot cancel its account here; confirming only shows a dialog telling it to
        // contact the platform.
        AppRun.click(cancellation.submitButton);
        assertTrue(AppRun.withText(AppRun.topWindow(), "注销在线购药请联系平台") != null);

        AppRun.forgetOpened();
        // Logging out needs the 确定 confirmation, and then it opens the login screen.
        AppRun.click(settings, R.id.logout_button);
        ZhyfManageJobsTest.clickInWindows("确定");
        AppRun.waitFor(() -> AppRun.opened(settings));
        assertEquals(LoginActivity.class, AppRun.follow(settings).getClass());
    }

    @Test
    public void doctorsIssuedPrescriptionsCountPerKindAndOpenOne() {
        SmartPhaMineFragment mine = pharmacyMine("shopdoctor", "doc123");
        // The pharmacy's "我的" would open it from a 我的处方 entry, which the entries of a doctor don't hold.
        AppRun.forgetOpened();
        MyIssuedPrescrActivity.start(mine.getActivity());
        MyIssuedPrescrActivity issued = AppRun.follow(mine.getActivity());
        // The tab pages exist only once tabsAdapter is set.
        AppRun.waitFor(() -> issued.tabsAdapter != null);
        // Picks the page whose list type is "1", which holds SO6301.
        MyIssuedPrescrFragment store = (MyIssuedPrescrFragment) issued.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyIssuedPrescrFragment && "1".equals(((MyIssuedPrescrFragment) f).listType)).findFirst().get();
        int row = row(store.adapter, "SO6301");

        // A search by picked dates: a start after the end is refused; a range without the prescription's day lists nothing.
        AppRun.click(issued, R.id.ll_start_date);
        AppRun.pickDate(2024, 6, 4);
        AppRun.click(issued, R.id.ll_end_date);
        // An end day that falls before the start day is refused with a toast, and no search is
        // run.
        AppRun.pickDate(2024, 6, 3);
        AppRun.click(issued, R.id.stv_search);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        AppRun.click(issued, R.id.ll_end_date);
        AppRun.pickDate(2024, 6, 30);
        AppRun.click(issued, R.id.stv_search);
        // Moving the end day later still leaves the prescription's day outside the range, so the
        // list empties.
        AppRun.waitFor(() -> store.adapter.getData().isEmpty());
        AppRun.click(issued, R.id.ll_start_date);
        // Moving the start back to the prescription's day brings it back into the results.
        AppRun.pickDate(2024, 6, 3);
        AppRun.click(issued, R.id.stv_search);
        AppRun.waitFor(() -> !store.adapter.getData().isEmpty());
        // The row is found again, since the search reloaded the list.
        row = row(store.adapter, "SO6301");

        AppRun.forgetOpened();
        AppRun.clickItem(store.recyclerView, row);
        ElectPrescActivity prescription = AppRun.follow(issued);
        AppRun.waitFor(() -> "姓名:王五".contentEquals(prescription.nameText.getText()));
        // The prescription screen shows the name, the number and one goods row.
        assertEquals("处方编号:EP6301", prescription.prescriptionNoText.getText().toString());
        assertEquals(1, prescription.goodsContainer.getChildCount());
    }

    @Test
    public void withdrawalsBelowTheMinimumBeyondTheBalanceOrWithoutAPayTypeAreRefused() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        AppRun.waitFor(() -> text(account, R.id.tv_account_balance).length() > 0);
        ApplyWithdrawalActivity apply = open(account, R.id.tv_withdraw);
        // The checks run in order. 800 is below the minimum; 50000 is more than the balance; 1000
        // passes both amount checks but no pay type has been chosen.
        for (String[] refused : new String[][]{{"800", "单笔提现最低1000元"}, {"50000", "账户余额不足"}, {"1000", "请选择支付方式"}}) {
            AppRun.type(apply, R.id.et_amount, refused[0]);
            AppRun.click(apply, R.id.stv_submit);
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits started a screen.
        assertFalse(AppRun.opened(apply));
    }

    @Test
    public void rechargeNeedsAnAmountAndAPayTypeAndAnUnpaidPaymentOpensNoSuccessScreen() throws Exception {
        MyAccountActivity_ZhyfMana account = account("shopadmin", "shop123");
        AppRun.waitFor(() -> text(account, R.id.tv_user_name).length() > 0);
        RechargeActivity_mercenary recharge = open(account, R.id.tv_recharge);
        // With nothing chosen, the amount is the first check.
        AppRun.click(recharge, R.id.stv_recharge);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        AppRun.clickItem(recharge.findViewById(R.id.rv_content), 0);
        AppRun.click(recharge, R.id.stv_recharge);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        AppRun.click(recharge, R.id.ll_pay);
        ZhyfManageJobsTest.clickInWindows("微信");
        AppRun.forgetOpened();
        AppRun.click(recharge, R.id.stv_recharge);
        // An unpaid answer shows 支付已取消 and starts nothing, and the recharge screen stays open.
        payReturns(recharge, false);
        assertTrue(AppRun.withText(AppRun.topWindow(), "支付已取消") != null);
        assertFalse(AppRun.opened(recharge));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void onlyAPharmacistMayReviewAnOrder() {
        ReviewOrderDetailActivity byDoctor = review("shopdoctor", "doc123", "SO6102");
        // A doctor can open the review, but approving it only shows a dialog asking for a
        // pharmacist account.
        AppRun.click(byDoctor.approveButton);
        assertTrue(AppRun.withText(AppRun.topWindow(), "请登录药师账号审核") != null);
    }

    @Test
    public void reviewNeedsEachGoodsTraceCodesOrAReasonToRefuse() {
        ReviewOrderDetailActivity review = review("shoppharm", "pharm456", "SO6102");
        // Approving is refused while any goods row lacks trace codes or a picture, and the dialog
        // names that goods.
        AppRun.click(review.approveButton);
        assertTrue(AppRun.withText(AppRun.topWindow(), "头孢克肟胶囊中有追溯码或者图片未上传,请上传!") != null);
        // Refusing needs a reason in the remark field; once one is given, the screen closes with
        // 审核不通过.
        AppRun.click(review.rejectButton);
        assertEquals("请在备注中输入审核不通过的原因", ShadowToast.getTextOfLatestToast());
        review.reasonEdit.setText("处方与所购药品不符");
        AppRun.click(review.rejectButton);
        AppRun.waitFor(review::isFinishing);
        assertEquals("审核不通过", ShadowToast.getTextOfLatestToast());
    }
}
