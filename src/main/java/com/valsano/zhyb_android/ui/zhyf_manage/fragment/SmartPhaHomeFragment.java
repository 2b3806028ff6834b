/*
 * Runs the pharmacy home screen. initView binds the header and grid views. initData subscribes
 * statusObserver to AppEventBus.storeStatus, fills the management and order grids from
 * DictionaryOptions and then loads the store status. initListener wires the clicks afterwards, so
 * it relies on both adapters already existing. The loaded status is posted to the bus, and the
 * observer copies it to AppLocation.storeStatus and the header text. Each onResume reloads the
 * pending-shipment count into the badge of management entry "3004".
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.BannerManaActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DraftsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DrugStoreHouseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OpenPrescListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ProductPoolActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ShopDecoActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OtherSortAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortMineAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GetStoreStatusModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OtherSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RedPointDataModel;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import app.event.AppEventBus;
import config.AppLocation;
import observer.ValueObserver;

/**
 * 智慧药房 - 药房首页: store status, goods search, goods management, orders by status and the
 * storefront banners.
 */
public class SmartPhaHomeFragment extends BaseFragment {

    public LinearLayout storeStatusLayout;
    public TextView storeStatusText;
    public LinearLayout searchLayout;
    public CustomeRecyclerView manageRecyclerView;
    public CustomeRecyclerView orderRecyclerView;
    public LinearLayout bannerLayout;

    /**
     * Both adapters are null until initData creates them, which is why loadRedPoint checks
     * manageAdapter.
     */
    public OtherSortAdapter manageAdapter;
    public PhaSortMineAdapter orderAdapter;

    /**
     * Every status change, loaded here or switched on another page, is kept in AppLocation for
     * the pages that read it, and shown in the header.
     */
    public ValueObserver<String> statusObserver = new ValueObserver<String>(true) {
        @Override
        public void onValueChanged(@Nullable String status) {
            AppLocation.storeStatus = status;
            // Only "1" shows 上线; any other value, null included, shows 下线.
            storeStatusText.setText("1".equals(status) ? "上线" : "下线");
        }
    };

    public static SmartPhaHomeFragment newInstance() {
        return new SmartPhaHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_pha_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        storeStatusLayout = view.findViewById(R.id.home_ll_store_status);
        storeStatusText = view.findViewById(R.id.home_tv_store_status);
        searchLayout = view.findViewById(R.id.home_ll_search);
        manageRecyclerView = view.findViewById(R.id.home_rv_manage);
        orderRecyclerView = view.findViewById(R.id.home_rv_order);
        bannerLayout = view.findViewById(R.id.home_ll_banner);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before loadStoreStatus runs at the end of this method, so the value posted
        // from its reply reaches the observer.
        AppEventBus.storeStatus().observe(this, statusObserver);

        // Four columns; the order grid below uses the same layout.
        manageRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        manageAdapter = new OtherSortAdapter();
        manageRecyclerView.setAdapter(manageAdapter);
        // The click listener handles ids 3001 to 3005, and an entry with any other id opens
        // nothing.
        manageAdapter.setNewData(DictionaryOptions.getInstance().getProductManageMenu());

        orderRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        orderAdapter = new PhaSortMineAdapter();
        orderRecyclerView.setAdapter(orderAdapter);
        // The ids of these entries must be numeric strings, because the click handler turns them
        // into tab indexes.
        orderAdapter.setNewData(DictionaryOptions.getInstance().getOrderStatusTabsWithPrescription());

        loadStoreStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        // The fragment itself is the listener, and onClick dispatches on the view id.
        storeStatusLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        bannerLayout.setOnClickListener(this);

        manageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A switch on the String id, so an id with no case falls through and does nothing.
                switch (manageAdapter.getItem(position).getId()) {
                    case "3001":// 产品池
                        ProductPoolActivity.start(getContext());
                        break;
                    case "3002":// 草稿箱
                        DraftsActivity.start(getContext());
                        break;
                    case "3003":// 药品库
                        DrugStoreHouseActivity.start(getContext());
                        break;
                    case "3004":// 待发货订单, the third order tab
                        OrderListActivity.startWithTab(getContext(), 2);
                        break;
                    case "3005":// 店铺装修
                        ShopDecoActivity.start(getContext());
                        break;
                }
            }
        });

        // 4001 to 4006 open the order list on tabs 0 to 5; 4008 opens the orders waiting for a
        // prescription.
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = orderAdapter.getItem(position).getId();
                if ("4008".equals(id)) {
                    OpenPrescListActivity.start(getContext());
                } else {
                    // The tab index is the id minus 4001; for example, "4003" opens tab 2. An id
                    // that is not a number throws NumberFormatException here.
                    OrderListActivity.startWithTab(getContext(), Integer.parseInt(id) - 4001);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the badge catches up after the user returns from the order
        // or goods pages.
        loadRedPoint();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.home_ll_store_status:// 上下线 is switched on the shop page
                ShopDecoActivity.start(getContext());
                break;
            case R.id.home_ll_search:
                SearchActivity.start(getContext());
                break;
            case R.id.home_ll_banner:
                // Started with a plain Intent rather than a start helper, so it carries no extras.
                startActivity(new Intent(getContext(), BannerManaActivity.class));
                break;
        }
    }

    public final void loadStoreStatus() {
        GetStoreStatusModel.sendGetStoreStatusRequest(TAG, new ResultCallback<GetStoreStatusModel>() {
            @Override
            public void onSuccess(GetStoreStatusModel result) {
                // A reply without data posts nothing, so the header and AppLocation keep their
                // previous value.
                if (result.getData() != null) {
                    // Posting through the bus instead of setting the text here keeps
                    // statusObserver as the one place that updates the header and AppLocation.
                    // That includes changes posted from other pages.
                    AppEventBus.storeStatus().post(result.getData().getIsOline());
                }
            }

            @Override
            public void onResult(GetStoreStatusModel result, String msg) {
                // The other outcome of the request is only shown as a short toast, and the status
                // is left as it was.
                showShortToast(msg);
            }
        });
    }

    /**
     * The third count is the orders waiting for shipment, shown on 待发货订单.
     */
    public final void loadRedPoint() {
        RedPointDataModel.sendRedPointDataRequest(TAG, new ResultCallback<RedPointDataModel>() {
            @Override
            public void onSuccess(RedPointDataModel result) {
                // Returns without touching any badge when the reply has no data or the adapter has
                // not been created yet.
                if (result.getData() == null || manageAdapter == null) {
                    return;
                }
                String sendCount = result.getData().getTotalItems3();
                // The entry is found by id rather than position, so reordering the menu does not
                // move the badge.
                for (OtherSortModel item : manageAdapter.getData()) {
                    if ("3004".equals(item.getId())) {
                        // A null count sets the badge to 0. Otherwise the text is parsed, so "12"
                        // shows 12, and non-numeric text throws NumberFormatException.
                        item.setRedPointNum(sendCount == null ? 0 : Integer.parseInt(sendCount));
                    }
                }
                // Refreshes the whole grid, since the position of the changed entry is not
                // tracked.
                manageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResult(RedPointDataModel result, String msg) {
            }
        });
    }
}
