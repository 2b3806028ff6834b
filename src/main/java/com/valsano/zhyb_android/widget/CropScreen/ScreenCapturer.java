/*
 * Captures a single screen frame with the platform's media projection. execute mirrors the display
 * into a one-image ImageReader through a virtual display and waits on the main thread for the
 * first frame. It then tears the capture down, crops off the row padding, saves the frame as PNG
 * and hands the bitmap and path to the callback, all on the main thread. Each execute opens its
 * own projection from the stored resultCode and data.
 */
package com.valsano.zhyb_android.widget.CropScreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.frame.compiler.utils.BitmapUtils;

import java.nio.ByteBuffer;

/**
 * Takes one screenshot through the screen-capture grant the user gave (the result of
 * MediaProjectionManager's capture intent), saves it as a PNG at the given path and hands it on.
 */
public class ScreenCapturer {

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap, String path);
    }

    private final Activity activity;
    private final int resultCode;
    private final Intent data;

    public ScreenCapturer(Activity activity, int resultCode, Intent data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    public void execute(String path, BitmapCallback callback) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        MediaProjectionManager manager =
                (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        MediaProjection projection = manager.getMediaProjection(resultCode, data);
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        Handler handler = new Handler(Looper.getMainLooper());
        // Recent Android versions throw from createVirtualDisplay unless a callback is registered
        // first. This empty callback meets that rule.
        projection.registerCallback(new MediaProjection.Callback() { }, handler);
        VirtualDisplay display = projection.createVirtualDisplay("screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler);
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireLatestImage();
            // acquireLatestImage returns null when no new frame is queued. The listener then stays
            // set and waits for the next frame.
            if (image == null) {
                return;
            }
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height,
                    Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            image.close();
            // Removing the listener, releasing the display, closing the reader and stopping the
            // projection make this a one-shot capture. The image is closed first because it
            // belongs to the reader.
            reader.setOnImageAvailableListener(null, null);
            display.release();
            reader.close();
            projection.stop();
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
            callback.onBitmap(bitmap, path);
        }, handler);
    }
}
