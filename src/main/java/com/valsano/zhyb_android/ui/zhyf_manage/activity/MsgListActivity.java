/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and lets them mark
 * messages read. initData opens a wait dialog and triggers a refresh, which reaches loadData. Each
 * page of 20 either replaces the list (page 0) or is appended to it. Tapping an unread item marks
 * that message read on the server and then flips its local flag. The right title action marks all
 * messages read and flips every loaded item.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.MsgListAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel;

import java.util.List;

import api.ResultCallback;

import app.auth.UserInfoStore;

/**
 * 消息
 */
public class MsgListActivity extends BaseRecyclerViewActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgListActivity.class));
    }

    @Override
    public void createAdapter() {
        adapter = new MsgListAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("消息");
        setRightTitleView("全部已读");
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
    public void rightTitleViewClick() {
        showWaitDialog();
        // An empty message id with flag "1" is the mark-all form of the request; the single-item
        // form in onItemClicked sends the message id with flag "0".
        BaseModel.sendIsReadMessageRequest(TAG, "",
                "1", new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        // Only items already loaded are updated locally; pages fetched later show
                        // whatever state the server returns.
                        for (MsgListModel.DataBean dataBean : ((MsgListAdapter)adapter).getData()) {
                            dataBean.setIsRead("1");
                        }
                        adapter.notifyDataSetChanged();
                        showShortToast("全部已读设置成功");
                    }

                    @Override
                    public void onResult(BaseModel model, String code) {
                        hideWaitDialog();
                        showShortToast(code);
                    }
                });
    }

    @Override
    public void loadData() {
        super.loadData();
        MsgListModel.sendMsgListRequest(TAG,
                String.valueOf(pageIndex),
                "20",
                new ResultCallback<MsgListModel>() {
            @Override
            public void onSuccess(MsgListModel model) {
                stopRefreshOrLoading();
                List<MsgListModel.DataBean> dataList = model.getData();
                if (adapter == null || dataList == null) {
                    return;
                }
                // Page 0 replaces the list, so a refresh discards older pages; later pages append
                // and close the current load-more.
                if (pageIndex==0) {
                    adapter.setNewData(dataList);
                } else {
                    adapter.addData(dataList);
                    adapter.loadMoreComplete();
                }
                // Loading ends only when a page comes back empty, so a short page still allows one
                // more request. For example, 5 items followed by an empty page calls
                // loadMoreEnd(true), which hides the end footer, while 25 items followed by an
                // empty page shows it.
                if (dataList.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(MsgListModel model, String code) {
                stopRefreshOrLoading();
                // On failure the load-more is marked failed, and the returned code is shown as the
                // toast text.
                onLoadMoreFail();
                showShortToast(code);
            }
        });
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        int id = view.getId();
        if (id == R.id.ll_link) {
            // Only user type "2" is taken to the doctor account screen; other types get no action
            // for the link.
            if ("2".equals(UserInfoStore.getType())) {
                MyAccountActivity_ZhyfDoctor.start(this);
            }
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        MsgListModel.DataBean dataBean = ((MsgListAdapter)adapter).getItem(position);
        //已读消息
        if ("0".equals(dataBean.getIsRead())) {
            showWaitDialog();
            BaseModel.sendIsReadMessageRequest(TAG, dataBean.getMessageId(),
                    "0", new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    hideWaitDialog();
                    dataBean.setIsRead("1");
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(BaseModel model, String code) {
                    hideWaitDialog();
                    showShortToast(code);
                }
            });
        }
    }
}
