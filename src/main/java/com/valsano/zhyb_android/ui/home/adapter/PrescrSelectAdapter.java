/*
 * Binds each selection option to a row with an image and a text label, taking the image resource
 * id straight from the model.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.PrescrSelectModel;

public class PrescrSelectAdapter extends BaseQuickAdapter<PrescrSelectModel, BaseViewHolder> {
    public PrescrSelectAdapter() {
        super(2131427874, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, PrescrSelectModel model) {
        ImageView iv = baseViewHolder.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.iv);

        // getImgRes has to return a valid drawable resource id, since it is passed to
        // setImageResource unchanged.
        iv.setImageResource(model.getImgRes());
        baseViewHolder.setText(R.id.item_name, StringUtils.valueOrDash(model.getText()));
    }
}
