/*
 * Shown after an online consultation is paid: it names the booked doctor, shows whether the doctor
 * is free, busy or offline, and starts a video call when the user taps call while the doctor is
 * free. initData loads the order detail by order number, and bindOrderDetail stores it and runs a
 * status query with from "1". Tapping call runs the query with "2", and only "2" combined with
 * status "1" starts the call. A call-engine observer, registered in initData and removed in
 * onDestroy, closes the page once a call begins. The title bar's right button offers a refund.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultOrderDetailModel;
import com.valsano.zhyb_android.ui.insured.model.QuerydoctorIsOnlineByCodeModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;
import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.InsuredUserStore;
import app.dialog.CustomDialog;

/**
 * 在线问诊 --已支付 等待供医生接诊页面
 */
public class WaitingHallActivity extends BaseActivity {

    /**
     *
     * 启动上个页面传递过来的参数
     *
     * @param orderNo 订单编号
     */
    public static void start(Context context, String orderNo) {
        // The order number is passed under "OrderNo", the key initData reads back.
        Intent starter = new Intent(context, WaitingHallActivity.class);
        starter.putExtra("OrderNo",orderNo);
        context.startActivity(starter);
    }

    public ShapeTextView doctorInfoView;
    public TextView statusView;
    public ShapeTextView callButton,backButton;

    public String orderNo;
    /**
     * Null until bindOrderDetail stores it. queryDoctorStatus dereferences it, which is why the
     * call click checks it first.
     */
    public OnlineConsultOrderDetailModel.DataBean orderDetail;
    /**
     * Set only by a successful status query, which needs orderDetail. This keeps onResume from
     * querying before the order detail has loaded.
     */
    public boolean doctorStatusLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_waiting_hall;
    }

    @Override
    public void initView() {
        super.initView();
        doctorInfoView = findViewById(R.id.tv_doctor_name);
        statusView = findViewById(R.id.tv_status);
        callButton = findViewById(R.id.stv_call);
        backButton = findViewById(R.id.stv_g_s_back);
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("OrderNo");

        super.initData();

        //注册通话状态监听
        TUICallEngine.createInstance(this).addObserver(callObserver);

        setRightTitleView("申请退款");

        // Hidden by the order-detail failure callback, by bindOrderDetail on empty data, or by the
        // status query that bindOrderDetail starts.
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        callButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        // The back button opens the main screen on tab 0 without finishing this page. The call
        // button does nothing until the order detail has loaded.
        if (id == R.id.stv_g_s_back) {
            //返回首页
            InsuredMainActivity.startWithTab(this,0);
        }else if (id == R.id.stv_call && orderDetail != null) {
            //确认
            queryDoctorStatus("2");
        }
    }

    @Override
    public void rightTitleViewClick() {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        // The first button only closes the dialog. The second shows the wait dialog, which
        // requestRefund's callbacks hide.
        customerDialogUtils.showWithTitleColor(this, "提示", "您的视频问诊暂未开始进行，可直接申请退款。是否确认申请退款？", 2, "关闭", "确认", R.color.color_4970e0, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {

            }
            @Override
            public void onBtn02Click() {
                showWaitDialog();
                requestRefund();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        //回到页面时重新查询医生状态
        if (doctorStatusLoaded) {
            // Uses from "1" so returning to the page only refreshes the status label and never
            // starts a call.
            queryDoctorStatus("1");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除通话状态监听
        TUICallEngine.createInstance(this).removeObserver(callObserver);
    }

    /**
     * Kept in a field so the same observer instance can be passed to removeObserver in onDestroy.
     */
    public TUICallObserver callObserver = new TUICallObserver() {
        @Override
        public void onCallBegin(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role role) {
            super.onCallBegin(roomId, callMediaType, role);
            //通话开始后关闭当前页面
            goFinish();
        }

        @Override
        public void onCallEnd(TUICommonDefine.RoomId roomId, TUICallDefine.MediaType callMediaType, TUICallDefine.Role role, long totalTime) {
            super.onCallEnd(roomId, callMediaType, role, totalTime);

        }
    };

    /**
     * On null data, the wait dialog from initData is hidden and orderDetail stays null, so the
     * call button keeps doing nothing. The serverTime argument is not used here.
     */
    public final void bindOrderDetail(OnlineConsultOrderDetailModel.DataBean dataBean,String serverTime) {
        if (dataBean == null) {
            hideWaitDialog();
            showTipDialog("数据有误，请我的问诊-立即支付重新进入页面");
            return;
        }
        orderDetail = dataBean;
        doctorInfoView.setText("出诊医生："+ StringUtils.nullToEmpty(dataBean.getDr_name()));

        queryDoctorStatus("1");
    }

    /**
     * The from value "1" means a label refresh only, and "2" means the user tapped call. The label
     * and colour follow the status either way, but the call or toast happens only for "2".
     */
    public final void queryDoctorStatus(final String from) {
        QuerydoctorIsOnlineByCodeModel.sendQuerydoctorIsOnlineByCodeRequest(TAG, orderDetail.getLoginName(), new ResultCallback<QuerydoctorIsOnlineByCodeModel>() {
            @Override
            public void onResult(QuerydoctorIsOnlineByCodeModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(QuerydoctorIsOnlineByCodeModel data) {
                // Set before the data is checked, so later resumes re-query even when this
                // response had no data.
                doctorStatusLoaded = true;
                //医生状态 (0 不在线 1 空闲 2占线)
                hideWaitDialog();
                QuerydoctorIsOnlineByCodeModel.DataBean dataBean = data.getData();
                if (dataBean!=null) {
                    String isOnline = dataBean.getIsOnline();
                    // A null status becomes "" and matches no case, as does any unknown value, so
                    // the label keeps its previous text.
                    switch (StringUtils.nullToEmpty(isOnline)) {
                        case "1":
                            statusView.setText("空闲中...");
                            statusView.setTextColor(getResources().getColor(R.color.color_21c17f));
                            if ("2".equals(from)) {
                                //点击调用
                                startVideoCall();
                            }
                            break;
                        case "2":
                            statusView.setText("占线中...");
                            statusView.setTextColor(getResources().getColor(R.color.color_f4343d));
                            if ("2".equals(from)) {
                                //点击调用
                                showShortToast("医师占线中，请稍等在试");
                            }
                            break;
                        case "0":
                            statusView.setText("不在线");
                            statusView.setTextColor(getResources().getColor(R.color.color_666));
                            if ("2".equals(from)) {
                                //点击调用
                                showShortToast("医师不在线，请稍等在试");
                            }
                            break;
                    }
                }
            }
        });
    }

    public final void startVideoCall() {
        // The doctor's login name is both the call target and the key of the status query. No call
        // starts without it.
        if (orderDetail!=null&& !StringUtils.isEmpty(orderDetail.getLoginName())) {
            //视频问诊
            JSONObject selfData = new JSONObject();
            selfData.put("orderNo", StringUtils.nullToEmpty(orderDetail.getOrderNo()));
            selfData.put("user_name", StringUtils.nullToEmpty(InsuredUserStore.getUserName()));
            selfData.put("user_headurl", InsuredUserStore.getHeadUrl());
            selfData.put("user_certno", StringUtils.nullToEmpty(InsuredUserStore.getCertNo()));
            selfData.put("user_from", "2");

            JSONObject selfData2 = new JSONObject();
            selfData2.put("dr_name", orderDetail.getDr_name());
            selfData2.put("dr_headurl", orderDetail.getThrAccessoryUrl());
            selfData2.put("dr_type_name", orderDetail.getProfessionalTitle());
            selfData2.put("fixmedins_name", orderDetail.getFixmedins_name());

            CallLoginManager.startCall(WaitingHallActivity.this, orderDetail.getLoginName(), InsuredUserStore.getUserId(), selfData.toJSONString(), selfData2.toJSONString());
        }
    }

    public final void loadOrderDetail() {
        // The failure path hides the wait dialog shown in initData and shows a toast. A success
        // hands the data to bindOrderDetail.
        OnlineConsultOrderDetailModel.sendOnlineConsultOrderDetailRequest(TAG, orderNo, new ResultCallback<OnlineConsultOrderDetailModel>() {
            @Override
            public void onResult(OnlineConsultOrderDetailModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OnlineConsultOrderDetailModel data) {
                bindOrderDetail(data.getData(),data.getServer_time());
            }
        });
    }

    public final void requestRefund() {
        // The wait dialog is shown by the refund confirmation, and both callbacks hide it. A
        // success shows the server message, or a default text when it is empty, then opens the
        // refund page and closes this one.
        BaseModel.sendRefundImVideoOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast(StringUtils.defaultIfEmpty(data.getMsg(), "申请退款成功"));
                OnlineConsultRefundActivity.launch(WaitingHallActivity.this);
                goFinish();
            }
        });
    }
}
