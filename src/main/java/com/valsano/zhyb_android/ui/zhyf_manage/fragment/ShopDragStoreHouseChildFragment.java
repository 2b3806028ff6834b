/*
 * Shows one category tab of the pharmacy's own catalogue, selected by status "1" to "4", as a
 * paged list filtered by the host activity's search text and scan result. In browse mode (fromType
 * 0), the add button and each row open that category's add or update screen for a result.
 * resultListener then applies the returned "delete", "update" or "add" outcome to the list, to
 * itemCount and to the title. In pick mode (fromType 1), the add button is hidden and a tapped row
 * is returned as the activity result. Search events from AppEventBus trigger a refresh between
 * initData and onDestroyView.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopAdultProductActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopApparatusActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopPersProductActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.AddShopWestDragActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DrugStoreHouseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopAdultProductActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopApparatusActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopPersProductActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateShopWestDragActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PlatfromDragStoreHouseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.List;

import api.ResultCallback;
import app.event.AppEventBus;

//药房片区
public class ShopDragStoreHouseChildFragment extends BaseRecyclerViewFragment {

    public int fromType;//0普通浏览，1选择后返回
    /**
     * Category code from the arguments. It picks the add or update screen, is sent with the list
     * request and is appended to the request tag, so each tab's request is tagged separately.
     */
    public String status;

    public TextView titleText;
    public ShapeTextView addButton;
    /**
     * Total row count as a decimal string: set from the server on page 0 and lowered by one on
     * each delete. It must stay numeric, or the BigDecimal arithmetic in resultListener throws
     * NumberFormatException.
     */
    public String itemCount = "0";

    public DrugStoreHouseActivity activity;

    /**
     * Both values go into the arguments Bundle and are read back in initData; status defaults to
     * "" and from to 0.
     */
    public static ShopDragStoreHouseChildFragment newInstance(String status, int from) {
        ShopDragStoreHouseChildFragment fragment = new ShopDragStoreHouseChildFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();

        // addButton must already have been found by initView, or this line throws a
        // NullPointerException; clicks are routed to onViewClick.
        addButton.setOnClickListener(this);
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);

        titleText = mView.findViewById(R.id.tvItemTitle);
        addButton = mView.findViewById(R.id.soTVAddButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_refresh_recycler_for_base_dialog_frgmt;
    }

    @Override
    public void createAdapter() {
        adapter = new PlatfromDragStoreHouseAdapter();
    }

    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    /**
     * The row position is passed to the editor and comes back in the result, so resultListener can
     * remove or replace that exact row. A status outside "1" to "4" does nothing in browse mode.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);

        DragStoreHouseModel.DataBean itemData = ((PlatfromDragStoreHouseAdapter) adapter).getItem(position);
        if (0 == fromType) {
            switch (status) {
                case "1":
                    Intent intent = new Intent(getContext(), UpdateShopWestDragActivtiy.class);
                    intent.putExtra("position", position);
                    intent.putExtra("itemData", itemData);
                    startActivityForResult(intent, resultListener);
                    break;
                case "2":
                    Intent intent2 = new Intent(getContext(), UpdateShopApparatusActivtiy.class);
                    intent2.putExtra("position", position);
                    intent2.putExtra("itemData", itemData);
                    startActivityForResult(intent2, resultListener);
                    break;
                case "3":
                    Intent intent3 = new Intent(getContext(), UpdateShopAdultProductActivtiy.class);
                    intent3.putExtra("position", position);
                    intent3.putExtra("itemData", itemData);
                    startActivityForResult(intent3, resultListener);
                    break;
                case "4":
                    Intent intent4 = new Intent(getContext(), UpdateShopPersProductActivtiy.class);
                    intent4.putExtra("position", position);
                    intent4.putExtra("itemData", itemData);
                    startActivityForResult(intent4, resultListener);
                    break;
            }
        } else if (1 == fromType) {
            // Pick mode returns the list row as it is, with no detail request.
            Intent selectIntent = new Intent();
            selectIntent.putExtra("itemData", itemData);
            getActivity().setResult(Activity.RESULT_OK, selectIntent);
            ((BaseActivity) getActivity()).goFinish();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);

        // Status is never null here because initData reads it with a "" default, so an unknown
        // category just matches no case.
        if (v.getId() == R.id.soTVAddButton) {
            switch (status) {
                case "1":
                    startActivityForResult(new Intent(getContext(), AddShopWestDragActivtiy.class), resultListener);
                    break;
                case "2":
                    startActivityForResult(new Intent(getContext(), AddShopApparatusActivtiy.class), resultListener);
                    break;
                case "3":
                    startActivityForResult(new Intent(getContext(), AddShopAdultProductActivtiy.class), resultListener);
                    break;
                case "4":
                    startActivityForResult(new Intent(getContext(), AddShopPersProductActivtiy.class), resultListener);
                    break;
            }
        }
    }

    @Override
    public void loadData() {
        // Same paging as the platform list, but the request also carries status, so only this
        // tab's category is returned.
        DragStoreHouseModel.sendShopDragListRequest(TAG + status, activity == null ? "" : activity.getSearchText(), activity == null ? "" : activity.getScanResult(), status,
                String.valueOf(pageIndex), "20", new ResultCallback<DragStoreHouseModel>() {
                    @Override
                    public void onSuccess(DragStoreHouseModel data) {
                        stopRefreshOrLoading();
                        List<DragStoreHouseModel.DataBean> nearbyWareInfoEntities = data.getData();
                        if (adapter == null || nearbyWareInfoEntities == null)
                            return;
                        else {
                            if (0 == pageIndex) {
                                adapter.setNewData(nearbyWareInfoEntities);
                                // itemCount is reset only from page 0, so later pages keep the
                                // total set by the first one.
                                itemCount = data.getTotalItems();
                                if (titleText != null)
                                    titleText.setText("目录条数：" + itemCount + "条");
                                // Turns the empty view on only after the first page confirms there
                                // are no rows.
                                if (nearbyWareInfoEntities.size() <= 0)
                                    adapter.isUseEmpty(true);
                            } else {
                                adapter.addData(nearbyWareInfoEntities);
                                adapter.loadMoreComplete();
                            }
                            // Paging ends only on an empty page; fewer than 8 rows in total hides
                            // the end footer. For example, 3 rows followed by an empty page hide
                            // it, while 20 rows followed by an empty page show it.
                            if (nearbyWareInfoEntities.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(DragStoreHouseModel success, String msg) {
                        stopRefreshOrLoading();
                        // Marks the pending load-more as failed, so the footer can offer a retry
                        // instead of staying in the loading state.
                        onLoadMoreFail();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void initData() {
        // Both arguments are read before the first refresh, because loadData and the click
        // handlers depend on them.
        status = getArguments().getString("status", "");
        fromType = getArguments().getInt("from", 0);
        super.initData();
        AppEventBus.drugStoreSearchEvent().register(refreshListener);
        activity = ((DrugStoreHouseActivity) getActivity());

        // The add button is shown only for browsing; picking an item must not lead into creating
        // one.
        if (0 == fromType)
            addButton.setVisibility(View.VISIBLE);
        else if (1 == fromType)
            addButton.setVisibility(View.GONE);

        showLoading();
        onRefresh(refreshLayout);
    }

    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String msg) {
            // The payload is ignored; the reload reads the new search terms from the activity.
            showLoading();
            onRefresh(refreshLayout);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initOnAttach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so a destroyed view no longer receives search
        // refreshes.
        AppEventBus.drugStoreSearchEvent().unregister(refreshListener);
    }

    /**
     * Handles every add and update screen started from this tab, and changes the list in place
     * where it can, to avoid a reload.
     */
    public BaseFragment.ActivityResultListener resultListener = new BaseFragment.ActivityResultListener() {
        @Override
        public void onResult(int resultCode, @Nullable Intent intent) {
            // Cancelled or failed editor results leave the list untouched.
            if (resultCode == Activity.RESULT_OK) {
                // Every OK result must carry an "option_type" extra, because a missing one gives a
                // null string and the switch on it throws.
                switch (intent.getStringExtra("option_type")) {
                    case "delete":
                        // Example: deleting the row at position 3 while itemCount is "57" removes
                        // that row and sets the title to 56.
                        int removePosition = intent.getIntExtra("position", 0);
                        adapter.remove(removePosition);
                        itemCount = new BigDecimal(itemCount).subtract(new BigDecimal("1")).toPlainString();
                        titleText.setText("目录条数：" + itemCount + "条");
                        break;
                    case "update":
                        // The edited record replaces the row at its original position, with no
                        // request to the server.
                        int position = intent.getIntExtra("position", 0);
                        DragStoreHouseModel.DataBean pbItemData = intent.getParcelableExtra("itemData");
                        adapter.setData(position, pbItemData);
                        break;
                    case "add":
                        // A new item has no known row position, so the list is reloaded from the
                        // server, which also refreshes itemCount and the title.
                        showLoading();
                        onRefresh(refreshLayout);
                        break;
                }
            }
        }
    };
}
