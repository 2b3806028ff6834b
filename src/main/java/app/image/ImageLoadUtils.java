/*
 * Loads images with Glide into views or callbacks, checking first that the view or context still
 * exists and, for a fragment activity, that it is not finishing or destroyed. The load helpers
 * pass through loadWithOptions to loadImage, which builds one of four chains depending on whether
 * a per-call signature and an extra transformation are requested. loadBitmapWithSizeCallback and
 * loadLargeImage fetch a full bitmap, skipping the memory cache. They compute a width-to-height
 * ratio rounded to two places, which is then reported to a callback or used to size the views.
 */
package app.image;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.frame.compiler.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.math.BigDecimal;
import java.util.UUID;

import com.frame.compiler.utils.ImageUtils;


import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import signature.ObjectKey;

import com.bumptech.glide.load.Transformation;

public class ImageLoadUtils {

    /**
     * 根据url获取网络bitmap（val：[bitmap, bitmap宽度, bitmap高度, bitmap宽高比]）
     *
     * @param context  context
     * @param url      url
     * @param callback callback
     */
    public static void loadBitmapWithSizeCallback(Context context, String url, BitmapSizeCallback callback) {
        // A null context ends the call quietly; the callback is never invoked in that case.
        if (context == null) {
            return;
        }
        // A destroyed activity is skipped because Glide.with throws for such activities; contexts
        // that are not fragment activities are not checked.
        if (context instanceof FragmentActivity) {
            if (isActivityDead((FragmentActivity) context)) {
                return;
            }
        }

        // The no-argument SimpleTarget asks for the original size, so the width and height passed
        // on are those of the decoded bitmap.
        GlideProvider.
                withContext(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The ratio is width divided by height, rounded half up to two decimals;
                        // for example, 1080 by 1920 gives 0.5625, reported as 0.56.
                        double ratio = new BigDecimal(String.valueOf(bitmap.getWidth()))
                                .divide(new BigDecimal(bitmap.getHeight()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Only success reaches the callback; a failed load reports nothing.
                        callback.onBitmapSized(bitmap, bitmap.getWidth(), bitmap.getHeight(), ratio);
                    }
                });
    }

    /**
     * Receives the loaded bitmap together with its pixel width, pixel height and the two-decimal
     * width-to-height ratio.
     */
    public interface BitmapSizeCallback {
        void onBitmapSized(@NonNull Bitmap bitmap, int width, int height, double ratio);
    }

    // 加载普通图片
    public static void loadImage(Object url, ImageView imageView, int placeholderId, int errorId, int size, DownsampleStrategy type, boolean withTime, Transformation boxBlurBitmapTransformation) {
        // A null view or context ends the call quietly, leaving the view as it was.
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        if (imageView.getContext() instanceof FragmentActivity) {
            if (isActivityDead((FragmentActivity) imageView.getContext())) {
                return;
            }
        }

        // With withTime, a new random UUID signature makes each call's cache key unique, so no
        // earlier cached result is reused and the image is fetched again.
        if (withTime) {
            if (boxBlurBitmapTransformation == null) {
                GlideProvider
                        .withContext(imageView.getContext())
                        .load(url)
                        .centerCrop()
                        .signature(new ObjectKey(UUID.randomUUID()))
                        .downsample(type)
                        .placeholder(placeholderId)
                        .error(errorId)
                        .into(imageView);
            } else {
                // The transform call replaces the earlier centerCrop, so the image is cropped by
                // CenterCrop and then passed through the given transformation.
                GlideProvider
                        .withContext(imageView.getContext())
                        .load(url)
                        .centerCrop()
                        .signature(new ObjectKey(UUID.randomUUID()))
                        .downsample(type)
                        .placeholder(placeholderId)
                        .error(errorId)
                        .transform(new CenterCrop(), boxBlurBitmapTransformation)
                        .into(imageView);
            }
        } else {
            if (boxBlurBitmapTransformation == null) {
                GlideProvider
                        .withContext(imageView.getContext())
                        .load(url)
                        .centerCrop()
                        .downsample(type)
                        .placeholder(placeholderId)
                        .error(errorId)
                        .into(imageView);
            } else {
                GlideProvider
                        .withContext(imageView.getContext())
                        .load(url)
                        .centerCrop()
                        .downsample(type)
                        .placeholder(placeholderId)
                        .error(errorId)
                        .transform(new CenterCrop(), boxBlurBitmapTransformation)
                        .into(imageView);
            }
        }
    }

    /**
     * Shows the image either at a scale in the subsampling view or at a fixed width in the plain
     * view, depending on the bitmap's shape; exactly one of the two views ends up visible.
     */
    public static void loadLargeImage(Context context, String url,
                                      ImageView imageView, SubsamplingScaleImageView largeImage) {
        if (context == null) {
            return;
        }
        if (context instanceof FragmentActivity) {
            if (isActivityDead((FragmentActivity) context)) {
                return;
            }
        }

        GlideProvider.
                withContext(context)
                .asBitmap()
                .load(url)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Bitmap>() {
                    // A failed or cleared load changes neither view.
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        double ratio = new BigDecimal(String.valueOf(bitmap.getWidth()))
                                .divide(new BigDecimal(bitmap.getHeight()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // ImageUtils.isLongImage decides the branch from the bitmap's width and
                        // height.
                        if (ImageUtils.isLongImage(bitmap.getWidth(), bitmap.getHeight())) {
                            imageView.setVisibility(View.GONE);
                            largeImage.setVisibility(View.VISIBLE);
                            // The scale maps the bitmap width onto the dp_750 dimension in pixels;
                            // for example, 750 pixels over a 1500 pixel wide bitmap gives 0.5.
                            float sizeScale = (float) context.getResources().getDimensionPixelSize(R.dimen.dp_750) / bitmap.getWidth();
                            // Quick scale, zoom and pan are all turned off, so the long image
                            // stays fixed at the computed scale.
                            largeImage.setQuickScaleEnabled(false);
                            largeImage.setZoomEnabled(false);
                            largeImage.setPanEnabled(false);
                            // The initial state places the image at that scale, with the center
                            // point at 0,0 and no rotation.
                            largeImage.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(sizeScale, new PointF(0F, 0F), SubsamplingScaleImageView.ORIENTATION_0));
                        } else {
                            imageView.setVisibility(View.VISIBLE);
                            largeImage.setVisibility(View.GONE);
                            // The cast requires the image view's parent to be a FrameLayout, or it
                            // throws ClassCastException.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                            layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.dp_750);
                            // The height is the width divided by the rounded ratio to one decimal,
                            // then truncated; for example, 750 / 0.56 = 1339.3 gives 1339.
                            layoutParams.height = new BigDecimal(layoutParams.width).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static boolean isActivityDead(Activity activity) {
        // A null activity counts as dead, as does one that is finishing or already destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static void load(Object url, ImageView imageView) {
        // Uses the shared placeholder drawable while loading and the f0f0f0 color resource if the
        // load fails.
        loadWithPlaceholder(url,
                imageView,
                R.drawable.ic_placeholder_bg,
                R.color.color_f0f0f0);
    }

    public static void loadWithPlaceholder(Object url, ImageView imageView, int placeholderId, int errorId) {
        // Uses the default downsampling, the normal cache key and no extra transformation.
        loadWithOptions(url, imageView, placeholderId, errorId, DownsampleStrategy.DEFAULT, false, null);
    }

    public static void loadWithTransform(Object url, ImageView imageView, int placeholderId, int errorId, DownsampleStrategy downsampleStrategy, Transformation glideTransformations) {
        loadWithOptions(url, imageView, placeholderId, errorId, downsampleStrategy, false, glideTransformations);
    }

    /**
     * glide 系列图片加载
     */
    public static void loadWithOptions(Object url, ImageView imageView, int placeholderId, int errorId, DownsampleStrategy type, boolean withTime, Transformation boxBlurBitmapTransformation) {
        // default size 320
        loadImage(url, imageView, placeholderId, errorId, 320, type, withTime, boxBlurBitmapTransformation);
    }

    /**
     * The placeholder id also serves as the error image.
     */
    public static void loadSquareWithTransform(Object url, ImageView imageView, int placeholderId, Transformation glideTransformations) {
        loadWithOptions(url, imageView, placeholderId, placeholderId, DownsampleStrategy.DEFAULT, false, glideTransformations);
    }
}
