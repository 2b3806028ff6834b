/*
 * Shows an electronic prescription that is passed in as a parcelable, and adds a download action
 * that saves the screen as an image. start packs the item under the "itemData" key, and initData
 * reads it back and renders it through the inherited fillPrescription. The title-bar action
 * captures the title bar together with the scroll view, then hands the bitmap to a BitmapSaver
 * whose callbacks drive the wait dialog and the title style.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;

import app.auth.ScreenshotUtils;
import app.presenter.BitmapSaver;

import com.valsano.zhyb_android.ui.settlement.activity.PrescDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import storage.AppPaths;

/**
 * 电子处方明细
 */
public class PrescDetailActivity_user extends PrescDetailActivity {
    /**
     * Created lazily on the first download and reused for every later one.
     */
    public BitmapSaver imageSaver2;
    /**
     * The item travels as a parcelable extra, so initData must read it back under the same
     * "itemData" key.
     */
    public static void start(Context context, ElectPrescModel.DataBean itemData) {
        Intent intent = new Intent(context, PrescDetailActivity_user.class);
        intent.putExtra("itemData", itemData);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        electPresc = getIntent().getParcelableExtra("itemData");
        setRightTitleView("下载");
        fillPrescription(electPresc);
    }

    @Override
    public void rightTitleViewClick() {
        if (imageSaver2 == null) {
            imageSaver2 = new BitmapSaver();
        }
        // The millisecond timestamp prefix keeps each saved file name distinct, e.g. the save dir
        // followed by 123prescr.jpg.
        String filePath = AppPaths.getSaveDir() + System.currentTimeMillis() + "prescr.jpg";
        // 执行保存
        updateTitleStyle("1");
        // The capture sits between style "1" and style "2", so the image is taken while the title
        // bar is in style "1", and the screen returns to "2" before saving starts.
        android.graphics.Bitmap shot = ScreenshotUtils.recompressBitmap(ScreenshotUtils.captureScrollableView(mTitleBar,scrollView));
        updateTitleStyle("2");
        imageSaver2.saveBitmap(this,true,filePath,shot, "title", "description", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveStart() {
                showWaitDialog();
                // The static helpers only forward the style value to updateTitleStyle, so start
                // sets style "1" again while the save runs, and both the success and failure paths
                // reset it to "2".
                PrescDetailActivity_user.onSaveStarted(PrescDetailActivity_user.this, "1");
            }

            @Override
            public void onSaved() {
                showShortToast("下载成功，可以在相册里面查看");
                hideWaitDialog();
                PrescDetailActivity_user.onSaveFinished(PrescDetailActivity_user.this, "2");
            }
            @Override
            public void onSaveFailed() {
                showShortToast("图片保存失败，请重新保存");
                PrescDetailActivity_user.onSaveFinished(PrescDetailActivity_user.this, "2");
                hideWaitDialog();
            }
        });
    }

    public static void onSaveStarted(PrescDetailActivity_user prescDetailActivity_user, String msg) {
        prescDetailActivity_user.updateTitleStyle(msg);
    }
    public static void onSaveFinished(PrescDetailActivity_user prescDetailActivity_user, String msg) {
        prescDetailActivity_user.updateTitleStyle(msg);
    }
}
