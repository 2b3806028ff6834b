/*
 * Insured-user version of the shared prescription list screen. It replaces list loading, the
 * adapter and item-click handling. loadData asks for page pageIndex with 10 items per page,
 * filtered by search text, date range and the inherited certNo, submittedFlag and approveStatus.
 * Page 0 replaces the list and later pages are appended. Tapping an item's detail view opens one
 * of three detail screens, chosen by consultation type.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.adapter.LookPrescrListAdapter_user;
import com.valsano.zhyb_android.ui.settlement.activity.LookPrescrListActivity;
import com.valsano.zhyb_android.ui.settlement.model.LookPrescrListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

import api.ResultCallback;

/**
 * 参保人查看处方列表
 */
public class LookPrescrListActivity_user extends LookPrescrListActivity {

    /**
     * Passes the certificate number, submitted flag and approval status as extras under the keys
     * "mdtrt_cert_no", "IsSubmitted" and "approveStatus".
     */
    public static void launch(Context context, String mdtrt_cert_no, String isSubmitted, String approveStatus) {
        Intent intent = new Intent(context, LookPrescrListActivity_user.class);
        intent.putExtra("mdtrt_cert_no", mdtrt_cert_no);
        intent.putExtra("IsSubmitted", isSubmitted);
        intent.putExtra("approveStatus", approveStatus);
        context.startActivity(intent);
    }

    @Override
    public void loadData() {
        // The page index and page size are sent as strings, with a page size of "10".
        LookPrescrListModel.sendLookPrescrListRequest_user(TAG,
                String.valueOf(pageIndex),
                "10",
                searchEdit.getText().toString(),
                startDateText.getText().toString(),
                endDateText.getText().toString(), certNo, submittedFlag, approveStatus, new ResultCallback<LookPrescrListModel>() {
                    @Override
                    public void onSuccess(LookPrescrListModel data) {
                        stopRefreshOrLoading();
                        List<ElectPrescModel.DataBean> list = data.getData();
                        // With no adapter or no list, nothing is shown after the refresh or
                        // loading indicator is stopped.
                        if (adapter == null || list == null) {
                            return;
                        }
                        // Page 0 means a fresh load, so its list replaces the adapter data. An
                        // empty first page turns on the adapter's empty view.
                        if (pageIndex == 0) {
                            adapter.setNewData(list);
                            if (list.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // Only an empty page ends loading more; a short page that is not empty
                        // does not. If fewer than 8 items are shown in total, loadMoreEnd(true)
                        // hides the load-more footer. Otherwise the "no more" footer stays.
                        if (list.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onResult(LookPrescrListModel result, String msg) {
                        stopRefreshOrLoading();
                        showShortToast(msg);
                    }
                });

    }

    @Override
    public void createAdapter() {
        adapter = new LookPrescrListAdapter_user();
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View v, int position) {
        // The adapter parameter hides the field of the same name, and its item is read for the
        // tapped position.
        ElectPrescModel.DataBean item = ((LookPrescrListAdapter_user) adapter).getItem(position);
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean electronicPrescriptionsBean = item.getElectronicPrescriptions();
        switch (v.getId()) {
            case R.id.presc_msg://详情
                if (electronicPrescriptionsBean != null) {
                    // Types "1" and "2" open PrescDetailActivity_user with the whole item. "3"
                    // passes the electronic prescription number and "4" passes the order number.
                    // Any other value, or a missing prescription, does nothing.
                    switch (StringUtils.nullToEmpty(electronicPrescriptionsBean.getConsultationType())) {
                        case "1":
                        case "2":
                            PrescDetailActivity_user.start(this, item);
                            break;
                        case "3":
                            PrescDetailActivity_user2.start(this, electronicPrescriptionsBean.getElectronicPrescriptionNo());
                            break;
                        case "4":
                            InsuredWestPrescrLookActivity2.launch(this, electronicPrescriptionsBean.getOrderNo());
                            break;
                    }
                }
                break;
        }
    }

}
