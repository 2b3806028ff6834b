/*
 * Popup that shows one product image with a list of titled descriptions and opens the image in an
 * image viewer when tapped. The constructor only stores the products and the image URL.
 * onViewCreated reads them once to load the image, build one row per ProductDescribeModel and wire
 * the clicks, so later changes to the fields are not shown. It slides in from the bottom and back
 * out on dismiss.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductDescribeModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

public class DrugManualPop extends BasePopupWindow {
    public List<ProductDescribeModel> products;
    public String imageUrl;

    public DrugManualPop(Context context, List<ProductDescribeModel> products, String imageUrl) {
        super(context);

        this.products = products;
        this.imageUrl = imageUrl;

        setContentView(2131427750);
    }

    /**
     * The show and dismiss animations are fixed and do not depend on any anchor.
     */
    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        final LinearLayout flDesContainer = contentView.findViewById(2131231800);
        final ImageView ivImage = contentView.findViewById(2131231586);
        final SubsamplingScaleImageView ssIvImage = contentView.findViewById(2131231588);
        final TextView tvClose = contentView.findViewById(2131233468);

        // The same URL goes to both the plain ImageView and the SubsamplingScaleImageView;
        // ImageLoadUtils.loadLargeImage decides which of them ends up showing it.
        ImageLoadUtils.loadLargeImage(getContext(), imageUrl, ivImage, ssIvImage);

        // Clears any existing children so only the rows built below remain.
        flDesContainer.removeAllViews();

        // With null products, only the image is shown.
        if (products != null) {
            for (final ProductDescribeModel productDescribeModel : products) {
                final View desView
                        = LayoutInflater.from(getContext()).inflate(2131427749, flDesContainer, false);
                final TextView tvTitle = desView.findViewById(R.id.tv_title);
                final TextView tvContent = desView.findViewById(2131233539);

                // Missing values fall back to "--" through StringUtils.orDefault.
                tvTitle.setText(StringUtils.orDefault(productDescribeModel.getTitle(), "--"));
                tvContent.setText(StringUtils.orDefault(productDescribeModel.getDescribe(), "--"));
                flDesContainer.addView(desView);
            }
        }

        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands ivImage to the viewer as the tapped view and opens the single image at
                // position 0.
                OpenImage.with(getContext())
                        .setClickImageView(ivImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(imageUrl, MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
            }
        });

        ssIvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same viewer, but setNoneClickView gives it no source view, because this tap came
                // from the SubsamplingScaleImageView.
                OpenImage.with(getContext())
                        .setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(imageUrl, MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
