/*
 * Pages a fixed list of views that have already been built. instantiateItem attaches the view at a
 * position to the pager and returns that same view as the page key, so isViewFromObject can match
 * the two by identity. destroyItem detaches the view again.
 */
package com.valsano.zhyb_android.ui.settlement.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 门诊结算适配器
 */
public class OutpSettAdapter extends PagerAdapter {
    /**
     * Each view here can have only one parent, so it must not already be attached elsewhere when
     * the pager adds it.
     */
    public List<View> pageViews;

    public OutpSettAdapter(List<View> pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return pageViews == null ? 0 : pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
