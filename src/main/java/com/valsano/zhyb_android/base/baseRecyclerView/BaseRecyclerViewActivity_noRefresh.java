/*
 * A base activity for lists without refresh or paging, built on BaseQuickAdapter and a
 * RecyclerView. It follows BaseRecyclerViewActivity step for step (initView, then initData, then
 * initEvent), but never looks up the refresh layout, keeps no page counter and leaves load-more
 * switched off. Subclasses supply the adapter, layout manager and click handling through the same
 * overridable hooks. onDestroy empties and detaches the views and the adapter.
 */
package com.valsano.zhyb_android.base.baseRecyclerView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import loadmore.LoadMoreFooterView;

public class BaseRecyclerViewActivity_noRefresh extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public LinearLayout containerLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        // Shares the refreshing layout; its refresh layout stays in the view tree but is never
        // looked up here.
        return R.layout.layout_recyclerview_refresh;
    }


    /*----------------------------------------------
       |    L i f e C y c l e
       ----------------------------------------------*/

    @Override
    public void initView() {
        super.initView();
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {
        super.initData();
        // An override of createAdapter must set adapter, since setLoadMoreView uses it on the next
        // line.
        createAdapter();
        //设置加载更多视图
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Load-more stays off, and nothing in this class turns it on.
        adapter.setEnableLoadMore(false);
        if (isLoadAnimationEnabled()) {
            adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_RIGHT);
            adapter.isFirstOnly(false);
        }
        //优化 recyclerView 如果不更改内容的时候
        recyclerView.setHasFixedSize(true);
        this.layoutManager = createLayoutManager();
        // Without an override, a vertical linear list is used.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
        recyclerView.setLayoutManager(this.layoutManager);
        // The empty view is set up before the adapter is attached to the list.
        applyEmptyView();

        // 启用空布局视图
        enableEmptyView();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Needs the adapter made in initData.
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemChildClickListener(this);
    }

    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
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
            // Data is cleared and listeners removed before the fields are nulled, so the adapter
            // and the list drop their links to this activity.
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
        // Clicks reach onChildClicked only when ClickUtils.canClick(500) returns true; item clicks
        // use the same gate.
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
