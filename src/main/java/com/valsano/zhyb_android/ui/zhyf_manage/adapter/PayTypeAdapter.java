/*
 * Binds each payment option into a row with a local drawable as its icon and the option's text as
 * its name.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PayTypeModel;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeModel, BaseViewHolder> {


    public PayTypeAdapter() {
        super(R.layout.item_paytype);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PayTypeModel item) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // getImg supplies a drawable resource id, set directly without the image loader.
        imageView.setImageResource(item.getImg());
        holder.setText(R.id.tv_name, item.getText());
    }

}
