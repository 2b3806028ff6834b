/*
 * Shows a paged list of orders from the order-with-prescription request, filtered by the keyword
 * field, and lets the current user switch their online flag on or off. initView binds the views,
 * initEvent wires the switch, the search button, pull-to-refresh and load-more, and initData
 * registers a push receiver, reads the online flag and loads page 0. loadData uses the base
 * class's pageIndex: page 0 replaces the rows and later pages append them. A push payload of type
 * "6" reloads the list. Tapping a row opens OpenPrescActivity, and a RESULT_OK from it removes
 * that row. The receiver is unregistered in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.widget.switchButton.SwitchButton;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OpenPrescAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OpenPrescModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.QuerydoctorIsOnlineModel;
import com.library.jpush_library.PushMessageReceiver;

import java.util.List;

import api.ResultCallback;

import app.auth.UserInfoStore;

/**
 * 处方开具列表页
 */

public class OpenPrescListActivity extends BaseRecyclerViewActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenPrescListActivity.class));
    }

    /**
     * Mirrors the server's online flag. Code sets it with setCheckedImmediatelyNoEvent, so syncing
     * or reverting it never fires the listener that sends an update.
     */
    public SwitchButton doctorOnlineSwitch;
    /**
     * Its text is read at each loadData call, so every page request, including load-more pages,
     * uses whatever the field holds at that moment.
     */
    public EditText keywordEdit;
    public ShapeTextView actionTextView;

    /**
     * Receives the push broadcasts registered in initData. The "type" extra names the event and
     * "extras" carries the payload as a JSON string.
     */
    public BroadCastReceiveUtils connectionReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("type");
            String customContentString = intent.getStringExtra("extras");
            switch (action) {
                case "onNotifyMessageArrived":
                    try {
                        // Only a payload whose JSON "type" field equals "6" shows the wait dialog
                        // and reloads page 0. A payload that fails to parse is caught and logged,
                        // and the list stays as it is.
                        if ("6".equals(JSON.parseObject(customContentString).getString("type"))) {
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    public void onItemClicked(final BaseQuickAdapter adapter, View view, final int position) {
        super.onItemClicked(adapter, view, position);
        // The bean is final so that the result callback below can still read its order number
        // after the activity returns.
        final OpenPrescModel.DataBean bean = ((OpenPrescAdapter) adapter).getItem(position);
        Intent intent = new Intent(this, OpenPrescActivity.class);
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("storeAccessoryUrl", bean.getStoreAccessoryUrl());
        intent.putExtra("storeName", bean.getStoreName());
        intent.putParcelableArrayListExtra("orderGoods", bean.getOrderGoods());
        intent.putParcelableArrayListExtra("orderGoods", bean.getOrderGoods());
        // The result is handled through BaseActivity's callback form of startActivityForResult, so
        // this activity needs no onActivityResult.
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the prescription page drops that row locally instead of
                    // reloading. The row is looked up by its order number, since the list may have been reloaded.
                    List<OpenPrescModel.DataBean> rows = ((OpenPrescAdapter) OpenPrescListActivity.this.adapter).getData();
                    for (int i = 0; i < rows.size(); i++) {
                        if (bean.getOrderNo() != null && bean.getOrderNo().equals(rows.get(i).getOrderNo())) {
                            OpenPrescListActivity.this.adapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests page pageIndex with a page size of "10" and the current keyword text.
        OpenPrescModel.sendOrderWithPrescriptionlistRequest(
                TAG,
                String.valueOf(pageIndex), "10",
                keywordEdit.getText().toString(),
                new ResultCallback<OpenPrescModel>() {
                    @Override
                    public void onResult(OpenPrescModel model, String msg) {
                        // Failure path: ends the refresh or load indicator, marks the load-more
                        // round as failed, and shows the server's message.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(OpenPrescModel model) {
                        stopRefreshOrLoading();
                        List<OpenPrescModel.DataBean> records = model.getData();
                        // A null list leaves the adapter as it is, and the indicator was already
                        // stopped above.
                        if (adapter == null || records == null) {
                            return;
                        }

                        // Page 0 (a refresh or a search) replaces all rows, and the empty view is
                        // re-enabled only when that page has no rows. Later pages append their
                        // rows and close the current load-more round.
                        if (pageIndex == 0) {
                            adapter.setNewData(records);
                            if (records.isEmpty()) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(records);
                            adapter.loadMoreComplete();
                        }
                        // Paging ends only when a page comes back empty, because a full page never
                        // calls loadMoreEnd. For example, 3 rows followed by an empty page gives
                        // fewer than 8 rows, so loadMoreEnd(true) hides the end footer. 10 rows
                        // followed by an empty page calls the plain loadMoreEnd.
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

    @Override
    public void createAdapter() {
        adapter = new OpenPrescAdapter();
        // Lets the header and the empty view be shown together.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void enableEmptyView () {
        // Keeps the empty view off. onSuccess turns it back on only when page 0 returns no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_refresh_recycler_open_presc;
    }

    @Override
    public void initData() {
        super.initData();
        //注册广播接收器
        BroadCastReceiveUtils.register(OpenPrescListActivity.this, PushMessageReceiver.ACTION_PUSH, connectionReceiver);
        showWaitDialog();
        // The online-flag query and the first list load are separate requests, and neither waits
        // for the other.
        queryDoctorOnline();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        doctorOnlineSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showWaitDialog();
                // A user toggle sends "1" for on and "0" for off. The wait dialog stays up until
                // updateDoctorOnline gets a reply.
                updateDoctorOnline(isChecked ? "1" : "0");
            }
        });
        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 搜索 loads the first page with the typed keyword, as pulling the list down does.
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        });
        /**监听下拉刷新*/
        initRefreshLayout();
        /**监听加载更多*/
        enableLoadMore();
    }

    @Override
    public void initView() {
        super.initView();
        doctorOnlineSwitch = (SwitchButton) findViewById(R.id.online_switch);
        keywordEdit = (EditText) findViewById(R.id.user_num_edit);
        actionTextView = (ShapeTextView) findViewById(R.id.search_text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, connectionReceiver);
    }

    /**
     * Sets the switch from the server's isOnline value ("1" means checked) without firing the
     * listener. A reply with no data object, or a failed request, shows a tip dialog instead and
     * leaves the switch unchanged.
     */
    public final void queryDoctorOnline() {
        QuerydoctorIsOnlineModel.sendQuerydoctorIsOnlineRequest(
                TAG,
                UserInfoStore.getUserId(),
                new ResultCallback<QuerydoctorIsOnlineModel>() {
                    @Override
                    public void onSuccess(QuerydoctorIsOnlineModel model) {
                        QuerydoctorIsOnlineModel.DataBean data = model.getData();
                        if (data != null) {
                            doctorOnlineSwitch.setCheckedImmediatelyNoEvent("1".equals(data.getIsOnline()));
                        } else {
                            showTipDialog("数据返回有误，请重新进入页面");
                        }
                    }

                    @Override
                    public void onResult(QuerydoctorIsOnlineModel model, String msg) {
                        showTipDialog(msg);
                    }
                });
    }

    /**
     * On success only the dialog is hidden, because the switch already shows the new state. On
     * failure the switch is set back to the opposite of the requested value, so a rejected "1"
     * leaves it unchecked. This also happens without firing the listener, so no second request is
     * sent.
     */
    public final void updateDoctorOnline(final String online) {
        BaseModel.sendEditdoctorIsOnlineRequest(
                TAG,
                UserInfoStore.getUserId(),
                online,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onResult(BaseModel model, String msg) {
                        hideWaitDialog();
                        doctorOnlineSwitch.setCheckedImmediatelyNoEvent(!"1".equals(online));
                        showShortToast(msg);
                    }
                });
    }
}
