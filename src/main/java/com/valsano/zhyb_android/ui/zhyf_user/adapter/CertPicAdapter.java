/*
 * Shows a list of image URLs, loading each one into the row's ratio image view through the shared
 * image loader; the adapter starts with no items and has no click handling of its own.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.widget.RatioImageView;
import com.valsano.zhyb_android.R;

public class CertPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CertPicAdapter() {
        super(R.layout.adapter_cert_pic, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String url) {
        RatioImageView teacherLicense = holder.getView(R.id.iv_pic);
        ImageLoadUtils.load(url, teacherLicense);
    }
}
