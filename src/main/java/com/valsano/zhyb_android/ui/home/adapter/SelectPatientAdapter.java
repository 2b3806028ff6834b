/*
 * Binds each patient item to a row with the name and a condition line of sex, age and phone joined
 * by full-width bars. It registers item_select_callPhone as the only child-click target.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.SelectPatientModel;

public class SelectPatientAdapter extends BaseQuickAdapter<SelectPatientModel.DataBean, BaseViewHolder> {
    public SelectPatientAdapter() {
        super(2131427904, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SelectPatientModel.DataBean dataBean) {
        baseViewHolder.setText(com.tencent.qcloud.tim.tuiofflinepush.R.id.tv_name, StringUtils.valueOrDash(dataBean.getPsn_name()));
        // An empty sex leaves the first segment blank but keeps the bar, so the line then starts
        // with ｜; "1" gives 男 and any other non-empty value gives 女. For example, sex "2" and age
        // "30" start the line with 女｜30｜.
        baseViewHolder.setText(R.id.item_condition, (StringUtils.isEmpty(dataBean.getSex()) ? "" : ("1".equals(dataBean.getSex()) ? "男" : "女")) + "｜" + StringUtils.valueOrDash(dataBean.getAge()) + "｜" + StringUtils.valueOrDash(dataBean.getPhone()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Only the edit button is registered as a child click; the rest of the row uses item
        // clicks.
        baseViewHolder.addOnClickListener(R.id.item_select_callPhone);
        return baseViewHolder;
    }
}
