package com.valsano.zhyb_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.auth.KeyValueStore;
import backend.BackendStandIn;

import com.valsano.zhyb_android.ui.index.activity.WelcomeActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

/** Drives the app in tests as a user would: starts screens, clicks, types, follows the screens they open. */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the backend stand-in (once per JVM) so the app's requests reach it. */
    public static void backend() {
        try {
            BackendStandIn.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        resetClickThrottle();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * The app's start for a user who agreed to the privacy terms before: the welcome screen
     * updates the dictionary, then the screen it routes to opens.
     */
    public static <T extends Activity> T startApp() {
        forgetOpened();
        KeyValueStore.putBoolean("privacyAgreemen", true);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        waitFor(() -> opened(welcome));
        return follow(welcome);
    }

    /**
     * From the app's start to the institution login screen (the insured home's tab
     * "医药机构登录"), where the user fills in the account and has let the app manage storage.
     */
    public static LoginActivity openLogin(String account, String password) {
        Activity home = startApp();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        forgetOpened();
        clickText(home.getWindow().getDecorView(), "医药机构登录");
        waitFor(() -> opened(home));
        LoginActivity login = follow(home);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The user waits while the screen reads the device id in the background (its wait dialog).
        waitFor(() -> !login.deviceId.isEmpty());
        type(login, R.id.edit_account, account);
        type(login, R.id.edit_password, password);
        login.agreeCheckBox.setChecked(true);
        return login;
    }

    /** Logs in through the login screen and opens the main screen it starts. */
    public static <T extends Activity> T login(String account, String password) {
        LoginActivity login = openLogin(account, password);
        forgetOpened();
        click(login, R.id.tv_login);
        waitFor(() -> opened(login));
        T main = follow(login);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** The institution's main screen logs out (我的, 退出登录, 确定) and opens the screen that follows, the login. */
    public static <T extends Activity> T logout(Activity main) {
        clickText(main.findViewById(R.id.bottomTabLayout), "我的");
        forgetOpened();
        clickText(main.getWindow().getDecorView(), "退出登录");
        clickText(topWindow(), "确定");
        waitFor(() -> opened(main));
        return follow(main);
    }

    /** Whether the screen (or the app, for screens started from elsewhere) has opened another. */
    public static boolean opened(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /**
     * Posts to the backend stand-in as another of its clients would (an operator, the owner of a
     * phone reading a code) and returns its reply, decrypted the way the app does.
     */
    public static com.alibaba.fastjson.JSONObject backendCall(String path, String json) {
        return backendCall(path, json, null);
    }

    /** The same, as a client of an institution: xHeader names it (e.g. {"fixmedins_code":"H11010100001"}). */
    public static com.alibaba.fastjson.JSONObject backendCall(String path, String json, String xHeader) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1" + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            android.content.Context context = RuntimeEnvironment.getApplication();
            if (xHeader != null) {
                connection.setRequestProperty("xHeader", app.auth.AesCrypto.encrypt(xHeader,
                        com.library.constantStorage.ConstantStorage.getAES256Key(context), com.library.constantStorage.ConstantStorage.getAES256IV(context)));
            }
            connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.alibaba.fastjson.JSON.parseObject(app.auth.AesCrypto.decrypt(reply,
                    com.library.constantStorage.ConstantStorage.getAES256Key(context), com.library.constantStorage.ConstantStorage.getAES256IV(context)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the list's row at the position, once the list has laid it out. */
    public static void clickItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("the list has no row " + position + " of " + list.getAdapter().getItemCount());
        }
        click(row.itemView);
    }

    /** Hands the result of a screen opened for one (now finishing) back to the screen that opened it. */
    public static void returnResult(Activity opener, Activity opened) {
        if (!opened.isFinishing()) {
            throw new AssertionError(opened.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Drops the record of screens opened so far (permission requests and the like), so the next follow takes what comes after. */
    public static void forgetOpened() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        }
        if (next.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened " + next + "; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        try {
            return start((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Each test starts a fresh clock; the app's click throttle keeps its last click in a static field. */
    public static void resetClickThrottle() {
        try {
            java.lang.reflect.Field last = com.frame.compiler.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens take one click per 500 ms, so each click waits that long first. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        newProcessClock();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Each test is a new run of the app, whose clock starts again; the time of the last click
     * that an earlier test left in ClickUtils would read as a click from the future.
     */
    private static void newProcessClock() {
        try {
            java.lang.reflect.Field last = com.frame.compiler.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            if (last.getLong(null) > android.os.SystemClock.elapsedRealtime()) {
                last.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view showing the given text (or its parent when the text itself isn't clickable). */
    public static void clickText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static TextView withText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a view shows, for failure messages. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The root view of the window on top (a pop-up, or else the screen). */
    @SuppressWarnings("unchecked")
    public static View topWindow() {
        try {
            java.lang.reflect.Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<View> roots = (java.util.List<View>) views.get(android.view.WindowManagerGlobal.getInstance());
            return roots.get(roots.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + "; on top: " + texts(topWindow()));
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * A picture (a small PNG) as the gallery of a newer phone hands it back: a content URI, not a
     * file path, neither cropped nor compressed.
     */
    public static com.luck.picture.lib.entity.LocalMedia galleryPicture() {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/31");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(png.toByteArray()));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(uri.toString());
        media.setMimeType("image/png");
        media.setWidth(4);
        media.setHeight(3);
        return media;
    }

    /** Sets the open date picker's columns (year, month, day) and confirms. */
    public static void pickDate(int... values) {
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        java.util.List<android.widget.NumberPicker> columns = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(dialog.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof android.widget.NumberPicker) {
                columns.add((android.widget.NumberPicker) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        for (int i = 0; i < Math.min(values.length, columns.size()); i++) {
            columns.get(i).setValue(values[i]);
        }
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the item that shows the word in the open choice dialog. */
    public static void choose(String word) {
        org.robolectric.shadows.ShadowAlertDialog dialog = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        java.util.List<CharSequence> items = java.util.Arrays.asList(dialog.getItems());
        if (!items.contains(word)) {
            throw new AssertionError("no " + word + " among " + items);
        }
        dialog.clickOnItem(items.indexOf(word));
        ShadowLooper.idleMainLooper();
    }
}
