/*
 * Reuses the inherited settlement application form as a read-only record of the store's existing
 * application, shown before account cancellation. After the parent finishes initData, every text
 * input is disabled, along with each image add/clear button and the agreement toggle. The submit
 * button is relabelled, and the saved application is then fetched. fillData writes the text fields
 * and loads each image to learn its pixel size, then hands it to the inherited showUploadedImage.
 * Pressing submit sends nothing and only shows a tip telling the user to contact the platform.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SettleInApplyResultModel;

import api.ResultCallback;
import app.image.ImageLoadUtils;

/**
 * 账户注销
 */
public class AccountCancellationActivity extends SettleInApplyActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountCancellationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Runs first so the parent's setup has finished before this class overrides the enabled
        // state and text of the inherited views.
        super.initData();
        // 禁用输入框
        legalPersonNameInput.setEnabled(false);
        legalPersonPhoneInput.setEnabled(false);
        bankCardNumberInput.setEnabled(false);
        bankNameInput.setEnabled(false);

        // 禁用图片上传添加和删除功能
        idCardFrontAddButton.setEnabled(false);
        // The add/clear pairs follow the same order of ten image slots that fillData fills: ID
        // front, ID back, institution licence, drug licence, operation licence, health licence,
        // account permit, storefront, interior 1, interior 2.
        clearButton1.setEnabled(false);
        idCardBackAddButton.setEnabled(false);
        clearButton2.setEnabled(false);
        institutionLicenseAddButton.setEnabled(false);
        clearButton3.setEnabled(false);
        drugLicenseAddButton.setEnabled(false);
        clearButton4.setEnabled(false);
        operationLicenseAddButton.setEnabled(false);
        clearButton5.setEnabled(false);
        healthLicenseAddButton.setEnabled(false);
        clearButton6.setEnabled(false);
        accountPermitAddButton.setEnabled(false);
        clearButton7.setEnabled(false);
        storefrontAddButton.setEnabled(false);
        clearButton8.setEnabled(false);
        interiorPhotoAddButton.setEnabled(false);
        clearButton9.setEnabled(false);
        interiorPhoto2AddButton.setEnabled(false);
        clearButton10.setEnabled(false);

        // Disabled so the agreement choice cannot be toggled on this read-only screen.
        agreementToggleLayout.setEnabled(false);
        submitButton.setText("确认注销");
        // The wait dialog stays up until loadApplyResult's callback hides it, on both the success
        // path and the message path.
        showWaitDialog();
        loadApplyResult();
    }


    @Override
    public void submit() {
        // Overrides the parent's submit, so the "确认注销" button issues no request and only shows
        // this tip.
        showTipDialog("注销在线购药请联系平台");
    }

    /**
     * 加载注销信息
     */
    public void loadApplyResult() {
        // TAG is passed as the request tag, the same one the parent screen uses.
        SettleInApplyResultModel.sendSettleInApplyResultRequest(TAG, new ResultCallback<SettleInApplyResultModel>() {
            @Override
            public void onSuccess(SettleInApplyResultModel result) {
                hideWaitDialog();
                // Only the first entry of the result list is shown. A null list, an empty list or
                // a null first entry leaves the form blank, with no message to the user.
                if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0) != null) {
                    fillData(result.getData().get(0));
                }
            }

            @Override
            public void onResult(SettleInApplyResultModel result, String msg) {
                // The non-success path: the wait dialog is closed and the server message is shown
                // as a toast.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * Copies one application record into the disabled form. StringUtils.safeString guards each
     * text field against null values from the server. The image sizes must be known before
     * showUploadedImage can size its preview, so each image is loaded through
     * ImageLoadUtils.loadBitmapWithSizeCallback first.
     */
    public void fillData(SettleInApplyResultModel.DataBean data) {
        // 法定人代表的信息
        legalPersonNameInput.setText(StringUtils.safeString(data.getDirector()));// 法定代表人
        legalPersonPhoneInput.setText(StringUtils.safeString(data.getFixmedins_phone()));// 机构联系电话
        bankCardNumberInput.setText(StringUtils.safeString(data.getSettlementBankCard()));// 结算银行卡号
        bankNameInput.setText(StringUtils.safeString(data.getBank()));// 所属银行
        // 更新图片
        if (!StringUtils.isEmpty(data.getFrontAccessoryUrl())) {
            // Slots with an empty URL are skipped and keep their placeholder. For a non-empty URL
            // the bitmap is loaded first so its width and height can be passed on for layout.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getFrontAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The slot receives both the accessory id and the URL, the same pair an upload
                    // on the parent form would store.
                    showUploadedImage(idCardFrontLayout, idCardFrontImage, idCardFrontAddButton, idCardFrontPlaceholder, data.getFrontAccessoryId(), data.getFrontAccessoryUrl(), width, height);
                }
            });
        }
        if (!StringUtils.isEmpty(data.getBackAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBackAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    showUploadedImage(idCardBackLayout, idCardBackImage, idCardBackAddButton, idCardBackPlaceholder, data.getBackAccessoryId(), data.getBackAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getBusinessLicenseAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBusinessLicenseAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The business licence accessory is shown in the institution licence slot.
                    showUploadedImage(institutionLicenseLayout, institutionLicenseImage, institutionLicenseAddButton, institutionLicensePlaceholder, data.getBusinessLicenseAccessoryId(), data.getBusinessLicenseAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getDrugBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDrugBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The drug licence accessory fills the drug licence slot.
                    showUploadedImage(drugLicenseLayout, drugLicenseImage, drugLicenseAddButton, drugLicensePlaceholder, data.getDrugBLAccessoryId(), data.getDrugBLAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getMedicalDeviceBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getMedicalDeviceBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The medical device licence accessory is shown in the operation licence slot.
                    showUploadedImage(operationLicenseLayout, operationLicenseImage, operationLicenseAddButton, operationLicensePlaceholder, data.getMedicalDeviceBLAccessoryId(), data.getMedicalDeviceBLAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getGSCertificateAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getGSCertificateAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The GS certificate accessory is shown in the health licence slot.
                    showUploadedImage(healthLicenseLayout, healthLicenseImage, healthLicenseAddButton, healthLicensePlaceholder, data.getGSCertificateAccessoryId(), data.getGSCertificateAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getAccountLicenceAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getAccountLicenceAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The account licence accessory fills the account permit slot.
                    showUploadedImage(accountPermitLayout, accountPermitImage, accountPermitAddButton, accountPermitPlaceholder, data.getAccountLicenceAccessoryId(), data.getAccountLicenceAccessoryUrl(), width, height);
                }
            });
        }


        if (!StringUtils.isEmpty(data.getDoorHeaderAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDoorHeaderAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The door header accessory is shown in the storefront slot.
                    showUploadedImage(storefrontLayout, storefrontImage, storefrontAddButton, storefrontPlaceholder, data.getDoorHeaderAccessoryId(), data.getDoorHeaderAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getInteriorOneAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getInteriorOneAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The first interior accessory fills interiorPhoto.
                    showUploadedImage(interiorPhotoLayout, interiorPhotoImage, interiorPhotoAddButton, interiorPhotoPlaceholder, data.getInteriorOneAccessoryId(), data.getInteriorOneAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getInteriorTwoAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getInteriorTwoAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double aspectRatio) {
                    // The second interior accessory fills interiorPhoto2, the last of the ten
                    // slots.
                    showUploadedImage(interiorPhoto2Layout, interiorPhoto2Image, interiorPhoto2AddButton, interiorPhoto2Placeholder, data.getInteriorTwoAccessoryId(), data.getInteriorTwoAccessoryUrl(), width, height);
                }
            });
        }
    }


}
