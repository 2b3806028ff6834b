/*
 * A fragment counterpart of BaseRecyclerViewActivity: a paged list on BaseQuickAdapter and a
 * RecyclerView inside a pull-to-refresh layout, all found in the inflated view, plus a title bar
 * kept in headerView. Setup runs initView, then initData, then initEvent. Refresh and load-more
 * start off until initRefreshLayout or enableLoadMore is called. Refresh resets pageIndex and
 * load-more raises it before calling the loadData hook, and a failed load-more lowers it. Views
 * are released in onDestroyView; unlike in the activity, the adapter and recyclerView fields are
 * kept rather than nulled.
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
import com.valsano.zhyb_android.base.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import loadmore.LoadMoreFooterView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BaseRecyclerViewFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public LinearLayout containerLayout;
    /** The title bar above the list; fragments shown under their activity's title hide it. */
    public View headerView;
    public RecyclerView recyclerView;
    public CustRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * 0 is the first page; onRefresh and onLoadMoreRequested set this right before calling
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
        // Only an active pull-to-refresh is finished; otherwise, or when there is no refresh
        // layout, the wait dialog is hidden.
        if (refreshLayout != null&&refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    /**
     * Call this after initData so that adapter exists; reaching the list end then triggers
     * onLoadMoreRequested.
     */
    public void enableLoadMore() {
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    /**
     * 加载更多失败时调用
     */
    public void onLoadMoreFail() {
        // Only the page is stepped back here. If loading page 3 fails, 3 becomes 2 and the next
        // request asks for 3 again; at 0 or below nothing changes.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }
    /*----------------------------------------------
     |    I n i t V i e w s
     ----------------------------------------------*/
    public void initRefreshStyle() {
        // getContext is null unless the fragment is attached, so this belongs in the attached
        // setup path through initData.
        refreshLayout.setPrimaryColorsId(R.color.windowbackground, R.color.txt_color_666);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));//设置默认加载尾
        refreshLayout.setHeaderMaxDragRate(5.0F);
    }

    /**
     * initData turns refresh off, so this must come after it to keep refresh enabled.
     */
    public void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);//是否启用刷新
        refreshLayout.setOnRefreshListener(this);//设置监听
        refreshLayout.setEnableLoadMore(false);//禁止/开启 加载更多
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        containerLayout = (LinearLayout) view.findViewById(R.id.ll_container);
        headerView = view.findViewById(R.id.title_bar);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        refreshLayout = (CustRefreshLayout) view.findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // createAdapter must leave adapter set, as the following lines use it directly.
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
        if (layoutManager == null) {
            // Fallback for when createLayoutManager returns null, using the fragment's context.
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
        // Depends on initData having created the adapter.
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemChildClickListener(this);
    }

    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Empty by default; subclasses load the page held in pageIndex.
     */
    public void loadData() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before loading, so after a refresh the first load-more asks for page 1.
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
        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
    }

    public void enableEmptyView() {
        adapter.isUseEmpty(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (containerLayout != null) {
            containerLayout.removeAllViews();
            containerLayout = null;
        }
        // The adapter's data is cleared and its listeners removed, but the field keeps the
        // adapter.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setOnItemClickListener(null);
            adapter.setOnItemChildClickListener(null);
            adapter.setOnLoadMoreListener(null, null);
        }
        layoutManager = null;
        // The list is emptied and detached from its adapter, while recyclerView itself is kept.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click reaches onChildClicked only when ClickUtils.canClick(500) returns true; item
        // clicks below use the same check.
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
