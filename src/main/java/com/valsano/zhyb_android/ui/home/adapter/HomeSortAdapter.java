/*
 * Binds home entries, each a drawable resource id and a caption, to cells holding an image and a
 * text.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.home.model.HomeSortModel;

public class HomeSortAdapter extends BaseQuickAdapter<HomeSortModel, BaseViewHolder> {
    public HomeSortAdapter() {
        super(2131427778, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, HomeSortModel item) {
        ImageView iv = viewHolder.getView(2131231590);
        // getImg must hold a valid drawable resource id, since it goes straight to
        // setImageResource.
        iv.setImageResource(item.getImg());
        viewHolder.setText(2131233144, item.getText());
    }
}
