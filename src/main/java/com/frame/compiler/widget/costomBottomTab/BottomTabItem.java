package com.frame.compiler.widget.costomBottomTab;

import android.graphics.drawable.Drawable;

/**
 * One tab of a CustomBottomTabLayout: its title, text colours and icons as resource ids. A
 * non-null drawable replaces the matching icon resource.
 */
public class BottomTabItem {
    public final String title;
    public final int normalTextColor;
    public final int selectedTextColor;
    public final int normalIcon;
    public final int selectedIcon;
    public final Drawable normalDrawable;
    public final Drawable selectedDrawable;

    public BottomTabItem(String title, int normalTextColor, int selectedTextColor, int normalIcon, int selectedIcon,
                         Drawable normalDrawable, Drawable selectedDrawable) {
        this.title = title;
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.normalDrawable = normalDrawable;
        this.selectedDrawable = selectedDrawable;
    }
}
