/*
 * Shows a searchable, paged catalogue list in a popup that sits above its anchor and slides up
 * from the bottom. A pull-down on the refresh layout, a tap on confirm and the initial view setup
 * all reset to page 0 and request with the current search text. Reaching the end of the list makes
 * the adapter ask for the next page. Each response is checked against pageIndex, the shared page
 * counter, so only the page last asked for is applied. A tapped row closes the popup and is handed
 * to ChinaCataListener, which also hears confirm taps and, when the refresh header is not
 * spinning, finished loads.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel.DataBean;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;
import razerdp.util.animation.TranslationConfig;

import api.ResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import loadmore.LoadMoreFooterView;

import razerdp.basepopup.BasePopupWindow;


import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.toast.ToastUtils;

//通用目录
public class SelectChinaCataPop extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    /**
     * The simple class name, passed as the first argument of every list request.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * Zero-based page number sent with each request. onRefresh resets it, onLoadMoreRequested
     * raises it and loadMoreFailed lowers it.
     */
    public int pageIndex = 0;

    public AppCompatEditText searchEdit;
    public TextView confirmView;
    public CustRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SelectChinaCataAdapter adapter;

    public ChinaCataListener listener;

    public SelectChinaCataPop(Context context) {
        super(context);

        // The background is aligned with its bottom edge and the popup is placed above the anchor.
        // Touches outside the popup are not let through.
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        setOutSideTouchable(false);

        setContentView(R.layout.pop_select_china_cata);
    }


    /**
     * Callbacks to the screen that opens the popup. Every call site checks for null, so leaving it
     * unset only silences them.
     */
    public interface ChinaCataListener {
        void onRefreshDone();

        void onConfirm();

        void onItemSelected(DataBean item);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        // These lookups must come before setupRefresh and the first request, which read
        // refreshLayout and searchEdit.
        searchEdit = contentView.findViewById(R.id.et_search);
        confirmView = contentView.findViewById(R.id.tv_confirm);
        refreshLayout = contentView.findViewById(R.id.smart_layout);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        setupRefresh();

        adapter = new SelectChinaCataAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Paging runs through the adapter's load-more footer, not the refresh layout; setupRefresh
        // turns off the layout's own load-more.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Shown when the first page comes back empty, together with the isUseEmpty call in the
        // response handler.
        adapter.setEmptyView(R.layout.layout_empty_view, recyclerView);
        adapter.setOnItemClickListener(this);

        confirmView.setOnClickListener(this);
        if (listener != null) {
            listener.onConfirm();
        }
        // The first page is requested as soon as the views exist, so the list fills on first show
        // without a tap.
        if (refreshLayout != null) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新 这里才会刷新数据 且只刷新第一页
        pageIndex = 0;
        requestChinaCataList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request. If that request fails, loadMoreFailed undoes it: a
        // failed page 2 leaves pageIndex at 1, so the next scroll asks for page 2 again.
        pageIndex++;
        requestChinaCataList();
    }

    public final void requestChinaCataList() {
        // Snapshot of the page this call asks for, compared against pageIndex when the response
        // arrives.
        final int requestPage = pageIndex;
        // The page size is fixed at 10, and the search text is passed through nullToEmpty before
        // it is sent.
        ChinaCataListModel.sendChinaCataListRequest(TAG, String.valueOf(pageIndex),
                "10", StringUtils.nullToEmpty(searchEdit.getText().toString())
                , new ResultCallback<ChinaCataListModel>() {

                    @Override
                    public void onSuccess(ChinaCataListModel result) {
                        // A response whose page no longer matches is dropped. For example, a
                        // page-3 load-more that returns after a pull-down has reset pageIndex to 0
                        // would otherwise append old rows to the fresh list.
                        if (requestPage != pageIndex) {
                            return;
                        }
                        stopRefreshing();
                        List<DataBean> newData = result.getData();
                         // If the adapter or the data list is null, the list is left unchanged,
                         // although the refresh state has already been stopped above.
                         if (adapter != null && newData != null) {
                            //下拉刷新
                            if (pageIndex == 0) {
                                //清空原来的数据
                                adapter.setNewData(newData);
                                //设置为空
                                if (newData.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            }
                            //上拉加载
                            else {
                                adapter.addData(newData);
                                adapter.loadMoreComplete();
                            }
                            //隐藏加载更多
                            if (newData.isEmpty()) {
                                // Only an empty page ends paging. A short page, such as 4 rows,
                                // keeps load-more on, and the next request, which comes back
                                // empty, ends it. With fewer than 8 rows in total the end is
                                // flagged with true, the form BaseQuickAdapter uses to hide its
                                // end footer.
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(ChinaCataListModel result, String message) {
                        // Every failed request takes this path, including a refresh of page 0.
                        // Besides rolling the page back, loadMoreFailed marks the adapter's footer
                        // as failed. The callback's message is shown as a toast.
                        stopRefreshing();
                        loadMoreFailed();
                        ToastUtils.show(message);
                    }
                });

    }

    /**
     * If a drag started the refresh, this only closes the header. Loads started from confirm, from
     * onViewCreated or by load-more report onRefreshDone instead.
     */
    public void stopRefreshing() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }else{
            if(listener!=null){
                listener.onRefreshDone();
            }
        }
    }


    /**
     * Steps the page back so the next load-more repeats the failed page. Only pages above 0 are
     * rolled back.
     */
    public void loadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    public void setListener(ChinaCataListener listener) {
        this.listener = listener;
    }

    /**
     * After this, network callbacks and clicks still update the list but report nothing outward.
     */
    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss();
    }

    /**
     * Must run after refreshLayout is found. It enables pull-down only and lets the header be
     * dragged to five times its height.
     */
    public void setupRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setPrimaryColorsId(R.color.white, R.color.txt_color_666);
        refreshLayout.setHeaderMaxDragRate(5.0F);
        refreshLayout.setEnableAutoLoadMore(true);
    }


    @Override
    public void onClick(View v) {
        // onConfirm is reported first, then the list restarts from page 0, so the search text
        // typed so far is applied.
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
            if (refreshLayout != null) {
                onRefresh(refreshLayout);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps that ClickUtils.isValidClick(500) rejects are ignored.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }

        // The popup closes before the row is read and passed on. The row comes from this.adapter,
        // the same adapter the callback receives.
        dismiss();
        DataBean item = this.adapter.getItem(position);
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }
}
