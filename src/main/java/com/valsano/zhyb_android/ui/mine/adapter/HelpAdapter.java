/*
 * Binds help-list entries to the item_help row layout, putting each entry's title into the title
 * view and showing an empty string when the title is null.
 */
package com.valsano.zhyb_android.ui.mine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.mine.model.HelpListModel;

public class HelpAdapter extends BaseQuickAdapter<HelpListModel.DataBean, BaseViewHolder> {

    public HelpAdapter() {
        super(R.layout.item_help);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HelpListModel.DataBean item) {
        holder.setText(R.id.title, StringUtils.nullToEmpty(item.getTitle()));
    }
}
