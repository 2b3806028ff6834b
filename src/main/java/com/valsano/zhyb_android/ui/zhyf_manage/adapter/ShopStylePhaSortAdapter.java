/*
 * Fills item_maintain_doctor rows in a draggable list of catalogue entries, each with an avatar
 * and the catalogue name.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;

import app.transform.ImageOptions;

public class ShopStylePhaSortAdapter extends BaseItemDraggableAdapter<PhaSortModel.DataBean, BaseViewHolder> {
    public ShopStylePhaSortAdapter() {
        super(R.layout.item_maintain_doctor, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhaSortModel.DataBean item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        // An entry whose isSystem is "3" gets a bundled icon. Any other value loads the accessory
        // URL with default ImageOptions and the numeric placeholder drawable id.
        if ("3".equals(item.getIsSystem())) {
            ImageLoadUtils.load(R.mipmap.icon_other_unresolved, ivHead);
        } else {
            ImageLoadUtils.loadSquareWithTransform(item.getAccessoryUrl(), ivHead, 2131165415, new ImageOptions());
        }
        // The name is set without a null guard, unlike most sibling adapters.
        holder.setText(R.id.tv_name, item.getCatalogueName());
    }
}
