/*
 * Binds the dot indicator to a ViewPager. On attach it sizes the dots from the adapter count and
 * selects the current page. A page-change listener then moves the highlight as pages are selected,
 * and a DataSetObserver rebuilds the dots when the adapter count changes. The observer only reacts
 * once registered with the adapter; this class exposes it through getDataSetObserver but does not
 * register it itself.
 */
package com.valsano.zhyb_android.widget.pagemenu.indicator;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CircleIndicator extends BaseCircleIndicator {
    public ViewPager viewPager;
    /**
     * Only a change in item count triggers a rebuild; an item that changes while the count stays
     * the same leaves the dots as they are.
     */
    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        public void onChanged() {
            super.onChanged();
            if (CircleIndicator.this.viewPager != null) {
                PagerAdapter adapter = CircleIndicator.this.viewPager.getAdapter();
                // A missing adapter counts as zero pages, which removes all dots.
                int newCount = adapter != null ? adapter.getCount() : 0;
                int currentCount = CircleIndicator.this.getChildCount();
                if (newCount != currentCount) {
                    if (CircleIndicator.this.currentPosition < newCount) {
                        CircleIndicator.this.currentPosition = CircleIndicator.this.viewPager.getCurrentItem();
                    } else {
                        CircleIndicator.this.currentPosition = -1;
                    }

                    CircleIndicator.this.refreshItems();
                }
            }
        }
    };
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
            // Selections are ignored while the adapter is missing or empty, since there is then no
            // dot to highlight.
            if (CircleIndicator.this.viewPager.getAdapter() != null && CircleIndicator.this.viewPager.getAdapter().getCount() > 0) {
                CircleIndicator.this.setSelectedPosition(position);
            }

        }

        public void onPageScrollStateChanged(int state) {
        }
    };

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public final void refreshItems() {
        // Requires viewPager to be set; the dot count follows the adapter and the selection
        // follows the pager's current item.
        PagerAdapter adapter = this.viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int currentPosition = this.viewPager.getCurrentItem();
        this.updateItems(count, currentPosition);
    }

    public void setViewPager(@Nullable ViewPager viewPager) {
        // Detach from the previous pager first so it no longer drives this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.viewPager = viewPager;
        // A pager without an adapter is stored but gets no dots and no listener; calling again
        // after the adapter is set completes the binding.
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            this.currentPosition = -1;
            this.refreshItems();
            // Removing before adding keeps the listener from being registered twice when the same
            // pager is set again.
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            this.pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }

    }

    public DataSetObserver getDataSetObserver() {
        return this.dataSetObserver;
    }
}
