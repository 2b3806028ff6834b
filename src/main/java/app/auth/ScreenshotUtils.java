/*
 * Turns views into bitmaps in three ways: a single view through its drawing cache or a manual
 * measure, layout and draw; scroll containers by sizing a bitmap to the full height of their
 * children; and two bitmaps by stacking one above the other. captureScrollableView chains these to
 * put a header view above the full nested scroll content. recompressBitmap round-trips a bitmap
 * through JPEG, and showOverLockScreen sets window and activity flags so a screen can appear above
 * the lock screen.
 */
package app.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.ColorInt;
import androidx.core.widget.NestedScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ScreenshotUtils {

    /**
     * The header view must be non-null, because a null capture reaches concatVertically, which
     * reads its height. The scroll part uses a transparent background, so the white fill in
     * concatVertically shows through.
     */
    public static Bitmap captureScrollableView(View view, NestedScrollView nestedScrollView) {
        return concatVertically(captureView(view), captureNestedScrollView(nestedScrollView, Color.TRANSPARENT));
    }

    /**
     * The result takes its width from bottom: a wider top is cut off, and a narrower one leaves
     * white on its right. For example, top 1080x200 and bottom 1080x3000 give 1080x3200, with
     * bottom drawn from y=200.
     */
    public static Bitmap concatVertically(Bitmap top, Bitmap bottom) {
        int width = bottom.getWidth();
        int height = top.getHeight() + bottom.getHeight();
        int topHeight = top.getHeight();
        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, at a lower colour depth.
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0.0f, 0.0f, null);
        canvas.drawBitmap(bottom, 0.0f, topHeight, null);
        return merged;
    }

    public static Bitmap recompressBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG has no alpha channel, so transparent pixels come back opaque. On any exception,
            // the input bitmap is returned unchanged.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    public static Bitmap captureNestedScrollView(NestedScrollView scrollView, @ColorInt int backgroundColor) {
        int height = 0;
        // Sums the child heights instead of using the view's own height, so content scrolled out
        // of sight is included. With no children the height is 0, and Bitmap.createBitmap rejects
        // it.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Same as captureNestedScrollView, but for a plain ScrollView and in ARGB_8888, which holds
     * full colour at twice the memory.
     */
    public static Bitmap captureScrollView(ScrollView scrollView, @ColorInt int backgroundColor) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static void showOverLockScreen(Activity activity, Window window) {
        if (window == null) {
            return;
        }

        // These window flags cover releases before API 27; from O_MR1 on, the activity methods
        // below are called as well, because the lock-screen window flags are deprecated there.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        }
    }

    public static Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        // The view's cache settings are saved here and restored before returning, so the caller's
        // view keeps its original caching state.
        boolean cacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCache = view.willNotCacheDrawing();
        // 开启Cache
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            // The drawing cache belongs to the view and can be rebuilt or recycled later, so a
            // copy is returned instead.
            bitmap = Bitmap.createBitmap(bitmap);
        } else {
            // There is no cached image yet. Measuring with UNSPECIFIED lets the view take its
            // natural size, and layout at 0,0 applies that size before the cache is built.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(cacheBitmap);
            } else {
                // Last resort when the cache still fails: draw straight into an RGB_565 bitmap,
                // which has no alpha.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                        Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmap));
            }
        }
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheEnabled(cacheEnabled);
        return bitmap;

    }

}
