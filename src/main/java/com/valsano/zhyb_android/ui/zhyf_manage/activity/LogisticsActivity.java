/*
 * Shows the logistics status of one order, either as a self-delivery with a delivery person or as
 * an express shipment with a tracking number. The order number comes in through the launch intent.
 * initData reads it, shows a wait dialog and requests the data. On success, bindLogistics stores
 * the result in logisticsData and switches which views are visible. customClick later reads
 * logisticsData for the copy and call taps. The confirmation dialog is created lazily on first use
 * and released in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.LogisticsModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class LogisticsActivity extends BaseActivity {

    /**
     * Created on the first callPhone and reused for later calls; onDestroy clears it and sets it
     * back to null.
     */
    public CustomDialog dialog;
    public LinearLayout containerTop;
    public TextView statusText;
    public TextView confirmTimeText;
    public TextView expressInfoText;
    public TextView expressNoText;
    public TextView selfDeliveryNameText;
    public TextView selfDeliveryPhoneText;
    public FrameLayout phoneLayout;
    public LinearLayout deliveryContainer;
    public TextView titleText;
    public LinearLayout expressContainer;
    public TextView subtitleText;
    public TextView progressText;
    public TextView expressCompanyText;
    public TextView expressNoCopyText;
    public TextView selfDeliveryNameTextAlt;
    public TextView selfDeliveryPhoneTextAlt;
    public FrameLayout callLayout;
    /**
     * Read from the "orderNo" intent extra in initData and sent with the logistics request.
     */
    public String orderNo;
    /**
     * Stays null until a successful bindLogistics, so copy or call taps made before the data
     * arrives do nothing.
     */
    public LogisticsModel.DataBean logisticsData;

    /**
     * The extra key here must match the key initData reads, or orderNo ends up null.
     */
    public static void start(Context context, String orderNo) {
        Intent it = new Intent(context, LogisticsActivity.class);
        it.putExtra("orderNo", orderNo);
        context.startActivity(it);
    }

    /**
     * The phone number is shown in the prompt, and dialing happens only from the second button.
     * The first button's listener has an empty body.
     */
    public final void callPhone(final String phone) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showWithTitleColor(this, "提示", "是否拨打配送人电话" + phone + "?", 2, "取消", "确定", R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            @Override
            public void onBtn02Click() {
                PhoneUtils.dial(LogisticsActivity.this, phone);
            }
        });
    }

    /**
     * Null data shows a toast and returns early, leaving logisticsData and every view as they
     * were. isLogistics equal to "1" selects the self-delivery layout. Any other value, null
     * included, selects the express layout; "1".equals keeps both comparisons null-safe.
     */
    public final void bindLogistics(LogisticsModel.DataBean data) {
        if (data == null) {
            showShortToast("数据有误，请重新进入页面");
            return;
        }
        logisticsData = data;
        // Self-delivery branch: all four express views are hidden, whatever the confirmation
        // state.
        if ("1".equals(data.getIsLogistics())) {
            expressInfoText.setVisibility(View.GONE);
            expressNoText.setVisibility(View.GONE);
            expressCompanyText.setVisibility(View.GONE);
            expressNoCopyText.setVisibility(View.GONE);
            // Only a confirmed order shows the confirmation time and the upper delivery-person
            // rows with their phone button. An unconfirmed order hides them and shows the waiting
            // status.
            if ("1".equals(data.getIsConfirm())) {
                confirmTimeText.setVisibility(View.VISIBLE);
                selfDeliveryNameText.setVisibility(View.VISIBLE);
                selfDeliveryPhoneText.setVisibility(View.VISIBLE);
                phoneLayout.setVisibility(View.VISIBLE);
                statusText.setText("确认收货");
                confirmTimeText.setText(data.getConfirmationTime() + " " + data.getConfirmationInfo());
                selfDeliveryNameText.setText("配送人：" + data.getSelfDeliveryName());
                selfDeliveryPhoneText.setText("配送人电话：" + data.getSelfDeliveryPhone());
            } else {
                confirmTimeText.setVisibility(View.GONE);
                selfDeliveryNameText.setVisibility(View.GONE);
                selfDeliveryPhoneText.setVisibility(View.GONE);
                phoneLayout.setVisibility(View.GONE);
                statusText.setText("等待用户确认收货");
            }
            // The lower delivery-person rows and callLayout are shown in this branch whether or
            // not the order is confirmed, so a call is always reachable here.
            selfDeliveryNameTextAlt.setVisibility(View.VISIBLE);
            selfDeliveryPhoneTextAlt.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.VISIBLE);
            selfDeliveryNameTextAlt.setText("配送人：" + data.getSelfDeliveryName());
            selfDeliveryPhoneTextAlt.setText("配送人电话：" + data.getSelfDeliveryPhone());
        } else {
            // Express branch: the confirmation flag decides whether the confirmation time and the
            // upper tracking rows are shown.
            if ("1".equals(data.getIsConfirm())) {
                confirmTimeText.setVisibility(View.VISIBLE);
                expressNoText.setVisibility(View.VISIBLE);
                expressInfoText.setVisibility(View.VISIBLE);
                statusText.setText("确认收货");
                confirmTimeText.setText(data.getConfirmationTime() + " " + data.getConfirmationInfo());
                expressInfoText.setText(data.getExpressCompany() + "单号:  " + data.getExpressNo());
            } else {
                confirmTimeText.setVisibility(View.GONE);
                expressNoText.setVisibility(View.GONE);
                expressInfoText.setVisibility(View.GONE);
                statusText.setText("等待用户确认收货");
            }
            // The lower tracking rows are always shown in this branch. Every delivery-person view,
            // including both call targets, is hidden.
            expressCompanyText.setVisibility(View.VISIBLE);
            expressNoCopyText.setVisibility(View.VISIBLE);
            expressCompanyText.setText(data.getExpressCompany() + "单号:  " + data.getExpressNo());
            selfDeliveryNameText.setVisibility(View.GONE);
            selfDeliveryPhoneText.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            selfDeliveryNameTextAlt.setVisibility(View.GONE);
            selfDeliveryPhoneTextAlt.setVisibility(View.GONE);
            callLayout.setVisibility(View.GONE);
        }
        // Set in both branches. A null field is concatenated as the text "null".
        progressText.setText(data.getCreateDT() + " " + data.getLogisticsProgressInfo());
    }

    /**
     * Dispatches on the ids registered in initEvent. The two copy cases copy expressNo even when
     * it is empty. The two call cases go to callPhone only when the phone is non-empty.
     */
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.expressNoCopyText:
                if (logisticsData != null) {
                    String expressNo = logisticsData.getExpressNo();
                    ClipboardUtils.copyText(this, expressNo);
                    return;
                }
                return;
            case R.id.expressNoText:
                if (logisticsData != null) {
                    String expressNo2 = logisticsData.getExpressNo();
                    ClipboardUtils.copyText(this, expressNo2);
                    return;
                }
                return;
            // callLayout and phoneLayout run the same logic: check for data, check the phone with
            // StringUtils.isEmpty, then open the confirmation dialog.
            case R.id.callLayout:
                if (logisticsData != null) {
                    String phone = logisticsData.getSelfDeliveryPhone();
                    if (!StringUtils.isEmpty(phone)) {
                        String phone2 = logisticsData.getSelfDeliveryPhone();
                        callPhone(phone2);
                        return;
                    }
                    return;
                }
                return;
            case R.id.phoneLayout:
                if (logisticsData != null) {
                    String phone3 = logisticsData.getSelfDeliveryPhone();
                    if (!StringUtils.isEmpty(phone3)) {
                        String phone4 = logisticsData.getSelfDeliveryPhone();
                        callPhone(phone4);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initData() {
        // orderNo has to be set before requestLogistics runs below, because the request reads this
        // field.
        this.orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // Both request callbacks hide this dialog, so it does not stay on screen after either
        // outcome.
        showWaitDialog();
        requestLogistics();
    }

    /**
     * The activity itself is the click listener for these four views. This depends on initView
     * having already filled the fields, or these calls would fail with a NullPointerException.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        expressNoText.setOnClickListener(this);
        expressNoCopyText.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Every field is bound by id from activity_logistics. bindLogistics and initEvent use most
        // of them without null checks.
        containerTop = (LinearLayout) findViewById(R.id.containerTop);
        statusText = (TextView) findViewById(R.id.statusText);
        confirmTimeText = (TextView) findViewById(R.id.confirmTimeText);
        expressInfoText = (TextView) findViewById(R.id.expressInfoText);
        expressNoText = (TextView) findViewById(R.id.expressNoText);
        selfDeliveryNameText = (TextView) findViewById(R.id.selfDeliveryNameText);
        selfDeliveryPhoneText = (TextView) findViewById(R.id.selfDeliveryPhoneText);
        phoneLayout = (FrameLayout) findViewById(R.id.phoneLayout);
        deliveryContainer = (LinearLayout) findViewById(R.id.deliveryContainer);
        titleText = (TextView) findViewById(R.id.titleText);
        expressContainer = (LinearLayout) findViewById(R.id.expressContainer);
        subtitleText = (TextView) findViewById(R.id.subtitleText);
        progressText = (TextView) findViewById(R.id.progressText);
        expressCompanyText = (TextView) findViewById(R.id.expressCompanyText);
        expressNoCopyText = (TextView) findViewById(R.id.expressNoCopyText);
        selfDeliveryNameTextAlt = (TextView) findViewById(R.id.selfDeliveryNameTextAlt);
        selfDeliveryPhoneTextAlt = (TextView) findViewById(R.id.selfDeliveryPhoneTextAlt);
        callLayout = (FrameLayout) findViewById(R.id.callLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearView is called before the reference is dropped. A later callPhone would then build
        // a new CustomDialog.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    public final void requestLogistics() {
        // The activity's TAG is passed with the request. onSuccess passes result.getData() to
        // bindLogistics, which handles a null payload. onResult shows the returned message as a
        // toast and binds nothing.
        LogisticsModel.sendLogisticsRequest(this.TAG, orderNo, new ResultCallback<LogisticsModel>() {
            @Override
            public void onSuccess(LogisticsModel result) {
                hideWaitDialog();
                bindLogistics(result.getData());
            }

            @Override
            public void onResult(LogisticsModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }
}
