/*
 * Fills four text views of layout 2131427788 from an InsuredDiseCataModel entry, passing "--" to
 * StringUtils.valueOrDefault as the fallback for each.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.InsuredDiseCataModel;

/**
 *类名称:InsuredDiseCataAdapter
 */
public class InsuredDiseCataAdapter extends BaseQuickAdapter<InsuredDiseCataModel.DataBean,BaseViewHolder>{
public InsuredDiseCataAdapter() {
            super(2131427788, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, InsuredDiseCataModel.DataBean model) {
        // Views 2131232935, 937, 938 and 939 are shared with the Mante, ZYJB and ZYZH catalogue
        // adapters; here 937 gets the diagnosis ID and 938 the name.
        holder.setText(2131232937, StringUtils.valueOrDefault(model.getWes_med_dis_diag_id(),"--"));
        holder.setText(2131232935, StringUtils.valueOrDefault(model.getCode(),"--"));
        holder.setText(2131232938, StringUtils.valueOrDefault(model.getName(),"--"));
        holder.setText(2131232939, StringUtils.valueOrDefault(model.getField20(),"--"));
        }
        }
