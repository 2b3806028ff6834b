/*
 * Shows the insured user's transaction list page by page, narrowed by an optional start/end date
 * pair and a key/value filter picked in a popup built from shop categories. The first load sends
 * two requests, for the category list and for the list itself. finishedRequestCount counts their
 * callbacks so the wait dialog or refresh spinner closes only once both have answered. Date picks
 * and filter choices are kept in the date views and filter fields, and loadData reads them on
 * every request. The filter popup can open only after the category request has succeeded.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.TransactionDetailsAdapter_user;
import com.valsano.zhyb_android.widget.pop.TransactionScreenPop;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

/**
 * 参保人—交易明细
 */
public class TransactionDetailActivity extends BaseRecyclerViewActivity implements
        TransactionScreenPop.FilterListener {
    // 开始时间
    public ShapeLinearLayout startDateLayout;
    /**
     * Holds the chosen start date as text; loadData sends it only when the end date view has text
     * too.
     */
    public TextView startDateView;
    // 结束时间
    public ShapeLinearLayout endDateLayout;
    public TextView endDateView;
    // 筛选
    public ShapeTextView screenButton;

    /**
     * One picker serves both date buttons; it is created on first click and dismissed in
     * onDestroy.
     */
    public DatePicker datePicker;
    /**
     * Built once from classifies and reused on every later click of the filter button.
     */
    public TransactionScreenPop screenPop;

    /**
     * Stays null until the category request succeeds, so a null value also covers a pending or
     * failed request.
     */
    public List<PhaSortModel.DataBean> classifies;

    /**
     * Both filter fields stay empty until onFilter sets them, and they go with every page request
     * after that.
     */
    public String filterKey = "";// 筛选key
    public String filterValue = "";// 筛选值

    /**
     * Never reset, so after the first two callbacks each later callback closes the loading
     * indicator at once.
     */
    public int finishedRequestCount = 0;// 调用完成的接口数

    public static void start(Context context) {
        context.startActivity(new Intent(context, TransactionDetailActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_detail_user;
    }

    @Override
    public void initView() {
        super.initView();
        startDateLayout = (ShapeLinearLayout) findViewById(R.id.layout_startDate);
        startDateView = (TextView) findViewById(R.id.tv_startDate);
        endDateLayout = (ShapeLinearLayout) findViewById(R.id.layout_endDate);
        endDateView = (TextView) findViewById(R.id.tv_endDate);
        screenButton = (ShapeTextView) findViewById(R.id.btn_screen);
    }

    @Override
    public void initData() {
        super.initData();
        // Opened before both requests; finishOneRequest closes it only after the second callback.
        showWaitDialog();
        requestShopClassify();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        screenButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void createAdapter() {
        adapter = new TransactionDetailsAdapter_user();
    }

    @Override
    public void loadData() {
        super.loadData();
        String startDate = "";
        String endDate = "";
        // A lone date is ignored: a start date with an empty end date sends two empty strings,
        // i.e. no date range.
        if (!StringUtils.isEmpty(startDateView.getText().toString()) &&
                !StringUtils.isEmpty(endDateView.getText().toString())) {
            startDate = startDateView.getText().toString();
            endDate = endDateView.getText().toString();
        }
        // Page size is fixed at "20"; pageIndex is sent as text.
        TransactionDetailsModel.sendInsuredTransactionDetailsRequest(TAG, String.valueOf(pageIndex),
                "20", startDate, endDate, filterKey, filterValue,
                new ResultCallback<TransactionDetailsModel>() {
                    @Override
                    public void onResult(TransactionDetailsModel data, String msg) {
                        // The failure path still counts toward finishedRequestCount so the
                        // indicator is not left open, and it also marks load-more as failed.
                        finishOneRequest();
                        onLoadMoreFail();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(TransactionDetailsModel data) {
                        finishOneRequest();
                        List<TransactionDetailsModel.DataBean> list = data.getData();
                        // A missing list leaves the adapter unchanged, but the request has already
                        // been counted.
                        if (adapter == null || list == null) {
                            return;
                        }
                        // Page 0 replaces the shown rows and turns on the empty view if nothing
                        // came back; any later page is appended.
                        if (pageIndex == 0) {
                            adapter.setNewData(list);
                            if (list.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // A short but non-empty page does not end paging; the end is detected only
                        // when a later page comes back empty, and totals under 6 rows use
                        // loadMoreEnd(true).
                        if (list.isEmpty()) {
                            if (adapter.getData().size() < 6) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.layout_startDate) {// 开始日期
            KeyboardUtils.hideSoftInput(startDateLayout);
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setShowFields(true,
                        true, true, true, true, true);
            }
            datePicker.show(
                    this, "开始日期",
                    new DatePicker.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(String dateText) {
                            startDateView.setText(StringUtils.nullToEmpty(dateText));

                            // Reloads only once both dates are set, which matches loadData's rule;
                            // the first date picked is just stored.
                            if (!StringUtils.isEmpty(endDateView.getText().toString())) {
                                showWaitDialog();
                                onRefresh(refreshLayout);
                            }
                        }
                    });
        } else if (id == R.id.layout_endDate) {// 结束日期
            KeyboardUtils.hideSoftInput(startDateLayout);
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setShowFields(true,
                        true, true, true, true, true);
            }
            datePicker.show(
                    this, "结束日期",
                    new DatePicker.OnDateSelectListener() {
                        @Override
                        public void onDateSelected(String dateText) {
                            endDateView.setText(StringUtils.nullToEmpty(dateText));

                            if (!StringUtils.isEmpty(startDateView.getText().toString())) {
                                showWaitDialog();
                                onRefresh(refreshLayout);
                            }
                        }
                    });
        } else if (id == R.id.btn_screen) {// 筛选
            // 显示筛选弹窗
            if (screenPop == null) {
                // Without categories the popup cannot be built, so it shows a toast and does
                // nothing else.
                if (classifies == null) {
                    showShortToast("数据有误，请关闭app重新进入");
                    return;
                }
                // This activity is passed as the listener, so choices come back through onFilter.
                screenPop = new TransactionScreenPop(this, classifies, this);
            }
            screenPop.showPopupWindow();
        }
    }

    @Override
    public void onFilter(String key, String value) {
        filterKey = key;
        filterValue = value;
        // By now the count is already at least 2, so the first callback of this reload closes the
        // dialog.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (screenPop != null) {
            screenPop.dismissAndReset();
        }
    }

    /**
     * 完成一个请求
     */
    public void finishOneRequest() {
        // Example: the category success brings the count to 1 and closes nothing, then the first
        // page brings it to 2 and closes the indicator. Each call closes only one of the two: it
        // stops the spinner if the layout is refreshing, and otherwise hides the wait dialog.
        finishedRequestCount++;
        if (finishedRequestCount >= 2) {
            if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
                refreshLayout.stopRefreshing();
            } else {
                hideWaitDialog();
            }
        }
    }

    /**
     * 获取门店分类
     * 用于筛选使用
     */
    public final void requestShopClassify() {
        PhaSortModel.sendShopClassifyRequest_user(TAG, "", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel data, String msg) {
                // A failure still counts, so the list request alone can finish the initial load.
                finishOneRequest();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel data) {
                classifies = data.getData();
                for (PhaSortModel.DataBean info : classifies) {
                    // Every category starts unselected, with choose set to "0", before the popup
                    // is built from them.
                    info.setChoose("0");
                }
                finishOneRequest();
            }
        });
    }

}
