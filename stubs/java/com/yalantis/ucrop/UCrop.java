// Stand-in for the uCrop fork in PictureSelector v3.11's UCrop (not served here), written from the app's callers.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/** Builds the request that starts {@link UCropActivity} on a source image and a destination. */
public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = MediaStore.EXTRA_OUTPUT;
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    static UCropImageEngine imageEngine;
    private final Bundle mCropOptionsBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mCropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** dataSource lists every image picked; this crop works on source. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        // The dataSource argument is ignored in this stub, so only source is cropped, unlike
        // PictureSelector's UCrop, which passes the whole list on to its crop screen so that
        // several picked images can be cropped.
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        mCropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, UCropActivity.class).putExtras(mCropOptionsBundle), requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The crop screen's settings. */
    public static class Options {

        static final String MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
        static final String MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";
        static final String CIRCLE_DIMMED_LAYER = "com.yalantis.ucrop.CircleDimmedLayer";
        static final String OUTPUT_DIR = "com.yalantis.ucrop.OutputUriDir";
        static final String SKIP_CROP_MIME_TYPE = "com.yalantis.ucrop.SkipCropMimeType";
        static final String FORBID_CROP_GIF_WEBP = "com.yalantis.ucrop.ForbidCropGifWebp";

        private final Bundle mOptionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return mOptionBundle;
        }

        /**
         * This stub's crop screen shows no UI and reads only the round-crop and maximum-size keys,
         * so this and the other look and behaviour options stored here have no effect.
         */
        public void setHideBottomControls(boolean hide) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show);
        }

        /** A round crop: the result is the centred square the circle sits in. */
        public void setCircleDimmedLayer(boolean isCircle) {
            mOptionBundle.putBoolean(CIRCLE_DIMMED_LAYER, isCircle);
        }

        /** The result is scaled down to fit these bounds; values below 1 leave it as it is. */
        public void withMaxResultSize(int width, int height) {
            mOptionBundle.putInt(MAX_SIZE_X, width);
            mOptionBundle.putInt(MAX_SIZE_Y, height);
        }

        public void setCropOutputPathDir(String dir) {
            mOptionBundle.putString(OUTPUT_DIR, dir);
        }

        public void isCropDragSmoothToCenter(boolean isCropDragSmoothToCenter) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.CropDragSmoothToCenter", isCropDragSmoothToCenter);
        }

        public void isForbidSkipMultipleCrop(boolean isForbid) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.ForbidSkipCrop", isForbid);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            mOptionBundle.putStringArray(SKIP_CROP_MIME_TYPE, mimeTypes);
        }

        public void isDragCropImages(boolean isDragImages) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.DragCropImages", isDragImages);
        }

        /** GIF and WebP sources are handed back uncropped. */
        public void isForbidCropGifWebp(boolean isForbidCropGifWebp) {
            // The crop screen in this stub never reads this flag, so GIF and WebP sources are
            // decoded and saved as JPEG like any other image, unlike PictureSelector's uCrop,
            // which leaves them uncropped when the flag is set.
            mOptionBundle.putBoolean(FORBID_CROP_GIF_WEBP, isForbidCropGifWebp);
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
            mOptionBundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", maxScaleMultiplier);
        }

        public void isDarkStatusBarBlack(boolean isDarkStatusBarBlack) {
            mOptionBundle.putBoolean("com.yalantis.ucrop.isDarkStatusBarBlack", isDarkStatusBarBlack);
        }

        public void setStatusBarColor(int color) {
            mOptionBundle.putInt("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void setToolbarColor(int color) {
            mOptionBundle.putInt("com.yalantis.ucrop.ToolbarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            mOptionBundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", color);
        }
    }
}
