/*
 * Adapter that shows each string entry of a drop-down list in its row's text view, after passing
 * it through StringUtils.nullToEmpty.
 */
package com.valsano.zhyb_android.widget.pop;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;

public class DropDownDataAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DropDownDataAdapter() {
        // The initial data is null; rows arrive later through setNewData.
        super(2131427747, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        final TextView tvContent = holder.getView(2131232715);
        tvContent.setText(StringUtils.nullToEmpty(item));
    }
}
