/*
 * Shows each string item as an image source loaded by ImageLoadUtils into a square RatioImageView,
 * with a placeholder drawable and rounded corners.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.widget.RatioImageView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import app.image.ImageLoadUtils;

public class LookInspectionReportAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public  LookInspectionReportAdapter(){
        super(2131427783,null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // The corner radius is the dp_10 dimension converted to pixels for the current screen; the
        // transform's second argument is passed as 0.
        ImageLoadUtils.loadSquareWithTransform(item,(RatioImageView) helper.getView(R.id.iv_photo),com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg,new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_10),0));

    }
}
