/*
 * Shows a paged, searchable list of catalogue entries for one list type inside a
 * CatalogueManageActivity host. newInstance stores the list type and its display name as
 * arguments. initData reads them back, subscribes refreshListener to the app event bus, sets the
 * title and starts the first load. loadData asks WestCataListModel for a page of ten rows, using
 * the host's search text and a tag built from TAG plus the list type; cancelRequests cancels by
 * that same tag. The callback replaces the rows on page 0 and appends them on later pages. Tapping
 * a row opens UpdateWestCataActivity with the list type and the tapped item.
 */
package com.valsano.zhyb_android.ui.catalogue.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.catalogue.activity.CatalogueManageActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.zhy.http.okhttp.OkHttpUtils;

import api.ResultCallback;

import observer.ValueObserver;

import java.util.List;

import app.event.AppEventBus;

public class WestCataManaFragment extends BaseRecyclerViewFragment {
    public CatalogueManageActivity activity;
    public TextView titleView;
    public TextView countView;
    public String listType;
    public String listTypeName;

    //刷新列表
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    /**
     * initData reads both values back from the arguments, so the fragment must be created here;
     * without setArguments, getArguments() is null and initData throws.
     */
    public static WestCataManaFragment newInstance(String listType,String listTypeName){
        WestCataManaFragment fragment = new WestCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType",listType);
        bundle.putString("listTypeName",listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_west_cata_mana;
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
        titleView = view.findViewById(R.id.titleView);
        countView = view.findViewById(R.id.countView);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        UpdateWestCataActivity.launch(
                getContext(),
                listType,
                ((WestCataAdapter) adapter).getItem(position)
        );
    }

    @Override
    public void initData() {
        // listType must be set before any load, since loadData and cancelRequests both build their
        // request tag from it.
        listType = getArguments().getString("listType");
        listTypeName = getArguments().getString("listTypeName");
        super.initData();
        AppEventBus.getInstance().observe(this, refreshListener);
        // The host must be a CatalogueManageActivity or this cast throws; if the fragment is
        // detached and getActivity() returns null, loadData falls back to an empty search text.
        activity = (CatalogueManageActivity) getActivity();
        titleView.setText("医保目录-"+listTypeName);

        // The first load runs only after the observer is registered and the title is set.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void cancelRequests() {
        // The tag matches the one loadData sends, so only this list type's requests are cancelled;
        // for example, TAG "X" with listType "1" gives the tag "X1".
        OkHttpUtils.getInstance().cancelTag(TAG+listType);
    }

    @Override
    public void loadData() {
        // The page number goes out as a string, for example pageIndex 2 becomes "2", and the page
        // size is fixed at "10".
        WestCataListModel.sendCatalogueRequest(
                TAG+listType,
                String.valueOf(pageIndex),
                "10",
                activity==null?"":activity.getSearchText(),
                new ResultCallback<WestCataListModel>() {
                    @Override
                    public void onResult(WestCataListModel data, String message) {
                        // On a failed result, refreshing and loading stop, load-more is marked
                        // failed, the count is reset to "0条" only when the first page failed, and
                        // the server message is shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex==0&&countView!=null)
                            countView.setText("0条");
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(WestCataListModel data) {
                        stopRefreshOrLoading();
                        // The total count is shown only for the first page, because later pages
                        // would report the same total.
                        if (pageIndex==0&&countView!=null)
                            countView.setText(data.getTotalItems()+"条");
                                List mList = data.getData();
                                if (adapter!=null&&mList!=null) {
                                    if (pageIndex==0){
                                        // Page 0 replaces any earlier rows, so a new search or a
                                        // refresh does not pile onto old results; an empty first
                                        // page turns the empty view back on.
                                        adapter.setNewData(mList);
                                        if (mList.size()<=0)
                                            adapter.isUseEmpty(true);
                                    }else {
                                        adapter.addData(mList);
                                        adapter.loadMoreComplete();
                                    }
                                    // The end of the list is signalled only when a page comes back
                                    // empty. For example, a first page of 0 rows leaves fewer than
                                    // 8 rows, so loadMoreEnd(true) is called; after 30 rows, an
                                    // empty page calls loadMoreEnd(). A short page of, say, 5 rows
                                    // does not end loading by itself.
                                    if (mList.isEmpty()){
                                        if (adapter.getData().size()<8)
                                            adapter.loadMoreEnd(true);
                                        else
                                            adapter.loadMoreEnd();
                                    }
                        }
                    }
                }
        );
    }

    @Override
    public void createAdapter() {
        adapter = new WestCataAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off, so nothing shows as "empty" before data arrives; an empty
        // first page switches it on in loadData.
        adapter.isUseEmpty(false);
    }
}
