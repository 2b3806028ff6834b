/*
 * Reuses the outpatient settlement record screen for pharmacy records and changes only how its
 * pager is filled. Each of the five tab positions shows a PharmacySettleRecordFragment built with
 * a different pair of filter strings. The tab titles, pager, tab layout and starting tab index all
 * come from the parent class.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.valsano.zhyb_android.ui.settlement.fragment.PharmacySettleRecordFragment;

import java.util.Arrays;

public class PharmacySettleRecordActivtiy extends OutpatSettleRecordActivtiy {

    /**
     * The index of the tab to select first travels in the "currentTab" extra.
     */
    public static void start(Context context, int currentTab) {
        Intent starter = new Intent(context, PharmacySettleRecordActivtiy.class);
        starter.putExtra("currentTab", currentTab);
        context.startActivity(starter);
    }

    @Override
    public void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 passes two empty filters and position 1 sets the second argument to
                // "0". Positions 2 to 4 set the first argument to "0", "1" and "2". Any other
                // position falls back to the unfiltered fragment.
                switch (position) {
                    case 0:
                        return PharmacySettleRecordFragment.newInstance("", "");
                    case 1:
                        return PharmacySettleRecordFragment.newInstance("", "0");
                    case 2:
                        return PharmacySettleRecordFragment.newInstance("0", "");
                    case 3:
                        return PharmacySettleRecordFragment.newInstance("1", "");
                    case 4:
                        return PharmacySettleRecordFragment.newInstance("2", "");
                    default:
                        return PharmacySettleRecordFragment.newInstance("", "");
                }
            }
        };
        // The pager gets its adapter before the tab layout is bound to it, and the starting tab is
        // selected last.
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentTab);
    }
}
