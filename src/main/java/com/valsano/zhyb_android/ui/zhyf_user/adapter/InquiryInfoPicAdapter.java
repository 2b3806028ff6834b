/*
 * Shows picture items of two kinds, chosen by each model's item type. Type 1 loads the model's
 * image into the photo layout, and type 2 uses its own layout with nothing bound to it. The delete
 * view's taps go to the item-child click listener. It shares the model and the type 1 layout with
 * FreeBackPicAdapter and differs only in the type 2 layout.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.FreeBackPicModel;

public class InquiryInfoPicAdapter extends BaseMultiItemQuickAdapter<FreeBackPicModel, BaseViewHolder> {
    public InquiryInfoPicAdapter() {
        super(null);
        addItemType(1, R.layout.adapter_free_back_pic);
        addItemType(2, R.layout.adapter_inquiry_info_pic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FreeBackPicModel model) {
        // The holder's view type comes from the item type registered in the constructor; case 2
        // binds nothing.
        switch (holder.getItemViewType()){
            case 1:
                ImageView iv_photo = holder.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.iv_photo);
                ImageLoadUtils.load(model.getImg(), iv_photo);
                break;
            case 2:
                break;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // Registered once when each holder is created, for both item types.
        baseViewHolder.addOnClickListener(R.id.iv_del);
        return baseViewHolder;
    }
}
