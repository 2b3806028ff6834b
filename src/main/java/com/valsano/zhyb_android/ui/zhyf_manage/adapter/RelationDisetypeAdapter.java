/*
 * Renders disease catalogue entries in the same item_relation_disease row layout that is used for
 * plain name strings, and shows only each entry's name.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;

public class RelationDisetypeAdapter extends BaseQuickAdapter<DiseCataModel.DataBean, BaseViewHolder> {
    public RelationDisetypeAdapter() {
        super(R.layout.item_relation_disease, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DiseCataModel.DataBean s) {
        // Only the name is null-guarded here, so the entry object itself must not be null.
        baseViewHolder.setText(R.id.tv_disease_name, StringUtils.orEmpty(s.getName()));
    }
}
