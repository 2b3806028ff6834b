/*
 * Binds drug search rows with the name, the number of stores selling it, dosage form,
 * specification, approval number and manufacturer. Each field is labelled and falls back to "--"
 * when empty. Taps on three child views, including the store count, go to the adapter's item-child
 * click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.DrugQueryModel;

public class DrugQueryAdapter extends BaseQuickAdapter<DrugQueryModel.DataBean, BaseViewHolder> {

    public DrugQueryAdapter() {
        super(R.layout.layout_drug_query_item, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registered once per created holder, so recycled rows keep a single listener per view.
        baseViewHolder.addOnClickListener(R.id.tvToBid,
                2131232812,
                R.id.tv_stores_num);
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DrugQueryModel.DataBean data) {
        helper.setText(R.id.tv_drug_name,StringUtils.emptyToDefault(data.getGoodsName(), "--"));
        // The store count line reads like "12家 在售药店>", or "--家 在售药店>" when the count is empty.
        helper.setText(R.id.tv_stores_num,StringUtils.emptyToDefault(data.getStoresNum(), "--") + "家 在售药店" + ">");
        helper.setText(R.id.tv_drug_type,"药品剂型：" + StringUtils.emptyToDefault(data.getRegDosform(), "--"));
        helper.setText(R.id.tv_drug_norms,"药品规格：" + StringUtils.emptyToDefault(data.getSpec(), "--"));
        helper.setText(R.id.tvTag,"批准文号：" + StringUtils.emptyToDefault(data.getApprovalNumber(), "--"));
        helper.setText(R.id.tv_manufacturers,"生产厂家：" + StringUtils.emptyToDefault(data.getEnterpriseName(), "--"));
    }
}
