/*
 * Fills one row per special drug with nine catalogue fields: system code, insurance name, category
 * name, dosage form, specification, package, manufacturer, approval number and remark. Each field
 * is replaced by "--" when the item has no value. No child clicks are registered.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugListModel;

/**
 * Rows are only read during binding; the items are never modified here.
 */
public class SpecialDrugListAdapter extends BaseQuickAdapter<SpecialDrugListModel.DataBean, BaseViewHolder> {

    public SpecialDrugListAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_drug_list, null);
    }

    /**
     * Every field is rewritten on each bind, so recycled rows need no separate reset.
     */
    @Override
    public void convert(@NonNull BaseViewHolder holder, SpecialDrugListModel.DataBean item) {

        //系统编码
        holder.setText(R.id.tv_drug_system_code, StringUtils.defaultIfEmpty(item.getMIC_Code(),"--"));
        //医保名称
        holder.setText(R.id.tv_insurance_name,StringUtils.defaultIfEmpty(item.getItemName(),"--"));
        //项目分类名称
        holder.setText(R.id.tv_item_category_name,StringUtils.defaultIfEmpty(item.getMIC_Name(),"--"));
        //注册剂型
        holder.setText(R.id.tv_dosage_form,StringUtils.defaultIfEmpty(item.getRegDosform(),"--"));
        //规格
        holder.setText(R.id.tv_specification, StringUtils.defaultIfEmpty(item.getSpec(),"--"));

        //包装
        holder.setText(R.id.tv_package, StringUtils.defaultIfEmpty(item.getMpu(),"--"));
        //生产企业
        holder.setText(R.id.tv_enterprises,StringUtils.defaultIfEmpty(item.getDrugCompany(),"--"));
        //批准文号
        holder.setText(R.id.tv_manufacturing_number,StringUtils.defaultIfEmpty(item.getApprovalNumber(),"--"));
        //备注
        holder.setText(R.id.tv_remarks,StringUtils.defaultIfEmpty(item.getRemark(),"--"));

    }
}
