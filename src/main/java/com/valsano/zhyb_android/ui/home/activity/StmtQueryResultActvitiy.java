/*
 * Requests reconciliation rows for a date range, lets the user mark one row and submits that row
 * as a reconciliation total. The dates arrive as Intent extras written by openWithDates and read
 * back in initData, which then shows a wait dialog and starts a refresh. loadData sends the range,
 * replaces dictionary codes with labels in each returned row, and either replaces or appends the
 * adapter data depending on pageIndex. onChildClicked keeps selectedItem and selectedCheckBox
 * pointing at the single chosen row. submitStmtTotal builds its request from that row and closes
 * this screen and the query screen when the response carries data.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.StmtQueryResultAdapter;
import com.valsano.zhyb_android.ui.home.model.StmtQueryResultModel;
import com.valsano.zhyb_android.ui.home.model.StmtQueryResultParmaModel;
import com.valsano.zhyb_android.ui.home.model.StmtTotalModel;

import java.util.List;

import com.frame.compiler.net.gsonFactory.GsonFactory;

import api.ResultCallback;

import app.auth.ActivityStack;
import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import app.event.AppEventBus;

/**
 * 对账查询结果：选择一条结果后提交对账
 */
public class StmtQueryResultActvitiy extends BaseRecyclerViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_stmtqueryresult;
    }
    public String beginDate;
    public String endDate;


    public static void openWithDates(Context context, String beginDate, String endDate) {
        Intent intent = new Intent(context, StmtQueryResultActvitiy.class);
        // These extra keys must match the ones read in initData; "begndate" is read back under
        // that exact spelling.
        intent.putExtra("begndate", beginDate);
        intent.putExtra("enddate", endDate);
        context.startActivity(intent);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        switch (view.getId())
        {
            case R.id.fl_check:
                // The cast holds because createAdapter installs a StmtQueryResultAdapter.
                StmtQueryResultAdapter stmtQueryResultAdapter=(StmtQueryResultAdapter)adapter;
                // Tapping a row that is already chosen falls through and changes nothing, so a
                // selection can be moved to another row but not cleared. Example: row 2 is chosen
                // and row 5 is tapped; row 2's model and its remembered checkbox are unset, then
                // row 5's checkbox is looked up inside the clicked view and both are set.
                if (!stmtQueryResultAdapter.getItem(position).isChoose())
                {
                    // 单选：取消上一次选中的数据项
                    if(selectedItem!=null){
                        selectedItem.setChoose(false);
                    }
                    if(selectedCheckBox!=null){
                        selectedCheckBox.setChecked(false);
                    }
                    // findViewById searches the clicked view and its children, so cb_check has to
                    // sit inside the fl_check layout.
                    selectedCheckBox =view.findViewById(R.id.cb_check);
                    selectedItem=stmtQueryResultAdapter.getItem(position);
                    selectedItem.setChoose(true);
                    selectedCheckBox.setChecked(true);
                }
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        StmtQueryResultModel.sendStmtQueryResultRequest(TAG, beginDate,
                endDate, new ResultCallback<StmtQueryResultModel>() {
                    @Override
                    public void onResult(StmtQueryResultModel response,String error)  {

                        // On this path, refreshing stops, the page index steps back and the error text is
                        // shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(error);

                    }

                    @Override
                    public void onSuccess(StmtQueryResultModel response) {
                        stopRefreshOrLoading();

                        final List<StmtQueryResultModel.DataBean> responseList = response.getData();
                        // Refreshing has already been stopped above, so returning here leaves the
                        // list as it was.
                        if (adapter == null || responseList == null) return;
                        // 将险种类型、清算类别的字典值转换为显示名称
                        for (StmtQueryResultModel.DataBean dataBean: responseList)
                        {
                            // Each row takes the label of the first dictionary entry whose value
                            // equals its code; with no match, the name field is left as it came in
                            // the response.
                            for (DataDicModel insuranceTypeDict:
                                    DictionaryOptions.getInstance().getInsuranceTypeDicts()) {
                                if (dataBean.getInsutype().equals(insuranceTypeDict.getValue()))
                                {
                                    dataBean.setInsutype_name(insuranceTypeDict.getLabel());
                                    break;
                                }
                            }
                            for (DataDicModel clearingTypeDict: DictionaryOptions.getInstance().
                                    getClearingTypeDicts()) {
                                if (dataBean.getClr_type().equals(clearingTypeDict.getValue()))
                                {
                                    dataBean.setClr_type_name(clearingTypeDict.getLabel());
                                    break;
                                }
                            }

                        }
                        // Page 0 replaces the list, and an empty first page turns on the empty
                        // view that enableEmptyView switched off; later pages are appended
                        // instead.
                        if (pageIndex == 0) {
                            adapter.setNewData(responseList);
                            if (responseList.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(responseList);
                            adapter.loadMoreComplete();
                        }
                        // Only an empty response ends paging. Example: 5 rows are loaded so far
                        // and an empty page arrives; 5 < 8, so loadMoreEnd(true) hides the
                        // load-more footer. With 8 or more rows, the footer stays and shows its
                        // end state.
                        if (responseList.isEmpty()) {
                            if (adapter.getData().size() < 8){
                                adapter.loadMoreEnd(true);
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }


                });
    }
    public ShapeTextView submitButton;
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId())
        {
            case R.id.submitButton:
                submitStmtTotal();
                break;
        }
    }

    @Override
    public void initData() {
        // The dates are read before the refresh below, so the request built in loadData carries
        // them.
        beginDate=getIntent().getStringExtra("begndate");
        endDate=getIntent().getStringExtra("enddate");
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
    }

    public StmtQueryResultModel.DataBean selectedItem;
    public CheckBox selectedCheckBox;

    @Override
    public void initView() {
        super.initView();
        submitButton=findViewById(R.id.submitButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectedItem!=null) {
            selectedItem=null;
        }
        if (selectedCheckBox!=null) {
            selectedCheckBox=null;
        }
    }
    public final void submitStmtTotal() {
        // Nothing is sent until a row has been chosen in onChildClicked.
        if (selectedItem==null)
        {
            showShortToast("请选择需要对账的数据项");
            return;
        }
            showWaitDialog();
            StmtQueryResultParmaModel stmtQueryResultParmaModel=new StmtQueryResultParmaModel();
            // The request carries the chosen row's insurance type and clearing type codes (not
            // their display names), the area code from MechanismInfoUtils, this screen's date
            // range, and the row's amounts and settlement count.
            final StmtQueryResultParmaModel.StmtTotalInfoBean stmtTotalInfo=new StmtQueryResultParmaModel.
                    StmtTotalInfoBean(selectedItem.getInsutype(),selectedItem.getClr_type(),
                    MechanismInfoUtils.getAdmdvs(),beginDate,endDate,selectedItem.getMedfee_sumamt(),
                    selectedItem.getFund_pay_sumamt(),
                    selectedItem.getAcct_pay(),selectedItem.getFixmedins_setl_cnt());
            stmtQueryResultParmaModel.getStmtTotalInfo().add(stmtTotalInfo);
            // The parameter model is serialized to JSON with the shared Gson instance, with the
            // chosen row as its single entry in the stmtTotalInfo list.
            StmtTotalModel.sendStmtTotalRequest(TAG, GsonFactory.getSingletonGson().toJson(stmtQueryResultParmaModel),
                    new ResultCallback<StmtTotalModel>() {
                        @Override
                        public void onResult(StmtTotalModel response,String error)
                        {

                            // The wait dialog opened before sending is closed on both the failure
                            // and the success path.
                            hideWaitDialog();
                            showTipDialog(error);
                        }

                        @Override
                        public void onSuccess( StmtTotalModel response)
                        {
                            hideWaitDialog();
                            // With no data in the response, the dialog is closed but both screens
                            // stay open.
                            if (response.getData()!=null)
                            {
                            showShortToast(response.getData().getStmt_rslt_dscr());
                            // After the event is posted, the query screen is removed through the
                            // activity stack and this screen finishes, so the user returns past
                            // both of them.
                            AppEventBus.getInstance().post("1");
                            ActivityStack.getInstance().
                                    finishActivity(StmtQueryActvitiy.class);
                            finish();
                        }
                    }

                });
    }


    @Override
    public void createAdapter() {
      adapter=  new StmtQueryResultAdapter();

    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off, so it appears only when loadData receives an empty first page.
        adapter.isUseEmpty(false);
    }
}
