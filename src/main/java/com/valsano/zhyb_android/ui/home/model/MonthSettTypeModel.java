package com.valsano.zhyb_android.ui.home.model;

import com.frame.compiler.widget.tabLayout.listener.TabEntity;

/**
 * A text-only tab: the code it filters by and the title shown.
 */
public class MonthSettTypeModel implements TabEntity {
    public String type;
    public String title;

    public MonthSettTypeModel(String type, String title) {
        this.type = type;
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
