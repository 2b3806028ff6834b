/*
 * Lists the user's favourite goods in a paged list, with pull-to-refresh and load-more. Tapping
 * the collect icon on a row deletes that favourite on the server, removes the row and posts "0" on
 * AppEventBus. Tapping the shop name opens the goods detail. Pages of 10 are fetched by loadData,
 * and the first page replaces the list while later pages are appended.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.view.View;

import api.ResultCallback;

import app.event.AppEventBus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ProductCollectionAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductCollectionModel;

import java.util.List;

/**
 * 商品收藏
 */
public class ProductCollectionFragment extends BaseRecyclerViewFragment {

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        // The base class's header view is hidden because this list needs no header.
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The adapter is cast to ProductCollectionAdapter, so child clicks assume this fragment's
        // own adapter from createAdapter.
        ProductCollectionModel.DataBean bean = ((ProductCollectionAdapter) adapter).getItem(position);
        // Child clicks are split by view id: the collect icon removes the favourite, and the shop
        // name opens the goods detail.
        switch (view.getId()) {
            case R.id.iv_collect:
                deleteCollection(bean.getGoodsNo(), position);
                break;
            case R.id.tv_shop_name:
                GoodDetailActivity.launch(getContext(), bean.getGoodsNo(), bean.getFixmedins_code(), bean.getGoodsName());
                break;
        }
    }

    /**
     * position is captured when the click happens and used after the server replies. The row
     * removed is whichever sits at that index when the callback runs.
     */
    public final void deleteCollection(String goodsNo, int position) {
        showWaitDialog();
        BaseModel.sendDelGoodCollectionRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("\u5220\u9664\u6536\u85cf\u6210\u529f");
                adapter.remove(position);
                // Once the last favourite is deleted, the empty view is switched on. It stays off
                // until then because of enableEmptyView.
                if (adapter.getData().isEmpty()) {
                    adapter.isUseEmpty(true);
                }
                // Posts the string "0" to AppEventBus after each successful deletion, for any
                // subscriber that handles it.
                AppEventBus.getInstance().post("0");
            }

            @Override
            public void onResult(BaseModel model, String message) {
                // On failure the row is left in place, and only the dialog is closed and the
                // message shown.
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }

    @Override
    public void createAdapter() {
        adapter=new ProductCollectionAdapter();
    }


    @Override
    public void enableEmptyView() {
        // The empty view starts off, so nothing empty is shown before data arrives. It is enabled
        // only after page 0 comes back empty or the last row is deleted.
        adapter.isUseEmpty(false);
    }

    public static ProductCollectionFragment newInstance() {
        return new ProductCollectionFragment();
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Shows the wait dialog and loads the first page through the same refresh path as
        // pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        super.loadData();
        // This request is tagged with plain TAG. Page size is 10, and pageIndex selects the page.
        ProductCollectionModel.sendProductCollectionRequest(TAG, String.valueOf(pageIndex), "10", new ResultCallback<ProductCollectionModel>() {
            @Override
            public void onSuccess(ProductCollectionModel model) {
                stopRefreshOrLoading();
                List<ProductCollectionModel.DataBean> data = model.getData();


                if (adapter == null || data == null)
                    return;
                // Page 0 replaces the list and any later page is appended. An empty page then ends
                // load-more, hiding the end footer when fewer than 8 favourites are loaded (for
                // example 3) and showing it otherwise.
                if (pageIndex == 0) {
                    adapter.setNewData(data);
                    if (data.size() <= 0) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                if (data.isEmpty()) {
                    if (adapter.getData().size() < 8)
                        adapter.loadMoreEnd(true);
                    else
                        adapter.loadMoreEnd();
                }

            }

            @Override
            public void onResult(ProductCollectionModel model, String message) {
                stopRefreshOrLoading();
                // Marks the load-more footer as failed so the user can retry, then shows the
                // server message.
                onLoadMoreFail();
                showShortToast(message);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Calls initOnAttach once the base onAttach has run.
        initOnAttach();
    }

}
