/*
 * Returns a west prescription line from photo state to its empty state once the user confirms
 * deletion, using the views that WestAccessoryDeleteListener stored for that line.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;

import app.auth.ConfirmCallback;

import com.tencent.qcloud.tuikit.tuicallkit.R;

// 确认删除照片后：清空照片标签，恢复追溯码按钮与提示
class WestAccessoryDeleteCallback implements ConfirmCallback {
    final WestAccessoryDeleteListener listener;

    WestAccessoryDeleteCallback(WestAccessoryDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        // The row tag loses its "1" or "2" marker, and traceItemView is cleared whichever row it
        // held. Emptying tag_1 makes WestAccessoryDeleteListener ignore a second tap on the delete
        // icon.
        listener.row.setTag("");
        listener.activity.traceItemView = null;
        listener.photoImage.setTag(R.id.tag_1, "");
        listener.photoImage.setTag(R.id.tag_2, "");
        listener.traceButton.setVisibility(View.VISIBLE);
        listener.uploadButton.setVisibility(View.VISIBLE);
        listener.traceHintText.setVisibility(View.VISIBLE);
        listener.traceCodeLayout.setVisibility(View.GONE);
        listener.photoLayout.setVisibility(View.GONE);
    }
}
