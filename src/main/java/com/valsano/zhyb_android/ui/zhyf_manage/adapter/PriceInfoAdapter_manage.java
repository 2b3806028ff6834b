/*
 * Binds price plans: each row shows the plan title, the current price and the original price, both
 * with a per-month suffix, the original drawn struck through in the top-border view.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel_manage;

public class PriceInfoAdapter_manage extends BaseQuickAdapter<PriceInfoModel_manage , BaseViewHolder> {
    public PriceInfoAdapter_manage() {
        super(2131427876);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PriceInfoModel_manage model) {
        ShapeTextView ivTopBorder = holder.getView(R.id.iv_top_border);
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(model.getTitle()));
        holder.setText(R.id.tv_real_price, model.getPrice()+"元/每月");
        ivTopBorder.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags on the line above replaces all paint flags, so anti-aliasing has to be enabled
        // again after it.
        ivTopBorder.getPaint().setAntiAlias(true);//抗锯齿
        ivTopBorder.setText(model.getOriginal_price()+"元/每月");
    }
}
