/*
 * Shows the pages of consult orders for the status given in the arguments, ten orders per request.
 * With its default flags it loads in initData without lazy loading. After any successful load it
 * sets needRefresh, so each later onResume reloads from page 0. Buttons inside a row choose
 * between the pay screen and the waiting hall by the label they show.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.OnlineConsultPayActivity;
import com.valsano.zhyb_android.ui.insured.activity.WaitingHallActivity;
import com.valsano.zhyb_android.ui.insured.adapter.OnlineConsultOrderAdapter;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultOrderModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import api.ResultCallback;

/**
 * Lists consult orders for one status. Requests are tagged with TAG plus the status, so
 * per-status instances can be cancelled separately.
 */
public class OnlineConsultOrderListFragment extends BaseRecyclerViewFragment {

    /*问诊状态*/
    public String status;
    /*加载成功后，回到页面时刷新数据*/
    public boolean needRefresh = false;


    @Override
    public void initData() {
        // A missing status becomes "", which is still used in the request and in the request tag.
        status = getArguments().getString("status","");
        super.initData();
        // This class always resets to page 0; a subclass returning false keeps the current
        // pageIndex. onRefresh runs in both cases.
        if (isAutoRefresh()){
            pageIndex = 0;
        }
        onRefresh(refreshLayout);
    }



    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    /**
     * Hook that a subclass overrides to skip the page reset in initData.
     */
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_consult_order_list;
    }

    public static OnlineConsultOrderListFragment newInstanceByStatus(String status){
        OnlineConsultOrderListFragment fragment = new OnlineConsultOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 子控件点击
     * @param adapter 列表适配器
     * @param view 被点击的控件
     * @param position 位置
     */
    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        OnlineConsultOrderModel.DataBean item = ((OnlineConsultOrderAdapter) adapter).getItem(position);
        // Picks the action by the clicked view's visible text, so every clickable child must be a
        // TextView. Any label other than these two does nothing.
        switch (((TextView) view).getText().toString()){
            case "立即支付":
                OnlineConsultPayActivity.launch(getContext(), item.getOrderNo());
                break;
            case "立即问诊":
                WaitingHallActivity.start(getContext(),item.getOrderNo());
                break;
        }
    }

    /**
     * 请求订单列表数据
     */
    @Override
    public void loadData() {
        super.loadData();
        // Tagging with TAG plus status matches cancelRequests, so cancelling here affects only
        // this status's requests.
        OnlineConsultOrderModel.sendOnlineConsultOrderRequest(TAG + status,
                status,
                String.valueOf(pageIndex),
                "10",
                new ResultCallback<OnlineConsultOrderModel>() {
            @Override
            public void onResult(OnlineConsultOrderModel r, String msg) {
                // Stops the refresh indicator and shows the message; the list is left as it was.
                stopRefreshOrLoading();
                showToast(msg);
            }

            @Override
            public void onSuccess(OnlineConsultOrderModel data) {
                // Set on every success, so from now on onResume reloads page 0.
                needRefresh = true;
                stopRefreshOrLoading();

                List<OnlineConsultOrderModel.DataBean> list = data.getData();
                if (adapter != null && list != null) {
                    if (pageIndex == 0) {
                        // The empty view starts off (see enableEmptyView) and is turned on only
                        // when the first page comes back empty.
                        if (list.size() <= 0){
                            adapter.isUseEmpty(true);
                        }
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }

                    if (list.isEmpty()) {
                        // Paging ends on an empty page. If fewer than 4 rows are loaded in total,
                        // loadMoreEnd(true) hides the end footer.
                        if (adapter.getData().size() < 4) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void createAdapter() {
        this.adapter = new OnlineConsultOrderAdapter();
    }

    @Override
    public void initFlags() {
        // Lazy loading is off here; the subclass turns it on.
        lazyLoad = false;
    }


    @Override
    public void enableEmptyView() {
        // Keeps the empty view hidden until a first page has actually returned no rows.
        adapter.isUseEmpty(false);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests() {
        OkHttpUtils.getInstance().cancelTag(TAG + status);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload only happens after a successful load. Before the first success, resuming does
        // nothing.
        if(needRefresh){
            // refresh data
            pageIndex = 0;
            onRefresh(refreshLayout);
        }
    }


}
