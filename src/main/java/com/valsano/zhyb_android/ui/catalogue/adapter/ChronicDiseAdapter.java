/*
 * Lists a person's registered outpatient disease entries, writing the code and the name, each
 * after a fixed label prefix.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;

public class ChronicDiseAdapter extends BaseQuickAdapter<QueryPersonalInfoModel.PsnOpspRegBean, BaseViewHolder> {
    public ChronicDiseAdapter() {
        super(2131427725, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QueryPersonalInfoModel.PsnOpspRegBean item) {
        // Uses the same two view ids as DiseCataAdapter and SelectMultDiseCataAdapter.
        helper.setText(2131232934, "疾病编码:" + item.getOpsp_dise_code());
        helper.setText(2131232938, "疾病名称:" + item.getOpsp_dise_name());
    }
}
