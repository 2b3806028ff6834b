/*
 * Shows two prescription lists in a swipeable pager with a sliding tab strip: outpatient
 * prescriptions first, internet-pharmacy prescriptions second. Views are looked up in initView and
 * the close area is wired in initEvent. setupTabs, run from initData, builds the adapter, so the
 * pager and tab strip must already be found when data is initialized.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.fragment.NetPrescrListFragment;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatPrescrListFragment;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.ArrayList;

public class PrescrActivity extends BaseActivity {

    public LinearLayout titleLayout;
    public FrameLayout closeLayout;

    public SlidingTabLayout tabLayout;
    /**
     * Tab titles, whose order must match the positions handled by getItem.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();

    public CustomViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescribe_center;
    }

    @Override
    public void initView() {
        super.initView();
        titleLayout = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.rl_title);
        closeLayout = findViewById(R.id.fl_close);

        tabLayout = findViewById(R.id.tl_layout);
        viewPager = findViewById(R.id.vp_Home);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The activity is the click listener, and customClick closes the page for the close area.
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Uses dark status-bar icons and offsets titleLayout below the status bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleLayout);
        mImmersionBar.init();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.fl_close)
            goFinish();
    }

    @Override
    public void initData() {
        super.initData();
        setupTabs();
    }

    public final void setupTabs() {
        BaseViewPagerAndTabsAdapter_new tabsAdapter =
                new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        switch (position) {
                            // default shares case 0, so any position other than 1 yields the
                            // outpatient list fragment.
                            default:
                            case 0:
                                return OutpatPrescrListFragment.newInstance();
                            case 1:
                                return NetPrescrListFragment.newInstance();
                        }
                    }
                };

        // The list is cleared first so that a repeated call does not add duplicate titles.
        tabTitles.clear();
        tabTitles.add("智慧医保处方");
        tabTitles.add("互联网药店处方");
        tabsAdapter.setTitles(tabTitles);
        viewPager.setAdapter(tabsAdapter);
        // The tab strip is bound after the adapter is set, so it can read the pages and titles
        // from the pager.
        tabLayout.setViewPager(viewPager);
    }
}
