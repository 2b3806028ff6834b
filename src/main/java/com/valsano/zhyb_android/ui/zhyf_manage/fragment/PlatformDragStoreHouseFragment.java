/*
 * Shows a paged, searchable list of platform catalogue drugs inside the host
 * DrugStoreHouseActivity, and on tap fetches the item's full record before acting on it. initData
 * reads the "from" argument, registers refreshListener on the drug-store search event and starts
 * the first refresh. Each later search event refreshes again, and onDestroyView unregisters the
 * listener. loadData asks for pages of 20 by pageIndex, filtered by the activity's search text and
 * scan result, replacing the list on page 0 and appending after that. fromType decides whether a
 * fetched item is opened for viewing or handed back as the activity result.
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
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.DrugStoreHouseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LookPlatformWestDragActivtiy;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PlatfromDragStoreHouseAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DragStoreHouseModel;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;
import app.event.AppEventBus;

//平台中成药片区
public class PlatformDragStoreHouseFragment extends BaseRecyclerViewFragment {

    /**
     * Read from the "from" argument in initData; a value other than 0 or 1 makes a successful
     * detail fetch do nothing.
     */
    public int fromType;//0普通浏览，1选择后返回

    public TextView titleText;
    public ShapeTextView addButton;
    /**
     * Cast from getActivity() in initData, so the host must be a DrugStoreHouseActivity; while it
     * is null, loadData sends empty search and scan strings.
     */
    public DrugStoreHouseActivity activity;

    /**
     * The mode travels in the arguments Bundle, so it is kept when the system recreates the
     * fragment; initData reads it back with a default of 0.
     */
    public static PlatformDragStoreHouseFragment newInstance(int from) {
        PlatformDragStoreHouseFragment fragment = new PlatformDragStoreHouseFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View mView) {
        super.initView(mView);

        titleText = mView.findViewById(R.id.tvItemTitle);
        addButton = mView.findViewById(R.id.soTVAddButton);

        // The platform list has no add action, so the shared layout's add button is hidden.
        addButton.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_refresh_recycler_for_base_dialog_frgmt;
    }

    @Override
    public void createAdapter() {
        adapter = new PlatfromDragStoreHouseAdapter();
    }

    /**
     * Keeps the empty view off until data arrives; loadData switches it on only when page 0 comes
     * back with no rows.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    /**
     * Only the row's item code is used; the record passed on is the one returned by the detail
     * request, not the list row.
     */
    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        DragStoreHouseModel.DataBean itemData = ((PlatfromDragStoreHouseAdapter) adapter).getItem(position);
        showLoading();
        DragStoreHouseDetailModel.sendPlatformDragDetailRequest(TAG, itemData.getItemCode(), new ResultCallback<DragStoreHouseDetailModel>() {
            @Override
            public void onSuccess(DragStoreHouseDetailModel data) {
                hideWaitDialog();

                DragStoreHouseModel.DataBean itemData = data.getData();
                if (itemData != null) {
                    // 0 opens a read-only view of the item; 1 returns it to whoever started this
                    // screen.
                    if (0 == fromType) {
                        LookPlatformWestDragActivtiy.start(getContext(), itemData);
                    } else if (1 == fromType) {
                        Intent intent = new Intent();
                        intent.putExtra("itemData", itemData);
                        // The result must be set before the activity finishes, or the caller gets
                        // no data.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        ((BaseActivity) getActivity()).goFinish();
                    }

                } else {
                    // A successful response without a record leaves the user on the list with a
                    // prompt to reopen the page.
                    showToast("服务器返回数据有误，请重新进入页面");
                }
            }

            // Failure path: closes the wait dialog and shows the server's message.
            @Override
            public void onResult(DragStoreHouseDetailModel success, String msg) {
                hideWaitDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void loadData() {
        // The search terms are reread from the activity on every load, so a new search needs only
        // a reload.
        DragStoreHouseModel.sendPlatformDragListRequest(TAG, activity == null ? "" : activity.getSearchText(), activity == null ? "" : activity.getScanResult(),
                String.valueOf(pageIndex), "20", new ResultCallback<DragStoreHouseModel>() {
                    @Override
                    public void onSuccess(DragStoreHouseModel data) {
                        stopRefreshOrLoading();
                        List<DragStoreHouseModel.DataBean> nearbyWareInfoEntities = data.getData();
                        if (adapter == null || nearbyWareInfoEntities == null)
                            return;
                        else {
                            // Page 0 replaces the list and sets the title from the server's total
                            // count rather than from the rows received.
                            if (0 == pageIndex) {
                                adapter.setNewData(nearbyWareInfoEntities);
                                if (titleText != null)
                                    titleText.setText("西药中成药：" + data.getTotalItems() + "条");
                                if (nearbyWareInfoEntities.size() <= 0)
                                    adapter.isUseEmpty(true);
                            } else {
                                adapter.addData(nearbyWareInfoEntities);
                                adapter.loadMoreComplete();
                            }
                            // Paging stops only when a page comes back empty. With fewer than 8
                            // rows in all, loadMoreEnd(true) hides the end footer; for example, 5
                            // rows and then an empty page hides it, while 25 rows show it.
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
                        // Marks the pending load-more as failed, so the footer does not stay in
                        // the loading state.
                        onLoadMoreFail();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void initData() {
        // The mode is read before the first refresh, so the first loaded page and any tap already
        // use it.
        fromType = getArguments().getInt("from", 0);
        super.initData();
        AppEventBus.drugStoreSearchEvent().register(refreshListener);
        activity = ((DrugStoreHouseActivity) getActivity());
        showLoading();
        onRefresh(refreshLayout);
    }

    /**
     * The event payload is ignored; loadData takes the current search text and scan result from
     * the activity.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String msg) {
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
        // Matches the register call in initData, so search events stop reaching this fragment once
        // its views are gone.
        AppEventBus.drugStoreSearchEvent().unregister(refreshListener);
    }
}
