/*
 * Scans with a ZBarView that reports back through the QRCodeView.Delegate callbacks. The camera
 * and spot detection run between onStart and onStop. A decoded value vibrates the phone and is
 * returned under "scanResult" with RESULT_OK, the same result HwScanActivity gives. Low light is
 * shown by adding a hint to the scan box's tip text or removing it.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class ZbarScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private ZBarView zbarView;

    private void vibrate() {
        //震动毫秒数
        int time = 300;
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Each success finishes the screen, so only the first decoded value reaches the caller.
        Log.i(TAG, "result:" + result);
        vibrate();

        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error is only logged, and the screen stays open without any feedback.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        zbarView = (ZBarView) findViewById(R.id.zbarView);
        // The delegate is set here, before onStart starts the camera.
        zbarView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        zbarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        zbarView.startCamera();
        zbarView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        // The camera is stopped before super.onStop; the view is destroyed in onDestroy before
        // super.onDestroy.
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = zbarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark reports from adding the hint twice. For
            // example, tip "A" becomes "A" plus the hint once. A bright report then cuts at the
            // hint's index back to "A", which also drops anything after the hint.
            if (!tipText.contains(ambientBrightnessTip)) {
                zbarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zbarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427600;
    }

}
