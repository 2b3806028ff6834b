/*
 * Shows the images of a special-drug registration as a multi-type list. Type 1 rows display the
 * picture from FreeBackPicModel.getImg, while type 2 rows use another layout and receive no data
 * in convert. Each row's type comes from its model's item type. Every created holder, of either
 * type, registers iv_upload as a child-click target.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;

import app.image.ImageLoadUtils;

public class SpecialDrugRegPicAdapter extends BaseMultiItemQuickAdapter<FreeBackPicModel, BaseViewHolder> {
    public SpecialDrugRegPicAdapter() {
        super(null);
        addItemType(1, 2131427938);
        addItemType(2, 2131427937);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FreeBackPicModel item) {
        switch (holder.getItemViewType()) {
            case 1:
                ImageView imageView = holder.getView(R.id.iv_photo);
                ImageLoadUtils.load(item.getImg(), imageView);
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.addOnClickListener(R.id.iv_upload);
        return holder;
    }
}
