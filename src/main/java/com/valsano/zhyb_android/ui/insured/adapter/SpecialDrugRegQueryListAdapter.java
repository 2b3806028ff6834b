/*
 * Lists registered special-drug filings with code, insurance name and registration time. A cancel
 * button appears only for filing status "1" or "4". Two children are clickable, the cancel button
 * and a details block, so the hosting screen tells the actions apart by the clicked view id.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugUnRegListModel;

/**
 * 特殊药品-登记备案列表
 */
public class SpecialDrugRegQueryListAdapter extends BaseQuickAdapter<SpecialDrugUnRegListModel.DataBean, BaseViewHolder> {

    public SpecialDrugRegQueryListAdapter() {
        // Passing null data makes the adapter start empty.
        super(R.layout.item_drug_check_list, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SpecialDrugUnRegListModel.DataBean item) {
        //撤销
        TextView tvCancle = (ShapeTextView) holder.getView(R.id.tv_cancle);

        //系统编码
        holder.setText(R.id.tv_drug_system_code, StringUtils.defaultIfEmpty(item.getMIC_Code(),"--"));
        //医保名称
        holder.setText(R.id.tv_insurance_name,StringUtils.defaultIfEmpty(item.getItemName(),"--"));
        //登记时间
        holder.setText(R.id.tv_register_time,StringUtils.defaultIfEmpty(item.getCreateDT(),"--"));

        //备案状态为1或4时显示撤销
        if ("1".equals(item.getFilingStatus())||"4".equals(item.getFilingStatus())){
            // Status "1" or "4" shows the button. Any other status, including null, hides it
            // again, which keeps recycled rows from showing a stale button.
            tvCancle.setVisibility(View.VISIBLE);
        }else {
            tvCancle.setVisibility(View.GONE);
        }

    }

    @Override
    public @NonNull
    BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Both ids are registered in one call when the holder is created, and they share the
        // adapter's child-click listener.
        baseViewHolder.addOnClickListener(R.id.tv_cancle,R.id.layout_look);
        return baseViewHolder;
    }
}
