/*
 * Shows one electronic-prescription image. newInstance stores the path in the fragment arguments,
 * and initView finds the plain and subsampling image views. initData then hands the path to
 * ImageLoadUtils.loadLargeImage along with both views.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;

import app.image.ImageLoadUtils;

public class ElectPrescFragment_image extends BaseFragment {

    public ImageView imageView;
    public SubsamplingScaleImageView scaleImageView;

    public String picPath;

    public static ElectPrescFragment_image newInstance(String picPath) {
        ElectPrescFragment_image fragment_image = new ElectPrescFragment_image();
        Bundle bundle = new Bundle();
        bundle.putString("picPath",picPath);
        fragment_image.setArguments(bundle);
        return fragment_image;
    }

    @Override
    public int getLayoutId() {
        return 2131427656;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        imageView = view.findViewById(2131231586);
        scaleImageView = view.findViewById(R.id.my_elect_presc_scale_photo);
    }

    @Override
    public void initData() {
        // Arguments are read without a null check, so the fragment has to be built through
        // newInstance. An empty or null path shows a toast and loads nothing.
        picPath = getArguments().getString("picPath");
        super.initData();
        if (!StringUtils.isEmpty(picPath)) {
            ImageLoadUtils.loadLargeImage(getContext(), picPath, imageView, scaleImageView);
        } else {
            showShortToast("数据有误,请重新进入页面");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }
}
