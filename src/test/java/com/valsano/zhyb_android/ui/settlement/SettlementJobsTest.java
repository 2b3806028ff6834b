/*
 * Robolectric tests that drive the app's settlement screens end to end and check each step through
 * toasts, view text, public fields of the activities and direct backend queries made with
 * AppRun.backendCall. A test begins in one of two ways: session stores a doctor or pharmacist in
 * the local stores and returns the welcome screen, or staffLogin logs in through the login screen
 * and returns the institution home. Screens are then opened through their start helpers or the
 * home's icons. The static helpers build on one another: identify, then next, then visitDiagnosed,
 * then writeWestPrescription, then uploadTicket. await wraps AppRun.waitFor so that a timeout
 * reports the latest toast and the top window's text. The tests share one backend, started once
 * for the class, and one app database, so a helper that logs in clears earlier local state first.
 */
package com.valsano.zhyb_android.ui.settlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.DigestUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.home.fragment.HomeFragment;
import com.valsano.zhyb_android.ui.home.activity.PrescrActivity_pharmacist;
import com.valsano.zhyb_android.ui.settlement.activity.InsuredWalletPayActivity;
import com.valsano.zhyb_android.ui.settlement.activity.MonthSettQueryActivtiy_IW;
import com.valsano.zhyb_android.ui.settlement.activity.SettleSuccessActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleSuccessActivity2;
import com.valsano.zhyb_android.ui.home.activity.PrescrSelectActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatPrescrListFragment;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatLogDetailActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatLogListActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettlementActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleRecordActivtiy_IW;
import com.valsano.zhyb_android.ui.settlement.fragment.SettleRecordFragment_IW;
import com.valsano.zhyb_android.ui.settlement.model.SettleRecordModel_IW;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity2;
import com.valsano.zhyb_android.ui.settlement.activity.InsuredWalletSettleActivity;
import com.valsano.zhyb_android.ui.settlement.activity.InsuredWalletSettleSuccessActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatRegListActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OwnExpenseSettleActivity_incomplete;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettlementActivity_incomplete;
import com.valsano.zhyb_android.ui.settlement.model.OutpatRegListModel;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.model.OutpatLogListModel;
import com.valsano.zhyb_android.ui.home.model.StmtInfoListModel;
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OwnExpenseSettleActivity;
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettlementActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleTypeActivity;
import com.valsano.zhyb_android.ui.settlement.fragment.PharmacySettleRecordFragment;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatSettleRecordFragment;
import com.valsano.zhyb_android.ui.settlement.activity.TracDetailActivity;
import com.valsano.zhyb_android.ui.settlement.activity.PreOutpatSettleActivity;
import com.valsano.zhyb_android.ui.settlement.activity.PrePharmacySettleActivity;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SmallTicketActivity;
import com.valsano.zhyb_android.ui.settlement.activity.WestPrescrActivity;
import com.valsano.zhyb_android.ui.settlement.activity.PreWestPrescActivity;

import app.auth.KeyValueStore;

import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Settlement, from a doctor's or pharmacist's session against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettlementJobsTest {

    /**
     * The 18-digit ID number that identify types for the insured outpatient; visitDiagnosed(home)
     * uses it by default, and the visit log test expects it in parentheses after the patient's
     * name.
     */
    static final String ID_NUMBER = "110101199003030033";

    /**
     * Runs once, before the first test of the class, so every test talks to the same backend and
     * sees whatever earlier tests changed there.
     */
    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    /**
     * Stores the session as the login screen does for the seed's doctor (or pharmacist) of the
     * seed's clinic, then starts the app, which opens the institution home. The home's grid is
     * another part's; the settlement screens start from the welcome screen with the intents their
     * start helpers build, as the home's grid does.
     */
    static Activity session(boolean doctor) {
        // The key is used exactly as spelled. The flag is set before WelcomeActivity starts, so it
        // is already in place when that screen runs.
        KeyValueStore.putBoolean("privacyAgreemen", true);
        // The stores keep an earlier test's session (the app's database outlives a test); the login screen clears them first.
        app.auth.MechanismInfoUtils.clearMechanismInfo();
        // Both stores are emptied before the new user and clinic rows are saved, so whatever is
        // left from an earlier test cannot mix with this session.
        app.auth.UserInfoStore.clearData(false);
        // The boolean picks every role-specific column: role code "1" or "2", staff code, name,
        // password digest, phone, ID number and account. For example, session(false) saves the
        // account "pharmacist" with code Y110101000001 and the digest of "pharm123". The password
        // is kept as DigestUtils.digestHex of the plain text, not as the plain text.
        new UserInfoModel("1", doctor ? "1" : "2", doctor ? "医师" : "药师", "A03", "内科",
                doctor ? "D110101000001" : "Y110101000001", doctor ? "张医生" : "李药师",
                DigestUtils.digestHex(doctor ? "doctor123" : "pharm123"), doctor ? "13800000001" : "13800000002", "A03",
                "", "", "", "", doctor ? "110101198001010011" : "110101198502020022", "1", "", "", doctor ? "doctor" : "pharmacist").save();
        // The same clinic row is saved for both roles. Its code H11010100001 is the clinic whose
        // visit log must not show the visit from H11010200001.
        new MechanismInfoModel("H11010100001", "示例社区卫生服务站", "110100", "1", "1", "1", "12110101000000000X", "0",
                "01000000000", "1", "1", "", "", "1", "1", "0", "0", "1", "0").save();
        // The login screen asks for the storage the signatures and tickets are saved in.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        // The permission is granted before the welcome screen starts, so it is already held when
        // the app checks for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // The dictionary is saved on a worker thread first, which takes a while.
        for (int i = 0; i < 3 && Shadows.shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            // The loop makes at most three waits. Each AppRun.waitFor timeout throws an
            // AssertionError, which is swallowed so the loop tries again, and the loop ends as
            // soon as a start is queued. If nothing is queued after three waits,
            // getNextStartedActivity below returns null and the component check fails with a
            // NullPointerException.
            try {
                AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
            } catch (AssertionError stillSaving) {
                // waits again
            }
        }
        // peekNextStartedActivity in the loop leaves the intent queued; this call removes it. The
        // home intent is only checked, and the welcome screen is returned as the context that
        // later start helpers launch from.
        Intent home = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return welcome;
    }

    /**
     * From the app's start: the insured home's tab "医药机构登录", the login screen's staff tab
     * ("人员账号"), the staff member's account; the institution home opens.
     */
    static MainActivity staffLogin(String account, String password) {
        // The account and password are handed to AppRun.openLogin. The staff tab must be picked
        // before the login click, because the same fields can serve more than one tab.
        com.valsano.zhyb_android.ui.login.activity.LoginActivity login = AppRun.openLogin(account, password);
        AppRun.clickText(login.tabLayout, "人员账号");
        // It sits between the tab click and the login click, and the wait below checks
        // AppRun.opened(login). Keep that order if steps are moved.
        AppRun.forgetOpened();
        AppRun.click(login, R.id.tv_login);
        AppRun.waitFor(() -> AppRun.opened(login));
        MainActivity main = AppRun.follow(login);
        // Advances the main looper by a second so that delayed work posted as the home opens has
        // run before callers read its fragments or icons.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /**
     * Returns the first HomeFragment among the activity's support fragments. If there is none it
     * throws an AssertionError, so a missing page fails with a clear message rather than a
     * NullPointerException later on.
     */
    static HomeFragment homePage(MainActivity main) {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void doctorsSettlementIconOpensTheSettlementTypes() {
        MainActivity main = staffLogin("D110101000002", "doctor123");
        HomeFragment home = homePage(main);
        assertEquals(android.view.View.VISIBLE, home.doctorIcon.getVisibility());
        AppRun.click(home.doctorIcon);
        await(() -> AppRun.opened(main));
        SettleTypeActivity type = AppRun.follow(main);
        assertTrue(type.findViewById(R.id.btn_own_expense).isShown());
        // The clinic's details, fetched at login, switch on the own-expense visit's full patient information.
        AppRun.click(type, R.id.btn_own_expense);
        OwnExpenseSettleActivity ownExpense = AppRun.follow(type);
        assertEquals(android.view.View.VISIBLE, ownExpense.relationLayout.getVisibility());
    }

    @Test
    public void gateSendsPendingTicketsToTheirUpload() {
        MainActivity main = staffLogin("doctor", "doctor123");
        AppRun.click(homePage(main).doctorIcon);
        await(() -> texts(AppRun.topWindow()).contains("您有未上传的小票，需要先去上传小票！"));
        AppRun.clickText(AppRun.topWindow(), "去上传");
        // The dialog lives in the home's window, so the records screen is followed from main, not
        // from the dialog.
        OutpatSettleRecordActivtiy records = AppRun.follow(main);
        assertEquals(1, records.getIntent().getIntExtra("currentTab", 0));
    }

    @Test
    public void gateRefusesTheAdmin() {
        MainActivity admin = AppRun.login("admin", "admin123");
        AppRun.click(homePage(admin).doctorIcon);
        assertEquals("请登录医师账户，进行该业务操作", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Shadows.shadowOf(admin).peekNextStartedActivity());
    }

    /** Opens the identify screen from the home, types the ID number and picks the medical type. */
    static QueryPersonalInfoActivity identify(Activity home, String from, String idNumber, int medType) {
        QueryPersonalInfoActivity.launch(home, from);
        QueryPersonalInfoActivity query = AppRun.follow(home);
        AppRun.type(query, R.id.et_id_number, idNumber);
        AppRun.click(query, R.id.ll_drop_down_choose);
        // clickOnItem picks by list index in the latest AlertDialog, so this depends on the order
        // of the drop-down's items.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(medType);
        // The screen takes one click a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(query, R.id.stv_start_settlement);
        return query;
    }

    /** Waits for the network reply; when none comes, tells what the screen showed instead. */
    static void await(java.util.function.BooleanSupplier condition) {
        try {
            AppRun.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast() + "; top: " + texts(AppRun.topWindow()));
        }
    }

    /** The next screen the given one opens; the scanner's camera permission requests are passed over. */
    static <T extends Activity> T next(Activity from) {
        await(() -> {
            Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return AppRun.follow(from);
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, each followed by " |
     * ". Buttons are TextViews, so their labels are included, and views that are neither text nor
     * groups add nothing. Checks such as contains("父亲 | 母亲") therefore rely on those two options
     * being adjacent children in that order.
     */
    static String texts(android.view.View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void identifyFindsTheInsuredPersonAndOpensOutpatientSettlement() {
        Activity home = session(true);
        OutpatSettlementActivity settle = next(identify(home, "1", ID_NUMBER, 1));
        assertEquals("王参保", AppRun.withText(settle.getWindow().getDecorView(), "王参保").getText().toString());
    }

    /** Runs the screen that the given one started for a result, and hands its result back. */
    static void runForResult(Activity from) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(from).getNextStartedActivityForResult();
        Shadows.shadowOf(from).getNextStartedActivity();
        Activity screen;
        try {
            // The screen's class is looked up by the name in the intent's component and started
            // with that same intent, so the intent must be explicit. An unknown class name becomes
            // an AssertionError.
            screen = AppRun.start(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Only once the screen is finishing are its result code and data delivered back. The
        // looper is then idled so that the work the caller's result handler posts has run before
        // the next step.
        AppRun.waitFor(screen::isFinishing);
        Shadows.shadowOf(from).receiveResult(next.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Picks the row showing the text in the picker (a catalogue screen) that the given screen opened, and hands its choice back. */
    static void choose(Activity from, String text) {
        Activity picker = AppRun.follow(from);
        await(() -> AppRun.withText(picker.getWindow().getDecorView(), text) != null);
        AppRun.clickText(picker.getWindow().getDecorView(), text);
        AppRun.returnResult(from, picker);
    }

    /** From the identify screen: the insured patient's visit registered and its diagnosis (from the disease catalogue) uploaded. */
    static OutpatSettlementActivity visitDiagnosed(Activity home) {
        return visitDiagnosed(home, ID_NUMBER);
    }

    /**
     * The register button is tapped twice on purpose. The first tap, before an address is typed,
     * must give the toast asking for the home address, which proves the address is required. The
     * visit's pages are then 0 for registration, 1 for diagnosis, 2 for prescriptions and fees and
     * 3 for settlement: a set mdtrtId goes with page 1, and a submitted diagnosis goes with page
     * 2.
     */
    static OutpatSettlementActivity visitDiagnosed(Activity home, String idNumber) {
        OutpatSettlementActivity settle = next(identify(home, "1", idNumber, 1));
        // The clinic keeps visit records, so the visit form asks for address, phone and onset date
        // (and a child's 家长姓名, as its check names it).
        assertTrue(AppRun.withText(settle.getWindow().getDecorView(), "家长姓名：").isShown());
        // The relation picker must list father then mother. Mother is picked and has to show in
        // tvOptionSelect before registering.
        AppRun.click(settle, R.id.ll_option_select);
        assertTrue(texts(AppRun.topWindow()).contains("父亲 | 母亲"));
        AppRun.clickText(AppRun.topWindow(), "母亲");
        assertEquals("母亲", settle.tvOptionSelect.getText().toString());
        AppRun.click(settle, R.id.stv_register);
        assertEquals("请填写家庭住址", ShadowToast.getTextOfLatestToast());
        AppRun.type(settle, R.id.et_address, "示例路2号");
        AppRun.type(settle, R.id.phone_edit, "13900000000");
        AppRun.click(settle, R.id.ll_onset_date);
        // The date dialog's positive button accepts its preset date as the onset date.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.click(settle, R.id.stv_register);
        await(() -> settle.mdtrtId != null);
        assertEquals(1, settle.viewPager.getCurrentItem());

        AppRun.click(settle, R.id.add_diagnosis_button);
        choose(settle, "病种名称:急性鼻咽炎");
        AppRun.click(settle, R.id.stv_submit_diagnosis);
        await(() -> settle.viewPager.getCurrentItem() == 2);
        return settle;
    }

    /**
     * Writes the western prescription in its editor, opened from the settlement screen: the
     * visit's diagnosis (typed when none comes filled in), 2 boxes of the drug found in the
     * catalogue; the doctor signs, and the preview's 上传 hands it back.
     */
    static WestPrescrActivity writeWestPrescription(Activity settle, String drug) {
        // Opened from the settlement screen passed in, which can be the new-visit or the
        // resumed-visit screen; only the ids and fields used here must exist on it.
        AppRun.click(settle, R.id.iv_west_prescr);
        WestPrescrActivity west = AppRun.follow(settle);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The wait ends when the diagnosis arrives or once any toast has been shown in the test.
        // If the field is still empty afterwards, the diagnosis is typed in by hand.
        await(() -> west.diagEdit.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        if (west.diagEdit.getText().length() == 0) {
            AppRun.type(west, R.id.et_diag, "急性鼻咽炎");
        }
        AppRun.click(west, R.id.tv_add);
        Activity catalogue = AppRun.follow(west);
        // The search is typed once the first page is in, as a person waits for the list.
        await(() -> ((com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity) catalogue).adapter.getData().size() > 0);
        AppRun.type(catalogue, R.id.edittext_enancatalogue_search_edit, drug);
        AppRun.click(catalogue, R.id.textview_enancatalogue_search_button);
        await(() -> AppRun.withText(catalogue.getWindow().getDecorView(), "药品名称:" + drug) != null);
        AppRun.clickText(catalogue.getWindow().getDecorView(), "药品名称:" + drug);
        AppRun.returnResult(west, catalogue);
        // One tap on plus takes the first drug from one box to two. For example, 2 × 3.50 gives
        // the 7.00 that pre-settlement later shows.
        AppRun.click(west.itemContainer.getChildAt(0).findViewById(R.id.fl_num_plus));
        AppRun.click(west, R.id.spv_submit);
        // Submitting before signing must give the toast asking for a signature first, so the
        // signature guard is checked before the signature is made.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        sign(west.signLayout, () -> west.handWritePop);
        await(() -> "已签".equals(west.signStatus.getText().toString()));
        AppRun.click(west, R.id.spv_submit);
        // The preview's right title button reads 上传 ("upload"). After it finishes, the results go
        // back in order: preview to editor, then editor to settlement screen, which fills the
        // settlement screen's prescription list.
        PreWestPrescActivity preview = AppRun.follow(west);
        assertEquals("上传", preview.mTitleBar.getRightView().getText().toString());
        AppRun.click(preview.mTitleBar.getRightView());
        await(preview::isFinishing);
        AppRun.returnResult(west, preview);
        AppRun.returnResult(settle, west);
        return west;
    }

    @Test
    public void insuredVisitIsPrescribedSettledAndItsTicketSignedAndUploaded() {
        // The visit's numbers: 2 boxes at 3.50 make 7.00 in fees, which splits into 4.90 from the
        // fund and 2.10 from the personal account (4.90 + 2.10 = 7.00).
        OutpatSettlementActivity settle = visitDiagnosed(session(true));

        // The western prescription, written in its editor: the visit's diagnosis comes filled in,
        // a drug from the catalogue, 2 boxes at 3.50; the doctor signs, and uploads its sheet.
        WestPrescrActivity west = writeWestPrescription(settle, "维生素C片");
        assertEquals("急性鼻咽炎", west.diagEdit.getText().toString());

        // Each box's trace code scanned.
        android.view.View row = settle.sllWestPrescrList.getChildAt(0);
        AppRun.click(row.findViewById(R.id.stv_upload_trace));
        android.widget.LinearLayout traces = row.findViewById(R.id.ll_trace);
        // One trace-code row per box, so two rows for a quantity of two.
        assertEquals(2, traces.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each scan code is the same prefix followed by the loop index, so box 1 gets the code
            // ending in …781 that the trace detail later shows in its second row.
            RemoteView.setScanCode("8123456789012345678" + i);
            AppRun.click(traces.getChildAt(i).findViewById(R.id.i_921));
            runForResult(settle);
        }
        // A set chrgBchno marks the fees as uploaded, and the pager must then be on page 3, the
        // settlement page.
        AppRun.click(settle, R.id.stv_upload_fee);
        await(() -> settle.chrgBchno != null);
        assertEquals(3, settle.viewPager.getCurrentItem());

        AppRun.click(settle, R.id.stv_pre_settle);
        PreOutpatSettleActivity pre = AppRun.follow(settle);
        await(() -> pre.medfeeView.getText().length() > 0);
        assertEquals("7.00", pre.medfeeView.getText().toString());
        assertEquals("4.90", pre.fundPayView.getText().toString());
        assertEquals("2.10", pre.acctPayView.getText().toString());

        // Settling asks for the patient's password, then opens the ticket of the settlement.
        AppRun.click(settle, R.id.stv_settle);
        ((TextView) settle.passwordPopup.contentView.findViewById(R.id.pwdEt)).setText("123456");
        // Nothing is tapped after the password is typed; next() waits for the ticket screen that
        // settling opens.
        SmallTicketActivity ticket = next(settle);
        await(() -> ticket.contentView.getText().length() > 0);
        assertTrue(ticket.contentView.getText().toString().contains("医疗费总额: 7.00"));
        SettleSuccessActivity success = uploadTicket(ticket);
        // The success screen must carry the ticket's settlement id in its "setlId" extra.
        assertEquals(ticket.setlId, success.getIntent().getStringExtra("setlId"));
        // Its record lists the trace codes scanned for it, waiting for their upload.
        AppRun.click(success, R.id.btn_settle_success_record);
        OutpatSettleRecordActivtiy records = AppRun.follow(success);
        OutpatSettleRecordFragment all = fragment(records, OutpatSettleRecordFragment.class);
        // The wait is for this settlement's own row rather than for any data. Its position is then
        // searched for, and the header count is added because RecyclerView positions include the
        // adapter's headers.
        await(() -> all.adapter.getData().stream().anyMatch(setl -> ticket.setlId.equals(((StmtInfoListModel.DataBean) setl).getSetl_id())));
        int position = 0;
        while (!ticket.setlId.equals(((StmtInfoListModel.DataBean) all.adapter.getData().get(position)).getSetl_id())) {
            position++;
        }
        AppRun.click(rowAt(all.recyclerView, position + all.adapter.getHeaderLayoutCount()).findViewById(R.id.tv_trackevent));
        TracDetailActivity trace = AppRun.follow(records);
        await(() -> trace.feeListLayout.getChildCount() > 0);
        android.widget.LinearLayout codes = trace.feeListLayout.getChildAt(0).findViewById(R.id.ll_trac);
        // Index 1 of the trace list is the second box, scanned with the code ending in 1.
        assertEquals("81234567890123456781", ((TextView) codes.getChildAt(1).findViewById(R.id.tv_trac_code)).getText().toString());
    }

    /** Signs the ticket, uploads it (上传) and returns the success screen it opens; its settlement is then uploaded. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T uploadTicket(SmallTicketActivity ticket) {
        sign(ticket.signLayout, () -> ticket.handWritePop);
        AppRun.click(ticket.mTitleBar.getRightView());
        T success = next(ticket);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ticket.isFinishing());
        assertEquals("1", AppRun.backendCall("/api/querySetlInfoPage/querySettlementDetails", "{\"setl_id\":\"" + ticket.setlId + "\"}")
                .getJSONObject("data").getString("isUpload"));
        return success;
    }

    @Test
    public void pharmacySettlesThePatientsApprovedPrescriptionAndUploadsItsTicket() {
        // Pharmacy flow: from "2" with medical type index 0, for a different insured person than
        // the outpatient tests use.
        PharmacySettlementActivity pharmacy = next(identify(session(false), "2", "110101198808080018", 0));
        // The patient's e-prescription, chosen from their list and approved by the signing pharmacist.
        AppRun.click(pharmacy, R.id.query_tv);
        com.valsano.zhyb_android.ui.settlement.activity.LookPrescrListActivity list = AppRun.follow(pharmacy);
        await(() -> AppRun.withText(list.getWindow().getDecorView(), "CF900041") != null);
        // The tap goes to the parent of the prescription number's text, the view that holds the
        // row.
        AppRun.click((android.view.View) AppRun.withText(list.getWindow().getDecorView(), "CF900041").getParent());
        com.valsano.zhyb_android.ui.settlement.activity.PrescDetailActivity detail = AppRun.follow(list);
        assertEquals("处方编号:CF900041", detail.prescriptionNoText.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Here the signature pad opens from the 确定 ("OK") button in the top window, not from a
        // sign layout. The detail shows the upload toast for the signature first, and the title
        // button then gives "review succeeded".
        sign(AppRun.withText(AppRun.topWindow(), "确定"), () -> detail.signPop);
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.click(detail.mTitleBar.getRightView());
        await(detail::isFinishing);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        // The results go back in order, detail to list then list to pharmacy screen, which fills
        // ll_medicine with the prescription's drug.
        AppRun.returnResult(list, detail);
        AppRun.returnResult(pharmacy, list);

        // Its drug, 2 boxes at 12.50, each box's trace code scanned.
        android.view.View row = pharmacy.ll_medicine.getChildAt(0);
        assertEquals("药品名称:  奥美拉唑肠溶胶囊", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        AppRun.click(row.findViewById(R.id.traceCode_tv));
        android.widget.LinearLayout traces = row.findViewById(R.id.ll_code);
        assertEquals(2, traces.getChildCount());
        for (int i = 0; i < 2; i++) {
            RemoteView.setScanCode("8223456789012345678" + i);
            AppRun.click(traces.getChildAt(i).findViewById(R.id.tv_scan));
            runForResult(pharmacy);
        }

        AppRun.click(pharmacy, R.id.settlement_tv);
        PrePharmacySettleActivity pre = AppRun.follow(pharmacy);
        await(() -> pre.medfeeView.getText().length() > 0);
        // 2 boxes at 12.50 make 25.00, split into 17.50 from the fund and 7.50 from the personal
        // account.
        assertEquals("25.00", pre.medfeeView.getText().toString());
        assertEquals("17.50", pre.fundPayView.getText().toString());
        assertEquals("7.50", pre.acctPayView.getText().toString());

        AppRun.click(pharmacy, R.id.settle_tv);
        ((TextView) pharmacy.securePasswordPopup.contentView.findViewById(R.id.pwdEt)).setText("123456");
        SmallTicketActivity ticket = next(pharmacy);
        await(() -> ticket.contentView.getText().length() > 0);
        assertTrue(ticket.contentView.getText().toString().contains("医疗费总额: 25.00"));
        SettleSuccessActivity2 success = uploadTicket(ticket);
        assertTrue(AppRun.withText(success.getWindow().getDecorView(), "结算成功") != null);
    }

    /** A catalogue drug's quantity typed as 5 in its pop-up asks for five trace codes, one per box. */
    @Test
    public void quantityTypedForACatalogueDrugAsksForATraceCodePerBox() {
        // The drug is picked from the catalogue through scan_tv rather than from a prescription.
        // Typing 5 in the quantity pop-up and confirming must rebuild the trace-code list with
        // five rows, one per box.
        PharmacySettlementActivity pharmacy = next(identify(session(false), "2", "110101198808080018", 0));
        AppRun.click(pharmacy, R.id.scan_tv);
        choose(pharmacy, "药品名称:维生素C片");
        android.view.View row = pharmacy.ll_medicine.getChildAt(0);
        AppRun.click(row.findViewById(R.id.numET));
        ((TextView) pharmacy.updateNumPop.getContentView().findViewById(R.id.input)).setText("5");
        AppRun.click(pharmacy.updateNumPop.getContentView().findViewById(R.id.tv_confirm));
        assertEquals(5, ((android.widget.LinearLayout) row.findViewById(R.id.ll_code)).getChildCount());
    }

    @Test
    public void settlementRecordsListTheStandInsRecordsAndRevokeOne() {
        // The tab whose isUpload is the empty string is the one used here. If several match, the
        // loop keeps the last one.
        Activity home = session(false);
        PharmacySettleRecordActivtiy.start(home, 0);
        PharmacySettleRecordActivtiy records = AppRun.follow(home);
        PharmacySettleRecordFragment all = null;
        for (androidx.fragment.app.Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PharmacySettleRecordFragment && "".equals(((PharmacySettleRecordFragment) fragment).isUpload)) {
                all = (PharmacySettleRecordFragment) fragment;
            }
        }
        PharmacySettleRecordFragment list = all;
        await(() -> list.adapter.getData().size() > 0);
        // The position stays -1 if SETL900001 is not listed, and then findViewByPosition returns
        // null. The row is read without rowAt, so it must already be laid out on screen.
        int position = -1;
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if ("SETL900001".equals(((StmtInfoListModel.DataBean) list.adapter.getData().get(i)).getSetl_id())) {
                position = i;
            }
        }
        android.view.View row = list.recyclerView.getLayoutManager().findViewByPosition(position);
        assertEquals("已结算", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        // The revoke needs the 确认 ("confirm") tap in the dialog. After the "recalled" toast, the
        // same adapter position must show the status 已召回 ("recalled").
        AppRun.click(row.findViewById(R.id.tv_cancle));
        AppRun.clickText(AppRun.topWindow(), "确认");
        await(() -> "召回成功".equals(ShadowToast.getTextOfLatestToast()));
        int revoked = position;
        await(() -> "已召回".equals(((StmtInfoListModel.DataBean) list.adapter.getData().get(revoked)).getStatusName()));
    }

    @Test
    public void settlementTypeOpensInsuredOrOwnExpenseSettlementAndHidesTheWalletOutsideItsArea() {
        // In this clinic the wallet button is GONE. The personal-info button opens the identify
        // screen with from "1" and finishes the type screen, so a second SettleTypeActivity is
        // started for the own-expense check.
        Activity home = session(true);
        SettleTypeActivity.start(home);
        SettleTypeActivity type = AppRun.follow(home);
        assertEquals(android.view.View.GONE, type.findViewById(R.id.btn_query_insured).getVisibility());
        AppRun.click(type, R.id.btn_personal_info);
        QueryPersonalInfoActivity query = AppRun.follow(type);
        assertEquals("1", query.getIntent().getStringExtra("from"));
        assertTrue(type.isFinishing());

        SettleTypeActivity.start(home);
        SettleTypeActivity again = AppRun.follow(home);
        AppRun.click(again, R.id.btn_own_expense);
        OwnExpenseSettleActivity ownExpense = AppRun.follow(again);
        assertTrue(ownExpense.getWindow().getDecorView().isShown());
    }

    @Test
    public void ownExpenseVisitIsPrescribedSettledInCashAndItsTicketUploaded() throws Exception {
        // Own-expense numbers: one drug box at 3.50, plus a herb at 0.30 per gram, 2 g per dose
        // and two doses, 0.30 × 2 × 2 = 1.20. The total 3.50 + 1.20 = 4.70 is all paid in cash.
        Activity home = session(true);
        SettleTypeActivity.start(home);
        SettleTypeActivity type = AppRun.follow(home);
        AppRun.clickText(type.getWindow().getDecorView(), "自费结算");
        OwnExpenseSettleActivity settle = AppRun.follow(type);
        AppRun.type(settle, R.id.tv_psn_name, "赵自费");
        AppRun.type(settle, R.id.tv_certno, "110101199505050055");
        AppRun.type(settle, R.id.et_address, "示例路3号");
        AppRun.type(settle, R.id.phone_edit, "13900000005");
        AppRun.click(settle, R.id.ll_onset_date);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.click(settle, R.id.stv_register);
        await(() -> settle.mdtrtId != null);

        // The main and a further diagnosis from the disease catalogue.
        AppRun.click(settle, R.id.ll_special_disease);
        choose(settle, "病种名称:急性鼻咽炎");
        AppRun.click(settle, R.id.add_diagnosis_button);
        choose(settle, "病种名称:胃炎");
        AppRun.click(settle, R.id.stv_submit_diagnosis);
        await(() -> settle.viewPager.getCurrentItem() == 2);

        // A drug from the catalogue, its box's trace code scanned.
        AppRun.click(settle, R.id.tv_add_catalogue);
        choose(settle, "药品名称:维生素C片");
        android.view.View row = settle.drugContainer.getChildAt(0);
        AppRun.click(row.findViewById(R.id.stv_upload_trace));
        RemoteView.setScanCode("83234567890123456780");
        AppRun.click(((android.widget.LinearLayout) row.findViewById(R.id.ll_trace)).getChildAt(0).findViewById(R.id.i_921));
        runForResult(settle);

        // The herbal prescription, written in its editor: 2g of a herb at 0.30 from the catalogue; signed, its sheet uploaded.
        AppRun.click(settle, R.id.iv_china_prescr);
        com.valsano.zhyb_android.ui.settlement.activity.ChinaPrescrActivity china = AppRun.follow(settle);
        // The herbal editor arrives with 胃炎, the further diagnosis, already in its diagnosis
        // field. The test waits for that text before adding a herb.
        await(() -> "胃炎".equals(china.diagEdit.getText().toString()));
        AppRun.click(china, R.id.tv_add_drug_button);
        choose(china, "名称:黄芪");
        // One tap on the herb's plus gives 2 g, and fl_plus_button then makes it two doses. The
        // total must read ¥1.20.
        AppRun.click(china.itemContainer.getChildAt(0).findViewById(R.id.fl_child_plus_layout));
        // Two doses of it.
        AppRun.click(china, R.id.fl_plus_button);
        assertEquals("¥1.20", china.totalPriceText.getText().toString());
        sign(china.signLayout, () -> china.handWritePop);
        await(() -> "已签".equals(china.signStatusText.getText().toString()));
        AppRun.click(china, R.id.tv_preview_button);
        com.valsano.zhyb_android.ui.settlement.activity.PreChinaPrescActivity preview = AppRun.follow(china);
        AppRun.click(preview.mTitleBar.getRightView());
        await(preview::isFinishing);
        AppRun.returnResult(china, preview);
        AppRun.returnResult(settle, china);
        // The herbs are photographed together.
        takePhoto(settle, settle.chinaPrescPhotoAddLayout, () -> settle.mediaPickHelper);
        // String.valueOf of a missing tag gives "null", so the pattern "null|" covers both no tag
        // and an empty tag. The wait ends once the photo's id has been stored in the tag.
        await(() -> !String.valueOf(settle.chinaPrescImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)).matches("null|"));

        AppRun.click(settle, R.id.stv_upload_fee);
        await(() -> settle.viewPager.getCurrentItem() == 3);
        AppRun.click(settle, R.id.stv_settle);
        SmallTicketActivity ticket = next(settle);
        await(() -> ticket.contentView.getText().length() > 0);
        // The drug (3.50) and the herbs of both doses (1.20), paid in cash.
        assertTrue(ticket.contentView.getText().toString(), ticket.contentView.getText().toString().contains("医疗费总额: 4.70"));
        assertTrue(ticket.contentView.getText().toString(), ticket.contentView.getText().toString().contains("个人现金支付: 4.70"));
        SettleSuccessActivity2 success = uploadTicket(ticket);
        assertTrue(AppRun.withText(success.getWindow().getDecorView(), "结算成功") != null);

        // The clinic's month (月结查询 from the home): its own-expense settlements, this one among them, are paid in
        // cash alone, and they and its insured ones make up the whole month.
        AppRun.click(success, R.id.btn_settle_success);
        MainActivity main = AppRun.follow(success);
        // Three summaries of the current month: all settlements, insured ones and own-expense
        // ones.
        String all = month(main, "全部");
        String insured = month(main, "医保结算");
        String own = month(main, "自费结算");
        // The trailing newline makes the zero check exact. "结算笔数: 10\n" does not contain "结算笔数:
        // 0\n", so only a count of zero fails. Own-expense settlements must show fund and
        // personal-account payments of 0.00.
        assertTrue(own, !own.contains("结算笔数: 0\n") && own.contains("基金支付: 0.00\n个人账户支付: 0.00"));
        // The message is the three summaries joined, so a failing sum shows all of them. The total
        // count must equal insured plus own-expense.
        assertEquals(all + insured + own, count(all), count(insured) + count(own));
        // The wallet clinic's doctor, logged in after him, sees none of the clinic's: not among his month's own-expense
        // settlements (his clinic has none), not among his records.
        AppRun.logout(main);
        // A doctor of the wallet clinic logs in after the logout. His own-expense month must show
        // a count of zero.
        MainActivity wallet = staffLogin("D610881000001", "doctor123");
        String his = month(wallet, "自费结算");
        assertTrue(his, his.contains("结算笔数: 0\n"));
        OutpatSettleRecordActivtiy.start(wallet, 0);
        OutpatSettleRecordFragment records = fragment(AppRun.follow(wallet), OutpatSettleRecordFragment.class);
        // The wait ends on either outcome: rows arrive, or the adapter shows its single empty
        // view.
        await(() -> !records.adapter.getData().isEmpty() || records.adapter.getEmptyViewCount() == 1);
        // The regex is the ticket's id or anything starting with SETL9, so neither this settlement
        // nor any of the backend's prepared ones may appear. The id is used as a regex as is.
        assertTrue(records.adapter.getData().stream().noneMatch(setl -> ((StmtInfoListModel.DataBean) setl).getSetl_id().matches(ticket.setlId + "|SETL9.*")));
    }

    /** The home's 月结查询: this month's summary on the tab of the settlement type (全部 shows first). */
    static String month(MainActivity main, String type) {
        // The current month is clicked by its label, formatted "yyyy年MM月" from the device clock,
        // so the test always reads the month it runs in.
        AppRun.clickText(homePage(main).sortRecycler, "月结查询");
        com.valsano.zhyb_android.ui.home.activity.MonthSettQueryActivity query = AppRun.follow(main);
        AppRun.clickText(query.recyclerView, new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date()));
        if (!type.equals("全部")) {
            // The tab is switched only after the loading indicator (hud) is gone, so a late reply
            // for the first tab cannot overwrite the chosen one.
            await(() -> query.hud == null);
            AppRun.clickText(query.tabLayout, type);
        }
        await(() -> query.hud == null && query.contentText.getText().length() > 0);
        return query.contentText.getText().toString();
    }

    /** The summary's number of settlements (结算笔数). */
    static int count(String summary) {
        // (?s) lets . match newlines, so the whole summary is replaced by the digits after "结算笔数:
        // ". For example, "…结算笔数: 12\n…" gives 12. The greedy leading .* takes the last such
        // count. With no match the text is returned unchanged and parseInt throws a
        // NumberFormatException.
        return Integer.parseInt(summary.replaceAll("(?s).*结算笔数: (\\d+).*", "$1"));
    }

    /** The list screen's row for the registration of the named person, once the list has laid it out. */
    static android.view.View registrationRow(OutpatRegListActivtiy list, String name) {
        // The first row whose person name matches is returned, with its adapter position shifted
        // by the header count. The registration list is shared by several tests, so each test uses
        // its own name.
        await(() -> list.adapter.getData().size() > 0);
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (name.equals(((OutpatRegListModel.DataBean) list.adapter.getData().get(i)).getPsn_name())) {
                return rowAt(list.recyclerView, i + list.adapter.getHeaderLayoutCount());
            }
        }
        throw new AssertionError("no registration of " + name);
    }

    /** The list's row at the position, scrolled to and laid out. */
    static android.view.View rowAt(androidx.recyclerview.widget.RecyclerView list, int position) {
        // scrollToPosition takes effect only at the next layout, so each pass measures and lays
        // out the list at a fixed 1080 × 1920 after asking for the position. The first pass lays
        // out from the top, and a later pass places the wanted row.
        // findViewHolderForAdapterPosition returns null if the row was never laid out.
        for (int pass = 0; pass < 3; pass++) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.scrollToPosition(position);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void unfinishedOwnExpenseVisitResumesAtItsNextStep() {
        // A resumed own-expense visit that is registered but not yet diagnosed must come back with
        // its name, its visit id OTP900011 and page 1.
        MainActivity main = staffLogin("D110101000002", "doctor123");
        AppRun.click(homePage(main).outpatRegIcon);
        OutpatRegListActivtiy list = AppRun.follow(main);
        android.view.View row = registrationRow(list, "钱待续");
        assertEquals("继续结算", ((TextView) row.findViewById(R.id.tv_next)).getText().toString());
        AppRun.click(row.findViewById(R.id.tv_next));
        OwnExpenseSettleActivity_incomplete resumed = AppRun.follow(list);
        ShadowLooper.idleMainLooper();
        assertEquals("钱待续", resumed.nameEdit.getText().toString());
        assertEquals("OTP900011", resumed.mdtrtId);
        // Registered already: it opens at the diagnosis.
        assertEquals(1, resumed.viewPager.getCurrentItem());
    }

    @Test
    public void unfinishedInsuredVisitResumesWithItsUploadedFees() {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        AppRun.click(registrationRow(list, "李续保").findViewById(R.id.tv_next));
        // next() is used because the resumed insured screen can be queued behind a component-less
        // intent. Once the backend's uploaded fees are loaded, chrgBchno is CB900013, the first
        // fee row is the vitamin C, and the pager is on page 3.
        OutpatSettlementActivity_incomplete resumed = next(list);
        // Fees uploaded already: it opens at the settlement, with the visit's fee rows.
        await(() -> resumed.chrgBchno != null);
        ShadowLooper.idleMainLooper();
        assertEquals("CB900013", resumed.chrgBchno);
        assertEquals("维生素C片", resumed.catalogueList.get(0).getFixmedins_hilist_name());
        assertEquals(3, resumed.viewPager.getCurrentItem());
    }

    @Test
    public void resumedInsuredVisitRevokesItsFeesUploadsThemChangedAndSettles() {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        AppRun.click(registrationRow(list, "陈改费").findViewById(R.id.tv_next));
        // The wait also needs the fee rows, because the first row is read after the revoke.
        OutpatSettlementActivity_incomplete resumed = next(list);
        await(() -> resumed.chrgBchno != null && resumed.sllCatalogueList.getChildCount() > 0);
        // The uploaded fees are revoked before they change: a third box of the vitamin C (its
        // code scanned), with a remark, and the western prescription the rules ask for.
        AppRun.click(resumed, R.id.tv_cancle);
        // Revoking the uploaded fees sets chrgBchno to the empty string rather than null.
        await(() -> "".equals(resumed.chrgBchno));
        // The first fee row is taken before the prescription is written, and it stays the vitamin
        // C row.
        android.view.View row = resumed.sllCatalogueList.getChildAt(0);
        writeWestPrescription(resumed, "奥美拉唑肠溶胶囊");
        android.view.View west = resumed.sllWestPrescrList.getChildAt(0);
        AppRun.click(west.findViewById(R.id.stv_upload_trace));
        for (int i = 0; i < 2; i++) {
            RemoteView.setScanCode("8323456789012345678" + i);
            AppRun.click(((android.widget.LinearLayout) west.findViewById(R.id.ll_trace)).getChildAt(i).findViewById(R.id.i_921));
            runForResult(resumed);
        }
        // The vitamin C goes to a third box with no code scanned for it. The upload must then be
        // refused with the dialog saying a trace code of the vitamin C is missing, and it is
        // closed with 关闭 ("close").
        AppRun.click(row.findViewById(R.id.increase_layout));
        ((TextView) row.findViewById(R.id.et_item_remark)).setText("饭后服");
        // The third box's code is missing: refused until it is scanned.
        AppRun.click(resumed, R.id.stv_upload_fee);
        assertTrue(texts(AppRun.topWindow()).contains("维生素C片中有追溯码未上传"));
        AppRun.clickText(AppRun.topWindow(), "关闭");
        android.widget.LinearLayout codes = row.findViewById(R.id.ll_trace);
        // The new code goes into slot index 2, the third box's row.
        RemoteView.setScanCode("83100000000000000003");
        AppRun.click(codes.getChildAt(2).findViewById(R.id.i_921));
        runForResult(resumed);
        AppRun.click(resumed, R.id.stv_upload_fee);
        await(() -> !"".equals(resumed.chrgBchno));
        assertEquals(3, resumed.viewPager.getCurrentItem());

        AppRun.click(resumed, R.id.stv_pre_settle);
        PreOutpatSettleActivity pre = AppRun.follow(resumed);
        await(() -> pre.medfeeView.getText().length() > 0);
        // 3 boxes of vitamin C at 3.50 make 10.50, and 2 boxes of omeprazole at 12.50 make 25.00,
        // so the fees total 10.50 + 25.00 = 35.50.
        assertEquals("35.50", pre.medfeeView.getText().toString());
        AppRun.click(resumed, R.id.stv_settle);
        ((TextView) resumed.passwordPopup.contentView.findViewById(R.id.pwdEt)).setText("123456");
        SmallTicketActivity ticket = next(resumed);
        await(() -> ticket.contentView.getText().length() > 0);
        assertTrue(ticket.contentView.getText().toString().contains("医疗费总额: 35.50"));
    }

    @Test
    public void resumedVisitRebuildsItsWesternPrescriptionAndUploadsItAgain() throws Exception {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        AppRun.click(registrationRow(list, "周续方").findViewById(R.id.tv_next));
        OutpatSettlementActivity_incomplete resumed = next(list);
        // The rebuilt prescription must come back with its drug and its kept trace code ending in
        // 003 in the first code row.
        await(() -> resumed.sllWestPrescrList.getChildCount() > 0);
        android.view.View west = resumed.sllWestPrescrList.getChildAt(0);
        assertEquals("药品名称:  奥美拉唑肠溶胶囊", ((TextView) west.findViewById(R.id.tv_name)).getText().toString());
        android.widget.LinearLayout codes = west.findViewById(R.id.ll_trace);
        assertEquals("83200000000000000003", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_trac_code)).getText().toString());
        // Revoked, the kept drug added once more (its third box's code scanned), and uploaded
        // again: the prescription goes with its kept trace code.
        AppRun.click(resumed, R.id.tv_cancle);
        await(() -> "".equals(resumed.chrgBchno));
        android.view.View row = resumed.sllCatalogueList.getChildAt(0);
        AppRun.click(resumed, R.id.tv_add_catalogue);
        // Choosing the vitamin C again adds to the existing first row instead of making a new one:
        // the row shows 3 and 3 × 3.50 = ¥10.50, and its third code slot is the one scanned.
        choose(resumed, "药品名称:维生素C片");
        assertEquals("3 ¥10.50", ((TextView) row.findViewById(R.id.stv_num)).getText() + " " + ((TextView) row.findViewById(R.id.tv_subtotal)).getText());
        RemoteView.setScanCode("83200000000000000004");
        AppRun.click(((android.widget.LinearLayout) row.findViewById(R.id.ll_trace)).getChildAt(2).findViewById(R.id.i_921));
        runForResult(resumed);
        // The other row's trace photo is deleted and a new one taken, which goes up instead.
        Object photoId = retakeTracePhoto(resumed, resumed.sllCatalogueList.getChildAt(1), R.id.drug_pic_clear, () -> resumed.mediaPickHelper);
        AppRun.click(resumed, R.id.stv_upload_fee);
        await(() -> !"".equals(resumed.chrgBchno));
        // The backend's view of the unsettled visit must carry the prescription amount 12.50, the
        // new photo's id on the second fee row, and the kept code on the third fee row.
        com.alibaba.fastjson.JSONObject kept = AppRun.backendCall("/api/unsettledOutpatientInfo/unsettledOutpatientInfo", "{\"ipt_otp_no\":\"OTP900016\"}");
        assertEquals("12.50", kept.getJSONArray("data").getJSONObject(0).getString("wmcpmAmount"));
        assertEquals(photoId + " 83200000000000000003", kept.getJSONArray("feesdata").getJSONObject(1).getString("noTracAccessoryId")
                + " " + kept.getJSONArray("feesdata").getJSONObject(2).getString("drug_trac_codg"));
    }

    @Test
    public void ownExpenseVisitWithUploadedFeesResumesAtTheSettlement() {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        AppRun.click(registrationRow(list, "冯费用").findViewById(R.id.tv_next));
        // Own-expense visits with uploaded fees open at page 3, with the drug list and the herbal
        // prescription, weighing 9g, rebuilt.
        OwnExpenseSettleActivity_incomplete resumed = AppRun.follow(list);
        await(() -> !resumed.drugList.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals("维生素C片", resumed.drugList.get(0).getFixmedins_hilist_name());
        assertEquals("9g", ((TextView) resumed.chinaPrescContainer.getChildAt(0).findViewById(R.id.weightText)).getText().toString());
        assertEquals(3, resumed.viewPager.getCurrentItem());
    }

    @Test
    public void resumedOwnExpenseVisitUploadsItsKeptRowsAgain() throws Exception {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        AppRun.click(registrationRow(list, "吴续方").findViewById(R.id.tv_next));
        OwnExpenseSettleActivity_incomplete resumed = AppRun.follow(list);
        await(() -> resumed.westPrescContainer.getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        // Revoked, the kept drug added once more (its third box's code scanned), a remark added to
        // its row, and uploaded again with the kept trace codes and the other row's trace photo.
        AppRun.click(resumed, R.id.tv_cancle);
        // This screen keeps its batch number in chargeBatchNo; revoking sets it to the empty
        // string.
        await(() -> "".equals(resumed.chargeBatchNo));
        android.view.View row = resumed.drugContainer.getChildAt(0);
        AppRun.click(resumed, R.id.tv_add_catalogue);
        choose(resumed, "药品名称:维生素C片");
        assertEquals("3 ¥10.50", ((TextView) row.findViewById(R.id.stv_num)).getText() + " " + ((TextView) row.findViewById(R.id.tv_subtotal)).getText());
        RemoteView.setScanCode("83300000000000000004");
        AppRun.click(((android.widget.LinearLayout) row.findViewById(R.id.ll_trace)).getChildAt(2).findViewById(R.id.i_921));
        runForResult(resumed);
        ((TextView) row.findViewById(R.id.et_item_remark)).setText("饭后服");
        // The other row's trace photo is deleted and a new one taken, which goes up instead.
        Object photoId = retakeTracePhoto(resumed, resumed.drugContainer.getChildAt(1), R.id.deleteImage, () -> resumed.mediaPickHelper);
        AppRun.click(resumed, R.id.stv_upload_fee);
        await(() -> !"".equals(resumed.chargeBatchNo));
        com.alibaba.fastjson.JSONArray kept = AppRun.backendCall("/api/unsettledOutpatientInfo/unsettledOutpatientInfo",
                "{\"ipt_otp_no\":\"OTP900017\"}").getJSONArray("feesdata");
        // The first fee row must carry the remark, a count of 3 and the codes in the order 001,
        // 002, 004, meaning the two kept codes and then the new one. The second row must carry the
        // new photo's id, and the third must keep its code ending in 003.
        assertEquals("饭后服 3 83300000000000000001,83300000000000000002,83300000000000000004 " + photoId + " 83300000000000000003",
                kept.getJSONObject(0).getString("remark") + " " + kept.getJSONObject(0).getString("cnt") + " " + kept.getJSONObject(0).getString("drug_trac_codg")
                + " " + kept.getJSONObject(1).getString("noTracAccessoryId") + " " + kept.getJSONObject(2).getString("drug_trac_codg"));
    }

    /** Deletes a resumed row's trace photo, takes a new one through the picker, and returns its id. */
    static Object retakeTracePhoto(Activity screen, android.view.View row, int delete,
            java.util.function.Supplier<app.presenter.MediaPickHelper> picker) throws Exception {
        // The delete button's id differs between screens, drug_pic_clear on the insured screen and
        // deleteImage on the own-expense one, so it is passed in. The deletion needs the 确定 ("OK")
        // tap.
        AppRun.click(row.findViewById(delete));
        AppRun.clickText(AppRun.topWindow(), "确定");
        await(() -> row.findViewById(R.id.stv_upload_image).isShown());
        takePhoto(screen, row.findViewById(R.id.stv_upload_image), picker);
        await(() -> row.findViewById(R.id.fl_image).isShown());
        // The id stored in tag_1 of the row's image is returned, and the tests match it against
        // the backend's noTracAccessoryId.
        return row.findViewById(R.id.iv_image).getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
    }

    /** Taps the button that takes a photo; the camera hands back a picture. */
    static void takePhoto(Activity screen, android.view.View button, java.util.function.Supplier<app.presenter.MediaPickHelper> picker) throws Exception {
        // The camera and picker UI are passed over. A 4 × 4 PNG is written to a temp file and
        // handed straight to a new MediaResultListener of the screen's MediaPickHelper, so the
        // screen goes on as if that photo had been picked.
        AppRun.click(button);
        java.io.File photo = java.io.File.createTempFile("photo", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The helper is read through the Supplier only after the button click, so a helper that
        // the click sets up is the one that receives the photo.
        picker.get().new MediaResultListener().onResult(new java.util.ArrayList<>(java.util.List.of(
                com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(screen, photo.getPath()))));
    }

    @Test
    public void registrationsListCancelsAnUnsettledVisit() {
        Activity home = session(true);
        OutpatRegListActivtiy.start(home);
        OutpatRegListActivtiy list = AppRun.follow(home);
        // The cancel needs the 确定 ("OK") tap. After the "cancelled" toast, no row of the list may
        // carry the cancelled person's name.
        AppRun.click(registrationRow(list, "孙撤销").findViewById(R.id.tv_cancle));
        AppRun.clickText(AppRun.topWindow(), "确定");
        await(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        for (Object visit : list.adapter.getData()) {
            assertTrue(!"孙撤销".equals(((OutpatRegListModel.DataBean) visit).getPsn_name()));
        }
    }

    @Test
    public void residentWalletPaysTheChosenItemsAfterThePassword() {
        // The wallet item: 2 at 8.50 make 17.00. The ticket must show a remaining balance of
        // 283.00, so the balance before was 283.00 + 17.00 = 300.00.
        SettleTypeActivity type = walletSettlement();
        AppRun.click(type, R.id.btn_query_insured);
        QueryPersonalInfoActivity2 query = AppRun.follow(type);
        AppRun.type(query, R.id.caa90_2, ID_NUMBER);
        AppRun.type(query, R.id.caa27, "王参保");
        // clickLater waits out the identify screen's one-click-a-second guard.
        clickLater(query, R.id.next);
        InsuredWalletSettleActivity settle = next(query);

        // An item of the wallet catalogue, 2 at 8.50.
        AppRun.click(settle, R.id.tv_cata);
        choose(settle, "项目名称:维生素C片");
        AppRun.click(settle.llAdds.getChildAt(0).findViewById(R.id.fl_plus));
        AppRun.click(settle, R.id.tv_settle);
        // The password pop-up is given 200 ms to appear before its field is filled.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ((TextView) settle.mBase64Pwd.contentView.findViewById(R.id.pwdEt)).setText("123456");
        InsuredWalletSettleSuccessActivity success = next(settle);
        String ticket = ((TextView) success.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(ticket, ticket.contains("医疗费用总额:17.00\n居民钱包支付金额:17.00\n居民钱包剩余金额:283.00"));
    }

    /**
     * From the app's start: a doctor of the resident-wallet clinic (its code has 610881 from the
     * second character; not the one whose own records the wallet-record tests list) logs in and taps the home's
     * doctor icon; the settlement types offer the wallet.
     */
    static SettleTypeActivity walletSettlement() {
        // D610881000003 is the wallet-clinic doctor kept for settling. In this clinic the wallet
        // button must be shown.
        MainActivity main = staffLogin("D610881000003", "doctor123");
        AppRun.click(homePage(main).doctorIcon);
        await(() -> AppRun.opened(main));
        SettleTypeActivity type = AppRun.follow(main);
        assertTrue(type.findViewById(R.id.btn_query_insured).isShown());
        return type;
    }

    @Test
    public void walletRecordsRevokeASettlement() {
        // D610881000001 is the wallet-clinic doctor whose records the record tests list. The
        // list's header must be hidden, and the first row must be the wallet settlement the
        // backend provides for him.
        MainActivity main = staffLogin("D610881000001", "doctor123");
        SettleRecordFragment_IW list = walletSettled(main);
        assertTrue(!list.headerView.isShown());
        assertEquals("周钱包", ((SettleRecordModel_IW.DataBean.SetlInfoListBean) list.adapter.getData().get(0)).getName());
        // The phone build has no printer: 打印 says so and the app goes on.
        AppRun.click(list.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_print));
        // The toast means printing failed because the print module is empty. The test then
        // continues on the same row.
        assertEquals("打印异常了:打印模块为空", ShadowToast.getTextOfLatestToast());
        // Revoking from this list needs no confirm dialog. After the "cancelled" toast the settled
        // tab must be empty.
        AppRun.click(list.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_cancle));
        await(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.adapter.getData().size());
    }

    /** The home's 居民钱包 结算记录: its tab of the settlements not revoked, once it lists some. */
    static SettleRecordFragment_IW walletSettled(MainActivity main) {
        // The home tile's label has a line break, so it must be matched with the \n included.
        AppRun.clickText(homePage(main).sortRecycler, "居民钱包\n结算记录");
        SettleRecordActivtiy_IW records = AppRun.follow(main);
        SettleRecordFragment_IW settled = null;
        for (androidx.fragment.app.Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            // The fragment whose status is "1" is used. If none matches, list stays null and the
            // wait below fails with a NullPointerException instead of its timeout message.
            if (fragment instanceof SettleRecordFragment_IW && "1".equals(((SettleRecordFragment_IW) fragment).status)) {
                settled = (SettleRecordFragment_IW) fragment;
            }
        }
        SettleRecordFragment_IW list = settled;
        await(() -> list.adapter.getData().size() > 0);
        return list;
    }

    @Test
    public void residentWalletRefusesAnUnknownPersonAndAWrongPassword() {
        SettleTypeActivity type = walletSettlement();
        AppRun.click(type, R.id.btn_query_insured);
        QueryPersonalInfoActivity2 query = AppRun.follow(type);
        AppRun.type(query, R.id.caa90_2, "110101199909090099");
        AppRun.type(query, R.id.caa27, "郑无钱包");
        clickLater(query, R.id.next);
        // An unknown person gives the toast "no resident wallet information found", and no screen
        // is queued.
        await(() -> "未查询到居民钱包信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Shadows.shadowOf(query).peekNextStartedActivity());

        AppRun.type(query, R.id.caa90_2, "110101199808080088");
        AppRun.type(query, R.id.caa27, "周钱包");
        clickLater(query, R.id.next);
        InsuredWalletSettleActivity settle = next(query);
        AppRun.click(settle, R.id.tv_cata);
        choose(settle, "项目名称:维生素C片");
        AppRun.click(settle, R.id.tv_settle);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ((TextView) settle.mBase64Pwd.contentView.findViewById(R.id.pwdEt)).setText("111111");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Shadows.shadowOf(settle).peekNextStartedActivity());
    }

    /** Clicks after the screen's one-click-a-second guard has passed. */
    static void clickLater(Activity activity, int id) {
        // A one-second idle before each click lets the screen's one-click-a-second guard pass, so
        // repeated clicks on the same screen are not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(activity, id);
    }

    @Test
    public void identifyChecksTheIdNumberAndMedicalTypeAndShowsTheServersRefusal() {
        Activity home = session(true);
        QueryPersonalInfoActivity.launch(home, "1");
        QueryPersonalInfoActivity query = AppRun.follow(home);
        // The checks run in order on every tap: an empty ID gives "enter the ID", a 16-digit ID
        // gives "ID number is 15 or 18 digits", and a valid ID without a medical type gives
        // "choose the medical type".
        AppRun.type(query, R.id.et_id_number, "");
        clickLater(query, R.id.stv_start_settlement);
        assertEquals("请输入身份证", ShadowToast.getTextOfLatestToast());
        AppRun.type(query, R.id.et_id_number, "1101011990030300");
        clickLater(query, R.id.stv_start_settlement);
        assertEquals("身份证号码为15位或者18位", ShadowToast.getTextOfLatestToast());
        AppRun.type(query, R.id.et_id_number, "110101199909090099");
        clickLater(query, R.id.stv_start_settlement);
        assertEquals("请选择医疗类别", ShadowToast.getTextOfLatestToast());

        // A person the insurance server doesn't know: its message is shown, no screen opens.
        clickLater(query, R.id.ll_drop_down_choose);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        clickLater(query, R.id.stv_start_settlement);
        // The server's refusal, "record does not exist", is shown in the top window rather than as
        // a toast, which is why the window's text is searched.
        await(() -> texts(AppRun.topWindow()).contains("记录不存在"));
        assertEquals(null, Shadows.shadowOf(query).peekNextStartedActivity());
    }

    @Test
    public void outpatientStepsRefuseToRunBeforeRegistrationAndCheckThePhoneNumber() {
        OutpatSettlementActivity settle = next(identify(session(true), "1", ID_NUMBER, 1));
        // The later pages' buttons, reached by swiping ahead.
        for (android.view.View step : new android.view.View[]{settle.stvSubmitDiagnosis, settle.stvUploadFee, settle.stvPreSettle}) {
            AppRun.click(step);
            assertEquals("请先挂号", ShadowToast.getTextOfLatestToast());
        }
        AppRun.type(settle, R.id.et_address, "示例路2号");
        // A number starting with 2 must be refused with "enter a correct mobile number", and
        // registration must not happen, so mdtrtId stays null.
        AppRun.type(settle, R.id.phone_edit, "23900000000");
        AppRun.click(settle, R.id.stv_register);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, settle.mdtrtId);
    }

    @Test
    public void visitLogShowsADiagnosedVisitWithItsPatientAndOpensIt() {
        Activity home = session(true);
        OutpatSettlementActivity settle = visitDiagnosed(home);
        OutpatLogListActivtiy.start(home);
        OutpatLogListActivtiy log = AppRun.follow(home);
        await(() -> log.adapter.getData().size() > 0);
        // The seed's visit at another clinic (H11010200001) is not in this clinic's log.
        assertTrue(log.adapter.getData().stream().noneMatch(v -> "MDTRT900091".equals(((OutpatLogListModel.DataBean) v).getMdtrt_id())));
        int position = 0;
        while (!settle.mdtrtId.equals(((OutpatLogListModel.DataBean) log.adapter.getData().get(position)).getMdtrt_id())) {
            position++;
        }
        android.view.View row = rowAt(log.recyclerView, position + log.adapter.getHeaderLayoutCount());
        assertEquals("患者姓名：王参保(110101199003030033)", ((TextView) row.findViewById(R.id.tv_patient_name)).getText().toString());
        // The visit date must follow a yyyy-MM-dd pattern after 就诊日期：, with anything after the
        // day.
        assertTrue(((TextView) row.findViewById(R.id.tv_date_time)).getText().toString().matches("就诊日期：\\d{4}-\\d{2}-\\d{2} .*"));
        AppRun.click(row.findViewById(R.id.tv_next));
        OutpatLogDetailActivity detail = next(log);
        await(() -> AppRun.withText(detail.getWindow().getDecorView(), "患者信息：王参保(110101199003030033)") != null);
        // The detail screen's text must contain the visit's id, read through AppRun.texts.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains(settle.mdtrtId));
    }

    @Test
    public void doctorOpensAnOutpatientPrescriptionFromTheList() {
        MainActivity main = staffLogin("D110101000002", "doctor123");
        AppRun.clickText(homePage(main).sortRecycler, "电子处方");
        PrescrSelectActivity select = AppRun.follow(main);
        // Its rows fill the list: the last one ("处方详情查看") is scrolled to.
        select.recyclerView.scrollToPosition(select.adapter.getData().size() - 1);
        AppRun.clickItem(select.recyclerView, select.adapter.getData().size() - 1);
        PrescrActivity_pharmacist lists = AppRun.follow(select);
        AppRun.clickText(lists.tabLayout, "智慧医保处方");
        OutpatPrescrListFragment list = fragment(lists, OutpatPrescrListFragment.class);
        await(() -> list.adapter.getData().size() > 0);
        // The brief row (an inquiry of type 5) names the doctor who wrote it.
        int brief = 0;
        // CF900033 is searched for by number because the list's order is not fixed. Its row,
        // offset by the header count, must name the writing doctor.
        while (!"CF900033".equals(((com.valsano.zhyb_android.ui.settlement.model.OutpatPrescrListModel.DataBean) list.adapter.getData().get(brief)).getElectronicPrescriptionNo())) {
            brief++;
        }
        assertEquals("开立医师：王医师", ((TextView) rowAt(list.recyclerView, brief + list.adapter.getHeaderLayoutCount()).findViewById(R.id.tv_doctor_name)).getText().toString());
        // Item 0 is clicked first and then its tv_next. The detail must show CF900031 with its
        // first drug line.
        AppRun.clickItem(list.recyclerView, 0);
        AppRun.click(list.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_next));
        OutpatWestPrescrDetailActivtiy detail = next(lists);
        await(() -> detail.prescription != null);
        assertEquals("处方编号:CF900031", detail.prescriptionNoText.getText().toString());
        assertEquals("1.阿莫西林胶囊    0.25g*24粒    *2盒    共2盒",
                ((TextView) detail.goodsContainer.getChildAt(0).findViewById(R.id.name_spec_unit_price_text)).getText().toString());
    }

    @Test
    public void doctorOpensThePrescriptionOfAPrescribedInquiry() {
        MainActivity main = staffLogin("D110101000002", "doctor123");
        // The inquiry reaches the doctor as a notification that opens it.
        com.valsano.zhyb_android.ui.home.activity.ImageTextActivity_doctor inquiry = AppRun.start(com.valsano.zhyb_android.ui.home.activity.ImageTextActivity_doctor.class,
                new Intent(main, com.valsano.zhyb_android.ui.home.activity.ImageTextActivity_doctor.class).putExtra("onlineInquiryNo", "WZ2024060199"));
        await(() -> inquiry.inquiry != null);
        AppRun.click(inquiry.bt_look_westprescript);
        // Once the inquiry has loaded, the prescription button opens the second detail screen
        // kind. It must show CF900032 and its drug line.
        com.valsano.zhyb_android.ui.settlement.activity.OutpatWestPrescrDetailActivtiy2 detail = next(inquiry);
        await(() -> detail.prescription != null);
        assertEquals("处方编号:CF900032", detail.prescriptionNoText.getText().toString());
        assertEquals("1.奥美拉唑肠溶胶囊    20mg/14粒    *1盒    共1盒",
                ((TextView) detail.goodsContainer.getChildAt(0).findViewById(R.id.drugNameView)).getText().toString());
    }

    @Test
    public void walletMonthlySummaryCountsTheSettlementsNotRevokedAndTheRecordsListThem() {
        // D610881000002 has exactly one wallet settlement. The summary joins clinic name, clinic
        // code, count, fee total and wallet payment, so all five are checked in one assertion.
        MainActivity main = staffLogin("D610881000002", "doctor123");
        AppRun.clickText(homePage(main).sortRecycler, "居民钱包\n月结查询");
        MonthSettQueryActivtiy_IW summary = AppRun.follow(main);
        await(() -> summary.settleTotalView.getText().length() > 0);
        assertEquals("示例村卫生室 H61088100002 1 ¥25.00元 ¥25.00元", summary.hpNameView.getText() + " " + summary.hpCodeView.getText()
                + " " + summary.settleTotalView.getText() + " " + summary.medfeeTotalView.getText() + " " + summary.smAccountPayView.getText());
        // His records list the one he settled.
        SettleRecordFragment_IW settled = walletSettled(main);
        assertEquals("25.00", ((SettleRecordModel_IW.DataBean.SetlInfoListBean) settled.adapter.getData().get(0)).getSmMedfeeSumamt());
    }

    @Test
    public void walletPaysTheCashPartOfASettlementAfterIt() {
        // An insured visit of a person whose personal account is empty leaves a cash part; the
        // upload of its ticket opens the success screen, which offers the wallet for it.
        OutpatSettlementActivity settle = visitDiagnosed(walletSettlement(), "110101199404040044");
        writeWestPrescription(settle, "维生素C片");
        android.view.View row = settle.sllWestPrescrList.getChildAt(0);
        AppRun.click(row.findViewById(R.id.stv_upload_trace));
        android.widget.LinearLayout traces = row.findViewById(R.id.ll_trace);
        // The loop runs over as many rows as the trace list has, rather than a fixed two.
        for (int i = 0; i < traces.getChildCount(); i++) {
            RemoteView.setScanCode("8423456789012345678" + i);
            AppRun.click(traces.getChildAt(i).findViewById(R.id.i_921));
            runForResult(settle);
        }
        AppRun.click(settle, R.id.stv_upload_fee);
        await(() -> settle.chrgBchno != null);
        AppRun.click(settle, R.id.stv_pre_settle);
        PreOutpatSettleActivity pre = AppRun.follow(settle);
        await(() -> "2.10".contentEquals(pre.cashPayView.getText()));
        AppRun.click(settle, R.id.stv_settle);
        ((TextView) settle.passwordPopup.contentView.findViewById(R.id.pwdEt)).setText("123456");
        SmallTicketActivity ticket = next(settle);
        await(() -> ticket.contentView.getText().length() > 0);
        SettleSuccessActivity success = uploadTicket(ticket);
        AppRun.click(success, R.id.btn_wallet_pay);
        InsuredWalletPayActivity pay = AppRun.follow(success);
        await(() -> pay.balanceView.getText().length() > 0);
        assertEquals("2.10", pay.cashPayView.getText().toString());
        // fillAllButton is tapped before pay so the whole cash part of 2.10 is paid from the
        // wallet. The password dialog is given 400 ms to appear.
        AppRun.click(pay, R.id.fillAllButton);
        AppRun.click(pay, R.id.payButton);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ((TextView) pay.passwordDialog.contentView.findViewById(R.id.pwdEt)).setText("123456");
        await(() -> AppRun.opened(pay));
        assertEquals("结算成功", ShadowToast.getTextOfLatestToast());
        // Paying must give the "settlement succeeded" toast and open SettleSuccessActivity2.
        assertEquals(SettleSuccessActivity2.class.getName(), Shadows.shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketIsUploadedOnlyWhenSignedAndCannotBeLeftBefore() {
        Activity home = session(true);
        // The ticket of SETL900003 is opened directly through its start helper, with the two "1"
        // arguments as they stand.
        SmallTicketActivity.startActivity(home, "SETL900003", "1", "1");
        SmallTicketActivity ticket = AppRun.follow(home);
        await(() -> ticket.contentView.getText().length() > 0);
        // Leaving before upload is blocked with the toast saying the ticket is required. Uploading
        // before signing gives "please sign first".
        ticket.onBackPressed();
        assertEquals("小票为必传内容，请上传小票", ShadowToast.getTextOfLatestToast());
        AppRun.click(ticket.mTitleBar.getRightView());
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        sign(ticket.signLayout, () -> ticket.handWritePop);
        // After signing, the hint is gone and the signature's preview image is shown.
        assertEquals(android.view.View.GONE, ticket.signHint.getVisibility());
        assertTrue(ticket.previewImage.isShown());
    }

    /** The records screen's list of the given trace status. */
    private static OutpatSettleRecordFragment traceTab(OutpatSettleRecordActivtiy records, String tracStatus) {
        // The last fragment whose tracStatus equals the given value is returned, or null if there
        // is none. The ternary keeps the earlier match for fragments that do not match.
        OutpatSettleRecordFragment tab = null;
        for (androidx.fragment.app.Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            tab = fragment instanceof OutpatSettleRecordFragment && tracStatus.equals(((OutpatSettleRecordFragment) fragment).tracStatus) ? (OutpatSettleRecordFragment) fragment : tab;
        }
        return tab;
    }

    @Test
    public void traceCodeRejectedByTheServerIsScannedAgainAndUploaded() {
        Activity home = session(true);
        // The records open at tab 4, and the tab with tracStatus "2" is read. Its first settlement
        // must be SETL900005, with the warning shown and a rescan button on the second code.
        OutpatSettleRecordActivtiy.start(home, 4);
        OutpatSettleRecordActivtiy records = AppRun.follow(home);
        OutpatSettleRecordFragment list = traceTab(records, "2");
        await(() -> list.adapter.getData().size() > 0);
        assertEquals("SETL900005", ((StmtInfoListModel.DataBean) list.adapter.getData().get(0)).getSetl_id());
        AppRun.click(list.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_trackevent));
        TracDetailActivity trace = AppRun.follow(records);
        await(() -> trace.feeListLayout.getChildCount() > 0);
        android.widget.LinearLayout codes = trace.feeListLayout.getChildAt(0).findViewById(R.id.ll_trac);
        assertTrue(trace.warningText.isShown());
        // The second box's code was refused: scanned again with the scanner.
        android.view.View rescan = codes.getChildAt(1).findViewById(R.id.tv_rescan);
        assertTrue(rescan.isShown());
        // The new code is set before the rescan tap, so the scanner screen that runForResult plays
        // hands back exactly this code.
        RemoteView.setScanCode("82234567890123456781");
        AppRun.click(rescan);
        runForResult(trace);
        AppRun.click(trace, R.id.btn_submit);
        // After submitting, the submit button is hidden, the toast reads "submitted!", the second
        // row shows the new code and the warning is gone.
        await(() -> !trace.submitButton.isShown());
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        android.widget.LinearLayout kept = trace.feeListLayout.getChildAt(0).findViewById(R.id.ll_trac);
        assertEquals("82234567890123456781", ((TextView) kept.getChildAt(1).findViewById(R.id.tv_trac_code)).getText().toString());
        assertTrue(!trace.warningText.isShown());
    }

    @Test
    public void traceItemSentAsAPictureIsSwitchedToScanning() {
        Activity home = session(true);
        // The records open at tab 2, and the tab with tracStatus "0" is read, where SETL900004 is
        // searched for by id.
        OutpatSettleRecordActivtiy.start(home, 2);
        OutpatSettleRecordActivtiy records = AppRun.follow(home);
        OutpatSettleRecordFragment list = traceTab(records, "0");
        await(() -> list.adapter.getData().size() > 0);
        int position = 0;
        while (!"SETL900004".equals(((StmtInfoListModel.DataBean) list.adapter.getData().get(position)).getSetl_id())) {
            position++;
        }
        AppRun.click(rowAt(list.recyclerView, position + list.adapter.getHeaderLayoutCount()).findViewById(R.id.tv_trackevent));
        TracDetailActivity trace = AppRun.follow(records);
        await(() -> trace.feeListLayout.getChildCount() > 0);
        // Its drug went with a picture instead of a code: switched to scanning, its box's code is scanned.
        android.view.View item = trace.feeListLayout.getChildAt(0);
        // btn_scan_code is shown because the drug was sent with a picture. Tapping it makes one
        // code row with a scan button, and the scanned code must then appear in that row.
        assertTrue(item.findViewById(R.id.btn_scan_code).isShown());
        AppRun.click(item.findViewById(R.id.btn_scan_code));
        android.widget.LinearLayout codes = item.findViewById(R.id.ll_trac);
        assertEquals(1, codes.getChildCount());
        android.view.View scan = codes.getChildAt(0).findViewById(R.id.tv_rescan);
        assertTrue(scan.isShown());
        RemoteView.setScanCode("84234567890123456780");
        AppRun.click(scan);
        runForResult(trace);
        assertEquals("84234567890123456780", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_trac_code)).getText().toString());
    }

    @Test
    public void recordOpensItsSettlementsTicket() {
        Activity home = session(true);
        OutpatSettleRecordActivtiy.start(home, 0);
        OutpatSettleRecordActivtiy records = AppRun.follow(home);
        OutpatSettleRecordFragment all = fragment(records, OutpatSettleRecordFragment.class);
        await(() -> all.adapter.getData().size() > 0);
        int position = 0;
        while (!"SETL900005".equals(((StmtInfoListModel.DataBean) all.adapter.getData().get(position)).getSetl_id())) {
            position++;
        }
        // Tapping the whole row, not its trace button, opens the settlement's detail. The wait
        // ends once the ticket text shows a total of 29.60.
        AppRun.click(rowAt(all.recyclerView, position + all.adapter.getHeaderLayoutCount()));
        com.valsano.zhyb_android.ui.settlement.activity.SettleRecordDetailActivtiy detail = AppRun.follow(records);
        await(() -> detail.contentView.getText().toString().contains("医疗费总额: 29.60"));
    }

    /** Signs on the signature pad that the given view opens with a stroke, and submits the signature. */
    static void sign(android.view.View opener, java.util.function.Supplier<com.valsano.zhyb_android.widget.pop.HandWritePop> pop) {
        AppRun.click(opener);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.view.View pad = pop.get().handWriteView;
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_UP, 60, 40, 0));
        // The button is found in the pop-up's content by this numeric id.
        AppRun.click(pop.get().getContentView().findViewById(2131232850));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen's page of the given kind. */
    static <T> T fragment(androidx.fragment.app.FragmentActivity screen, Class<T> kind) {
        // The first support fragment of the given class is returned, cast to it. Otherwise an
        // AssertionError names the missing class.
        for (androidx.fragment.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return kind.cast(fragment);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
