package banner;

import android.view.View;

/** Told when a banner page is tapped, with its position and item. */
public interface BannerListener {
    void onBannerClick(View view, int position, Object data);
}
