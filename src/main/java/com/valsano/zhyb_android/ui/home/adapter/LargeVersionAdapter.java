/*
 * Binds image entries to rows that show the item's image and one of two divider views, chosen from
 * the row's position so neighbouring rows alternate.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.home.model.LargeVersionModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class LargeVersionAdapter extends BaseQuickAdapter<LargeVersionModel, BaseViewHolder> {
    public LargeVersionAdapter() {
        super(2131427798, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, LargeVersionModel item) {
        View line01View = viewHolder.getView(R.id.line01);
        ImageView ivView = viewHolder.getView(R.id.iv);
        View line02View = viewHolder.getView(R.id.line02);
        // Even positions show the lower divider, odd positions the upper one
        if (viewHolder.getAbsoluteAdapterPosition() % 2 == 0) {
            line01View.setVisibility(View.GONE);
            line02View.setVisibility(View.VISIBLE);
        } else {
            line01View.setVisibility(View.VISIBLE);
            line02View.setVisibility(View.GONE);
        }
        ivView.setImageResource(item.getImg());
    }
}
