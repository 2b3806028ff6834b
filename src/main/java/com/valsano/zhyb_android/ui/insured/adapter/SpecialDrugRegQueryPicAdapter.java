/*
 * Loads each filing attachment image by prefixing the item's stored path with a fixed service
 * address. A null path is turned into an empty string first, so the text null is never appended to
 * the address.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;

import app.image.ImageLoadUtils;

/**
 * 特殊药品-登记备案图片信息数据
 */
public class SpecialDrugRegQueryPicAdapter extends BaseQuickAdapter<SpecialDrugDetailModel.DataBean.SpecialDrugPicBean, BaseViewHolder> {

    public SpecialDrugRegQueryPicAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_drug_photo, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SpecialDrugDetailModel.DataBean.SpecialDrugPicBean item) {

        ImageView imageView = holder.getView(R.id.iv);
        // The stored path is treated as relative and is joined directly after the fixed prefix
        // with no separator handling.
        ImageLoadUtils.load("https://service.example/"+StringUtils.nullToEmpty(item.getAccessoryUrl()),imageView);
    }
}
