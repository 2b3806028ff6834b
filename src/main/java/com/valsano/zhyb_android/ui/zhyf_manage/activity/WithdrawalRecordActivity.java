/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more.
 * initEvent wires the refresh layout and load-more, and initData then shows a wait dialog and
 * starts the first fetch through onRefresh. Each fetch in loadData requests page pageIndex in
 * pages of 20. The callbacks hide the dialog, stop the refresh or loading indicator, and then
 * either replace or extend the adapter's list.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.WithdrawalRecordAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.WithdrawalRecordModel;

import java.util.List;

import api.ResultCallback;

public class WithdrawalRecordActivity extends BaseRecyclerViewActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void createAdapter() {
        adapter = new WithdrawalRecordAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The page number and the page size of 20 are sent as strings. pageIndex is inherited
        // state, and the base class is expected to move it between refresh and load-more before
        // this runs.
        WithdrawalRecordModel.sendWithdrawalRecordRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<WithdrawalRecordModel>() {
            @Override
            public void onResult(WithdrawalRecordModel result, String msg) {
                // The non-success path shows the returned message as a toast, so a failed request
                // still clears the dialog and the spinner.
                hideWaitDialog();
                stopRefreshOrLoading();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(WithdrawalRecordModel data) {
                hideWaitDialog();
                stopRefreshOrLoading();
                List<WithdrawalRecordModel.DataBean> dataBeans = data.getData();
                // The dialog and indicator are already stopped here, so a missing adapter or list
                // only skips the list update.
                if (adapter == null || dataBeans == null) {
                    return;
                }
                // Page 0 means a refresh and replaces the whole list. Any later page is appended,
                // and the pending load-more is marked complete.
                if (pageIndex == 0) {
                    adapter.setNewData(dataBeans);
                } else {
                    adapter.addData(dataBeans);
                    adapter.loadMoreComplete();
                }
                // An empty page means there is no more data. For example, a 3-item list followed
                // by an empty page 1 calls loadMoreEnd(true), while a 25-item list uses the
                // default loadMoreEnd().
                if (dataBeans.isEmpty()) {
                    // 列表条目较少时隐藏加载结束的底部视图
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
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_record;
    }
}
