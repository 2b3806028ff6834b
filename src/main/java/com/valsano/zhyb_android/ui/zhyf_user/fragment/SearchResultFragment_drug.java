/*
 * Shows paged search results for goods or shops, chosen by the type argument, with sort tabs that
 * narrow the query. newInstance stores type and barCode in the arguments. initData reads them
 * back, registers for refresh events and starts the first load. loadData sends the keyword from
 * the host activity, the barcode, three tab-driven filter strings and the current location, then
 * replaces or extends the list depending on pageIndex. Tab changes and event-bus notifications
 * both reload through showLoading and onRefresh, so every reload follows the same path.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SearchResultActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.SearchResultGoodAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.SearchResultShopAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.SearchResultModel_user;
import com.zhy.http.okhttp.OkHttpUtils;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import app.event.AppEventBus;

import config.AppLocation;

import observer.ValueObserver;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * 功能：  搜索结果界面
 */
public class SearchResultFragment_drug extends BaseRecyclerViewFragment {
    /**
     * type is appended to TAG for both the request and its cancel tag. "1" picks the goods
     * adapter and goods click handling; any other value gets the shop adapter.
     */
    public String type,barCode;//type     1=商品 ，2=商家
    /**
     * Found in initView. createAdapter fills its tabs from DictionaryOptions according to type.
     */
    public CommonTabLayout tabLayout;
    /**
     * Assigned in initData by casting getActivity, so the host must be a SearchResultActivity_user
     * or the cast throws. While it is null, loadData sends an empty keyword.
     */
    public SearchResultActivity_user activity;
    /**
     * The three filter strings are sent with every request, and an empty string applies no filter.
     * Only the tab listener changes them.
     */
    public String filterOne = "";
    public String filterTwo = "";
    public String filterThree= "";

    /**
     * Use this factory: initData reads both keys from the arguments bundle, so a fragment built
     * any other way has no arguments to read.
     */
    public static SearchResultFragment_drug newInstance(String type,String barCode){
        SearchResultFragment_drug fragment = new SearchResultFragment_drug();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putString("barCode",barCode);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hospital_recyclerview;
    }

    @Override
    public void cancelRequests() {
        // Same TAG + type string that loadData passes as the request URL, so the two must
        // change together.
        OkHttpUtils.getInstance().cancelTag(TAG+type);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Each tab sets at most one filter and clears the others, so filters never combine. Tab 1
        // sends filterThree "2", tab 2 sends filterOne "1", and tab 3 sends filterTwo "2". A
        // position above 3 keeps the previous filters but still reloads.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position){
                    case 0:
                        filterOne = "";
                        filterTwo = "";
                        filterThree = "";
                        break;
                    case 1:
                        filterOne = "";
                        filterTwo = "";
                        filterThree = "2";
                        break;
                    case 2:
                        filterOne = "1";
                        filterTwo = "";
                        filterThree = "";
                        break;
                    case 3:
                        filterOne = "";
                        filterTwo = "2";
                        filterThree = "";
                        break;
                }
                showLoading();
                onRefresh(refreshLayout);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Pull-to-refresh and load-more are wired after the tab listener. Both end up calling
        // loadData with the current filters.
        initRefreshLayout();
        enableLoadMore();
    }

    /**
     * 初始化布局文件中的控件
     *
     * @param view 根布局
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tabLayout = view.findViewById(R.id.fragment_rv_sort_tab_layout);
    }

    /**
     * 为Adapter的子控件设置点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        Log.e("666666", "type===" + type);
        // Child clicks are handled only in goods mode. The cast matches createAdapter, which
        // builds SearchResultGoodAdapter_user exactly when type is "1".
        if ("1".equals(type)) {
            SearchResultModel_user.DataBean itemData = ((SearchResultGoodAdapter_user) adapter).getItem(position);
            switch (view.getId()) {
                case R.id.iv_extend:
                case R.id.fragment_search_good_layout_shop:
                    ShopDetailActivity.launch(getContext(),itemData.getFixmedins_code());
                    break;
                case R.id.iv_call_phone:
                case R.id.fragment_search_good_iv_cs:
                    GoodDetailActivity.launch(getContext(),itemData.getGoodsNo(),itemData.getFixmedins_code(),itemData.getGoodsName());
                    break;
            }
        }
    }

    /**
     * 为Adapter设置点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Item clicks open a shop only when type is "2". Any other non-"1" type still gets the
        // shop adapter, but taps on its items are ignored.
        if ("2".equals(type)) {
            SearchResultModel_user.DataBean itemData = ((SearchResultShopAdapter_user) adapter).getItem(position);
            ShopDetailActivity.launch(getContext(),itemData.getFixmedins_code());
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // The tag TAG+type must match cancelRequests. The page size is fixed at "20". Latitude and
        // longitude are read from AppLocation at call time, so a reload picks up the latest fix.
        SearchResultModel_user.sendSearchResultRequest(TAG + type, pageIndex + "", "20", activity==null?"":activity.getInputText(),barCode,filterOne,filterTwo,filterThree, AppLocation.latitude + "", AppLocation.longitude + "", type,new ResultCallback<SearchResultModel_user>() {
            @Override
            public void onSuccess(SearchResultModel_user result) {
                stopRefreshOrLoading();
                // stopRefreshOrLoading runs first so the spinners stop even when the host is
                // finishing and the result is dropped.
                if (getActivity().isFinishing()){
                    return;
                }
                // A null data list leaves the adapter untouched, so the current rows stay and
                // load-more is neither completed nor ended.
                final List<SearchResultModel_user.DataBean> dataList = result.getData();
                if (dataList != null) {
                    // Page 0 is a refresh and replaces all rows. Later pages append and close the
                    // current load-more cycle.
                    if (pageIndex == 0) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                        adapter.loadMoreComplete();
                    }
                    // An empty page stops load-more. With fewer than 8 rows in total the call
                    // passes true. For example, a first page that comes back empty gives size 0 <
                    // 8, so loadMoreEnd(true) runs.
                    if (dataList.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(SearchResultModel_user result, String msg) {
                // The failure path stops the indicators, marks a pending load-more as failed and
                // shows the server message.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(msg);
            }
        });
    }

    /**
     * 创建Adapter
     */
    @Override
    public void createAdapter() {
        // Type "1" gets goods tabs and the goods adapter. Every other value, including null, gets
        // the "2" sort types and the shop adapter.
        if ("1".equals(type)) {
            tabLayout.setTabData(DictionaryOptions.getInstance().getSortTypesFiltered("1"));
            adapter = new SearchResultGoodAdapter_user();
        } else {
            tabLayout.setTabData(DictionaryOptions.getInstance().getSortTypesFiltered("2"));
            adapter = new SearchResultShopAdapter_user();
        }
    }

    /**
     * 为RecyclerView设置空数据状态布局
     */
    @Override
    public void applyEmptyView() {
        adapter.setEmptyView(R.layout.layout_search_result_empty, recyclerView);
    }

    /**
     * 初始化数据和布局
     */
    @Override
    public void initData() {
        // Both arguments are read before super.initData so that type and barCode are already set
        // for whatever the base class runs from it.
        type = getArguments().getString("type");
        barCode = getArguments().getString("barCode");

        super.initData();
        // The observer is bound to this fragment as its owner. refreshListener is a field
        // initializer, so it is already non-null here.
        AppEventBus.getInstance().observe(this, refreshListener);
        // The host activity is cached before the first load so the initial request can include the
        // search text.
        activity = (SearchResultActivity_user) getActivity();
        showLoading();
        onRefresh(refreshLayout);
    }

    /**
     * 在fragment与Activity关联后初始化Presenter
     * 方法的调用时机是：先于onCreate()。initView()和initData()等方法
     *
     * @param context 上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The base setup runs after super.onAttach, once the fragment has a context.
        initOnAttach();
    }

    // 收到通知后重新加载列表
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String searchContent) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };
}
