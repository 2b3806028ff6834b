/*
 * Shows the disease catalogue as a paged, searchable list with 20 rows per page. It is hosted by
 * InsuredDiseCataActivity, which supplies the search text each time a page is requested. Any value
 * posted to AppEventBus.getInstance() runs the refresh again. When opened with from type "2", the
 * list acts as a picker: tapping a row returns it to the caller in the "selectDatas" extra with
 * RESULT_OK and closes the host activity. With any other from type, taps run only the base
 * behaviour.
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
import com.valsano.zhyb_android.ui.insured.adapter.InsuredZYJBCataAdapter;
import com.valsano.zhyb_android.ui.insured.model.InsuredZYJBCataModel;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;

import app.event.AppEventBus;

/**
 * 功效：[参保人-疾病目录]子页面
 */
public class InsuredZYJBCataFragment extends BaseRecyclerViewFragment {

    /**
     * Only "2" changes behaviour; it is checked in onItemClicked alone.
     */
    public String fromType;// 来源页面：2=业务中选择
    public InsuredDiseCataActivity diseCataActivity;// 目录父页面
    public TextView titleView;// 页面标题
    public TextView countView;// 目录数目

    public static InsuredZYJBCataFragment newZyjbInstance(String fromType) {
        InsuredZYJBCataFragment fragment = new InsuredZYJBCataFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_insured_cata_mana;
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredZYJBCataAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        titleView = view.findViewById(R.id.actv_base_insurd_cata_mana_title);
        countView = view.findViewById(R.id.actv_base_insurd_cata_count);
        // The title label shows a fixed caption here instead of a catalogue name.
        titleView.setText("目录条数");
    }

    @Override
    public void initData() {
        // Read with an empty default, so a missing argument leaves the list in normal mode.
        fromType = getArguments().getString("from", "");// 获取传过来的来源页面
        super.initData();
        // Observes the app-wide bus instance rather than the cataSearch channel the catalogue
        // fragments use, so anything posted there triggers a reload.
        AppEventBus.getInstance().observe(this, refreshListener);
        // The host must be an InsuredDiseCataActivity; onItemClicked repeats the same cast.
        diseCataActivity = (InsuredDiseCataActivity) getActivity();

        onRefresh(refreshLayout);// 刷新加载数据
        initRefreshLayout();// 设置下拉刷新
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String searchText) {
            onRefresh(refreshLayout);
            //设置下拉刷新
            initRefreshLayout();
        }
    };

    @Override
    public void loadData() {
        super.loadData();
        // Unlike the catalogue fragments, this uses the plain TAG, calls super.loadData first and
        // asks for 20 rows.
        InsuredZYJBCataModel.sendDiseCataRequest(
                TAG,
                String.valueOf(pageIndex),
                "20",
                diseCataActivity == null ? "" : diseCataActivity.getSearchText(),
                new ResultCallback<InsuredZYJBCataModel>() {
                    @Override
                    public void onResult(InsuredZYJBCataModel listModel, String error) {
                        stopRefreshOrLoading();
                        //下拉刷新失败，将其还原
                        onLoadMoreFail();
                        // A failed first page resets the count to "0条".
                        if (pageIndex == 0 && countView != null) {
                            countView.setText("0条");
                        }
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(InsuredZYJBCataModel listModel) {
                        stopRefreshOrLoading();
                        if (pageIndex == 0 && countView != null)
                            countView.setText(listModel.getTotalItems()+"条");
                        List<InsuredZYJBCataModel.DataBean> data = listModel.getData();
                        // 更新界面
                        if (adapter != null && data != null) {
                            // Unlike the catalogue fragments, an empty page 0 does not switch the
                            // empty view on here.
                            if (pageIndex == 0) {
                                //适配器设置数据
                                adapter.setNewData(data);
                            } else {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }
                            if (data.isEmpty()) {// 最后一页，显示最后一页尾部
                                // For example, 3 rows followed by an empty page hide the end
                                // footer through loadMoreEnd(true); 8 or more rows show the normal
                                // end footer.
                                if (adapter.getData().size() < 8)
                                    adapter.loadMoreEnd(true);
                                else
                                    adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        if ("2".equals(fromType)) {
            Intent intent = new Intent();
            // The row comes from the adapter passed to the click, which is this fragment's
            // InsuredZYJBCataAdapter; setResult comes before finish so the caller receives the
            // selection.
            intent.putExtra("selectDatas", ((InsuredZYJBCataAdapter) adapter).getItem(position));
            ((InsuredDiseCataActivity) getActivity()).setResult(Activity.RESULT_OK, intent);
            ((InsuredDiseCataActivity) getActivity()).finish();
        }
    }
}
