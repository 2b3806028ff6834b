package banner;

/**
 * One page of a BannerLayout: the image it shows and an optional title.
 */
public interface BannerItem<T> {
    T getBannerUrl();

    String getBannerTitle();
}
