/*
 * Pre-fills the doctor version of the settle-in form with a rejected application so it can be
 * edited. initData takes the record from the pagerData intent extra before the parent form setup
 * runs. It then fills the rejection reason, the qualification certificate number, the two ID card
 * images and the ID number.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SettleInApplyResultModel;

import app.image.ImageLoadUtils;

public class ModifyMaterialActivity_doctor extends SettleInApplyActivity_doctor {

    public TextView rejectReasonText;

    public SettleInApplyResultModel.DataBean dataBean;

    @Override
    public void initView() {
        super.initView();
        rejectReasonText = findViewById(R.id.reject_reason_text);
    }


    @Override
    public void initData() {
        // Read before super.initData() so dataBean is set for anything the parent setup reaches
        // through overrides. Without the extra it stays null, and the getters below throw.
        dataBean = getIntent().getParcelableExtra("pagerData");
        super.initData();

        rejectReasonText.setText("申请注册驳回原因：" + dataBean.getRejectReason());

        certificateNoEdit.setText(StringUtils.nullToEmpty(dataBean.getQualificationCertificateNo()));

        // An empty URL skips the image; otherwise it is loaded only to learn its size, which
        // displayFrontIdImage receives along with the stored id and URL.
        if (!StringUtils.isEmpty(dataBean.getFrontAccessoryUrl())) {
             ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getFrontAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                 @Override
                 public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                     displayFrontIdImage(dataBean.getFrontAccessoryId(), dataBean.getFrontAccessoryUrl(), bitmapWidth, bitmapHeight);
                 }
             });
        }
        if (!StringUtils.isEmpty(dataBean.getBackAccessoryUrl())) {
             ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getBackAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                 @Override
                 public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                     displayBackIdImage(dataBean.getBackAccessoryId(), dataBean.getBackAccessoryUrl(), bitmapWidth, bitmapHeight);
                 }
             });
        }

        idNumberEdit.setText(StringUtils.nullToEmpty(dataBean.getIDNumber()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_doctor;
    }

}
