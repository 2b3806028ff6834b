/*
 * Fills the four shared catalogue text views in layout 2131427794 from an InsuredZYJBCataModel
 * entry, with "--" as each valueOrDefault fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.InsuredZYJBCataModel;

/**
 *类名称:InsuredZYJBCataAdapter
 */
public class InsuredZYJBCataAdapter extends BaseQuickAdapter<InsuredZYJBCataModel.DataBean,BaseViewHolder>{
public InsuredZYJBCataAdapter() {
            super(2131427794, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, InsuredZYJBCataModel.DataBean model) {
        // Same slot mapping as InsuredDiseCataAdapter: the ID goes to 2131232937 and the name to
        // 2131232938, but field3 replaces code in 2131232935.
        holder.setText(2131232937, StringUtils.valueOrDefault(model.getTcm_dis_dia_id(),"--"));
        holder.setText(2131232935, StringUtils.valueOrDefault(model.getField3(),"--"));
        holder.setText(2131232938, StringUtils.valueOrDefault(model.getName(),"--"));
        holder.setText(2131232939, StringUtils.valueOrDefault(model.getField20(),"--"));
        }
        }
