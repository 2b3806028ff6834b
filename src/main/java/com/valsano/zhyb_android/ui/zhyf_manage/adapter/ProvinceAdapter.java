/*
 * Lists areas for logistics settings, showing each area's name after nullToEmpty and a check icon
 * chosen from its isOn flag.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QueryLogisticsSetModel;

public class ProvinceAdapter extends BaseQuickAdapter<QueryLogisticsSetModel.DataBean, BaseViewHolder> {
    public ProvinceAdapter() {
        super(2131427804);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, QueryLogisticsSetModel.DataBean bean) {
        ImageView ivCheck = holder.getView(R.id.iv_check);

        // Only "1" selects the first drawable; any other value, null included, gets the second.
        ivCheck.setImageResource("1".equals(bean.getIsOn()) ? 2131165467 : 2131165466);
        holder.setText(R.id.tv_name, StringUtils.nullToEmpty(bean.getAreaName()));
    }
}
