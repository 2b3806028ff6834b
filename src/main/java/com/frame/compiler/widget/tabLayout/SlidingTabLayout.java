/*
 * Scrolls a TabStrip sideways and keeps it in step with an optional ViewPager. With a pager, taps
 * and setCurrentTab only turn the pager, and the page-change callback moves the highlight and
 * scrolls the tab to the middle; without one they select directly. Titles come from the pager's
 * adapter in notifyDataSetChanged, which setViewPager calls and which must be called again after
 * the adapter changes. Badge calls pass straight to the strip.
 */
package com.frame.compiler.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable tabs bound to a ViewPager: one tab per page, titled by the adapter's page titles.
 * A tap turns the pager; turning the pager moves the current tab. Tabs can carry a message badge.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip strip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least this view's width, so a few equal-weight
        // tabs spread across it.
        setFillViewport(true);
        strip = new TabStrip(context, true);
        strip.onTabClick = new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                // Reported before the pager moves, while currentTab still names the old tab.
                strip.dispatch(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                } else {
                    select(position);
                }
            }
        };
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Swipes and setCurrentItem reach select through this callback, which highlights the
        // page's tab and scrolls it into view.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        List<String> titles = new ArrayList<>();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                titles.add(title == null ? "" : title.toString());
            }
        }
        // Set before setTitles so the rebuild highlights the pager's page; setTitles clamps it to
        // the new count, e.g. page 5 with 3 titles ends on tab 2.
        strip.currentTab = viewPager == null ? 0 : viewPager.getCurrentItem();
        strip.setTitles(titles);
    }

    private void select(int position) {
        strip.select(position);
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: a tab at left 600 and 100 wide in a 400-wide view gives scroll x
            // 600 - 150 = 450, putting the tab at 150 to 250 on screen, around the middle at 200.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        } else {
            select(position);
        }
    }

    public int getCurrentTab() {
        return strip.currentTab;
    }

    public void showMsg(int position, int num) {
        strip.showMsg(position, num);
    }

    public void hideMsg(int position) {
        strip.hideMsg(position);
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        strip.setMsgMargin(position, leftPadding, bottomPadding);
    }
}
