/*
 * Pages the detail rows of one statement, which is identified by the id passed to start under
 * "StmtTotalId". Each request sends that id, the page index and a page size of "20". On success,
 * each row's refund-settle flag and statement result codes are matched against dictionaries to
 * fill in their display names, and then the rows replace or extend the list.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.StmtDetailAdapter;
import com.valsano.zhyb_android.ui.home.model.StmtDetailModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

public class StmtDetailActivity extends BaseRecyclerViewActivity {
    /**
     * This is null if the activity was launched without the extra, and the value is passed to the
     * request as it is.
     */
    public String stmtTotalId;
    /**
     * The "StmtTotalId" key must match the key read back in initData.
     */
    public static void start(Context context,String id){
        Intent it = new Intent(context,StmtDetailActivity.class);
        it.putExtra("StmtTotalId",id);
        context.startActivity(it);
    }

    @Override
    public void loadData() {
        super.loadData();
        StmtDetailModel.sendStmtDetailRequest(TAG, stmtTotalId, String.valueOf(pageIndex), "20", new ResultCallback<StmtDetailModel>() {
            @Override
            public void onResult(StmtDetailModel model, String message) {
                stopRefreshOrLoading();
                // On failure the spinner is stopped and the page index steps back before the message toast.
                onLoadMoreFail();
                showShortToast(message);
            }
            @Override
            public void onSuccess(StmtDetailModel model) {
                stopRefreshOrLoading();
                List<StmtDetailModel.DataBean> resultObj = model.getData();
                if (adapter!=null&&resultObj!=null){
                    // For each row, each dictionary is scanned in order and the first entry whose
                    // value equals the row's code supplies the label. If no entry matches, the
                    // name stays unset. The row's code is the receiver of equals, so every row
                    // needs non-null codes.
                    for (StmtDetailModel.DataBean bean: resultObj){
                        // Both dictionary lists are fetched again for every row rather than once
                        // per page.
                        List<DataDicModel> referralSettleDictList = DictionaryOptions.getInstance().getReferralSettleDicts();
                        for (DataDicModel refd: referralSettleDictList){
                            if (bean.getRefd_setl_flag().equals(refd.getValue())){
                                bean.setRefd_setl_flag_name(refd.getLabel());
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
                    // Page 0 replaces the list, and later pages are appended and mark the
                    // load-more state complete.
                    if (pageIndex==0){
                        adapter.setNewData(resultObj);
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
        adapter = new StmtDetailAdapter();

    }
    @Override
    public void initData() {
        // The id is read before super.initData and the refresh, so it is set before any load runs.
        stmtTotalId = getIntent().getStringExtra("StmtTotalId");
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }
    @Override
    public void initEvent() {
        super.initEvent();
        // Pull-to-refresh and load-more are enabled here, after super.initEvent.
        initRefreshLayout();
        enableLoadMore();
    }
}
