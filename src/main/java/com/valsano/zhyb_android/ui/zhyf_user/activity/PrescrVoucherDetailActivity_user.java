/*
 * Shows one prescription voucher image, passed in by URL, and opens a full-screen preview when it
 * is tapped. After the bitmap loads, the image view is resized to a fixed width, with a height
 * worked out from the image's aspect ratio so it is not distorted. Taps reach customClick because
 * the activity is the image view's click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

/**
 * 处方凭证详情
 */
public class PrescrVoucherDetailActivity_user extends BaseActivity {
    private ImageView picImage;

    /**
     * Set from the Intent in initData before the bitmap request starts, and reused for the
     * preview.
     */
    private String picUrl;

    public static void start(Context context, String picUrl) {
        Intent starter = new Intent(context, PrescrVoucherDetailActivity_user.class);
        starter.putExtra("picUrl", picUrl);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_presc_voucher_detail;
    }

    public void loadImage(ImageView imageView, String url) {
        // Opens a one-image preview at position 0, animating from the tapped view with its
        // centre-crop scale type.
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE) // 设置调用预览界面
                .setClickPosition(0)
                .show();
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        if (view.getId() == R.id.iv) {
            // Use the known picture URL, which is available even before the bitmap has loaded.
            loadImage(picImage, picUrl);
        }
    }

    @Override
    public void initData() {
        // Read before the bitmap request, which needs the URL.
        picUrl = getIntent().getStringExtra("picUrl");
        super.initData();
        ImageLoadUtils.loadBitmapWithSizeCallback(PrescrVoucherDetailActivity_user.this, picUrl, new ImageLoadUtils.BitmapSizeCallback() {
            @Override
            public void onBitmapSized(@NonNull Bitmap bitmap, int itemWidth, int maxHeight, double aspectRatio) {
                // 动态调整ImageView尺寸
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) picImage.getLayoutParams();
                // 设置宽度为合适的值
                params.width = (int) PrescrVoucherDetailActivity_user.this.getResources().getDimension(R.dimen.dp_690);
                // 计算高度，使用BigDecimal确保精度
                BigDecimal widthBigDecimal = new BigDecimal((int) PrescrVoucherDetailActivity_user.this.getResources().getDimension(R.dimen.dp_690));// 将宽度转换为BigDecimal
                // Height = width ÷ aspectRatio, rounded half-up to one decimal, then truncated by
                // intValue. For example, 690 px at a ratio of 0.75 gives 920.0, so 920 px. A ratio
                // of zero would make divide throw ArithmeticException.
                BigDecimal aspectRatioBigDecimal = new BigDecimal(aspectRatio); // 将宽高比转换为BigDecimal

                // 计算高度
                BigDecimal heightBigDecimal = widthBigDecimal.divide(
                        aspectRatioBigDecimal,
                        1, // 保留1位小数
                        BigDecimal.ROUND_HALF_UP // 使用四舍五入
                );

                // 转换为int
                int height = heightBigDecimal.intValue();
                params.height = height;
                // The size is applied before the bitmap is set, so the image is drawn straight
                // into its final bounds.
                picImage.setLayoutParams(params);
                // This tag holds the picture URL.
                picImage.setTag(R.id.tag_2, picUrl);
                //加载网络图片
                ImageLoadUtils.load(bitmap, picImage);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Routes taps to customClick, which opens the preview.
        picImage.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The view is assigned here because initEvent and the bitmap callback both use it.
        picImage = findViewById(R.id.iv);
    }
}
