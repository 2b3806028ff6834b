/*
 * Lists the orders similar to one order number in a paged list, filtered by optional start and end
 * dates. start puts the order number into the intent. initData reads it and runs a first refresh.
 * A date picker fills either date text and refreshes once both dates are non-empty. The search
 * button always refreshes. loadData sends the order number, the page index, page size "10" and
 * both date texts. A page-0 result replaces the list, a later page is appended, and an empty page
 * ends load-more.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SimilarOrderAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SimilarOrderModel;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

/**
 * description：相似订单页
 */
public class SimilarOrderActivity extends BaseRecyclerViewActivity {
    public ShapeLinearLayout startDateLayout, endDateLayout;
    public TextView startDateText, countText, endDateText, searchButton;
    public DatePicker datePicker;
    /**
     * Read from the "orderNo" extra in initData, and sent with every page request.
     */
    public String orderNo;

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, SimilarOrderActivity.class);
        starter.putExtra("orderNo", orderNo);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_similar_order;
    }

    @Override
    public void createAdapter() {
        adapter = new SimilarOrderAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off. It is turned on only when page 0 comes back empty, so nothing
        // shows before the first response.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView() {
        super.initView();
        startDateLayout=findViewById(R.id.llStart);
        startDateText=findViewById(R.id.tvStart);
        countText=findViewById(R.id.tvCount);
        endDateLayout=findViewById(R.id.llEnd);
        endDateText=findViewById(R.id.tvEnd);
        searchButton=findViewById(R.id.tvSearch);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read before the first refresh below, so that request already carries the order number.
        orderNo=getIntent().getStringExtra("orderNo");

        super.initData();

        //进入页面直接搜索
        showWaitDialog();
        // The first search runs with both date texts still empty.
        onRefresh(refreshLayout);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.llStart:
                KeyboardUtils.hideSoftInput(startDateLayout);

                // A single picker, created on first use with all six fields shown, serves both
                // date fields. Only the title and the listener change per show.
                if(datePicker==null){
                    datePicker=new DatePicker();
                    datePicker.setShowFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "开始日期",new DatePicker.OnDateSelectListener(){

                    @Override
                    public void onDateSelected(String value) {
                        startDateText.setText(StringUtils.nullToEmpty(value));
                        // A pick refreshes only when the other date is already set. Picking a
                        // start date while the end is empty just updates the text.
                        if(!StringUtils.isEmpty(endDateText.getText().toString())){
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
                break;
            case R.id.llEnd:
                // Keyboard hiding uses startDateLayout here as well.
                KeyboardUtils.hideSoftInput(startDateLayout);

                if(datePicker==null){
                    datePicker=new DatePicker();
                    datePicker.setShowFields(true, true, true, true, true, true);
                }
                datePicker.show(this, "结束日期",new DatePicker.OnDateSelectListener(){

                    @Override
                    public void onDateSelected(String value) {
                        endDateText.setText(StringUtils.nullToEmpty(value));
                        if(!StringUtils.isEmpty(startDateText.getText().toString())){
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
                break;
            case R.id.tvSearch:
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker is dismissed and dropped, but only if it was created.
        if(datePicker!=null){
            datePicker.dismiss();
            datePicker=null;
        }
    }

    @Override
    public void loadData() {

        // Unset dates go out as the empty text of their views, and the page size is fixed at "10".
        SimilarOrderModel.sendSimilarOrderRequest(TAG, orderNo, String.valueOf(pageIndex),
                "10", startDateText.getText().toString(), endDateText.getText().toString(),
                new ResultCallback<SimilarOrderModel>() {

            @Override
            public void onSuccess(SimilarOrderModel result) {
                stopRefreshOrLoading();

                List<OrderDetailModel.DataBean> list = result.getData();
                // A null list or a missing adapter leaves the list untouched after the refresh or
                // loading state is stopped.
                if (adapter != null && list != null) {
                    // Page 0 replaces the data and can switch on the empty view. Later pages
                    // append the data and mark the load-more as complete.
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                    // An empty page ends load-more. If fewer than 8 items are loaded in total,
                    // loadMoreEnd(true) is called: with 6 items the call is loadMoreEnd(true), and
                    // with 20 items it is loadMoreEnd().
                    if (list.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(SimilarOrderModel result, String msg) {
                stopRefreshOrLoading();
                // The error message is shown in a tip dialog rather than a toast.
                showTipDialog(msg);
            }
        });
    }

}
