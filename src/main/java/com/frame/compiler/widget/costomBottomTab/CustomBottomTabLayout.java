/*
 * Builds a row of equal-width tabs, one per item, each an icon over an 11sp title, and styles the
 * current tab with its selected icon and text colour. A tap switches tabs only when no listener is
 * set or the listener's onTabClick returns true. Pager page changes are only forwarded to
 * onPageSelected; the row does not follow the pager by itself, so the listener must call
 * setCurrentTab.
 */
package com.frame.compiler.widget.costomBottomTab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom navigation bar: one icon-and-title tab per BottomTabItem. A tap asks the listener
 * first; only when it answers true does the tab become the current one. Turning the bound pager
 * is reported through onPageSelected.
 */
public class CustomBottomTabLayout extends LinearLayout {

    public interface TabSelectListener {
        /** Returns true when the tap may switch to {@code position}. */
        boolean onTabClick(int position);

        void onPageSelected(int position);
    }

    private final List<BottomTabItem> items = new ArrayList<>();
    private TabSelectListener listener;
    /**
     * Kept across setBottomTabData, so a rebuild selects the same tab when it still exists.
     */
    private int currentTab;

    public CustomBottomTabLayout(Context context) {
        this(context, null);
    }

    public CustomBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBottomTabData(List<BottomTabItem> tabs) {
        items.clear();
        items.addAll(tabs);
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // The icon is 24dp square; at density 2.75 that is 66px.
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(items.get(i).title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // setCurrentTab reads the icon as child 0 and the title as child 1, so this order must
            // stay.
            tab.addView(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onTabClick(position)) {
                        setCurrentTab(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the old selection to the new tab count: tab 4 with three new tabs becomes tab 2,
        // and an empty list gives 0 with nothing to style.
        setCurrentTab(Math.min(currentTab, Math.max(0, items.size() - 1)));
    }

    public void setupWithViewPager(ViewPager viewPager, TabSelectListener listener) {
        this.listener = listener;
        // Each call adds one more page listener to the pager; all of them forward to whichever
        // listener was set last.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (CustomBottomTabLayout.this.listener != null) {
                    CustomBottomTabLayout.this.listener.onPageSelected(position);
                }
            }
        });
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // Bounded by both the child count and the item count. A position outside them leaves every
        // tab in its normal look.
        for (int i = 0; i < getChildCount() && i < items.size(); i++) {
            BottomTabItem item = items.get(i);
            boolean selected = i == position;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) tab.getChildAt(0);
            TextView title = (TextView) tab.getChildAt(1);
            // A drawable for the wanted state wins over the icon resource.
            if (selected ? item.selectedDrawable != null : item.normalDrawable != null) {
                icon.setImageDrawable(selected ? item.selectedDrawable : item.normalDrawable);
            } else {
                icon.setImageResource(selected ? item.selectedIcon : item.normalIcon);
            }
            // The colours are resource ids, resolved here.
            title.setTextColor(ContextCompat.getColor(getContext(), selected ? item.selectedTextColor : item.normalTextColor));
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
