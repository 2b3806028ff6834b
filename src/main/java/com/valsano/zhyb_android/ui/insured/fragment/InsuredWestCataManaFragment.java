/*
 * Shows one catalogue type in the insured person's catalogue management screen as a paged,
 * searchable list. The type and its display name come from fragment arguments. The host
 * InsuredCataManaActivity supplies the search text each time a page is requested, and a search
 * event from AppEventBus.cataSearch runs the refresh again. loadData requests 10 rows per page
 * under the tag TAG + listType, which cancelRequests also uses, so fragments with different
 * listType values cancel their requests separately. Page 0 fills the count label and replaces the
 * rows; later pages append.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredCataManaActivity;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredWestCataAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;

import app.event.AppEventBus;

/**
 * 功效：[参保人-目录管理]子页面
 */
public class InsuredWestCataManaFragment extends BaseRecyclerViewFragment {

    /**
     * Set from the "listType" argument in initData; until then it is null, and the request tag
     * reads TAG + "null".
     */
    public String listType;// 目录类型
    public String listTypeName;// 目录名称
    /**
     * Taken from getActivity in initData; while it is null, requests send an empty search text.
     */
    public InsuredCataManaActivity cataActivity;// 目录管理父页面
    public TextView titleView;// 页面标题
    public TextView countView;// 目录数目

    public static InsuredWestCataManaFragment newWestCataInstance(String type, String listTypeName) {
        InsuredWestCataManaFragment fragment = new InsuredWestCataManaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("listType", type);
        bundle.putString("listTypeName", listTypeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_insured_cata_mana;
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredWestCataAdapter();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();// 初始化下拉刷新布局
        enableLoadMore();// 启用上拉加载更多
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        titleView = view.findViewById(R.id.actv_base_insurd_cata_mana_title);
        countView = view.findViewById(R.id.actv_base_insurd_cata_count);
    }

    @Override
    public void initData() {
        // Arguments are read before super.initData and before any request, so the tag and the
        // title use the real type; getArguments must not be null, which both factory methods
        // ensure.
        listType = getArguments().getString("listType");// 获取传过来的目录类型
        listTypeName = getArguments().getString("listTypeName");// 获取传过来的目录名称
        super.initData();
        AppEventBus.cataSearch().observe(this, refreshListener);
        // The host activity must be an InsuredCataManaActivity, or this cast throws
        // ClassCastException.
        cataActivity = (InsuredCataManaActivity) getActivity();
        titleView.setText("医保目录-" + listTypeName);

        onRefresh(refreshLayout);// 刷新加载数据
        initRefreshLayout();// 设置下拉刷新
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    /**
     * The event's searchText goes unused; loadData reads the current text from cataActivity
     * instead.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String searchText) {
            onRefresh(refreshLayout);
            //设置下拉刷新
            initRefreshLayout();
        }
    };

    @Override
    public void loadData() {
        // 请求目录数据
        WestCataListModel.sendCatalogueRequest(
                TAG + listType,
                String.valueOf(pageIndex),
                "10",
                cataActivity == null ? "" : cataActivity.getSearchText(),
                new ResultCallback<WestCataListModel>() {
            @Override
            public void onResult(WestCataListModel listModel, String error) {
                stopRefreshOrLoading();
                //下拉刷新失败，将其还原
                onLoadMoreFail();
                if (pageIndex == 0 && countView != null) {
                    countView.setText("0条");
                }
                showShortToast(error);
            }

            @Override
            public void onSuccess(WestCataListModel listModel) {
                stopRefreshOrLoading();
                // The total comes from the server's count on page 0 only; later pages leave the
                // label unchanged.
                if (pageIndex == 0 && countView != null)
                    countView.setText(listModel.getTotalItems() + "条");
                List data = listModel.getData();
                // 更新界面
                if (adapter != null && data != null) {
                    if (pageIndex == 0) {
                        //适配器设置数据
                        adapter.setNewData(data);
                        // Page 0 with no rows is the one point where the empty view is switched
                        // on.
                        if (data.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }

                    if (data.isEmpty()) {// 最后一页，显示最后一页尾部
                        // With fewer than 8 rows in total, loadMoreEnd(true) hides the end footer;
                        // a longer list keeps the default end footer.
                        if (adapter.getData().size() < 8)
                            adapter.loadMoreEnd(true);
                        else
                            adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Overrides the base hook so the empty view stays hidden while a load runs and nothing has
     * arrived yet.
     */
    @Override
    public void enableEmptyView() {// 加载前不显示空view
        adapter.isUseEmpty(false);
    }

    /**
     * The tag must equal the request tag, TAG + listType, for both this class and the
     * subclass.
     */
    @Override
    public void cancelRequests() {
        // 取消目录请求
        OkHttpUtils.getInstance().cancelTag(TAG + listType);
    }
}
