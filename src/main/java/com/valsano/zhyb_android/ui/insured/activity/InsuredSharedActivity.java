/*
 * Renders a QR code for a fixed download link and lets the user save the shown card as an image.
 * initData builds the bitmap with the HMS scan kit on ThreadUtils' IO executor and posts it to
 * ivQrCode on the UI thread. The save button captures layoutContainer, recompresses the capture
 * and hands it to BitmapSaver, which is created on the first save and reused. Toasts report
 * whether saving worked.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.ScreenshotUtils;
import app.presenter.BitmapSaver;

import storage.AppPaths;

public class InsuredSharedActivity extends BaseActivity {

    public ShapeLinearLayout layoutContainer;
    public ImageView ivQrCode;
    public ShapeTextView btnSave;
    public BitmapSaver shareHelper;

    public final void saveQrCode() {
        if (shareHelper == null) {
            shareHelper = new BitmapSaver();
        }
        // The file name is fixed, so each save targets the same qrcode.jpg in the QR directory.
        String path = AppPaths.getQrDir() + "qrcode.jpg";
        // The capture is the container as currently drawn. It includes the QR code only after the
        // background render has set ivQrCode.
        Bitmap bitmap = ScreenshotUtils.captureView(layoutContainer);

        shareHelper.saveBitmap(this, true, path,
                ScreenshotUtils.recompressBitmap(bitmap), "qrcode", "qrcode", new BitmapSaver.BitmapSaveCallback() {
                    @Override
                    public void onSaveStart() {

                    }

                    @Override
                    public void onSaveFailed() {
                        showShortToast("图片保存失败，请重新保存");
                    }

                    @Override
                    public void onSaved() {
                        showShortToast("保存成功");
                    }
                });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.btn_save) {
            saveQrCode();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Building the bitmap runs off the main thread. Only setImageBitmap is posted back with
        // runOnUiThread, because views must be changed on the UI thread.
        ThreadUtils.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // One pixel size, taken from the dp_376 dimension, is used for both width and
                // height, so the code is square. It is drawn black on white with no margin.
                int QRCODE_SIZE = getResources().getDimensionPixelSize(R.dimen.dp_376);
                int QRCODE_TYPE = HmsScanBase.QRCODE_SCAN_TYPE;
                HmsBuildBitmapOption QROptions = new HmsBuildBitmapOption.Creator()
                        .setBitmapBackgroundColor(Color.WHITE)
                        .setBitmapColor(Color.BLACK)
                        .setBitmapMargin(0)
                        .create();

                try {
                    Bitmap qrBitmap = ScanUtil.buildBitmap("http://203.0.113.10:3080/appinstall/zhyb_sign.apk", QRCODE_TYPE, QRCODE_SIZE, QRCODE_SIZE, QROptions);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivQrCode.setImageBitmap(qrBitmap);
                        }
                    });
                } catch (WriterException e) {
                    // On a WriterException only a warning is logged, and ivQrCode keeps whatever
                    // it showed before.
                    Log.w("buildBitmap", e);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnSave.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131427440;
    }

    @Override
    public void initView() {
        super.initView();
        layoutContainer = findViewById(R.id.layout_container);
        ivQrCode = findViewById(R.id.iv_qr_code);
        btnSave = findViewById(R.id.btn_save);
    }
}
