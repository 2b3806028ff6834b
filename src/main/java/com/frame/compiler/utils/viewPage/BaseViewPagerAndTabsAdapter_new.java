package com.frame.compiler.utils.viewPage;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager whose pages follow a list of tab titles: one page per title, each titled for
 * the tab layout bound to the pager. Subclasses create the page fragments.
 */
public abstract class BaseViewPagerAndTabsAdapter_new extends FragmentPagerAdapter {
    private final List<String> titles = new ArrayList<>();
    private int generation;

    public BaseViewPagerAndTabsAdapter_new(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
