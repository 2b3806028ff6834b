/*
 * Lists the doctors attached to the current account in a paged, pull-to-refresh list, and lets the
 * user add, view, enable or disable them. initData starts the first load through onRefresh.
 * loadData fetches 20 rows for the current pageIndex: page 0 replaces the adapter's data and later
 * pages append to it. Child clicks on a row are routed by view id either to a confirmation dialog
 * or to a lookup that opens the doctor's detail page. Confirming the dialog sends the enable flag
 * and, on success, updates that row in place. Coming back from the add screen with RESULT_OK
 * reloads the list.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.AttachmentManageAdapter;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.home.model.GetAssociationDoctorModel;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class AttachmentManageActivity extends BaseRecyclerViewActivity {
    /**
     * The "from" extra set here is read back into the from field by initData.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, AttachmentManageActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The default "1" holds only until initData overwrites it with the intent extra, which is null
     * when a caller did not supply one.
     */
    public String from = "1";

    @Override
    public void initData() {
        // Read before super.initData() so the field is already set when the base setup runs.
        from = getIntent().getStringExtra("from");
        super.initData();
        //右边显示文字
        setRightTitleView("新增");



        // The first load goes through onRefresh with the shared refreshLayout, the same path used
        // after a doctor is added.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //添加下拉刷新监听
        initRefreshLayout();

        //加载更多
        enableLoadMore();

    }

    @Override
    public void rightTitleViewClick() {
        // 0x1F44 is the request code; onActivityResult matches it to know that a result came from
        // this add screen.
        AddAttachmentDoctorActivity.actionStart(this, 0x1F44);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the add screen returns RESULT_OK for this request code, so a cancelled
        // add leaves the list as it is.
        if (requestCode == 0x1F44 && resultCode == Activity.RESULT_OK) {
            //刷新数据
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The row bean is fetched by position, and the same position is later given to
        // notifyItemChanged when the request returns.
        DoctorManageModel.DataBean dataBean = ((AttachmentManageAdapter)adapter).getItem(position);
        int id = view.getId();
        // Three child view ids are handled: disable (passes "0"), view (by login name) and enable
        // (passes "1"). Clicks on any other child view fall through and do nothing.
        if(id == 2131232846){
            //禁用
            disableDoctor(dataBean, "0", adapter, position);
        }else if(id == 2131233137){
            //查看
            openAssociatedDoctor(dataBean.getLoginName());
        }else if(id == 2131233209){
            //启用
            enableDoctor(dataBean, "1", adapter, position);
        }
    }

    /**
     * A single dialog shared by enableDoctor and disableDoctor. It is created on first use and
     * reused afterwards, and onDestroy clears its view.
     */
    public CustomDialog dialog;
    //关联医生
    public final void openAssociatedDoctor(String loginName){
        showWaitDialog();

        // Looks up the associated doctor by login name. The detail page opens only when the
        // response carries a non-null data bean. Otherwise the wait dialog simply closes.
        GetAssociationDoctorModel.sendGetAssociationDoctorRequest(TAG, loginName, new ResultCallback<GetAssociationDoctorModel>() {
            @Override
            public void onSuccess(GetAssociationDoctorModel data) {
                hideWaitDialog();

                DoctorManageModel.DataBean doctorBean = data.getData();
                if(doctorBean != null){
                    PersonLookActivity.start(AttachmentManageActivity.this, doctorBean);
                }

            }

            @Override
            public void onResult(GetAssociationDoctorModel data, String msg) {
                hideWaitDialog();

                showShortToast(msg);
            }
        });
    }

    /**
     * Shows a confirmation first, and the request is sent only from the second button; the first
     * button's handler does nothing here. On success the bean's flag is set to "1" and only that
     * row is redrawn, without reloading the list.
     */
    public final void enableDoctor(DoctorManageModel.DataBean dataBean, String isEnable, BaseQuickAdapter adapter, int position){
        if(dialog == null){
            dialog = new CustomDialog();
        }
        dialog.showSimple(AttachmentManageActivity.this, "提示", "注意：启用后用户恢复智慧医保，在线购药的使用。",
                "取消", "确定", new CustomDialog.DialogClickListener() {

                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendUpdateIsEnableRequest(TAG, dataBean.getPrescribersId(), isEnable, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();

                                showShortToast("启用成功");
                                dataBean.setIsEnable("1");

                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onResult(BaseModel data, String msg) {
                                hideWaitDialog();

                                showShortToast(msg);
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as enableDoctor, with its own warning text and success toast. On success it stores
     * "0" on the bean.
     */
    public final void disableDoctor(DoctorManageModel.DataBean dataBean, String isEnable, BaseQuickAdapter adapter, int position){
        if(dialog == null){
            dialog = new CustomDialog();
        }
        dialog.showSimple(AttachmentManageActivity.this, "提示", "注意：禁用后用户在智慧医保，在线购药将不能进行操作，其他功能不受影响。谨慎操作！",
                "取消", "确定", new CustomDialog.DialogClickListener() {

                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendUpdateIsEnableRequest(TAG, dataBean.getPrescribersId(), isEnable, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();

                                showShortToast("禁用成功");
                                dataBean.setIsEnable("0");

                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onResult(BaseModel data, String msg) {
                                hideWaitDialog();

                                showShortToast(msg);
                            }
                        });
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog exists only if a confirmation was opened during this activity's life, hence
        // the null check.
        if(dialog != null){
            dialog.clearView();
        }

    }

    //创建适配器
    @Override
    public void createAdapter() {
        adapter = new AttachmentManageAdapter();
    }

    //请求数据
    @Override
    public void loadData() {
        // The page index and the page size of 20 are sent as strings.
        DoctorManageModel.sendAttachmentDoctorManageModelRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<DoctorManageModel>() {
            @Override
            public void onSuccess(DoctorManageModel data) {
                stopRefreshOrLoading();

                List<DoctorManageModel.DataBean> list = data.getData();

                // If the adapter or the returned list is null, only the refresh indicator is
                // stopped and the load-more state is left untouched.
                if(adapter != null && list != null) {
                    // Page 0 means a refresh, so the data is replaced. Any later page is appended
                    // and the load-more footer is marked complete.
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                    } else {
                        adapter.addData(list);
                        //正常滚动加载
                        adapter.loadMoreComplete();
                    }

                    // 最后，此次如果是0 item则没必要在刷一次
                    if (list.isEmpty()) {
                        // Reached only when this page came back empty. With fewer than 8 rows in
                        // total, loadMoreEnd(true) uses BaseQuickAdapter's gone flag to hide the
                        // end footer. For example, 5 rows means the footer is hidden, while 12
                        // rows calls loadMoreEnd() and keeps the no-more footer visible.
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

            }

            @Override
            public void onResult(DoctorManageModel data, String msg) {
                // On failure the indicator is stopped and load-more is marked failed, so the user
                // can retry, before the server message is shown.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }
}
