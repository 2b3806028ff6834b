/*
 * Builds one tab per title as a FrameLayout with the title text at child index 0 and a hidden
 * badge at index 1, and holds currentTab, the listener and the tap hook for the layout that owns
 * it. Taps go only to onTabClick, so the owner decides whether to report, select or turn a pager.
 * select recolours the titles and redraws, and onDraw paints a short underline below the current
 * tab.
 */
package com.frame.compiler.widget.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * The row of tabs shared by CommonTabLayout and SlidingTabLayout: titles, the current tab in the
 * accent colour with an underline, and a red message badge per tab.
 */
class TabStrip extends LinearLayout {
    static final int SELECTED_COLOR = Color.parseColor("#4870E0");
    static final int NORMAL_COLOR = Color.parseColor("#666666");

    interface OnTabClick {
        void onTabClick(int position);
    }

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true each tab gets zero width and weight 1, so the tabs share the width equally;
     * otherwise each tab wraps its title.
     */
    private final boolean fill;
    int currentTab;
    OnTabSelectListener listener;
    /**
     * Set by the owning layout in its constructor; each tap calls it with no null check.
     */
    OnTabClick onTabClick;

    TabStrip(Context context, boolean fill) {
        super(context);
        this.fill = fill;
        setOrientation(HORIZONTAL);
        // Without this a LinearLayout skips onDraw and the underline would never be painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    int dp(float dp) {
        // Truncates toward zero, where TitleBar's version rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    void setTitles(List<String> titles) {
        // Rebuilding drops all old tabs, so badges that were shown come back hidden.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setPadding(dp(12), 0, dp(12), 0);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            dot.setCornerRadius(dp(8));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick.onTabClick(position);
                }
            });
            addView(tab, fill ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept current tab to the new count: currentTab 4 with 3 titles selects 2, and
        // no titles selects 0 with nothing to colour.
        select(Math.min(currentTab, Math.max(0, titles.size() - 1)));
    }

    /** Marks {@code position} as the current tab. */
    void select(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Relies on the title being the first child of each tab, as setTitles adds it.
            TextView title = (TextView) ((FrameLayout) getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // The underline is painted in onDraw, so moving it needs a redraw.
        invalidate();
    }

    /** Called for a tap: reports a reselect or a select to the listener. */
    void dispatch(int position) {
        if (listener != null) {
            if (position == currentTab) {
                listener.onTabReselect(position);
            } else {
                listener.onTabSelect(position);
            }
        }
    }

    TextView badge(int position) {
        // Out-of-range positions give null, which makes the badge methods below do nothing.
        if (position < 0 || position >= getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    /** Shows {@code num} in the tab's badge; 0 or less shows a plain dot. */
    void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setText(num > 0 ? String.valueOf(num) : "");
            badge.setVisibility(VISIBLE);
        }
    }

    void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    /** Moves the badge left by {@code leftPadding} dp (negative moves right) and down by {@code bottomPadding} dp. */
    void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badge(position);
        if (badge != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
            // The badge is pinned top-end, so a right margin pushes it left and a top margin
            // pushes it down.
            lp.rightMargin = dp(leftPadding);
            lp.topMargin = dp(bottomPadding);
            badge.setLayoutParams(lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null for an index out of range, e.g. with no tabs, and then no
        // underline is drawn.
        View tab = getChildAt(currentTab);
        if (tab != null) {
            int width = dp(20);
            int center = (tab.getLeft() + tab.getRight()) / 2;
            // A 20dp by 2dp bar on the strip's bottom edge, centred on the tab: a tab from 100 to
            // 300 px with 20dp as 40 px gives 180 to 220.
            canvas.drawRect(center - width / 2f, getHeight() - dp(2), center + width / 2f, getHeight(), indicatorPaint);
        }
    }
}
