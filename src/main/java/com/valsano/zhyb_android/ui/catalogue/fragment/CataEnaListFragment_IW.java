/*
 * Shows one project type's enabled catalogue entries as a list loaded ten at a time, with
 * pull-to-refresh and load-more. initData reads the arguments set by newInstance, registers two
 * event-bus observers and starts the first load. onRefresh resets to page 1 and calls loadData,
 * whose callback either replaces or appends the adapter data. What a tap does depends on from: "1"
 * opens the edit screen and "2" returns the entry to the selecting activity. The observers are
 * removed in onDestroy.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.catalogue.activity.SelectCataManageActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateCataActivity_IW;
import com.valsano.zhyb_android.ui.catalogue.adapter.CataEnaListAdapter_IW;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.zhy.http.okhttp.OkHttpUtils;

import observer.ValueObserver;

import java.util.List;

import app.event.AppEventBus;

import api.ResponseCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CataEnaListFragment_IW extends BaseRecyclerViewFragment {

    /**
     * Set from the arguments; used both in the request tag and to filter dataChangeListener
     * events.
     */
    public String projectType;
    public TextView titleView;
    public String from;
    /**
     * Host activity, taken in initData; it supplies the search text, and when it is null an empty
     * search is sent.
     */
    public SelectCataManageActivity_IW activity;
    public String listTypeName;
    public TextView countView;

    public static CataEnaListFragment_IW newInstance(String projectType, String from, String listTypeName) {
        CataEnaListFragment_IW fragment = new CataEnaListFragment_IW();
        Bundle bundle = new Bundle();
        bundle.putString("projectType", projectType);
        bundle.putString("from", from);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout event) {
        // Page 1 is the first page here; loadData's callback checks pageIndex == 1 to choose
        // between replacing and appending.
        pageIndex = 1;
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cata_list;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleView =view.findViewById(R.id.title_view);
        countView =view.findViewById(R.id.count_view);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean catalogueModel = ((CataEnaListAdapter_IW) adapter).getItem(position);
        if ("1".equals(from)) {
            UpdateCataActivity_IW.start(getContext(), catalogueModel);
        } else if ("2".equals(from)) {
            // Picking for the fee detail starts at quantity 1, so the total equals the unit price.
            catalogueModel.setQuantity(1);
            catalogueModel.setTotalAmount(catalogueModel.getUnitPrice());
            Intent intent = new Intent();
            // The caller reads the entry back under the "cataDatas" key; a from value other than
            // "1" or "2" does nothing beyond super.
            intent.putExtra("cataDatas", catalogueModel);
            ((SelectCataManageActivity_IW) getActivity()).setResult(Activity.RESULT_OK, intent);
            ((SelectCataManageActivity_IW) getActivity()).finish();
        }
    }

    @Override
    public void cancelRequests() {
        // Uses the same tag that loadData sends, so only this project type's requests are
        // cancelled.
        OkHttpUtils.getInstance().cancelTag(TAG + projectType);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page size is fixed at "10"; pageIndex is read when the request is built and again when
        // its reply arrives.
        CatalogueEnableListModel_IW.sendCatalogueEnableListRequest_IW(TAG + projectType, projectType, this.activity == null ? "" : this.activity.getSearchText(), String.valueOf(pageIndex), "10", new ResponseCallback<CatalogueEnableListModel_IW>() {
            @Override
            public void onResult(CatalogueEnableListModel_IW responseModel, String hint) {
                stopRefreshOrLoading();
                hideLoading();
                // In onResult the count is zeroed on the first page, and then the hint is shown as
                // a toast.
                if (pageIndex == 1&& countView!=null) {
                    countView.setText("0条");
                }
                showShortToast(hint);
            }

            @Override
            public void onData(CatalogueEnableListModel_IW responseModel) {
                stopRefreshOrLoading();
                CatalogueEnableListModel_IW.DataBean dataBean=responseModel.getData();
                if (dataBean!=null) {
                    List<CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean> list = dataBean.getSmDirectoryMaintenance();
                    if (adapter != null && list != null) {
                        if (pageIndex == 1) {
                            adapter.setNewData(list);
                            // enableEmptyView turns the empty view off, and it is switched on only
                            // when the first page comes back empty.
                            if (list.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                            if (countView!=null){
                                countView.setText(dataBean.getTotalNum()+"条");
                            }
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // Loading more ends only when a page comes back empty, not when it is
                        // short. With fewer than 8 rows loaded, loadMoreEnd(true) hides the end
                        // footer. For example, 5 rows followed by an empty page 2 gives a size of
                        // 5, so the footer is hidden.
                        if (list.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }else {
                    // With no data object, the load-more state is closed and marked as ended.
                    if (adapter!= null) {
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The arguments are read before super.initData(), so projectType and from are already set;
        // getArguments() must be non-null, which newInstance ensures.
        projectType = getArguments().getString("projectType", "");
        from = getArguments().getString("from", "");
        listTypeName = getArguments().getString("listTypeName", "");
        super.initData();
        activity = (SelectCataManageActivity_IW) getActivity();
        AppEventBus.catalogueChanged().observe(refreshListener);
        AppEventBus.getInstance().observe(dataChangeListener);
        pageIndex = 1;
        // titleView must already have been found by initView.
        titleView.setText("医药机构目录-"+listTypeName);
        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void createAdapter() {
        // from is passed on to the adapter.
        adapter = new CataEnaListAdapter_IW(from);
    }

    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    /**
     * Any catalogueChanged event, whatever its value, shows the loading state and reloads from
     * page 1.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };

    // Reloads only when the changed catalogue belongs to this project type
    public ValueObserver<String> dataChangeListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            if (s.equals(projectType)) {
                showLoading();
                onRefresh(refreshLayout);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both observers are removed here, pairing with their registration in initData, so a
        // destroyed fragment no longer reloads on bus events.
        AppEventBus.catalogueChanged().removeObserver(refreshListener);
        AppEventBus.getInstance().removeObserver(dataChangeListener);
    }
}
