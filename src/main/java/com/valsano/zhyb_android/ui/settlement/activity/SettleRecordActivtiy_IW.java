/*
 * Shows the wallet settlement records in two tabs, "settled" and "revoked". Each tab is a
 * SettleRecordFragment_IW created with "1" or "2". initView binds the tab strip and pager, and
 * then initData builds the pager.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.fragment.SettleRecordFragment_IW;

import java.util.Arrays;

/**
 * desc   : 居民钱包结算记录页面
 */
public class SettleRecordActivtiy_IW extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettleRecordActivtiy_IW.class);
        context.startActivity(intent);
    }

    /**
     * The order of these titles must match the positions in getItem: index 0 is "1" and index 1 is
     * "2".
     */
    public String[] tabTitles = new String[]{"已结算", "已撤销"};
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_record;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initData() {
        super.initData();
        setupPager();
    }

    public void setupPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // default comes before case 0, so any position outside 0 and 1 also gets the "1"
                // fragment.
                switch (position) {
                    default:
                    case 0:
                        fragment = SettleRecordFragment_IW.newInstance("1");
                        break;
                    case 1:
                        fragment = SettleRecordFragment_IW.newInstance("2");
                        break;
                }
                return fragment;
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        // Called only after the adapter has been set on the pager.
        tabLayout.setViewPager(viewPager);
    }
}
