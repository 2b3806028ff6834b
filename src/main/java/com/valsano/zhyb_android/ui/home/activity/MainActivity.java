/*
 * Builds the three-page home. initData registers the broadcast receiver and decides prescrTab,
 * then builds the pager and the bottom tabs, which both read prescrTab, and opens the page named
 * by the intent's currentTab extra. A later intent reaching the running activity switches the page
 * through onNewIntent. The receiver stays registered until onDestroy; it answers the broadcast by
 * going to the login screen or by opening a report or a health record. Back shows a tip each time,
 * and a second press within 2000 ms exits the whole app.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAdapter;
import com.frame.compiler.widget.CustomViewPager;
import com.frame.compiler.widget.costomBottomTab.BottomTabItem;
import com.frame.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.fragment.HomeFragment;
import com.valsano.zhyb_android.ui.home.fragment.MineFragment;
import com.valsano.zhyb_android.ui.home.fragment.NewsFragment;
import com.valsano.zhyb_android.ui.home.fragment.PharmacistPrescrFragment;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import app.auth.ActivityStack;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

/**
 * Main screen of an institution or staff account: 首页, 资讯 (处方 for a pharmacy's staff) and 我的.
 * It also handles the "start.mainactivity_0" broadcast: types 0–3 come from the session codes of
 * the server replies and end the session, 6 and 7 come from the patient card of a video call.
 */
public class MainActivity extends BaseActivity {

    /**
     * The action typeReceiver listens to; senders put a "type" string extra on it.
     */
    public static final String ACTION = "start.mainactivity_0";

    public CustomViewPager viewPager;
    public CustomBottomTabLayout bottomTabLayout;

    public List<BottomTabItem> tabs = new ArrayList<>();

    /**
     * A pharmacy's pharmacists and staff get their online prescriptions in the middle tab; the
     * institution admin and clinics get the news.
     */
    public boolean prescrTab;

    /**
     * Starts this screen on page currentTab; if the running instance receives the intent instead,
     * onNewIntent switches to that page.
     */
    public static void startWithTab(Context context, int currentTab) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.putExtra("currentTab", currentTab);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_main;
    }

    @Override
    public boolean hasNeedTitle() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = findViewById(R.id.viewPager);
        bottomTabLayout = findViewById(R.id.bottomTabLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy.
        BroadCastReceiveUtils.registerReceiver(this, ACTION, typeReceiver);

        prescrTab = !"1".equals(MechanismInfoUtils.getFixmedinsType()) && !UserInfoStore.isAdmin();
        initViewPager();
        initBottomTab();
        // A missing extra opens page 0.
        setCurrentTab(getIntent().getIntExtra("currentTab", 0));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurrentTab(intent.getIntExtra("currentTab", 0));
    }

    public final void initViewPager() {
        // Three pages, whose positions match the tab order built in initBottomTab.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), 3) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        // Uses the same prescrTab test as the tab label, so the page and its title
                        // always agree.
                        return prescrTab ? PharmacistPrescrFragment.newInstance() : new NewsFragment();
                    case 2:
                        return MineFragment.newInstance();
                    default:
                        return HomeFragment.newInstance();
                }
            }
        };
        // Every page stays alive, so switching tabs doesn't reload them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }

    public final void initBottomTab() {
        // Cleared first so that a second call does not add the tabs twice.
        tabs.clear();
        tabs.add(new BottomTabItem("首页", R.color.home_tab_text, R.color.home_tab_text_selected, R.drawable.home_tab_home, R.drawable.home_tab_home_selected, null, null));
        if (prescrTab) {
            tabs.add(new BottomTabItem("处方", R.color.home_tab_text, R.color.home_tab_text_selected, R.drawable.home_tab_news, R.drawable.home_tab_news_selected, null, null));
        } else {
            tabs.add(new BottomTabItem("资讯", R.color.home_tab_text, R.color.home_tab_text_selected, R.drawable.home_tab_news, R.drawable.home_tab_news_selected, null, null));
        }
        tabs.add(new BottomTabItem("我的", R.color.home_tab_text, R.color.home_tab_text_selected, R.drawable.home_tab_mine, R.drawable.home_tab_mine_selected, null, null));
        bottomTabLayout.setBottomTabData(tabs);
        bottomTabLayout.setupWithViewPager(viewPager, new CustomBottomTabLayout.TabSelectListener() {
            @Override
            public boolean onTabClick(int position) {
                // A tab tap switches pages without the slide animation.
                viewPager.setCurrentItem(position, false);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the page changes by other means.
                bottomTabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Shows page pos (0 首页, 1 资讯/处方, 2 我的) and highlights its tab.
     */
    public void setCurrentTab(int pos) {
        // Both views are checked because a call can come before initView has found them.
        if (bottomTabLayout != null) {
            bottomTabLayout.setCurrentTab(pos);
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(pos, false);
        }
    }

    public BroadCastReceiveUtils typeReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            // A broadcast with no type, or with a type not listed below, is ignored.
            if (type == null) {
                return;
            }
            switch (type) {
                case "0":
                case "1":
                case "2":
                case "3":
                    // The session is no longer valid: the login screen clears the stored account.
                    LoginActivity.start(MainActivity.this);
                    goFinish();
                    break;
                case "6":
                    // The orderNo or user_certno extra is passed on as it is, and is null when the
                    // sender left it out.
                    LookInspectionReportActivity.launch(MainActivity.this, intent.getStringExtra("orderNo"));
                    break;
                case "7":
                    MyHealthRecordActivity_doctor.start(MainActivity.this, intent.getStringExtra("user_certno"));
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The tip shows on every press. A press within 2000 ms of the previous allowed one exits
        // the app; otherwise the screen stays, since the default back handling is never called.
        showShortToast(getString(R.string.home_exit_tip));
        if (!ClickUtils.isClickAllowed(2000)) {
            ActivityStack.getInstance().exitApp();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData.
        BroadCastReceiveUtils.unregisterReceiver(this, typeReceiver);
        super.onDestroy();
    }
}
