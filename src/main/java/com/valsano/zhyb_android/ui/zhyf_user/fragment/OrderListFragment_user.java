/*
 * Shows one status tab of the user's order list: it pages orders from the server into
 * OrderListAdapter_user and turns taps on rows and their buttons into order actions. newInstance
 * stores a status and a prescription filter, and initData reads them back before the first
 * refresh. Every request is tagged with TAG plus status, so cancelRequests can abort the tab's own
 * calls. Cancel, delete and confirm receipt, whether done here or reported back by the detail
 * screen, drop the row through removeOrder. Prescription results, the order refresh event and
 * resuming on tab "1" reload the list from the first page.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LogisticsActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OrderDetailActivity_user_v2;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.RefundProgressActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ScanPayOrderDetailActivity_user;
import com.valsano.zhyb_android.ui.zhyf_user.activity.SupplePrescrInfoActivity2;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.OrderListAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ExpressTrackModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderListModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;
import com.zhy.http.okhttp.OkHttpUtils;

import api.ResultCallback;

import app.dialog.CustomDialog;

import observer.ValueObserver;

import java.util.List;

import app.event.AppEventBus;

/**
 * 类描述：用户-订单列表
 */
public class OrderListFragment_user extends BaseRecyclerViewFragment {
    /**
     * Tab status sent as the list filter and appended to TAG to build the request tag; it is null
     * until initData reads it from the arguments.
     */
    private String status;
    /**
     * Prescription filter, passed unchanged to the list request.
     */
    private String isPrescription;
    /**
     * One dialog shared by cancel, delete, confirm receipt and call; it is created on first use
     * and released in onDestroyView.
     */
    private CustomDialog dialog;

    /**
     * Both values go into the arguments bundle rather than fields, so they survive the system
     * recreating the fragment; initData reads them back and falls back to "" when a key is
     * missing.
     */
    public static OrderListFragment_user newInstance(String status,String isPrescription) {
        Bundle args = new Bundle();
        OrderListFragment_user fragment = new OrderListFragment_user();
        args.putString("status", status);
        args.putString("isPrescription", isPrescription);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning true makes initData show the loading indicator before its first refresh.
     */
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void cancelRequests() {
        // The tag is the TAG plus the tab status, the same tag loadData and the order actions use,
        // so each status tab cancels only its own requests.
        OkHttpUtils.getInstance().cancelTag(TAG + status);
    }

    @Override
    public void createAdapter() {
        adapter = new OrderListAdapter_user();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off so it cannot show before any data has arrived; loadData turns
        // it on only when the first page comes back empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 初始化刷新控件
        initRefreshLayout();
        // 允许上拉加载
        enableLoadMore();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        OrderListModel_user.DataBean bean = ((OrderListAdapter_user) adapter).getItem(position);

        // Order type "2" opens the scan-pay detail screen without waiting for a result; every
        // other type opens the detail screen for a result, so an action taken there is mirrored in
        // this list.
        if ("2".equals(bean.getOrderType())) {
            ScanPayOrderDetailActivity_user.start(getContext(), bean.getOrderNo());
        } else {
            Intent intent = new Intent(getContext(), OrderDetailActivity_user_v2.class);
            intent.putExtra("orderNo", bean.getOrderNo());
            startForResult(intent, new BaseFragment.ActivityResultListener() {
                        @Override
                        public void onResult(int resultCode, @Nullable Intent data) {
                            // Only RESULT_OK is handled. "cancle", "delete" and "confirm_receipt"
                            // remove the row locally with no reload, "openPre" reloads from the
                            // first page, and any other operation type leaves the list unchanged.
                            if (resultCode == Activity.RESULT_OK) {
                                String OperationType = data.getStringExtra("OperationType");
                                String orderNo = data.getStringExtra("orderNo");
                                switch (OperationType) {
                                    case "cancle":
                                    case "delete":
                                    case "confirm_receipt":
                                        removeOrder(orderNo);
                                        break;
                                    case "openPre":
                                        showLoading();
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
        OrderListModel_user.DataBean bean = ((OrderListAdapter_user) adapter).getItem(position);
        // The action is picked by the tapped view's visible text, so the child views must be
        // TextViews and their labels must match these cases exactly; a label not listed here does
        // nothing.
        String status = ((TextView) view).getText().toString();
        switch (status) {
            case "开处方":// 开处方
                openPrescription(bean);
                break;

            case "审核提醒":// 审核提醒
                sendReminder(bean.getOrderNo());
                break;

            case "立即支付":// 立即支付
                payNow(bean);
                break;

            case "查看处方":// 查看处方
                // With no accessory URL, the prescription is looked up by order number; otherwise
                // the voucher screen opens that URL.
                if (StringUtils.isEmpty(bean.getOrderAccessoryUrl())) {
                    InsuredWestPrescrLookActivity2.launch(getContext(), bean.getOrderNo());
                } else {
                    PrescrVoucherDetailActivity_user.start(getContext(), bean.getOrderAccessoryUrl());
                }
                break;

            case "联系商家": // 联系商家
                callMerchant(bean.getTelephone());
                break;

            case "确认收货":// 确认收货
                confirmReceipt(bean.getOrderNo(), position);
                break;

            case "删除订单":// 删除订单
                deleteOrder(bean.getOrderNo(), position);
                break;

            case "取消订单":// 取消订单
                cancelOrder(bean.getOrderNo(), position);
                break;

            case "退款进度":// 退款进度
                RefundProgressActivity_user.start(getContext(), bean.getOrderNo(), bean.getOnlineAmount());
                break;

            case "加入购物车":// 加入购物车
                // Every tap from this list passes 1 as seasonType.
                addToCart(bean.getOrderNo(), 1);
                break;

            case "查看物流":// 查看物流
                handleLogistics(bean.getIsLogistics(), bean.getOrderNo(), bean.getErrandOrderId());
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addToCart(String orderNo, int seasonType) {
        showLoading();
        BaseModel.sendAddOrderShopCarRequest(
                TAG + status, orderNo, seasonType, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel t, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideLoading();
                        showToast("加入购物车成功");
                        // The cart refresh event carries TAG and "1", so cart observers can reload
                        // after the order's items are added.
                        AppEventBus.shopCarRefresh().post(new ShopCarRefreshModel(TAG, "1"));
                    }
                });
    }

    /**
     * 审核提醒
     */
    private void sendReminder(String orderNo) {
        showLoading();
        BaseModel.sendAuditReminderRequest(
                TAG + status, orderNo, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel t, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel result) {
                        hideLoading();
                        // safeText keeps a null server message from reaching the toast.
                        showToast(StringUtils.safeText(result.getMsg()));
                    }
                });
    }

    /**
     * 立即支付
     */
    private void payNow(OrderListModel_user.DataBean bean) {
        // Opens the same detail screen as a row tap, plus the "type" = "pay" and "from" = 0
        // extras; the result handling matches onItemClicked except that "openPre" is not handled
        // here.
        Intent intent = new Intent(getContext(), OrderDetailActivity_user_v2.class);
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("type", "pay");
        intent.putExtra("from", 0);
        startForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String OperationType = data.getStringExtra("OperationType");
                    String orderNo = data.getStringExtra("orderNo");
                    switch (OperationType) {
                        case "cancle":
                        case "delete":
                        case "confirm_receipt":
                            removeOrder(orderNo);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 开处方
     */
    private void openPrescription(OrderListModel_user.DataBean bean) {
        Intent intent = new Intent(getContext(), SupplePrescrInfoActivity2.class);
        intent.putExtra("orderNo", bean.getOrderNo());
        intent.putExtra("from_type", "2");
        startForResult(intent, new BaseFragment.ActivityResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                // The list reloads only when the prescription screen reports IsPrescription "2";
                // any other outcome keeps the current rows.
                if (resultCode == Activity.RESULT_OK && "2".equals(data.getStringExtra("IsPrescription"))) {
                    showLoading();
                    onRefresh(refreshLayout);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNo, final int position) {
        // The dialog is reused across actions and created only if none exists yet or it was
        // released with the view.
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showWithTitleColor(getContext(), "提示", "确定取消订单吗？",
                2, "取消", "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showLoading();
                        // The request is sent only from the second button; the first button is
                        // empty, so closing the dialog that way makes no request.
                        BaseModel.sendCancleOrderRequest_user(TAG + status, orderNo,
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel t, String errorMsg) {
                                        hideLoading();
                                        showToast(errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(BaseModel result) {
                                        hideLoading();
                                        showToast("取消成功");
                                        // The row is looked up by order number, wherever it is now.
                                        removeOrder(orderNo);
                                    }
                                });
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String orderNo, final int position) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // Unlike cancel, a successful delete shows no toast and only removes the row.
        dialog.showWithTitleColor(getContext(), "确定删除此订单吗？", "注意:订单删除后不可恢复,订单评价也随之会自动删除,谨慎操作",
                2, "取消", "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showLoading();
                        BaseModel.sendDelOrderRequest(TAG + status, orderNo,
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel t, String errorMsg) {
                                        hideLoading();
                                        showToast(errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(BaseModel result) {
                                        hideLoading();
                                        removeOrder(orderNo);
                                    }
                                });
                    }
                });
    }

    /**
     * 查看物流
     */
    private void handleLogistics(String isLogistics, String orderNo, String errandOrderId) {
        // isLogistics "0", "1" or "2" opens the logistics screen by order number. "3" fetches a
        // track URL by errand order id and opens it in a web page. Any other value does nothing.
        switch (isLogistics) {
            case "0":
            case "1":
            case "2":
                LogisticsActivity.start(getContext(), orderNo);
                break;

            case "3": {
                showLoading();
                ExpressTrackModel.sendExpressTrackRequest_user(TAG + status, errandOrderId,
                        new ResultCallback<ExpressTrackModel>() {
                            @Override
                            public void onResult(ExpressTrackModel t, String errorMsg) {
                                hideLoading();
                                showShortToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(ExpressTrackModel result) {
                                hideLoading();
                                ExpressTrackModel.DataBean data = result.getData();
                                // When the response has no data, the loading indicator is still
                                // hidden but no page opens.
                                if (data != null) {
                                    MyWebViewActivity.newIntance(getContext(),"配送轨迹", data.getTrackUrl(), true, false);
                                }
                            }
                        });
            }
            break;
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(String orderNo, final int position) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // Same flow as cancel: confirm, send, then drop the row by order number on success, since
        // a finished order leaves this tab's list.
        dialog.showWithTitleColor(getContext(), "确认收货吗？",
                "注意:请确保已取货或已收到货物,确认收货后订单完成。",
                2, "取消", "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        showLoading();
                        BaseModel.sendConfirmReceiptOrderRequest_user(TAG + status, orderNo,
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel t, String errorMsg) {
                                        hideLoading();
                                        showToast(errorMsg);
                                    }

                                    @Override
                                    public void onSuccess(BaseModel result) {
                                        hideLoading();
                                        removeOrder(orderNo);
                                    }
                                });
                    }
                });
    }

    /**
     * 联系商家
     */
    private void callMerchant(String telephone) {
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        // The number is shown in the prompt, and the call is placed only after the user presses
        // the second button.
        dialog.showWithTitleColor(getContext(), "提示",
                "是否拨打商家电话" + telephone + "?",
                2, "取消", "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        PhoneUtils.call(getContext(), telephone);
                    }
                });
    }

    @Override
    public void loadData() {
        // pageIndex is inherited from the base class. Zero means the first page, and each request
        // asks for 10 rows of this tab's status and prescription filter.
        super.loadData();
        // 获取订单列表
        OrderListModel_user.sendOrderListRequest_user(
                TAG + status, status,isPrescription, String.valueOf(pageIndex), "10","",
                new ResultCallback<OrderListModel_user>() {
                    @Override
                    public void onResult(OrderListModel_user t, String errorMsg) {
                        // On failure, the refresh indicator stops and load-more is marked failed
                        // so it can be retried; the server message is shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(OrderListModel_user result) {
                        stopRefreshOrLoading();
                        List<OrderListModel_user.DataBean> data = result.getData();
                        if (adapter != null && data != null) {
                            // Page zero replaces the rows (pull-to-refresh or first load); later
                            // pages are appended and the load-more spinner is completed.
                            if (pageIndex == 0) {
                                adapter.setNewData(data);
                                if (data.isEmpty()) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            // Paging ends only when a page comes back empty; a non-empty page
                            // leaves load-more open. For example, with 5 rows in total
                            // loadMoreEnd(true) hides the end footer, while with 12 rows the plain
                            // loadMoreEnd shows it.
                            if (data.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    // 分页加载没更多数据，不显示footView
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
    public void initData() {
        // The arguments are read before super.initData and before the first refresh, because every
        // request built afterwards uses status and isPrescription.
        status = getArguments().getString("status", "");
        isPrescription = getArguments().getString("isPrescription", "");
        super.initData();
        // The refresh observer is bound to this fragment, so order refresh events reach
        // refreshObserver.
        AppEventBus.orderRefresh().observe(
                this, refreshObserver);

        if (isAutoRefresh()) {
            showLoading();
        }
        // The refresh runs whatever isAutoRefresh returns; only the loading indicator depends on
        // it.
        onRefresh(refreshLayout);
    }

    public boolean isFirstLoad = true;

    public void resetState() {
        isFirstLoad = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public int getLayoutId() {
        return 2131427662;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is cleared and nulled with the view, so the next action builds a new one for
        // the recreated view.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    /**
     * Reacts to order refresh events, but only on the tab whose status is "1" and only for key
     * "1"; other tabs and keys are ignored.
     */
    ValueObserver<String> refreshObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String key) {
            if ("1".equals(status) && "1".equals(key)) {
                showLoading();
                onRefresh(refreshLayout);
            }
        }
    };

    /**
     * 移除订单（订单状态改变，比如“取消订单”、“删除订单”）
     */
    private void removeOrder(String orderNo) {
        // Linear scan that removes only the first row with a matching order number; no match
        // leaves the list as is. Rows A, B and C with orderNo "B" remove index 1. Matching by
        // number instead of the tapped position keeps this correct if the list changed while a
        // request was pending.
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            OrderListModel_user.DataBean dataBean = ((OrderListAdapter_user) adapter).getData().get(i);
            if (orderNo.equals(dataBean.getOrderNo())) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab "1" reloads from page zero each time it resumes, including the first resume right
        // after initData has already started a refresh.
        if ("1".equals(status)) {
            showLoading();
            onRefresh(refreshLayout);
        }
    }
}
