/*
 * Binds each MedSerCataListModel item. Name and catalogue code are concatenated directly, while
 * field6 and field4, labelled item connotation and item description, get "--" as the
 * valueOrDefault fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.catalogue.model.MedSerCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

/**
 *类名称:InsuredMedSerCataAdapter
 */
public class InsuredMedSerCataAdapter extends BaseQuickAdapter<MedSerCataListModel.DataBean,BaseViewHolder>{
public InsuredMedSerCataAdapter() {
            super(2131427791, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, MedSerCataListModel.DataBean model) {
        holder.setText(R.id.tv_title,"名称："+model.getMedicalServiceItemsName());
        // Keeps the 机构药品目录编码 label and view 2131233158 that the drug catalogue adapters use for
        // their code.
        holder.setText(2131233158,"机构药品目录编码："+model.getMed_list_codg());
        holder.setText(2131232862,"诊疗项目内涵："+ StringUtils.valueOrDefault(model.getField6(),"--"));
        holder.setText(2131232916,"诊疗项目说明："+ StringUtils.valueOrDefault(model.getField4(),"--"));
        }
        }
