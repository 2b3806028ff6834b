/*
 * Shows a paged catalogue of Chinese patent medicines and inherits its list state and views from
 * InsuredWestCataManaFragment. It uses the listType, cataActivity, countView and pageIndex fields
 * from there. loadData requests pages of 10 filtered by the host activity's search text, then
 * updates the count label and either replaces or appends the adapter's rows.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredChinaCataAdapter;

import java.util.List;

import api.ResultCallback;

/**
 * description : 参保人端中成药品目录管理Fragment
 */
public class InsuredChinaCataManaFragment extends InsuredWestCataManaFragment {

    /**
     * 获取InsuredChinaCataManaFragment实例
     *
     * @param listType     分类列表接口参数
     * @param listTypeName 分类列表名称
     */
    public static InsuredChinaCataManaFragment newChinaCataFragment(String listType, String listTypeName) {
        // The arguments bundle keeps both values across re-creation. loadData appends listType to
        // TAG as the request tag.
        InsuredChinaCataManaFragment fragment = new InsuredChinaCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", listType);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        ChinaCataListModel.sendChinaCataListRequest(TAG + listType, String.valueOf(pageIndex)
                , "10", cataActivity == null ? "" : cataActivity.getSearchText(), new ResultCallback<ChinaCataListModel>() {
                    @Override
                    public void onResult(ChinaCataListModel data, String errorMsg) {
                        stopRefreshOrLoading();
                        stopRefreshOrLoading();
                        // A failed first-page load resets the count label to "0条" so that an
                        // earlier total is not left showing. Failures on later pages leave the
                        // label unchanged.
                        if (pageIndex == 0 && countView != null) {
                            countView.setText("0条");
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ChinaCataListModel model) {
                        stopRefreshOrLoading();
                        // The count is written before the null check on the list, so it updates
                        // even when the response carries no rows.
                        if (pageIndex == 0 && countView != null) {
                            countView.setText(model.getTotalItems() + "条");
                        }
                        List<ChinaCataListModel.DataBean> list = model.getData();
                        if (adapter == null || list == null) return;
                        // Page 0 replaces the rows, and an empty first page switches the empty
                        // view on. Later pages are appended.
                        if (pageIndex == 0) {
                            adapter.setNewData(list);
                            //初始显示Empty_Layout
                            if (list.size() <= 0) adapter.isUseEmpty(true);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        if (list.isEmpty()) {
                            // An empty page ends paging. The "no more data" footer is hidden when
                            // fewer than 8 rows are loaded, for example 6, and shown at 8 or more.
                            if (adapter.getData().size() < 8) {
                                //当数据不足一页时不显示"没有更多数据"
                                adapter.loadMoreEnd(true);
                            } else {
                                //显示"没有更多数据"布局
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void createAdapter() {
        // This adapter receives the ChinaCataListModel rows that loadData passes to the shared
        // adapter field.
        adapter = new InsuredChinaCataAdapter();
    }
}
