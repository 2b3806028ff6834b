/*
 * Binds each MedSupCataListModel entry to five labelled lines: generic name, catalogue code,
 * specification, manufacturer and registration number. No value has a null fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 *类名称:InsuredMedSupCataAdapter
 */
public class InsuredMedSupCataAdapter extends BaseQuickAdapter<MedSupCataListModel.DataBean,BaseViewHolder>{
public InsuredMedSupCataAdapter() {
            super(2131427792, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, MedSupCataListModel.DataBean model) {
        holder.setText(R.id.tv_title,"名称："+model.getHi_genname());
        holder.setText(2131233158,"机构药品目录编码："+model.getMed_list_codg());
        // Full-width spaces pad 规格 to four characters to match the other labels.
        holder.setText(2131233437,"规　　格："+model.getSpec());
        holder.setText(2131233291,"生产企业："+model.getProdentp_name());
        // String resource 2131755969 is placed between 备 and 案 and again between 案 and 号, so it is
        // looked up through mContext twice per bind.
        holder.setText(2131233348,"备"+mContext.getResources().getString(2131755969)+"案"+mContext.getResources().getString(2131755969)+"号："+model.getReg_fil_no());
        }
        }
