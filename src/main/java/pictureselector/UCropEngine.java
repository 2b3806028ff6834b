/*
 * Starts a UCrop crop screen for the picker, configured from this engine's size limits and the
 * picker's style config. Each onStartCrop call builds fresh options and attaches a Glide-backed
 * image engine, which UCrop uses for thumbnails and the full bitmap. It then launches the crop for
 * the given fragment with the request code. Output goes to the app's temp directory, GIF and WebP
 * types form the skip list, and the bar colors come from the style when its status bar color is
 * set, otherwise grey with white text.
 */
package pictureselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.frame.compiler.R;
import com.frame.compiler.utils.PhoneUtils;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.util.ArrayList;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.StyleUtils;

import storage.AppPaths;

public class UCropEngine implements CropFileEngine {
    /**
     * The -1 defaults go straight into the crop options. onStartCrop reads these fields each time,
     * so they must be set before it is called.
     */
    public int maxResultWidth = -1;
    public int maxResultHeight = -1;
    /**
     * Read by buildCropOptions for colors. When it is null, the grey and white defaults are used.
     */
    public PictureSelectorStyle styleConfig;

    public UCropEngine(PictureSelectorStyle config) {
        styleConfig = config;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri sourceUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Options are rebuilt on every call, so changes to the size fields or the style take
        // effect on the next crop.
        UCrop.Options options = buildCropOptions();

        // 配置裁剪参数
        UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Requests for a context that fails the check are dropped without loading.
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return;
                }
                // Thumbnails in the crop screen load at 180 by 180 px.
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri dataSource, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                if (!ActivityCompatHelper.assertValidRequest(context)) {
                    return;
                }
                // The bitmap is bounded by the maxWidth and maxHeight that UCrop asks for and is
                // handed back through the listener.
                Glide.with(context)
                        .asBitmap()
                        .override(maxWidth, maxHeight)
                        .load(dataSource)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onCall(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load is reported as a null bitmap rather than by
                                // silence.
                                if (call != null) {
                                    call.onCall(null);
                                }
                            }
                        });
            }
        });
        // Launching through the fragment delivers the result to that fragment under requestCode.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * 构建裁剪参数
     */
    public UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        // The area outside the crop is dimmed with a circular cutout, while the frame and grid
        // stay visible.
        options.setCircleDimmedLayer(true);
        options.withMaxResultSize(maxResultWidth, maxResultHeight);
        options.setCropOutputPathDir(AppPaths.getTempDir());
        options.isCropDragSmoothToCenter(false);
        // Multi-crop cannot be skipped, and the image can be dragged inside the crop frame.
        options.isForbidSkipMultipleCrop(true);
        options.setSkipCropMimeType(getMimeTypes());
        options.isDragCropImages(true);
        options.isForbidCropGifWebp(false);
        // Zoom is allowed up to 100 times the base scale.
        options.setMaxScaleMultiplier(100);
        // Style colors apply only when a config exists and its status bar color is nonzero. Otherwise the bars
        // fall back to grey and the title color to white.
        if (styleConfig != null && styleConfig.getSelectMainStyle().getStatusBarColor() != 0) {
            SelectMainStyle mainStyle = styleConfig.getSelectMainStyle();
            // The style's dark status bar setting is copied over as it is.
            boolean isCompleteStyle = mainStyle.isDarkStatusBarBlack();
            int statusBarColor = mainStyle.getStatusBarColor();
            options.isDarkStatusBarBlack(isCompleteStyle);
            if (StyleUtils.checkStyleValidity(statusBarColor)) {
                options.setStatusBarColor(statusBarColor);
                options.setToolbarColor(statusBarColor);
            } else {
                options.setStatusBarColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
                options.setToolbarColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = styleConfig.getTitleBarStyle();
            // The title color is checked separately, so a valid bar color can still pair with the
            // white fallback.
            if (StyleUtils.checkStyleValidity(titleBarStyle.getTitleTextColor())) {
                options.setToolbarWidgetColor(titleBarStyle.getTitleTextColor());
            } else {
                options.setToolbarWidgetColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
            }
        } else {
            options.setStatusBarColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            options.setToolbarColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            options.setToolbarWidgetColor(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * The skip list holds the GIF and WebP mime types, and a new array is built on each call.
     */
    public final String[] getMimeTypes() {
        return new String[]{
                PictureMimeType.ofGIF(),
                PictureMimeType.ofWEBP()
        };
    }
}
