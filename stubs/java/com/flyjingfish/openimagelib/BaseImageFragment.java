// Stand-in for OpenImage 2.x's BaseImageFragment (not served here), written from the app's callers.
package com.flyjingfish.openimagelib;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyjingfish.openimagelib.photoview.PhotoView;

/**
 * One viewer page: shows the cover while the big image loads through Glide, then the big image.
 * A tap on the clickable view closes the viewer.
 */
public abstract class BaseImageFragment<T extends View> extends Fragment {

    static final String IMAGE_URL = "open_image_url";
    static final String COVER_URL = "open_image_cover_url";

    public abstract T getLoadingView();

    public abstract View getItemClickableView();

    public abstract PhotoView getPhotoView();

    public abstract PhotoView getSmallCoverImageView();

    /** Called once the big image has loaded or failed. */
    public abstract void loadImageFinish(boolean isLoadImageSuccess);

    /** Puts the loaded big image into the photo view. */
    public void loadBigImageSuccess(Drawable drawable, String imageUrl) {
        getPhotoView().setImageDrawable(drawable);
        getSmallCoverImageView().setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String imageUrl = args.getString(IMAGE_URL);
        String coverUrl = args.getString(COVER_URL);
        getLoadingView().setVisibility(View.VISIBLE);
        getItemClickableView().setOnClickListener(v -> requireActivity().finish());
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Glide.with(this).load(coverUrl).into(getSmallCoverImageView());
        }
        Glide.with(this).load(imageUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getLoadingView().setVisibility(View.GONE);
                loadBigImageSuccess(resource, imageUrl);
                loadImageFinish(true);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getLoadingView().setVisibility(View.GONE);
                loadImageFinish(false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
