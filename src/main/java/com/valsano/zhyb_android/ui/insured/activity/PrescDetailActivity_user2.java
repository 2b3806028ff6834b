/*
 * Fetches an electronic prescription by its number and renders it, with a download action that
 * saves the scroll view as an image. start passes only the number as the
 * "electronicPrescriptionNo" extra. initData stores that number, shows the wait dialog and calls
 * requestData, whose two callbacks both close the dialog before either filling the view or showing
 * the server message.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import app.auth.ScreenshotUtils;
import app.presenter.BitmapSaver;

import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ElectPrescActivity_user;

import api.ResultCallback;
import storage.AppPaths;

/**
 * 根据电子处方编号获取处方详情
 */
public class PrescDetailActivity_user2 extends ElectPrescActivity_user {
    /**
     * Set once in initData and read by requestData as the key for the detail request.
     */
    public String prescriptionNo;
    public BitmapSaver imageSaver;

    public static void start(Context context, String electronicPrescriptionNo) {
        Intent intent = new Intent(context, PrescDetailActivity_user2.class);
        intent.putExtra("electronicPrescriptionNo", electronicPrescriptionNo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        prescriptionNo = getIntent().getStringExtra("electronicPrescriptionNo");

        setRightTitleView("下载");
        // The dialog opened here is closed by whichever requestData callback fires.
        showWaitDialog();
        requestData();
    }

    @Override
    public void rightTitleViewClick() {
        // Created lazily on the first download and reused afterwards.
        if (imageSaver == null) {
            imageSaver = new BitmapSaver();
        }
        // Only the scroll view is captured here, drawn onto a white background and recompressed
        // before saving, and the millisecond prefix keeps saved file names distinct.
        String filePath = AppPaths.getSaveDir() + System.currentTimeMillis() + "prescr.jpg";
        // 执行保存
        imageSaver.saveBitmap(this,true,filePath,ScreenshotUtils.recompressBitmap(ScreenshotUtils.captureNestedScrollView(scrollView,Color.WHITE)), "title", "description", new BitmapSaver.BitmapSaveCallback() {
            @Override
            public void onSaveStart() {
                showWaitDialog();
            }

            @Override
            public void onSaved() {
                hideWaitDialog();
                showShortToast("下载成功，可以在相册里面查看");
            }
            @Override
            public void onSaveFailed() {
                hideWaitDialog();
                showShortToast("图片保存失败，请重新保存");
            }
        });
    }

    @Override
    public void requestData() {
        ElectPrescModel.sendPrescDetailRequest(TAG, prescriptionNo, new ResultCallback<ElectPrescModel>() {
            @Override
            public void onSuccess(ElectPrescModel data) {
                hideWaitDialog();
                // Only the data bean of the response is passed on for display.
                fillPrescription(data.getData());
            }

            @Override
            public void onResult(ElectPrescModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
