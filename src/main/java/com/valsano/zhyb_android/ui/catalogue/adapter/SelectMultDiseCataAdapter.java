/*
 * Shows disease catalogue entries with a checkbox image whose state comes from each item's
 * isChoose flag. Taps on a child view are registered once per holder and reported through
 * BaseQuickAdapter's child-click callback, so the caller changes the item's flag and refreshes the
 * row.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;

public class SelectMultDiseCataAdapter extends BaseQuickAdapter<DiseCataModel.DataBean, BaseViewHolder> {
    public SelectMultDiseCataAdapter() {
        super(2131427903, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=super.onCreateViewHolder(parent, viewType);
        // Registering the click here, once per holder, avoids adding it again on every bind; the
        // click arrives at the adapter's OnItemChildClickListener.
        baseViewHolder.addOnClickListener(2131231344);
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiseCataModel.DataBean item) {
        // This image view must exist in the layout, because it is used without a null check.
        ImageView iv_choose=helper.getView(2131231650);
        helper.setText(2131232934, "病种编码:" + item.getCode());
        helper.setText(2131232938, "病种名称:" + item.getName());
        // The image is chosen again on every bind, so a recycled row shows the new item's state;
        // after toggling isChoose, the caller must notify the adapter for the image to change.
        iv_choose.setImageResource(item.isChoose()?2131165702:2131165701);
    }
}
