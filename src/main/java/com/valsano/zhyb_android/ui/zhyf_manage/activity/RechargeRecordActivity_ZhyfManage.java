/*
 * Shows the recharge records as a paged list. initData shows a wait dialog and starts the first
 * load through onRefresh, and initEvent turns on pull-to-refresh and load-more from the base
 * class. Each loadData call asks for the page at pageIndex. The callback then either replaces the
 * adapter's items on page 0 or appends a later page to them.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RechargeRecordAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RechargeRecordModel;

import java.util.List;

import api.ResultCallback;

/**
 * <pre>
 *     desc   : 充值记录页面
 * </pre>
 */
public class RechargeRecordActivity_ZhyfManage extends BaseRecyclerViewActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RechargeRecordActivity_ZhyfManage.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record_layout_zhyf_manage;
    }

    @Override
    public void createAdapter() {
        adapter = new RechargeRecordAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both the page index and the fixed page size of 20 are sent as strings.
        RechargeRecordModel.sendRechargeRecordRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<RechargeRecordModel>() {
            @Override
            public void onResult(RechargeRecordModel data, String code) {
                // A non-success reply closes the dialog and the refresh or loading indicator, then
                // toasts the code string.
                hideWaitDialog();
                stopRefreshOrLoading();
                showShortToast(code);
            }

            @Override
            public void onSuccess(RechargeRecordModel data) {
                hideWaitDialog();
                stopRefreshOrLoading();
                List<RechargeRecordModel.DataBean> dataBeans = data.getData();
                // A null list leaves the items unchanged, and neither loadMoreComplete nor
                // loadMoreEnd is called.
                if (adapter == null || dataBeans == null) {
                    return;
                }
                if (pageIndex == 0) {
                    adapter.setNewData(dataBeans);
                } else {
                    adapter.addData(dataBeans);
                    adapter.loadMoreComplete();
                }
                // Only an empty page ends loading; a short page such as 7 of 20 does not. For
                // example, an empty page that leaves 0 items in total is under 4, so
                // loadMoreEnd(true) is used.
                if (dataBeans.isEmpty()) {
                    if (adapter.getData().size() < 4) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // The wait dialog shown just above is closed by whichever callback the request reaches.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

}
