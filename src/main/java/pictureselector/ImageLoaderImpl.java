/*
 * Loads images for the picker through Glide, with one method for each view kind: full image, album
 * cover, grid thumbnail and sized preview. Each load first checks that the context's activity is
 * still alive and returns without loading if it is not. Pause and resume act directly on the
 * context's Glide requests. A shared instance is created lazily through a nested holder class.
 */
package pictureselector;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.compiler.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

import pf.ActivityStateUtils;

public class ImageLoaderImpl implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide rejects loads for a destroyed activity, so the method returns before reaching it.
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        // The target is 180 by 180 px scaled by 0.5, so about 90 by 90 px is decoded,
        // center-cropped, and then given 8 px rounded corners, in that order.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);

    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        // Grid cells load at a fixed 200 by 200 px, center-cropped.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);

    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume do no alive check and affect every request tied to this context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int targetWidth, int targetHeight) {
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        // The caller's target size is used as given, with no crop or placeholder.
        Glide.with(context)
                .load(url)
                .override(targetWidth, targetHeight)
                .into(imageView);
    }

    public ImageLoaderImpl() {
    }

    /**
     * The holder class is loaded only on first access to INSTANCE, which makes creation lazy and
     * thread-safe under Java class initialization.
     */
    public static final class InstanceHolder {
        public static final ImageLoaderImpl INSTANCE = new ImageLoaderImpl();
    }

    public static ImageLoaderImpl getInstance() {
        return ImageLoaderImpl.InstanceHolder.INSTANCE;
    }
}
