// Stand-in for OpenImage 2.x's OpenImageFragmentImageBinding (not served here), written from the app's callers.
package com.flyjingfish.openimagelib.databinding;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

/** The views of a viewer page: the small cover shown while loading, the big image and the spinner. */
public final class OpenImageFragmentImageBinding {

    private final FrameLayout rootView;
    public final PhotoView ivCoverFg;
    public final LoadingView loadingView;
    public final PhotoView photoView;

    private OpenImageFragmentImageBinding(FrameLayout rootView, PhotoView ivCoverFg, LoadingView loadingView, PhotoView photoView) {
        this.rootView = rootView;
        this.ivCoverFg = ivCoverFg;
        this.loadingView = loadingView;
        this.photoView = photoView;
    }

    public View getRoot() {
        return rootView;
    }

    public static OpenImageFragmentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This stub builds the cover, image and spinner in code, stacked in a FrameLayout, while a
        // generated view binding inflates its views from the layout's XML.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PhotoView cover = new PhotoView(inflater.getContext());
        PhotoView photo = new PhotoView(inflater.getContext());
        LoadingView loading = new LoadingView(inflater.getContext());
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new OpenImageFragmentImageBinding(root, cover, loading, photo);
    }
}
