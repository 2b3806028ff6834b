/*
 * Shows a prescription as a single image for an order number passed in the intent. initData
 * requests the prescription. showPrescriptionImage stores the prescription URL as a tag on both
 * the plain and the subsampling image views and passes both views to
 * ImageLoadUtils.loadLargeImage. If no URL came back, it shows a tip dialog instead. Tapping the
 * plain image reads the tagged URL back and opens it in an OpenImage full-screen preview.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.VideoPrescrDataModel;

import api.ResultCallback;

/**
 * 查看西药处方2
 */
public class InsuredWestPrescrLookActivity2 extends BaseActivity {
    public String orderNo;//交易流水号
    public ImageView ivImageView;
    public SubsamplingScaleImageView ivImageSubsam;

    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, InsuredWestPrescrLookActivity2.class);
        intent.putExtra("OrderNo", orderNo);
        context.startActivity(intent);
    }

    public final void showPrescriptionImage(VideoPrescrDataModel.DataBean dataBean) {
        // A missing data body returns silently, without the tip dialog used below.
        if (dataBean == null) {
            return;
        }
        VideoPrescrDataModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptionsBean = dataBean.getElectronicPrescriptions();
        // A missing prescription and an empty URL both lead to the tip dialog.
        if (electronicPrescriptionsBean != null && !StringUtils.isEmpty(electronicPrescriptionsBean.getPrescriptionUrl())) {
            //西药url
            ivImageView.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,electronicPrescriptionsBean.getPrescriptionUrl());
            // Both views store the URL under the tag_2 key, and the click handler reads it from
            // ivImageView.
            ivImageSubsam.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2,electronicPrescriptionsBean.getPrescriptionUrl());
            ImageLoadUtils.loadLargeImage(this, electronicPrescriptionsBean.getPrescriptionUrl(), ivImageView, ivImageSubsam);
        } else {
            //没有获取到处方
            showTipDialog("数据有误,请重新进入页面");
        }
    }

    /**
     * 预览/放大图片
     */
    public void previewImage(ImageView imageView, String imgUrl) {
        // The tapped view is the source of the preview. Position 0 is used because there is only
        // one image.
        OpenImage.with(this).setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(imgUrl, MediaType.IMAGE)
                .setClickPosition(0).show();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.iv_image_view:// 照片
                // If no URL was ever tagged, String.valueOf turns the null tag into the text
                // "null".
                previewImage(ivImageView,String.valueOf(ivImageView.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                break;
        }
    }

    /*================================================================*/
    /*===========以下是系统方法============*/
    /*================================================================*/

    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_prescr_video_look2;
    }

    @Override
    public void initView() {
        super.initView();
        ivImageView = findViewById(R.id.iv_image_view);//普通
        ivImageSubsam = findViewById(R.id.iv_image_subsam);//大图
    }

    @Override
    public void initData() {
        // orderNo must be set before requestPrescription uses it.
        orderNo = getIntent().getStringExtra("OrderNo");
        super.initData();
        showWaitDialog();
        requestPrescription();
    }

    public final void requestPrescription(){
        VideoPrescrDataModel.sendVideoPrescrDataRequest(TAG, orderNo, new ResultCallback<VideoPrescrDataModel>() {
            @Override
            public void onSuccess(VideoPrescrDataModel data) {
                hideWaitDialog();
                VideoPrescrDataModel.DataBean dataBean = data.getData();
                showPrescriptionImage(dataBean);
            }

            @Override
            public void onResult(VideoPrescrDataModel result, String msg) {
                hideWaitDialog();showShortToast(msg);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the plain image view gets a click listener. The subsampling view is not clickable
        // here.
        ivImageView.setOnClickListener(this);
    }
}
