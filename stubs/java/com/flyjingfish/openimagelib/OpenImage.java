// Stand-in for OpenImage 2.x's OpenImage (not served here), written from the app's callers.
package com.flyjingfish.openimagelib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.ImageFragmentCreate;
import com.flyjingfish.openimagelib.listener.SourceImageViewGet;
import com.flyjingfish.openimagelib.listener.SourceImageViewIdGet;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the image viewer on one image or a list. The view the user clicked (an image view, a
 * pager or a list) only animates the opening in the library; this viewer opens without it.
 */
public final class OpenImage {

    static List<OpenImageUrl> shownUrls;
    static ImageFragmentCreate shownFragmentCreate;

    private final Context context;
    private final List<OpenImageUrl> urls = new ArrayList<>();
    private int clickPosition;
    private ImageFragmentCreate fragmentCreate;

    private OpenImage(Context context) {
        this.context = context;
    }

    public static OpenImage with(Context context) {
        return new OpenImage(context);
    }

    public OpenImage setClickImageView(ImageView imageView) {
        return this;
    }

    public OpenImage setClickViewPager(ViewPager viewPager, SourceImageViewGet<? extends OpenImageUrl> sourceImageViewGet) {
        return this;
    }

    public OpenImage setClickRecyclerView(RecyclerView recyclerView, SourceImageViewIdGet<OpenImageUrl> sourceImageViewIdGet) {
        return this;
    }

    public OpenImage setNoneClickView() {
        return this;
    }

    /**
     * Both arguments are ignored in this stub, unlike OpenImage, which uses the source image
     * view's scale type so that the viewer's opening animation matches it.
     */
    public OpenImage setSrcImageViewScaleType(ImageView.ScaleType srcImageViewScaleType, boolean autoSetScaleType) {
        return this;
    }

    public OpenImage setImageUrl(String imageUrl, MediaType type) {
        urls.clear();
        urls.add(new Url(imageUrl, type));
        return this;
    }

    public OpenImage setImageUrlList(List<? extends OpenImageUrl> openImageUrls) {
        urls.clear();
        urls.addAll(openImageUrls);
        return this;
    }

    public OpenImage setImageUrlList(List<String> imageUrls, MediaType type) {
        urls.clear();
        for (String imageUrl : imageUrls) {
            urls.add(new Url(imageUrl, type));
        }
        return this;
    }

    public OpenImage setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
        return this;
    }

    public OpenImage setImageFragmentCreate(ImageFragmentCreate imageFragmentCreate) {
        this.fragmentCreate = imageFragmentCreate;
        return this;
    }

    public void show() {
        shownUrls = new ArrayList<>(urls);
        shownFragmentCreate = fragmentCreate;
        Intent intent = new Intent(context, OpenImageActivity.class).putExtra(OpenImageActivity.CLICK_POSITION, clickPosition);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static final class Url implements OpenImageUrl {
        private final String url;
        private final MediaType type;

        Url(String url, MediaType type) {
            this.url = url;
            this.type = type;
        }

        @Override
        public String getImageUrl() {
            return url;
        }

        @Override
        public String getVideoUrl() {
            return type == MediaType.VIDEO ? url : null;
        }

        @Override
        public String getCoverImageUrl() {
            return null;
        }

        @Override
        public MediaType getType() {
            return type;
        }
    }
}
