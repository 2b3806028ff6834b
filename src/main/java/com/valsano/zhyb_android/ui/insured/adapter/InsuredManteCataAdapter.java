/*
 * Fills the four shared catalogue text views in layout 2131427790 from an InsuredManteCataModel
 * entry, using "--" as each valueOrDefault fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.InsuredManteCataModel;

/**
 *类名称:InsuredManteCataAdapter
 */
public class InsuredManteCataAdapter extends BaseQuickAdapter<InsuredManteCataModel.DataBean,BaseViewHolder>{
public InsuredManteCataAdapter() {
            super(2131427790, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, InsuredManteCataModel.DataBean model) {
        // Unlike the sibling catalogue adapters, the code goes to 2131232937 and the name to
        // 2131232935, while the others put the name in 2131232938.
        holder.setText(2131232937, StringUtils.valueOrDefault(model.getCode(),"--"));
        holder.setText(2131232935, StringUtils.valueOrDefault(model.getName(),"--"));
        holder.setText(2131232938, StringUtils.valueOrDefault(model.getField2(),"--"));
        holder.setText(2131232939, StringUtils.valueOrDefault(model.getField3(),"--"));
        }
        }
