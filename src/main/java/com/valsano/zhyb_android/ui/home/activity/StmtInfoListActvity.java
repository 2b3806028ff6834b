/*
 * Lists statement totals page by page with a page size of "20", filling in insurance type,
 * clearing type and statement result labels from dictionaries. Each row has two buttons gated by
 * isStmtDetail. While it is "0", the reconcile button sends the row's totals and the view button
 * refuses. Any other value blocks reconciling and lets the view button open StmtDetailActivity
 * with the row's id. A right-title button opens the query screen, and an event bus observer
 * reloads the list whenever it fires.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.StmtInfoListAdapter;
import com.valsano.zhyb_android.ui.home.model.StmtTotalListModel;

import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.event.AppEventBus;

public class StmtInfoListActvity extends BaseRecyclerViewActivity {

    public static void start(Context context){
        Intent it = new Intent(context,StmtInfoListActvity.class);
        context.startActivity(it);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        switch (view.getId()){
            default:break;
            case R.id.item_refund:{
                //对明细账
                StmtTotalListModel.DataBean dict = ((StmtInfoListAdapter) adapter).getItem(position);
                // The "0".equals form tolerates null, so a null flag counts as already reconciled
                // and shows the toast.
                if ("0".equals(dict.getIsStmtDetail())){
                    showWaitDialog();
                    requestStmtDetail(dict);
                }else {
                    showShortToast("已对过明细账，请点击查看明细账按钮");
                }
            }
            break;
            case R.id.item_detail:{
                StmtTotalListModel.DataBean dict = ((StmtInfoListAdapter) adapter).getItem(position);
                //跳转到明细账分页查询
                if ("0".equals(dict.getIsStmtDetail())){
                    showShortToast("请先点击对明细账按钮");
                }else {
                    // A null statement id is sent as an empty string rather than null.
                    StmtDetailActivity.start(this,StringUtils.nullToEmpty(dict.getStmtTotalId()));
                }
            }
            break;
        }
    }

    @Override
    public void rightTitleViewClick() {
        //去对账查询界面
        StmtQueryActvitiy.open(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        StmtTotalListModel.sendStmtTotalListRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<StmtTotalListModel>() {
            @Override
            public void onResult(StmtTotalListModel model, String message) {
                stopRefreshOrLoading();
                // Unlike the success path, failure also calls onLoadMoreFail before the message is
                // shown.
                onLoadMoreFail();
                showShortToast(message);
            }

            @Override
            public void onSuccess(StmtTotalListModel model) {
                stopRefreshOrLoading();
                List<StmtTotalListModel.DataBean> resultObj = model.getData();
                if (adapter!=null&&resultObj!=null){
                    // The labels are filled in the same way for each of the three codes. The first
                    // dictionary entry whose value equals the row's code wins, and the row's codes
                    // must be non-null.
                    for (StmtTotalListModel.DataBean bean: resultObj){
                        List<DataDicModel> insutypeList = DictionaryOptions.getInstance().getInsuranceTypeDicts();
                        for (DataDicModel insutype: insutypeList){
                            if (bean.getInsutype().equals(insutype.getValue())){
                                bean.setInsutype_name(insutype.getLabel());
                                break;
                            }
                        }
                        List<DataDicModel> clear_typeList = DictionaryOptions.getInstance().getClearingTypeDicts();
                        for (DataDicModel clear_type: clear_typeList){
                            if (bean.getClr_type().equals(clear_type.getValue())){
                                bean.setClr_type_name(clear_type.getLabel());
                                break;
                            }
                        }
                        List<DataDicModel> statementResultDictList = DictionaryOptions.getInstance().getStatementResultDicts();
                        for (DataDicModel stmt_rslt: statementResultDictList){
                            if (bean.getStmt_rslt().equals(stmt_rslt.getValue())){
                                bean.setStmt_rslt_name(stmt_rslt.getLabel());
                                break;
                            }
                        }
                    }
                    // Because enableEmptyView keeps the empty view off, it appears only when the
                    // first page returns no rows.
                    if (pageIndex==0){
                        adapter.setNewData(resultObj);
                        if (resultObj.size() <= 0) adapter.isUseEmpty(true);
                    }else {
                        adapter.addData(resultObj);
                        adapter.loadMoreComplete();
                    }
                    if (resultObj.isEmpty()){
                        //数据不足一屏时隐藏加载完毕提示
                        if (adapter.getData().size() < 8) {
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
    public void createAdapter() {
        StmtInfoListAdapter infoListAdapter = new StmtInfoListAdapter();
        // setHeaderAndEmpty(true) lets a header and the empty view show at the same time.
        infoListAdapter.setHeaderAndEmpty(true);
        this.adapter = infoListAdapter;
    }
    @Override
    public void initData() {
        super.initData();
        // The observer is registered with this activity passed as the first argument, before the
        // first load is started.
        AppEventBus.getInstance().observe(this,refreshListener);
        setRightTitleView("对账查询");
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
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    /**
     * The posted value is ignored. Any event shows the wait dialog and reloads the list.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String t) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every field goes through nullToEmpty, so no null reaches the request. On success only the
     * in-memory bean is flagged "1", and that is enough for the next tap to take the view branch
     * instead of reconciling again.
     */
    public final void requestStmtDetail(StmtTotalListModel.DataBean dict){
        BaseModel.sendStmtDetailRequest(TAG, StringUtils.nullToEmpty(dict.getStmtTotalId()), StringUtils.nullToEmpty(dict.getSetl_optins()),  StringUtils.nullToEmpty(dict.getStmt_begndate()),
                StringUtils.nullToEmpty(dict.getStmt_enddate()), StringUtils.nullToEmpty(dict.getMedfee_sumamt()),  StringUtils.nullToEmpty(dict.getFund_pay_sumamt()), StringUtils.nullToEmpty(dict.getAcct_pay()),
                StringUtils.nullToEmpty(dict.getFixmedins_setl_cnt()), new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String message) {
                        // This closes the wait dialog opened in onChildClicked. A failure is shown
                        // in a tip dialog rather than a toast, and the flag stays "0", so the row
                        // can be retried.
                        hideWaitDialog();
                        showTipDialog(message);
                    }
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        dict.setIsStmtDetail("1");
                        //对明细账不进行界面刷新由用户主动刷新
                        showShortToast("对明细账成功");
                    }
                });
    }
}
