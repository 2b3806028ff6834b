package com.valsano.zhyb_android.ui.settlement;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.frame.compiler.utils.DigestUtils;
import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.MechanismInfoModel;
import com.valsano.zhyb_android.database.UserInfoModel;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettlementActivity;
import com.valsano.zhyb_android.ui.settlement.activity.QueryPersonalInfoActivity;

import app.auth.KeyValueStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 33-44: settlement, from a doctor's or pharmacist's session against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {

    static final String ID_NUMBER = "110101199003030033";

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
        KeyValueStore.putBoolean("privacyAgreemen", true);
        new UserInfoModel("1", doctor ? "1" : "2", doctor ? "医师" : "药师", "A03", "内科",
                doctor ? "D110101000001" : "Y110101000001", doctor ? "张医生" : "李药师",
                DigestUtils.digestHex(doctor ? "doctor123" : "pharm123"), doctor ? "13800000001" : "13800000002", "A03",
                "", "", "", "", doctor ? "110101198001010011" : "110101198502020022", "1", "", "", doctor ? "doctor" : "pharmacist").save();
        new MechanismInfoModel("H11010100001", "示例社区卫生服务站", "110100", "1", "1", "1", "12110101000000000X", "0",
                "01000000000", "1", "1", "", "", "1", "1", "0", "0", "1", "0").save();
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // The dictionary is saved on a worker thread first, which takes a while.
        for (int i = 0; i < 3 && Shadows.shadowOf(welcome).peekNextStartedActivity() == null; i++) {
            try {
                AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null);
            } catch (AssertionError stillSaving) {
                // waits again
            }
        }
        Intent home = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return welcome;
    }

    /** Opens the identify screen from the home, types the ID number and picks the medical type. */
    static QueryPersonalInfoActivity identify(Activity home, String from, String idNumber, int medType) {
        QueryPersonalInfoActivity.launch(home, from);
        QueryPersonalInfoActivity query = AppRun.follow(home);
        AppRun.type(query, R.id.et_id_number, idNumber);
        AppRun.click(query, R.id.ll_drop_down_choose);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(medType);
        // The screen takes one click a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.click(query, R.id.stv_start_settlement);
        return query;
    }

    static <T extends Activity> T next(Activity from) {
        try {
            AppRun.waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen opened; toast: " + ShadowToast.getTextOfLatestToast() + "; top: " + texts(AppRun.topWindow()));
        }
        return AppRun.follow(from);
    }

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
        assertEquals("王参保", ((TextView) AppRun.withText(settle.getWindow().getDecorView(), "王参保")).getText().toString());
    }
}
