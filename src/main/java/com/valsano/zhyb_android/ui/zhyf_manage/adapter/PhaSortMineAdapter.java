/*
 * Binds each entry of the "my categories" list into a cell with a local drawable and a name, both
 * read straight from the model with no network loading.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortMineModel;

/**
 * 我的分类
 */
public class PhaSortMineAdapter extends BaseQuickAdapter<PhaSortMineModel, BaseViewHolder> {

    public PhaSortMineAdapter() {
        super(R.layout.item_phasort_mine);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PhaSortMineModel item) {
        ImageView imageView = holder.getView(R.id.image);

        // The image is a resource id, so it is set at once on bind.
        imageView.setImageResource(item.getImg());
        holder.setText(R.id.tv_sort_name, item.getText());
    }

}
