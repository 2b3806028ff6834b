/*
 * Shows notices as a paged, refreshable list. loadData asks NotifyModel for the current pageIndex
 * with 20 items per page, then replaces or appends the adapter data. Paging state, the refresh
 * layout and the adapter field come from BaseRecyclerViewFragment; this class supplies the layout,
 * the adapter and the routing of item taps by notice type.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.activity.QuestionnaireActivity;
import com.valsano.zhyb_android.ui.home.adapter.NewsAdapter;
import com.valsano.zhyb_android.ui.home.model.NotifyModel;

import java.util.List;

import api.ResultCallback;

public class NewsFragment extends BaseRecyclerViewFragment {

    @Override
    public int getLayoutId() {
        return 2131427661;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initTitleBar();
        // titleBar is set up by initTitleBar on the line before, so that call must come first.
        // ImmersionBar then adjusts the title bar for the status bar.
        ImmersionBar.setTitleBar(this, new View[]{titleBar});
        setTitleText("资讯公告");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Calls onRefresh directly to load the first page behind the wait dialog, without any pull
        // gesture from the user.
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void createAdapter() {
        adapter = new NewsAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        NotifyModel.sendNotifyRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<NotifyModel>() {
            @Override
            public void onResult(NotifyModel notifyModel, String msg) {
                // Ends the refresh or loading animation and marks the load-more as failed before
                // showing msg.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(NotifyModel notifyModel) {
                stopRefreshOrLoading();
                List<NotifyModel.DataBean> items = notifyModel.getData();
                // A null adapter or null list leaves the current data unchanged.
                if (adapter == null || items == null) {
                    return;
                }

                // Page 0 means a refresh and replaces the list. Later pages append and mark the
                // load-more as complete.
                if (pageIndex == 0) {
                    adapter.setNewData(items);
                } else {
                    adapter.addData(items);
                    adapter.loadMoreComplete();
                }

                //没有更多数据时结束加载，数据不足8条时不显示结束提示
                if (items.isEmpty()) {
                    // The end is only signalled by an empty page, never by a short one. Example:
                    // 25 notices arrive as 20, then 5, then an empty page, and 25 items end with
                    // loadMoreEnd(). Five notices arrive as 5 then empty, and 5 < 8 selects
                    // loadMoreEnd(true).
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The adapter parameter is cast to NewsAdapter, the type that createAdapter builds.
        NotifyModel.DataBean dataBean = ((NewsAdapter) adapter).getItem(position);
        if (dataBean == null) {
            return;
        }

        // Type "1" opens the url in MyWebViewActivity with the title, "2" opens NewsDetailActivity
        // by notice id, and "4" opens QuestionnaireActivity with the url. Any other type does
        // nothing.
        switch (dataBean.getType()) {
            case "1":
                MyWebViewActivity.newIntance(getContext(), dataBean.getTitle(), dataBean.getUrl(), true, false);
                break;
            case "2":
                NewsDetailActivity.start(getContext(), dataBean.getNoticeId());
                break;
            case "4":
                QuestionnaireActivity.start(getContext(), dataBean.getUrl());
                break;
        }

    }
}
