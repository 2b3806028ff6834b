/*
 * Hosts four fragment pages in a swipeable pager with a bottom tab bar, but only when a user id is
 * stored; with no id it opens login and finishes instead. The title, icon and selected-icon arrays
 * are parallel, indexed by tab position, and the pager adapter's four positions follow the same
 * order. A tab click moves the pager, and a page change moves the tab bar, so both stay in step,
 * and both paths restyle the status bar for that position. The starting tab comes from the
 * "currentTab" intent extra, both on creation and when a new intent arrives.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAdapter;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.costomBottomTab.BottomTabItem;
import com.frame.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaHomeFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SmartPhaMineFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.SortFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.TransactionDetailsFragment;

import java.util.ArrayList;
import java.util.List;

import app.auth.UserInfoStore;

/**
 * 智慧药房主页面
 */

public class SmartPhaMainActivity extends BaseActivity {

    public CustomViewPager viewPager;
    public CustomBottomTabLayout bottomTabLayout;

    /**
     * Index i of this array, tabIconRes and tabIconSelectedRes together describe tab i.
     * initBottomTab loops to tabIconRes.length, so the other two arrays need at least that many
     * entries.
     */
    public String[] tabTitles = {"首页", "分类", "明细", "我的"};

    public int[] tabIconRes = {R.mipmap.sy_icon, R.mipmap.classify, R.mipmap.bodytypenews, R.mipmap.my_icon};

    public int[] tabIconSelectedRes = {R.mipmap.sy_icon_, R.mipmap.classify_, R.mipmap.bodytypenews_, R.mipmap.my_icon_};

    /**
     * These two fields hold color resource ids, not color values, and every tab shares them.
     */
    public int tabTextColor = R.color.gray_99;

    public int tabTextColorSelected = R.color.blue_00;

    public List<BottomTabItem> tabs = new ArrayList<>();

    /**
     * Starting tab index, read from the intent extra, with 0 as the default.
     */
    public int currentTab;

    /**
     * Passes the tab index in the "currentTab" extra, so start(context, 3) opens on the fourth
     * page. initData and onNewIntent read the same key.
     */
    public static void start(Context context, int currentTab) {
        Intent starter = new Intent(context, SmartPhaMainActivity.class);
        starter.putExtra("currentTab", currentTab);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initData() {
        super.initData();

        // With no stored user id, the pager and tabs are never built; the user is sent to login
        // and this screen closes.
        boolean idKong = StringUtils.isEmpty(UserInfoStore.getUserId());
        if (idKong) {
            LoginActivity.start(this);
            goFinish();
        } else {
            currentTab = getIntent().getIntExtra("currentTab", 0);

            // The pager gets its adapter first, because the tab bar is then bound to that pager
            // and selectTab moves it.
            initViewPager();

            initBottomTab();

            selectTab(currentTab);
        }

    }

    @Override
    public void initView() {
        super.initView();

        viewPager = findViewById(R.id.viewPager);

        bottomTabLayout = findViewById(R.id.bottomTabLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the selected tab changes when an existing instance receives a new intent. A missing
        // extra selects tab 0.
        selectTab(intent.getIntExtra("currentTab", 0));
    }

    public final void initBottomTab() {
        // Clearing first keeps a repeated call from adding a second set of tab items.
        tabs.clear();
        for (int i = 0; i < tabIconRes.length; i++) {
            BottomTabItem item = new BottomTabItem(
                    tabTitles[i],
                    tabTextColor,
                    tabTextColorSelected,
                    tabIconRes[i],
                    tabIconSelectedRes[i],
                    null,
                    null
            );
            tabs.add(item);
        }
        bottomTabLayout.setBottomTabData(tabs);

        // 绑定 ViewPager
        bottomTabLayout.setupWithViewPager(viewPager, new CustomBottomTabLayout.TabSelectListener() {

            @Override
            public boolean onTabClick(int position) {
                // The page switch on click is made without animation.
                viewPager.setCurrentItem(position, false);
                setStatusBarStyle(position);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                // Covers swipes: the tab bar follows the pager, and the status bar is restyled
                // just as on a click.
                bottomTabLayout.setCurrentTab(position);
                setStatusBarStyle(position);
            }
        });
    }

    public final void initViewPager() {
        BaseViewPagerAdapter adapter =
                new BaseViewPagerAdapter(getSupportFragmentManager(), 4) {
                    @Override
                    public Fragment getItem(int position) {
                        switch (position) {
                            case 0:
                                return SmartPhaHomeFragment.newInstance();

                            case 1:
                                return SortFragment.newInstance();

                            case 2:
                                return TransactionDetailsFragment.newInstance();

                            case 3:
                                return SmartPhaMineFragment.newInstance();

                            default:
                                return null;
                        }
                    }
                };

        // Offscreen limit of 3 beside the current page, out of four pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    /**
     * 切换 Tab
     */
    public void selectTab(int pos) {
        // The null checks let selectTab run before initView has found the widgets.
        if (bottomTabLayout != null) {
            bottomTabLayout.setCurrentTab(pos);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }

    /**
     * 根据当前 Tab 设置状态栏样式
     */
    public final void setStatusBarStyle(int position) {
        // Positions 0 and 3 get light status-bar text. Positions 1 and 2 get dark text with a 0.2
        // alpha argument. All four use a transparent bar, and any other position leaves the bar
        // unchanged.
        switch (position) {

            case 0:
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;

            case 1:
            case 2:
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .transparentStatusBar()
                        .init();
                break;

            case 3:
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
