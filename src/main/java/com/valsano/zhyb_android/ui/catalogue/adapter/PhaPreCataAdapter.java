/*
 * Binds one drug catalogue record per row: the name, the code, the dosage form, the dose per use
 * and the frequency, each after a fixed label prefix.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class PhaPreCataAdapter extends BaseQuickAdapter<PhaPreCataListModel.DataBean, BaseViewHolder> {
    public PhaPreCataAdapter() {
        // Shares its first argument with ChinaCataAdapter, so the same view ids carry different
        // meanings here.
        super(2131427720, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PhaPreCataListModel.DataBean item) {
        helper.setText(R.id.tv_title, "名　　称：" + item.getDrug_prodname());
        helper.setText(2131233158, "目录编码：" + item.getMed_list_codg());
        // These view ids match ChinaCataAdapter's part, usage and flavour fields, but here they
        // receive the dosage form, the dose and the frequency.
        helper.setText(2131233171, "剂　　型：" + item.getDosform());
        helper.setText(2131233056, "每次用量：" + item.getEach_dos());
        helper.setText(2131233410, "使用频次：" + item.getUsed_frqu());
    }
}
