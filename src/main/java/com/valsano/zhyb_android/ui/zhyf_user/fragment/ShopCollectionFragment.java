/*
 * Lists the user's favourited shops page by page and lets them open a shop or remove it from
 * favourites. The empty-state view is switched off at setup. It is switched back on only when the
 * first page returns no rows or the last row is removed, so it stays hidden while the first
 * request is pending. loadData requests pages of 20 and replaces or appends rows by pageIndex.
 * removeCollection deletes on the server first and drops the row locally only after success.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopCollectionAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCollectionModel;

import java.util.List;

import api.ResultCallback;

/**
 * 功能：我的收藏下的商家收藏
 */
public class ShopCollectionFragment extends BaseRecyclerViewFragment {

    /**
     * No arguments are needed because the request is identified only by TAG and paging.
     */
    public static ShopCollectionFragment newInstance() {
        return new ShopCollectionFragment();
    }

    /**
     * The empty view is disabled here. loadData and removeCollection re-enable it once emptiness
     * is known.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    /**
     * 初始化数据和布局
     */
    @Override
    public void initData() {
        super.initData();

        // The first page loads as soon as data initialisation finishes.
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

        initOnAttach();
    }


    /**
     * 初始化相关事件（如监听器）
     */
    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }
    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        super.loadData();
        // The tag is TAG, so the request shares its cancel tag with removeCollection's request.
        // The page size is fixed at "20".
        ShopCollectionModel.sendShopCollectionRequest(TAG,pageIndex+"","20",new ResultCallback<ShopCollectionModel>() {
            @Override
            public void onSuccess(ShopCollectionModel result){
                stopRefreshOrLoading();
                final List<ShopCollectionModel.DataBean> dataList = result.getData();
                // The indicators have already stopped, so a missing adapter or a null data list
                // just leaves the screen as it was.
                if(adapter==null ||  dataList== null)
                    return;
                // Page 0 replaces the rows. If that page is empty, the empty view is turned on so
                // the user sees the no-favourites layout.
                if(pageIndex==0){
                    adapter.setNewData(dataList);
                    if(dataList.size()>0){

                    }else{
                        adapter.isUseEmpty(true);
                    }
                }else{
                    adapter.addData(dataList);
                    adapter.loadMoreComplete();
                }
                // An empty page stops load-more, passing true when fewer than 8 rows are shown in
                // total. For example, 3 rows and an empty next page give loadMoreEnd(true).
                if(dataList.isEmpty()){
                    if(adapter.getData().size()< 8){
                        adapter.loadMoreEnd(true);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(ShopCollectionModel result, String msg) {
                // The failure path stops the indicators, marks a pending load-more as failed and
                // shows the message.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(msg);
            }
        });
    }

    /**
     * 初始化布局文件中的控件
     *
     * @param view 根布局
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        //动态隐藏RecyclerView头布局
        headerView.setVisibility(View.GONE);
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
        // The item is looked up before the switch. The cast relies on createAdapter always
        // building a ShopCollectionAdapter.
        ShopCollectionModel.DataBean itemData = ((ShopCollectionAdapter)adapter).getItem(position);
        switch (view.getId()){
            case R.id.flow_label:
                ShopDetailActivity.launch(getContext(),itemData.getFixmedins_code());
                break;
            case R.id.ll_cancel_collection:
                removeCollection(itemData.getFixmedins_code(),position);
                break;
        }
    }

    /**
     * 创建Adapter
     */
    @Override
    public void createAdapter() {
        adapter = new ShopCollectionAdapter();
    }


    /**
     * 取消收藏某个商家
     * @param fixmedinsCode
     */
    public final void removeCollection(String fixmedinsCode,final int position) {
        // position is the index captured at click time and is reused after the server replies. The
        // row is removed only on success, so on failure the list is unchanged.
        showLoading();
        BaseModel.sendDelStoreCollectionRequest(TAG,fixmedinsCode,new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideLoading();
                showToast("删除收藏成功");
                adapter.remove(position);
                // Removing the last row turns the empty view back on, the same way an empty first
                // page does.
                if(adapter.getData().isEmpty())
                    adapter.isUseEmpty(true);
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                // On failure the row stays, and only the server message is shown.
                hideLoading();
                showToast(msg);
            }
        });
    }
}
