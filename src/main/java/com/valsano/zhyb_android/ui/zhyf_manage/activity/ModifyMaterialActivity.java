/*
 * Lets the user edit a rejected settle-in application by reusing the parent application form and
 * pre-filling it from the rejected record. start() packs the record into the launch intent under
 * "pagerData". initData reads it back, lets the parent set up the form, then writes the rejection
 * reason, the text fields and each stored attachment image into the inherited views. Each stored
 * image is fetched only to learn its pixel size, which is handed with the attachment's id and URL
 * to showUploadedImage. restoreSavedIdCard is overridden to reload the business licence image from
 * the same record.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SettleInApplyResultModel;

import app.image.ImageLoadUtils;

/**
 * Inherits the form views and showUploadedImage from SettleInApplyActivity; this subclass adds
 * only the rejection-reason label and the pre-fill data.
 */
public class ModifyMaterialActivity extends SettleInApplyActivity {

    public TextView rejectReasonText;

    /**
     * Rejected application record taken from the launch intent; every pre-fill step and every
     * image callback reads it, so it must be set before any of them run.
     */
    public SettleInApplyResultModel.DataBean dataBean;

    public static void start(Context context, SettleInApplyResultModel.DataBean dataBean) {
        Intent intent = new Intent(context, ModifyMaterialActivity.class);
        // The key "pagerData" must match the one read in initData; ModifyMaterialActivity_doctor
        // reads the same key.
        intent.putExtra("pagerData", dataBean);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The parent's initView runs first so the inherited form views are bound; the
        // reject-reason label belongs to this screen's layout.
        super.initView();
        rejectReasonText = findViewById(R.id.reject_reason_text);
    }

    @Override
    public void initData() {
        // The record is read before super.initData() so that anything the parent setup reaches
        // through overridden methods, such as restoreSavedIdCard, finds dataBean already set.
        // Launching without the pagerData extra leaves dataBean null, and the getter calls below
        // then throw.
        dataBean = getIntent().getParcelableExtra("pagerData");
        super.initData();
        rejectReasonText.setText("申请注册驳回原因：" + dataBean.getRejectReason());
        legalPersonNameInput.setText(StringUtils.nullToEmpty(dataBean.getDirector()));
        legalPersonPhoneInput.setText(StringUtils.nullToEmpty(dataBean.getFixmedins_phone()));
        bankCardNumberInput.setText(StringUtils.nullToEmpty(dataBean.getSettlementBankCard()));
        bankNameInput.setText(StringUtils.nullToEmpty(dataBean.getBank()));

        // Each attachment follows the same pattern: an empty or missing URL skips the slot and
        // leaves it as the parent set it up. Otherwise the image is loaded only for its width and
        // height, and the callback passes those together with the stored id and URL to
        // showUploadedImage. The bitmap itself and sizeMB are not used.
        if (!StringUtils.isEmpty(dataBean.getFrontAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getFrontAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(idCardFrontLayout, idCardFrontImage, idCardFrontAddButton, idCardFrontPlaceholder, dataBean.getFrontAccessoryId(), dataBean.getFrontAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getBackAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getBackAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(idCardBackLayout, idCardBackImage, idCardBackAddButton, idCardBackPlaceholder, dataBean.getBackAccessoryId(), dataBean.getBackAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getBusinessLicenseAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getBusinessLicenseAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    // The business licence record fields fill the institution licence slot;
                    // restoreSavedIdCard repeats exactly this load.
                    showUploadedImage(institutionLicenseLayout, institutionLicenseImage, institutionLicenseAddButton, institutionLicensePlaceholder, dataBean.getBusinessLicenseAccessoryId(), dataBean.getBusinessLicenseAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getDrugBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getDrugBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(drugLicenseLayout, drugLicenseImage, drugLicenseAddButton, drugLicensePlaceholder, dataBean.getDrugBLAccessoryId(), dataBean.getDrugBLAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getMedicalDeviceBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getMedicalDeviceBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    // Medical device licence data goes to the operation licence slot, so record
                    // names and slot names differ here.
                    showUploadedImage(operationLicenseLayout, operationLicenseImage, operationLicenseAddButton, operationLicensePlaceholder, dataBean.getMedicalDeviceBLAccessoryId(), dataBean.getMedicalDeviceBLAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getGSCertificateAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getGSCertificateAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    // GS certificate data goes to the health licence slot.
                    showUploadedImage(healthLicenseLayout, healthLicenseImage, healthLicenseAddButton, healthLicensePlaceholder, dataBean.getGSCertificateAccessoryId(), dataBean.getGSCertificateAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getAccountLicenceAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getAccountLicenceAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    // Account licence data goes to the account permit slot.
                    showUploadedImage(accountPermitLayout, accountPermitImage, accountPermitAddButton, accountPermitPlaceholder, dataBean.getAccountLicenceAccessoryId(), dataBean.getAccountLicenceAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getDoorHeaderAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getDoorHeaderAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(storefrontLayout, storefrontImage, storefrontAddButton, storefrontPlaceholder, dataBean.getDoorHeaderAccessoryId(), dataBean.getDoorHeaderAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getInteriorOneAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getInteriorOneAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    // The two interior photos map in order to interiorPhoto and interiorPhoto2.
                    showUploadedImage(interiorPhotoLayout, interiorPhotoImage, interiorPhotoAddButton, interiorPhotoPlaceholder, dataBean.getInteriorOneAccessoryId(), dataBean.getInteriorOneAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
        if (!StringUtils.isEmpty(dataBean.getInteriorTwoAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getInteriorTwoAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(interiorPhoto2Layout, interiorPhoto2Image, interiorPhoto2AddButton, interiorPhoto2Placeholder, dataBean.getInteriorTwoAccessoryId(), dataBean.getInteriorTwoAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
    }

    /**
     * 恢复已保存的营业执照照片
     */
    @Override
    public void restoreSavedIdCard() {
        // Reloads only the business licence into the institution licence slot, with the same
        // empty-URL skip as initData. It reads dataBean, so it relies on initData having assigned
        // the field.
        if (!StringUtils.isEmpty(dataBean.getBusinessLicenseAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, dataBean.getBusinessLicenseAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int bitmapWidth, int bitmapHeight, double sizeMB) {
                    showUploadedImage(institutionLicenseLayout, institutionLicenseImage, institutionLicenseAddButton, institutionLicensePlaceholder, dataBean.getBusinessLicenseAccessoryId(), dataBean.getBusinessLicenseAccessoryUrl(), bitmapWidth, bitmapHeight);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return 2131427458;
    }

}
