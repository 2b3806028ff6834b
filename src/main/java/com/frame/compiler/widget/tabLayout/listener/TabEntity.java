package com.frame.compiler.widget.tabLayout.listener;

/** One tab of a CommonTabLayout: its title (icons are optional, 0 for none). */
public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
