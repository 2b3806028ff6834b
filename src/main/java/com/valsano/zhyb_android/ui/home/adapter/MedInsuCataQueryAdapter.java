/*
 * Inflates a row layout for each catalogue query item without binding any item data, so each row
 * shows only what the layout itself defines.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.ui.home.model.MedInsuCataModel;

public class MedInsuCataQueryAdapter extends BaseQuickAdapter<MedInsuCataModel,BaseViewHolder> {
    public MedInsuCataQueryAdapter(){
        super(2131427814,null);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, MedInsuCataModel item) {

    }
}
