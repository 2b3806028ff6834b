/*
 * Shows consultation orders in five tabs, each a list fragment filtered by a status code. start
 * passes the index of the tab to select, and initData reads it before building the pager.
 * initViewPager attaches the adapter to the ViewPager, binds the tab strip to it, and only then
 * selects currentTab.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.fragment.OnlineConsultOrderListFragment;

import java.util.Arrays;

public class OnlineConsultOrderListActivity extends BaseActivity {

    /**
     * currentTab is an index into tabTitles, 0 to 4. initData falls back to 0 when the extra is
     * absent.
     */
    public static void start(Context activity, int currentTab) {
        Intent intent = new Intent(activity, OnlineConsultOrderListActivity.class);
        //默认选中页
        intent.putExtra("currentTab", currentTab);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_consult_order_list;
    }

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * The title order must match the case order in getItem, or tabs will show the wrong list.
     */
    public String[] tabTitles = {"全部", "待付款", "待问诊", "已完成", "已退款"};
    public int currentTab;

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();
        initViewPager();
    }

    public final void initViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Positions do not map to status codes in order. Positions 0 to 2 send "0" to "2",
                // position 3 sends "5" and position 4 sends "3". A position outside 0 to 4 returns
                // null.
                switch (position) {
                    case 0:
                        fragment = OnlineConsultOrderListFragment.newInstanceByStatus("0");
                        break;

                    case 1:
                        fragment = OnlineConsultOrderListFragment.newInstanceByStatus("1");
                        break;

                    case 2:
                        fragment = OnlineConsultOrderListFragment.newInstanceByStatus("2");
                        break;

                    case 3:
                        fragment = OnlineConsultOrderListFragment.newInstanceByStatus("5");
                        break;

                    case 4:
                        fragment = OnlineConsultOrderListFragment.newInstanceByStatus("3");
                        break;
                }

                return fragment;
            }
        };

        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // Called after setViewPager, so the tab strip is already bound to the pager when the tab
        // is selected.
        tabLayout.setCurrentTab(currentTab);
    }
}
