/*
 * Shows plain disease-name strings, one per item_relation_disease row, and turns a null entry into
 * empty text through StringUtils.orEmpty.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;

public class RelationDiseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RelationDiseAdapter() {
        super(R.layout.item_relation_disease, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        // With orEmpty, a null string in the list binds as an empty row instead of reaching
        // setText as null.
        baseViewHolder.setText(R.id.tv_disease_name, StringUtils.orEmpty(s));
    }
}
