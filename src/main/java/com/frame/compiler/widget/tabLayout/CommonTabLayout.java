/*
 * Puts one TabStrip over the whole layout, with equal-width tabs built from the titles of
 * TabEntity items. The strip holds the current tab and the listener. A tap first reports to the
 * listener and then moves the highlight, while setCurrentTab moves the highlight without any
 * report.
 */
package com.frame.compiler.widget.tabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;
import com.frame.compiler.widget.tabLayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.List;

/** Tabs of equal width from a list of TabEntity; a tap selects the tab and tells the listener. */
public class CommonTabLayout extends FrameLayout {
    private final TabStrip strip;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, true);
        strip.onTabClick = new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                // dispatch runs before select so it still compares against the old current tab and
                // can tell a reselect from a new choice.
                strip.dispatch(position);
                strip.select(position);
            }
        };
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only the titles are read; the entities' icon values are not used.
     */
    public void setTabData(ArrayList<? extends TabEntity> tabs) {
        List<String> titles = new ArrayList<>();
        for (TabEntity tab : tabs) {
            titles.add(tab.getTabTitle());
        }
        strip.setTitles(titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    public void setCurrentTab(int position) {
        strip.select(position);
    }

    public int getCurrentTab() {
        return strip.currentTab;
    }
}
