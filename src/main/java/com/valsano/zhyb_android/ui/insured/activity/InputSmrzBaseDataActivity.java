/*
 * Collects a name and ID number, gets a certify id from the server, runs a face check through the
 * verify SDK's IService, and then asks the server for the final verdict. A submit tap goes to
 * checkPermissionAndVerify. Once READ_PHONE_STATE is granted, it calls sendInitRequest, whose
 * success passes the certify id to startFaceVerify. An SDK status of "9000" then leads to
 * handleAuthResult. The user's face flag, name and ID are saved in InsuredUserStore only when that
 * last request reports "SUCCESS"; a faceResult event is then posted and the screen closes.
 * faceService is built in initData and reused for every attempt on this screen.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.permission.PermissionRequester;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.MPVerifyService;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.frame.compiler.utils.LogUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.insured.model.SmrzInitDataModel;
import com.valsano.zhyb_android.ui.insured.model.SmrzResultModel;

import java.util.HashMap;
import java.util.Map;

import api.ResultCallback;

import app.auth.InsuredUserStore;

import app.event.AppEventBus;

public class InputSmrzBaseDataActivity extends BaseActivity {

    public EditText                                  nameEdit;
    public EditText                                  idNumberEdit;
    public ShapeTextView                             submitButton;
    public PermissionRequester                       permissionHelper;
    /**
     * Built in initData; startFaceVerify calls it without a null check, so initData must have run
     * before any verification starts.
     */
    public IService                                  faceService;

    /**
     * Launches the screen with no extras, so nothing is prefilled from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InputSmrzBaseDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        nameEdit = findViewById(R.id.et_name);
        idNumberEdit = findViewById(R.id.et_id_no);
        submitButton = findViewById(R.id.stv_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        submitButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_smrz_base_data;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.stv_submit) {
            checkPermissionAndVerify();
        }
    }

    /**
     * 检查并请求所需权限
     */
    public void checkPermissionAndVerify() {
        // Created lazily on the first tap and kept for later taps.
        if (permissionHelper == null) {
            permissionHelper = new PermissionRequester();
        }
        // The field values are read inside onSuccess, after the grant, so they reflect what is in
        // the boxes at that moment rather than at the time of the tap; onPartialFailure does
        // nothing, so that outcome shows no message and sends no request.
        permissionHelper.requestPermissions(this, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        sendInitRequest(nameEdit.getText().toString(), idNumberEdit.getText().toString());
                    }

                    @Override
                    public void onDenied(String permission) {
                        showShortToast("读取电话状态权限失败,请开启才能使用人脸认证");
                    }

                    @Override
                    public void onPartialFailure(String permission) {

                    }
                }, "读取电话状态权限:支付宝人脸认证需要使用该权限。",
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 发送初始化请求获取认证信息
     */
    public final void sendInitRequest(String name, String idNo) {
        // Checks run in order (empty name, empty ID, then length), and the first failure shows its
        // toast and returns before any wait dialog opens.
        if (StringUtils.isEmpty(name)) {
            showShortToast("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(idNo)) {
            showShortToast("请输入证件号码");
            return;
        }
        // Only the length is checked here: 15 or 18 characters pass, while 16 or 17 stop with a
        // toast.
        if (!(idNo.length() == 15 || idNo.length() == 18)) {
            showShortToast("身份证号码为15位或者18位");
            return;
        }
        showWaitDialog();
        SmrzInitDataModel.sendSmrzInitDataRequest(TAG, name, idNo, new ResultCallback<SmrzInitDataModel>() {
            @Override
            public void onSuccess(SmrzInitDataModel bean) {
                hideWaitDialog();
                SmrzInitDataModel.DataBean data = bean.getData();
                // A missing data block or an empty certify id is treated as a bad response; name
                // and idNo are carried on so handleAuthResult can store them.
                if (data != null && !StringUtils.isEmpty(data.getCertify_id())) {
                    startFaceVerify(data.getCertify_id(), data.getCertify_url(), name, idNo);
                } else {
                    showShortToast("返回数据有误，请重新认证");
                }
            }

            @Override
            public void onResult(SmrzInitDataModel bean, String message) {
                // On the server's other outcome, its message goes to a tip dialog rather than a
                // toast.
                hideWaitDialog();
                showTipDialog(message);
            }
        });
    }

    /**
     * 启动支付宝人脸认证
     */
    public final void startFaceVerify(String certifyId, String certifyUrl, String name, String idNo) {
        // The SDK receives only the certify id and the fixed bizCode "FACE_SDK"; the name and ID
        // number never reach it.
        Map<String, Object> params = new HashMap<>();
        params.put("certifyId", certifyId);
        params.put("bizCode", "FACE_SDK");
        faceService.startService(params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // A null map or an empty resultStatus each end the attempt with a toast and no
                // server call.
                if (map == null) {
                    showShortToast("实名认证有误，请重新验证");
                    return;
                }
                // 获取认证结果
                LogUtils.logError("认证数据：" + JSON.toJSONString(map));
                String status = map.get("resultStatus");
                if (StringUtils.isEmpty(status)) {
                    showShortToast("系统异常,请重新认证");
                    return;
                }
                // 根据 resultStatus 判断验证结果：9000 为验证成功，6001 为用户主动退出，其余状态提示对应的失败原因
                switch (status) {
                    case "9000":
                        handleAuthResult(certifyId, name, idNo);
                        break;
                    case "6001":
                        showShortToast("用户取消了业务流程，主动退出");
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 处理认证结果并提交给服务器验证
     */

    public final void handleAuthResult(String certifyId, String name, String idNumber) {
        // The SDK's "9000" alone does not mark the user as verified; the same certifyId is sent
        // back so the server decides.
        showWaitDialog();
        SmrzResultModel.sendSmrzResultRequest(TAG, certifyId, new ResultCallback<SmrzResultModel>() {
            @Override
            public void onSuccess(SmrzResultModel bean) {
                hideWaitDialog();
                SmrzResultModel.DataBean data = bean.getData();
                // If data is null, nothing is shown, and the wait dialog has already been hidden;
                // passed must equal "SUCCESS" exactly, case included.
                if (data != null) {
                    if ("SUCCESS".equals(data.getPassed())) {
                        // The store is written before the event is posted, so a subscriber that
                        // reads InsuredUserStore on the "SUCCESS" event sees the new name, ID and
                        // face flag.
                        InsuredUserStore.setIsFace("1");
                        InsuredUserStore.setName(name);
                        InsuredUserStore.setIdCardNo(idNumber);
                        AppEventBus.faceResult().post(data.getPassed());
                        goFinish();
                    } else {
                        showShortToast("实名认证有误，请重新验证");
                    }
                }
            }

            @Override
            public void onResult(SmrzResultModel bean, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // 标记用户已同意隐私政策
        MPVerifyService.markUserAgreedPrivacyPolicy(getApplicationContext());
        // One service instance, tied to this activity, is built per screen and reused across
        // retries.
        faceService = ServiceFactory.create(this).build();
    }
}
