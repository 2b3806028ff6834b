/*
 * Shows a paged list of monthly settlement declarations, filtered by a date the user can pick, and
 * opens the declaration screen from the title bar's right button. initData, the query button and
 * the return from the declaration screen all show a wait dialog and call onRefresh. loadData
 * requests the page at pageIndex, 20 rows at a time, using the current selectedMonth. Each
 * returned row gets its insurance-type label from the dictionary. The rows then replace the
 * adapter data when pageIndex is 0, or are appended otherwise.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.MonthSettDeclarListAdapter;
import com.valsano.zhyb_android.ui.home.model.MonthSettDeclarListModel;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

import app.auth.DictionaryOptions;

public class MonthSettDeclarListActivity extends BaseRecyclerViewActivity  {


    public ShapeLinearLayout dateLayout;
    public TextView dateText, submitView;

    //定义日期选择器对象
    public DatePicker datePicker;
    /**
     * Starts empty, so the first load sends an empty filter. Only the picker callback changes it.
     */
    public String selectedMonth = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthSettDeclarListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.double_activity_month_declar_list;
    }

    @Override
    public void initView() {
        super.initView();
        dateLayout = (ShapeLinearLayout) findViewById(R.id.sll_month_date);
        dateText = (TextView) findViewById(R.id.tv_declar_receive_date);
        submitView = (TextView) findViewById(R.id.stv_declar_query);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        dateLayout.setOnClickListener(this);
        submitView.setOnClickListener(this);
        //初始化刷新布局
        initRefreshLayout();
        //启用加载更多
        enableLoadMore();

    }

    @Override
    public void initData() {
        super.initData();

        //设置右侧标题
        setRightTitleView("申报");

        //显示请求等待框
        showWaitDialog();
        //加载申报列表
        onRefresh(refreshLayout);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.sll_month_date:
                if (datePicker == null) {
                    datePicker = new DatePicker();
                    // Unlike the declaration screen, all six display flags are true here.
                    datePicker.setDisplayFields(true, true, true, true, true, true);
                }

                datePicker.show(this, "选择申报日期", new DatePicker.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(String date) {
                        // The value is kept in two places: loadData reads selectedMonth, while the
                        // query button validates dateText.
                        selectedMonth = StringUtils.nullToEmpty(date);
                        dateText.setText(StringUtils.nullToEmpty(date));
                    }
                });
                break;
            case R.id.stv_declar_query:
                // The query is refused until a date has been picked. After that it refreshes using
                // selectedMonth.
                if (StringUtils.isEmpty(dateText.getText().toString())) {
                    showShortToast("请选择申报日期");
                    return;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (datePicker != null) {

            datePicker.dismiss();
            datePicker = null;
        }
    }

    @Override
    public void rightTitleViewClick() {
        // The callback ignores resultCode, so the list reloads even when the user leaves the
        // declaration screen without submitting.
        startActivityForResult(MonthSettDeclarActivity.class, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent intent) {
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        });
    }

    //创建适配器
    @Override
    public void createAdapter() {
        // This adapter instance is what enableEmptyView and loadData work on.
        adapter = new MonthSettDeclarListAdapter();
    }

    //初始不显示空布局
    @Override
    public void enableEmptyView() {
        // The empty view is off until the first response arrives, so no "no data" layout flashes
        // during loading. loadData turns it on when page 0 comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void loadData() {
        // The request below sends selectedMonth (possibly empty), pageIndex as a string, and a
        // fixed page size of "20".
        super.loadData();
        //获取申报列表
        MonthSettDeclarListModel.sendMonthSettDeclarListRequest(TAG,
                selectedMonth,
                String.valueOf(pageIndex),
                "20",
                new ResultCallback<MonthSettDeclarListModel>() {
                    @Override
                    public void onResult(MonthSettDeclarListModel data, String errorMsg) {
                        // The refresh or loading indicator stops before the isFinishing check, so
                        // it stops even while the screen is closing. UI updates are skipped in
                        // that case.
                        stopRefreshOrLoading();
                        if (!isFinishing()) {
                            onLoadMoreFail();
                            showShortToast(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(MonthSettDeclarListModel m) {
                        stopRefreshOrLoading();
                        if (!isFinishing()) {
                            List<MonthSettDeclarListModel.DataBean> data = m.getData();
                            // When the adapter or the row list is null, the list stays unchanged.
                            // The indicator has already been stopped above.
                            if (adapter == null || data == null) {
                                return;
                            }

                            // For each row, scans the insurance-type dictionary and copies the
                            // label of the first entry whose value matches. Rows with no match
                            // keep their existing insutype_name.
                            for (MonthSettDeclarListModel.DataBean listBean:
                            data) {
                               for (DataDicModel dataDicModel:
                               DictionaryOptions.getInstance().getInsuranceTypeDicts()) {
                                   if (listBean.getInsutype().equals(dataDicModel.getValue())){
                                       listBean.setInsutype_name(dataDicModel.getLabel());
                                       break;
                                   }
                               }

                            }


                            // Page 0 replaces the whole list. For example, a first page with zero
                            // rows leaves an empty list and switches on the empty view.
                            if (pageIndex == 0) {
                                adapter.setNewData(data);
                                if (data.size() <= 0) {
                                    //显示没有数据的空布局
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                // Later pages are appended, and the adapter is told this load-more
                                // round finished.
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            //没有更多数据时结束加载更多
                            if (data.isEmpty()) {
                                // With fewer than 5 rows in total, loadMoreEnd(true) is used,
                                // which in BaseQuickAdapter hides the end-of-list footer. With 5
                                // or more rows, the footer stays visible.
                                if (adapter.getData().size() < 5) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                }
        );
    }
}
