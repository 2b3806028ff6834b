/*
 * Binds each WestCataListModel entry to six labelled lines: registered name, catalogue code,
 * registered dosage form, specification, manufacturer and approval number.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;

/**
 *类名称:InsuredWestCataAdapter
 */
public class InsuredWestCataAdapter extends BaseQuickAdapter<WestCataListModel.DataBean,BaseViewHolder>{
public InsuredWestCataAdapter() {
            super(2131427786, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, WestCataListModel.DataBean model) {
        // The name goes to view 2131233349 rather than tv_title as in the other drug adapters. No
        // field has a fallback, so a null shows as the text null.
        holder.setText(2131233349,"药品名称："+model.getReg_nam());
        holder.setText(2131233158,"机构药品目录编码："+model.getMed_list_codg());
        holder.setText(2131232978,"注册剂型："+model.getReg_dosform());
        holder.setText(2131232981,"药品规格："+model.getReg_spec());
        holder.setText(2131233291,"生产企业："+model.getEnterpriseName());
        holder.setText(2131232772,"批准文号："+model.getApprovalNumber());
        }
        }
