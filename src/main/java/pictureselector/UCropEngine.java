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

import java.util.ArrayList;

import utils.StyleUtils;

import crop.CropImageEngine;
import engine.CropProvider;
import media.UriChecker;
import selector.SelectorStyleConfig;
import target.ResourceTarget;
import transition.ResourceTransition;

/**
 * Crop provider that launches UCrop with Glide-backed image loading and options taken from the
 * selector style config.
 */
public class UCropEngine implements CropProvider {
    /**
     * The -1 defaults go straight into the crop options. startCrop reads these fields each time,
     * so they must be set before it is called.
     */
    public int maxResultWidth = -1;
    public int maxResultHeight = -1;
    public SelectorStyleConfig styleConfig;

    public UCropEngine(SelectorStyleConfig config) {
        styleConfig = config;
    }

    @Override
    public void startCrop(Fragment fragment, Uri sourceUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Options are rebuilt on every call, so changes to the size fields or styleConfig apply to
        // the next crop.
        UCrop.Options options = buildCropOptions();

        // 配置裁剪参数
        UCrop uCrop = UCrop.i(sourceUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        uCrop.j(new CropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // Same liveness guard as ImageLoaderImpl. When it fails, nothing is loaded into
                // the view.
                if (!CropHelper.isContextAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView);
            }

            @Override
            public void loadBitmap(Context context, Uri dataSource, int maxWidth, int maxHeight, CropImageEngine.LoadCallback<Bitmap> call) {
                // When the context is not alive this returns without invoking call, so the
                // callback never fires.
                if (!CropHelper.isContextAlive(context)) {
                    return;
                }
                Glide.with(context)
                        .b()
                        .override(maxWidth, maxHeight)
                        .load(dataSource)
                        .into(new ResourceTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable ResourceTransition<? super Bitmap> transition) {
                                if (call != null) {
                                    call.onLoaded(resource);
                                }
                            }

                            // Nothing to release here, because the bitmap has already been handed
                            // to call.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // A failed load is reported as a null bitmap, so the LoadCallback
                                // must accept null.
                                if (call != null) {
                                    call.onLoaded(null);
                                }
                            }
                        });
            }
        });
        // The fragment must be attached. Otherwise getActivity() returns null here.
        uCrop.k(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * 构建裁剪参数
     */
    public UCrop.Options buildCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.j(false);
        options.i(false);
        options.l(true);
        options.m(true);
        options.g(true);
        options.r(maxResultWidth, maxResultHeight);
        options.h(CropHelper.getCropOutputDir());
        options.b(false);
        options.f(true);
        options.n(getMimeTypes());
        options.d(true);
        options.e(false);
        options.k(100);
        // Style colors apply only when a config exists and its d0() is nonzero. Otherwise the bars
        // fall back to grey and the title color to white.
        if (styleConfig != null && styleConfig.getSelectMainStyle().d0() != 0) {
            SelectMainStyle mainStyle = styleConfig.getSelectMainStyle();
            boolean isCompleteStyle = mainStyle.g0();
            int statusBarColor = mainStyle.d0();
            options.c(isCompleteStyle);
            // An invalid status bar color falls back to grey for both color options, not just one.
            if (StyleUtils.isValidColor(statusBarColor)) {
                options.o(statusBarColor);
                options.p(statusBarColor);
            } else {
                options.o(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
                options.p(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            }
            TitleBarStyle titleBarStyle = styleConfig.getTitleBarStyle();
            // An invalid title bar color falls back to white.
            if (StyleUtils.isValidColor(titleBarStyle.o())) {
                options.q(titleBarStyle.o());
            } else {
                options.q(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
            }
        } else {
            options.o(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            options.p(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_grey));
            options.q(ContextCompat.getColor(PhoneUtils.getAppContext(), R.color.ps_color_white));
        }
        return options;
    }

    /**
     * Builds a new array on each call, holding the GIF and WebP MIME types, so a caller may modify
     * the result.
     */
    public final String[] getMimeTypes() {
        return new String[]{
                UriChecker.ofGif(),
                UriChecker.ofWebp()
        };
    }
}
