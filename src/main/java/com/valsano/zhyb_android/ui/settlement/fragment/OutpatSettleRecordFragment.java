/*
 * Shows a paged, filtered list of outpatient settlement records and lets the user act on each row.
 * newInstance stores the tracStatus and isUpload filters as arguments. initData reads them back,
 * registers refreshListener on AppEventBus and starts the first refresh. loadData then requests a
 * page tagged with both filters, copies dictionary labels onto each record, and either replaces or
 * extends the adapter data. Row buttons open the trace screen, confirm and send a settlement
 * recall, or upload a receipt image, either from a local file or through SmallTicketActivity,
 * whose result returns to onActivityResult under request code 8014.
 */
package com.valsano.zhyb_android.ui.settlement.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.FileUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.model.StmtInfoListModel;
import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.SettleRecordDetailActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.SmallTicketActivity;
import com.valsano.zhyb_android.ui.settlement.activity.TracDetailActivity;
import com.valsano.zhyb_android.ui.settlement.adapter.SettleRecordAdapter;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import app.event.AppEventBus;
import api.ResultCallback;
import api.SimpleResultCallback;
import app.dialog.CustomDialog;
import app.auth.DictionaryOptions;
import observer.ValueObserver;
import storage.AppPaths;

import java.io.File;
import java.util.List;

public class OutpatSettleRecordFragment extends BaseRecyclerViewFragment{

    /**
     * Filter values assigned in initData from the arguments. Both feed the request parameters and
     * the request tag, so they must be set before loadData or cancelRequests runs.
     */
    public String tracStatus,isUpload;

    /**
     * The filters travel in the argument Bundle rather than in fields, so they are still present
     * when Android recreates the fragment.
     */
    public static OutpatSettleRecordFragment newInstance(String tracStatus, String isUpload) {
        OutpatSettleRecordFragment fragment = new OutpatSettleRecordFragment();
        Bundle args = new Bundle();
        args.putString("tracStatus",tracStatus);
        args.putString("isUpload",isUpload);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds pull-to-refresh and load-more paging on top of the base class event wiring.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, final int position) {
        super.onChildClicked(adapter,view,position);
        // item is captured as final so that the dialog callback below, which runs later, still
        // sends this row's identifiers.
        final StmtInfoListModel.DataBean item = ((SettleRecordAdapter) adapter).getItem(position);
        switch (view.getId()){
            case R.id.tv_trackevent:
                Intent it = new Intent(getContext(), TracDetailActivity.class);
                it.putExtra("setl_id",item.getSetl_id());
                it.putExtra("tracStatus",item.getTracStatus());
                it.putExtra("statusName",item.getStatusName());
                // RESULT_OK from the trace screen posts an empty string on AppEventBus, the bus
                // that initData registers refreshListener on.
                startActivityForResult(it, new BaseFragment.ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK){
                            AppEventBus.getDefault().post("");
                        }
                    }
                });
                break;
            case R.id.tv_cancle:
                // The dialog is created on the first recall click and reused for later ones.
                if (customDialog == null){
                    customDialog = new CustomDialog();
                }
                // The dialog warns that a recall (refund) cannot be undone. The first button
                // ("取消") does nothing, and the second ("确认") sends the recall for this row.
                customDialog.show(getContext(),"提示", "该笔记录召回(退费)后，就无法恢复结算数据，如还需该笔交易需要重新结算，确认召回吗?",
                        R.color.darkgray_393a3e,2,"取消","确认",R.color.blue_007eff,R.color.darkgray_393a3e,new CustomDialog.DialogClickListener(){
                    @Override
                    public void onBtn01Click() {

                    }
                    @Override
                    public void onBtn02Click() {
                        cancelSettlement(item.getIpt_otp_no(),item.getPsn_no(),item.getSetl_id(),item.getMdtrt_id(),position);
                    }
                });
                break;
            case R.id.tv_detail://小票上传
                //1、判断当前文件是否存在本地
                String sminTicketPath = AppPaths.getBaseDir() + "smallTicket/" + item.getSetl_id() +  ".jpg";
                // The receipt image is looked for at smallTicket/<setl_id>.jpg under the app base
                // directory. If it exists, it is uploaded directly. Otherwise SmallTicketActivity
                // is opened with this row's position and request code 8014, and onActivityResult
                // checks for that same code.
                if (FileUtils.isFileExists(sminTicketPath)){
                    showLoading();
                    uploadSmallTicket(item.getSetl_id(),sminTicketPath,position);
                }else {
                    SmallTicketActivity.startActivityForResult2(OutpatSettleRecordFragment.this,item.getSetl_id(),"2",position,8014);
                }
                break;
            default:break;
        }
    }

    /**
     * Uploads the receipt file for settle_id. The caller has already shown the loading indicator,
     * so both callbacks hide it. onResult toasts the error text. onSuccess marks the row at
     * position as isUpload "1" and redraws only that row, without reloading the list.
     */
    public final void uploadSmallTicket(final String settle_id, final String filePath, final int position) {
        BaseModel.sendUploadFileRequest(TAG, settle_id, new File(filePath), new SimpleResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel responseData, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }
            @Override
            public void onSuccess(BaseModel obj) {
                hideLoading();
                showToast("上传成功");
                SettleRecordAdapter myAdapter = (SettleRecordAdapter) adapter;
                StmtInfoListModel.DataBean myAdapterItem = myAdapter.getItem(position);
                myAdapterItem.setIsUpload("1");
                adapter.notifyItemChanged(position);
            }

        });
    }

    /**
     * A tap on the row itself, rather than on one of its buttons, opens the detail screen keyed
     * only by the settlement id.
     */
    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        final StmtInfoListModel.DataBean item = ((SettleRecordAdapter) adapter).getItem(position);
        SettleRecordDetailActivtiy.start(getContext(),item.getSetl_id());
    }

    /**
     * Sends the recall using the visit number, person number, settlement id and treatment id. On
     * success it toasts "召回成功" and reloads the whole list through onRefresh instead of editing the
     * single row.
     */
    public final void cancelSettlement(String ipt_otp_no, String psn_no, String setl_id, String mdtrt_id, final int position){
        showLoading();
        BaseModel.sendCancleSettletmentRequest(TAG, ipt_otp_no, psn_no,  setl_id, mdtrt_id, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel responseData, String errorMessage) {
                hideLoading();
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(BaseModel obj) {
                showToast("召回成功");
                onRefresh(refreshLayout);
            }
        });
    }


    @Override
    public void createAdapter() {
        adapter = new SettleRecordAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view is switched off here, so no placeholder shows before the first page
        // arrives. loadData switches it on only when page 0 comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void loadData() {
        // The search text comes from the host activity, cast to OutpatSettleRecordActivtiy, so
        // this fragment only works inside that activity.
        super.loadData();
        // The tag combines TAG with both filters, so cancelRequests stops only this tab's
        // calls. The two expressions must stay identical.
        StmtInfoListModel.sendSettleInfoRequest(TAG + tracStatus + isUpload, ((OutpatSettleRecordActivtiy)getActivity()).getSearchText(), String.valueOf(pageIndex), "20", tracStatus, isUpload, new ResultCallback<StmtInfoListModel>() {
            @Override
            public void onResult(StmtInfoListModel obj, String errorMessage) {
                // On failure, both the refresh spinner and the load-more state are reset, so the
                // user can pull or scroll to try again.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(errorMessage);
            }
            @Override
            public void onSuccess(StmtInfoListModel obj) {
                stopRefreshOrLoading();
                List<StmtInfoListModel.DataBean> list = obj.getData();
                // With no adapter or no data list, handling stops once the spinner is cleared, and
                // the shown rows stay as they were.
                if (adapter == null || list == null){
                    return;
                }

                // For each record, the insutype and med_type codes are compared with the
                // dictionary values, and the label of the first match is copied into the display
                // name field. A code with no matching entry leaves that name unchanged.
                for (StmtInfoListModel.DataBean bean:list){
                    for (DataDicModel da:DictionaryOptions.getInstance().getInsuranceTypeDicts()){
                        if (bean.getInsutype().equals(da.getValue())){
                            bean.setInsutype_name(da.getLabel());
                            break;
                        }
                    }
                    for (DataDicModel da:DictionaryOptions.getInstance().getOutpatientTypeDicts()){
                        if (bean.getMed_type().equals(da.getValue())){
                            bean.setMed_type_name(da.getLabel());
                            break;
                        }
                    }
                }

                // pageIndex 0 marks a fresh load, which replaces all rows. Later pages are
                // appended and then complete the pending load-more.
                if (pageIndex == 0){
                    adapter.setNewData(list);
                    if (list.size() <= 0){
                        adapter.isUseEmpty(true);
                    }
                }else{
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // An empty page ends paging. If fewer than 8 rows are loaded in total,
                // loadMoreEnd(true) is used, which in BaseQuickAdapter hides the end footer. With
                // 8 or more rows, the default end footer stays. Example: page 0 returns 5 rows and
                // page 1 returns none, and since 5 < 8 the footer is hidden.
                if (list.isEmpty()){
                    if (adapter.getData().size() < 8){
                        adapter.loadMoreEnd(true);
                    }else{
                        adapter.loadMoreEnd();
                    }

                }

            }
        });
    }
    @Override
    public void cancelRequests() {
        OkHttpUtils.getInstance().cancelTag(TAG + tracStatus + isUpload);
    }

    @Override
    public void initData() {
        // Filters are assigned before super.initData and before the first onRefresh below, so the
        // first request already carries them.
        tracStatus = getArguments().getString("tracStatus");
        isUpload = getArguments().getString("isUpload");
        super.initData();
        AppEventBus.getDefault().register(this,refreshListener);
        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the small ticket was captured and uploaded for the row at "pos"
        if ((requestCode == 8014) && resultCode == Activity.RESULT_OK){
            // pos is the row position handed to SmallTicketActivity when it was started. The
            // default of -1 means no position came back, and then no row is touched.
            int pos = data.getIntExtra("pos",-1);
            if (-1 != pos){
                SettleRecordAdapter myAdapter = (SettleRecordAdapter) adapter;
                StmtInfoListModel.DataBean myAdapterItem = myAdapter.getItem(pos);
                myAdapterItem.setIsUpload("1");
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Any value delivered on the bus, whatever its content, shows the loading indicator and
     * reloads the list.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }
}
