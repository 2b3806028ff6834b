/*
 * Paged, searchable list of outpatient registrations built on `BaseRecyclerViewActivity`.
 * `loadData` sends the search text, `pageIndex` and a page size of 20. Page 0 replaces the adapter
 * data, later pages append, and an empty page ends load-more. The list is refreshed on start, by
 * the search key, by the search button, when the search box is cleared, and after an OK result
 * from either settlement screen. Row children either cancel a registration through a confirm
 * dialog and `requestCancel`, or move to the detail or a settlement screen depending on step and
 * settlement classification.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.settlement.adapter.OutpatRegListAdapter;
import com.valsano.zhyb_android.ui.settlement.model.OutpatRegListModel;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class OutpatRegListActivtiy extends BaseRecyclerViewActivity {

    public LinearLayout titleBarLayout;
    public FrameLayout closeLayout;
    public AppCompatEditText searchEditText;
    public TextView searchButton;
    /**
     * Created on the first cancel tap, reused for later taps, and released in `onDestroy`.
     */
    public CustomDialog cancelDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, OutpatRegListActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    public void createAdapter() {
        adapter = new OutpatRegListAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off, so nothing shows before the first reply; `loadData` turns it
        // on only when page 0 comes back with no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpat_reg_list;
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons, with `titleBar` keeping the title bar layout clear of the status
        // bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
       // The wait dialog covers the first load, which is started through the base class's refresh
       // handler.
       onRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        searchEditText = (AppCompatEditText) findViewById(R.id.et_search);
        searchButton = (TextView) findViewById(R.id.tv_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Refresh and load-more are set up in the base class before the search listeners are
        // attached.
        initRefreshLayout();
        enableLoadMore();

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEditText);
                    onRefresh(refreshLayout);
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWords = s.toString();
                // Clearing the box reloads the unfiltered list. Non-empty edits send nothing until
                // the search key or button is used.
                if (StringUtils.isEmpty(keyWords)) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        // The activity itself is the listener; `customClick` below switches on these same view
        // ids.
        closeLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The row is looked up by position before the switch because both branches read from it.
        OutpatRegListModel.DataBean dataBean = ((OutpatRegListAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.tv_cancle:
                if (cancelDialog == null) {
                    cancelDialog = new CustomDialog();
                }
                // Only the second button triggers `requestCancel`; the first button's handler is
                // empty.
                cancelDialog.showDefault(this, "确定撤销吗?", "(撤销后此条门诊记录将不在出现在您的门诊记录中)",
                        2131034257, 2, "取消", "确定", new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {

                            }

                            @Override
                            public void onBtn02Click() {
                                // The position captured at tap time is the row removed once the
                                // cancel succeeds.
                                requestCancel(dataBean.getPsn_no(), dataBean.getIpt_otp_no(), dataBean.getMdtrt_id(), position);
                            }
                        });
                break;
            case R.id.tv_next:
                // Rows at step 4 or later open the detail screen by registration id instead of a
                // settlement screen.
                if (dataBean.getStep() >= 4) {
                    OutpatRecordDetailActivity.start(this, dataBean.getOutpatientRregistrationId());
                } else {
                    // `"1".equals` is null-safe. Any other classification, including null, goes to
                    // the own-expense screen with request code 8023.
                    if ("1".equals(dataBean.getSettlementClassification())) {
                        // The certificate number is passed in the `psn_no` parameter of
                        // `queryPersonInfo`.
                        queryPersonInfo(dataBean.getMdtrt_cert_no(), dataBean.getMdtrt_cert_type(), dataBean.getMed_type(), dataBean.getMdtrt_id(), dataBean.getIpt_otp_no(),
                                dataBean.getAddress(), dataBean.getContact(), dataBean.getStep());
                    } else {
                        OwnExpenseSettleActivity_incomplete.launch(this, dataBean.getIpt_otp_no(), dataBean.getPsn_name(), dataBean.getMdtrt_cert_no(),
                                dataBean.getSex(), dataBean.getAge(), dataBean.getAddress(), dataBean.getContact(), dataBean.getStep(), 8023);
                    }
                }
                break;
        }
    }

    /**
     * Looks up personal info and, on a usable reply, opens the settlement screen with request code
     * 8022. A usable reply needs data, `baseinfo` and a non-empty `insuinfo`; only the first
     * `insuinfo` entry is forwarded, together with `psnOpspReg` from the top level of the reply.
     */
    public final void queryPersonInfo(String psn_no, final String mdtrt_cert_type, final String med_type, final String mdtrt_id, final String outpat_admt_id,
                                 final String address, final String contact, final int step) {
        showWaitDialog();
        QueryPersonalInfoModel.sendQueryPersonalInfoRequest(TAG, psn_no, mdtrt_cert_type, med_type, new ResultCallback<QueryPersonalInfoModel>() {
            @Override
            public void onResult(QueryPersonalInfoModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(QueryPersonalInfoModel data) {
                hideWaitDialog();
                QueryPersonalInfoModel.DataBean dataBean = data.getData();
                if (dataBean != null && dataBean.getBaseinfo() != null && dataBean.getInsuinfo() != null && !dataBean.getInsuinfo().isEmpty()) {
                    OutpatSettlementActivity_incomplete.start(OutpatRegListActivtiy.this, dataBean.getBaseinfo(), dataBean.getInsuinfo().get(0), mdtrt_cert_type,
                            med_type, mdtrt_id, outpat_admt_id, address, contact, data.getPsnOpspReg(), step, 8022);
                } else {
                    // An incomplete reply shows a toast and opens nothing.
                    showShortToast("数据有误，请重新查询");
                }
            }
        });
    }


    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.tv_button:
                // The button requires text; with an empty box it toasts and returns before any
                // request or wait dialog.
                if (StringUtils.isEmpty(searchEditText.getText().toString())) {
                    showShortToast("请输入名字/身份证号搜索");
                    return;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * 查询
     */
    @Override
    public void loadData() {
        super.loadData();
        // The search text is sent as typed. The page size is fixed at "20" while the page number
        // comes from the base class's `pageIndex`.
        OutpatRegListModel.sendOutpatRegListRequest(TAG, searchEditText.getText().toString(), String.valueOf(pageIndex), "20",
                new ResultCallback<OutpatRegListModel>() {
                    @Override
                    public void onResult(OutpatRegListModel data, String msg) {
                        // On failure, refresh and loading indicators are stopped and the load-more
                        // attempt is marked failed before the message is shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(OutpatRegListModel data) {
                        stopRefreshOrLoading();
                        List<OutpatRegListModel.DataBean> listData = data.getData();
                        // With a null adapter or list the indicators are already stopped, and the
                        // current rows stay as they are.
                        if (adapter == null || listData == null) {
                            return;
                        }
                        // Page 0 replaces all rows; an empty first page switches the empty view
                        // on.
                        if (pageIndex == 0) {
                            adapter.setNewData(listData);
                            if (listData.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            // Later pages append and close the pending load-more.
                            adapter.addData(listData);
                            adapter.loadMoreComplete();
                        }
                        // Only an empty page ends paging, so a short page of fewer than 20 rows
                        // still triggers one more request. With under 8 rows in total,
                        // `loadMoreEnd(true)` hides the end footer: a first page with 0 rows hides
                        // it, while 25 rows followed by an empty page shows it.
                        if (listData.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the person number, outpatient number and treatment id; success removes the row at
     * `position`, failure shows the message in a tip dialog.
     */
    public final void requestCancel(String psn_no, String ipt_otp_no, String mdtrtId, final int position) {
        showWaitDialog();
        BaseModel.sendoutpatRegCancelRequest(TAG, psn_no, ipt_otp_no, mdtrtId, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                adapter.remove(position);
                showShortToast("撤销成功");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settlement screens get the same handling: the list reloads only on RESULT_OK, and
        // any other result keeps the current rows.
        if (requestCode == 8022) {
            if (resultCode == Activity.RESULT_OK) {
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        } else if (requestCode == 8023) {
            if (resultCode == Activity.RESULT_OK) {
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog's views are cleared and the reference dropped when the activity is destroyed.
        if (cancelDialog != null) {
            cancelDialog.clearView();
            cancelDialog = null;
        }
    }
}
