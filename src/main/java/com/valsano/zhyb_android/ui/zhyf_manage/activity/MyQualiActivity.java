/*
 * Shows and edits a store's four qualification pictures (business licence, drug business licence,
 * medical device licence, GSP certificate), each held in a slot made of an add layout, a preview
 * layout, an image and a delete button. On start, loadMyQuali fetches the saved record, and
 * showQualifications loads each non-empty URL as a bitmap to learn its pixel size. The matching
 * show method then sizes the image view, loads the picture and stores the attachment id and URL as
 * view tags. New pictures come from MediaPickHelper, whose upload callback onUploaded routes by
 * type code to the same show methods. The view tags are the shared state: delete clears them,
 * preview reads the URL tag, and the save action sends the id tags, requiring the first two.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;

import api.ResultCallback;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyQualiModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

/**
 * Implementing MediaPickHelper.UploadCallback is what lets finished uploads reach onUploaded,
 * which routes them to the four slots.
 */
public class MyQualiActivity extends BaseActivity implements MediaPickHelper.UploadCallback {

    /**
     * Views of the business licence slot; the same five-view pattern repeats for the drug, medical
     * device and GSP slots. The show methods and the delete cases switch the add layout and the
     * preview layout in opposite directions, so a slot shows either the add prompt or the picture.
     */
    public ShapeFrameLayout businessLicenseBox;
    public LinearLayout businessLicenseAddLayout;
    public FrameLayout businessLicensePreviewLayout;
    public ImageView businessLicenseImage;
    public ImageView businessLicenseDeleteButton;
    public ShapeFrameLayout drugLicenseBox;
    public LinearLayout drugLicenseAddLayout;
    public FrameLayout drugLicensePreviewLayout;
    public ImageView drugLicenseImage;
    public ImageView drugLicenseDeleteButton;
    public ShapeFrameLayout medicalDeviceBox;
    public LinearLayout medicalDeviceAddLayout;
    public FrameLayout medicalDevicePreviewLayout;
    public ImageView medicalDeviceImage;
    public ImageView medicalDeviceDeleteButton;
    public ShapeFrameLayout gspCertificateBox;
    public LinearLayout gspCertificateAddLayout;
    public FrameLayout gspCertificatePreviewLayout;
    public ImageView gspCertificateImage;
    public ImageView gspCertificateDeleteButton;
    /**
     * Assigned in initData and released in onDestroy, whose null check covers an activity that
     * ends before initData ran.
     */
    public MediaPickHelper presenter;
    /**
     * Slot type codes: customClick passes them to showPopup and onUploaded compares against them,
     * so each code must match in both places. They must stay final with literal initialisers to
     * remain constant expressions usable as switch case labels.
     */
    public final String typeBusinessLicense = "1";
    public final String typeDrugLicense = "2";
    public final String typeMedicalDeviceLicense = "3";
    public final String typeGspCertificate = "4";

    /**
     * The static apply methods only forward to the instance methods. showQualifications calls them
     * from its bitmap callbacks with MyQualiActivity.this.
     */
    public static void applyData(MyQualiActivity activity, MyQualiModel.DataBean data) {
        activity.showQualifications(data);
    }

    public static void applyBusinessLicense(MyQualiActivity activity, String id, String url, int width, int height) {
        activity.showBusinessLicense(id, url, width, height);
    }

    public static void applyDrugLicense(MyQualiActivity activity, String id, String url, int width, int height) {
        activity.showDrugLicense(id, url, width, height);
    }

    public static void applyMedicalDeviceLicense(MyQualiActivity activity, String id, String url, int width, int height) {
        activity.showMedicalDeviceLicense(id, url, width, height);
    }

    public static void applyGspCertificate(MyQualiActivity activity, String id, String url, int width, int height) {
        activity.showGspCertificate(id, url, width, height);
    }

    @Override
    public void onUploaded(String type, String accessoryId, String accessoryUrl, int width, int height) {
        // A null type throws NullPointerException in a String switch. A type matching none of the
        // four constants is ignored.
        switch (type) {
            case typeBusinessLicense:
                showBusinessLicense(accessoryId, accessoryUrl, width, height);
                break;
            case typeDrugLicense:
                showDrugLicense(accessoryId, accessoryUrl, width, height);
                break;
            case typeMedicalDeviceLicense:
                showMedicalDeviceLicense(accessoryId, accessoryUrl, width, height);
                break;
            case typeGspCertificate:
                showGspCertificate(accessoryId, accessoryUrl, width, height);
                break;
        }
    }

    /**
     * 展示营业执照
     */
    public final void showBusinessLicense(String businessLicenseAccessoryId, String businessLicenseAccessoryUrl, int width, int height) {
        // An empty URL leaves the slot as it was and only shows the upload-failed toast, so a
        // failed upload does not replace a picture already shown.
        if (!StringUtils.isEmpty(businessLicenseAccessoryUrl)) {
            BigDecimal first = new BigDecimal(width);
            BigDecimal second = new BigDecimal(height);

            // Width over height, rounded half-up to three decimals. A zero height makes this
            // divide throw ArithmeticException, so callers must pass the picture's real pixel
            // size. Example: 1000 by 400 gives 2.500, and 800 by 600 gives 1.333.
            double aspectRatio = first.divide(second, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Ratios of at least 2.029 fix the width at dp_690 and derive the height; narrower
            // pictures fix the height at dp_340 and derive the width. With 2.500 and dp_690 at,
            // say, 1380 px, the height is 1380 / 2.5 = 552.0, then intValue gives 552. With 1.333
            // and dp_340 at 680 px, the width is 906.44, truncated to 906.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) businessLicenseImage.getLayoutParams();
            //计算宽高比
            if (aspectRatio >= Double.valueOf(2.029d)) {
                //宽度固定
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                //高度根据宽度和宽高比计算得到
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                //高度固定
                //宽度根据高度和宽高比计算得到
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            //设置布局参数
            businessLicenseImage.setLayoutParams(params);
            ImageLoadUtils.load(businessLicenseAccessoryUrl, businessLicenseImage);

            businessLicenseAddLayout.setVisibility(View.GONE);
            businessLicenseAddLayout.setEnabled(false);
            // tag_1 keeps the attachment id that rightTitleViewClick sends on save, and tag_2
            // keeps the URL that previewImage opens. Setting them here, together with showing the
            // preview, keeps saving and previewing in line with the visible picture.
            businessLicenseImage.setTag(R.id.tag_1, businessLicenseAccessoryId);//设置存储id
            businessLicenseImage.setTag(R.id.tag_2, businessLicenseAccessoryUrl);//设置存储url
            businessLicensePreviewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 展示药品经营许可证
     */
    public final void showDrugLicense(String drugBLAccessoryId, String drugBLAccessoryUrl, int width, int height) {
        // Same ratio threshold, sizing and tagging as showBusinessLicense, applied to the drug
        // licence slot. The id stored here is the second value that saving requires.
        if (!StringUtils.isEmpty(drugBLAccessoryUrl)) {
            BigDecimal first = new BigDecimal(width);
            BigDecimal second = new BigDecimal(height);

            double aspectRatio = first.divide(second, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) drugLicenseImage.getLayoutParams();
            //计算宽高比
            if (aspectRatio >= Double.valueOf(2.029d)) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            drugLicenseImage.setLayoutParams(params);
            ImageLoadUtils.load(drugBLAccessoryUrl, drugLicenseImage);

            drugLicenseAddLayout.setVisibility(View.GONE);
            drugLicenseAddLayout.setEnabled(false);
            drugLicenseImage.setTag(R.id.tag_1, drugBLAccessoryId);//设置存储id
            drugLicenseImage.setTag(R.id.tag_2, drugBLAccessoryUrl);//设置存储url
            drugLicensePreviewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 展示医疗器械许可证
     */
    public final void showMedicalDeviceLicense(String medicalDeviceBLAccessoryId, String medicalDeviceBLAccessoryUrl, int width, int height) {
        // Medical device slot, sized and tagged like the others. Its id tag is optional on save
        // and is sent as the raw tag object.
        if (!StringUtils.isEmpty(medicalDeviceBLAccessoryUrl)) {
            BigDecimal first = new BigDecimal(width);
            BigDecimal second = new BigDecimal(height);

            double aspectRatio = first.divide(second, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) medicalDeviceImage.getLayoutParams();
            //计算宽高比
            if (aspectRatio >= Double.valueOf(2.029d)) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            medicalDeviceImage.setLayoutParams(params);
            ImageLoadUtils.load(medicalDeviceBLAccessoryUrl, medicalDeviceImage);

            medicalDeviceAddLayout.setVisibility(View.GONE);
            medicalDeviceAddLayout.setEnabled(false);
            medicalDeviceImage.setTag(R.id.tag_1, medicalDeviceBLAccessoryId);//设置存储id
            medicalDeviceImage.setTag(R.id.tag_2, medicalDeviceBLAccessoryUrl);//设置存储url
            medicalDevicePreviewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 展示GSP证书
     */
    public final void showGspCertificate(String gSCertificateAccessoryId, String gSCertificateAccessoryUrl, int width, int height) {
        // GSP slot, same steps as the other show methods. Its id tag is likewise optional on save.
        if (!StringUtils.isEmpty(gSCertificateAccessoryUrl)) {
            BigDecimal first = new BigDecimal(width);
            BigDecimal second = new BigDecimal(height);

            double aspectRatio = first.divide(second, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) gspCertificateImage.getLayoutParams();
            //计算宽高比
            if (aspectRatio >= Double.valueOf(2.029d)) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_340) * aspectRatio);
                params.height = (int) getResources().getDimension(R.dimen.dp_340);
            }
            gspCertificateImage.setLayoutParams(params);
            ImageLoadUtils.load(gSCertificateAccessoryUrl, gspCertificateImage);

            gspCertificateAddLayout.setVisibility(View.GONE);
            gspCertificateAddLayout.setEnabled(false);
            gspCertificateImage.setTag(R.id.tag_1, gSCertificateAccessoryId);//设置存储id
            gspCertificateImage.setTag(R.id.tag_2, gSCertificateAccessoryUrl);//设置存储url
            gspCertificatePreviewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * 展示资质数据
     */
    public final void showQualifications(MyQualiModel.DataBean data) {
        // Each slot is handled on its own. An empty URL skips that slot and leaves its add layout
        // in place. A non-empty URL loads the bitmap first, because the show methods need the
        // picture's pixel width and height, which the loader callback supplies.
        if (!StringUtils.isEmpty(data.getBusinessLicenseAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getBusinessLicenseAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    // The callback reads the id and URL again from the captured data object and
                    // passes the loader's width and height on to showBusinessLicense.
                    applyBusinessLicense(MyQualiActivity.this, data.getBusinessLicenseAccessoryId(), data.getBusinessLicenseAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getDrugBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getDrugBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyDrugLicense(MyQualiActivity.this, data.getDrugBLAccessoryId(), data.getDrugBLAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getMedicalDeviceBLAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getMedicalDeviceBLAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyMedicalDeviceLicense(MyQualiActivity.this, data.getMedicalDeviceBLAccessoryId(), data.getMedicalDeviceBLAccessoryUrl(), width, height);
                }
            });
        }

        if (!StringUtils.isEmpty(data.getGSCertificateAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, data.getGSCertificateAccessoryUrl(), new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap resource, int width, int height, double aspectRatio) {
                    applyGspCertificate(MyQualiActivity.this, data.getGSCertificateAccessoryId(), data.getGSCertificateAccessoryUrl(), width, height);
                }
            });
        }
    }

    /**
     * Handles the twelve views registered in initEvent. For each slot, the add layout opens the
     * picker popup with that slot's type code. The delete button restores the add layout and
     * blanks both tags. The image opens a preview of the URL tag.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        switch (id) {
            case R.id.businessLicenseAddLayout:
                presenter.showPopup(typeBusinessLicense, "15");//表单显示图片上传的弹窗
                break;
            case R.id.businessLicenseDeleteButton:
                businessLicenseAddLayout.setVisibility(View.VISIBLE);
                businessLicenseAddLayout.setEnabled(true);

                // Blank strings mark the slot as empty; rightTitleViewClick treats a blank or null
                // id tag as missing.
                businessLicenseImage.setTag(R.id.tag_1, "");
                businessLicenseImage.setTag(R.id.tag_2, "");
                businessLicensePreviewLayout.setVisibility(View.GONE);
                break;
            case R.id.businessLicenseImage:
                // The cast holds because this class only ever stores Strings under tag_2.
                previewImage(businessLicenseImage, (String) businessLicenseImage.getTag(R.id.tag_2));
                break;
            case R.id.drugLicenseAddLayout:
                presenter.showPopup(typeDrugLicense, "16");//表单显示图片上传的弹窗
                break;
            case R.id.drugLicenseDeleteButton:
                drugLicenseAddLayout.setVisibility(View.VISIBLE);
                drugLicenseAddLayout.setEnabled(true);

                drugLicenseImage.setTag(R.id.tag_1, "");
                drugLicenseImage.setTag(R.id.tag_2, "");
                drugLicensePreviewLayout.setVisibility(View.GONE);
                break;
            case R.id.drugLicenseImage:
                previewImage(drugLicenseImage, (String) drugLicenseImage.getTag(R.id.tag_2));
                break;
            case R.id.medicalDeviceAddLayout:
                presenter.showPopup(typeMedicalDeviceLicense, "17");//表单显示图片上传的弹窗
                break;
            case R.id.medicalDeviceDeleteButton:
                medicalDeviceAddLayout.setVisibility(View.VISIBLE);
                medicalDeviceAddLayout.setEnabled(true);

                medicalDeviceImage.setTag(R.id.tag_1, "");
                medicalDeviceImage.setTag(R.id.tag_2, "");
                medicalDevicePreviewLayout.setVisibility(View.GONE);
                break;
            case R.id.medicalDeviceImage:
                previewImage(medicalDeviceImage, (String) medicalDeviceImage.getTag(R.id.tag_2));
                break;
            case R.id.gspCertificateAddLayout:
                presenter.showPopup(typeGspCertificate, "18");//表单显示图片上传的弹窗
                break;
            case R.id.gspCertificateDeleteButton:
                gspCertificateAddLayout.setVisibility(View.VISIBLE);
                gspCertificateAddLayout.setEnabled(true);

                gspCertificateImage.setTag(R.id.tag_1, "");
                gspCertificateImage.setTag(R.id.tag_2, "");
                gspCertificatePreviewLayout.setVisibility(View.GONE);
                break;
            case R.id.gspCertificateImage:
                previewImage(gspCertificateImage, (String) gspCertificateImage.getTag(R.id.tag_2));
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    /**
     * 预览图片
     */
    public final void previewImage(ImageView imageView, String url) {
        // Opens the image viewer on a one-item list starting at position 0. The tapped view is the
        // source image, with centre-crop scaling.
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's right view becomes the save action, which rightTitleViewClick handles.
        setRightTitleView("保存");
        mTitleBar.getRightView().setTextColor(getResources().getColor(2131034188));

        // Created before loading and before any add layout can be tapped, since customClick calls
        // showPopup on it.
        presenter = new MediaPickHelper();
        presenter.initDefault(this, true, this);
        // This wait dialog is dismissed by either callback in loadMyQuali.
        showWaitDialog();
        loadMyQuali();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // All twelve clickable views use the activity as their listener; customClick tells them
        // apart by view id.
        businessLicenseAddLayout.setOnClickListener(this);
        businessLicenseDeleteButton.setOnClickListener(this);
        businessLicenseImage.setOnClickListener(this);
        drugLicenseAddLayout.setOnClickListener(this);
        drugLicenseDeleteButton.setOnClickListener(this);
        drugLicenseImage.setOnClickListener(this);
        medicalDeviceAddLayout.setOnClickListener(this);
        medicalDeviceDeleteButton.setOnClickListener(this);
        medicalDeviceImage.setOnClickListener(this);
        gspCertificateAddLayout.setOnClickListener(this);
        gspCertificateDeleteButton.setOnClickListener(this);
        gspCertificateImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        businessLicenseBox = findViewById(R.id.businessLicenseBox);
        businessLicenseAddLayout = findViewById(R.id.businessLicenseAddLayout);
        businessLicensePreviewLayout = findViewById(R.id.businessLicensePreviewLayout);
        businessLicenseImage = findViewById(R.id.businessLicenseImage);
        businessLicenseDeleteButton = findViewById(R.id.businessLicenseDeleteButton);

        drugLicenseBox = findViewById(R.id.drugLicenseBox);
        drugLicenseAddLayout = findViewById(R.id.drugLicenseAddLayout);
        drugLicensePreviewLayout = findViewById(R.id.drugLicensePreviewLayout);
        drugLicenseImage = findViewById(R.id.drugLicenseImage);
        drugLicenseDeleteButton = findViewById(R.id.drugLicenseDeleteButton);

        medicalDeviceBox = findViewById(R.id.medicalDeviceBox);
        medicalDeviceAddLayout = findViewById(R.id.medicalDeviceAddLayout);
        medicalDevicePreviewLayout = findViewById(R.id.medicalDevicePreviewLayout);
        medicalDeviceImage = findViewById(R.id.medicalDeviceImage);
        medicalDeviceDeleteButton = findViewById(R.id.medicalDeviceDeleteButton);

        gspCertificateBox = findViewById(R.id.gspCertificateBox);
        gspCertificateAddLayout = findViewById(R.id.gspCertificateAddLayout);
        gspCertificatePreviewLayout = findViewById(R.id.gspCertificatePreviewLayout);
        gspCertificateImage = findViewById(R.id.gspCertificateImage);
        gspCertificateDeleteButton = findViewById(R.id.gspCertificateDeleteButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is only set in initData, so it can still be null here if the activity ends
        // early.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void rightTitleViewClick() {
        // The null check comes first because String.valueOf on a null tag returns the text "null",
        // which is not empty and would pass. The business and drug licence ids are both required,
        // and saving stops at the first missing one with its own toast.
        if (businessLicenseImage.getTag(R.id.tag_1) == null || StringUtils.isEmpty(String.valueOf(businessLicenseImage.getTag(R.id.tag_1)))) {
            showShortToast("请上传营业执照");
            return;
        }
        if (drugLicenseImage.getTag(R.id.tag_1) == null || StringUtils.isEmpty(String.valueOf(drugLicenseImage.getTag(R.id.tag_1)))) {
            showShortToast("请上传药品经营许可证");
            return;
        }
        showWaitDialog();
        // The medical device and GSP ids go out as raw tag objects. They may be null when never
        // set, or empty after a delete.
        BaseModel.sendUpdateStoreCredentialsRequest(TAG, String.valueOf(businessLicenseImage.getTag(R.id.tag_1)), String.valueOf(drugLicenseImage.getTag(R.id.tag_1)), medicalDeviceImage.getTag(R.id.tag_1), gspCertificateImage.getTag(R.id.tag_1), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel response, String errMsg) {
                // Both callbacks close the dialog opened just above. onResult shows the message it
                // receives.
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(BaseModel response) {
                hideWaitDialog();
                showShortToast("保存成功");
            }
        });
    }

    /**
     * Fetches the saved record. A success with null data only closes the dialog and leaves every
     * slot as the layout defines it.
     */
    public final void loadMyQuali() {
        MyQualiModel.sendMyQualiRequest(TAG, new ResultCallback<MyQualiModel>() {
            @Override
            public void onResult(MyQualiModel response, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(MyQualiModel response) {
                hideWaitDialog();

                MyQualiModel.DataBean data = response.getData();
                if (data != null) {
                    applyData(MyQualiActivity.this, data);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131427469;
    }

    /**
     * 打开页面
     */
    public static void start(Context mContext) {
        // Plain explicit intent with no extras; the page fetches its own data in initData.
        Intent intent = new Intent(mContext, MyQualiActivity.class);
        mContext.startActivity(intent);
    }
}
