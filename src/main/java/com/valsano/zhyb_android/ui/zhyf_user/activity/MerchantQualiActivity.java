/*
 * Displays up to three qualification images whose URLs arrive as intent extras set by start. For
 * each non-empty URL, initData first fetches the bitmap to learn its proportions and resizes the
 * matching ImageView. It then stores the URL in that view's tag_2 tag and loads the image into it.
 * A click reads the tag back and opens the image in an OpenImage viewer through loadImage, so a
 * view can only be previewed after its sizing callback has run.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

import java.math.BigDecimal;

/**
 * 资质信息
 *
 */
public class MerchantQualiActivity extends BaseActivity {

    /**
     * The three extra keys must match the ones read in initData; any URL may be null or empty, and
     * its view then stays unloaded.
     */
    public static void start(Context context, String businessLicenseUrl, String drugLicenseUrl, String medicalDeviceLicenseUrl){
        Intent intent = new Intent(context, MerchantQualiActivity.class);
        intent.putExtra("businessLicenseAccessoryUrl",businessLicenseUrl);
        intent.putExtra("drugBLAccessoryUrl",drugLicenseUrl);
        intent.putExtra("medicalDeviceBLAccessoryUrl",medicalDeviceLicenseUrl);
        context.startActivity(intent);
    }

    public ImageView businessLicenseView,drugLicenseView,medicalDeviceLicenseView;

    public String businessLicenseUrl,drugLicenseUrl,medicalDeviceLicenseUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_quali;
    }

    @Override
    public void initView() {
        super.initView();
        businessLicenseView = findViewById(R.id.business_license_view);
        drugLicenseView = findViewById(R.id.drug_license_view);
        medicalDeviceLicenseView = findViewById(R.id.medical_device_license_view);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        businessLicenseUrl = intent.getStringExtra("businessLicenseAccessoryUrl");
        drugLicenseUrl = intent.getStringExtra("drugBLAccessoryUrl");
        medicalDeviceLicenseUrl = intent.getStringExtra("medicalDeviceBLAccessoryUrl");
        super.initData();
        // An empty URL skips both the fetch and the tag, so that view never opens a viewer.
        if (!StringUtils.isEmpty(businessLicenseUrl)) {
            ImageLoadUtils.loadBitmapWithSizeCallback(MerchantQualiActivity.this, businessLicenseUrl, new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    // The cast requires the view's parent to be a FrameLayout, otherwise it throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) businessLicenseView.getLayoutParams();
                    // 比较长，定宽为690
                    if (ratio >= 2.029){
                        // The code treats ratio as width over height, and 2.029 is about 690/340.
                        // At or above it the width is fixed and height is width divided by ratio,
                        // rounded half up to one decimal and then truncated by intValue. For
                        // example, 690 px at ratio 3 gives a height of 230.
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 比较方，定高为340
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340)* ratio);
                        // Below the threshold the height is fixed and the width set just above is
                        // this height times ratio, truncated. For example, 340 px at ratio 1.5
                        // gives a width of 510.
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_340));
                    }
                    // The URL tag is set only here, after sizing, and customClick reads it back to
                    // open the preview.
                    businessLicenseView.setTag(R.id.tag_2,businessLicenseUrl);
                    // The new size is applied before loading so the image fills the resized box.
                    businessLicenseView.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(businessLicenseUrl,businessLicenseView);
                }
            });
        }

        // Same sizing rule and tagging as the business licence, applied to the drug licence view.
        if (!StringUtils.isEmpty(drugLicenseUrl)) {
            ImageLoadUtils.loadBitmapWithSizeCallback(MerchantQualiActivity.this, drugLicenseUrl, new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drugLicenseView.getLayoutParams();
                    // 比较长，定宽为690
                    if (ratio >= 2.029){
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 比较方，定高为340
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340)* ratio);
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_340));
                    }
                    drugLicenseView.setTag(R.id.tag_2,drugLicenseUrl);
                    drugLicenseView.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(drugLicenseUrl,drugLicenseView);
                }
            });
        }

        // Same sizing rule and tagging as the business licence, applied to the medical device
        // licence view.
        if (!StringUtils.isEmpty(medicalDeviceLicenseUrl)) {
            ImageLoadUtils.loadBitmapWithSizeCallback(MerchantQualiActivity.this, medicalDeviceLicenseUrl, new ImageLoadUtils.BitmapSizeCallback() {
                @Override
                public void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) medicalDeviceLicenseView.getLayoutParams();
                    // 比较长，定宽为690
                    if (ratio >= 2.029){
                        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_690);
                        layoutParams.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio),1,BigDecimal.ROUND_HALF_UP).intValue();
                    } else {
                        // 比较方，定高为340
                        layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_340)* ratio);
                        layoutParams.height = (int) (getResources().getDimension(R.dimen.dp_340));
                    }
                    medicalDeviceLicenseView.setTag(R.id.tag_2,medicalDeviceLicenseUrl);
                    medicalDeviceLicenseView.setLayoutParams(layoutParams);
                    ImageLoadUtils.load(medicalDeviceLicenseUrl, medicalDeviceLicenseView);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity itself is the listener for all three image views, and customClick tells
        // them apart by id.
        businessLicenseView.setOnClickListener(this);
        drugLicenseView.setOnClickListener(this);
        medicalDeviceLicenseView.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            case R.id.business_license_view:
                // The URL comes from the view's tag rather than the field, so a click before the
                // size callback has run passes no stored URL.
                loadImage(businessLicenseView, (String) businessLicenseView.getTag(R.id.tag_2));
                break;
            case R.id.drug_license_view:
                loadImage(drugLicenseView, (String) drugLicenseView.getTag(R.id.tag_2));
                break;
            case R.id.medical_device_license_view:
                loadImage(medicalDeviceLicenseView, (String) medicalDeviceLicenseView.getTag(R.id.tag_2));
                break;
        }

    }

    /**
     * Returns early on an empty URL. Otherwise it opens the viewer with img as the clicked source
     * view and CENTER_CROP as its scale type, showing the single URL at position 0.
     */
    public final void loadImage(ImageView img,String imgurl){
        if (StringUtils.isEmpty(imgurl)) return;
        OpenImage.with(MerchantQualiActivity.this).setClickImageView(img).setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(imgurl, MediaType.IMAGE).setClickPosition(0).show();
    }

}
