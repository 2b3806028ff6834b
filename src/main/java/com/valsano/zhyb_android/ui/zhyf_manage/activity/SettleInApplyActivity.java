/*
 * Shows a settle-in application form for the current institution, lets the user upload up to ten
 * document photos, and sends everything in one request. Each photo slot is a group of views: an
 * add button, a placeholder, a FrameLayout holding the image, and a clear button. The image view's
 * tag_1 and tag_2 tags hold the uploaded attachment id and URL, and they are the slot's only
 * record of the upload. An add button opens the MediaPickHelper popup with a group key, the helper
 * reports back through onUploaded with that key, and showUploadedImage sizes the image, fills the
 * tags and switches the slot to its shown state. submit reads those tags and the text inputs,
 * checks them in a fixed order, and on success saves some values to MechanismInfoUtils and
 * UserInfoStore, including the licence image that restoreSavedIdCard shows on the next visit.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;

import api.ResultCallback;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.SpanUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

import timer.CountDownTimerHelper;

/**
 * Implements MediaPickHelper.UploadCallback, so upload results and loading state come back to this
 * activity itself.
 */
public class SettleInApplyActivity extends BaseActivity implements MediaPickHelper.UploadCallback {

    /**
     * Labels and inputs for the text part of the form. merchantName and merchantCode are filled
     * from MechanismInfoUtils in initData and read back as text in submit.
     */
    public TextView merchantName, merchantCode, sendCodeButton;
    public AppCompatRadioButton merchantTypeRadio;
    public EditText legalPersonNameInput, legalPersonPhoneInput, remarkInput, bankCardNumberInput, bankNameInput;
    /**
     * Per-slot views for the ten photo slots, in the same order as groupKey1 to groupKey10 and
     * clearButton1 to clearButton10. Each image view carries its slot's upload state in tags:
     * tag_1 is the attachment id and tag_2 the URL. Both are unset (null) before any upload and
     * empty strings after a clear.
     */
    public ImageView idCardFrontAddButton, idCardFrontImage, clearButton1,
            idCardBackAddButton, idCardBackImage, clearButton2,
            institutionLicenseAddButton, institutionLicenseImage, clearButton3,
            drugLicenseAddButton, drugLicenseImage, clearButton4,
            operationLicenseAddButton, operationLicenseImage, clearButton5,
            healthLicenseAddButton, healthLicenseImage, clearButton6,
            accountPermitAddButton, accountPermitImage, clearButton7,
            storefrontAddButton, storefrontImage, clearButton8,
            interiorPhotoAddButton, interiorPhotoImage, clearButton9,
            interiorPhoto2AddButton, interiorPhoto2Image, clearButton10;

    /**
     * One placeholder and one container per slot. showUploadedImage hides the placeholder and
     * shows the container, and the slot's clear button reverses that.
     */
    public ImageView idCardFrontPlaceholder;
    public FrameLayout idCardFrontLayout;

    public ImageView idCardBackPlaceholder;
    public FrameLayout idCardBackLayout;

    public ImageView institutionLicensePlaceholder;
    public FrameLayout institutionLicenseLayout;

    public ImageView drugLicensePlaceholder;
    public FrameLayout drugLicenseLayout;

    public ImageView operationLicensePlaceholder;
    public FrameLayout operationLicenseLayout;

    public ImageView healthLicensePlaceholder;
    public FrameLayout healthLicenseLayout;

    public ImageView accountPermitPlaceholder;
    public FrameLayout accountPermitLayout;

    public ImageView storefrontPlaceholder;
    public FrameLayout storefrontLayout;

    public ImageView interiorPhotoPlaceholder;
    public FrameLayout interiorPhotoLayout;

    public ImageView interiorPhoto2Placeholder;
    public FrameLayout interiorPhoto2Layout;

    /**
     * Created in initData and released in onDestroy. It shows the pick popup and reports finished
     * uploads through onUploaded.
     */
    public MediaPickHelper uploadPresenter;


    /**
     * Slot keys handed to showPopup and returned as targetKey in onUploaded. They are final and
     * set from literals, which makes them constant expressions that the switch in onUploaded can
     * use as case labels.
     */
    public final String
            groupKey1= "1",
            groupKey2= "2",
            groupKey3= "3",
            groupKey4= "4",
            groupKey5= "5",
            groupKey6= "6",
            groupKey7= "7",
            groupKey8= "8",
            groupKey9= "9",
            groupKey10= "10";

    /**
     * Must be checked for submit to go ahead. A tap anywhere on agreementToggleLayout flips it.
     */
    public CheckBox agreementCheckBox;
    public TextView agreementText;
    public FrameLayout agreementToggleLayout;

    public ShapeTextView submitButton;
    public CustomerBottomListPop bottomListPopup;

    /**
     * At most one countdown exists at a time: startCountDown cancels the previous one, and
     * onDestroy cancels the current one.
     */
    public CountDownTimerHelper countDownTimer;


    /**
     * Opens the form with no extras. All prefilled data comes from MechanismInfoUtils.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettleInApplyActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlein_apply;
    }

    @Override
    public void initView() {
        // Binds every view once. The other methods assume these views are non-null, except
        // sendCodeButton and agreementToggleLayout, which initEvent checks first.
        super.initView();
        merchantName = findViewById(R.id.merchantName);
        merchantCode = findViewById(R.id.merchantCode);
        merchantTypeRadio = findViewById(R.id.merchantTypeRadio);
        legalPersonNameInput = findViewById(R.id.legalPersonNameInput);
        legalPersonPhoneInput = findViewById(R.id.legalPersonPhoneInput);
        remarkInput = findViewById(R.id.remarkInput);
        sendCodeButton = findViewById(R.id.sendCodeButton);
        bankCardNumberInput = findViewById(R.id.bankCardNumberInput);
        bankNameInput = findViewById(R.id.bankNameInput);

        idCardFrontAddButton = findViewById(R.id.idCardFrontAddButton);
        idCardFrontPlaceholder = findViewById(R.id.idCardFrontPlaceholder);
        idCardFrontLayout = findViewById(R.id.idCardFrontLayout);
        idCardFrontImage = findViewById(R.id.idCardFrontImage);
        clearButton1 = findViewById(R.id.clearButton1);
        idCardBackAddButton = findViewById(R.id.idCardBackAddButton);
        idCardBackPlaceholder = findViewById(R.id.idCardBackPlaceholder);
        idCardBackLayout = findViewById(R.id.idCardBackLayout);
        idCardBackImage = findViewById(R.id.idCardBackImage);
        clearButton2 = findViewById(R.id.clearButton2);
        institutionLicenseAddButton = findViewById(R.id.institutionLicenseAddButton);
        institutionLicensePlaceholder = findViewById(R.id.institutionLicensePlaceholder);
        institutionLicenseLayout = findViewById(R.id.institutionLicenseLayout);
        institutionLicenseImage = findViewById(R.id.institutionLicenseImage);
        clearButton3 = findViewById(R.id.clearButton3);
        drugLicenseAddButton = findViewById(R.id.drugLicenseAddButton);
        drugLicensePlaceholder = findViewById(R.id.drugLicensePlaceholder);
        drugLicenseLayout = findViewById(R.id.drugLicenseLayout);
        drugLicenseImage = findViewById(R.id.drugLicenseImage);
        clearButton4 = findViewById(R.id.clearButton4);
        operationLicenseAddButton = findViewById(R.id.operationLicenseAddButton);
        operationLicensePlaceholder = findViewById(R.id.operationLicensePlaceholder);
        operationLicenseLayout = findViewById(R.id.operationLicenseLayout);
        operationLicenseImage = findViewById(R.id.operationLicenseImage);
        clearButton5 = findViewById(R.id.clearButton5);
        healthLicenseAddButton = findViewById(R.id.healthLicenseAddButton);
        healthLicensePlaceholder = findViewById(R.id.healthLicensePlaceholder);
        healthLicenseLayout = findViewById(R.id.healthLicenseLayout);
        healthLicenseImage = findViewById(R.id.healthLicenseImage);
        clearButton6 = findViewById(R.id.clearButton6);
        accountPermitAddButton = findViewById(R.id.accountPermitAddButton);
        accountPermitPlaceholder = findViewById(R.id.accountPermitPlaceholder);
        accountPermitLayout = findViewById(R.id.accountPermitLayout);
        accountPermitImage = findViewById(R.id.accountPermitImage);
        clearButton7 = findViewById(R.id.clearButton7);
        storefrontAddButton = findViewById(R.id.storefrontAddButton);
        storefrontPlaceholder = findViewById(R.id.storefrontPlaceholder);
        storefrontLayout = findViewById(R.id.storefrontLayout);
        storefrontImage = findViewById(R.id.storefrontImage);
        clearButton8 = findViewById(R.id.clearButton8);
        interiorPhotoAddButton = findViewById(R.id.interiorPhotoAddButton);
        interiorPhotoPlaceholder = findViewById(R.id.interiorPhotoPlaceholder);
        interiorPhotoLayout = findViewById(R.id.interiorPhotoLayout);
        interiorPhotoImage = findViewById(R.id.interiorPhotoImage);
        clearButton9 = findViewById(R.id.clearButton9);
        interiorPhoto2AddButton = findViewById(R.id.interiorPhoto2AddButton);
        interiorPhoto2Placeholder = findViewById(R.id.interiorPhoto2Placeholder);
        interiorPhoto2Layout = findViewById(R.id.interiorPhoto2Layout);
        interiorPhoto2Image = findViewById(R.id.interiorPhoto2Image);
        clearButton10 = findViewById(R.id.clearButton10);

        agreementToggleLayout = findViewById(R.id.agreementToggleLayout);
        agreementCheckBox = findViewById(R.id.agreementCheckBox);
        agreementText = findViewById(R.id.agreementText);

        submitButton = findViewById(R.id.submitButton);

    }

    @Override
    public void initData() {
        super.initData();
        merchantName.setText(MechanismInfoUtils.getName());
        merchantCode.setText(MechanismInfoUtils.getCode());
        // Type "1" picks the first label; any other value, null included, falls through to the
        // second.
        if ("1".equals(MechanismInfoUtils.getType())) {
            merchantTypeRadio.setText("定点医药机构");
        } else {
            merchantTypeRadio.setText("定点零售药店");
        }
        // Despite its name, this restores only the institution licence slot, from the id and URL
        // that submit's success handler saved.
        restoreSavedIdCard();
        // Needs agreementText already bound by initView, because it splits the text that the
        // layout already holds.
        setupAgreementText();

        uploadPresenter = new MediaPickHelper();
        // The activity is registered as the upload callback, so onUploaded, showLoading and
        // hideLoading are called on it.
        uploadPresenter.initDefault(this, true, this);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity is the listener for each slot's add button, image and clear button, and
        // customClick tells them apart by view id.
        idCardFrontAddButton.setOnClickListener(this);
        idCardFrontImage.setOnClickListener(this);
        clearButton1.setOnClickListener(this);

        idCardBackAddButton.setOnClickListener(this);
        idCardBackImage.setOnClickListener(this);
        clearButton2.setOnClickListener(this);

        institutionLicenseAddButton.setOnClickListener(this);
        institutionLicenseImage.setOnClickListener(this);
        clearButton3.setOnClickListener(this);

        drugLicenseAddButton.setOnClickListener(this);
        drugLicenseImage.setOnClickListener(this);
        clearButton4.setOnClickListener(this);

        operationLicenseAddButton.setOnClickListener(this);
        operationLicenseImage.setOnClickListener(this);
        clearButton5.setOnClickListener(this);

        healthLicenseAddButton.setOnClickListener(this);
        healthLicenseImage.setOnClickListener(this);
        clearButton6.setOnClickListener(this);

        accountPermitAddButton.setOnClickListener(this);
        accountPermitImage.setOnClickListener(this);
        clearButton7.setOnClickListener(this);

        storefrontAddButton.setOnClickListener(this);
        storefrontImage.setOnClickListener(this);
        clearButton8.setOnClickListener(this);

        interiorPhotoAddButton.setOnClickListener(this);
        interiorPhotoImage.setOnClickListener(this);
        clearButton9.setOnClickListener(this);

        interiorPhoto2AddButton.setOnClickListener(this);
        interiorPhoto2Image.setOnClickListener(this);
        clearButton10.setOnClickListener(this);

        // These two are null-checked, so a layout without them still gets all its other listeners.
        if (sendCodeButton != null) sendCodeButton.setOnClickListener(this);
        if (agreementToggleLayout != null) agreementToggleLayout.setOnClickListener(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.submitButton) {
            submit();
        } else if (id == R.id.agreementToggleLayout) {
            // Inverts the current state, so the whole row works as the checkbox toggle.
            agreementCheckBox.setChecked(agreementCheckBox.isChecked() ? false : true);
        } else if (id == R.id.sendCodeButton) {
            sendVerificationCode();
        } else if (id == R.id.idCardFrontAddButton) {
            // Each add button passes its slot's group key plus a second code to showPopup. The
            // group key comes back as targetKey in onUploaded, which is how the result finds the
            // right slot.
            uploadPresenter.showPopup(groupKey1, "19");
        } else if (id == R.id.idCardBackAddButton) {
            uploadPresenter.showPopup(groupKey2, "20");
        } else if (id == R.id.institutionLicenseAddButton) {
            uploadPresenter.showPopup(groupKey3, "15");
        }  else if (id == R.id.drugLicenseAddButton) {
            uploadPresenter.showPopup(groupKey4, "16");
        }  else if (id == R.id.operationLicenseAddButton) {
            uploadPresenter.showPopup(groupKey5, "17");
        }  else if (id == R.id.healthLicenseAddButton) {
            uploadPresenter.showPopup(groupKey6, "18");
        } else if (id == R.id.accountPermitAddButton) {
            uploadPresenter.showPopup(groupKey7, "30");
        }  else if (id == R.id.storefrontAddButton) {
            uploadPresenter.showPopup(groupKey8, "31");
        }  else if (id == R.id.interiorPhotoAddButton) {
            uploadPresenter.showPopup(groupKey9, "32");
        }  else if (id == R.id.interiorPhoto2AddButton) {
            uploadPresenter.showPopup(groupKey10, "33");
        } else if (id == R.id.clearButton1) {
            // Clearing resets a slot to its empty state: add button and placeholder visible and
            // enabled, both tags set to empty strings, container hidden. submit then treats a
            // required slot as missing, because it checks tag_2 for emptiness, and for an optional
            // slot it sends the empty tag_1.
            idCardFrontAddButton.setVisibility(View.VISIBLE);
            idCardFrontPlaceholder.setVisibility(View.VISIBLE);
            idCardFrontAddButton.setEnabled(true);
            idCardFrontImage.setTag(R.id.tag_1, "");
            idCardFrontImage.setTag(R.id.tag_2, "");
            idCardFrontLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton2) {
            idCardBackAddButton.setVisibility(View.VISIBLE);
            idCardBackPlaceholder.setVisibility(View.VISIBLE);
            idCardBackAddButton.setEnabled(true);
            idCardBackImage.setTag(R.id.tag_1, "");
            idCardBackImage.setTag(R.id.tag_2, "");
            idCardBackLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton3) {
            institutionLicenseAddButton.setVisibility(View.VISIBLE);
            institutionLicensePlaceholder.setVisibility(View.VISIBLE);
            institutionLicenseAddButton.setEnabled(true);
            institutionLicenseImage.setTag(R.id.tag_1, "");
            institutionLicenseImage.setTag(R.id.tag_2, "");
            institutionLicenseLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton4) {
            drugLicenseAddButton.setVisibility(View.VISIBLE);
            drugLicensePlaceholder.setVisibility(View.VISIBLE);
            drugLicenseAddButton.setEnabled(true);
            drugLicenseImage.setTag(R.id.tag_1, "");
            drugLicenseImage.setTag(R.id.tag_2, "");
            drugLicenseLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton5) {
            operationLicenseAddButton.setVisibility(View.VISIBLE);
            operationLicensePlaceholder.setVisibility(View.VISIBLE);
            operationLicenseAddButton.setEnabled(true);
            operationLicenseImage.setTag(R.id.tag_1, "");
            operationLicenseImage.setTag(R.id.tag_2, "");
            operationLicenseLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton6) {
            healthLicenseAddButton.setVisibility(View.VISIBLE);
            healthLicensePlaceholder.setVisibility(View.VISIBLE);
            healthLicenseAddButton.setEnabled(true);
            healthLicenseImage.setTag(R.id.tag_1, "");
            healthLicenseImage.setTag(R.id.tag_2, "");
            healthLicenseLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton7) {
            accountPermitAddButton.setVisibility(View.VISIBLE);
            accountPermitPlaceholder.setVisibility(View.VISIBLE);
            accountPermitAddButton.setEnabled(true);
            accountPermitImage.setTag(R.id.tag_1, "");
            accountPermitImage.setTag(R.id.tag_2, "");
            accountPermitLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton8) {
            storefrontAddButton.setVisibility(View.VISIBLE);
            storefrontPlaceholder.setVisibility(View.VISIBLE);
            storefrontAddButton.setEnabled(true);
            storefrontImage.setTag(R.id.tag_1, "");
            storefrontImage.setTag(R.id.tag_2, "");
            storefrontLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton9) {
            interiorPhotoAddButton.setVisibility(View.VISIBLE);
            interiorPhotoPlaceholder.setVisibility(View.VISIBLE);
            interiorPhotoAddButton.setEnabled(true);
            interiorPhotoImage.setTag(R.id.tag_1, "");
            interiorPhotoImage.setTag(R.id.tag_2, "");
            interiorPhotoLayout.setVisibility(View.GONE);
        } else if (id == R.id.clearButton10) {
            interiorPhoto2AddButton.setVisibility(View.VISIBLE);
            interiorPhoto2Placeholder.setVisibility(View.VISIBLE);
            interiorPhoto2AddButton.setEnabled(true);
            interiorPhoto2Image.setTag(R.id.tag_1, "");
            interiorPhoto2Image.setTag(R.id.tag_2, "");
            interiorPhoto2Layout.setVisibility(View.GONE);
        }
        else if (id == R.id.idCardFrontImage) {
            // Tapping a shown image opens the viewer on the URL kept in that image's tag_2.
            loadImage(idCardFrontImage, String.valueOf(idCardFrontImage.getTag(R.id.tag_2)));
        }else if (id == R.id.idCardBackImage) {
            loadImage(idCardBackImage, String.valueOf(idCardBackImage.getTag(R.id.tag_2)));
        }else if (id == R.id.institutionLicenseImage) {
            loadImage(institutionLicenseImage, String.valueOf(institutionLicenseImage.getTag(R.id.tag_2)));
        }else if (id == R.id.drugLicenseImage) {
            loadImage(drugLicenseImage, String.valueOf(drugLicenseImage.getTag(R.id.tag_2)));
        }else if (id == R.id.operationLicenseImage) {
            loadImage(operationLicenseImage, String.valueOf(operationLicenseImage.getTag(R.id.tag_2)));
        }else if (id == R.id.healthLicenseImage) {
            loadImage(healthLicenseImage, String.valueOf(healthLicenseImage.getTag(R.id.tag_2)));
        }else if (id == R.id.accountPermitImage) {
            loadImage(accountPermitImage, String.valueOf(accountPermitImage.getTag(R.id.tag_2)));
        }else if (id == R.id.storefrontImage) {
            loadImage(storefrontImage, String.valueOf(storefrontImage.getTag(R.id.tag_2)));
        }else if (id == R.id.interiorPhotoImage) {
            loadImage(interiorPhotoImage, String.valueOf(interiorPhotoImage.getTag(R.id.tag_2)));
        }else if (id == R.id.interiorPhoto2Image) {
            loadImage(interiorPhoto2Image, String.valueOf(interiorPhoto2Image.getTag(R.id.tag_2)));
        }
    }

    /**
     * Loads only when a saved URL exists. The loader's callback supplies the decoded width and
     * height, which showUploadedImage needs to size the slot. The saved id goes into tag_1, so a
     * later submit sends it again without a new upload.
     */
    public void restoreSavedIdCard() {
        if (!StringUtils.isEmpty(MechanismInfoUtils.getLicenseImageUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, MechanismInfoUtils.getLicenseImageUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap,
                                          int width, int height, double ratio) {
                    showUploadedImage(institutionLicenseLayout, institutionLicenseImage, institutionLicenseAddButton, institutionLicensePlaceholder,
                            MechanismInfoUtils.getLicenseImageId(), MechanismInfoUtils.getLicenseImageUrl(), width, height);
                }
            });
        }
    }

    /**
     * Sizes and shows one uploaded image and records its id and URL in the image view's tags. An
     * empty URL leaves the slot unchanged and only shows a toast.
     */
    public void showUploadedImage(FrameLayout layout, ImageView imageView, ImageView addButton, ImageView placeholder,
                                   String toId, String url, int width, int height) {
        if (!StringUtils.isEmpty(url)) {
            BigDecimal bigWidth = new BigDecimal(width);
            BigDecimal bigHeight = new BigDecimal(height);
            // Aspect ratio is width over height, rounded HALF_UP to three decimals. A height of
            // zero makes divide throw ArithmeticException. Example: 1000 by 400 gives 2.500.
            double aspectRatio = bigWidth.divide(bigHeight, 3, RoundingMode.HALF_UP).doubleValue();
            // The cast needs the image view's parent to be a FrameLayout. Any other parent yields
            // a different LayoutParams type and a ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Wide images with a ratio of 2.3 or more take the dp_690 width and derive their
            // height; all others take the dp_300 height and derive their width. Example: 1000 by
            // 400 has ratio 2.5, so its height is the dp_690 size divided by 2.5, rounded to one
            // decimal and then truncated by intValue. 600 by 800 has ratio 0.75, so its width is
            // three quarters of the dp_300 size.
            if (aspectRatio >= 2.3) {
                // 横向长图（高度较小）：宽占满容器
                layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, RoundingMode.HALF_UP).intValue();
            } else {
                // The float product is truncated by the int cast, not rounded.
                layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_300) * aspectRatio);
                layoutParams.height = (int) getResources().getDimension(R.dimen.dp_300);
            }
            imageView.setLayoutParams(layoutParams);
            ImageLoadUtils.load(url, imageView);
            addButton.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
            addButton.setEnabled(false);
            // These two tags are the slot's whole upload state: submit checks tag_2 and sends
            // tag_1, and the image click opens tag_2.
            imageView.setTag(R.id.tag_1, toId);
            imageView.setTag(R.id.tag_2, url);
            layout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }
    @Override
    public void onUploaded(String targetKey, String attId, String url, int width, int height) {
        // Picks the slot by the key that was given to showPopup. A key that matches no case is
        // ignored, and a null key makes the string switch throw NullPointerException.
        switch (targetKey) {
            case groupKey1:
                showUploadedImage(idCardFrontLayout, idCardFrontImage, idCardFrontAddButton, idCardFrontPlaceholder, attId, url, width, height);
                break;
            case groupKey2:
                showUploadedImage(idCardBackLayout, idCardBackImage, idCardBackAddButton, idCardBackPlaceholder, attId, url, width, height);
                break;
            case groupKey3:
                showUploadedImage(institutionLicenseLayout, institutionLicenseImage, institutionLicenseAddButton, institutionLicensePlaceholder, attId, url, width, height);
                break;
            case groupKey4:
                showUploadedImage(drugLicenseLayout, drugLicenseImage, drugLicenseAddButton, drugLicensePlaceholder, attId, url, width, height);
                break;
            case groupKey5:
                showUploadedImage(operationLicenseLayout, operationLicenseImage, operationLicenseAddButton, operationLicensePlaceholder, attId, url, width, height);
                break;
            case groupKey6:
                showUploadedImage(healthLicenseLayout, healthLicenseImage, healthLicenseAddButton, healthLicensePlaceholder, attId, url, width, height);
                break;
            case groupKey7:
                showUploadedImage(accountPermitLayout, accountPermitImage, accountPermitAddButton, accountPermitPlaceholder, attId, url, width, height);
                break;
            case groupKey8:
                showUploadedImage(storefrontLayout, storefrontImage, storefrontAddButton, storefrontPlaceholder, attId, url, width, height);
                break;
            case groupKey9:
                showUploadedImage(interiorPhotoLayout, interiorPhotoImage, interiorPhotoAddButton, interiorPhotoPlaceholder, attId, url, width, height);
                break;
            case groupKey10:
                showUploadedImage(interiorPhoto2Layout, interiorPhoto2Image, interiorPhoto2AddButton, interiorPhoto2Placeholder, attId, url, width, height);
                break;
        }
    }

    /**
     * Requests an SMS code for the legal person's phone and, on success, locks the button for
     * sixty seconds.
     */
    public final void sendVerificationCode() {
        // The trimmed text must be non-empty and at least 11 characters. This is looser than the
        // exactly-11 rule that submit enforces.
        if (!StringUtils.isEmpty(legalPersonPhoneInput.getText().toString().trim()) &&
                legalPersonPhoneInput.getText().toString().trim().length() >= 11) {
            showWaitDialog();
            BaseModel.sendSendsmsRequest(TAG, legalPersonPhoneInput.getText().toString().trim(),
                    "4", new ResultCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel result) {
                            hideWaitDialog();
                            // The button stays disabled until the countdown's onFinish enables it
                            // again.
                            sendCodeButton.setEnabled(false);
                            showShortToast("验证码已发送");
                            sendCodeButton.setTextColor(getResources().getColor(R.color.color_tips));
                            // 60 * 1000 is sixty seconds in milliseconds, ticked once per second
                            // by startCountDown.
                            startCountDown(60 * 1000);
                        }

                        @Override
                        public void onResult(BaseModel result, String error) {
                            // On failure, shows the error text from the callback and leaves the
                            // button enabled for a retry.
                            hideWaitDialog();
                            showShortToast(error);
                        }
                    });
        } else {
            showShortToast("手机号码格式不正确!");
        }
    }

    /**
     * Rebuilds the agreement line from its layout text so that two parts of it open agreement
     * pages.
     */
    public void setupAgreementText() {
        String text = agreementText.getText().toString().trim();
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan objects. Without
        // it the spans are drawn but do not react.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a pressed span from showing a background tint.
        agreementText.setHighlightColor(ContextCompat.getColor(PhoneUtils.getContext(), android.R.color.transparent));

        //生成可点击的文字
        String str0 = text.substring(0, 6);
        // Fixed offsets split the text into four parts: 0 to 6, 6 to 16, 16 to 17, and the rest.
        // The text must have at least 17 characters, or substring throws
        // StringIndexOutOfBoundsException, so changing the string resource means moving these
        // offsets too.
        String str1 = text.substring(6, 16);
        String str2 = text.substring(16, 17);
        String str3 = text.substring(17, text.length());
        // str1 and str3 each get a color and a click span right after they are appended, so only
        // those two parts act as links, and str0 and str2 stay plain.
        SpannableStringBuilder spannableString = new SpanUtils()
                .append(str0)
                .append(str1)
                .setForegroundColor(Color.parseColor("#4870E0")) //设置颜色
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Sets the drawn link color and turns off the underline that a link gets
                        // by default.
                        ds.setColor(Color.parseColor("#FFA201"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the agreement in the in-app web view under a fixed title.
                        MyWebViewActivity.newIntance(SettleInApplyActivity.this, "智慧医保合作协议", "https://api.medical.example/UserAgreement.html",
                                true, false);
                    }
                })//设置点击事件
                .append(str2)
                .append(str3)
                .setForegroundColor(Color.parseColor("#4870E0"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Same drawing rule as the first link, so both links look alike.
                        ds.setColor(Color.parseColor("#FFA201"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        // Opens the second agreement page in the in-app web view under its own
                        // title.
                        MyWebViewActivity.newIntance(SettleInApplyActivity.this, "快钱开户意愿确认函", "https://api.medical.example/UserAgreement.html",
                                true, false);
                    }
                })
                .create();
        agreementText.setText(spannableString);
    }

    /**
     * Cancels and drops any running countdown first, so two timers never write to sendCodeButton
     * at once.
     */
    public final void startCountDown(final long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every 1000 ms for millis in total.
        countDownTimer = new CountDownTimerHelper(millis, 1000) {
                    @Override
                    public void onFinish() {
                        // After the wait, restores the button's enabled state, normal color and
                        // label.
                        sendCodeButton.setEnabled(true);
                        sendCodeButton.setTextColor(getResources().getColor(R.color.color_tx));
                        sendCodeButton.setText("获取验证码");
                    }

                    @Override
                    public void onTick(long remainingTime) {
                        // Whole seconds by integer division, padded to two digits below ten.
                        // Example: 9500 ms left gives 9 and shows 09s, and 12000 ms shows 12s.
                        long seconds = remainingTime / 1000;
                        sendCodeButton.setText(seconds < 10 ? "0" + seconds + "s" : seconds + "s");
                    }
                };
        countDownTimer.start();
    }

    /**
     * Opens a full-screen viewer for a single image, starting from the tapped view. The position
     * is 0 because the list has only one entry.
     */
    public final void loadImage(ImageView view, String url) {
        OpenImage.with(this)
                .setClickImageView(view)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so the user
     * sees one problem at a time. Eight photo slots are required. The operation and health licence
     * slots are optional and send whatever tag_1 holds: null before any upload, or an empty string
     * after a clear.
     */
    public void submit() {
        if (StringUtils.isEmpty(legalPersonNameInput.getText().toString())) {
            showShortToast("请填写法人姓名");
            return;
        }
        if (StringUtils.isEmpty(legalPersonPhoneInput.getText().toString())) {
            showShortToast("请填写法人联系电话");
            return;
        }
        // The phone text, untrimmed, must start with 1 and be exactly 11 characters long, so a
        // leading or trailing space fails it. charAt(0) is reached only after the empty check
        // above.
        if (!("1".equals(String.valueOf(legalPersonPhoneInput.getText().charAt(0))) &&
                legalPersonPhoneInput.getText().length() == 11)) {
            showShortToast("请输入正确的法人联系电话");
            return;
        }
        if (StringUtils.isEmpty(bankCardNumberInput.getText().toString())) {
            showShortToast("请填写银行卡号");
            return;
        }
        if (StringUtils.isEmpty(bankNameInput.getText().toString())) {
            showShortToast("请填写开户行");
            return;
        }
        // A slot counts as uploaded when tag_2 is non-null and non-empty. The null check comes
        // first because String.valueOf on a null tag gives the text "null", which is not empty.
        if (idCardFrontImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(idCardFrontImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传法人身份证正面照片");
            return;
        }
        if (idCardBackImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(idCardBackImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传法人身份证反面照片");
            return;
        }
        if (institutionLicenseImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(institutionLicenseImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传医药机构执业许可证或营业执照");
            return;
        }
        if (drugLicenseImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(drugLicenseImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传药品经营许可证");
            return;
        }
        if (accountPermitImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(accountPermitImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传开户许可证");
            return;
        }
        if (storefrontImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(storefrontImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传门头照片");
            return;
        }
        if (interiorPhotoImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(interiorPhotoImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传内景照片1");
            return;
        }
        if (interiorPhoto2Image.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(interiorPhoto2Image.getTag(R.id.tag_2)))) {
            showShortToast("请上传内景照片2");
            return;
        }
        if (!agreementCheckBox.isChecked()) {
            showShortToast("请同意《用户注册协议》");
            return;
        }
        // The wait dialog is hidden again in both callbacks.
        showWaitDialog();
        // Merchant code and name are read back from the labels, trimmed and passed through
        // safeString. Photos are sent by the attachment id in tag_1, in slot order.
        BaseModel.sendAuthManaRequest(TAG,
                StringUtils.safeString(merchantCode.getText().toString().trim()),
                StringUtils.safeString(merchantName.getText().toString().trim()),
                MechanismInfoUtils.getType(),
                legalPersonNameInput.getText().toString(),
                legalPersonPhoneInput.getText().toString(),
                bankCardNumberInput.getText().toString(),
                bankNameInput.getText().toString(),
                idCardFrontImage.getTag(R.id.tag_1),
                idCardBackImage.getTag(R.id.tag_1),
                institutionLicenseImage.getTag(R.id.tag_1),
                drugLicenseImage.getTag(R.id.tag_1),
                operationLicenseImage.getTag(R.id.tag_1),
                healthLicenseImage.getTag(R.id.tag_1),
                accountPermitImage.getTag(R.id.tag_1),
                storefrontImage.getTag(R.id.tag_1),
                interiorPhotoImage.getTag(R.id.tag_1),
                interiorPhoto2Image.getTag(R.id.tag_1), new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        // Saves the licence id and URL so that restoreSavedIdCard can show that
                        // slot on the next visit.
                        MechanismInfoUtils.setLicenseImageId(String.valueOf(institutionLicenseImage.getTag(R.id.tag_1)));
                        MechanismInfoUtils.setLicenseImageUrl(String.valueOf(institutionLicenseImage.getTag(R.id.tag_2)));
                        MechanismInfoUtils.setPhone(legalPersonPhoneInput.getText().toString());
                        MechanismInfoUtils.setApplyStatus("1");
                        UserInfoStore.setUserName(legalPersonNameInput.getText().toString());
                        UserInfoStore.setPhone(legalPersonPhoneInput.getText().toString());
                        // Opens the result screen and then calls goFinish on this one.
                        SettleInApplyResultActivity.start(SettleInApplyActivity.this);
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String error) {
                        // On failure, shows the callback's error text. The form keeps all entered
                        // data for another try.
                        hideWaitDialog();
                        showShortToast(error);
                    }
                });
    }

    /**
     * Cancels the countdown so its callbacks stop touching views after destruction, dismisses the
     * popup if one exists, and releases the upload helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (bottomListPopup != null) {
            bottomListPopup.dismiss();
            bottomListPopup.onDestroy();
        }
        if (uploadPresenter != null) uploadPresenter.release();
    }

    @Override
    public void showLoading() {
        // The wait dialog covers the upload, and hideLoading hides it.
        showWaitDialog();
    }

    /**
     * Hides the same wait dialog that showLoading and the form's network requests use.
     */
    @Override
    public void hideLoading() {
        hideWaitDialog();
    }
}
