/*
 * Loads a paged medical-service catalogue into a MedSerCataAdapter, 10 rows per page, filtered by
 * the host activity's search text, while keeping the paging fields and views of
 * WestCataManaFragment. Page 0 sets countView to the total and replaces the rows; later pages
 * append. A tap opens UpdateMedSerCataActivity with this fragment's listType and the tapped
 * DataBean.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateMedSerCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.MedSerCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.MedSerCataListModel;

import java.util.List;

import api.ResultCallback;

public class MedSerCataManaFragment extends WestCataManaFragment {

    /**
     * No from argument is stored, so this list has a single tap behaviour.
     */
    public static MedSerCataManaFragment newInstance5(String listType,String listTypeName) {
        MedSerCataManaFragment fragment = new MedSerCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // The request tag is TAG with listType appended, the tag that cancelRequests cancels.
        String url = TAG + listType;
        // A null activity sends an empty search string.
        MedSerCataListModel.sendMedSerCataListRequest(url, String.valueOf(pageIndex), "10", activity == null ? "" : activity.getSearchText(),
                new ResultCallback<MedSerCataListModel>() {
                    @Override
                    public void onResult(MedSerCataListModel medSerCataListModel, String errContent) {
                        // On failure the refresh and load-more states are ended, page 0 shows a
                        // zero count, and errContent is shown as a toast.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if(pageIndex==0){
                            if(countView!=null){
                                countView.setText("0条");
                            }
                        }
                        showShortToast(errContent);
                    }

                    @Override
                    public void onSuccess(MedSerCataListModel medSupCataListModel) {
                        stopRefreshOrLoading();
                        if(pageIndex==0){
                            if(countView!=null){
                                countView.setText(medSupCataListModel.getTotalItems()+"条");
                            }
                        }
                        List<MedSerCataListModel.DataBean> medSupCataList = medSupCataListModel.getData();
                        if(adapter!=null&&medSupCataList!=null) {
                            if (pageIndex == 0) {
                                adapter.setNewData(medSupCataList);
                                // An empty first page turns on the adapter's empty view, so the
                                // list shows its placeholder instead of a blank area.
                                if (medSupCataList.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(medSupCataList);
                                adapter.loadMoreComplete();
                            }

                            // Any empty page ends paging, and the end footer is hidden through
                            // loadMoreEnd(true) while fewer than 8 rows are loaded. For example, 3
                            // rows and then an empty page 1 hide the footer, while 12 rows keep
                            // it.
                            if (medSupCataList.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        MedSerCataListModel.DataBean item = ((MedSerCataAdapter)adapter).getItem(position);
        // listType comes from the fragment arguments and is passed with the row.
        UpdateMedSerCataActivity.open(getContext(), listType, item);
    }

    @Override
    public void createAdapter() {
        adapter = new MedSerCataAdapter();
    }
}
