/*
 * Binds each product category into a cell with an image and the category name.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;

import app.transform.ImageOptions;

/**
 * 商品分类
 */
public class PhaSortAdapter extends BaseQuickAdapter<PhaSortModel.DataBean, BaseViewHolder> {

    public PhaSortAdapter() {
        super(R.layout.item_phasort);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhaSortModel.DataBean item) {
        ImageView imageView = holder.getView(R.id.image);

        // Categories whose system flag is "3" always show the bundled ic_ysbmf drawable; all
        // others load their accessory URL as a square image with ic_sort_placeholder as the
        // placeholder.
        if ("3".equals(item.getIsSystem())) {
            ImageLoadUtils.load(R.drawable.ic_ysbmf, imageView);
        } else {
            ImageLoadUtils.loadSquareWithTransform(item.getAccessoryUrl(), imageView, R.drawable.ic_sort_placeholder, new ImageOptions());
        }
        holder.setText(R.id.tv_sort_name, item.getCatalogueName());
    }
}
