package media;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

/**
 * A banner page that the image viewer can also open, with an optional drawable laid over its
 * image (-1 for none).
 */
public interface BannerMedia extends OpenImageUrl {
    int getOverlayResId();
}
