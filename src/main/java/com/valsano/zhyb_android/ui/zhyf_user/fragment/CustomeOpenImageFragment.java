/*
 * Supplies the page view for one image in the OpenImage viewer. onCreateView inflates the
 * library's page binding, and the getters hand its loading view, photo view and cover view to
 * BaseImageFragment. When usePlaceholder is set, each large image that finishes loading gets an
 * overlay drawable before the base class shows it. The flag survives recreation through the
 * saved-state bundle.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.BaseImageFragment;
import com.flyjingfish.openimagelib.databinding.OpenImageFragmentImageBinding;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

import auth.DrawableUtils;

public class CustomeOpenImageFragment extends BaseImageFragment<LoadingView> {
    public boolean usePlaceholder;
    /**
     * The empty constructor lets the system re-create the fragment. usePlaceholder then defaults
     * to false until onCreate restores it from the saved bundle.
     */
    public CustomeOpenImageFragment(){
    }
    public CustomeOpenImageFragment(boolean usePlaceholder){
        this.usePlaceholder = usePlaceholder;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates gets its seal flag back from the saved state.
        if (savedInstanceState != null) {
            usePlaceholder = savedInstanceState.getBoolean("usePlaceholder");
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("usePlaceholder", usePlaceholder);
    }
    @Override
    public void loadBigImageSuccess(Drawable drawable, String imageUrl) {
        if(usePlaceholder){
            // Applying the overlay before calling super means the photo view receives the changed
            // drawable, not the original.
            drawable = DrawableUtils.applyOverlay(getContext(), drawable, 2131165679);
        }
        super.loadBigImageSuccess(drawable, imageUrl);
    }

    public OpenImageFragmentImageBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OpenImageFragmentImageBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void loadImageFinish(boolean closeFragment) {

    }

    @Override
    public LoadingView getLoadingView() {
        // binding stays null until onCreateView runs, so these getters must not be called earlier.
        // getItemClickableView and getPhotoView both return binding.photoView.
        return binding.loadingView;
    }

    @Override
    public View getItemClickableView() {
        return binding.photoView;
    }

    @Override
    public PhotoView getPhotoView() {
        return binding.photoView;
    }

    @Override
    public PhotoView getSmallCoverImageView() {
        // The cover image comes from ivCoverFg, a different view from the photo view returned
        // above.
        return binding.ivCoverFg;
    }
}
