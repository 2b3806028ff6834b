/*
 * Drives the app's start under Robolectric against the backend that AppRun.backend() brings up
 * once for the class, then checks the screen that follows, the LitePal dictionary table and the
 * stored dictionary version. The dictionary helper changes LIST_TYPE entries on the backend
 * between starts, and entry reads the first local row of a value back. The local database and
 * KeyValueStore keep their contents between tests, so the merge test gives its entries a per-run
 * suffix.
 */
package com.valsano.zhyb_android.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import app.auth.KeyValueStore;

/** Start, privacy agreement, dictionary download into the local database, next screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    private static DataDicModel entry(String value) {
        return LitePal.where("type=? and value=?", "LIST_TYPE", value).findFirst(DataDicModel.class);
    }

    /**
     * The verb picks the endpoint, so "add" posts to /api/datadic/addDataDic and "edit" to
     * /api/datadic/editDataDic. The JSON is joined by hand, so the arguments must not contain
     * quotes or backslashes.
     */
    private static void dictionary(String verb, String value, String label, String isEnable) {
        AppRun.backendCall("/api/datadic/" + verb + "DataDic", "{\"type\":\"LIST_TYPE\",\"value\":\"" + value
                + "\",\"label\":\"" + label + "\",\"isEnable\":\"" + isEnable + "\"}");
    }

    @Test
    public void firstStartAgreesDownloadsTheDictionaryAndOpensTheInsuredHome() {
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        // Lets up to one second of queued main-thread work run, so the agreement dialog is up
        // before its button is looked for in the top window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AppRun.clickText(AppRun.topWindow(), "同意");
        // The next screen may be started from the activity or from the application context, so
        // either recorded start ends the wait.
        AppRun.waitFor(() -> Shadows.shadowOf(welcome).peekNextStartedActivity() != null
                || Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The dictionary is already stored locally when the next screen starts.
        assertTrue(LitePal.findFirst(DataDicModel.class) != null);
        Activity next = AppRun.follow(welcome);
        assertEquals("InsuredMainActivity", next.getClass().getSimpleName());
    }

    @Test
    public void aLaterStartFetchesOnlyNewerEntriesAndMergesThem() {
        // Takes the last nine digits of nanoTime, e.g. 123456789012 gives "456789012", so entries
        // of earlier runs on the same backend are not hit.
        String run = String.valueOf(System.nanoTime() % 1000000000L);
        dictionary("add", "k" + run, "停用前", "1");
        AppRun.startApp();
        // This first start's stored version is the baseline the second start must go past.
        String firstVer = KeyValueStore.getString("ver");
        assertNotNull(entry("k" + run));
        // An entry the server no longer sends (older than the stored version) stays as it is here.
        LitePal.deleteAll(DataDicModel.class, "type=? and value=?", "LIST_TYPE", "201");

        // Turning the entry off (isEnable "0") must remove the local row on the next start.
        dictionary("edit", "k" + run, "停用", "0");
        dictionary("add", "n" + run, "新增", "1");
        dictionary("edit", "101", "西药", "1");
        AppRun.startApp();

        assertNull(entry("k" + run));
        assertEquals("新增", entry("n" + run).getLabel());
        assertEquals("西药", entry("101").getLabel());
        // The edited entry replaces its row rather than adding a second one with the same value.
        assertEquals(1, LitePal.where("type=? and value=?", "LIST_TYPE", "101").find(DataDicModel.class).size());
        assertNull(entry("201"));
        // The versions compare as strings, so the later start must store one that sorts after the
        // first.
        assertTrue(KeyValueStore.getString("ver").compareTo(firstVer) > 0);
    }

    @Test
    public void aRefusedDictionaryRequestOffersRetryAndCloseExits() {
        // With the agreement already stored no agreement dialog is shown, and this stored version
        // is what the backend turns down with the version error checked below.
        KeyValueStore.putBoolean("privacyAgreemen", true);
        KeyValueStore.putString("ver", "2024-01-01");
        WelcomeActivity welcome = AppRun.start(WelcomeActivity.class);
        AppRun.waitFor(() -> AppRun.withText(AppRun.topWindow(), "重试") != null);
        assertNotNull(AppRun.withText(AppRun.topWindow(), "版本号有误"));
        AppRun.clickText(AppRun.topWindow(), "关闭");
        // Closing the error dialog finishes the welcome screen.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aStartWithAStoredInstitutionSessionOpensTheInstitutionMain() {
        // The institution login leaves a stored session, so a plain start skips the insured home.
        AppRun.login("admin", "admin123");
        assertEquals("MainActivity", AppRun.startApp().getClass().getSimpleName());
    }
}
