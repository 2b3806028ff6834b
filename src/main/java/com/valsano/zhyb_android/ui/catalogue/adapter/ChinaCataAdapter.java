package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 * Binds one catalogue record per row, writing five fields, each after a fixed label prefix.
 */
public class ChinaCataAdapter extends BaseQuickAdapter<ChinaCataListModel.DataBean, BaseViewHolder> {
    public ChinaCataAdapter() {
        // Passes the same first argument as PhaPreCataAdapter, so both adapters fill the same five
        // view ids.
        super(2131427720, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChinaCataListModel.DataBean item) {
        // Each value is concatenated after its label, so a null field shows as the label followed
        // by "null".
        helper.setText(R.id.tv_title, "名　　称：" + item.getVer_name());
        helper.setText(2131233158, "目录编码：" + item.getMed_list_codg());
        helper.setText(2131233171, "药用部位：" + item.getMed_part());
        helper.setText(2131233056, "常规用法：" + item.getCnvl_used());
        helper.setText(2131233410, "性　　味：" + item.getNatfla());
    }
}
