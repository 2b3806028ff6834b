/*
 * Shows a paged list of online inquiries and lets the user restart, open or cancel each one.
 * loadData fetches ten rows per page. It replaces the list on page 0 and appends otherwise.
 * onChildClicked routes row buttons by view id to the restart confirmation, the image-text screen
 * or the cancel confirmation. A restart either opens the image-text screen or goes through
 * sendOnlineInquiry, which looks up the inquiry and starts a call with patient, drug and doctor
 * details as JSON strings. The two string flags record that such a screen was opened, so onResume
 * reloads the list when the user comes back.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.PrescrAssistantAdapter;
import com.valsano.zhyb_android.ui.home.model.AddOnlineInQuiryModel;
import com.valsano.zhyb_android.ui.home.model.OnlineInquiryModel;
import com.valsano.zhyb_android.ui.home.model.PrescrAssistantModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.List;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.UserInfoStore;

import app.dialog.CustomDialog;

public class PrescrAssistantActivity extends BaseRecyclerViewActivity {

    // "1" means the list is reloaded on the next onResume
    public String consultRefreshPending = "0";
    /**
     * Set to "1" by confirmRestartInquiry just before it opens the image-text screen; onResume
     * checks it together with consultRefreshPending and resets both to "0" after starting a
     * reload.
     */
    public String restartRefreshPending = "0";


    public static void launch(Context context) {
        context.startActivity(new Intent(context, PrescrAssistantActivity.class));
    }

    @Override
    public void createAdapter() {
        adapter = new PrescrAssistantAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view stays off until loadData receives an empty page 0, which turns it on.
        adapter.isUseEmpty(false);
    }


    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initData() {
        super.initData();

        // The first load uses the same onRefresh path as the reloads started from onChildClicked
        // and onResume.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        super.loadData();

        // Requests page pageIndex with a page size of "10", both sent as strings.
        PrescrAssistantModel.sendPrescrAssistantRequest(TAG, pageIndex + "", "10", new ResultCallback<PrescrAssistantModel>() {
            @Override
            public void onSuccess(PrescrAssistantModel data) {
                stopRefreshOrLoading();

                List<PrescrAssistantModel.DataBean> listData = data.getData();
                // A missing adapter or a null list ends the callback after the indicator has
                // already been stopped, leaving the current rows untouched.
                if (adapter == null || listData == null) {
                    return;
                }

                // Page 0 replaces all rows; any later page is appended and the load-more footer is
                // marked complete.
                if (pageIndex == 0) {

                    adapter.setNewData(listData);

                    if (listData.isEmpty()) {
                        adapter.isUseEmpty(true);
                    }
                } else {

                    adapter.addData(listData);

                    adapter.loadMoreComplete();
                }

                // An empty page marks the end of the data; for example, after pages of 10 and 3
                // rows an empty page finds 13 rows, so the end footer is shown, while an empty
                // page 0 finds 0 rows, and loadMoreEnd(true) hides the footer.
                if (listData.isEmpty()) {

                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(PrescrAssistantModel data, String msg) {

                stopRefreshOrLoading();
                // The non-success path only stops the indicator and shows msg as a toast; the rows
                // stay as they were.
                showShortToast(msg);
            }
        });
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);

        // The bean is read by position before the switch, so each branch acts on the inquiry
        // number of the tapped row.
        PrescrAssistantModel.DataBean dataBean = ((PrescrAssistantAdapter) adapter).getItem(position);

        switch (view.getId()) {
            // This button id asks to restart the inquiry, passing the consultation method that
            // decides which screen follows.
            case 2131232565:

                confirmRestartInquiry(dataBean.getOnlineInquiryNo(), position, dataBean.getConsultationMethod());
                break;
            case 2131232564:

                Intent intent = new Intent(this, ImageTextActivity_pharmacist.class);
                intent.putExtra("onlineInquiryNo", dataBean.getOnlineInquiryNo());
                // The image-text screen is opened for a result; only RESULT_OK reloads the list,
                // so backing out without that result keeps the current rows.
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {

                        if (resultCode == Activity.RESULT_OK) {
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
                break;
            // This button id asks to cancel the order shown at this position.
            case 2131232566:

                confirmCancelOrder(dataBean.getOnlineInquiryNo(), position);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Either flag being "1" triggers a single reload. Both are reset afterwards, so later
        // resumes don't reload unless a flag is set again.
        if ("1".equals(restartRefreshPending) ||
                "1".equals(consultRefreshPending)) {

            showWaitDialog();
            onRefresh(refreshLayout);
            restartRefreshPending = "0";
            consultRefreshPending = "0";
        }
    }

    /**
     * Looks up the inquiry by number, then starts a call through CallLoginManager with the
     * inquiry's login name, the current user id and two JSON strings. When the data or its login
     * name is empty, nothing more happens and the refresh flag stays unset.
     */
    public final void sendOnlineInquiry(String onlineInquiryNo) {

        showWaitDialog();
        OnlineInquiryModel.sendOnlineInquiryRequest(TAG, onlineInquiryNo, new ResultCallback<OnlineInquiryModel>() {
            @Override
            public void onSuccess(OnlineInquiryModel data) {

                hideWaitDialog();

                OnlineInquiryModel.DataBean dataBean = data.getData();
                if (dataBean == null || StringUtils.isEmpty(dataBean.getLoginName())) {
                    return;
                }

                PrescrAssistantActivity.this.consultRefreshPending = "1";

                JSONObject user_info = new JSONObject();
                user_info.put("orderNo", onlineInquiryNo);
                user_info.put("user_name", StringUtils.nullToEmpty(dataBean.getPsn_name()));
                // The head image URL fields are sent empty, and user_from is the constant "3".
                user_info.put("user_headurl", "");
                user_info.put("user_certno", StringUtils.nullToEmpty(dataBean.getMdtrt_cert_no()));
                // Sex "1" maps to 男 (male); any other value, null included, maps to 女 (female).
                user_info.put("user_sex", "1".equals(dataBean.getSex()) ? "男" : "女");
                user_info.put("user_age", StringUtils.nullToEmpty(dataBean.getAge()));
                user_info.put("user_from", "3");

                JSONArray drug_info = new JSONArray();
                // A null item list still sends drug_info as an empty array; each item adds its
                // name with an empty image URL field.
                if (dataBean.getOnlineInquiryItem() != null)
                for (OnlineInquiryModel.DataBean.OnlineInquiryItemBean bean : dataBean.getOnlineInquiryItem()) {

                    JSONObject drug = new JSONObject();
                    drug.put("BannerAccessoryUrl1", "");
                    drug.put("GoodsName", StringUtils.nullToEmpty(bean.getItemName()));
                    drug_info.add(drug);
                }

                user_info.put("drug_info", drug_info);

                JSONObject dr_info = new JSONObject();
                // The doctor name and institution are passed through unchanged, not normalized
                // with nullToEmpty like the patient fields.
                dr_info.put("dr_name", dataBean.getDr_name());
                dr_info.put("dr_headurl", "");
                dr_info.put("dr_type_name", "");
                dr_info.put("fixmedins_name", dataBean.getFixmedins_name());

                CallLoginManager.startCall(
                        PrescrAssistantActivity.this,
                        dataBean.getLoginName(),
                        UserInfoStore.getUserId(),
                        user_info.toJSONString(),
                        dr_info.toJSONString());
            }

            @Override
            public void onResult(OnlineInquiryModel data, String msg) {

                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * Asks for confirmation in the shared CustomDialog, which is created on first use. The first
     * button has an empty handler, and the second sends the cancel request for orderNo.
     */
    public final void confirmCancelOrder(String orderNo, int position) {

        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this,
                "提示", "确定撤销订单吗？", 2,
                "取消", "确定",
                R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {

                        showWaitDialog();
                        BaseModel.sendCancelOnlineInquiryRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel data) {

                                hideWaitDialog();

                                // On success the row at the position captured when the dialog
                                // opened is removed directly, with no reload.
                                adapter.remove(position);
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
     * Uses the same dialog flow as confirmCancelOrder; on confirm it requests a restart of
     * orderNo, and the follow-up uses the restarted inquiry's number from the response rather than
     * orderNo.
     */
    public final void confirmRestartInquiry(String orderNo, int position, String consultationMethod) {

        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this,
                "提示", "确定重新发起问诊吗？", 2,
                "取消", "确定",
                R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {

                        showWaitDialog();
                        AddOnlineInQuiryModel.sendRestartOnlineInquiryRequest(TAG, orderNo, new ResultCallback<AddOnlineInQuiryModel>() {
                            @Override
                            public void onSuccess(AddOnlineInQuiryModel data) {

                                hideWaitDialog();

                                AddOnlineInQuiryModel.DataBean dataBean = data.getData();
                                if (dataBean != null) {

                                    // Consultation method "1" sets restartRefreshPending and opens
                                    // the image-text screen; any other method, null included, goes
                                    // through sendOnlineInquiry, which sets consultRefreshPending
                                    // itself only if a call is started.
                                    if ("1".equals(consultationMethod)) {
                                        PrescrAssistantActivity.this.restartRefreshPending = "1";
                                        ImageTextActivity_pharmacist.start(
                                                PrescrAssistantActivity.this,
                                                dataBean.getOnlineInquiryNo());
                                    } else {
                                        sendOnlineInquiry(dataBean.getOnlineInquiryNo());
                                    }
                                }
                            }

                            @Override
                            public void onResult(AddOnlineInQuiryModel data, String msg) {

                                hideWaitDialog();

                                // Restart failures show a tip dialog rather than the toast used by
                                // the other requests.
                                showTipDialog(msg);
                            }
                        });
                    }
                });
    }
}
