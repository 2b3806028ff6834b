/*
 * Lists chosen diagnoses, with each row showing the diagnosis category name and the diagnosis
 * name. A delete button on each row is wired as a child click, so the host screen removes the
 * item.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;

public class RlDiseAdapter extends BaseQuickAdapter<DiseCataModel.DataBean, BaseViewHolder> {

    public RlDiseAdapter() {
        super(R.layout.item_rl_dise, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DiseCataModel.DataBean item) {

        // Values are concatenated as they are. The labels use a half-width colon, unlike the
        // full-width colon in the other adapters.
        helper.setText(R.id.tv_type, "诊断类别:" + item.getDiag_typename());
        helper.setText(R.id.tv_dise_name, "诊断名称:" + item.getName());

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        // Registered once per holder; the row's delete button reports the child click, which
        // removes the diagnosis.
        helper.addOnClickListener(R.id.delete_view);
        return helper;
    }
}
