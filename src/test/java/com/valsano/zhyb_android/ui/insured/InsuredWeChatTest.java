/*
 * Robolectric test of the insured home's chronic-disease declaration service, which goes through
 * the WeChat SDK. The backend is started once for the class. Each test first clears the insured
 * user's data and resets AppRun's click throttle, so earlier taps cannot hold this one back.
 */
package com.valsano.zhyb_android.ui.insured;

import static org.junit.Assert.assertTrue;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.auth.InsuredUserStore;

/** The WeChat entry of the external services: the insured home's function 1308 asks the WeChat SDK, with WeChat not installed on the device. */
@RunWith(RobolectricTestRunner.class)
public class InsuredWeChatTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Before
    public void startAfresh() {
        InsuredUserStore.clearData(false);
        AppRun.resetClickThrottle();
    }

    @Test
    public void chronicDiseaseDeclarationOpensNothingWithoutWeChat() {
        InsuredMainActivity main = InsuredJobsTest.openHome();
        InsuredServicesJobsTest.tap(main, "门诊慢特病申报");
        // The SDK logs under this tag when its install check throws. A message with this prefix
        // shows that the tap reached the SDK and found no WeChat.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("isWXAppInstalled ex")));
        assertTrue(!AppRun.opened(main));
    }
}
