/*
 * Handles the server reply to the prescription image upload that PrescrSaveCallback starts. If the
 * reply carries data, it writes the accessory id and the circulation type into the activity's
 * prescription JSON and submits it. If not, it closes the wait dialog and shows a toast.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.mine.model.FileUploadModel;

import api.SimpleResultCallback;

public class UploadCallback extends SimpleResultCallback<FileUploadModel> {

    public final PrescrSaveCallback owner;

    public UploadCallback(PrescrSaveCallback prescrSaveCallback) {
        this.owner = prescrSaveCallback;

    }

    @Override
    public void onSuccess(FileUploadModel fileUploadModel) {
        FileUploadModel.DataBean data = fileUploadModel.getData();
        if (data != null) {
            owner.activity.prescrJson.put("accessoryId", StringUtils.nullToEmpty(data.getAccessoryId()));
            // circulationType is "2" from the first button and "1" from the second.
            owner.activity.prescrJson.put("CirculationType", owner.circulationType);
            owner.activity.submitPrescription();
        } else {
            owner.activity.hideWaitDialog();
            owner.activity.showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onResult(FileUploadModel data, String errMessage) {
        owner.activity.hideWaitDialog();
        owner.activity.showShortToast(errMessage);
    }
}
