/*
 * Reuses the inherited catalogue screen for medical service items by supplying its own adapter and
 * its own loadData. loadData sends a 10-row paged request filtered by the host's search text. It
 * fills the inherited adapter and count view: the first page replaces the data and turns on the
 * empty view when no rows arrive, later pages append, and an empty page ends paging.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import api.ResultCallback;

import com.valsano.zhyb_android.ui.catalogue.model.MedSerCataListModel;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredMedSerCataAdapter;

import java.util.List;

public class InsuredMedSerCataManaFragment extends InsuredWestCataManaFragment {

    /**
     * @param listType     类别
     * @param listTypeName 名称
     */
    public static InsuredMedSerCataManaFragment newInstance(String listType, String listTypeName) {
        // Both values are stored in the arguments bundle; listType also feeds the request tag in
        // loadData.
        InsuredMedSerCataManaFragment fragment = new InsuredMedSerCataManaFragment();
        Bundle args = new Bundle();
        args.putString("listType", listType);
        args.putString("listTypeName", listTypeName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredMedSerCataAdapter();
    }

    @Override
    public void loadData() {
        // super.loadData is not called, so this request fully replaces the parent's. Appending
        // listType to TAG gives each list type its own request tag.
        MedSerCataListModel.sendMedSerCataListRequest(TAG + listType,
                String.valueOf(pageIndex), "10", cataActivity == null ? "" : cataActivity.getSearchText(), new ResultCallback<MedSerCataListModel>() {
                    @Override
                    public void onResult(MedSerCataListModel result, String message) {
                        // On failure the count is reset to "0条" only for the first page, and the
                        // message is toasted.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0) {
                            if (countView != null)
                                countView.setText("0条");
                        }
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(MedSerCataListModel obj) {
                        stopRefreshOrLoading();
                        if (pageIndex == 0) {
                            if (countView != null)
                                countView.setText(obj.getTotalItems() + "条");
                        }

                        List<MedSerCataListModel.DataBean> datas = obj.getData();
                        if (adapter == null || datas == null) return;

                        if (pageIndex == 0) {
                            adapter.setNewData(datas);
                            // An empty first page enables the adapter's empty view instead of
                            // leaving a blank list.
                            if (datas.size() <= 0) adapter.isUseEmpty(true);
                        } else {
                            adapter.addData(datas);
                            adapter.loadMoreComplete();
                        }

                        // Same end rule as elsewhere: with fewer than 8 rows loaded the end footer
                        // is hidden, otherwise it is shown.
                        if (datas.isEmpty()) {
                            if (adapter.getData().size() < 8)
                                adapter.loadMoreEnd(true);
                            else
                                adapter.loadMoreEnd();
                        }
                    }
                });
    }
}
