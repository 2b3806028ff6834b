/*
 * Lists special-drug filings in five tabs, each a SpecialDrugHandleQueryFragment created with a
 * status filter string. The tabs use an empty filter for all, then "1", "2", "3" and "5". Titles
 * come from tabTitles in the same order. The tab strip is bound only after the pager has its
 * adapter.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.fragment.SpecialDrugHandleQueryFragment;

import java.util.Arrays;

/**
 * 功能：特药待遇备案列表页。
 * 按备案状态分页展示特药备案记录。
 */
public class SpecialDrugRegQueryListActivity extends BaseActivity {
    public String[] tabTitles;
    public TextView tipText;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * 启动特药备案列表页。
     */
    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, SpecialDrugRegQueryListActivity.class));
    }

    {
        // Each title's index matches the getItem position that supplies its fragment.
        tabTitles = new String[]{"全部", "备案中", "备案成功", "备案失败", "已撤销"};
    }

    /**
     * 配置 ViewPager 与 Tab，按备案状态展示列表。
     */
    public final void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new pagerAdapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions map to status filters; the revoked tab passes "5", the code the detail
                // page shows as revoked.
                switch (position) {
                    case 0:
                        return SpecialDrugHandleQueryFragment.newInstance("");
                    case 1:
                        return SpecialDrugHandleQueryFragment.newInstance("1");
                    case 2:
                        return SpecialDrugHandleQueryFragment.newInstance("2");
                    case 3:
                        return SpecialDrugHandleQueryFragment.newInstance("3");
                    case 4:
                        return SpecialDrugHandleQueryFragment.newInstance("5");
                }
                // Only five titles are set, so positions beyond 4 are not expected to reach this
                // line.
                return null;
            }
        };
        pagerAdapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(pagerAdapter);
        // Binding after setAdapter lets the tab strip read the titles from the adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData, and it needs viewPager and tabLayout already found in
        // initView.
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return 2131427560;
    }

    @Override
    public void initView() {
        super.initView();
        tipText = findViewById(R.id.tv_tip);
        tabLayout = findViewById(R.id.tl);
        viewPager = findViewById(R.id.vp);
        tipText.setText("注意：点击对应药品进入详情页即可查询备案详情！");
    }
}
