/*
 * Handles a tap on a catalogue photo's delete control. It holds the row's image, tip and container
 * views. When imageView's tag_1 holds a non-empty value, it passes that value to the activity's
 * deleteImage together with a CataloguePhotoDeleteCallback that resets those same views.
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

/**
 * 图片删除的点击事件
 */
public class CataloguePhotoDeleteListener implements View.OnClickListener {
    public final OutpatSettlementActivity activity;
    public final ImageView imageView;
    public final View photoView;
    public final ShapeTextView tipText1, tipText2;
    public final TextView tipText3;

    public final LinearLayout photoLayout;
    public final FrameLayout photoFrame;

    /**
     * Holds the views that CataloguePhotoDeleteCallback resets after a successful delete.
     */
    public CataloguePhotoDeleteListener(OutpatSettlementActivity activity, ImageView imageView, View photoView, ShapeTextView tipText1,
                                        ShapeTextView tipText2, TextView tipText3, LinearLayout photoLayout, FrameLayout photoFrame) {
        this.activity = activity;
        this.imageView = imageView;
        this.photoView = photoView;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
        this.photoLayout = photoLayout;
        this.photoFrame = photoFrame;
    }

    @Override
    public void onClick(View v) {
        // tag_1 carries the value that deleteImage receives; String.valueOf turns it into text, so
        // a tag that is not a String is passed in its toString form.
        Object fileTag = imageView.getTag(R.id.tag_1);
        // A null or empty tag means no photo is attached, and the tap does nothing, without a
        // toast.
        if (fileTag != null && !StringUtils.isEmpty(String.valueOf(fileTag))) {
            // 当前已有图片，可删除
            activity.deleteImage(String.valueOf(fileTag), new CataloguePhotoDeleteCallback(this));
        }
    }
}
