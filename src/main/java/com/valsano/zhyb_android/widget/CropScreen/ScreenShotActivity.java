/*
 * Shows no layout of its own: it reads a save path and a delay from its launching intent, then
 * asks the system for screen-capture permission with request code 8964. When the grant comes back
 * with its data, it waits the delay, runs ScreenCapturer into that path, and prints the returned
 * bitmap through the printer from DeviceConnector.getPrinter() on the UI thread before finishing.
 * Any other result finishes the activity at once. The path must be read before capture starts,
 * because the delayed capture reads it back through getCapturePath.
 */
package com.valsano.zhyb_android.widget.CropScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;

import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import device.DeviceConnector;
import device.Printer;

public class ScreenShotActivity extends BaseActivity{

    /**
     * Null when the launching intent has no "path" extra; it is handed to ScreenCapturer
     * unchanged.
     */
    public String path;
    //截图前延迟的时间
    public long delayTime;
    @Override
    public void initData() {
        super.initData();
        path = getIntent().getStringExtra("path");
        // Defaults to 0 when the extra is missing, so postDelayed then runs the capture as soon as
        // possible.
        delayTime = getIntent().getLongExtra("delay_time", 0L);
        // Must come after path and delayTime are read, because the result handler uses both.
        startScreenCapture();
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.bar_transparent)
                ;
        mImmersionBar.init();
    }



    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isSetContentView() {
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code sent by startScreenCapture is handled; other codes get just the
        // superclass handling.
        if (requestCode == 8964) {
            // -1 is RESULT_OK. The data intent carries the capture grant that ScreenCapturer needs,
            // so capture starts only when both are present.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Posting on the decor view delays the capture by delayTime milliseconds after the
                // grant; for example, 500 captures half a second later.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ScreenCapturer(ScreenShotActivity.this, resultCode, data).execute(ScreenShotActivity.getCapturePath(ScreenShotActivity.this), new ScreenCapturer.BitmapCallback() {
                            @Override
                            public void onBitmap(final Bitmap bitmap, String path) {
                                // The printer call and finish() are moved onto the UI thread,
                                // whatever thread delivers the bitmap.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try{
                                            Printer printer = DeviceConnector.getPrinter();
                                            printer.printBitmap(bitmap,new Printer.PrintCallback(){
                                                @Override
                                                public void onResult(int retCode, String message) {
                                                    // A retCode of 9999 shows no toast; every other code
                                                    // shows the printer's message.
                                                    if(retCode != 9999){
                                                        showShortToast(message);
                                                    }
                                                    // The bitmap is released only once the print result
                                                    // arrives, and the guard skips a null or already
                                                    // recycled bitmap.
                                                    if (bitmap != null && !bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                }
                                            });
                                        }catch(Exception ex){
                                            // A failure in getPrinter or printBitmap hides the
                                            // wait dialog and toasts the exception message after a
                                            // fixed prefix.
                                            hideWaitDialog();
                                            String msg = "打印异常了:"+ex.getMessage();
                                            showShortToast(msg);
                                            ex.printStackTrace();
                                        }
                                        // Runs as soon as printBitmap returns or throws, without
                                        // waiting for onResult.
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                }, delayTime);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            } else {
                finish();
            }
        }
    }


    public static String getCapturePath(ScreenShotActivity activity) {
        return activity.path;
    }

    public final Intent createCaptureIntent() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.createScreenCaptureIntent();
    }

    public  void startScreenCapture() {
        // The request code here must match the one checked in onActivityResult.
        startActivityForResult(createCaptureIntent(), 8964);
    }
}
