/*
 * Pages through prescriptions the user has issued, inside MyIssuedPrescrActivity, with the list
 * type passed under the "id" argument: "1" loads the store list and "2" the online list. initData
 * reads the type, subscribes to the app-wide prescription refresh event, takes the host activity
 * and starts the first refresh. Each loadData call asks for page pageIndex of 20 rows within the
 * host's start and end dates. During a refresh it also has the host reload its prescription
 * counts. Tapping a row opens the electronic prescription screen for that row's order number.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MyIssuedPrescrActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.MyIssuedPrescrAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MyIssuedPrescrModel;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;

import app.event.AppEventBus;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public class MyIssuedPrescrFragment extends BaseRecyclerViewFragment {

    public MyIssuedPrescrActivity hostActivity;
    public String listType;

    /**
     * Stores the list type under the key "id", which initData reads back.
     */
    public static MyIssuedPrescrFragment newInstance(String listType) {
        MyIssuedPrescrFragment fragment = new MyIssuedPrescrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", listType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void createAdapter() {
        adapter = new MyIssuedPrescrAdapter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hides the title bar from the base layout inside this fragment.
        view.findViewById(com.valsano.zhyb_android.R.id.title_bar).setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        MyIssuedPrescrModel.DataBean model = ((MyIssuedPrescrAdapter) adapter).getItem(position);
        ElectPrescActivity.start(getContext(), model.getOrderNo());
    }

    @Override
    public void initData() {
        listType = getArguments().getString("id");
        super.initData();
        AppEventBus.refreshPrescrList().observe(this, refreshCallback);
        // The hosting context must be a MyIssuedPrescrActivity, or this cast throws
        // ClassCastException. loadData relies on it for the date range and the counts.
        hostActivity = (MyIssuedPrescrActivity) getContext();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Counts reload only when the refresh layout is in the Refreshing state, so load-more
        // pages do not trigger them.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            hostActivity.loadPrescrCount();
        }
        // List types other than "1" and "2" send no request.
        switch (listType) {
            case "1":
                loadStoreList();
                break;
            case "2":
                loadOnlineList();
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    /**
     * Any value posted on the refresh event shows the wait dialog and reruns onRefresh. The value
     * itself is ignored.
     */
    public ValueObserver<String> refreshCallback = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String bean) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };


    public final void loadOnlineList() {
        MyIssuedPrescrModel.sendOnlineElectronicPrescriptionListRequest(TAG, String.valueOf(pageIndex), "20", hostActivity.getStartDate(), hostActivity.getEndDate(), new ResultCallback<MyIssuedPrescrModel>() {
            @Override
            public void onResult(MyIssuedPrescrModel result, String error) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(error);
            }

            @Override
            public void onSuccess(MyIssuedPrescrModel t) {
                stopRefreshOrLoading();
                List<MyIssuedPrescrModel.DataBean> data = t.getData();
                if (adapter == null || data == null) {
                    return;
                }
                // Page 0 replaces the list, while later pages append and close the current
                // load-more.
                if (pageIndex == 0) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                // Only an empty page ends paging. With 40 rows loaded the end footer is shown, and
                // with 5 rows loadMoreEnd(true) hides it. A short but non-empty page leaves
                // load-more open.
                if (data.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    public final void loadStoreList() {
        // Uses the same paging and result handling as loadOnlineList, but against the store
        // prescription request.
        MyIssuedPrescrModel.sendStoreElectronicPrescriptionListRequest(TAG, String.valueOf(pageIndex), "20", hostActivity.getStartDate(), hostActivity.getEndDate(), new ResultCallback<MyIssuedPrescrModel>() {
            @Override
            public void onResult(MyIssuedPrescrModel result, String error) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(error);
            }

            @Override
            public void onSuccess(MyIssuedPrescrModel t) {
                stopRefreshOrLoading();
                List<MyIssuedPrescrModel.DataBean> data = t.getData();
                if (adapter == null || data == null) {
                    return;
                }
                if (pageIndex == 0) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                if (data.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
}
