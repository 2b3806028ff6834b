/*
 * Shows one catalogue type in the insured person's catalogue management screen. It reuses
 * everything from InsuredWestCataManaFragment: layout, title, count label, search observer,
 * argument reading, empty-view handling and request cancelling. Only the adapter and the request
 * it sends are changed. Its loadData mirrors the parent's: page 0 sets the count label and
 * replaces the rows, later pages append, and an empty page ends load-more.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredPhaPreCataAdapter;

import java.util.List;

import api.ResultCallback;

/**
 * 功效：[参保人-目录管理]子页面
 */
public class InsuredPhaPreCataManaFragment extends InsuredWestCataManaFragment {

    @Override
    public void createAdapter() {
        // Rows come from PhaPreCataListModel, so this adapter replaces the parent's
        // InsuredWestCataAdapter.
        adapter = new InsuredPhaPreCataAdapter();
    }

    /**
     * Uses the same "listType" and "listTypeName" keys the parent's initData reads; create this
     * class through this method, because newWestCataInstance builds the parent type.
     */
    public static InsuredPhaPreCataManaFragment newPhaPreCataInstance(String type, String listTypeName) {
        InsuredPhaPreCataManaFragment fragment = new InsuredPhaPreCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", type);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the parent's request entirely and does not call super. The tag stays TAG +
     * listType, the same tag the inherited cancelRequests cancels.
     */
    @Override
    public void loadData() {
        // 请求目录数据
        PhaPreCataListModel.sendPhaPreCataListRequest(
                TAG + listType,
                String.valueOf(pageIndex),
                "10",
                cataActivity == null ? "" : cataActivity.getSearchText(),
                new ResultCallback<PhaPreCataListModel>() {
                    @Override
                    public void onResult(PhaPreCataListModel listModel, String error) {
                        stopRefreshOrLoading();
                        //下拉刷新失败，将其还原
                        onLoadMoreFail();
                        // A failed first page resets the count label to "0条" so a count from an
                        // earlier search is not left on screen.
                        if (pageIndex == 0 && countView != null) {
                            countView.setText("0条");
                        }
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(PhaPreCataListModel listModel) {
                        stopRefreshOrLoading();
                        if (pageIndex == 0 && countView != null)
                            countView.setText(listModel.getTotalItems() + "条");
                        List<PhaPreCataListModel.DataBean> data = listModel.getData();
                        // 更新界面
                        if (adapter != null && data != null) {
                            if (pageIndex == 0) {
                                //适配器设置数据
                                adapter.setNewData(data);
                                // The parent's enableEmptyView keeps the empty view off before
                                // loading, so it is turned on only once page 0 comes back with no
                                // rows.
                                if (data.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            if (data.isEmpty()) {// 最后一页，显示最后一页尾部
                                // Same end rule as the parent: for example 6 rows in total
                                // followed by an empty page call loadMoreEnd(true), which hides
                                // the end footer.
                                if (adapter.getData().size() < 8)
                                    adapter.loadMoreEnd(true);
                                else
                                    adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }
}
