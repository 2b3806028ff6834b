/*
 * Shows a paged list of news and notices with pull-to-refresh and load-more, using the list
 * plumbing from BaseRecyclerViewFragment. initData starts the first load through onRefresh. Each
 * load runs loadData, which requests page pageIndex with 20 rows. Page 0 replaces the adapter's
 * rows, later pages are appended, and an empty page ends load-more. Tapping a row opens it either
 * as a web page or as a native detail screen, chosen by the row's type.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.activity.NewsDetailActivity;
import com.valsano.zhyb_android.ui.home.adapter.NewsAdapter;
import com.valsano.zhyb_android.ui.home.model.NotifyModel;

import java.util.List;

import api.ResultCallback;

/**
 * 功效：[资讯公告]
 */
public class InsuredNewsFragment extends BaseRecyclerViewFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_insured_news;
    }

    @Override
    public void createAdapter() {
        adapter = new NewsAdapter();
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
        initTitleBar();
        ImmersionBar.setTitleBar(this, titleBar);
        titleBar.setTitle("资讯公告");
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The adapter passed in is this fragment's NewsAdapter, so the cast holds; a null item,
        // with no row at that position, is ignored.
        NotifyModel.DataBean item = ((NewsAdapter) adapter).getItem(position);
        if(item!=null){
            // Only types "1" and "2" are handled; any other type leaves the tap with just the base
            // behaviour.
            switch (item.getType()){
                case "1"://链接
                    MyWebViewActivity.newIntance(getContext(), item.getTitle(), item.getUrl(),true,false);
                    break;
                case "2"://原生activity
                    NewsDetailActivity.start(getContext(), item.getNoticeId());
                    break;
            }
        }
    }

    public static InsuredNewsFragment newInstance() {
        return new InsuredNewsFragment();
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the first page at once; initRefreshLayout is also called from initEvent.
        onRefresh(refreshLayout);// 刷新加载数据
        initRefreshLayout();// 设置下拉刷新
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void loadData() {
        super.loadData();
        // pageIndex is sent as text and the page size is fixed at "20".
        NotifyModel.sendInsuredNotifyRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<NotifyModel>() {
            @Override
            public void onResult(NotifyModel model, String error) {
                // Failure path: stops the spinner, resets the load-more footer so the user can
                // retry, and shows the error text as a toast.
                stopRefreshOrLoading();
                //下拉刷新失败，将其还原
                onLoadMoreFail();
                showShortToast(error);
            }

            @Override
            public void onSuccess(NotifyModel model) {
                stopRefreshOrLoading();
                List<NotifyModel.DataBean> data=model.getData();
                if (adapter != null&&data!=null) {
                    if (pageIndex == 0) {
                        //适配器设置数据
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }
                    // An empty page means no more data. With fewer than 8 rows loaded in total,
                    // loadMoreEnd(true) hides the end footer, e.g. 5 rows followed by an empty
                    // page end quietly; 8 or more rows show the normal end footer.
                    if (data.isEmpty()) {// 最后一页，显示最后一页尾部
                        if (adapter.getData().size() < 8)
                            adapter.loadMoreEnd(true);
                        else
                            adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
}
