package com.frame.compiler.widget.tabLayout.listener;

/** Taps on the tabs of a CommonTabLayout or SlidingTabLayout. */
public interface OnTabSelectListener {
    /** A tab other than the current one was chosen. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
