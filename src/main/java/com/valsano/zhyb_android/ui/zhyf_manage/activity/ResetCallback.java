/*
 * Restores a goods row once its photo is deleted on the server. It clears the row's mode tag and
 * both photo tags, so submitReview treats the row as unfilled, and drops pendingItemView. It then
 * shows the upload controls again and hides the code list and photo panel.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.ConfirmCallback;

class ResetCallback implements ConfirmCallback {
    private final DeletePhotoListener listener;

    ResetCallback(DeletePhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        listener.itemView.setTag("");
        listener.activity.pendingItemView = null;
        listener.photoView.setTag(R.id.tag_1, "");
        listener.photoView.setTag(R.id.tag_2, "");
        // 显示拍照区域
        listener.uploadButton.setVisibility(View.VISIBLE);
        listener.reuploadButton.setVisibility(View.VISIBLE);
        listener.uploadHint.setVisibility(View.VISIBLE);
        listener.codeContainer.setVisibility(View.GONE);
        listener.deletePanel.setVisibility(View.GONE);
    }
}
