package com.valsano.zhyb_android.ui.home.activity;

import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;

import java.io.File;

import app.presenter.BitmapSaver;

/**
 * Step after the capture is written: uploads the file. The wait dialog opened in onSaveStart is
 * closed by onSaveFailed, UploadCallback or the submit request.
 */
public class PrescrSaveCallback implements BitmapSaver.BitmapSaveCallback {

    public final WestPrescrPreviewActivity_online activity;
    public final String imagePath;
    public final String circulationType;

    public PrescrSaveCallback(WestPrescrPreviewActivity_online activity, String imagePath, String circulationType) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.circulationType = circulationType;
    }

    @Override
    public void onSaveStart() {
        activity.showWaitDialog();
    }

    @Override
    public void onSaved() {
        // 上传文件到服务器
        FileUploadModel.sendFileUploadRequest(activity.TAG, "4", new File(imagePath), new UploadCallback(this));
    }

    @Override
    public void onSaveFailed() {
        activity.hideWaitDialog();
        activity.showShortToast("图片保存失败，请重新保存");
    }
}
