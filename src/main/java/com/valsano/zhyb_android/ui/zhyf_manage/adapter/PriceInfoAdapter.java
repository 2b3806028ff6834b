/*
 * Binds PriceInfoModel rows by writing each model's price string, after nullToEmpty, into a single
 * text view of the item layout.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel;

public class PriceInfoAdapter extends BaseQuickAdapter<PriceInfoModel, BaseViewHolder> {
    public PriceInfoAdapter() {
        super(2131427875);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PriceInfoModel model) {
        holder.setText(2131233285,StringUtils.nullToEmpty(model.getPrice()));
    }
}
