/*
 * Hosts a four-page pager (home, category, cart, mine) tied to a custom bottom tab bar, and sets a
 * status bar style for each page. initData reads the starting tab from the launching intent. It
 * then builds the pager adapter, then the tab items, and only after that selects the tab. Clicks
 * on the cart and mine tabs first go through a LoginGuard, and the switch is refused when
 * checkLogin returns false. onNewIntent reuses selectTab, so relaunching with a new "currentTab"
 * extra changes the page.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.viewPage.BaseViewPagerAdapter;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.frame.compiler.widget.costomBottomTab.BottomTabItem;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ShoppingCarFragment;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SmartPhaHomeFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SmartPhaMineFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SortFragment_user;

import java.util.ArrayList;
import java.util.List;

import app.auth.LoginGuard;

public class SmartPhaMainActivity_user extends BaseActivity {

    public CustomViewPager viewPager;
    public CustomBottomTabLayout bottomTabLayout;

    /**
     * Set only from the intent in initData. Later tab clicks and page changes do not write back to
     * it.
     */
    public int currentTab;

    // 登录守卫
    public LoginGuard loginHelper;

    // Tab 标题
    public String[] tabTitles = {"首页", "分类", "购物车", "我的"};

    // Tab 图标
    public int[] tabIcons = {
            2131165822,
            2131165833,
            2131165751,
            2131165825
    };

    // 选中状态图标
    public int[] tabSelectedIcons = {
            2131165823,
            2131165834,
            2131165752,
            2131165826
    };

    // Tab 颜色
    public int tabSelectedTextColor = 2131034198;
    public int tabNormalTextColor = 2131034188;

    /**
     * Rebuilt on each setupBottomTabs call. Entry i pairs tabTitles[i], tabIcons[i] and
     * tabSelectedIcons[i].
     */
    public List<BottomTabItem> tabItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131427455;
    }

    @Override
    public void initImmersionBar() {
        // 沉浸式状态栏配置
        mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.view_pager_2);
        bottomTabLayout = findViewById(R.id.bottom_tab_layout);
    }

    @Override
    public void initData() {
        super.initData();

        // Defaults to 0, the home page, when the launching intent carries no such extra.
        currentTab = getIntent().getIntExtra("currentTab", 0);

        setupViewPager();
        setupBottomTabs();
        selectTab(currentTab);
    }

    public final void setupViewPager() {
        // The page count of 4 matches the four cases in getItem. Each page's fragment comes from
        // its own newInstance factory.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), 4) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SmartPhaHomeFragment_user.newInstance();
                    case 1:
                        return SortFragment_user.newInstance();
                    case 2:
                        return ShoppingCarFragment.newInstance();
                    case 3:
                        return SmartPhaMineFragment_user.newInstance();
                    default:
                        return null;
                }
            }
        };

        // With four pages, a limit of 3 keeps every page within reach of the current one, so
        // switching tabs need not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    public final void setupBottomTabs() {
        // Clearing first stops a second call from appending a duplicate set of tabs.
        tabItems.clear();
        // The loop is bounded by tabIcons, so tabTitles and tabSelectedIcons must hold at least as
        // many entries.
        for (int i = 0; i < tabIcons.length; i++) {
            BottomTabItem tab = new BottomTabItem(
                    tabTitles[i],
                    tabSelectedTextColor,
                    tabNormalTextColor,
                    tabIcons[i],
                    tabSelectedIcons[i],
                    null,
                    null
            );
            tabItems.add(tab);
        }

        bottomTabLayout.setBottomTabData(tabItems);
        bottomTabLayout.setupWithViewPager(viewPager, new CustomBottomTabLayout.TabSelectListener() {
            @Override
            public boolean onTabClick(int position) {
                // 拦截购物车（2）和我的（3）的点击，检查登录状态
                if (position == 2 || position == 3) {

                    // 如果 loginHelper 为空，初始化它
                    if (loginHelper == null) {
                        // Created lazily on the first guarded click and reused on every later one.
                        loginHelper = new LoginGuard();
                    }

                    // Returning false leaves the pager and status bar where they were. For
                    // example, tapping cart while logged out on home keeps the user on home.
                    if (!loginHelper.checkLogin(SmartPhaMainActivity_user.this)) {
                        return false; // 未登录，不允许切换
                    }
                }
                // 用户手动切换 Tab
                viewPager.setCurrentItem(position, false);
                // 更新状态栏
                setStatusBarForTab(position);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                // 页面滑动切换时更新 Tab 选中状态
                bottomTabLayout.setCurrentTab(position);
                setStatusBarForTab(position);
            }
        });
    }

    // 选中指定 Tab
    public void selectTab(int position) {
        // The null checks let this run before initView has found the views. setStatusBarForTab
        // still runs either way.
        if (bottomTabLayout != null) {
            bottomTabLayout.setCurrentTab(position);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        setStatusBarForTab(position);
    }

    // 根据不同的 Tab 设置状态栏样式
    public final void setStatusBarForTab(int position) {
        // Pages 1 and 2 get dark status-bar text and pages 0 and 3 get light text, all over a
        // transparent bar. Any other position leaves the bar as it was.
        switch (position) {
            case 0: // 首页
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
            case 1: // 分类
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 2: // 购物车
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .transparentStatusBar()
                        .init();
                break;
            case 3: // 我的
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .transparentStatusBar()
                        .init();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 更新当前 Tab
        selectTab(intent.getIntExtra("currentTab", 0));
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
