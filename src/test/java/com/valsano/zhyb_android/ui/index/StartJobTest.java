package com.valsano.zhyb_android.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valsano.zhyb_android.AppRun;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Job 1: start, privacy agreement, dictionary download into the local database, next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void firstStartAgreesDownloadsTheDictionaryAndOpensTheInsuredHome() {
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.clickText(AppRun.topWindow(), "同意");
        AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(LitePal.findFirst(DataDicModel.class) != null);
        Activity next = AppRun.follow(welcome);
        assertEquals("InsuredMainActivity", next.getClass().getSimpleName());
    }
}
