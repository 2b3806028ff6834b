/*
 * Shows prescriptions in three swipeable tabs. initData builds a pager adapter whose getItem maps
 * positions 0 to 2 to a fragment each, gives it three titles in the same order, and binds the tab
 * strip to the pager.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.fragment.PharmacistPrescrFragment;
import com.valsano.zhyb_android.ui.settlement.fragment.NetPrescrListFragment;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatPrescrListFragment;

import java.util.ArrayList;

/**
 * 处方列表页面
 */
public class PrescrActivity_pharmacist extends BaseActivity {
    public SlidingTabLayout tabLayout;
    public CustomViewPager viewPager;

    public ArrayList<String> tabTitles = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, PrescrActivity_pharmacist.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescr;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (CustomViewPager) findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        setupViewPager();
    }

    public final void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new viewPagerAdapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position indexes tabTitles, so case 0 pairs with "在线开方处方", 1 with "智慧医保处方"
                // and 2 with "互联网药店处方"; the default falls back to the outpatient list.
                switch (position) {
                    case 0:
                        return PharmacistPrescrFragment.newInstance();
                    case 1:
                        return OutpatPrescrListFragment.newInstance();
                    case 2:
                        return NetPrescrListFragment.newInstance();
                    default:
                        return OutpatPrescrListFragment.newInstance();
                }
            }
        };
        // The list is cleared before filling, so calling setupViewPager again does not duplicate
        // the titles, which must stay in step with getItem's cases.
        tabTitles.clear();
        tabTitles.add("在线开方处方");
        tabTitles.add("智慧医保处方");
        tabTitles.add("互联网药店处方");
        viewPagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }
}
