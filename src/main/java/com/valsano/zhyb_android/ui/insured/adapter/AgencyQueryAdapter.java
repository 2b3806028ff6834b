/*
 * Binds each AgencyQueryModel record to one row of layout 2131427698: the agency name goes through
 * StringUtils.valueOrEmpty, while telephone and address are prefixed with fixed Chinese labels.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.AgencyQueryModel;

/**
 *类名称:AgencyQueryAdapter
 */
public class AgencyQueryAdapter extends BaseQuickAdapter<AgencyQueryModel.DataBean,BaseViewHolder>{
public AgencyQueryAdapter() {
            // Passes null as the initial data, so rows come from data handed to the adapter later.
            super(2131427698,null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, AgencyQueryModel.DataBean model) {
        holder.setText(2131232753, StringUtils.valueOrEmpty(model.getAgencyName()));
        // Telephone and address are concatenated directly, so a null field shows as the text null.
        holder.setText(2131232754, "联系电话:"+model.getTelephone());
        holder.setText(2131232752, "机构地址:"+model.getAddress());
        }
        }
