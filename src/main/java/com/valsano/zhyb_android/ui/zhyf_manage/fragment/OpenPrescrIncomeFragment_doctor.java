/*
 * Pages through income records for one transaction type and cash-flow type, filtered by month.
 * initData inflates a header with a month selector, period text and total. It stores the month as
 * yyyy-MM in the date view's tag while the text shows yyyy.MM, then starts the first refresh.
 * Choosing a month in the date picker updates the header and refreshes, and each loadData call
 * requests page pageIndex of 10 rows for the tagged month. Requests carry the tag TAG plus both
 * type strings, which cancelRequests uses. Tapping a row opens the income detail for its cash-flow
 * id.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.model.OpenPrescrTotalPayDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.IncomeDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OpenPrescrIncomeAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

public class OpenPrescrIncomeFragment_doctor extends BaseRecyclerViewFragment {

    public ShapeLinearLayout dateLayout;
    public TextView dateView;
    public TextView periodView;
    public TextView totalView;

    public String cashFlowType;
    public String transactionType;
    public DatePicker datePicker;

    @Override
    public int getLayoutId() {
        return R.layout.include_fragment_list_with_datepicker;
    }

    public static OpenPrescrIncomeFragment_doctor newInstance(String transactionType, String cashFlowType) {
        OpenPrescrIncomeFragment_doctor fragment = new OpenPrescrIncomeFragment_doctor();
        Bundle args = new Bundle();
        args.putString("transactionType", transactionType);
        args.putString("cashFlowType", cashFlowType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // dateLayout is assigned in addHeaderView, so this needs initData to have run first.
        dateLayout.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void cancelRequests() {
        // Cancels only requests sent under this tag, which differs between fragments built with
        // different type pairs.
        OkHttpUtils.getInstance().cancelTag(TAG + transactionType + cashFlowType);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        OpenPrescrTotalPayDetailModel.DataBean model =
                ((OpenPrescrIncomeAdapter) adapter).getItem(position);
        if (model != null) {
            IncomeDetailActivity.start(getContext(), model.getCashFlowId());
        }

    }

    @Override
    public void createAdapter() {
        // cashFlowType must already be read from the arguments, and initData sets it before
        // calling super.initData. With setHeaderAndEmpty(true), the header and the empty view may
        // show together.
        adapter = new OpenPrescrIncomeAdapter(cashFlowType);
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void initData() {
        transactionType = getArguments().getString("transactionType", "");
        cashFlowType = getArguments().getString("cashFlowType", "");

        super.initData();
        addHeaderView();
        dateView.setTag(DateUtils.formatNow("yyyy-MM"));
        dateView.setText(StringUtils.nullToEmpty(DateUtils.formatNow("yyyy.MM")));
        // The first two entries are the month's start and end. When getMonthRange returns null,
        // the period text is left unchanged.
        String[] s = DateUtils.getMonthRange(DateUtils.formatNow("yyyy-MM"), "yyyy-MM");
        if (s != null) {
            periodView.setText("入账周期：" + s[0] + "至" + s[1]);
        }
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off here, and loadData turns it on only when page 0 returns no
        // rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the picker and drops the reference to it.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.ll_select) {
            KeyboardUtils.hideSoftInput(dateView);
            // The picker is built once and reused for later clicks.
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setType(true, true, true, true, false, false);
            }
            datePicker.show(getContext(), "日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String result) {
                    // The picked yyyy-MM string becomes the request month in the tag, and the text
                    // shows it as yyyy.MM.
                    dateView.setTag(result);
                    dateView.setText(StringUtils.nullToEmpty(DateUtils.convertDateFormat(result, "yyyy-MM", "yyyy.MM")));
                    String[] s = DateUtils.getMonthRange(result, "yyyy-MM");
                    if (s != null) {
                        periodView.setText("入账周期：" + s[0] + "至" + s[1]);
                    }
                    // When the converted text is empty (a null conversion becomes empty through
                    // nullToEmpty), the header changes but no reload happens.
                    if (!StringUtils.isEmpty(dateView.getText().toString())) {
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // A null tag sends an empty month string.
        OpenPrescrTotalPayDetailModel.sendOpenPrescrIncomeRequest(TAG + transactionType + cashFlowType, String.valueOf(pageIndex), "10", dateView.getTag() == null ? "" : dateView.getTag().toString(), transactionType, cashFlowType, new ResultCallback<OpenPrescrTotalPayDetailModel>() {
            @Override
            public void onResult(OpenPrescrTotalPayDetailModel result, String error) {
                stopRefreshOrLoading();
                showShortToast(error);
            }

            @Override
            public void onSuccess(OpenPrescrTotalPayDetailModel t) {
                stopRefreshOrLoading();
                List<OpenPrescrTotalPayDetailModel.DataBean> data = t.getData();
                // The total updates from every successful response, before the data null check, so
                // it changes even when no rows come back.
                if (totalView != null) {
                    totalView.setText(StringUtils.nullToEmpty(t.getTotalSums()));
                }

                if (adapter == null || data == null) {
                    return;
                }
                if (pageIndex == 0) {
                    adapter.setNewData(data);
                    // An empty first page switches the empty view on.
                    if (data.size() <= 0) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }

                // Only an empty page ends paging. Fewer than 8 rows in total hides the end footer,
                // and 8 or more shows it.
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

    public final void addHeaderView() {
        // The header is inflated with recyclerView as parent but not attached, so it gets
        // RecyclerView layout params before the adapter adds it. The adapter must already exist
        // when this runs.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.include_fragment_segregate_income_header, recyclerView, false);
        dateLayout = headerView.findViewById(R.id.ll_select);
        dateView = headerView.findViewById(R.id.tv_date);
        periodView = headerView.findViewById(R.id.tv_period);
        totalView = headerView.findViewById(R.id.tv_total);
        adapter.addHeaderView(headerView);
    }
}
