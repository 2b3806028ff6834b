/*
 * Shows one store order in detail and lets the store act on it. initData takes the order number
 * from the launching intent and calls loadOrderDetail. Its success callback stores the response in
 * orderDetail and calls bindOrderDetail, which fills the goods, amount and shipping rows, then
 * picks a state method by order status to set row visibility and the three bottom button labels.
 * customClick routes those buttons by their current label. Edit, audit and trace-code upload
 * reload the order and set a result carrying an OperationType; shipping reloads and broadcasts;
 * delete and cancel set a result and close the screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.valsano.zhyb_android.widget.TagTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.UserInfoStore;

import config.Constants;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import timer.CountDownTimerHelper;

import transform.RoundedCornersTransform;

/**
 * 订单详情
 */
public class OrderDetailActivity_v2 extends BaseActivity {

    /**
     * Views looked up once in initView and reused on every bind. initEvent dereferences
     * mCopyBtnTv, mExpandLayout and the three buttons, so initView has to run before it. The state
     * methods write visibility directly, so a row keeps whatever an earlier bind left unless the
     * current state sets it again.
     */
    public TextView mStatusTv;
    public TextView mCancelTipTv;
    public TextView mCountdownTv;
    public TextView mUnpaidTag;
    public TextView mOrderNoTv;
    public TextView mOrderInfoTv;
    public LinearLayout goodsContainer;
    public TextView mGoodsTotalTv;
    public TextView mDiscountTv;
    public TextView mTotalPriceTv;
    public TextView mOriginOrderNoTv;
    public TextView mCopyBtnTv;
    public LinearLayout mPayerTypeLayout;
    public TextView mPayerTypeTv;
    public LinearLayout mIdNumberLayout;
    public TextView mIdNumberLabelTv;
    public TextView idNumberText;
    public LinearLayout mInsuTypeLayout;
    public TextView mInsuTypeTv;
    public LinearLayout mPickupInfoLayout;
    public TextView mHospitalPhoneTv;
    public LinearLayout mPickupLocationLayout;
    public TextView mHospitalAddressTv;
    public LinearLayout mShippingMethodLayout;
    public TextView mShippingMethodTv;
    public LinearLayout mRegionLayout;
    public TextView mReceiveAddressTv;
    public LinearLayout mTraceNoLayout;
    public TextView mTransNoTv;
    public LinearLayout mReceiverLayout;
    public TextView mReceiverTv;
    public TextView mRemarkTv;
    public TextView mCreateTimeTv;
    public LinearLayout mPrescriptionLayout;
    public TextView mElectronicTimeTv;
    public LinearLayout mPayTimeLayout;
    public TextView mLatestPayTimeTv;
    public LinearLayout mDeliveryTimeLayout;
    public TextView mDeliveryTimeTv;
    public LinearLayout mCancelTimeLayout;
    public TextView mCancelTimeTv;
    public LinearLayout mConfirmTimeLayout;
    public TextView mConfirmTimeTv;
    public ShapeLinearLayout mPayInfoCard;
    public LinearLayout mPayOrderIdLayout;
    public TextView mPayOrderIdTv;
    public LinearLayout mRefundSerialLayout;
    public TextView mRefundSerialNoTv;
    public LinearLayout mTotalFeeLayout;
    public TextView mTotalFeeTv;
    public LinearLayout mFundPayLayout;
    public TextView mFundPayTv;
    public LinearLayout mExpandLayout;
    public ImageView expandArrow;
    public LinearLayout mPsnAcctPayLayout;
    public TextView mPsnAcctPayTv;
    public LinearLayout mRelativePayLayout;
    public TextView mRelativePayTv;
    public LinearLayout mOnlinePaymentLayout;
    public TextView mOnlineAmountTv;
    public LinearLayout mLogisticsFeeLayout;
    public TextView mLogisticsFeeTv;
    public LinearLayout mExtraInfoLayout;
    public TextView mExtraInfoTv;
    public LinearLayout mRefundAmountLayout;
    public TextView mRefundAmountTv;
    public TextView floatingTip;
    public LinearLayout bottomActionBar;
    public TextView mReminderTv;
    public TextView mPayReminderTv;
    public TextView mBottomAmountTv;
    public ShapeTextView mPrimaryBtn;
    public ShapeTextView mSecondaryBtn;
    public ShapeTextView mTertiaryBtn;

    /**
     * Scratch list for the goods-name tag. bindOrderDetail clears it for each goods row and adds
     * at most one insurance tag before handing it to that row's TagTextView.
     */
    public List<TagTextBean> tagList = new ArrayList<>();
    /**
     * Order number from the "orderNo" extra. Requests and several child screens take this value; a
     * few screens take orderDetail's order number instead.
     */
    public String orderNo;//订单编号
    /**
     * Shared confirmation dialog, created on first use by callBuyer, showDeleteDialog or
     * showCancelDialog and reused by the others. onDestroy clears its view and drops it.
     */
    public CustomDialog dialog;
    /**
     * Single timer for the unpaid countdown. startCountdown cancels any earlier one before
     * creating a new one, and applyPendingShipState and onDestroy cancel it and set it to null.
     */
    public CountDownTimerHelper countDownTimer;//倒计时
    /**
     * Latest order data from loadOrderDetail. bindOrderDetail, several state methods and the click
     * handlers read from it rather than from the views.
     */
    public OrderDetailModel.DataBean orderDetail;
    /**
     * Set by bindOrderDetail when any goods item has item type "2". The completed, pending-ship,
     * pending-receive and unpaid-approval states use it to show or hide the prescription row.
     */
    public boolean hasPrescriptionGoods;
    /**
     * Sum of price times quantity over the goods, kept as a plain decimal string so it can be fed
     * back into BigDecimal on each iteration. For items priced "12.50" x2 and "3" x1 it goes "0" →
     * "25.00" → "28.00".
     */
    public String totalGoodsPrice;//商品总价
    // 1：支付明细展开，0：收起
    public int expandState = 1;

    /**
     * Launches the screen with the order number as the "orderNo" extra, the only extra initData
     * reads. Because this uses startActivity, the OperationType results set later reach no caller;
     * a caller that needs them must start this screen for a result with the same extra.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity_v2.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }


    /**
     * Reads the order number before anything uses it, then shows the wait dialog and sends the
     * detail request. loadOrderDetail's callbacks hide the dialog on both outcomes, and nothing is
     * bound until the response arrives.
     */
    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        // Only these six views are registered. The three bottom buttons share one handler, which
        // is resolved by label.
        super.initEvent();
        // The view registered here by raw id is the prescription entry, and customClick matches it
        // first. It is looked up directly and not kept in a field.
        findViewById(2131233140).setOnClickListener(this);
        mCopyBtnTv.setOnClickListener(this);
        mExpandLayout.setOnClickListener(this);
        mPrimaryBtn.setOnClickListener(this);
        mSecondaryBtn.setOnClickListener(this);
        mTertiaryBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131427493;
    }

    @Override
    public void initView() {
        super.initView();
        mStatusTv = (TextView) findViewById(2131233449);
        ((View) mStatusTv.getParent()).setVisibility(View.VISIBLE); // the store's rows, hidden in the layout shared with the insured's detail
        mCancelTipTv = (TextView) findViewById(2131233249);
        mCountdownTv = (TextView) findViewById(2131233484);
        mUnpaidTag = (TextView) findViewById(2131232916);
        mOrderNoTv = (TextView) findViewById(2131233222);
        mOrderInfoTv = (TextView) findViewById(2131233227);
        goodsContainer = (LinearLayout) findViewById(2131231909);
        mGoodsTotalTv = (TextView) findViewById(2131233294);
        mDiscountTv = (TextView) findViewById(2131233497);
        mTotalPriceTv = (TextView) findViewById(2131233499);
        mOriginOrderNoTv = (TextView) findViewById(2131233223);
        mCopyBtnTv = (TextView) findViewById(2131233224);
        mPayerTypeLayout = (LinearLayout) findViewById(2131231863);
        mPayerTypeTv = (TextView) findViewById(2131233104);
        mIdNumberLayout = (LinearLayout) findViewById(2131231862);
        mIdNumberLabelTv = (TextView) findViewById(2131233100);
        idNumberText = (TextView) findViewById(2131233099);
        mInsuTypeLayout = (LinearLayout) findViewById(2131231861);
        mInsuTypeTv = (TextView) findViewById(2131233097);
        mPickupInfoLayout = (LinearLayout) findViewById(2131231773);
        mHospitalPhoneTv = (TextView) findViewById(2131232806);
        mPickupLocationLayout = (LinearLayout) findViewById(2131231771);
        mHospitalAddressTv = (TextView) findViewById(2131232803);
        mShippingMethodLayout = (LinearLayout) findViewById(2131231807);
        mShippingMethodTv = (TextView) findViewById(2131232900);
        mRegionLayout = (LinearLayout) findViewById(2131231806);
        mReceiveAddressTv = (TextView) findViewById(2131232899);
        mTraceNoLayout = (LinearLayout) findViewById(2131231809);
        mTransNoTv = (TextView) findViewById(2131232902);
        mReceiverLayout = (LinearLayout) findViewById(2131231798);
        mReceiverTv = (TextView) findViewById(2131232861);
        mRemarkTv = (TextView) findViewById(2131232814);
        mCreateTimeTv = (TextView) findViewById(2131233220);
        mPrescriptionLayout = (LinearLayout) findViewById(2131231908);
        mElectronicTimeTv = (TextView) findViewById(2131233218);
        mPayTimeLayout = (LinearLayout) findViewById(2131231919);
        mLatestPayTimeTv = (TextView) findViewById(2131233226);
        mDeliveryTimeLayout = (LinearLayout) findViewById(2131231805);
        mDeliveryTimeTv = (TextView) findViewById(2131232898);
        mCancelTimeLayout = (LinearLayout) findViewById(2131231781);
        mCancelTimeTv = (TextView) findViewById(2131233219);
        mConfirmTimeLayout = (LinearLayout) findViewById(2131231840);
        mConfirmTimeTv = (TextView) findViewById(2131233019);
        mPayInfoCard = (ShapeLinearLayout) findViewById(2131232420);
        mPayOrderIdLayout = (LinearLayout) findViewById(2131231865);
        mPayOrderIdTv = (TextView) findViewById(2131233112);
        mRefundSerialLayout = (LinearLayout) findViewById(2131231941);
        mRefundSerialNoTv = (TextView) findViewById(2131233344);
        mTotalFeeLayout = (LinearLayout) findViewById(2131231911);
        mTotalFeeTv = (TextView) findViewById(2131233229);
        mFundPayLayout = (LinearLayout) findViewById(2131231886);
        mFundPayTv = (TextView) findViewById(2131233168);
        mExpandLayout = (LinearLayout) findViewById(2131231936);
        expandArrow = (ImageView) findViewById(2131231638);
        mPsnAcctPayLayout = (LinearLayout) findViewById(2131231887);
        mPsnAcctPayTv = (TextView) findViewById(2131233169);
        mRelativePayLayout = (LinearLayout) findViewById(2131231894);
        mRelativePayTv = (TextView) findViewById(2131233183);
        mOnlinePaymentLayout = (LinearLayout) findViewById(2131231782);
        mOnlineAmountTv = (TextView) findViewById(2131232827);
        mLogisticsFeeLayout = (LinearLayout) findViewById(2131231846);
        mLogisticsFeeTv = (TextView) findViewById(2131233042);
        mExtraInfoLayout = (LinearLayout) findViewById(2131231926);
        mExtraInfoTv = (TextView) findViewById(2131233281);
        mRefundAmountLayout = (LinearLayout) findViewById(2131231940);
        mRefundAmountTv = (TextView) findViewById(2131233343);
        floatingTip = (TextView) findViewById(2131232918);
        bottomActionBar = (LinearLayout) findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_btn);
        mReminderTv = (TextView) findViewById(2131233076);
        mPayReminderTv = (TextView) findViewById(2131233501);
        mBottomAmountTv = (TextView) findViewById(2131233500);//实付款
        mPrimaryBtn = (ShapeTextView) findViewById(2131232725);
        mSecondaryBtn = (ShapeTextView) findViewById(2131232727);
        mTertiaryBtn = (ShapeTextView) findViewById(2131232729);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Prescription entry. For user type "2": isPrescription "2" opens the issued electronic
        // prescription; "3" opens OpenPrescActivity_order with the store's attachment URL, store
        // name and goods list so one can be issued; any other value shows a toast about waiting
        // for the user's consultation details. For other user types only "2" opens the
        // prescription, and anything else shows a toast that none was issued.
        if (view.getId() == 2131233140) {
            if ("2".equals(UserInfoStore.getType())) {
                if ("2".equals(orderDetail.getIsPrescription())) {
                    ElectPrescActivity.start(OrderDetailActivity_v2.this, orderNo);
                } else if ("3".equals(orderDetail.getIsPrescription())) {
                    Intent intent = new Intent(this, OpenPrescActivity_order.class);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("storeAccessoryUrl", orderDetail.getStoreAccessoryUrl());
                    intent.putExtra("storeName", orderDetail.getStoreName());
                    intent.putParcelableArrayListExtra("orderGoods", orderDetail.getOrderGoods());
                    // On RESULT_OK only the local flag becomes "2" and the views are not rebound.
                    // The next tap on this entry opens ElectPrescActivity, while the status,
                    // buttons and other rows stay as last bound.
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == RESULT_OK) {
                                orderDetail.setIsPrescription("2");
                            }
                        }

                    });
                } else {
                    showShortToast("等待用户提交问诊信息");
                }

            } else {
                if ("2".equals(orderDetail.getIsPrescription())) {
                    ElectPrescActivity.start(OrderDetailActivity_v2.this, orderNo);
                } else {
                    showShortToast("未开具处方");
                }
            }
        } else if (view.getId() == 2131233224) {
            // Copies whatever mOriginOrderNoTv shows, which bindOrderDetail fills from the order
            // number.
            ClipboardUtils.copyText(OrderDetailActivity_v2.this, mOriginOrderNoTv.getText().toString());
        } else if (view.getId() == 2131231936) {
            // Toggles the personal-account row, the relative-payment row and the arrow together.
            // From 1 it hides both rows, rotates the arrow to 180 degrees and stores 0; from 0 it
            // reverses all three. bindOrderDetail puts the state back to 1 with the arrow at 0 on
            // every reload, but the rows themselves are set by the state method.
            if (1 == expandState) {
                mPsnAcctPayLayout.setVisibility(View.GONE);
                mRelativePayLayout.setVisibility(View.GONE);
                expandState = 0;
                expandArrow.setRotation(180f);
            } else {
                mPsnAcctPayLayout.setVisibility(View.VISIBLE);
                mRelativePayLayout.setVisibility(View.VISIBLE);
                expandState = 1;
                expandArrow.setRotation(0f);
            }
        } else {
            // Only the three bottom buttons reach this branch, so the cast holds, and a label that
            // matches no case does nothing. The case strings must stay identical to the texts the
            // state methods write; a changed label silently disconnects its action.
            String buttonText = ((TextView) view).getText().toString();
            switch (buttonText) {
                case "删除订单":
                    showDeleteDialog();
                    break;
                case "联系买家":
                    // Passes orderDetail's phone value, not the text shown in mReceiverTv.
                    callBuyer(orderDetail.getPhone());
                    break;
                case "修改订单": {
                    // Hands the editable shipping and address fields to UpdateOrderActivity under
                    // these exact keys, including "OrderNo" with a capital O, which differs from
                    // the "orderNo" key other screens get.
                    Intent intent = new Intent(OrderDetailActivity_v2.this, UpdateOrderActivity.class);
                    intent.putExtra("OrderNo", orderDetail.getOrderNo());
                    intent.putExtra("ShippingMethod", orderDetail.getShippingMethod());
                    intent.putExtra("FullName", orderDetail.getFullName());
                    intent.putExtra("Phone", orderDetail.getPhone());
                    intent.putExtra("Location", orderDetail.getLocation());
                    intent.putExtra("Address", orderDetail.getAddress());
                    intent.putExtra("AreaName", orderDetail.getAreaName());
                    intent.putExtra("CityName", orderDetail.getCityName());
                    intent.putExtra("latitude", orderDetail.getLatitude());
                    intent.putExtra("longitude", orderDetail.getLongitude());
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            // After a successful edit the detail is reloaded so the new address
                            // and shipping rows show. The result carries only OperationType
                            // "updateOrder".
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                loadOrderDetail();
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("OperationType", "updateOrder");
                                setResult(RESULT_OK, resultIntent);
                            }
                        }
                    });
                    break;
                }
                case "取消订单":
                    showCancelDialog();
                    break;
                case "审核订单": {
                    Intent intent = new Intent(OrderDetailActivity_v2.this, ReviewOrderDetailActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            // The audit itself happens in ReviewOrderDetailActivity. On RESULT_OK
                            // the detail is reloaded and the result carries the operation type
                            // plus the order number. A later setResult from another action on this
                            // screen replaces this one, since only the last result is returned.
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                loadOrderDetail();
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("OperationType", "reviewOrder");
                                resultIntent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, resultIntent);
                            }
                        }
                    });
                    break;
                }
                case "查看处方":
                    // A blank order attachment URL means the prescription is opened by order
                    // number in InsuredWestPrescrLookActivity2. Otherwise the attachment URL
                    // itself goes to PrescrVoucherDetailActivity_user.
                    if (StringUtils.isBlank(orderDetail.getOrderAccessoryUrl())) {
                        InsuredWestPrescrLookActivity2.launch(OrderDetailActivity_v2.this, orderNo);
                    } else {
                        PrescrVoucherDetailActivity_user.start(OrderDetailActivity_v2.this, orderDetail.getOrderAccessoryUrl());
                    }
                    break;
                case "退款进度":
                    // Refund progress needs the order number, the online-paid amount and the
                    // settlement status from the loaded detail.
                    RefundProgressActivity.start(OrderDetailActivity_v2.this, orderDetail.getOrderNo(),
                            orderDetail.getOnlineAmount(), orderDetail.getSettlementStatus());
                    break;
                case "查看物流":
                    openLogistics();
                    break;
                case "上传追溯码": {
                    Intent intent = new Intent(OrderDetailActivity_v2.this, UploadTracCodeActivity.class);
                    intent.putExtra("orderNo", orderNo);
                    startActivityForResult(intent, new ActivityCallback() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            // Success reloads the detail so the tertiary button reflects the new
                            // isUploadTracCodg value. The result carries OperationType
                            // "uploadtraccode" with the order number.
                            if (resultCode == RESULT_OK) {
                                showWaitDialog();
                                loadOrderDetail();
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("OperationType", "uploadtraccode");
                                resultIntent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, resultIntent);
                            }
                        }
                    });
                    break;
                }
                case "立即发货":
                    // Shipping is allowed only when isPrescription is "0", "2" or "4". Any other
                    // value, null included, shows the toast that no prescription was issued and
                    // sends nothing.
                    if ("0".equals(orderDetail.getIsPrescription())
                            || "2".equals(orderDetail.getIsPrescription())
                            || "4".equals(orderDetail.getIsPrescription())) {
                        immediateDelivery();
                    } else {
                        showShortToast("未开具处方");
                    }
                    break;
            }
        }
    }

    /**
     * Ships the order in one of two ways, chosen by isLogistics. "0" sends the delivery request at
     * once as self pickup; any other value, null included, opens ImmediateDeliveryActivity to
     * collect the remaining details. Once either path succeeds, it sends the ORDER_ACTION
     * broadcast with OperationType "immediate_Delivery" and status "2", shows the success toast
     * and reloads. Neither path sets an activity result.
     */
    public final void immediateDelivery() {
        if ("0".equals(orderDetail.getIsLogistics())) {
            showWaitDialog();
            // Positional arguments: the order number, the method code "1" with the label "自提", the
            // receiver's name and phone, the joined location and address, then four empty strings.
            BaseModel.sendImmediateDeliveryRequest(TAG, orderNo,
                    "1",
                    "自提",
                    orderDetail.getFullName(),
                    orderDetail.getPhone(),
                    orderDetail.getLocation() + orderDetail.getAddress(),
                    "",
                    "",
                    "",
                    "",
                    new ResultCallback<BaseModel>() {
                        // onResult hides the wait dialog and toasts the message it receives, with
                        // no state change and no reload.
                        @Override
                        public void onResult(BaseModel model, String msg) {
                            hideWaitDialog();
                            showShortToast(msg);
                        }

                        @Override
                        public void onSuccess(BaseModel model) {
                            hideWaitDialog();
                            // The broadcast lets screens listening for ORDER_ACTION mark this
                            // order as status "2" without their own reload. It goes out before
                            // this screen's reload starts.
                            Intent intent = new Intent(Constants.ORDER_ACTION);
                            intent.putExtra("OperationType", "immediate_Delivery");
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("status", "2");
                            BroadCastReceiveUtils.sendBroadcast(OrderDetailActivity_v2.this, intent);
                            showShortToast("立即发货成功");
                            // The wait dialog is shown again because loadOrderDetail does not show
                            // it itself; its callbacks hide it.
                            showWaitDialog();
                            loadOrderDetail();
                        }
                    });
        } else {
            Intent intent = new Intent(this, ImmediateDeliveryActivity.class);
            intent.putExtra("orderNo", orderDetail.getOrderNo());
            intent.putExtra("isLogistics", orderDetail.getIsLogistics());
            intent.putExtra("fullName", orderDetail.getFullName());
            intent.putExtra("phone", orderDetail.getPhone());
            intent.putExtra("location", orderDetail.getLocation());
            intent.putExtra("address", orderDetail.getAddress());
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    // Same follow-up as the direct path, run here only on RESULT_OK from
                    // ImmediateDeliveryActivity. Any other result changes nothing.
                    if (resultCode == RESULT_OK) {
                        Intent intent = new Intent(Constants.ORDER_ACTION);
                        intent.putExtra("OperationType", "immediate_Delivery");
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("status", "2");
                        BroadCastReceiveUtils.sendBroadcast(OrderDetailActivity_v2.this, intent);
                        showShortToast("立即发货成功");
                        showWaitDialog();
                        loadOrderDetail();
                    }
                }
            });
        }
    }


    /**
     * Confirms before dialing, with the number embedded in the message. Only the second button
     * ("确定") calls PhoneUtils.callPhone; the first button's callback does nothing.
     */
    public final void callBuyer(final String phone) {
        if (dialog == null) dialog = new CustomDialog();
        dialog.showWithTitleColor(OrderDetailActivity_v2.this, "提示", "是否拨打买家电话" + phone + "?",
                2, "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        PhoneUtils.callPhone(OrderDetailActivity_v2.this, phone);
                    }
                });
    }

    /**
     * Chooses the tracking view from isLogistics. "0", "1" and "2" open LogisticsActivity with the
     * order number. "3" fetches an express track for errandOrderId and opens its URL in a web view
     * titled "配送轨迹". Other values fall through the switch and nothing happens.
     */
    public final void openLogistics() {
        switch (orderDetail.getIsLogistics()) {
            case "0":
            case "1":
            case "2":
                LogisticsActivity.start(OrderDetailActivity_v2.this, orderDetail.getOrderNo());
                break;
            case "3":
                showWaitDialog();
                ExpressTrackModel.sendExpressTrackRequest(TAG, orderDetail.getErrandOrderId(), new ResultCallback<ExpressTrackModel>() {
                    @Override
                    public void onResult(ExpressTrackModel model, String msg) {
                        // Unlike the other requests here, this one shows its message in a tip
                        // dialog rather than a toast.
                        hideWaitDialog();
                        showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(ExpressTrackModel model) {
                        hideWaitDialog();
                        ExpressTrackModel.DataBean dataBean = model.getData();
                        // If the track response has no data, the wait dialog is still hidden but
                        // no page opens and no message is shown.
                        if (dataBean != null) {
                            MyWebViewActivity.newIntance(OrderDetailActivity_v2.this, "配送轨迹", dataBean.getTrackUrl(), true, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 删除订单
     */
    public final void showDeleteDialog() {
        // Asks for confirmation with a warning that deletion cannot be undone. The second button
        // sends the delete request. On success the screen returns OperationType "delete" with the
        // order number and closes through goFinish, so no reload happens.
        if (dialog == null) dialog = new CustomDialog();
        dialog.showWithTitleColor(OrderDetailActivity_v2.this, "确定删除此订单吗？", "注意:订单删除后不可恢复,谨慎操作!", 2, "取消", "确定",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreDelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel model, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                showShortToast(model.getMsg());
                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "delete");
                                intent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, intent);
                                goFinish();
                            }
                        });
                    }
                });
    }

    /**
     * 取消订单
     */
    public final void showCancelDialog() {
        // Works like the delete dialog but sends the store cancel request; the warning says the
        // insurance part is reversed and the online part refunded. On success it returns
        // OperationType with the literal value "cancle" and the order number, then closes; callers
        // must match that literal exactly.
        if (dialog == null) dialog = new CustomDialog();
        dialog.showWithTitleColor(OrderDetailActivity_v2.this, "确定取消订单吗？", "注意：取消订单后医保支付部分将撤销,同时在线支付部分也将原路返回到个人账户。", 2, "取消", "确定",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreCancelOrderRequest(TAG, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel model, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseModel model) {
                                hideWaitDialog();
                                showShortToast(model.getMsg());
                                Intent intent = new Intent();
                                intent.putExtra("OperationType", "cancle");
                                intent.putExtra("orderNo", orderNo);
                                setResult(RESULT_OK, intent);
                                goFinish();
                            }
                        });
                    }
                });
    }

    /**
     * Renders orderDetail into the views. dateTime is the server time from the response and is
     * used only by the unpaid states to work out how much of the 72-hour payment window is left.
     * Goods rows are rebuilt from scratch and shared text rows are filled for every status. The
     * status switch then picks the state method that decides which rows and buttons are visible.
     */
    public void bindOrderDetail(String dateTime) {
        // These values are reset on every bind because this method runs again after each
        // reload. Without the reset, the prescription flag, the goods rows, the total and the
        // payment expand state would carry over from the previous response.
        hasPrescriptionGoods = false;
        goodsContainer.removeAllViews();
        totalGoodsPrice = "0";
        expandState = 1;
        expandArrow.setRotation(0f);
        List<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods = orderDetail.getOrderGoods();
        // orderDetail.getOrderGoods() must not be null, since size() is called on it. An empty
        // list leaves the container empty and the total at "0".
        for (int i = 0, len = orderGoods.size(); i < len; i++) {
            OrderDetailModel.DataBean.OrderGoodsBean orderGoodsBean = orderGoods.get(i);
            if ("2".equals(orderGoodsBean.getItemType())) hasPrescriptionGoods = true;
            // The price is parsed as a BigDecimal from its string and the quantity through
            // String.valueOf, so the sum has no binary floating-point rounding. A price string
            // that is not a valid number throws NumberFormatException here.
            totalGoodsPrice = new BigDecimal(totalGoodsPrice).add(new BigDecimal(orderGoodsBean.getPrice())
                    .multiply(new BigDecimal(String.valueOf(orderGoodsBean.getGoodsNum())))).toPlainString();
            // Each goods row is inflated without attaching and is added to goodsContainer at the
            // end of the iteration, after all its views are filled.
            View goodsView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);
            ImageView iv_pho = goodsView.findViewById(2131231615);
            ImageView ivPrescriptionTag = goodsView.findViewById(2131231627);
            ShapeTextView shapeTvPrescriptionTag = goodsView.findViewById(2131232588);
            ShapeTextView shapeTvInsurance = goodsView.findViewById(2131232575);
            com.valsano.zhyb_android.widget.TagTextView tv_title = goodsView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
            TextView tvPrice = goodsView.findViewById(2131233001);
            TextView tvNum = goodsView.findViewById(2131233328);
            goodsView.findViewById(2131231722);

            // Loads the first banner image into the thumbnail, with rounded corners sized by the
            // dp_16 dimension.
            ImageLoadUtils.loadSquareWithTransform(orderGoodsBean.getBannerAccessoryUrl1(), iv_pho, 2131165549,
                    new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            // Item type "1" shows only the text tag "OTC". Type "2" shows the prescription icon
            // plus the text "处方药". Any other type hides both.
            if ("1".equals(orderGoodsBean.getItemType())) {
                ivPrescriptionTag.setVisibility(View.GONE);
                shapeTvPrescriptionTag.setText("OTC");
                shapeTvPrescriptionTag.setVisibility(View.VISIBLE);
            } else if ("2".equals(orderGoodsBean.getItemType())) {
                ivPrescriptionTag.setVisibility(View.VISIBLE);
                shapeTvPrescriptionTag.setText("处方药");
                shapeTvPrescriptionTag.setVisibility(View.VISIBLE);
            } else {
                ivPrescriptionTag.setVisibility(View.GONE);
                shapeTvPrescriptionTag.setVisibility(View.GONE);
            }
            //医保标签
            tagList.clear();
            // The list was just cleared, so only this item's tag is passed. An item with
            // isPlatformDrug "1" gets the single "医保" tag; others get the name with an empty tag
            // list.
            if ("1".equals(orderGoodsBean.getIsPlatformDrug())) {
                tagList.add(new TagTextBean("医保", 2131034235));
                tv_title.setTagText(StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()), tagList);
            } else {
                tv_title.setTagText(StringUtils.nullToEmpty(orderGoodsBean.getGoodsName()), tagList);
            }
            //企业资金支付标签
            if ("1".equals(orderGoodsBean.getIsEnterpriseFundPay())) {
                shapeTvInsurance.setVisibility(View.VISIBLE);
            } else {
                shapeTvInsurance.setVisibility(View.GONE);
            }
            // The unit price is shown per item, not multiplied by quantity. The quantity is shown
            // as "x" followed by the count, for example "x2".
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.formatMoney(orderGoodsBean.getPrice())));
            tvNum.setText("x" + orderGoodsBean.getGoodsNum());
            goodsContainer.addView(goodsView);
        }
        // The order number gets a label prefix here. The same value also goes to mOriginOrderNoTv
        // below, which the copy button reads.
        mOrderNoTv.setText("订单编号：" + orderDetail.getOrderNo());
        mGoodsTotalTv.setText(StringUtils.nullToEmpty(MoneyFormat.formatMoney(totalGoodsPrice)));
        // The discount line puts "已优惠" and the ¥ sign in front of the formatted discount.
        mDiscountTv.setText("已优惠\u00a5" + StringUtils.nullToEmpty(MoneyFormat.formatMoney(orderDetail.getDiscountAmount())));
        mTotalPriceTv.setText(StringUtils.nullToEmpty(MoneyFormat.formatMoney(orderDetail.getTotalAmount())));
        // Shipping method "1" (pickup) shows the store's phone and address rows and hides the
        // receiving region and logistics fee. "2" (rider) and "3" (merchant delivery) do the
        // reverse, and show the trace row only when errandOrderId or expressNo, respectively, is
        // not blank. Case "1" leaves the trace row as the layout or an earlier bind set it.
        String shippingMethod = orderDetail.getShippingMethod();
        switch (shippingMethod) {
            case "1"://自取
                mShippingMethodTv.setText("自取");
                mPickupInfoLayout.setVisibility(View.VISIBLE);
                mPickupLocationLayout.setVisibility(View.VISIBLE);
                mRegionLayout.setVisibility(View.GONE);
                mLogisticsFeeLayout.setVisibility(View.GONE);
                break;
            case "2"://骑手
                mShippingMethodTv.setText("骑手");
                mPickupInfoLayout.setVisibility(View.GONE);
                mPickupLocationLayout.setVisibility(View.GONE);
                mRegionLayout.setVisibility(View.VISIBLE);
                mLogisticsFeeLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isBlank(orderDetail.getErrandOrderId())) {
                    mTraceNoLayout.setVisibility(View.GONE);
                } else {
                    mTraceNoLayout.setVisibility(View.VISIBLE);
                    mTransNoTv.setText(orderDetail.getErrandOrderId());
                }
                break;
            case "3"://商家配送
                mShippingMethodTv.setText("商家配送");
                mPickupInfoLayout.setVisibility(View.GONE);
                mPickupLocationLayout.setVisibility(View.GONE);
                mRegionLayout.setVisibility(View.VISIBLE);
                mLogisticsFeeLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isBlank(orderDetail.getExpressNo())) {
                    mTraceNoLayout.setVisibility(View.GONE);
                } else {
                    mTraceNoLayout.setVisibility(View.VISIBLE);
                    mTransNoTv.setText(orderDetail.getExpressNo());
                }
                break;
        }
        mOriginOrderNoTv.setText(StringUtils.nullToEmpty(orderDetail.getOrderNo()));
        // isPayForRelatives "0" means the buyer paid. Any other value, null included, labels the
        // payer and the ID row as withholding ("代扣").
        mPayerTypeTv.setText("0".equals(orderDetail.getIsPayForRelatives()) ? "本人" : "代扣");
        mIdNumberLabelTv.setText("0".equals(orderDetail.getIsPayForRelatives()) ? "用户身份证号码" : "代扣人身份证号码");
        idNumberText.setText(StringUtils.nullToEmpty(orderDetail.getIDNumber()));
        mInsuTypeTv.setText(StringUtils.nullToEmpty(orderDetail.getInsutypename()));
        mHospitalPhoneTv.setText(StringUtils.nullToEmpty(orderDetail.getTelephone()));
        mHospitalAddressTv.setText(StringUtils.nullToEmpty(orderDetail.getStoreAdress()));
        mReceiveAddressTv.setText(orderDetail.getLocation() + orderDetail.getAddress());
        // Overwrites the trace text for every method except "3". Case "2" keeps its errandOrderId,
        // and "3" keeps the express number set in the switch.
        if (!"3".equals(shippingMethod)) mTransNoTv.setText(StringUtils.nullToEmpty(orderDetail.getErrandOrderId()));
        // Name and phone are joined with four spaces, and the phone passes through
        // StringUtils.maskPhone before display.
        mReceiverTv.setText(StringUtils.nullToEmpty(orderDetail.getFullName()) + "    " + StringUtils.maskPhone(orderDetail.getPhone()));
        mRemarkTv.setText(StringUtils.nullToEmpty(orderDetail.getBuyerMessage()));
        mCreateTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getCreateDT()));
        mElectronicTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getElectronicPrescriptionTime()));
        mLatestPayTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getLastPaytTime()));
        mDeliveryTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getDeliveryTime()));
        mConfirmTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getConfirmTime()));
        mCancelTimeTv.setText(StringUtils.nullToEmpty(orderDetail.getCancelTime()));
        // Payment rows fall back to the defaults passed to defaultIfEmpty: "--" for the pay order
        // id, "--元" for the total, "0元" for fund and personal amounts, and "0.0元" for the online
        // amount.
        mPayOrderIdTv.setText(StringUtils.defaultIfEmpty(orderDetail.getPayOrdId(), "--"));
        mRefundSerialNoTv.setText(StringUtils.nullToEmpty(orderDetail.getOrderRefundSerialNo()));
        mTotalFeeTv.setText(StringUtils.defaultIfEmpty(orderDetail.getTotalAmount(), "--") + "元");
        mFundPayTv.setText(StringUtils.defaultIfEmpty(orderDetail.getFundPay(), "0") + "元");
        // The personal account amount goes to exactly one of two rows. With isPayForRelatives "0"
        // it is shown as the buyer's own; otherwise it is shown as the relative's, and the other
        // row reads "0元". For psnAcctPay "15.2" and isPayForRelatives "1", the personal row shows
        // "0元" and the relative row "15.2元".
        if ("0".equals(orderDetail.getIsPayForRelatives())) {
            mPsnAcctPayTv.setText(StringUtils.defaultIfEmpty(orderDetail.getPsnAcctPay(), "0") + "元");
            mRelativePayTv.setText("0元");
        } else {
            mPsnAcctPayTv.setText("0元");
            mRelativePayTv.setText(StringUtils.defaultIfEmpty(orderDetail.getPsnAcctPay(), "0") + "元");
        }
        mOnlineAmountTv.setText(StringUtils.defaultIfEmpty(orderDetail.getOnlineAmount(), "0.0") + "元");
        mLogisticsFeeTv.setText(StringUtils.nullToEmpty(orderDetail.getLogisticsFee()) + "元");
        mRefundAmountTv.setText(StringUtils.nullToEmpty(orderDetail.getRefundAmount()) + "元");
        // The bottom amount is the order total. Only the unpaid states make it visible; the others
        // set it INVISIBLE, which hides it but keeps its space in the bar.
        mBottomAmountTv.setText(StringUtils.nullToEmpty(orderDetail.getTotalAmount()));
        // Status codes map to layouts: "5" cancelled; "6" cancelled, using the paid layout when
        // settlementStatus is "1"; "7" applyCancelledPrescState; "8" closed; "2" pending shipment;
        // "3" pending receipt; "4" completed; "1" unpaid, split further below. Any other status
        // runs no state method, so visibility and buttons stay as the layout or the previous bind
        // left them.
        String status = orderDetail.getOrderStatus();
        switch (status) {
            case "5"://已取消
                applyCancelledState();
                break;
            case "6":
                if ("1".equals(orderDetail.getSettlementStatus())) {
                    applyCancelledPaidState();
                } else {
                    applyCancelledState();
                }
                break;
            case "7":
                applyCancelledPrescState();
                break;
            case "2"://待发货
                applyPendingShipState();
                break;
            case "3"://待收货
                applyPendingReceiveState();
                break;
            case "4"://已完成
                applyCompletedState();
                break;
            case "1"://待支付
            {
                // Unpaid orders with isPrescription "1" use applyUnpaidPrescState. Otherwise
                // isApprove "1" goes to applyPendingApprovalState, and "0" or "2" go to
                // applyUnpaidApprovalState, each given the server time. Other isApprove values
                // pick no state method.
                if ("1".equals(orderDetail.getIsPrescription())) {
                    applyUnpaidPrescState(dateTime);
                } else {
                    String isApprove = orderDetail.getIsApprove();
                    switch (isApprove) {
                        case "1":
                            applyPendingApprovalState(dateTime);
                            break;
                        case "0":
                        case "2":
                            applyUnpaidApprovalState(dateTime);
                            break;
                    }
                }
                break;
            }
            case "8":
                applyClosedState();
                break;
        }
    }

    /**
     * Cancelled layout without payment details. Among the optional rows, only the cancel time row
     * and the cancel tip stay visible; the countdown and unpaid tag are hidden. The bottom bar
     * offers "删除订单" and "联系买家", which customClick maps to showDeleteDialog and callBuyer.
     */
    public final void applyCancelledState() {
        setTitle("已取消");

        mStatusTv.setText("已取消");
        mCancelTipTv.setVisibility(View.VISIBLE);
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);

        mPayerTypeLayout.setVisibility(View.GONE);
        mIdNumberLayout.setVisibility(View.GONE);
        mInsuTypeLayout.setVisibility(View.GONE);
        mPrescriptionLayout.setVisibility(View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.VISIBLE);
        mPayOrderIdLayout.setVisibility(View.GONE);
        mRefundSerialLayout.setVisibility(View.GONE);
        mFundPayLayout.setVisibility(View.GONE);
        mExpandLayout.setVisibility(View.GONE);
        mPsnAcctPayLayout.setVisibility(View.GONE);
        mRelativePayLayout.setVisibility(View.GONE);
        mOnlinePaymentLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);
        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("删除订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.GONE);
    }

    /**
     * Used for status "6" with settlementStatus "1". Purchasing method "1" shows only the online
     * payment and refund serial rows of the payment card. Any other method also shows payer type,
     * ID number, insurance type, fund pay, the expand toggle and both personal payment rows. In
     * both cases the refund amount and cancel time are shown and the pay order id is hidden. The
     * bottom buttons match applyCancelledState.
     */
    public final void applyCancelledPaidState() {
        setTitle("已取消");

        mStatusTv.setText("已取消");
        mCancelTipTv.setVisibility(View.VISIBLE);
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);

        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.VISIBLE);
        mRefundAmountLayout.setVisibility(View.VISIBLE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("删除订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.GONE);
    }

    /**
     * Sets the same rows and buttons as applyCancelledPaidState, except that it leaves
     * mCancelTipTv untouched, so the tip keeps whatever visibility it had.
     */
    public final void applyCancelledPrescState() {
        setTitle("已取消");

        mStatusTv.setText("已取消");
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);

        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.VISIBLE);
        mRefundAmountLayout.setVisibility(View.VISIBLE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("删除订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.GONE);
    }


    /**
     * Status "8" layout. It is line for line the same as applyCancelledPrescState, including the
     * title "已取消" and the untouched cancel tip.
     */
    public final void applyClosedState() {
        setTitle("已取消");

        mStatusTv.setText("已取消");
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);

        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.VISIBLE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.VISIBLE);
        mRefundAmountLayout.setVisibility(View.VISIBLE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("删除订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.GONE);
    }

    /**
     * Completed layout. The pay order id row appears for purchasing methods other than "1", the
     * refund rows are hidden, and the pay, delivery and confirm time rows are shown. The
     * prescription row follows hasPrescriptionGoods. The bottom bar shows the primary and tertiary
     * buttons, labelled "取消订单" and "联系买家", with the secondary button hidden.
     */
    public final void applyCompletedState() {
        setTitle("已完成");

        mStatusTv.setText("已完成");
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);

        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.VISIBLE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        mPayTimeLayout.setVisibility(View.VISIBLE);
        mDeliveryTimeLayout.setVisibility(View.VISIBLE);
        mConfirmTimeLayout.setVisibility(View.VISIBLE);
        mCancelTimeLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("取消订单");
        mSecondaryBtn.setVisibility(View.GONE);
        mTertiaryBtn.setVisibility(View.VISIBLE);
        mTertiaryBtn.setText("联系买家");
    }

    /**
     * Pending-shipment layout. It stops any running countdown because an order bound as unpaid
     * earlier can come back in this state after a reload, and the timer would otherwise keep
     * writing to the hidden countdown text.
     */
    public final void applyPendingShipState() {
        setTitle("待发货");

        mStatusTv.setText("待发货");
        mCountdownTv.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mUnpaidTag.setVisibility(View.GONE);


        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.VISIBLE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        mPayTimeLayout.setVisibility(View.VISIBLE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("取消订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        // The tertiary label picks its action in customClick. "上传追溯码" opens UploadTracCodActivity,
        // and "立即发货" runs immediateDelivery after the isPrescription check. Rider orders that
        // already have a trace code get no tertiary button.
        if ("0".equals(orderDetail.getIsUploadTracCodg())) {//0为没有上传追溯码显示上传追溯码
            mTertiaryBtn.setVisibility(View.VISIBLE);
            mTertiaryBtn.setText("上传追溯码");

        } else {
            if ("2".equals(orderDetail.getShippingMethod())) {//骑手配送隐藏按钮
                mTertiaryBtn.setVisibility(View.GONE);
            } else {
                mTertiaryBtn.setVisibility(View.VISIBLE);
                mTertiaryBtn.setText("立即发货");
            }

        }
    }


    /**
     * Pending-receipt layout. It is like pending shipment but with the delivery time row shown.
     * The tertiary button is "查看物流", which runs openLogistics, unless the order is pickup
     * (shipping method "1").
     */
    public final void applyPendingReceiveState() {
        setTitle("待收货");

        mStatusTv.setText("待收货");
        mCountdownTv.setVisibility(View.GONE);
        mUnpaidTag.setVisibility(View.GONE);


        if ("1".equals(orderDetail.getPurchasingDrugsMethod())) {
            mPayerTypeLayout.setVisibility(View.GONE);
            mIdNumberLayout.setVisibility(View.GONE);
            mInsuTypeLayout.setVisibility(View.GONE);
            mPayOrderIdLayout.setVisibility(View.GONE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.GONE);
            mExpandLayout.setVisibility(View.GONE);
            mPsnAcctPayLayout.setVisibility(View.GONE);
            mRelativePayLayout.setVisibility(View.GONE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        } else {
            mPayerTypeLayout.setVisibility(View.VISIBLE);
            mIdNumberLayout.setVisibility(View.VISIBLE);
            mInsuTypeLayout.setVisibility(View.VISIBLE);
            mPayOrderIdLayout.setVisibility(View.VISIBLE);
            mRefundSerialLayout.setVisibility(View.GONE);
            mFundPayLayout.setVisibility(View.VISIBLE);
            mExpandLayout.setVisibility(View.VISIBLE);
            mPsnAcctPayLayout.setVisibility(View.VISIBLE);
            mRelativePayLayout.setVisibility(View.VISIBLE);
            mOnlinePaymentLayout.setVisibility(View.VISIBLE);
        }

        mPrescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        mPayTimeLayout.setVisibility(View.VISIBLE);
        mDeliveryTimeLayout.setVisibility(View.VISIBLE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);

        // 底部
        mReminderTv.setVisibility(View.GONE);
        mPayReminderTv.setVisibility(View.GONE);
        mBottomAmountTv.setVisibility(View.INVISIBLE);
        mPrimaryBtn.setVisibility(View.VISIBLE);
        mPrimaryBtn.setText("取消订单");
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        if ("1".equals(orderDetail.getShippingMethod())) {
            mTertiaryBtn.setVisibility(View.GONE);
        } else {
            mTertiaryBtn.setVisibility(View.VISIBLE);
            mTertiaryBtn.setText("查看物流");
        }

    }


    public final void applyPendingApprovalState(String dateTime) {


    }

    /**
     * Unpaid layout for isPrescription "1". Every optional info and payment row is hidden, the
     * prescription row included. The bottom bar shows the reminders, the amount, "联系买家" and
     * "修改订单". The countdown text reads "72:00:00" until the first tick replaces it.
     */
    public final void applyUnpaidPrescState(String dateTime) {
        setTitle("待支付");

        mStatusTv.setText("待支付");
        mCountdownTv.setVisibility(View.VISIBLE);
        mCountdownTv.setText("72:00:00");
        mUnpaidTag.setVisibility(View.GONE);

        mPayerTypeLayout.setVisibility(View.GONE);
        mIdNumberLayout.setVisibility(View.GONE);
        mInsuTypeLayout.setVisibility(View.GONE);
        mPrescriptionLayout.setVisibility(View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.GONE);
        mPayOrderIdLayout.setVisibility(View.GONE);
        mRefundSerialLayout.setVisibility(View.GONE);
        mFundPayLayout.setVisibility(View.GONE);
        mExpandLayout.setVisibility(View.GONE);
        mPsnAcctPayLayout.setVisibility(View.GONE);
        mRelativePayLayout.setVisibility(View.GONE);
        mOnlinePaymentLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);
        // 底部
        mReminderTv.setVisibility(View.VISIBLE);
        mPayReminderTv.setVisibility(View.VISIBLE);
        mBottomAmountTv.setVisibility(View.VISIBLE);
        mPrimaryBtn.setVisibility(View.GONE);
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.VISIBLE);
        mTertiaryBtn.setText("修改订单");
        // 72 × 60 × 60 × 1000 = 259,200,000 ms fits in an int, so the int multiplication does not
        // overflow before it is widened to long.
        long deadline = 72 * 60 * 60 * 1000; // 截止时间 72 小时

        // Remaining time is the 72-hour window minus the time since creation, measured with the
        // server time from the response rather than the device clock. For an order created at
        // 10:00 with server time 10:30 the next day, elapsed time is 88,200,000 ms and 171,000,000
        // ms remain, shown as 47:30:00. An order older than 72 hours yields zero or less, which is
        // passed on unchanged.
        startCountdown(deadline - new BigDecimal(DateUtils.parseDateTimeToMillis(dateTime))
                .subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderDetail.getCreateDT()))).longValue());
    }


    /**
     * Same as applyUnpaidPrescState, except that the prescription row follows
     * hasPrescriptionGoods. The bottom buttons and the 72-hour countdown are set up the same way.
     */
    public final void applyUnpaidApprovalState(String dateTime) {
        setTitle("待支付");

        mStatusTv.setText("待支付");
        mCountdownTv.setVisibility(View.VISIBLE);
        mCountdownTv.setText("72:00:00");
        mUnpaidTag.setVisibility(View.GONE);

        mPayerTypeLayout.setVisibility(View.GONE);
        mIdNumberLayout.setVisibility(View.GONE);
        mInsuTypeLayout.setVisibility(View.GONE);
        mPrescriptionLayout.setVisibility(hasPrescriptionGoods ? View.VISIBLE : View.GONE);
        mPayTimeLayout.setVisibility(View.GONE);
        mDeliveryTimeLayout.setVisibility(View.GONE);
        mConfirmTimeLayout.setVisibility(View.GONE);
        mCancelTimeLayout.setVisibility(View.GONE);
        mPayOrderIdLayout.setVisibility(View.GONE);
        mRefundSerialLayout.setVisibility(View.GONE);
        mFundPayLayout.setVisibility(View.GONE);
        mExpandLayout.setVisibility(View.GONE);
        mPsnAcctPayLayout.setVisibility(View.GONE);
        mRelativePayLayout.setVisibility(View.GONE);
        mOnlinePaymentLayout.setVisibility(View.GONE);
        mRefundAmountLayout.setVisibility(View.GONE);
        // 底部
        mReminderTv.setVisibility(View.VISIBLE);
        mPayReminderTv.setVisibility(View.VISIBLE);
        mBottomAmountTv.setVisibility(View.VISIBLE);
        mPrimaryBtn.setVisibility(View.GONE);
        mSecondaryBtn.setVisibility(View.VISIBLE);
        mSecondaryBtn.setText("联系买家");
        mTertiaryBtn.setVisibility(View.VISIBLE);
        mTertiaryBtn.setText("修改订单");
        long deadline = 72 * 60 * 60 * 1000; // 截止时间 72 小时

        startCountdown(deadline - new BigDecimal(DateUtils.parseDateTimeToMillis(dateTime))
                .subtract(new BigDecimal(DateUtils.parseDateTimeToMillis(orderDetail.getCreateDT()))).longValue());
    }

    /**
     * Replaces any running timer, then ticks once per second. Each tick splits the remaining
     * milliseconds into hours, minutes and seconds and pads values under 10 with a zero. Hours are
     * not reduced modulo 24, so 171,000,000 ms gives 47 h, 30 min and 0 s, shown as
     * "47:30:00后自动取消". When the timer finishes, the text is fixed at zero; nothing is reloaded or
     * cancelled here.
     */
    public void startCountdown(long totalMillis) {
        // 启动倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(totalMillis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;
                mCountdownTv.setText((hours < 10 ? "0" + hours : hours) + ":" +
                        (minutes < 10 ? "0" + minutes : minutes) + ":" +
                        (seconds < 10 ? "0" + seconds : seconds) + "后自动取消");
            }

            @Override
            public void onFinish() {
                mCountdownTv.setText("00:00:00后自动取消");
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels the countdown and releases the shared dialog through clearView, then drops both
     * references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    /**
     * Sends the detail request for orderNo but does not show the wait dialog itself, so callers
     * show it first; both callbacks hide it. On success, orderDetail is replaced by the response
     * data, and bindOrderDetail runs with the response's server time when that data is not null.
     * onResult only toasts the message and leaves the screen as it was.
     */
    public void loadOrderDetail() {
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {
            @Override
            public void onResult(OrderDetailModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OrderDetailModel model) {
                hideWaitDialog();
                orderDetail = model.getData();
                if (orderDetail != null) bindOrderDetail(model.getServer_time());
            }
        });
    }
}
