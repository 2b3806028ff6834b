/*
 * Binds each ChinaCataListModel entry to five labelled lines: drug name, institution catalogue
 * code, medicinal part, usual usage, and nature and flavour. The values are concatenated without a
 * fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 *类名称:InsuredChinaCataAdapter
 */
public class InsuredChinaCataAdapter extends BaseQuickAdapter<ChinaCataListModel.DataBean,BaseViewHolder>{
public InsuredChinaCataAdapter() {
            super(2131427787, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, ChinaCataListModel.DataBean model) {
        holder.setText(R.id.tv_title,"药品名称："+model.getVer_name());
        holder.setText(2131233158,"机构药品目录编码："+model.getMed_list_codg());
        holder.setText(2131233171,"药用部位："+model.getMed_part());
        holder.setText(2131233056,"常规用法："+model.getCnvl_used());
        // The two full-width spaces pad 性味 to four characters so it lines up with the other
        // four-character labels.
        holder.setText(2131233410,"性　　味："+model.getNatfla());
        }
        }
