/*
 * Screen listing doctors in a paged, pull-to-refresh list that also receives change events about
 * single rows. How an item tap is handled depends on the "from" extra: it either opens a detail
 * page or returns the tapped bean to the caller. Child buttons open an edit screen or one shared,
 * lazily created dialog whose confirm listener sends the enable or disable request. Row edits
 * arrive through the event bus as ApplyResultModel values, and each names the row it changes by
 * its adapter position.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.DoctorManageAdapter;
import com.valsano.zhyb_android.ui.home.model.ApplyResultModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;

import app.dialog.CustomDialog;

import api.ResultCallback;

import observer.ValueObserver;

import java.util.List;

import app.event.AppEventBus;

public class DoctorManageActivity extends BaseRecyclerViewActivity {

    //来源  1是查看详情  2是选择后返回
    public String from = "1";

    //启用/禁用弹窗
    public CustomDialog dialog;

    //医生信息变更结果监听
    public ValueObserver<ApplyResultModel> resultListener = new ValueObserver<ApplyResultModel>() {
        // Each case changes the row at m.getPos() directly: "0" removes it, "1" sets approve
        // status "5" and copies only the attachment id and url that are not empty, "2" sets status
        // "0", and "3" copies phone and login name. Of these, only "0" and "3" make the adapter
        // redraw here.
        @Override
        public void onChanged(@Nullable ApplyResultModel m) {
            // Events can arrive before createAdapter has run, so they are dropped until the
            // adapter exists.
            if (adapter == null) return;
            switch (m.getType()) {
                case "0"://移除Item
                    adapter.remove(m.getPos());
                    break;
                case "1"://设置审核状态及附件
                    ((DoctorManageAdapter) adapter).getItem(m.getPos()).setApproveStatus("5");
                    if (!StringUtils.isEmpty(m.getAccessoryId())) {
                        ((DoctorManageAdapter) adapter).getItem(m.getPos()).setAccessoryId(m.getAccessoryId());
                    }
                    if (!StringUtils.isEmpty(m.getAccessoryUrl())) {
                        ((DoctorManageAdapter) adapter).getItem(m.getPos()).setAccessoryUrl(m.getAccessoryUrl());
                    }
                    break;
                case "2"://设置审核状态
                    ((DoctorManageAdapter) adapter).getItem(m.getPos()).setApproveStatus("0");
                    break;
                case "3":
                    ((DoctorManageAdapter) adapter).getItem(m.getPos()).setDr_phone(m.getPhone());
                    ((DoctorManageAdapter) adapter).getItem(m.getPos()).setLoginName(m.getLoginName());
                    adapter.notifyItemChanged(m.getPos());
                    break;
            }
        }
    };

    /**
     * The type value becomes the "from" extra that onItemClicked checks.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, DoctorManageActivity.class);
        intent.putExtra("from", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // If the extra is missing, from becomes null and item taps do nothing.
        from = getIntent().getStringExtra("from");
        super.initData();
        //设置新增
        this.setRightTitleView("新增");
        //注册结果监听
        AppEventBus.getDefault().register(this, resultListener);
        //加载数据
        showWaitDialog();
        // The first load shows a wait dialog and goes through the same refresh path that a pull
        // gesture uses.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //初始化下拉刷新
        initRefreshLayout();
        //启动加载更多
        enableLoadMore();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加医生返回更新数据
        if (requestCode == 8004 && resultCode == RESULT_OK) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The one dialog shared by enable and disable is created only on first use, so it may
        // still be null here.
        if (dialog != null) dialog.clearView();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int i) {
        super.onItemClicked(adapter, view, i);
        DoctorManageModel.DataBean bean = ((DoctorManageAdapter) adapter).getItem(i);
        // With from "2" the tapped bean goes back to the caller under "data" and the screen
        // closes.
        if ("1".equals(from)) {
            PersonLookActivity.start(this, bean);
        } else if ("2".equals(from)) {
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int i) {
        super.onChildClicked(adapter, view, i);
        DoctorManageModel.DataBean bean = ((DoctorManageAdapter) adapter).getItem(i);
        // The disable button passes type "0" and the enable button passes "1"; the callbacks later
        // write the same values into isEnable.
        switch (view.getId()) {
            case R.id.tv_submit://禁用
                showDisableDialog(bean, "0", adapter, i);
                break;
            case R.id.i_9b9://启用
                showEnableDialog(bean, "1", adapter, i);
                break;
            case R.id.i_8dc://修改
                // The row index is passed along with the bean.
                EditDoctorActivity.start(this, i, bean);
                break;
        }
    }

    /**
     * 新增点击事件
     */
    @Override
    public void rightTitleViewClick() {
        AddDoctorActivity.start(this, 8004);
    }

    /**
     * 禁用弹窗
     */
    public final void showDisableDialog(DoctorManageModel.DataBean bean, String type, BaseQuickAdapter adapter, int pos) {
        // Each call reuses the dialog and attaches a new listener that holds this row's bean and
        // position.
        if (dialog == null) dialog = new CustomDialog();
        dialog.showSimple(this, "提示", "注意：禁用后用户在智慧医保，在线购药将不能进行操作，其他功能不受影响。谨慎操作！", "取消", "确定", new DisableConfirmListener(this, bean, type, adapter, pos));
    }

    /**
     * 启用弹窗
     */
    public final void showEnableDialog(DoctorManageModel.DataBean bean, String type, BaseQuickAdapter adapter, int pos) {
        if (dialog == null) dialog = new CustomDialog();
        dialog.showSimple(this, "提示", "注意：启用后用户恢复智慧医保，在线购药的使用。", "取消", "确定", new EnableConfirmListener(this, bean, type, adapter, pos));
    }

    @Override
    public void createAdapter() {
        adapter = new DoctorManageAdapter();
    }

    /**
     * 发送网络请求
     */
    @Override
    public void loadData() {
        // Requests page pageIndex with a page size of "20".
        DoctorManageModel.sendDoctorManageModelRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<DoctorManageModel>() {
            @Override
            public void onSuccess(DoctorManageModel model) {
                stopRefreshOrLoading();
                List<DoctorManageModel.DataBean> list = model.getData();
                // A null list leaves the adapter and load-more state untouched, though the refresh
                // indicator has already stopped.
                if (adapter == null || list == null) return;
                // Page 0 replaces the data; later pages append and end the current load-more.
                if (pageIndex == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // An empty page ends paging. For example, if 5 rows are loaded and the next page
                // is empty, 5 < 8 calls loadMoreEnd(true), which hides the footer; with 20 rows
                // the end footer stays visible.
                if (list.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(DoctorManageModel model, String msg) {
                stopRefreshOrLoading();
                // A failed request also marks load-more as failed, even when it came from a
                // refresh.
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }
}
