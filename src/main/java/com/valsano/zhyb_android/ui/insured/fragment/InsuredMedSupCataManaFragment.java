/*
 * Supplies the consumables catalogue list by reusing the paging flow of the parent
 * western-medicine fragment, swapping in its own adapter and request. Each loadData call asks for
 * one page using the inherited pageIndex and listType. The callback sets the count label on the
 * first page, replaces or appends rows, and ends load-more when a page comes back empty.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredMedSupCataAdapter;

import java.util.List;

import api.ResultCallback;

/**
 * 耗材目录Fragment（继承自西药加载）
 */
public class InsuredMedSupCataManaFragment extends InsuredWestCataManaFragment {

    /**
     * Stores type and title under the "listType" and "listTypeName" argument keys on a new
     * instance.
     */
    public static InsuredMedSupCataManaFragment newInstance(String type, String title) {
        InsuredMedSupCataManaFragment fragment = new InsuredMedSupCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", type);
        bundle.putString("listTypeName", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredMedSupCataAdapter();
    }

    @Override
    public void loadData() {
        // With no host activity the request still goes out, using an empty search keyword.
        String keyword = cataActivity == null
                ? ""
                : cataActivity.getSearchText();
        // Requests are tagged TAG + listType, 10 rows per page.
        MedSupCataListModel.sendMedSupCataListRequest(TAG + listType, pageIndex+"", "10", keyword, new ResultCallback<MedSupCataListModel>() {
            @Override
            public void onResult(MedSupCataListModel model, String errorInfo) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                // Only a failed first page resets the count label to "0条"; a failed later page
                // leaves the earlier total on screen.
                if (pageIndex == 0) {
                    if (countView != null) {
                        countView.setText("0条");
                    }
                }
                showToast(errorInfo);
            }

            @Override
            public void onSuccess(MedSupCataListModel model) {
                stopRefreshOrLoading();
                if (pageIndex == 0) {
                    if (countView != null) {
                        countView.setText(model.getTotalItems()+"条");
                    }
                }

                List<MedSupCataListModel.DataBean> list = model.getData();
                // A null list leaves the adapter untouched, so neither the data nor the load-more
                // state changes.
                if (adapter != null && list != null) {
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends paging: if fewer than 8 rows are loaded in total,
                    // loadMoreEnd gets true, otherwise the default form. For example, 5 rows on
                    // page 0 and then an empty page 1 gives 5 < 8, so loadMoreEnd(true) is called.
                    if(list.isEmpty()){
                        if(adapter.getData().size() < 8){
                            adapter.loadMoreEnd(true);
                        }else
                            adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
}
