/*
 * Boots the launcher activity against the local backend and records what a user would see. show
 * collects every window's root view from WindowManagerGlobal's private list, prints the visible
 * texts of each and draws all of them, one over another, into a single PNG. The second step runs
 * only when a 同意 text is on the top window.
 */
package com.valsano.zhyb_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The README's start command: boots App and the launcher activity from the manifest under
 * Robolectric, as the launcher intent does, against the backend stand-in, prints the texts on
 * screen and writes target/screen.png; then agrees to the privacy terms (which starts the dictionary
 * sync) and shows the next screen the same way (target/screen-next.png). Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void backend() {
        AppRun.backend();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest through the package manager, so the test
        // follows whichever activity is declared as the launcher rather than a named one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // Two seconds of main-looper time let the work posted during startup run before the screen
        // is captured.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        show(first, new File("target/screen.png"));
        // Agreeing to the privacy terms syncs the dictionary with the backend and opens the next screen.
        TextView agree = AppRun.withText(AppRun.topWindow(), "同意");
        // Without a visible 同意 the run ends after the first screen.
        if (agree != null) {
            AppRun.click(agree);
            // The wait ends once the first screen has started another activity, which follow then
            // builds and shows.
            AppRun.waitFor(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null);
            Activity next = AppRun.follow(first);
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            show(next, new File("target/screen-next.png"));
        }
    }

    static void show(Activity activity, File png) throws Exception {
        List<View> roots = windows();
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (View root : roots) {
            printTexts(root);
        }
        writePng(roots, png);
    }

    @SuppressWarnings("unchecked")
    public static List<View> windows() throws Exception {
        // mViews is a private field of the platform's window manager that holds the root view of
        // each attached window in the order they were added.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        return (List<View>) views.get(WindowManagerGlobal.getInstance());
    }

    public static void printTexts(View view) {
        // A view that is hidden or lies wholly off screen is skipped together with everything
        // beneath it.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void writePng(List<View> roots, File file) throws Exception {
        View first = roots.get(0);
        // The bitmap takes the size of the first root; Math.max(1, ...) keeps a window that is not
        // yet laid out from giving a zero size, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, first.getWidth()), Math.max(1, first.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            int[] at = new int[2];
            // Each root is translated to its own screen position so that a dialog lands over the
            // activity where it appears; save and restore undo the translation before the next
            // root is drawn.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // mkdirs creates target/ when it is absent, and the stream then overwrites any earlier PNG
        // of that name.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
