/*
 * Paged list of PhaPreCataListModel entries that reuses the WestCataManaFragment screen but
 * fetches its own list and binds PhaPreCataAdapter. loadData requests the current pageIndex in
 * pages of 10, filtered by the host activity's search text, and tags the call with TAG plus
 * listType. Results replace or extend the adapter depending on whether pageIndex is 0. Tapping a
 * row opens UpdatePhaPreCataActivity for that entry with the list type.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdatePhaPreCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.PhaPreCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.PhaPreCataListModel;

import java.util.List;

import api.ResultCallback;

public class PhaPreCataManaFragment extends WestCataManaFragment {

    public static PhaPreCataManaFragment newInstance9(String requestTag, String listType) {
        PhaPreCataManaFragment fragment = new PhaPreCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", requestTag);
        bundle.putString("listTypeName", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onItemClicked(BaseQuickAdapter baseAdapter, View view, int position) {
        PhaPreCataListModel.DataBean dataBean = ((PhaPreCataAdapter) baseAdapter).getItem(position);
        UpdatePhaPreCataActivity.start(getContext(), listType, dataBean);
    }

    @Override
    public void loadData() {
        // An empty search string is sent while no host activity is attached.
        PhaPreCataListModel.sendPhaPreCataListRequest(TAG + listType, String.valueOf(pageIndex), "10",
                activity == null ? "" : activity.getSearchText(),
                new ResultCallback<PhaPreCataListModel>() {
                    // Treated as a failed load: loading stops, the load-more footer shows failure,
                    // and the first page resets the count to zero before the message is toasted.
                    @Override
                    public void onResult(PhaPreCataListModel o, String msg) {
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0 && countView != null) {
                            countView.setText("0条");
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(PhaPreCataListModel o) {
                        stopRefreshOrLoading();
                        if (pageIndex == 0 && countView != null) {
                            countView.setText(o.getTotalItems() + "条");
                        }
                        final List<PhaPreCataListModel.DataBean> itemData = o.getData();
                        if (adapter != null && itemData != null) {
                            // Page 0 replaces the rows and turns the empty view on if none came
                            // back; later pages append and close the current load-more cycle.
                            if (pageIndex == 0) {
                                adapter.setNewData(itemData);
                                if (itemData.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(itemData);
                                adapter.loadMoreComplete();
                            }
                            // Paging ends only when a page returns no rows. For example, an empty
                            // first page leaves 0 rows, which is under 8, so loadMoreEnd(true)
                            // hides the footer, while 30 loaded rows show the end footer instead.
                            if (itemData.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void createAdapter() {
        adapter = new PhaPreCataAdapter();
    }
}
