/*
 * Lists help entries page by page and opens each one according to its type code. loadData asks
 * HelpListModel for a page of 20 at pageIndex: the first page replaces the adapter's data, later
 * pages are appended, and an empty page ends load-more. A tap dispatches on the entry's type to a
 * phone dial, a detail page, a web page, a video or a PDF. The static getAdapterFor methods all
 * return the same adapter field.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.mine.adapter.HelpAdapter;
import com.valsano.zhyb_android.ui.mine.model.HelpListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.PdfViewActivity;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class HelpActivity extends BaseRecyclerViewActivity {

    /**
     * Created on the first phone-entry tap, reused after that, and cleared in onDestroy.
     */
    public CustomDialog confirmDialog;

    @Override
    public void createAdapter() {
        adapter = new HelpAdapter();
    }

    public static void start(Context context){
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        super.loadData();
        // pageIndex and the page size are sent as strings; the page size is fixed at 20.
        HelpListModel.sendHelpListRequest(TAG, pageIndex+"", "20", new ResultCallback<HelpListModel>() {
            @Override
            public void onResult(HelpListModel model, String error) {
                stopRefreshOrLoading();
                finishRefresh(HelpActivity.this);
                showShortToast(error);
            }

            @Override
            public void onSuccess(HelpListModel model) {
                stopRefreshOrLoading();
                List<HelpListModel.DataBean> data = model.getData();
                // A null data list changes nothing, not even the load-more state.
                if (getAdapterForCheck(HelpActivity.this) != null && data != null){
                    // pageIndex 0 counts as the first page, and its results replace the list. Any
                    // later page is appended, and its load-more is marked complete.
                    if (pageIndex == 0 ){
                        getAdapterForSetData(HelpActivity.this).setNewData(data);
                    }else {
                        getAdapterForAppend(HelpActivity.this).addData(data);
                        getAdapterForLoadComplete(HelpActivity.this).loadMoreComplete();
                    }

                    // The end check runs after the data is applied and counts the whole list.
                    // Example: page 0 brings 5 entries and page 1 brings none, so the count is 5,
                    // below 8, and loadMoreEnd(true) is used, which in BaseQuickAdapter hides the
                    // end footer. With 30 entries shown, the plain loadMoreEnd() is used instead.
                    if (data.isEmpty()){
                        if (getAdapterForCount(HelpActivity.this).getData().size() < 8){
                            getAdapterForLoadEndQuiet(HelpActivity.this).loadMoreEnd(true);
                        }else {
                            getAdapterForLoadEnd(HelpActivity.this).loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        HelpListModel.DataBean dataBean = ((HelpAdapter) adapter).getItem(position);
        // Type codes are strings. For type 1 the link holds the phone number, and for type 2 it is
        // passed to HelpDetailActivity as the entry id. Unknown codes do nothing.
        switch (dataBean.getType()){
            case "1":
                callCustomerService(dataBean.getLink());
                break;
            case "2":
                HelpDetailActivity.start(this, dataBean.getLink());
                break;
            case "3":
                MyWebViewActivity.newIntance(this, dataBean.getTitle(), dataBean.getLink(), true, false);
                break;
            case "4":
                VideoPlaySingleActivity.start(this, false, dataBean.getLink());
                break;
            case "5":
                // A blank link opens nothing for a PDF entry.
                if (StringUtils.isBlank(dataBean.getLink())){
                    return;
                }
                PdfViewActivity.start(this, dataBean.getLink());
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // The wait dialog is shown before the first refresh starts loading through the base class.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null){
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    /**
     * Asks for confirmation before dialling: only the second button calls PhoneUtils.dial with the
     * number, and the first does nothing.
     */
    public final void callCustomerService(String phone){
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(this, "提示", "是否拨打客服电话"+phone+"?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                PhoneUtils.dial(HelpActivity.this, phone);
            }
        });
    }

    // Accessors used by the anonymous request callback
    public static void finishRefresh(HelpActivity activity) {
        // Despite its name, this only reports the failed load to the base class through
        // onLoadMoreFail.
        activity.onLoadMoreFail();
    }

    public static BaseQuickAdapter getAdapterForCheck(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForSetData(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForAppend(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForLoadComplete(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForCount(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForLoadEndQuiet(HelpActivity activity) {
        return activity.adapter;
    }

    public static BaseQuickAdapter getAdapterForLoadEnd(HelpActivity activity) {
        return activity.adapter;
    }
}
