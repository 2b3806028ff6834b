/*
 * Shows a paged, filtered list of pharmacy settlement records and lets the user act on each row.
 * newInstance stores the tracStatus and isUpload filters as arguments. initData reads them back,
 * registers refreshListener on AppEventBus and starts the first refresh. loadData requests a page
 * through the pharmacy settlement query, tagged with both filters, copies dictionary labels onto
 * each record, and replaces or extends the adapter data. Row buttons open the trace screen,
 * confirm and send a settlement delete, or upload a receipt image, either from a local file or
 * through SmallTicketActivity, whose result returns to onActivityResult under request code 8014.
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
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettleRecordActivtiy;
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

public class PharmacySettleRecordFragment extends BaseRecyclerViewFragment{

    /**
     * Filter values assigned in initData from the arguments. Both are sent with every page request
     * and form part of the request tag that cancelRequests uses.
     */
    public String tracStatus,isUpload;

    /**
     * The filters travel in the argument Bundle, so they are still present when Android recreates
     * the fragment.
     */
    public static PharmacySettleRecordFragment newInstance(String tracStatus, String isUpload) {
        PharmacySettleRecordFragment fragment = new PharmacySettleRecordFragment();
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
        final StmtInfoListModel.DataBean item = ((SettleRecordAdapter) adapter).getItem(position);
        switch (view.getId()){
            // Unlike the outpatient list, only the settlement id is passed to the trace screen.
            // RESULT_OK posts an empty string on AppEventBus, where refreshListener is registered.
            case R.id.tv_trackevent:
                Intent it = new Intent(getContext(), TracDetailActivity.class);
                it.putExtra("setl_id",item.getSetl_id());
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
                // The dialog is created on the first click and reused afterwards.
                if (customDialog == null){
                    customDialog = new CustomDialog();
                }
                // The same irreversible recall warning is shown. Only the second button ("确认")
                // acts, sending the delete request with person number, settlement id and treatment
                // id.
                customDialog.show(getContext(),"提示", "该笔记录召回(退费)后，就无法恢复结算数据，如还需该笔交易需要重新结算，确认召回吗?",
                        R.color.darkgray_393a3e,2,"取消","确认",R.color.blue_007eff,R.color.darkgray_393a3e,new CustomDialog.DialogClickListener(){
                            @Override
                            public void onBtn01Click() {

                            }
                            @Override
                            public void onBtn02Click() {
                                deleteSettlement(item.getPsn_no(),item.getSetl_id(),item.getMdtrt_id());
                            }
                        });
                break;
            case R.id.tv_detail://小票上传
                //1、判断当前文件是否存在本地
                String sminTicketPath = AppPaths.getBaseDir() + "smallTicket/" + item.getSetl_id() +  ".jpg";
                // The receipt is looked for at smallTicket/<setl_id>.jpg under the app base
                // directory. If it exists, it is uploaded at once. Otherwise SmallTicketActivity
                // is opened with the row position and request code 8014, which onActivityResult
                // matches.
                if (FileUtils.isFileExists(sminTicketPath)){
                    showLoading();
                    uploadSmallTicket(item.getSetl_id(),sminTicketPath);
                }else {
                    SmallTicketActivity.startActivityForResult2(PharmacySettleRecordFragment.this,item.getSetl_id(),"2",position,8014);
                }
                break;
            default:break;
        }
    }


    /**
     * Uploads the receipt for settle_id, with the loading indicator already shown by the caller.
     * Both callbacks hide it and toast. This version does not change the row's isUpload flag after
     * uploading a local file.
     */
    public final void uploadSmallTicket(String settle_id, String filePath) {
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
            }

        });
    }

    /**
     * A tap on the row outside its buttons opens the detail screen for that settlement id.
     */
    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        final StmtInfoListModel.DataBean item = ((SettleRecordAdapter) adapter).getItem(position);
        SettleRecordDetailActivtiy.start(getContext(),item.getSetl_id());
    }

    /**
     * Sends the pharmacy settlement delete. On success it toasts "召回成功" and reloads the whole list
     * through onRefresh.
     */
    public final void deleteSettlement(String psn_no, String setl_id, String mdtrt_id){
        showLoading();
        BaseModel.sendFixmedinSettleDeleteRequest(TAG, psn_no,setl_id, mdtrt_id, new ResultCallback<BaseModel>() {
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

    /**
     * The empty view starts off, so nothing shows before data arrives. loadData turns it on only
     * when page 0 is empty.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    @Override
    public void loadData() {
        // The search text is read from the host activity, cast to PharmacySettleRecordActivtiy, so
        // this fragment must be hosted there.
        super.loadData();
        // The tag combines TAG with both filters, so cancelRequests stops only this tab's
        // calls. The two expressions must stay identical.
        StmtInfoListModel.sendPharmacySettleInfoRequest(TAG + tracStatus + isUpload, ((PharmacySettleRecordActivtiy)getActivity()).getSearchText(), String.valueOf(pageIndex), "20", tracStatus, isUpload, new ResultCallback<StmtInfoListModel>() {
            @Override
            public void onResult(StmtInfoListModel obj, String errorMessage) {
                // On failure, both the refresh spinner and the load-more state are reset, so
                // another attempt is possible.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(errorMessage);
            }
            @Override
            public void onSuccess(StmtInfoListModel obj) {
                stopRefreshOrLoading();

                List<StmtInfoListModel.DataBean> list = obj.getData();


                // A missing adapter or a null data list stops handling after the spinner is
                // cleared.
                if (adapter == null || list == null){
                    return;
                }

                // Each record's insutype and med_type codes are looked up in the insurance and
                // outpatient type dictionaries. The first matching entry's label becomes the
                // display name, and an unmatched code leaves the name unchanged.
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

                // Page 0 replaces all rows. Any later page is appended and completes the pending
                // load-more.
                if (pageIndex == 0){
                    adapter.setNewData(list);
                    if (list.size() <= 0){
                        adapter.isUseEmpty(true);
                    }
                }else{
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }

                // An empty page ends paging. Fewer than 8 rows in total leads to
                // loadMoreEnd(true), which in BaseQuickAdapter hides the end footer, and 8 or more
                // shows the default footer. Example: 12 loaded rows followed by an empty page
                // keeps the footer.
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
        // Filters are assigned before super.initData and before the first onRefresh, so the
        // initial request carries them.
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
            // pos is the row index given to SmallTicketActivity. If it is -1, no position was
            // returned and the list is left alone. Otherwise that row is marked isUpload "1"
            // through the adapter's data list and redrawn.
            int pos = data.getIntExtra("pos",-1);
            if (-1 != pos){
                ((StmtInfoListModel.DataBean) adapter.getData().get(pos)).setIsUpload("1");
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Any bus value, whatever its content, shows the loading indicator and reloads the list.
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
