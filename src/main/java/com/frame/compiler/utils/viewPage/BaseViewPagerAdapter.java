package com.frame.compiler.utils.viewPage;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A fragment pager with a fixed page count; subclasses create the page fragments. */
public abstract class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private final int count;

    public BaseViewPagerAdapter(FragmentManager fm, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
