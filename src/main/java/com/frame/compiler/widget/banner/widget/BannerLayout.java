package com.frame.compiler.widget.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import banner.BannerIndicator;
import banner.BannerItem;
import banner.BannerListener;

/**
 * Image carousel: one page per BannerItem, loaded with Glide; taps go to the BannerListener,
 * auto-play turns the pages every few seconds while started, and dots show the current page.
 */
public class BannerLayout extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BannerItem<?>> items = new ArrayList<>();
    private BannerListener listener;
    private BannerIndicator<?> indicator;
    private View indicatorView;
    private boolean indicatorVisible;
    private boolean autoPlay;
    private boolean singleItem;
    private boolean playing;
    private int marginLeft, marginTop, marginRight, marginBottom;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.select(position);
            }
        });
    }

    /** Which overlays show: a title, the page dots and a page number; only the dots are drawn. */
    public BannerLayout setIndicatorConfig(boolean titleVisible, boolean indicatorVisible, boolean numberVisible) {
        this.indicatorVisible = indicatorVisible;
        return this;
    }

    public BannerLayout setIndicator(BannerIndicator<?> indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerLayout setItemMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** A single item fills the banner and does not turn. */
    public BannerLayout setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
        return this;
    }

    public BannerLayout setData(List<? extends BannerItem<?>> data) {
        items.clear();
        if (data != null) items.addAll(singleItem && !data.isEmpty() ? data.subList(0, 1) : data);
        pager.setAdapter(new Pages());
        if (indicatorView != null) removeView(indicatorView);
        indicatorView = null;
        if (indicator != null && indicatorVisible && items.size() > 1) {
            indicatorView = indicator.create(getContext(), items.size());
            addView(indicatorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return this;
    }

    public BannerLayout setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startAutoPlay();
        else stopAutoPlay();
        return this;
    }

    public BannerLayout setOnBannerListener(BannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void startAutoPlay() {
        if (!autoPlay || playing) return;
        playing = true;
        handler.postDelayed(turn, INTERVAL);
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(turn);
    }

    /** Stops turning and drops the pages and the listener. */
    public void release() {
        stopAutoPlay();
        listener = null;
        items.clear();
        pager.setAdapter(null);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(marginLeft, marginTop, marginRight, marginBottom);
            final BannerItem<?> item = items.get(position);
            Glide.with(container.getContext()).load(item.getBannerUrl()).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onBannerClick(v, position, item);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
