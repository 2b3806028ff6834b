/*
 * Handles a tap on a photo's delete control. It reads the item id stored under R.id.tag_1 on
 * tagView and, if one is present, asks the activity to show a delete-image dialog for that id. All
 * the views held here are passed on to ExpenseTagClearCallback, which resets them when the
 * deletion is confirmed.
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
 * 删除图片弹窗
 */
public class ExpenseTagClearClickListener implements View.OnClickListener {

    public final OwnExpenseSettleActivity owner;
    public final ImageView tagView;
    public final View photoView;
    public final ShapeTextView hintButtonLeft;
    public final ShapeTextView hintButtonRight;
    public final TextView hintText;
    public final LinearLayout photoContainer;
    public final FrameLayout photoFrame;

    public ExpenseTagClearClickListener(OwnExpenseSettleActivity owner, ImageView tagView, View photoView,
                                        ShapeTextView hintButtonLeft, ShapeTextView hintButtonRight, TextView hintText,
                                        LinearLayout photoContainer, FrameLayout photoFrame) {
        this.owner = owner;
        this.tagView = tagView;
        this.photoView = photoView;
        this.hintButtonLeft = hintButtonLeft;
        this.hintButtonRight = hintButtonRight;
        this.hintText = hintText;
        this.photoContainer = photoContainer;
        this.photoFrame = photoFrame;
    }

    @Override
    public void onClick(View v) {
        Object itemId = tagView.getTag(R.id.tag_1);
        // A null tag, or one whose string form is empty, means nothing is attached, so no dialog
        // opens. After a confirmed delete the callback sets the tag to "", so a second tap also
        // stops here.
        if (itemId == null || StringUtils.isEmpty(String.valueOf(itemId))) {
            return;
        }
        owner.showDeleteImageDialog(String.valueOf(itemId), new ExpenseTagClearCallback(this));
    }
}
