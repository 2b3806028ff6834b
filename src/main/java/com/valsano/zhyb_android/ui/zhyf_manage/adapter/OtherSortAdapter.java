/*
 * Binds each shortcut entry into a cell showing a local image resource, a name and an optional
 * numeric badge.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OtherSortModel;

public class OtherSortAdapter extends BaseQuickAdapter<OtherSortModel, BaseViewHolder> {

    public OtherSortAdapter() {
        super(R.layout.item_others);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OtherSortModel item) {
        ImageView imageView = holder.getView(R.id.image);
        ShapeTextView textView = holder.getView(R.id.stv_title);

        imageView.setImageResource(item.getImg());
        holder.setText(R.id.tv_sort_name, item.getText());

        // The badge shows only for a count above zero, e.g. 3 shows "3", and zero or below hides
        // it; String.valueOf is needed because setText with an int looks up a string resource.
        if (item.getRedPointNum() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(item.getRedPointNum()));
        } else {
            textView.setVisibility(View.GONE);
        }

    }
}
