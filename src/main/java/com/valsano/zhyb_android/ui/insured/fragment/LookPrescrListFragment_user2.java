/*
 * Shows a paged list of prescription records for one certificate number, submission flag and
 * approval status, all taken from the arguments. loadData asks for 10 rows per page. The empty
 * view stays off until a first page comes back empty. Tapping a row's presc_msg child opens one of
 * three detail screens, chosen by the prescription's consultation type.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.insured.activity.PrescDetailActivity_user;
import com.valsano.zhyb_android.ui.insured.activity.PrescDetailActivity_user2;
import com.valsano.zhyb_android.ui.insured.adapter.LookPrescrListAdapter_user;
import com.valsano.zhyb_android.ui.settlement.model.LookPrescrListModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

import api.ResultCallback;

import picker.DatePicker;

public class LookPrescrListFragment_user2 extends BaseRecyclerViewFragment {
    /**
     * Filled from the arguments in initData and forwarded unchanged to every request. A key
     * missing from the arguments leaves the value null.
     */
    public String
            mdtrtCertNo = "",
            IsSubmitted = "",
            approveStatus = "";
    /**
     * These bundle keys must match the ones initData reads.
     */
    public static LookPrescrListFragment_user2 newInstance(String mdtrtCertNo,String IsSubmitted, String approveStatus){
        LookPrescrListFragment_user2 residentAuth = new LookPrescrListFragment_user2();
        Bundle bundle = new Bundle();
        bundle.putString("mdtrt_cert_no", mdtrtCertNo);
        bundle.putString("IsSubmitted", IsSubmitted);
        bundle.putString("approveStatus", approveStatus);
        residentAuth.setArguments(bundle);
        return residentAuth;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void enableEmptyView() {
        // The empty view stays off so nothing shows while the first page loads; onSuccess switches
        // it on only when that page is empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elect_prescr_list_page;
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View v, int position) {
        super.onChildClicked(adapter, v, position);
        ElectPrescModel.DataBean item = ((LookPrescrListAdapter_user) adapter).getItem(position);
        ElectPrescModel.DataBean.ElectronicPrescriptionsBean bean = item
                .getElectronicPrescriptions();
        // Only the presc_msg child acts. A row without an electronic prescription, or with an
        // unlisted consultation type, does nothing.
        if (v.getId() == R.id.presc_msg) {
            if (bean != null){
                // Types "1" and "2" pass the whole row, "3" passes the electronic prescription
                // number, and "4" passes the order number.
                switch (StringUtils.nonNull(bean.getConsultationType())){
                    case "1":
                    case "2":
                        PrescDetailActivity_user.start(getContext(), item);
                        break;
                    case "3":
                        PrescDetailActivity_user2.start(getContext(), bean.getElectronicPrescriptionNo());
                        break;
                    case "4":
                        InsuredWestPrescrLookActivity2.launch(getContext(), bean.getOrderNo());
                        break;
                }
            }
        }
    }

    @Override
    public void createAdapter() {
        adapter = new LookPrescrListAdapter_user();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page size "10"; the three empty strings come before the stored filters.
        LookPrescrListModel.sendLookPrescrListRequest_user(TAG,String.valueOf(pageIndex), "10", "", "", "", mdtrtCertNo,IsSubmitted,approveStatus, new ResultCallback<LookPrescrListModel>() {
            @Override
            public void onSuccess(LookPrescrListModel data) {
                stopRefreshOrLoading();
                List<ElectPrescModel.DataBean> datas = data.getData();
                if ((adapter == null) || (datas == null)) {
                    return;
                }
                // Page 0 replaces the rows, and an empty first page turns the empty view back on.
                // Later pages append and close the load-more spinner.
                if (pageIndex == 0) {
                    adapter.setNewData(datas);
                    if (datas.size() <= 0) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(datas);
                    adapter.loadMoreComplete();
                }
                // Paging stops when a page is empty. For example, 5 rows followed by an empty page
                // gives loadMoreEnd(true) with the footer hidden, while 20 rows gives the plain
                // loadMoreEnd().
                if (datas.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true); //true 为数据不满本页,隐藏footerView
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(LookPrescrListModel data, String message) {
                // On failure the current rows are kept and only the message is shown.
                stopRefreshOrLoading();
                showToast(message);
            }
        });
    }
    @Override
    public void initData() {
        // The filters are read before super.initData and onRefresh, so the first request already
        // carries them.
        mdtrtCertNo = getArguments().getString("mdtrt_cert_no");
        IsSubmitted = getArguments().getString("IsSubmitted");
        approveStatus = getArguments().getString("approveStatus");
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    public DatePicker disposable;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any picker still held, so it does not outlive the fragment, and drops the
        // reference.
        if(disposable!=null){
            disposable.dismiss();
            disposable = null;
        }
    }
}
