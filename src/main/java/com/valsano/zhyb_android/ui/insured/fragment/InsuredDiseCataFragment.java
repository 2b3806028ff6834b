/*
 * Shows a paged, searchable disease catalogue list. When opened with source type "2" it acts as a
 * picker that returns the tapped row to its host. newInstance stores the source in the arguments,
 * and initData reads it, subscribes refreshListener to the app event bus and starts the first
 * refresh, which ends up in loadData. loadData asks for 20 rows per page using the host's search
 * text. It replaces the adapter data on page 0 or appends on later pages, writes the total count
 * on the first page, and ends paging when a page comes back empty.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.InsuredDiseCataActivity;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredDiseCataAdapter;
import com.valsano.zhyb_android.ui.insured.model.InsuredDiseCataModel;

import api.ResultCallback;

import observer.ValueObserver;

import app.event.AppEventBus;

import java.util.List;

public class InsuredDiseCataFragment extends BaseRecyclerViewFragment {

    public InsuredDiseCataActivity activity;
    public String fromType;//来源类型，为2时点击条目返回所选数据

    public TextView countLabel;
    public TextView totalCountView;//结果条数

    //刷新数据
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String message) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };

    /**
     * 从哪进入
     *
     * @param from 来源类型，为2时点击条目返回所选数据
     */
    public static InsuredDiseCataFragment newInstance(String from) {
        InsuredDiseCataFragment fragment = new InsuredDiseCataFragment();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_recycler_view;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // t0 and t2 come from the shared base recycler layout: t0 becomes a caption and t2
        // receives the count text written by loadData.
        countLabel = rootView.findViewById(R.id.t0);
        totalCountView = rootView.findViewById(R.id.t2);

        countLabel.setText("目录条数");
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredDiseCataAdapter();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        //选择模式：返回所选条目
        if ("2".equals(fromType)) {
            Intent intent = new Intent();
            intent.putExtra("selectDatas", ((InsuredDiseCataAdapter) adapter).getItem(position));
            ((InsuredDiseCataActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
            ((InsuredDiseCataActivity) getActivity()).finish();
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        // The search text is read again for every page, so loading more continues the current
        // query; until initData captures the host, an empty string is sent.
        InsuredDiseCataModel.sendDiseCataRequest(TAG,
                String.valueOf(pageIndex), "20", activity == null ? "" : activity.getSearchText(), new ResultCallback<InsuredDiseCataModel>() {
                    @Override
                    public void onResult(InsuredDiseCataModel result, String message) {
                        // Non-success path: stops the spinners, marks load-more as failed and, on
                        // the first page, resets the count to "0条" so an old total is not left
                        // showing.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0) {
                            if (totalCountView != null)
                                totalCountView.setText("0条");
                        }
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(InsuredDiseCataModel obj) {
                        stopRefreshOrLoading();
                        // The total is written only for page 0, so appending later pages never
                        // rewrites the label.
                        if (pageIndex == 0) {
                            if (totalCountView != null)
                                totalCountView.setText(obj.getTotalItems() + "条");
                        }

                        List<InsuredDiseCataModel.DataBean> datas = obj.getData();
                        // With no adapter or no data the spinners are already stopped, but the
                        // adapter's paging state is left untouched.
                        if (adapter == null || datas == null) return;

                        if (pageIndex == 0) {
                            adapter.setNewData(datas);
                        } else {
                            adapter.addData(datas);
                            adapter.loadMoreComplete();
                        }

                        // An empty page ends paging. For example, with 5 rows listed,
                        // loadMoreEnd(true) hides the end footer; with 30 rows, loadMoreEnd()
                        // keeps the footer to mark the end.
                        if (datas.isEmpty()) {
                            if (adapter.getData().size() < 8)
                                adapter.loadMoreEnd(true);
                            else
                                adapter.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // The source comes from newInstance's arguments; a missing value becomes "", which means
        // normal browsing rather than picking.
        fromType = getArguments().getString("from", "");
        super.initData();
        AppEventBus.getInstance().register(this, refreshListener);

        // The host is captured before the first refresh so that the very first request already
        // carries its search text.
        activity = (InsuredDiseCataActivity) getActivity();
        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
