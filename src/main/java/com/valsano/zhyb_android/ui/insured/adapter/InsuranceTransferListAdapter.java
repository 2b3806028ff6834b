/*
 * Shows each string of the list as one text row, passing it through StringUtils.valueOrEmpty into
 * view 2131233481; the constructor passes null as the initial data.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;

/**
 *类名称:InsuranceTransferListAdapter
 */
public class InsuranceTransferListAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
public InsuranceTransferListAdapter() {
            super(2131427785, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, String s) {
        holder.setText(2131233481, StringUtils.valueOrEmpty(s));
        }
        }
