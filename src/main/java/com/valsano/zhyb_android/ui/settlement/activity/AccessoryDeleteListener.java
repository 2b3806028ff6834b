/*
 * Handles the delete icon on a catalogue row's photo. It holds every view the reset needs, hands
 * itself to AccessoryDeleteCallback, and asks the activity to show the confirmation dialog.
 * Nothing changes until the user confirms.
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

class AccessoryDeleteListener implements View.OnClickListener {
    /**
     * The fields are package-private so AccessoryDeleteCallback can read them. row is the whole
     * item view whose tag carries the state marker.
     */
    final OwnExpenseSettleActivity_incomplete activity;
    final ImageView photoImage;
    final View row;
    final ShapeTextView traceButton;
    final ShapeTextView uploadButton;
    final TextView traceHintText;
    final LinearLayout traceCodeLayout;
    final FrameLayout photoLayout;

    AccessoryDeleteListener(OwnExpenseSettleActivity_incomplete activity, ImageView photoImage, View row,
                             ShapeTextView traceButton, ShapeTextView uploadButton,
                             TextView traceHintText, LinearLayout traceCodeLayout,
                             FrameLayout photoLayout) {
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
        // tag_1 holds the accessory id that addCatalogueItem stored when it restored a photo. A
        // missing or empty id means there is no photo, so the tap is ignored. The id is passed to
        // the dialog, and the callback gets this listener so it can reset the same row.
        Object tagObj = photoImage.getTag(R.id.tag_1);
        if (tagObj != null && !StringUtils.isEmpty(String.valueOf(tagObj))) {
            activity.showDeleteImageDialog(String.valueOf(tagObj), new AccessoryDeleteCallback(this));
        }
    }
}
