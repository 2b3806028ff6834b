/*
 * Shows the user's orders in seven swipeable tabs, each an OrderListFragment_user built with a
 * fixed pair of status arguments, and opens on the tab index passed to start. After the pager is
 * set up, loadOrderNumbers fetches per-status counts and shows or hides badges on four of the
 * tabs. The first successful count load sets needsRefresh, after which every onResume fetches the
 * counts again. The title bar's right icon opens order search.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.OrderListFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineOrderNumByStatusModel;

import java.util.Arrays;

import api.ResultCallback;

public class OrderListActivity_user extends BaseActivity {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Positions match the switch in setupViewPager and the badge indexes in loadOrderNumbers (2
     * 待付款, 3 待发货, 4 待收货, 6 已取消), so reordering titles means changing both.
     */
    public String[] tabTitles = new String[]{"全部", "待开方", "待付款", "待发货", "待收货", "已完成", "已取消"};

    /**
     * Tab index from the intent, 0 if absent; PaySuccessActivity passes 2 to open the 待付款 tab.
     */
    public int currentTab;
    //首次加载订单数量后为true，之后每次onResume时刷新
    public boolean needsRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list_user;
    }

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, OrderListActivity_user.class);
        intent.putExtra("currentTab", tab);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Read before super.initData because setupViewPager, called below, selects this tab.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();

        // 标题栏右侧图标，点击进入订单搜索
        setRightIcon(getResources().getDrawable(R.drawable.seek));
        // setupViewPager uses tabLayout and viewPager, so initView must have run before initData.
        setupViewPager();
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void onResume() {
        // needsRefresh is still false on the first resume, so the launch load started in
        // setupViewPager is not repeated.
        super.onResume();
        // 首次加载完成后，返回页面时刷新订单数量
        if (needsRefresh) {
            loadOrderNumbers();
        }
    }

    @Override
    public void rightTitleViewClick() {
        SearchOrderActivity_user.start(this);
    }

    public final void setupViewPager() {
        // 创建Fragment适配器
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // 根据位置返回对应的Fragment
                switch (position) {
                    // Each fragment gets two string arguments; tabs 1 and 2 share the first and
                    // differ only in the second, e.g. 待开方 is ("1","1") and 待付款 is ("1","0").
                    case 0: // 全部
                        return OrderListFragment_user.newInstance("0", "0");
                    case 1: // 待开方
                        return OrderListFragment_user.newInstance("1", "1");
                    case 2: // 待付款
                        return OrderListFragment_user.newInstance("1", "0");
                    case 3: // 待发货
                        return OrderListFragment_user.newInstance("2", "0");
                    case 4: // 待收货
                        return OrderListFragment_user.newInstance("3", "0");
                    case 5: // 已完成
                        return OrderListFragment_user.newInstance("4", "0");
                    case 6: // 已取消
                        return OrderListFragment_user.newInstance("5", "0");
                    default:
                        // Positions past 6 have no fragment.
                        return null;
                }
            }
        };

        // Titles come from tabTitles, so their order must match the cases above.
        adapter.setTitles(Arrays.asList(tabTitles));

        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // The tab is selected only after the pager is attached to the tab layout.
        tabLayout.setCurrentTab(currentTab);

        // 加载各状态订单数量
        loadOrderNumbers();
    }

    public void loadOrderNumbers() {
        OnlineOrderNumByStatusModel.sendUserOnlineOrderNumByStatusRequest(TAG, new ResultCallback<OnlineOrderNumByStatusModel>() {
            @Override
            public void onSuccess(OnlineOrderNumByStatusModel result) {
                // Null data skips all badges but still sets needsRefresh below.
                if (result.getData() != null) {
                    OnlineOrderNumByStatusModel.DataBean data = result.getData();
                    // 待付款数量
                    if (data.getAwaitingPaymentNum() > 0) {
                        // A positive count shows as a badge on that tab with the same -5/5 offset;
                        // zero or less hides it, which also clears a badge left from an earlier
                        // load when counts are fetched again on resume. Tabs 0, 1 and 5 never get
                        // a badge here.
                        tabLayout.showMsg(2, data.getAwaitingPaymentNum());
                        tabLayout.setMsgMargin(2, -5f, 5f);  // 调整数字的偏移
                    } else {
                        tabLayout.hideMsg(2);
                    }

                    // 待发货数量
                    if (data.getPendingShipmentNum() > 0) {
                        tabLayout.showMsg(3, data.getPendingShipmentNum());
                        tabLayout.setMsgMargin(3, -5f, 5f);  // 调整数字的偏移
                    } else {
                        tabLayout.hideMsg(3);
                    }

                    // 待收货数量
                    if (data.getShippedNum() > 0) {
                        tabLayout.showMsg(4, data.getShippedNum());
                        tabLayout.setMsgMargin(4, -5f, 5f);  // 调整数字的偏移
                    } else {
                        tabLayout.hideMsg(4);
                    }

                    //已取消数量
                    if (data.getCancelNum() > 0) {
                        tabLayout.showMsg(6, data.getCancelNum());
                        tabLayout.setMsgMargin(6, -5f, 5f);  // 调整数字的偏移
                    } else {
                        tabLayout.hideMsg(6);
                    }
                }
                // 标记需要在下次onResume时刷新数据
                needsRefresh = true;
            }

            @Override
            public void onResult(OnlineOrderNumByStatusModel result, String errMsg) {
                // On failure only a toast shows; badges keep their last values and needsRefresh is
                // not set, so a failed first load is not retried on resume.
                showShortToast(errMsg);
            }
        });
    }
}
