package banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Makes the view of one banner page and loads the item's image into it.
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
    }
}
