/*
 * Shows a paged list of deduction records on top of BaseRecyclerViewActivity. initEvent sets up
 * pull-to-refresh and load-more. initData shows the wait dialog and starts the first refresh. Each
 * loadData call asks the server for page pageIndex. Page 0 replaces the adapter contents and later
 * pages append, and an empty page ends further loading.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.DeductionRecordAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.DeductionRecordModel;

import java.util.List;

import api.ResultCallback;

public class DeductionRecordActivity extends BaseRecyclerViewActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, DeductionRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void createAdapter() {
        adapter = new DeductionRecordAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();

        // Requests page pageIndex with the fixed second argument "20".
        DeductionRecordModel.sendDeductionRecordRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<DeductionRecordModel>() {
            @Override
            public void onSuccess(DeductionRecordModel object) {
                stopRefreshOrLoading();

                List<DeductionRecordModel.DataBean> data = object.getData();
                // When the adapter or the page list is null, only the refresh or loading indicator
                // is stopped.
                if (adapter == null || data == null) {
                    return;
                }

                if (pageIndex == 0) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }

                // Only an empty page ends load-more; a short page does not. Lists holding fewer
                // than 4 rows in total take the loadMoreEnd(true) variant.
                if (data.isEmpty()) {
                    if (adapter.getData().size() < 4) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(DeductionRecordModel result, String msg) {
                stopRefreshOrLoading();

                // A failed request reports load-more failure as well as stopping the indicators.
                onLoadMoreFail();

                showShortToast(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deduction_record;
    }

    @Override
    public void initData() {
        super.initData();

        showWaitDialog();

        // The first load runs through onRefresh, with the wait dialog shown just before it.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        initRefreshLayout();
        enableLoadMore();
    }
}
