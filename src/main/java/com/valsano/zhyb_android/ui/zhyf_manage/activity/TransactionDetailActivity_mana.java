/*
 * Lists transaction details page by page, filtered by an optional date range and by a key/value
 * pair chosen in a filter popup. Startup fires two requests: the category list that feeds the
 * popup, and the first page of details. onLoadFinished counts their callbacks so that the loading
 * state ends after both return. Picking both dates, or applying a filter, shows the wait dialog
 * and refreshes the list from the start with the current conditions.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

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
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.TransactionDetailsAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;
import com.valsano.zhyb_android.widget.pop.TransactionScreenPop;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 交易明细页面
 */

public class TransactionDetailActivity_mana extends BaseRecyclerViewActivity implements TransactionScreenPop.FilterListener {

    public ShapeLinearLayout startDateLayout;
    public TextView startDateText;

    public ShapeLinearLayout endDateLayout;
    public TextView endDateText;

    public ShapeTextView screenButton;

    public DatePicker datePicker;

    /**
     * Stays null until the category request succeeds. The filter button will not build the popup
     * while it is null.
     */
    public List<PhaSortModel.DataBean> sortList;
    public TransactionScreenPop screenPop;

    // 当前筛选条件
    public String filterKey = "";
    public String filterValue = "";

    /**
     * Counts finished callbacks from both requests and is never reset. After the first two, every
     * later callback ends the loading state at once.
     */
    public int loadedCount = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionDetailActivity_mana.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void createAdapter() {
        adapter = new TransactionDetailsAdapter();
    }

    @Override
    public void initData() {
        super.initData();

        // The wait dialog and the category request come first, then the list refresh. This gives
        // the two callbacks that onLoadFinished waits for.
        showWaitDialog();
        loadSortList();

        onRefresh(refreshLayout);
    }

    public final void loadSortList() {
        // The "1" argument is passed through unchanged.
        PhaSortModel.sendSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel model, String msg) {
                // A failed category request still counts toward loadedCount, so the loading state
                // can end.
                onLoadFinished();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel model) {
                sortList = model.getData();
                // Every category's choose flag is reset to "0" before the list is handed to the
                // popup.
                for (PhaSortModel.DataBean data : sortList) {
                    data.setChoose("0");
                }
                onLoadFinished();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        String startDate = "";
        String endDate = "";

        // Dates are sent only when both are set. If only the start is picked, both go out empty
        // and no date range applies.
        if (!StringUtils.isEmpty(startDateText.getText().toString()) && !StringUtils.isEmpty(endDateText.getText().toString())) {
            startDate = startDateText.getText().toString();
            endDate = endDateText.getText().toString();
        }

        // pageIndex comes from the base class, and the page size is 20 rows, sent as a string.
        TransactionDetailsModel.sendTransactionDetailsRequest(
                TAG,
                String.valueOf(pageIndex),
                "20",
                startDate,
                endDate,
                filterKey,
                filterValue,
                new ResultCallback<TransactionDetailsModel>() {

                    @Override
                    public void onResult(TransactionDetailsModel model, String msg) {
                        onLoadFinished();
                        // A failure also marks the load-more attempt as failed, besides ending the
                        // loading state.
                        onLoadMoreFail();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(TransactionDetailsModel model) {
                        onLoadFinished();

                        List<TransactionDetailsModel.DataBean> data = model.getData();
                        if (adapter != null && data != null) {
                            // Page 0 replaces the list and turns on the empty view when no rows
                            // come back. Later pages are appended, and load-more is marked
                            // complete.
                            if (pageIndex == 0) {
                                adapter.setNewData(data);
                                if (data.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            // An empty page ends load-more. With fewer than 6 rows in total the
                            // call passes true, so 4 rows already shown gives loadMoreEnd(true),
                            // while 10 rows gives loadMoreEnd().
                            if (data.isEmpty()) {
                                if (adapter.getData().size() < 6) {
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
    public void initView() {
        super.initView();

        // The start-date row uses ids viewPageSort and tv_react, and the end-date row uses
        // addSortView and sortNameText. customClick branches on these same ids.
        startDateLayout = findViewById(R.id.viewPageSort);
        startDateText = findViewById(R.id.tv_react);

        endDateLayout = findViewById(R.id.addSortView);
        endDateText = findViewById(R.id.sortNameText);

        screenButton = findViewById(R.id.screenButton);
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
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();

        // Both date rows share one DatePicker, created on first use with all six fields shown.
        if (id == R.id.addSortView) {
            KeyboardUtils.hideKeyboard(startDateLayout);

            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setDisplayFields(true, true, true, true, true, true);
            }

            datePicker.show(this, "结束日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    endDateText.setText(StringUtils.nullToEmpty(date));
                    // The list reloads only once the start date is also set; picking the end date
                    // first just stores it.
                    if (!StringUtils.isEmpty(startDateText.getText().toString())) {
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                }
            });

        } else if (id == R.id.viewPageSort) {
            KeyboardUtils.hideKeyboard(startDateLayout);

            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setDisplayFields(true, true, true, true, true, true);
            }

            datePicker.show(this, "开始日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    startDateText.setText(StringUtils.nullToEmpty(date));
                    // The same rule in reverse: a start date triggers a reload only if an end date
                    // is already set.
                    if (!StringUtils.isEmpty(endDateText.getText().toString())) {
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                }
            });

        } else if (id == R.id.screenButton) {
            // The popup is built on the first tap and reused afterwards. If categories have not
            // loaded, a toast is shown and nothing opens.
            if (screenPop == null) {
                if (sortList == null) {
                    showShortToast("数据有误，请关闭app重新进入");
                    return;
                }
                screenPop = new TransactionScreenPop(this, sortList, this);
            }
            screenPop.showPopupWindow();
        }
    }

    @Override
    public void onFilter(String key, String value) {
        // The filter is stored before the refresh so that loadData sends it.
        filterKey = key;
        filterValue = value;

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
            // The popup is dismissed and reset. The date picker above is also dismissed and
            // released.
            screenPop.dismissAndReset();
        }
    }

    // 分类列表与明细列表都返回后才结束加载状态
    public void onLoadFinished() {
        // The first callback raises the count to 1 and does nothing. The second raises it to 2 and
        // ends either the pull-to-refresh or the wait dialog, depending on the refresh layout's
        // state.
        loadedCount++;
        if (loadedCount >= 2) {
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                hideWaitDialog();
            }
        }
    }

}
