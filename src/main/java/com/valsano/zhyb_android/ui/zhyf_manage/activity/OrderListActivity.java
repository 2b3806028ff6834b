/*
 * Hosts six order-list fragments in a ViewPager under sliding tabs, opens on the tab index passed
 * in the intent, and shows count badges on some tabs. initData reads that index, puts a search
 * icon in the title bar (its click opens SearchOrderActivity) and calls setupViewPager.
 * setupViewPager builds the pages, selects the starting tab and requests the order counts. After
 * the first successful count request, each onResume requests the counts again so the badges stay
 * current.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.OrderListFragment;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineOrderNumByStatusModel;

import java.util.Arrays;

import api.ResultCallback;

/**
 * 订单列表页
 */

public class OrderListActivity extends BaseActivity {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Index into tabTitles. It comes from the "currentTab" intent extra and defaults to 0.
     */
    public int currentTab = 0;
    /**
     * The order of these titles fixes the tab positions used by getItem and by the badge indexes
     * in loadOrderCounts.
     */
    public String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};

    /**
     * 静态启动方法
     */
    public static void startWithTab(Context context, int tabIndex) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("currentTab", tabIndex);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {
        // Read before setupViewPager runs, because setupViewPager selects this tab.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();
        Drawable rightSearchIcon = getResources().getDrawable(R.drawable.icon_search);
        setRightIcon(rightSearchIcon);
        setupViewPager();
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    /**
     * 刷新标志
     */
    public boolean needRefresh = false;

    @Override
    public void onResume() {
        super.onResume();
        // 已加载过数量时，回到页面重新获取各状态订单数量
        if (needRefresh) {
            loadOrderCounts();
        }
    }

    public final void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position n creates a fragment whose first argument is the digit n and whose
                // second argument is "0". Any other position returns null.
                switch (position) {
                    case 0:
                        return OrderListFragment.newInstance("0", "0");
                    case 1:
                        return OrderListFragment.newInstance("1", "0");
                    case 2:
                        return OrderListFragment.newInstance("2", "0");
                    case 3:
                        return OrderListFragment.newInstance("3", "0");
                    case 4:
                        return OrderListFragment.newInstance("4", "0");
                    case 5:
                        return OrderListFragment.newInstance("5", "0");
                }
                return null;
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentTab);

        loadOrderCounts();
    }

    public void loadOrderCounts() {
        OnlineOrderNumByStatusModel.sendOnlineOrderNumByStatusRequest(TAG, new ResultCallback<OnlineOrderNumByStatusModel>() {
            @Override
            public void onSuccess(OnlineOrderNumByStatusModel model) {
                OnlineOrderNumByStatusModel.DataBean orderCountModel = model.getData();
                if (null != orderCountModel) {
                    // A count above zero shows the number as a badge offset by -5 and 5, and zero
                    // or less hides the badge. Only tabs 1, 2, 3 and 5 are updated, so tabs 0 and
                    // 4 never get a badge here.
                    if (orderCountModel.getAwaitingPaymentNum() > 0) {
                        tabLayout.showMsg(1, orderCountModel.getAwaitingPaymentNum());//在第1个tab上显示红点
                        tabLayout.setMsgMargin(1, -5,5);//调整红点位置
                    } else {
                        tabLayout.hideMsg(1);
                    }
                    if (orderCountModel.getPendingShipmentNum() > 0) {
                        tabLayout.showMsg(2, orderCountModel.getPendingShipmentNum());//在第2个tab上显示红点
                        tabLayout.setMsgMargin(2, -5,5);//调整红点位置
                    } else {
                        tabLayout.hideMsg(2);
                    }
                    if (orderCountModel.getShippedNum() > 0) {
                        tabLayout.showMsg(3, orderCountModel.getShippedNum());//在第3个tab上显示红点
                        tabLayout.setMsgMargin(3, -5,5);//调整红点位置
                    } else {
                        tabLayout.hideMsg(3);
                    }
                    if (orderCountModel.getCancelNum() > 0) {
                        tabLayout.showMsg(5, orderCountModel.getCancelNum());//在第5个tab上显示红点
                        tabLayout.setMsgMargin(5, -5,5);//调整红点位置
                    } else {
                        tabLayout.hideMsg(5);
                    }
                }
                // Set after any successful reply, even one without data, so later resumes fetch
                // the counts again.
                needRefresh = true;
            }

            @Override
            public void onResult(OnlineOrderNumByStatusModel model, String msg) {
                // A failed request only shows a toast. needRefresh is left as it was, so if the
                // first request fails, later resumes do not request the counts.
                showShortToast(msg);
            }
        });
    }

    @Override
    public void rightTitleViewClick() {
        SearchOrderActivity.start(this);
    }
}
