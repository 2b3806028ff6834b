// Stand-in for OpenImage 2.x's OpenImageActivity (not served here), written from the app's callers.
package com.flyjingfish.openimagelib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.databinding.OpenImageFragmentImageBinding;
import com.flyjingfish.openimagelib.listener.ImageFragmentCreate;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.widget.LoadingView;

import java.util.List;

/** The viewer: one page per image, swiped sideways, opened at the clicked position. */
public class OpenImageActivity extends FragmentActivity {

    static final String CLICK_POSITION = "open_image_click_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<OpenImageUrl> urls = OpenImage.shownUrls;
        final ImageFragmentCreate fragmentCreate = OpenImage.shownFragmentCreate;
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fragmentCreate != null ? fragmentCreate.createImageFragment() : new ImageFragment();
                OpenImageUrl url = urls.get(position);
                Bundle args = new Bundle();
                // This stub gives each page only the image and cover URLs and never reads the
                // item's video URL or media type, whereas OpenImage also shows video items.
                args.putString(BaseImageFragment.IMAGE_URL, url.getImageUrl());
                args.putString(BaseImageFragment.COVER_URL, url.getCoverImageUrl());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra(CLICK_POSITION, 0), urls.size() - 1)), false);
    }

    /** The page used when the app gives no fragment of its own. */
    public static class ImageFragment extends BaseImageFragment<LoadingView> {

        private OpenImageFragmentImageBinding binding;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            binding = OpenImageFragmentImageBinding.inflate(inflater, container, false);
            return binding.getRoot();
        }

        @Override
        public LoadingView getLoadingView() {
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
            return binding.ivCoverFg;
        }

        @Override
        public void loadImageFinish(boolean isLoadImageSuccess) {
        }
    }
}
