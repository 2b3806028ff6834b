/*
 * Shows one page-by-page list of pharmacy orders, filtered by the status and approval values
 * passed to newInstance, and lets the user act on each order. Pages of 10 rows come from
 * OrderListModel and are either put in place of the list (first page) or added to its end. Row
 * taps and button taps are routed by order type, order status or button text to detail, payment,
 * delivery, prescription and logistics screens, or to confirmation dialogs that send requests
 * through BaseModel. Every outcome either removes one row through removeOrder or reloads the list
 * from the top. All requests share the tag TAG + status, and one CustomDialog is reused until the
 * view is destroyed.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.BroadCastReceiveUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.home.activity.ScanPayQRCodeActivity;
import com.valsano.zhyb_android.ui.home.activity.WestPrescrEditActivity;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ImmediateDeliveryActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisticsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.OrderDetailActivity_v2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.RefundProgressActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ReviewOrderDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.ScanPayOrderDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.UpdateOrderActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OrderListAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderListModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import api.ResultCallback;

import config.Constants;

import app.dialog.CustomDialog;

public class OrderListFragment extends BaseRecyclerViewFragment {

    /**
     * Both are read from the arguments in initData. status also decides which broadcasts this
     * fragment handles, and it forms the request tag TAG + status, so fragments for different
     * statuses can cancel their requests separately.
     */
    public String status, approve;
    /**
     * Shared by the refund, delete, cancel and call-buyer confirmations. It is created on first
     * use and dropped in onDestroyView, so the first use after the view is rebuilt creates a new
     * one.
     */
    public CustomDialog dialog;

    /**
     * The keys "status" and "isApprove" must match the ones initData reads back; a missing key
     * becomes "" there.
     */
    public static OrderListFragment newInstance(String status, String approve) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("isApprove", approve);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 订单操作广播
     */
    public BroadCastReceiveUtils receiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("OperationType");
            String orderNo = intent.getStringExtra("orderNo");
            // Only broadcasts whose "status" extra equals this fragment's status are handled, so
            // fragments showing other statuses ignore them. Of those, only the
            // "immediate_Delivery" type removes the matching row; other types do nothing.
            if (intent.getStringExtra("status").equals(status)) {
                switch (type) {
                    case "immediate_Delivery":
                        removeOrder(orderNo);
                        break;
                }
            }
        }
    };

    @Override
    public void initEvent() {
        super.initEvent();
        // Sets up pull-to-refresh and paging once the base class has wired its events.
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public int getLayoutId() {
        return 2131427662;
    }

    @Override
    public void initData() {
        // The filters are read before super.initData so that they are set before base setup and
        // before the first loadData call, which sends them with the request.
        status = getArguments().getString("status", "");
        approve = getArguments().getString("isApprove", "");
        super.initData();
        // Paired with the unregister call in onDestroy, so the receiver lives as long as the
        // fragment and not only as long as its view.
        BroadCastReceiveUtils.register(getContext(), Constants.ORDER_ACTION, receiver);
        // The first load shows the wait dialog and starts the same refresh path that
        // pull-to-refresh uses.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), receiver);
    }

    @Override
    public void createAdapter() {
        adapter = new OrderListAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view stays off until a response arrives, so no empty-state view shows before
        // the first page loads; onSuccess turns it on when the first page comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Asks for page pageIndex with a page size of "10", tagged TAG + status so that
        // cancelRequests can drop it.
        OrderListModel.sendOrderListRequest(TAG + status, status, approve,
                String.valueOf(pageIndex), "10", new ResultCallback<OrderListModel>() {
                    @Override
                    public void onResult(OrderListModel object, String message) {
                        // On failure the refresh or loading indicator is stopped, load-more is
                        // marked failed so the user can retry, and the server message is shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(OrderListModel object) {
                        stopRefreshOrLoading();
                        List<OrderListModel.DataBean> beanList = object.getData();
                        // If the adapter or the data list is null, nothing changes apart from the
                        // stopped indicator.
                        if (adapter != null && beanList != null) {
                            // Page 0 replaces the list; a later page is added to the end. The
                            // empty view is only turned on when page 0 itself has no rows.
                            if (pageIndex == 0) {
                                adapter.setNewData(beanList);
                                if (beanList.isEmpty()) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(beanList);
                                adapter.loadMoreComplete();
                            }

                            // Paging only ends on an empty batch. With fewer than 8 rows loaded,
                            // loadMoreEnd(true) hides the end footer; otherwise the footer shows.
                            // For example, an empty batch with 5 rows held hides the footer, and
                            // an empty batch with 23 rows held shows it. A short but non-empty
                            // batch does not end paging, so one more request is made.
                            if (beanList.isEmpty()) {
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

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Orders of type "2" are routed by status: "1" opens payment, "4" to "8" open the scan-pay
        // detail, and any other status does nothing. Every other order type opens the general
        // order detail screen.
        OrderListModel.DataBean bean = ((OrderListAdapter) adapter).getItem(position);
        if ("2".equals(bean.getOrderType())) {
            switch (bean.getOrderStatus()) {
                case "1":
                    startPay(bean.getOrderNo());
                    break;
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                    Intent intent = new Intent(getContext(), ScanPayOrderDetailActivity.class);
                    intent.putExtra("orderNo", bean.getOrderNo());
                    startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                // From the scan-pay detail, only a "cancle" result removes the
                                // row; other results leave the list as it is.
                                String type = data.getStringExtra("OperationType");
                                String orderNo = data.getStringExtra("orderNo");
                                switch (type) {
                                    case "cancle":
                                        removeOrder(orderNo);
                                        break;
                                }
                            }
                        }
                    });
                    break;
            }
        } else {
            Intent intent = new Intent(getContext(), OrderDetailActivity_v2.class);
            intent.putExtra("orderNo", bean.getOrderNo());
            startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        String type = data.getStringExtra("OperationType");
                        String orderNo = data.getStringExtra("orderNo");
                        // A cancel, delete or review result removes just that row. An order edit
                        // or a trace-code upload reloads from the top, because the row's contents
                        // have changed.
                        switch (type) {
                            case "cancle":
                            case "delete":
                            case "reviewOrder":
                                removeOrder(orderNo);
                                break;
                            case "updateOrder":
                                showWaitDialog();
                                onRefresh(refreshLayout);
                                break;
                            case "uploadtraccode":
                                showWaitDialog();
                                onRefresh(refreshLayout);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        OrderListModel.DataBean bean = ((OrderListAdapter) adapter).getItem(position);
        // Actions are chosen by the tapped button's visible text, so the labels the adapter sets
        // must match these strings exactly. A label with no matching case does nothing.
        String buttonName = ((TextView) view).getText().toString();
        switch (buttonName) {
            case "+购物车":
                // Puts the order's items into the cart with a quantity of 1.
                addToCart(bean.getOrderNo(), 1);
                break;

            case "开处方":
                WestPrescrEditActivity.start(getContext(), bean.getOrderNo(), "");
                break;

            case "查看处方":
                // With no attachment URL, the prescription is looked up by order number; otherwise
                // the uploaded prescription voucher at that URL is shown.
                if (StringUtils.isEmpty(bean.getOrderAccessoryUrl())) {
                    InsuredWestPrescrLookActivity2.launch(getContext(), bean.getOrderNo());
                } else {
                    PrescrVoucherDetailActivity_user.start(getContext(), bean.getOrderAccessoryUrl());
                }
                break;

            case "修改订单":
                // The receiving screen gets the order number under "OrderNo" (capital O), unlike
                // the "orderNo" key used for the other detail screens; the remaining extras
                // pre-fill the shipping details.
                Intent intent = new Intent(getContext(), UpdateOrderActivity.class);
                intent.putExtra("OrderNo", bean.getOrderNo());
                intent.putExtra("ShippingMethod", bean.getShippingMethod());
                intent.putExtra("FullName", bean.getFullName());
                intent.putExtra("Phone", bean.getPhone());
                intent.putExtra("Location", bean.getLocation());
                intent.putExtra("Address", bean.getAddress());
                intent.putExtra("AreaName", bean.getAreaName());
                intent.putExtra("CityName", bean.getCityName());
                intent.putExtra("latitude", bean.getLatitude());
                intent.putExtra("longitude", bean.getLongitude());
                startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // A successful edit reloads the list from the top, so the edited row shows
                        // its new values.
                        if (resultCode == Activity.RESULT_OK) {
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
                break;

            case "审核订单":
                Intent intent1 = new Intent(getContext(), ReviewOrderDetailActivity.class);
                intent1.putExtra("orderNo", bean.getOrderNo());
                startActivityForResult(intent1, new BaseFragment.ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // A finished review can change the order's state, so the list is
                            // reloaded.
                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    }
                });
                break;

            case "删除订单":
                showDeleteOrderDialog(bean.getOrderNo(), position);
                break;

            case "取消订单":
                showCancelOrderDialog(bean.getOrderNo(), position);
                break;

            case "退款进度":
                // The refund progress screen gets the online amount and settlement status along
                // with the order number.
                RefundProgressActivity.start(getContext(), bean.getOrderNo(), bean.getOnlineAmount(), bean.getSettlementStatus());
                break;

            case "去退款":
                showRefundDialog(bean.getOrderNo(), position);
                break;

            case "查看物流":
                showLogistics(bean.getIsLogistics(), bean.getOrderNo(), bean.getErrandOrderId());
                break;

            case "立即支付":
                startPay(bean.getOrderNo());
                break;

            case "立即发货":
                // Shipping is allowed only when isPrescription is "0", "2" or "4". Any other
                // value, such as "1" or null, shows the toast "未开具处方" and sends nothing.
                if ("0".equals(bean.getIsPrescription()) || "2".equals(bean.getIsPrescription()) || "4".equals(bean.getIsPrescription())) {
                    immediateDelivery(bean, position);
                } else {
                    showShortToast("未开具处方");
                }
                break;

            case "联系买家":
                callBuyer(bean.getPhone());
                break;

        }
    }

   /**
     * 立即发货
     */
    public final void immediateDelivery(final OrderListModel.DataBean bean, final int position) {
        // For isLogistics "0" (in-store pickup), the delivery request is sent at once with the
        // fixed values "1" and "自提", the buyer's contact details, and location and address joined
        // into one string; the remaining fields are empty. Any other isLogistics value opens
        // ImmediateDeliveryActivity to collect the shipping details first.
        if ("0".equals(bean.getIsLogistics())) {
            //到店自提
            showWaitDialog();
            BaseModel.sendImmediateDeliveryRequest(TAG + status, bean.getOrderNo(), "1", "自提"
                    , bean.getFullName(), bean.getPhone(), bean.getLocation() + bean.getAddress(), ""
                    , "", "", "", new ResultCallback<BaseModel>() {
                @Override
                public void onResult(BaseModel object, String message) {
                    // On failure the row stays in the list and only the server message is shown.
                    hideWaitDialog();
                    showShortToast(message);
                }

                @Override
                public void onSuccess(BaseModel object) {
                    hideWaitDialog();
                    // Removes the row holding the delivered order, wherever it is now.
                    removeOrder(bean.getOrderNo());
                }
            });
        } else {
            Intent intent = new Intent(getContext(), ImmediateDeliveryActivity.class);
            intent.putExtra("orderNo", bean.getOrderNo());
            intent.putExtra("isLogistics", bean.getIsLogistics());
            intent.putExtra("fullName", bean.getFullName());
            intent.putExtra("phone", bean.getPhone());
            intent.putExtra("location", bean.getLocation());
            intent.putExtra("address", bean.getAddress());
            startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The delivery screen reports success with RESULT_OK, which removes the
                        // row; cancelling it leaves the list unchanged.
                        removeOrder(bean.getOrderNo());
                    }
                }
            });
        }
    }

    /**
     * 显示配送/物流
     */
    public final void showLogistics(String flag, String orderNo, String orderOtherId) {
        // flag is the order's isLogistics value. "0", "1" and "2" open the logistics screen by
        // order number. "3" fetches a tracking URL by the errand order id and opens it in a web
        // view titled "配送轨迹". Any other value does nothing.
        switch (flag) {
            case "0":
            case "1":
            case "2":
                LogisticsActivity.start(getContext(), orderNo);
                break;
            case "3":
                //跑腿
                showWaitDialog();
                ExpressTrackModel.sendExpressTrackRequest(TAG + status, orderOtherId, new ResultCallback<ExpressTrackModel>() {
                    @Override
                    public void onResult(ExpressTrackModel object, String message) {
                        hideWaitDialog();
                        showLongToast(message);
                    }

                    @Override
                    public void onSuccess(ExpressTrackModel object) {
                        hideWaitDialog();
                        ExpressTrackModel.DataBean bean = object.getData();
                        // A response with no data only closes the wait dialog.
                        if (bean != null) {
                            MyWebViewActivity.newIntance(getContext(), "配送轨迹", bean.getTrackUrl(), true, false);
                        }
                    }
                });
                break;

        }
    }

    /**
     * 退款对话框
     */
    public final void showRefundDialog(final String orderNo, final int position) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // Only the second button ("确定") acts; the first is an empty handler. The refund sends the
        // same store-cancel request as the cancel-order dialog, and on success shows the server's
        // message and removes the row.
        dialog.showWithTitleColor(getContext(), "确定退款吗？",
                "注意：退款后企业基金支付将原路返回到用户个人账户。", 2, "取消", "确定",
                R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreCancelOrderRequest(TAG + status, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel object, String message) {
                                hideWaitDialog();
                                showShortToast(message);
                            }

                            @Override
                            public void onSuccess(BaseModel object) {
                                hideWaitDialog();
                                showShortToast(object.getMsg());
                                removeOrder(orderNo);
                            }
                        });
                    }

                    @Override
                    public void onBtn01Click() {
                    }
                });
    }

    /**
     * 删除订单
     */
    public final void showDeleteOrderDialog(final String orderNo, final int position) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // Confirming sends the delete request. The row is removed only after the server reports
        // success, so a failed delete keeps it visible.
        dialog.showWithTitleColor(getContext(), "确定删除此订单吗？",
                "注意:订单删除后不可恢复,谨慎操作!", 2, "取消", "确定",
                R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreDelOrderRequest(TAG + status, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel object, String message) {
                                hideWaitDialog();
                                showShortToast(message);
                            }

                            @Override
                            public void onSuccess(BaseModel object) {
                                hideWaitDialog();
                                showShortToast(object.getMsg());
                                removeOrder(orderNo);
                            }
                        });
                    }

                    @Override
                    public void onBtn01Click() {
                    }
                });
    }

    /**
     * 取消订单
     */
    public final void showCancelOrderDialog(final String orderNo, final int position) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // Confirming sends the store-cancel request, then removes the row and shows the server's
        // message on success.
        dialog.showWithTitleColor(getContext(), "确定取消订单吗？",
                "注意：取消订单后医保支付部分将撤销,同时在线支付部分也将原路返回到个人账户。", 2, "取消", "确定",
                R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendStoreCancelOrderRequest(TAG + status, orderNo, new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel object, String message) {
                                hideWaitDialog();
                                showShortToast(message);
                            }

                            @Override
                            public void onSuccess(BaseModel object) {
                                hideWaitDialog();
                                showShortToast(object.getMsg());
                                removeOrder(orderNo);
                            }
                        });
                    }

                    @Override
                    public void onBtn01Click() {
                    }
                });
    }

    /**
     * 立即支付
     */
    public final void startPay(String orderNo) {
        Intent intent = new Intent(getContext(), ScanPayQRCodeActivity.class);
        // After a payment that returns RESULT_OK, the whole list is reloaded, since the order has
        // moved to another status.
        intent.putExtra("OrderNo", orderNo);
        startActivityForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    /**
     * 联系买家
     */
    public final void callBuyer(final String phone) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // The phone number is shown in the prompt, and it is dialed only when the second button is
        // pressed.
        dialog.showWithTitleColor(getContext(), "提示", "是否拨打买家电话" + phone + "?", 2,
                "取消", "确定", R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        PhoneUtils.callPhone(getContext(), phone);
                    }
                });
    }

    /**
     * 购物车
     */
    public final void addToCart(String orderNo, int buyNumber) {
        showWaitDialog();
        // Success shows a fixed message rather than the server's.
        BaseModel.sendAddOrderShopCarRequest_mana(TAG + status, orderNo, buyNumber, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel object, String message) {
                hideWaitDialog();
                showShortToast(message);
            }

            @Override
            public void onSuccess(BaseModel object) {
                hideWaitDialog();
                showShortToast("加入购物车成功");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cleared and set to null so that it is not kept beyond its view; the next
        // confirmation creates a new one.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    @Override
    public void cancelRequests() {
        // The list loads and the order actions (delivery, refund, delete, cart, tracking) all use
        // TAG + status, so they are cancelled together.
        OkHttpUtils.getInstance().cancelTag(TAG + status);
    }

    public final void removeOrder(String orderNo) {
        // A straight scan by order number that removes only the first match. The break is needed
        // because removing a row shifts the indices and makes the size read at the start too
        // large. For example, with rows A, B and C, removing B matches at i = 1 and then stops. If
        // no row matches, nothing happens.
        for (int i = 0, size = adapter.getData().size(); i < size; i++) {
            if (orderNo.equals(((OrderListAdapter) adapter).getData().get(i).getOrderNo())) {
                adapter.remove(i);
                break;
            }
        }
    }
}
