/*
 * Shows a paged list of pay-detail records for one month and one tab type, and reloads page 0
 * whenever either of them changes. The date label stores two forms of the month. Its tag holds the
 * yyyy-MM value sent to the server, and its text holds the yyyy年MM月 label shown to the user.
 * initData fills both with the current month, builds the tabs from the dictionary's consult types
 * and loads the first page. Picking a date changes the tag, and choosing a tab changes
 * selectedMonth. Each change shows the wait dialog and reloads page 0, and loadData sends both
 * values with every page.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.OpenPrescrTotalPayDetailAdapter;
import com.valsano.zhyb_android.ui.home.model.MonthSettTypeModel;
import com.valsano.zhyb_android.ui.home.model.OpenPrescrTotalPayDetailModel;

import api.ResultCallback;

import app.auth.DictionaryOptions;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;
import com.frame.compiler.widget.tabLayout.listener.TabEntity;

import java.util.ArrayList;
import java.util.List;

import picker.DatePicker;

public class OpenPrescrTotalPayDetailActivity extends BaseRecyclerViewActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenPrescrTotalPayDetailActivity.class));
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends the page index, a page size of "10", the month from the date label's tag (empty if
        // no tag is set) and the selected tab's type.
        OpenPrescrTotalPayDetailModel.sendOpenPrescrTotalPayDetailRequest(
                TAG,
                String.valueOf(pageIndex), "10",
                dateText.getTag() == null ? "" : dateText.getTag().toString(), selectedMonth,
                new ResultCallback<OpenPrescrTotalPayDetailModel>() {
                    @Override
                    public void onResult(OpenPrescrTotalPayDetailModel model, String msg) {
                        // Failure only ends the indicator and shows the message. The rows already
                        // shown are kept.
                        stopRefreshOrLoading();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(OpenPrescrTotalPayDetailModel model) {
                        stopRefreshOrLoading();
                        List<OpenPrescrTotalPayDetailModel.DataBean> records = model.getData();
                        if (adapter == null || records == null) {
                            return;
                        }

                        // Page 0 replaces the rows, and later pages append theirs. Paging stops
                        // only when a page comes back empty: with fewer than 8 rows in total the
                        // end footer is hidden, and otherwise the plain end state is shown.
                        if (pageIndex == 0) {
                            adapter.setNewData(records);
                            if (records.isEmpty()) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(records);
                            adapter.loadMoreComplete();
                        }
                        if (records.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    public TextView dateText;
    public CommonTabLayout tabLayout;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.date_text) {
            KeyboardUtils.hideSoftInput(dateText);
            // The picker is created on the first tap and reused afterwards. onDestroy dismisses it
            // and clears the reference.
            if (datePicker == null) {
                datePicker = new DatePicker();
                datePicker.setType(true, true, true, true, false, false);
            }
            datePicker.show(this, "日期", new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    // The picked value is stored in the tag unchanged, and the label shows it
                    // converted from yyyy-MM to yyyy年MM月. If the conversion gives nothing, the
                    // label is empty and no reload happens, even though the tag has already
                    // changed.
                    dateText.setTag(date);
                    dateText.setText(StringUtils.nullToEmpty(DateUtils.convertDateFormat(date, "yyyy-MM", "yyyy年MM月")));
                    if (!StringUtils.isEmpty(dateText.getText().toString())) {
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                }
            });
        }
    }

    public ArrayList<TabEntity> tabEntities; //标签数据
    /**
     * Holds the type of the selected tab. It stays empty until a tab of type MonthSettTypeModel is
     * chosen, so the first load sends an empty type.
     */
    public String selectedMonth = "";  //选中标签的类型

    @Override
    public void createAdapter() {
        adapter = new OpenPrescrTotalPayDetailAdapter();
    }

    @Override
    public void enableEmptyView () {
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_refresh_recycler_month_statistics;
    }

    @Override
    public void initData() {
        super.initData();
        dateText.setTag(DateUtils.formatNow("yyyy-MM"));
        dateText.setText(StringUtils.nullToEmpty(DateUtils.formatNow("yyyy年MM月")));

        // Tab positions match the indexes of this list, and onTabSelect relies on that when it
        // calls tabEntities.get(position).
        tabEntities = DictionaryOptions.getInstance().getConsultTypes();
        tabLayout.setTabData(tabEntities);
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        /**监听下拉刷新*/
        initRefreshLayout();
        /**监听加载更多*/
        enableLoadMore();
        // 标签切换监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                TabEntity tabEntity = tabEntities.get(position);
                // Selecting an entry of any other type leaves selectedMonth unchanged but still
                // reloads the list.
                if (tabEntity instanceof MonthSettTypeModel) {
                    MonthSettTypeModel monthSettTypeModel = ((MonthSettTypeModel) tabEntity);
                    selectedMonth = monthSettTypeModel.type;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Taps on the date label reach customClick through the activity's own click listener.
        dateText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        dateText = (TextView) findViewById(R.id.date_text);
        tabLayout = (CommonTabLayout) findViewById(R.id.consultation_tab_layout);
    }

    public DatePicker datePicker;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datePicker != null) {
            datePicker.dismiss();
            datePicker = null;
        }
    }
}
