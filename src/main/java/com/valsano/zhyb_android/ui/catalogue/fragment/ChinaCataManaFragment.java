/*
 * Lists Chinese-medicine catalogue items ten per page, using the parent's refresh and load-more
 * setup but its own request, adapter and tap handling. The request is tagged with TAG plus
 * listType. Its reply replaces the list on the first page and appends on later pages. Any tap
 * opens the edit screen for that item with the current list type.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateChinaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.ChinaCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;

import java.util.List;

import api.ResultCallback;

public class ChinaCataManaFragment extends WestCataManaFragment {

    @Override
    public void loadData() {
        // super.loadData() is not called here, and the search text falls back to empty when no
        // activity is set.
        ChinaCataListModel.sendChinaCataListRequest(TAG+listType,String.valueOf(pageIndex), "10", this.activity == null ? "" : this.activity.getSearchText(), new ResultCallback<ChinaCataListModel>() {
                    @Override
                    public void onSuccess(ChinaCataListModel model) {
                        stopRefreshOrLoading();
                        // Here page 0 is the first page: only then is the total count written and
                        // the list replaced rather than appended.
                        if (pageIndex == 0 && countView!=null) {
                            countView.setText(model.getTotalItems() + "条");
                        }
                        List<ChinaCataListModel.DataBean> list = model.getData();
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
                            // An empty page ends loading, and fewer than 8 rows in total hides the
                            // end footer via loadMoreEnd(true); for example, 3 rows followed by an
                            // empty page.
                            if (list.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(ChinaCataListModel o, String hint) {
                        stopRefreshOrLoading();
                        hideLoading();
                        // In onResult the first page's count is reset to zero before the toast is
                        // shown.
                        if (pageIndex == 0&& countView!=null) {
                            countView.setText("0条");
                        }
                        showShortToast(hint);
                    }
                });
    }


    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Every tap opens the editor; this fragment has no selection path.
        UpdateChinaCataActivity.start(getContext(), listType, ((ChinaCataAdapter) adapter).getItem(position));
    }

    @Override
    public void createAdapter() {
        adapter=new ChinaCataAdapter();
    }

    /** @param flag 列表类型 */
    public static ChinaCataManaFragment newInstance3(String flag,String listTypeName) {
        ChinaCataManaFragment fragment = new ChinaCataManaFragment();
        Bundle bundle = new Bundle();
        // Only listType and listTypeName are stored; no from argument is set.
        bundle.putString("listType", flag);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }
}
