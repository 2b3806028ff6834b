/*
 * Shows one row per price entry, writing the entry's price string into the row's price text, with
 * null shown as empty.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PriceInfoModel;

public class WithDrawalPriceInfoAdapter extends BaseQuickAdapter<PriceInfoModel, BaseViewHolder> {

    public WithDrawalPriceInfoAdapter() {
        // Starts with a null list, and rows arrive later through the base adapter's data methods.
        super(R.layout.item_activity_withdrawal_price_info, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PriceInfoModel item) {
        helper.setText(R.id.tv_price, StringUtils.nullToEmpty(item.getPrice()));
    }
}
