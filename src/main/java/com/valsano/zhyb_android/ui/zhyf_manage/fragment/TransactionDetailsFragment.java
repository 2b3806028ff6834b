/*
 * Shows a paged list of transaction details that can be narrowed by a start/end date pair and by a
 * sort code and keyword chosen in a filter popup. initData fetches the sort list and starts a
 * refresh, and loadData asks for the page at pageIndex, 20 rows at a time. Both requests report to
 * finishLoad through the shared loadCount, which closes the refresh spinner or the wait dialog
 * once two answers are in. Picking a date or applying a filter sets pageIndex back to 0 and
 * refreshes. The filter popup can only be built after the sort list has arrived.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.TransactionDetailsAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TransactionDetailsModel;
import com.valsano.zhyb_android.widget.pop.TransactionScreenPop;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public class TransactionDetailsFragment extends BaseRecyclerViewFragment implements TransactionScreenPop.FilterListener {

    public ShapeLinearLayout startDateLayout, endDateLayout;
    public TextView startDateText, endDateText;
    public ShapeTextView filterButton;
    
    public TransactionScreenPop screenPop;
    public List<PhaSortModel.DataBean> sortList;
    /**
     * Both start empty, so the first detail request carries no sort or keyword filter until
     * onFilter replaces them.
     */
    public String sortCode = "", keyword = "";

    public static TransactionDetailsFragment newInstance() {
        return new TransactionDetailsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_data;
    }

    /**
     * Counts answers from the sort-list and detail requests together. Nothing in this class resets
     * it, so once it reaches 2, every later answer from either request closes the refresh or
     * dialog at once.
     */
    public int loadCount = 0;

    // Finishes refreshing only once both the sort list and the detail list have answered
    public void finishLoad() {
        loadCount++;
        if (loadCount >= 2) {
            // A pull-to-refresh in progress is ended on the layout; in any other state the wait
            // dialog is hidden instead.
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                hideWaitDialog();
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        filterButton.setOnClickListener(this);

        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        startDateLayout = view.findViewById(R.id.AMD_start_date_layout);
        startDateText = view.findViewById(R.id.AMD_start_date_text);
        endDateLayout = view.findViewById(R.id.AMD_end_date_layout);
        endDateText = view.findViewById(R.id.AMD_end_date_text);
        filterButton = view.findViewById(R.id.AMD_filter);

        initTitleBar();
        ImmersionBar.setTitleBar(this, titleBar);
        titleBar.setTitle("明细");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Dates are sent only as a pair: if just one field is filled, both st and et stay empty
        // and the server gets no date range.
        String st = "", et = "";
        if (!StringUtils.isEmpty(startDateText.getText().toString()) && !StringUtils.isEmpty(endDateText.getText().toString())) {
            st = startDateText.getText().toString();
            et = endDateText.getText().toString();
        }
        // Page size is fixed at "20" and pageIndex goes out as a string, e.g. the third page is
        // "2".
        TransactionDetailsModel.sendTransactionDetailsRequest(TAG, String.valueOf(pageIndex), "20", st, et, sortCode, keyword, new ResultCallback<TransactionDetailsModel>() {
            @Override
            public void onResult(TransactionDetailsModel model, String msg) {
                // Both callbacks advance finishLoad first, so a failure still counts toward
                // closing the spinner or dialog.
                finishLoad();
                // This callback gets a message instead of a model. The page steps back and the
                // message is shown.
                onLoadMoreFail();
                showToast(msg);
            }

            @Override
            public void onSuccess(TransactionDetailsModel model) {
                finishLoad();
                if (model.getData() != null) {
                    List<TransactionDetailsModel.DataBean> list = model.getData();
                    if (adapter == null || list == null) return;
                    // Page 0 replaces the adapter's rows and any later page appends to them.
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        // An empty first page switches the adapter to its empty view.
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                    // The end of the data is detected only by an empty page, never by a short one:
                    // a page of 7 rows still leaves load-more open. With 4 rows loaded and an
                    // empty page, loadMoreEnd(true) is used; with 25 rows, loadMoreEnd() is used.
                    if (list.isEmpty()) {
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
    public void onFilter(String sortCode, String keyword) {
        this.sortCode = sortCode;
        this.keyword = keyword;
        pageIndex = 0;
        onRefresh(refreshLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // pageIndex is set before both requests so the first detail request asks for page 0; the
        // sort list and the first page load side by side.
        pageIndex = 0;
        loadSortList();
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
        // The picker is dismissed and dropped; the popup is dismissed and reset but the field
        // keeps its reference.
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
        if (screenPop != null) {
            screenPop.dismissAndReset();
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int id = view.getId();
        if (id == R.id.AMD_start_date_layout) {
            KeyboardUtils.hideKeyboard(startDateLayout);
            // One DatePicker is created on first use and shared by both date fields; each show
            // call passes its own title and listener.
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setType(true, true, true, true, true, true);
            }
            datePicker.show(getContext(), "开始日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String dateText) {
                    startDateText.setText(StringUtils.nullToEmpty(dateText));
                    // A refresh starts only once the end date is also set, which matches
                    // loadData's both-or-neither rule.
                    if (!StringUtils.isEmpty(endDateText.getText().toString())) {
                        pageIndex = 0;
                        onRefresh(refreshLayout);
                    }
                }
            });
        } else if (id == R.id.AMD_end_date_layout) {
            KeyboardUtils.hideKeyboard(startDateLayout);
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setType(true, true, true, true, true, true);
            }
            datePicker.show(getContext(), "结束日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String dateText) {
                    endDateText.setText(StringUtils.nullToEmpty(dateText));
                    // Same rule from the other side: the list reloads only if a start date is
                    // already present.
                    if (!StringUtils.isEmpty(startDateText.getText().toString())) {
                        pageIndex = 0;
                        onRefresh(refreshLayout);
                    }
                }
            });
        } else if (id == R.id.AMD_filter) {
            // The popup is built once, from sortList. If the sort list has not arrived, a toast is
            // shown and nothing is built, so the next tap tries again.
            if (screenPop == null) {
                if (sortList == null) {
                    showToast("数据有误，请关闭app重新进入");
                    return;
                }
                screenPop = new TransactionScreenPop(getContext(), sortList, this);
            }
            screenPop.showPopupWindow();
        }
    }

    public DatePicker datePicker;

    /**
     * On success, every sort item's choose value is set to "0" before finishLoad, so the popup is
     * built from items with that value reset.
     */
    public final void loadSortList() {
        PhaSortModel.sendSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel model, String msg) {
                // On failure sortList keeps its old value, null on first load, and the filter
                // button then only shows its toast.
                finishLoad();
                showToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel model) {
                sortList = model.getData();
                if (sortList != null) for (PhaSortModel.DataBean b : sortList) {
                    b.setChoose("0");
                }
                finishLoad();
            }
        });
    }

    @Override
    public void createAdapter() {
        adapter = new TransactionDetailsAdapter();
    }
}
