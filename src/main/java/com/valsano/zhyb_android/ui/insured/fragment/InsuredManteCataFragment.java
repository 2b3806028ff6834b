/*
 * Shows a paged, searchable catalogue backed by InsuredManteCataModel and InsuredManteCataAdapter.
 * When opened with source type "2" it returns the tapped row to its host. newInstance puts the
 * source into the arguments, and initData reads it, registers refreshListener on the app event
 * bus, captures the host and starts the first refresh. loadData requests 20 rows per page with the
 * host's search text, replaces or appends adapter data depending on the page, sets the total count
 * only on the first page, and stops paging once an empty page arrives.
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
import com.valsano.zhyb_android.ui.insured.adapter.InsuredManteCataAdapter;
import com.valsano.zhyb_android.ui.insured.model.InsuredManteCataModel;

import api.ResultCallback;

import observer.ValueObserver;

import app.event.AppEventBus;

import java.util.List;

public class InsuredManteCataFragment extends BaseRecyclerViewFragment {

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
    public static InsuredManteCataFragment newInstance(String from) {
        InsuredManteCataFragment fragment = new InsuredManteCataFragment();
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
        // Both views come from base_layout_recycler_view: t0 is relabelled as a caption and t2
        // later shows "N条" from loadData.
        countLabel = rootView.findViewById(R.id.t0);
        totalCountView = rootView.findViewById(R.id.t2);

        countLabel.setText("目录条数");
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredManteCataAdapter();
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
            intent.putExtra("selectDatas", ((InsuredManteCataAdapter) adapter).getItem(position));
            ((InsuredDiseCataActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
            ((InsuredDiseCataActivity) getActivity()).finish();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The host's current search text is sent with each page request; an empty string is used
        // while the activity field is still null.
        InsuredManteCataModel.sendDiseCataRequest(TAG,
                String.valueOf(pageIndex), "20", activity == null ? "" : activity.getSearchText(), new ResultCallback<InsuredManteCataModel>() {
                    @Override
                    public void onResult(InsuredManteCataModel result, String message) {
                        // Non-success path: spinners stop, load-more is flagged failed, a
                        // first-page failure shows "0条", and the message is toasted.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0) {
                            if (totalCountView != null)
                                totalCountView.setText("0条");
                        }
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(InsuredManteCataModel obj) {
                        stopRefreshOrLoading();
                        // Only page 0 updates the total, so later appended pages leave the label
                        // as it is.
                        if (pageIndex == 0) {
                            if (totalCountView != null)
                                totalCountView.setText(obj.getTotalItems() + "条");
                        }

                        List<InsuredManteCataModel.DataBean> datas = obj.getData();
                        // A missing adapter or data list stops here, after the spinners are
                        // already cleared.
                        if (adapter == null || datas == null) return;

                        if (pageIndex == 0) {
                            adapter.setNewData(datas);
                        } else {
                            adapter.addData(datas);
                            adapter.loadMoreComplete();
                        }

                        // Paging ends on an empty page. Under 8 rows, for example 3, the footer is
                        // hidden via loadMoreEnd(true); with 8 or more it stays visible as an end
                        // marker.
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
        // A missing "from" argument defaults to "", so taps do nothing extra.
        fromType = getArguments().getString("from", "");
        super.initData();
        AppEventBus.getInstance().register(this, refreshListener);

        // Captured before onRefresh so that the first request already uses the host's search text.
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
