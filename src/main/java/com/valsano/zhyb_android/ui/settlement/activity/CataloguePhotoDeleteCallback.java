/*
 * Runs when the activity's deleteImage calls back, and returns the listener's photo slot to its
 * empty state. It clears the path tags, drops the activity's currentTraceView, shows the three tip
 * texts and hides both photo containers.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.ConfirmCallback;

/**
 * 删除图片后的回调，清空标记并恢复控件显示
 */
public class CataloguePhotoDeleteCallback implements ConfirmCallback {
    public final CataloguePhotoDeleteListener listener;
    public CataloguePhotoDeleteCallback(CataloguePhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // Empty strings, not null, mark the slot as having no photo; CataloguePhotoDeleteListener
        // treats an empty tag_1 the same as null.
        listener.photoView.setTag("");
        listener.activity.currentTraceView = null;
        listener.imageView.setTag(R.id.tag_1, "");
        listener.imageView.setTag(R.id.tag_2, "");
        listener.tipText1.setVisibility(View.VISIBLE);
        listener.tipText2.setVisibility(View.VISIBLE);
        listener.tipText3.setVisibility(View.VISIBLE);
        listener.photoLayout.setVisibility(View.GONE);
        listener.photoFrame.setVisibility(View.GONE);
    }
}
