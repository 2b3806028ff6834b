/*
 * Fills the four shared catalogue text views in layout 2131427795 from an InsuredZYZHCataModel
 * entry, with "--" as each valueOrDefault fallback.
 */
package com.valsano.zhyb_android.ui.insured.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.InsuredZYZHCataModel;

/**
 *类名称:InsuredZYZHCataAdapter
 */
public class InsuredZYZHCataAdapter extends BaseQuickAdapter<InsuredZYZHCataModel.DataBean,BaseViewHolder>{
public InsuredZYZHCataAdapter() {
            super(2131427795, null);
            }

@Override
public void convert(@NonNull BaseViewHolder holder, InsuredZYZHCataModel.DataBean model) {
        // The syndrome value takes slot 2131232937 and the name takes 2131232938, matching the
        // ZYJB adapter, which also puts field3 and field20 in the other two.
        holder.setText(2131232937, StringUtils.valueOrDefault(model.getTcm_syndrome(),"--"));
        holder.setText(2131232935, StringUtils.valueOrDefault(model.getField3(),"--"));
        holder.setText(2131232938, StringUtils.valueOrDefault(model.getName(),"--"));
        holder.setText(2131232939, StringUtils.valueOrDefault(model.getField20(),"--"));
        }
        }
