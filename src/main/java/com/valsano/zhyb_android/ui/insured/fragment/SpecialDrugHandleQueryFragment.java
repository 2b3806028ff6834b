/*
 * Shows a paged list of special-drug filings for one filing status, ten rows per page, and lets
 * the user revoke a filing or open its detail screen. The status is read from the fragment
 * arguments in initData and also forms the request tag, so loadData and cancelRequests must build
 * that tag the same way. loadData replaces the list on page zero and appends on later pages, and
 * an empty page closes load-more. A row leaves the list after a successful revoke, or when the
 * detail screen returns RESULT_OK with its filing id.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.SpecialDrugRegQueryActivity;
import com.valsano.zhyb_android.ui.insured.adapter.SpecialDrugRegQueryListAdapter;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugUnRegListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class SpecialDrugHandleQueryFragment extends BaseRecyclerViewFragment {
    /**
     * Filled from the FilingStatus argument in initData; it is the empty string when the argument
     * is absent.
     */
    public String filingStatus;
    /**
     * Created on the first revoke prompt and then reused; dropped in onDestroyView so it does not
     * outlive the view.
     */
    public CustomDialog confirmDialog;

    public static SpecialDrugHandleQueryFragment newInstance(String FilingStatus) {
        SpecialDrugHandleQueryFragment fragment = new SpecialDrugHandleQueryFragment();
        Bundle args = new Bundle();
        args.putString("FilingStatus", FilingStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createAdapter() {
        adapter = new SpecialDrugRegQueryListAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off so it does not show before the first response; onSuccess turns
        // it back on only when page zero comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initFlags() {
        // Not lazy, because initData starts a refresh straight away.
        lazyLoad = false;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The cast holds because createAdapter installs a SpecialDrugRegQueryListAdapter; changing
        // the adapter type breaks it.
        SpecialDrugUnRegListModel.DataBean dataBean = ((SpecialDrugRegQueryListAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.tv_cancle:
                showRevokeDialog(dataBean.getId_card_no(), dataBean.getSpecialDrugFilingId(), position);
                break;
            case R.id.layout_look:
                Intent intent = new Intent(getContext(), SpecialDrugRegQueryActivity.class);
                intent.putExtra("specialDrugFilingId", dataBean.getSpecialDrugFilingId());
                // The detail screen reports back by filing id, not by position, so the matching
                // row is found by id even if the list was reloaded in the meantime.
                startForResult(intent, new BaseFragment.ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            String filingId = data.getStringExtra("specialDrugFilingId");
                            removeDataById(filingId);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Linear scan that removes only the first row whose filing id equals filingId and then stops;
     * if no row matches, the list is left unchanged. filingId must not be null, because equals is
     * called on it.
     */
    public final void removeDataById(String filingId) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            SpecialDrugUnRegListModel.DataBean dataBean = ((SpecialDrugRegQueryListAdapter) adapter).getData().get(i);
            if (filingId.equals(dataBean.getSpecialDrugFilingId())) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // Read before super.initData and the first refresh, so loadData already sees the status in
        // its tag and request.
        filingStatus = arguments.getString("FilingStatus", "");
        super.initData();
        showLoading();
        // Starts the first load directly, without waiting for a pull gesture.
        onRefresh(this.refreshLayout);
    }


    @Override
    public void loadData() {
        super.loadData();
        // The tag is TAG plus the status, so for status A it is TAG + A. Sibling fragments for
        // other statuses therefore cancel only their own requests.
        String tag = TAG + this.filingStatus;
        SpecialDrugUnRegListModel.sendSpecialDrugUnRegListRequest(tag, String.valueOf(this.pageIndex),
                "10", filingStatus, new ResultCallback<SpecialDrugUnRegListModel>() {
                    @Override
                    public void onResult(SpecialDrugUnRegListModel response, String resultMsg) {
                        // Non-success reply: the spinner stops and the server message is shown,
                        // and the list is left as it was.
                        stopRefreshOrLoading();
                        showShortToast(resultMsg);
                    }

                    @Override
                    public void onSuccess(SpecialDrugUnRegListModel response) {
                        stopRefreshOrLoading();
                        List<SpecialDrugUnRegListModel.DataBean> dataBeans = response.getData();
                        if (adapter != null && dataBeans != null) {
                            // Page zero replaces all rows. A later page is appended, and the
                            // load-more footer is reset for the next page.
                            if (pageIndex == 0) {
                                adapter.setNewData(dataBeans);
                                if (dataBeans.size() <= 0) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(dataBeans);
                                adapter.loadMoreComplete();
                            }
                            // Only an empty page ends paging. With fewer than 8 rows loaded,
                            // loadMoreEnd(true) hides the end footer. For example, 3 rows followed
                            // by an empty page hides it, while 12 rows followed by an empty page
                            // shows the end footer.
                            if (dataBeans.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Asks for confirmation before revoking, and the cancel button does nothing. On confirm, the
     * revoke request is sent under plain TAG and, on success, removes the row at the position
     * captured when the cancel button was tapped.
     */
    public final void showRevokeDialog(final String idCardNo, final String filingId, final int position) {
        String title = "提示";
        String msg = "是否确认撤销特药备案?";
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(getContext(), title, msg, "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            @Override
            public void onBtn02Click() {
                showLoading();
                BaseModel.sendRevokeSpecialDrugRequest(TAG, StringUtils.nullToEmpty(idCardNo),
                        filingId, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel response, String resultMsg) {
                                hideLoading();
                                showShortToast(resultMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel response) {
                                hideLoading();
                                showShortToast(response.getMsg());
                                //移除列表数据
                                adapter.remove(position);
                            }
                        });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the dialog's view together with the fragment's view; showRevokeDialog recreates
        // the dialog when it is next needed.
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }

    @Override
    public void cancelRequests() {
        // Uses the same tag formula as loadData, so only this status's list request is cancelled.
        // The revoke request, sent under plain TAG, is not covered.
        String tag = TAG + this.filingStatus;
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
