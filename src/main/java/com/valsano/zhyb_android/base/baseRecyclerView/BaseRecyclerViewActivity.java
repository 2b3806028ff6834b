/*
 * A base activity for paged lists built on BaseQuickAdapter, a RecyclerView and a pull-to-refresh
 * layout. initView looks up the views, and initData then builds the adapter through createAdapter,
 * picks a layout manager, and sets the empty view and refresh style. initEvent wires clicks to the
 * adapter, so these three must run in that order. Pull-to-refresh and load-more both start off,
 * and subclasses turn them on with initRefreshLayout and enableLoadMore. pageIndex is the shared
 * page counter: refresh resets it and load-more raises it before calling the loadData hook, and a
 * failed load-more lowers it again.
 */
package com.valsano.zhyb_android.base.baseRecyclerView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import loadmore.LoadMoreFooterView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Subclasses override createAdapter, createLayoutManager, loadData, isLoadAnimationEnabled and the
 * two click hooks; the rest works as is.
 */
public class BaseRecyclerViewActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public LinearLayout containerLayout;
    public RecyclerView recyclerView;
    public CustRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Page to request, where 0 is the first page; each caller sets it just before calling
     * loadData, which should read it.
     */
    public int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview_refresh;
    }

    /**
     * 下拉刷新动作
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadData();
    }

    /**
     * 停止加载或下拉刷新
     */
    public void stopRefreshOrLoading() {
        // Only a pull-to-refresh that is still running is finished; in every other case, including
        // a null refresh layout, the wait dialog is hidden instead.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    /**
     * Needs the adapter from initData; afterwards, reaching the list end calls
     * onLoadMoreRequested.
     */
    public void enableLoadMore() {
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    /**
     * 加载更多失败时调用
     */
    public void onLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        // Steps back the page that onLoadMoreRequested advanced, so the next request asks for it
        // again. If loading page 3 fails, 3 becomes 2 and the next request asks for 3; at 0 or
        // below nothing changes.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /*----------------------------------------------
     |    I n i t V i e w s
     ----------------------------------------------*/
    public void initRefreshStyle() {
        // Runs at the end of initData, so initView must already have found refreshLayout.
        refreshLayout.setPrimaryColorsId(R.color.windowbackground, R.color.txt_color_666);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//设置默认加载尾
        refreshLayout.setHeaderMaxDragRate(5.0F);
    }

    /**
     * Call this after initData, which switches refresh off; calling it earlier would be undone.
     */
    public void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);//是否启用刷新
        refreshLayout.setOnRefreshListener(this);//设置监听
        refreshLayout.setEnableLoadMore(false);//禁止/开启 加载更多
    }
    /*----------------------------------------------
       |    L i f e C y c l e
       ----------------------------------------------*/

    @Override
    public void initView() {
        super.initView();
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (CustRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // Subclasses overriding createAdapter must assign adapter here, because the next lines use
        // it at once.
        createAdapter();
        //设置加载更多视图
        adapter.setLoadMoreView(new LoadMoreFooterView());
        refreshLayout.setEnableRefresh(false);//是否启用刷新
        refreshLayout.setEnableLoadMore(false);//禁止/开启 加载更多
        adapter.setEnableLoadMore(false);
        if (isLoadAnimationEnabled()) {
            adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
            adapter.isFirstOnly(false);
        }
        //优化 recyclerView 如果不更改内容的时候
        recyclerView.setHasFixedSize(true);
        this.layoutManager = createLayoutManager();
        // A null from createLayoutManager falls back to a vertical linear list.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(this.layoutManager);
        applyEmptyView();

        // 启用空布局视图
        enableEmptyView();
        recyclerView.setAdapter(adapter);

        initRefreshStyle();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Relies on the adapter already built by initData.
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemChildClickListener(this);
    }

    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Empty by default; subclasses load the page held in pageIndex here.
     */
    public void loadData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Raising the page first means the first load-more after a refresh asks for page 1.
        pageIndex++;
        loadData();
    }

    public boolean isLoadAnimationEnabled() {
        return false;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    public void createAdapter() {
        this.adapter = new BaseAdapter_recyclerview();
    }

    public void applyEmptyView() {
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
    }

    public void enableEmptyView() {
        adapter.isUseEmpty(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            containerLayout = null;
        }
        if (adapter != null) {
            // Clearing the data and listeners before dropping the reference stops the adapter from
            // still pointing back at this activity.
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter.setOnLoadMoreListener(null, null);
            adapter = null;
        }
        layoutManager = null;
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The hook runs only when ClickUtils.canClick(500) returns true; the same gate guards item
        // clicks below.
        if (ClickUtils.canClick(500)) {
            onChildClicked(adapter, view, position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.canClick(500)) {
            onItemClicked(adapter, view, position);
        }
    }

}
