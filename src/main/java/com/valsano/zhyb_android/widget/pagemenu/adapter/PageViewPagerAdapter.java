/*
 * A PagerAdapter over a fixed list of prebuilt page views. The object for each page is the view
 * itself, so isViewFromObject is a plain identity check, and a null list becomes an empty one with
 * a count of 0.
 */
package com.valsano.zhyb_android.widget.pagemenu.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <功能描述>viewPager的适配器
 */
public class PageViewPagerAdapter extends PagerAdapter {
    public List<View> pageViews;

    public PageViewPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;

        if(pageViews==null)
            this.pageViews = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (pageViews.isEmpty()) {
            return 0;
        } else {
            return pageViews.size();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions stay below the list size, so the modulo leaves them unchanged.
        View view = pageViews.get(position % pageViews.size());
        // A view still attached to this container is detached first, so addView never gets a child
        // that already has a parent here.
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Looks up the view by raw position, without the modulo that instantiateItem applies.
        container.removeView(pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
