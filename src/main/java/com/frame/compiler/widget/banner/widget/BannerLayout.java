/*
 * Shows a list of items as swipeable pages, each page view made and filled by the indicator, with
 * an optional "current/total" counter in the bottom end corner. setData copies the items, installs
 * a fresh adapter and restarts auto-play. playTask then turns one page per interval on the main
 * thread and reposts itself. Auto-play starts only while autoPlay is on, single mode is off and
 * there are at least two items. stopAutoPlay or release removes any pending post.
 */
package com.frame.compiler.widget.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.util.ArrayList;
import java.util.List;

import banner.BannerIndicator;
import banner.BannerListener;

/**
 * Image carousel: a ViewPager of the given items, each shown by the BannerIndicator, a page
 * indicator ("1/3"), auto-play every few seconds unless in single mode, and a click listener.
 */
public class BannerLayout extends android.widget.FrameLayout {

    private final ViewPager viewPager;
    private final TextView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private BannerIndicator<?> indicator = new BannerIndicator<>();
    private BannerListener listener;
    private boolean showIndicator;
    private boolean singleMode;
    private boolean autoPlay;
    private long interval = 3000;
    /**
     * Moves to the next page with a smooth scroll and wraps: with 3 items, page 2 goes to (2 + 1)
     * % 3 = 0. It stops reposting itself once the list has one item or none.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorView = new TextView(context);
        indicatorView.setVisibility(GONE);
        // Overlaid on the pager in the bottom end corner; it stays hidden until updateIndicator
        // decides to show it.
        addView(indicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes and with auto-play turns.
                updateIndicator();
            }
        });
    }

    /** showTitle is not drawn; showIndicator shows the page count; showNumber is kept for callers. */
    public BannerLayout setDisplayOptions(boolean showTitle, boolean showIndicator, boolean showNumber) {
        this.showIndicator = showIndicator;
        return this;
    }

    public BannerLayout setIndicator(BannerIndicator<?> indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerLayout setMargins(int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) viewPager.getLayoutParams()).setMargins(left, top, right, bottom);
        return this;
    }

    public BannerLayout setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        return this;
    }

    /**
     * A new interval applies from the next post; a post already pending keeps its old delay.
     */
    public BannerLayout setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Each call builds a new adapter, so the page views cached by the previous adapter are
     * dropped.
     */
    public BannerLayout setData(List<?> data) {
        items.clear();
        items.addAll(data);
        viewPager.setAdapter(new Adapter());
        updateIndicator();
        startAutoPlay();
        return this;
    }

    public BannerLayout setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        startAutoPlay();
        return this;
    }

    public BannerLayout setOnBannerClickListener(BannerListener listener) {
        this.listener = listener;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void startAutoPlay() {
        // Removing first keeps a single chain of posts; a second chain would turn two pages per
        // interval.
        handler.removeCallbacks(playTask);
        if (autoPlay && !singleMode && items.size() > 1) handler.postDelayed(playTask, interval);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    public void release() {
        stopAutoPlay();
        listener = null;
    }

    private void updateIndicator() {
        // With the counter on and the pager on the second of three pages, this shows "2/3".
        boolean show = showIndicator && items.size() > 1;
        indicatorView.setVisibility(show ? VISIBLE : GONE);
        if (show) indicatorView.setText((viewPager.getCurrentItem() + 1) + "/" + items.size());
    }

    private class Adapter extends BannerAdapter {
        /**
         * Page views by position, filled in instantiateItem and emptied in destroyItem, so it
         * holds only the pages the pager currently keeps.
         */
        private final SparseArray<ImageView> pages = new SparseArray<>();

        @Override
        public ImageView getImageView(OpenImageUrl data, int position) {
            // Null for any position whose page is not instantiated at the moment.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView view = indicator.createView(container.getContext());
            indicator.display(container.getContext(), items.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so clicks after release are ignored.
                    if (listener != null) listener.onBannerClick(v, position, items.get(position));
                }
            });
            container.addView(view);
            pages.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
