/*
 * Robolectric tests, with native graphics rendering, run the app against the POS terminal's
 * services. The card reader fills in the patient's ID on the personal-info query, and the printer
 * receives the settlement ticket copies. ZBar reads a drug code from the home scan tile, and the
 * terminal's app shop opens for an update or a missing Alipay. Login, the home page, waiting, row
 * lookup and signing come from SettlementJobsTest's static helpers. The card, scan result and
 * version entry are set before the screen that reads them. The update test deletes its version
 * entry in a finally block.
 */
package com.valsano.zhyb_android.ui.settlement;

import static com.valsano.zhyb_android.ui.settlement.SettlementJobsTest.await;
import static com.valsano.zhyb_android.ui.settlement.SettlementJobsTest.homePage;
import static com.valsano.zhyb_android.ui.settlement.SettlementJobsTest.staffLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dralero.cpay.ai.lib.IdInfo;
import com.dralero.cpay.ai.service.IdCardService;
import com.dralero.smartpos.service.PosPrinter;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettlementActivity;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SettleTypeActivity;
import com.valsano.zhyb_android.ui.settlement.activity.SmallTicketActivity;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatSettleRecordFragment;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The POS terminal build (mvn test -Dpos): App binds the terminal's services, here the stand-ins
 * (com.dralero.*); the card reader identifies the patient, the printer prints the tickets, ZBar
 * scans, and the terminal's app shop serves updates and Alipay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosJobsTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void cardOnTheReaderIdentifiesThePatient() {
        // The card is placed on the reader before the query screen asks for it.
        IdCardService.setCard(new IdInfo("王参保", SettlementJobsTest.ID_NUMBER));
        MainActivity main = staffLogin("D110101000002", "doctor123");
        AppRun.click(homePage(main).doctorIcon);
        await(() -> AppRun.opened(main));
        SettleTypeActivity type = AppRun.follow(main);
        AppRun.click(type, R.id.btn_personal_info);
        QueryPersonalInfoActivity query = AppRun.follow(type);
        AppRun.click(query, R.id.ll_scan);
        assertEquals("身份证识别成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SettlementJobsTest.ID_NUMBER, ((TextView) query.findViewById(R.id.et_id_number)).getText().toString());

        // Idles a second so delayed work on the query screen runs before the dropdown is opened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(query, R.id.ll_drop_down_choose);
        // Picks the second entry of the dropdown's dialog.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(query, R.id.stv_start_settlement);
        OutpatSettlementActivity settle = SettlementJobsTest.next(query);
        assertTrue(AppRun.withText(settle.getWindow().getDecorView(), "王参保") != null);
    }

    @Test
    public void settlementTicketIsPrintedWithItsAmounts() {
        MainActivity main = staffLogin("doctor", "doctor123");
        AppRun.click(homePage(main).doctorIcon);
        // This account has a settlement ticket not yet uploaded, so tapping the doctor icon first
        // prompts to upload it.
        await(() -> SettlementJobsTest.texts(AppRun.topWindow()).contains("您有未上传的小票"));
        AppRun.clickText(AppRun.topWindow(), "去上传");
        OutpatSettleRecordActivtiy records = AppRun.follow(main);
        OutpatSettleRecordFragment pending = null;
        for (androidx.fragment.app.Fragment fragment : records.getSupportFragmentManager().getFragments()) {
            // Keeps the record fragment whose isUpload is 0. With several such fragments the last
            // one wins, and with none, pending stays null and the wait below throws.
            if (fragment instanceof OutpatSettleRecordFragment && "0".equals(((OutpatSettleRecordFragment) fragment).isUpload)) {
                pending = (OutpatSettleRecordFragment) fragment;
            }
        }
        OutpatSettleRecordFragment list = pending;
        await(() -> list.adapter.getData().size() > 0);
        // Skips the adapter's header rows: the first data row sits at index
        // getHeaderLayoutCount().
        AppRun.click(SettlementJobsTest.rowAt(list.recyclerView, list.adapter.getHeaderLayoutCount()).findViewById(R.id.tv_detail));
        SmallTicketActivity ticket = AppRun.follow(records);
        await(() -> ticket.contentView.getText().length() > 0);
        String content = ticket.contentView.getText().toString();
        assertTrue(content, content.contains("医疗费总额: 12.00"));

        // The ticket is signed through the hand-write pop-up before printing.
        SettlementJobsTest.sign(ticket.signLayout, () -> ticket.handWritePop);
        // Cleared so the count below covers only this print.
        PosPrinter.printed().clear();
        AppRun.click(ticket.printButton);
        await(() -> !PosPrinter.printed().isEmpty());
        // Three copies, as the institution sets: heading, the ticket, the signature.
        assertEquals(9, PosPrinter.printed().size());
        // Each copy is three entries: index 0 is the stub heading and 1 the ticket text. Index 6
        // starts the third copy, the customer's, since 3 × 3 = 9.
        assertEquals("===存根联(医保局留存)===", PosPrinter.printed().get(0));
        assertEquals(content, PosPrinter.printed().get(1));
        assertEquals("\n\n========客户联========", PosPrinter.printed().get(6));
    }

    @Test
    public void homeScanReadsTheDrugsCodeWithZbar() {
        MainActivity main = AppRun.login("admin", "admin123");
        // The code is set for the ZBar screen that the home scan tile starts on this build.
        QRCodeView.setScanResult("XA02BCA011A001010104077");
        AppRun.click(homePage(main).scanLayout);
        ZbarScanActivity scanner = AppRun.follow(main);
        AppRun.waitFor(scanner::isFinishing);
        AppRun.returnResult(main, scanner);
        await(() -> AppRun.opened(main));
        // The returned code is looked up, and the catalogue entry screen opens showing the
        // matching drug's name.
        UpdateWestEnaCataActivity entry = AppRun.follow(main);
        assertTrue(AppRun.withText(entry.getWindow().getDecorView(), "奥美拉唑肠溶胶囊") != null);
    }

    @Test
    public void updateAndMissingAlipayOpenTheTerminalsAppShop() {
        // The version id is kept so that the finally block can delete the entry even if an
        // assertion fails.
        String id = AppRun.backendCall("/api/appVersion/addAppVersion", "{\"interiorVersionNum\":1000,"
                + "\"content\":\"新版本\",\"url\":\"https://app.example/upload/app.apk\",\"isConstraint\":\"0\"}").getJSONObject("data").getString("id");
        try {
            MainActivity main = staffLogin("D110101000002", "doctor123");
            // Logging in brings up the new-version dialog.
            AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "新版本") != null);
            AppRun.clickText(AppRun.topWindow(), "更新");
            Intent update = Shadows.shadowOf(main).getNextStartedActivity();
            // On this build, updating opens the app shop's detail page with the app's own package
            // name.
            assertEquals("com.dralero.cpay.applicationshop.activity.AppDetailActivity", update.getComponent().getClassName());
            assertEquals(RuntimeEnvironment.getApplication().getPackageName(), update.getStringExtra("packageName"));

            AppRun.click(homePage(main).alipayLayout);
            // Without Alipay installed, the app shows a toast and opens the same shop page for
            // Alipay's package.
            assertEquals("请安装支付宝软件", ShadowToast.getTextOfLatestToast());
            Intent alipay = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals("com.dralero.cpay.applicationshop.activity.AppDetailActivity", alipay.getComponent().getClassName());
            assertEquals("com.eg.android.AlipayGphone", alipay.getStringExtra("packageName"));
        } finally {
            AppRun.backendCall("/api/appVersion/delAppVersion", "{\"id\":\"" + id + "\"}");
        }
    }
}
