/*
 * Feeds a ViewPager with one fragment per DataDicModel entry, using the entry's label as the tab
 * title and its value as the key passed to the subclass's createFragment. setItems must run before
 * the pager asks for a count or title, because getCount, getPageTitle and getItem read the items
 * list directly.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.valsano.zhyb_android.database.DataDicModel;

import java.util.ArrayList;
import java.util.List;

public abstract class CataTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until setItems is first called; after that it is never null.
     */
    public List<DataDicModel> items;

    public CataTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate the title for this page (e.g., the name of the tab)
        return items.get(position).getLabel();
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list need
     * another notifyDataSetChanged.
     */
    public void setItems(List<DataDicModel> items) {
        if (items != null) {
            this.items = items;
        } else {
            // A null argument becomes an empty list, so getCount returns 0 instead of failing.
            this.items = new ArrayList<>();
        }
        // Tells the pager to query the count and titles again; without this, the tabs keep showing
        // the old entries.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Return the fragment for this position
        return createFragment(items.get(position).getValue(), items.get(position).getLabel(), position);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // A NullPointerException thrown by the superclass while it commits page changes is caught
        // and printed, so it does not crash the app; other exceptions still propagate.
        try {
            super.finishUpdate(container);
        } catch (final NullPointerException e) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }


    /**
     * Subclasses build the page fragment from the entry's value, its label and its position.
     */
    public abstract Fragment createFragment(String ps_type, String title, int position);


    @Override
    public int getCount() {
        return items.size();
    }
}
