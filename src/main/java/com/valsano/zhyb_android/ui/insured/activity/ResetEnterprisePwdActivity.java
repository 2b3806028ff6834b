/*
 * Resets the enterprise fund transaction password after Alipay face verification. submit first
 * asks for the phone-state permission, then validates the form. A valid form starts a chain: the
 * server issues a certify id for the name and ID number, the verify service runs face recognition
 * with that id, and a "9000" result sends the id and a digest of the new password to the reset
 * endpoint. initData must run before submit, because it builds the verifyService that the chain
 * uses, and the static helpers only forward to the matching instance methods.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import app.permission.PermissionRequester;

import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.model.SmrzInitDataModel;

import api.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class ResetEnterprisePwdActivity extends SetEnterprisePwdActivity {
    /**
     * Created on the first submit and reused afterwards.
     */
    public PermissionRequester permissionHelper;
    /**
     * Built in initData from ServiceFactory, and startFaceService relies on it already being set.
     */
    public IService verifyService;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ResetEnterprisePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void submit() {
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester();
        }
        permissionHelper.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The checks run in this order and stop at the first failure, each with its own
                // toast, so no request is sent for an invalid form.
                if (StringUtils.isEmpty(idCardInput.getText().toString())) {
                    showShortToast("请输入您的证件号码");
                    return;
                }
                // Only the length is checked, so 15 or 18 characters pass and 17 is rejected.
                if (idCardInput.getText().length() != 15 &&
                        idCardInput.getText().length() != 18) {
                    showShortToast("身份证号码为15位或者18位");
                    return;
                }
                if (StringUtils.isEmpty(nameInput.getText().toString())) {
                    showShortToast("请输入您的姓名");
                    return;
                }
                // The blank check trims the text but the length check uses the raw text, so any 11
                // or more characters pass.
                if(StringUtils.isEmpty(phoneInput.getText().toString().trim()) || phoneInput.getText().toString().length()<11){
                    showShortToast("手机号码格式不正确!");
                    return;
                }
                if(StringUtils.isEmpty(smsCodeInput.getText().toString().trim())){
                    showShortToast("请输入验证码!");
                    return;
                }
                // Only a minimum length of 6 is enforced here.
                if(passwordInput.getText().toString().length()<6){
                    showShortToast("密码为6位数字!");
                    return;
                }
                // Both entries are trimmed before they are compared, so surrounding spaces do not
                // cause a mismatch.
                if(!passwordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim())){
                    showShortToast("两次密码输入不一样，请重新输入");
                    return;
                }
                // The wait dialog stays open through the certify init request and is closed in
                // both of its callbacks.
                showWaitDialog();
                continueToFaceVerify(ResetEnterprisePwdActivity.this);
            }
            @Override
            public void onDenied(String permission) {
                showShortToast("读取电话状态权限失败,请开启才能使用人脸认证");
            }
            @Override
            public void onPartialFailure(String failDetail) {
            }
        }, "读取电话状态权限:支付宝人脸认证需要使用该权限。", Manifest.permission.READ_PHONE_STATE);
    }

    public static void continueToFaceVerify(ResetEnterprisePwdActivity activity) {
        activity.requestCertifyInit();
    }

    public final void requestCertifyInit() {
        // Sends the name and ID number as typed, and the response must carry a non-empty certify
        // id to go on to face verification.
        SmrzInitDataModel.sendSmrzInitDataRequest(TAG, nameInput.getText().toString(), idCardInput.getText().toString(), new ResultCallback<SmrzInitDataModel>() {
            @Override
            public void onSuccess(SmrzInitDataModel data) {
                hideWaitDialog();
                SmrzInitDataModel.DataBean dataBean = data.getData();
                if (dataBean == null || StringUtils.isEmpty(dataBean.getCertify_id())) {
                    showShortToast("返回数据有误，请重新认证");
                } else {
                    launchFaceVerify(ResetEnterprisePwdActivity.this, dataBean.getCertify_id(), dataBean.getCertify_url());
                }
            }

            @Override
            public void onResult(SmrzInitDataModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    public static void launchFaceVerify(ResetEnterprisePwdActivity activity, String certifyId, String url) {
        activity.startFaceService(certifyId, url);
    }

    public final void startFaceService(String certifyId, String url) {
        Map<String, Object> extParams = new HashMap<>();
        extParams.put("certifyId", certifyId);
        extParams.put("bizCode","FACE_SDK"); // 认证场景码
        // The callback's resultStatus decides the next step: only "9000" proceeds to the reset,
        // each code listed below shows its toast, and any other code does nothing.
        verifyService.startService(extParams, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // 获取并处理返回结果
                String resultCode = map.get("resultStatus");
                switch (resultCode){
                    case "9000":
                        doResetPassword(ResetEnterprisePwdActivity.this,  certifyId);
                        break;
                    case "4000":
                        showShortToast("系统异常");
                        break;
                    case "4001":
                        showShortToast("客户端接入异常");
                        break;
                    case "4002":
                        showShortToast("没有赋予摄像头权限");
                        break;
                    case "4003":
                        showShortToast("非权限问题的启动摄像头失败，可能是硬件问题或者 OS 问题");
                        break;
                    case "6001":
                        showShortToast("用户取消了业务流程，主动退出");
                        break;
                    case "6002":
                        showShortToast("网络异常");
                        break;
                    case "6003":
                        showShortToast("业务异常。（用户因为特定原因刷脸不通过）。");
                        break;
                    case "6004":
                        showShortToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        break;
                    case "6005":
                        showShortToast("API 限流中");
                        break;
                }
            }
        });
    }
    public static void doResetPassword(ResetEnterprisePwdActivity activity, String certifyId) {
        activity.resetPassword( certifyId);
    }
    public final void resetPassword(String certifyId) {
        showWaitDialog();
        // The new password is sent only as DigestUtils.digestHex of the untrimmed input with a
        // fixed suffix appended, and certifyId links the reset to the completed face check.
        BaseModel.sendResetEnterprisePwdRequest(TAG, certifyId, DigestUtils.digestHex(passwordInput.getText().toString()+"YOUR_PASSWORD_SALT"), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("企业基金交易密码重置成功！");
                // Closing the screen ends the flow on success, while on other results the message
                // stays in a dialog and the form remains open for another try.
                finish();
            }

            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }
    @Override
    public void initData() {
        // After the parent setup, the privacy agreement is marked before ServiceFactory builds the
        // verify service, and the button is relabelled because submit now leads to face
        // recognition.
        super.initData();
        // 标记用户已同意隐私政策
        MPVerifyService.markUserAgreedPrivacyPolicy(getApplicationContext());
        verifyService = ServiceFactory.create(this).build();
        submitButton.setText("人脸识别");
    }
}
