/*
 * Loads a paged medical-supply catalogue into a MedSupCataAdapter, 10 rows per page, filtered by
 * the host activity's search text, using the paging fields and views of WestCataManaFragment. Page
 * 0 puts the total in countView and replaces the rows; later pages append. A tap opens
 * UpdateMedSubCataActivity with listType and the tapped DataBean, the same screen that
 * MedSubCataEnaListFragment opens for out-of-stock entries.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateMedSubCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.MedSupCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;

import java.util.List;

import api.ResultCallback;

public class MedSupCataManaFragment extends WestCataManaFragment {

    /**
     * Only listType and listTypeName are stored, so there is no mode argument and taps always open
     * the edit screen.
     */
    public static MedSupCataManaFragment newInstance7(String listType,String listTypeName) {
        MedSupCataManaFragment fragment = new MedSupCataManaFragment();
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
        MedSupCataListModel.sendMedSupCataListRequest(url, String.valueOf(pageIndex), "10", activity == null ? "" : activity.getSearchText(),
                new ResultCallback<MedSupCataListModel>() {
                    @Override
                    public void onResult(MedSupCataListModel medSupCataListModel, String errContent) {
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
                    public void onSuccess(MedSupCataListModel medSupCataListModel) {
                        stopRefreshOrLoading();
                        if(pageIndex==0){
                            if(countView!=null){
                                countView.setText(medSupCataListModel.getTotalItems()+"条");
                            }
                        }
                        List<MedSupCataListModel.DataBean> medSupCataList = medSupCataListModel.getData();
                        if(adapter!=null&&medSupCataList!=null) {
                            if (pageIndex == 0) {
                                adapter.setNewData(medSupCataList);
                                // An empty first page turns on the adapter's empty view instead of
                                // leaving the list blank.
                                if (medSupCataList.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(medSupCataList);
                                adapter.loadMoreComplete();
                            }

                            // Any empty page ends paging, and loadMoreEnd(true) hides the end
                            // footer while fewer than 8 rows are loaded. For example, 6 rows and
                            // then an empty page 1 hide the footer, while 10 rows keep it.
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
        MedSupCataListModel.DataBean item = ((MedSupCataAdapter)adapter).getItem(position);
        // The row is passed to the edit screen together with this fragment's listType from its
        // arguments.
        UpdateMedSubCataActivity.start(getContext(), listType, item);
    }

    @Override
    public void createAdapter() {
        adapter = new MedSupCataAdapter();
    }
}
