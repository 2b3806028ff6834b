/*
 * Resets one goods row after its uploaded image has been deleted on the server. It clears the
 * row's mode tag and the image's id and URL tags, drops the activity's pending row, and shows the
 * choice buttons and hint again.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.ConfirmCallback;

/**
 * 删除成功回调
 */
public class DeleteImageCallback implements ConfirmCallback {
    public final DeleteImageClickListener listener;

    public DeleteImageCallback(DeleteImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // An empty row tag makes submitTraceCodes treat this row as having no upload chosen.
        listener.itemView.setTag("");
        listener.activity.pendingItemView = null;
        listener.imageView.setTag(R.id.tag_1, "");
        listener.imageView.setTag(R.id.tag_2, "");
        listener.uploadButton.setVisibility(View.VISIBLE);
        listener.pickButton.setVisibility(View.VISIBLE);
        listener.hintText.setVisibility(View.VISIBLE);
        listener.container.setVisibility(View.GONE);
        listener.imageLayout.setVisibility(View.GONE);
    }
}
