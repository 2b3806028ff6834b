/*
 * Binds each treatment item to three texts: fund payment type, begin date and benefit flag.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.TreatmentModel;

public class TreatmentAdapter extends BaseQuickAdapter<TreatmentModel.DataBean, BaseViewHolder> {

    public TreatmentAdapter() {
        super(2131427963, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatmentModel.DataBean item) {
        // Prefers the display name and falls back to the raw code when the name is empty; the
        // benefit flag below follows the same rule.
        helper.setText(R.id.item_fund, StringUtils.isEmpty(item.getFund_pay_type_name()) ? item.getFund_pay_type() : item.getFund_pay_type_name());
        helper.setText(R.id.item_begn_date, StringUtils.valueOrDash(item.getBegndate()));
        helper.setText(R.id.item_benf, StringUtils.isEmpty(item.getTrt_enjymnt_flag_name()) ? item.getTrt_enjymnt_flag() : item.getTrt_enjymnt_flag_name());
    }
}
