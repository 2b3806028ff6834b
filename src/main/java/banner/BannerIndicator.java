package banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import media.BannerMedia;

/**
 * Makes the view of one banner page and loads the item's image into it, with the item's overlay
 * (a BannerMedia's) drawn over it.
 */
public class BannerIndicator<T> {

    public ImageView createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void display(Context context, Object item, ImageView imageView) {
        Object url = item instanceof BannerItem ? ((BannerItem<?>) item).getBannerUrl() : item;
        Glide.with(context).load(url).into(imageView);
        int overlay = item instanceof BannerMedia ? ((BannerMedia) item).getOverlayResId() : -1;
        imageView.setForeground(overlay == -1 ? null : context.getDrawable(overlay));
    }
}
