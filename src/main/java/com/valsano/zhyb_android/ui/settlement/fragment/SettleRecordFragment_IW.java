/*
 * Shows one settlement status's records as a paged list and lets each row be printed on the device
 * printer or cancelled. The status arrives through the newInstance arguments and is read in
 * initData. It then feeds the adapter, the list query and the request tag TAG + status. initData
 * triggers onRefresh, which resets pageIndex to 1 and calls loadData; later pages are appended
 * through the base class's load-more. A successful cancel removes the row locally, and printing
 * formats the row into a text slip.
 */
package com.valsano.zhyb_android.ui.settlement.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.settlement.adapter.SettleRecordAdapter_iw;
import com.valsano.zhyb_android.ui.settlement.model.SettleRecordModel_IW;
import com.valsano.zhyb_android.ui.settlement.model.SmWalletBaseModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import api.ResponseCallback;

import device.DeviceConnector;
import device.Printer;

import app.auth.UserInfoStore;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * Paged list of settlement records for one status. Requests are tagged with TAG + status, so each
 * status page can cancel only its own list requests.
 */
public class SettleRecordFragment_IW extends BaseRecyclerViewFragment {
    /**
     * Filter sent with each list request and appended to its tag; null until initData reads it
     * from the arguments.
     */
    public String status;

    public static SettleRecordFragment_IW newInstance(String status) {
        SettleRecordFragment_IW fragment = new SettleRecordFragment_IW();
        Bundle args = new Bundle();
        // Stored under the "status" key that initData reads back, so the value lives in the
        // fragment arguments rather than only in the field.
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createAdapter() {
        adapter = new SettleRecordAdapter_iw(status);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off at setup; loadData turns it on only when the first page comes
        // back with no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        headerView.setVisibility(View.GONE);
    }

    /**
     * Shows a wait dialog, then hands the text to the device printer. The dialog is hidden either
     * in the async callback or, if getting the printer or starting the print throws, in the catch.
     */
    public final void printSettleRecord(String text) {
        showWaitDialog("正在打印...");
        try {
            Printer printer = DeviceConnector.getPrinter();
            printer.printSlip(text, new Printer.PrintCallback() {
                @Override
                public void onResult(int ret, String msg) {
                    hideLoading();
                    // A result code of 9999 closes the dialog silently; any other code also shows
                    // the printer's message.
                    if (ret != 9999) {
                        showToast(msg);
                    }
                }
            });
        } catch (Exception e) {
            hideLoading();
            showToast("打印异常了:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // Row taken from the adapter passed in, at the clicked position; only the cancel and print
        // button ids are acted on.
        SettleRecordModel_IW.DataBean.SetlInfoListBean item = ((SettleRecordAdapter_iw) adapter).getItem(position);
        int id = view.getId();
        if (id == R.id.tv_cancle) {//撤销
            cancelSettle(item.getId(), position);
        } else if (id == R.id.tv_print) {//打印
            if (item != null) {
                // One label-and-value line per field, each ending in a newline.
                printSettleRecord(
                        "定点名称:" + item.getHpname() + "\n" +
                                "姓名:" + item.getName() + "\n" +
                                "身份证号:" + item.getIdNumber() + "\n" +
                                "结算时间:" + item.getSmSetlTime() + "\n" +
                                "医疗费用总额:" + item.getSmMedfeeSumamt() + "\n" +
                                "居民钱包支付金额:" + item.getSmAccountPay() + "\n" +
                                "居民钱包剩余金额:" + item.getSmBalance() + "\n" +
                                "个人现金支付金额:" + item.getSmPsnCashPay() + "\n");
            }
        }
    }

    public final void cancelSettle(String id, int position) {
        // The row object is captured now so that, if the list changes before the reply, the
        // success path finds it by identity rather than trusting the old position.
        final Object item = adapter.getData().get(position);
        showLoading();
        // Tagged with TAG alone, so cancelRequests, which cancels TAG + status, does not stop it.
        SmWalletBaseModel.sendSetlinfoCancelRequest(TAG, id, new ResponseCallback<SmWalletBaseModel>() {
            @Override
            public void onResult(SmWalletBaseModel data, String msg) {
                hideLoading();
                showToast(msg);
            }

            @Override
            public void onData(SmWalletBaseModel data) {
                hideLoading();
                showToast(StringUtils.safeText(data.getMsg()));
                // On success the clicked row is dropped locally instead of reloading the list.
                int index = adapter.getData().indexOf(item);
                if (index >= 0) {
                    adapter.remove(index);
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page size is fixed at "10"; the second argument is "1" when UserInfoStore.isTypeEmpty()
        // returns true and "2" otherwise.
        SettleRecordModel_IW.sendSettleRecordRequest_IW(TAG + status, UserInfoStore.isTypeEmpty() ? "1" : "2", status, String.valueOf(pageIndex), "10", new ResponseCallback<SettleRecordModel_IW>() {
            @Override
            public void onResult(SettleRecordModel_IW data, String msg) {
                stopRefreshOrLoading();
                // A failed load also resets the load-more footer so it can be retried.
                onLoadMoreFail();
                showToast(msg);
            }

            @Override
            public void onData(SettleRecordModel_IW data) {
                stopRefreshOrLoading();
                if (data.getData() != null) {
                    List<SettleRecordModel_IW.DataBean.SetlInfoListBean> infoList = data.getData().getSetlInfoList();
                    if (adapter == null || infoList == null) {
                        return;
                    }
                    // Page 1 replaces the list, as after a refresh; later pages append and
                    // complete the footer.
                    if (pageIndex == 1) {
                        adapter.setNewData(infoList);
                        if (infoList.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(infoList);
                        adapter.loadMoreComplete();
                    }
                    // Only an empty page ends loading. With fewer than 8 rows in total, for
                    // example 5, loadMoreEnd(true) is used; with 12 rows the default loadMoreEnd()
                    // is used.
                    if (infoList.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                } else if (adapter != null) {
                    // A reply without a data object completes the footer and marks it ended.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout event) {
        // Resetting to 1 makes loadData replace the list rather than append to it.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void initData() {
        // Read before the base setup and the first load, since loadData sends it as both the query
        // value and the tag suffix.
        status = getArguments().getString("status");
        super.initData();
        pageIndex = 1;
        showLoading();
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void cancelRequests() {
        // Matches the tag used by loadData, so only this status's list requests are dropped.
        OkHttpUtils.getInstance().cancelTag(TAG + status);
    }
}
