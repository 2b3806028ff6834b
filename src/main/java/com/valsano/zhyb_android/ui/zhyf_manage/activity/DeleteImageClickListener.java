/*
 * Handles taps on a goods row's delete icon. It reads the attachment id stored on the row's image
 * under tag_1 and, when one is present, asks the activity to confirm the delete and remove it on
 * the server. It passes a DeleteImageCallback built from this listener, so the same row views are
 * restored once the delete succeeds.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 * 删除事件
 */
public class DeleteImageClickListener implements View.OnClickListener {
    /**
     * DeleteImageCallback reads these fields directly to reset exactly this row.
     */
    public final UploadTracCodeActivity activity;
    public final ImageView imageView;
    public final View itemView;
    public final ShapeTextView uploadButton;
    public final ShapeTextView pickButton;
    public final TextView hintText;
    public final LinearLayout container;
    public final FrameLayout imageLayout;

    public DeleteImageClickListener(UploadTracCodeActivity activity, ImageView imageView, View itemView, ShapeTextView uploadButton, ShapeTextView pickButton, TextView hintText, LinearLayout container, FrameLayout imageLayout) {
        this.activity = activity;
        this.imageView = imageView;
        this.itemView = itemView;
        this.uploadButton = uploadButton;
        this.pickButton = pickButton;
        this.hintText = hintText;
        this.container = container;
        this.imageLayout = imageLayout;
    }

    @Override
    public void onClick(View v) {
        Object accessoryId = imageView.getTag(R.id.tag_1);
        // Without an id no image was uploaded for this row, or it was already deleted (the
        // callback sets tag_1 to ""), so the tap does nothing.
        if (accessoryId == null || StringUtils.isEmpty(String.valueOf(accessoryId))) {
            return;
        }
        activity.confirmDeleteImage(String.valueOf(accessoryId), new DeleteImageCallback(this));
    }
}
