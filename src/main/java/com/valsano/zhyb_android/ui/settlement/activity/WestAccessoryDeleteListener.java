/*
 * Opens the confirmation dialog for deleting a west prescription line's photo. It holds every view
 * the reset needs and hands itself to WestAccessoryDeleteCallback, so nothing changes until the
 * user confirms.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

// 西药处方明细中删除照片按钮的点击监听
class WestAccessoryDeleteListener implements View.OnClickListener {
    final OwnExpenseSettleActivity_incomplete activity;
    final ImageView photoImage;
    final View row;
    final ShapeTextView traceButton;
    final ShapeTextView uploadButton;
    final TextView traceHintText;
    final LinearLayout traceCodeLayout;
    final FrameLayout photoLayout;

    WestAccessoryDeleteListener(OwnExpenseSettleActivity_incomplete activity, ImageView photoImage, View row, ShapeTextView traceButton, ShapeTextView uploadButton, TextView traceHintText, LinearLayout traceCodeLayout, FrameLayout photoLayout) {
        this.activity = activity;
        this.photoImage = photoImage;
        this.row = row;
        this.traceButton = traceButton;
        this.uploadButton = uploadButton;
        this.traceHintText = traceHintText;
        this.traceCodeLayout = traceCodeLayout;
        this.photoLayout = photoLayout;
    }

    @Override
    public void onClick(View v) {
        // tag_1 holds the accessory id that renderWestPrescr stored when it restored a photo. A
        // missing or empty id means there is no photo, so the tap is ignored; otherwise the id
        // goes to the dialog.
        Object tagObj = photoImage.getTag(R.id.tag_1);
        if (tagObj != null && !StringUtils.isEmpty(String.valueOf(tagObj))) {
            activity.showDeleteImageDialog(String.valueOf(tagObj), new WestAccessoryDeleteCallback(this));
        }
    }
}
