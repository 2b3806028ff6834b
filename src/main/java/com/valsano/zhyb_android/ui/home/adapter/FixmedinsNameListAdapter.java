/*
 * Binds institution query results to a one-line list showing each institution name, with orDefault
 * substituting "--" for a missing name.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

public class FixmedinsNameListAdapter extends BaseQuickAdapter<MechanisQueryModel.DataBean, BaseViewHolder> {
    public FixmedinsNameListAdapter() {
        super(2131427929, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MechanisQueryModel.DataBean item) {
        helper.setText(R.id.tv_name, StringUtils.orDefault(item.getFixmedins_name(), "--"));

    }
}
