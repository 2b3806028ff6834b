/*
 * Binds one medical service catalogue record per row: the name, the catalogue code and the pricing
 * unit, each after a fixed label prefix.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.MedSerCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class MedSerCataAdapter extends BaseQuickAdapter<MedSerCataListModel.DataBean, BaseViewHolder> {
    public MedSerCataAdapter() {
        super(2131427816, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MedSerCataListModel.DataBean item) {
        helper.setText(R.id.tv_title, "名　　称：" + item.getMedicalServiceItemsName());
        helper.setText(2131233158, "目录编码：" + item.getMed_list_codg());
        // Values are concatenated without null handling, so a missing unit shows as "null" after
        // the label.
        helper.setText(2131233271, "计价单位：" + item.getPrcunt());
    }
}
