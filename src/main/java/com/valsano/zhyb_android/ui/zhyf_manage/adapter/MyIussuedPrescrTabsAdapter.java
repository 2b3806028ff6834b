/*
 * Pager adapter for prescription tabs. A subclass supplies each page through createFragment, which
 * receives the tab's id and its position. The tab list must be given through setTabs before the
 * pager asks for pages, because getCount and getItem read tabs directly. Each tab title is the tab
 * text followed by its count in parentheses.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsano.zhyb_android.ui.zhyf_manage.model.MyIussedTabModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我开具的处方列表适配器
 */
public abstract class MyIussuedPrescrTabsAdapter extends FragmentStatePagerAdapter {
    public List<MyIussedTabModel> tabs;

    public MyIussuedPrescrTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment createFragment(String type, int pos);

    @Override
    public Fragment getItem(int position) {
        // The tab's id is passed as the type argument to the subclass factory.
        return createFragment(tabs.get(position).getId(), position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException thrown by the superclass during finishUpdate is caught and only
        // printed, so paging continues.
        try {
            super.finishUpdate(container);
        } catch (final NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {

        MyIussedTabModel tabBean = tabs.get(position);
        // For example, text "All" with count 3 produces the title "All(3)".
        return tabBean.getText() + "(" + tabBean.getNum() + ")";
    }

    public void setTabs(List<MyIussedTabModel> tabs) {
        // A null argument becomes an empty list, so getCount returns 0 rather than failing, and
        // the pager is told to refresh its pages.
        if (tabs != null) {
            this.tabs = tabs;
        } else {
            this.tabs = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
}
