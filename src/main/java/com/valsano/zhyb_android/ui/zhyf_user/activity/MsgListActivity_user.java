/*
 * Reuses the manage-side message list screen, but loads the user's messages and marks them read
 * for the user. Tapping an unread message sends a request to mark it read, and tapping the title
 * bar's right button sends a request to mark all messages read. On success, each handler updates
 * the beans the adapter already holds and redraws the affected rows, so the list is not reloaded.
 * pageIndex, adapter and TAG are inherited; loadData uses pageIndex to decide whether a page
 * replaces the list or is appended to it. On any failure, onResult closes the wait dialog and
 * shows the returned message.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.MsgListActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.MsgListAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.MsgListModel;

import java.util.List;

import api.ResultCallback;

/**
 * 用户端消息列表
 */
public class MsgListActivity_user extends MsgListActivity {

    /**
     * Opens this screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgListActivity_user.class));
    }

    /**
     * 子类实现 消息列表-点击事件
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClicked(final BaseQuickAdapter adapter, View view, final int position) {
        // The adapter argument is cast to MsgListAdapter, so this handler only works with that
        // adapter type.
        final MsgListModel.DataBean item = ((MsgListAdapter) adapter).getItem(position);

        // Only items whose isRead string is "0" send a request; tapping an item that is already
        // read does nothing.
        if ("0".equals(item.getIsRead())) {

            // Both callbacks hide this dialog, so it closes whether the request succeeds or fails.
            showWaitDialog();
            //1.接口请求 将该条消息设为已读
            BaseModel.sendUserIsReadMessageRequest(TAG, item.getMessageId(), "0", new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {

                    hideWaitDialog();
                    //2.修改本地状态
                    item.setIsRead("1");
                    // position is captured as final, so the row redrawn is the one that was tapped
                    // when the request started.
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onResult(BaseModel model, String msg) {

                    hideWaitDialog();
                    showShortToast(msg);
                }
            });
        }
    }

    /**
     * 子类实现 标题栏 右侧按钮点击事件
     */
    @Override
    public void rightTitleViewClick() {
        //1.接口请求 将所有消息标为已读
        showWaitDialog();

        // The mark-all request sends an empty message id with flag "1", whereas a single message
        // sends its id with flag "0".
        BaseModel.sendUserIsReadMessageRequest(TAG, "", "1", new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {

                hideWaitDialog();
                //2.修改本地状态
                List<MsgListModel.DataBean> data = ((MsgListAdapter) adapter).getData();
                // Only the pages loaded so far are flipped to read locally.
                for (MsgListModel.DataBean item : data) {
                    item.setIsRead("1");
                }

                // Every row may have changed, so the whole list is redrawn rather than single
                // items.
                adapter.notifyDataSetChanged();
                showShortToast("全部已读设置成功");
            }

            @Override
            public void onResult(BaseModel model, String msg) {

                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 子类实现 消息列表-加载数据
     */
    @Override
    public void loadData() {

        // Requests a fixed page size of "20", with the current pageIndex sent as a string.
        MsgListModel.sendUserMsgListRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<MsgListModel>() {
            @Override
            public void onSuccess(MsgListModel model) {

                // The refresh or load indicator is stopped before the early return below, so it
                // cannot stay spinning when the data is missing.
                stopRefreshOrLoading();
                List<MsgListModel.DataBean> list = model.getData();

                // When the list is null, nothing is changed, and load-more is neither completed
                // nor ended.
                if (adapter == null || list == null) {
                    return;
                }

                // Page 0 replaces the list; any later page is appended and the load-more state is
                // reset.
                if (pageIndex == 0) {//刷新

                    adapter.setNewData(list);
                } else {//加载更多
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }

                // An empty page is taken to mean that there is no more data.
                if (list.isEmpty()) {
                    //5.list为空-全部加载完成
                    //当已有数据<8时，先全部加载完成再显示footView，否则只加载完成
                    if (adapter.getData().size() < 8) {
                        // With the gone flag set, the library hides the end footer. For example, 5
                        // loaded items end with no footer, while 12 items show it.
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(MsgListModel result, String msg) {

                stopRefreshOrLoading();
                // Failure ends both the refresh and the load-more state before the message is
                // shown.
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }
}
