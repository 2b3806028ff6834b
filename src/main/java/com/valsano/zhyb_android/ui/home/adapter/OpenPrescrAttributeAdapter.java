/*
 * Shows each attribute string in a shape-styled text view, with orEmpty turning a null item into
 * empty text.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;

public class OpenPrescrAttributeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OpenPrescrAttributeAdapter() {
        super(2131427832, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, String item) {
        ShapeTextView tvView = viewHolder.getView(2131232600);
        tvView.setText(StringUtils.orEmpty(item));

    }
}
