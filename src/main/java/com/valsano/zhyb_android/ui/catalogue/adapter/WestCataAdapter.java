/*
 * Binds one Western drug catalogue record per row: the name, the code, the dosage form, a combined
 * spec string, the producer and the approval number, each after a label prefix.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;

public class WestCataAdapter extends BaseQuickAdapter<WestCataListModel.DataBean, BaseViewHolder> {
    public WestCataAdapter() {
        super(2131427717, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WestCataListModel.DataBean item) {
        helper.setText(2131233349, "药品名称：" + item.getReg_nam());
        helper.setText(2131233158, "目录编码：" + item.getMed_list_codg());
        helper.setText(2131232978, "注册剂型：" + item.getReg_dosform());
        // The spec is registered spec, a slash, then the minimum package quantity and its unit
        // with no space, so "0.25g", 24 and "tab" give "0.25g/24tab".
        helper.setText(2131232981, "药品规格：" + item.getReg_spec() + "/" + item.getMinPackagingQuantity() + item.getMinPreparationUnt());
        helper.setText(2131233291, "生产企业：" + item.getEnterpriseName());
        helper.setText(2131232772, "批准文号：" + item.getApprovalNumber());
    }
}
