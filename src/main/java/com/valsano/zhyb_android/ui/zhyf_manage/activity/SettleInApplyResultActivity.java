/*
 * Shows the outcome of a settle-in application and lets the user take the next step. initData
 * shows a wait dialog and calls loadApplyResult. When that succeeds, the first returned record is
 * kept in applyData and passed to updateStatusView. updateStatusView makes one of four message
 * views visible, by approve status, and sets the action button's text. A tap on the action button
 * reads the same status and entry mode from applyData. It then opens the material-modification
 * screen, sends an authorized-login request, or opens the recharge screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SettleInApplyResultModel;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

/**
 * description：入驻申请结果页
 */
public class SettleInApplyResultActivity extends BaseActivity {
    public TextView titleView, statusText, pendingText, passText, rejectText, closedText;
    public ShapeTextView actionButton;
    /**
     * First record of the latest loaded result. It is set in loadApplyResult, read by
     * onActionClick and cleared in onDestroy.
     */
    public SettleInApplyResultModel.DataBean applyData;

    /**
     * No extras are attached, because the page fetches its own result in initData.
     */
    public static void start(Context context) {
        Intent starter  = new Intent(context, SettleInApplyResultActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_in_apply_result;
    }

    @Override
    public void initView() {
        super.initView();
        titleView=findViewById(R.id.viewTitle);
        statusText=findViewById(R.id.statusText);
        pendingText=findViewById(R.id.tvSubmitted);
        passText=findViewById(R.id.tvAuditPassed);
        rejectText=findViewById(R.id.tvAuditRejected);
        closedText=findViewById(R.id.tvAuditChannelClosed);
        actionButton=findViewById(R.id.stvAction);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Both callbacks of loadApplyResult hide this dialog again.
        showWaitDialog();
        loadApplyResult();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.stvAction:
                onActionClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        applyData=null;
    }

    /**
     * 处理按钮点击事件
     */
    public void onActionClick() {
        // Only status "2" and status "3" trigger an action. Any other status value makes the tap
        // do nothing.
        switch (applyData.getApproveStatus()) {
            case "2"://补充材料
                // The current record goes to ModifyMaterialActivity, and goFinish is called right
                // after starting it.
                ModifyMaterialActivity.start(this, applyData);
                goFinish();
                break;
            case "3"://立即登录或立即充值
                // Entry mode "1" sends a login request. Entry mode "2" opens recharge with the
                // record's creator and the argument "2". Any other entry mode does nothing.
                if("1".equals(applyData.getEntryMode())){
                    showWaitDialog();
                    // Type "1" makes the success callback write status "5" into MechanismInfoUtils
                    // rather than UserInfoStore.
                    requestAuthLogin("1");
                }else if("2".equals(applyData.getEntryMode())){
                    RechargeActivity_manage.start(this, applyData.getCreateUser(), "2");
                }
                break;
        }
    }

    /**
     * 根据申请结果更新界面
     */
    public void updateStatusView(SettleInApplyResultModel.DataBean data) {
        // Status codes used here: "1" shows the submitted view with no button, "2" shows the
        // rejection with a modify button, "3" shows the pass message and "4" shows the
        // channel-closed text. Any other code leaves every view as it was.
        switch (data.getApproveStatus()) {
            case "1":
                pendingText.setVisibility(View.VISIBLE);
                passText.setVisibility(View.GONE);
                rejectText.setVisibility(View.GONE);
                closedText.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                break;
            case "2"://不通过
                pendingText.setVisibility(View.GONE);
                passText.setVisibility(View.GONE);
                rejectText.setVisibility(View.VISIBLE);
                // The reject reason comes from applyData. The only caller passes applyData itself,
                // so it is the same record. The reason is joined straight into the sentence with
                // no separator: a reason "资料不全" becomes "…通知您,资料不全您的资质审核未通过，请去".
                rejectText.setText("非常抱歉的通知您," + applyData.getRejectReason() + "您的资质审核未通过，请去");
                closedText.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText("修改/补充材料");
                break;
            case "3"://通过
                // Under status "3", the entry mode picks the button label: "1" shows login and "2"
                // shows recharge. Any other mode leaves every view unchanged.
                if("1".equals(data.getEntryMode())){
                    pendingText.setVisibility(View.GONE);
                    passText.setVisibility(View.VISIBLE);
                    passText.setText("恭喜您审核通过，请通知机构其他人员进行入驻申请。您选择的是固定抽佣模式，可点击“立即登录”进入首页");
                    rejectText.setVisibility(View.GONE);
                    closedText.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("立即登录");
                }else if("2".equals(data.getEntryMode())){
                    pendingText.setVisibility(View.GONE);
                    passText.setVisibility(View.VISIBLE);
                    passText.setText("恭喜您审核通过，请通知机构其他人员进行入驻申请。您选择的是管理服务模式，需要先行充值管理服务费，才能进入首页");
                    rejectText.setVisibility(View.GONE);
                    closedText.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("立即充值");
                }
                break;
            case "4"://通道关闭
                pendingText.setVisibility(View.GONE);
                passText.setVisibility(View.GONE);
                rejectText.setVisibility(View.GONE);
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("非常抱歉的通知您，由于您已提交五次审核均未通过，暂不能再次提交审核，审核通道关闭");
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载入驻申请结果
     */
    public void loadApplyResult() {
        SettleInApplyResultModel.sendSettleInApplyResultRequest(TAG, new ResultCallback<SettleInApplyResultModel>() {

            @Override
            public void onSuccess(SettleInApplyResultModel result) {
                hideWaitDialog();
                // A null list, an empty list or a null first element returns silently after the
                // dialog is hidden. In that case applyData keeps its previous value and no view is
                // updated.
                if (result.getData() == null || result.getData().isEmpty() || result.getData().get(0) == null) {
                    return;
                }
                // Only the first record of the list is used.
                applyData = result.getData().get(0);
                updateStatusView(applyData);
            }

            @Override
            public void onResult(SettleInApplyResultModel result, String msg) {
                // The message from this path is shown as a short toast.
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 授权登录
     */
    public void requestAuthLogin(final String type) {
        BaseModel.sendAuthLoginRequest(TAG, type, new ResultCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();

                // The login type decides which store records status "5". Any other type updates
                // neither store, but the code still navigates.
                switch (type) {
                    case "1":
                        MechanismInfoUtils.setApproveStatus("5");
                        break;
                    case "2":
                        UserInfoStore.setApproveStatus("5");
                        break;
                }
                // On success the main screen opens with argument 0, and goFinish is then called on
                // this page.
                SmartPhaMainActivity.start(SettleInApplyResultActivity.this, 0);
                goFinish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

}
