/*
 * Lists disease catalogue entries as two labelled text fields per row: the code and the name.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;

public class DiseCataAdapter extends BaseQuickAdapter<DiseCataModel.DataBean, BaseViewHolder> {
    public DiseCataAdapter() {
        super(2131427741, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiseCataModel.DataBean item) {
        // A null code or name is concatenated as the text "null" after its label.
        helper.setText(2131232934, "病种编码:" + item.getCode());
        helper.setText(2131232938, "病种名称:" + item.getName());
    }
}
