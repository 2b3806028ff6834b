package banner;

import android.view.View;

/**
 * Tap on a banner page; data is the item shown on that page.
 */
public interface BannerListener {
    void onBannerClick(View view, int position, Object data);
}
