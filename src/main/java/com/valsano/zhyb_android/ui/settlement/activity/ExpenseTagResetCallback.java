/*
 * Runs after a photo deletion is confirmed and restores the empty photo slot. It clears the photo
 * and item tags, releases the activity's traceItemView, shows the hint buttons and text, and hides
 * the photo container and frame.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.ConfirmCallback;

/**
 * 清除标签
 */
public class ExpenseTagResetCallback implements ConfirmCallback {

    public final ExpenseTagClickListener listener;

    public ExpenseTagResetCallback(ExpenseTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * 清空原有的图片
     */
    @Override
    public void onConfirm() {
        listener.photoView.setTag("");
        listener.owner.traceItemView = null;
        listener.tagView.setTag(R.id.tag_1, "");
        listener.tagView.setTag(R.id.tag_2, "");
        listener.hintButtonLeft.setVisibility(View.VISIBLE);
        listener.hintButtonRight.setVisibility(View.VISIBLE);
        listener.hintText.setVisibility(View.VISIBLE);
        listener.photoContainer.setVisibility(View.GONE);
        listener.photoFrame.setVisibility(View.GONE);
    }
}
