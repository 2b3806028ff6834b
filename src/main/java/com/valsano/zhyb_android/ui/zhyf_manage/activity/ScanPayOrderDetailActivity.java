/*
 * Shows the detail of one scan-pay order and lets the user refund it or add its goods back to the
 * cart. initData reads the order number from the launching intent and requests the detail. A
 * successful response fills the views bound in initView: renderOrderDetail rebuilds the goods
 * rows, sums the quantity and total with BigDecimal, and calls one of three status methods. Each
 * status method sets the page title, the visible time rows and the action button's text, and
 * customClick later dispatches on that text. The confirm dialog is created on first use and
 * released in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ScanPayOrderDetailActivity extends BaseActivity {
    // 订单状态
    public TextView statusText;

    // 订单编号与退款标记
    public TextView orderNoLabel;
    public TextView refundedTag;

    // 订单商品列表容器
    public LinearLayout goodsContainer;

    // 商品总数量和总金额
    public TextView goodsCountText;
    public TextView totalPriceText;

    // 订单信息
    public TextView orderNoText, copyOrderNoButton;
    public LinearLayout payTimeLayout;
    public TextView refundNoText, copyRefundNoButton;
    public TextView createTimeText;
    public LinearLayout lastPayTimeLayout;
    public TextView lastPayTimeText;
    public LinearLayout cancelTimeLayout;
    public TextView cancelTimeText;

    // 结算区域
    public ShapeLinearLayout footerLayout;
    public TextView originalAmountText;          // 原价
    public TextView discountAmountText;          // 优惠金额
    public TextView discountText;               // 优惠折扣
    public TextView enterpriseFundText;         // 企业基金

    // 按钮区域
    public LinearLayout addToCartLayout;
    public TextView enterpriseFundPayText;     // 企业基金支付
    public LinearLayout buttonLayout;
    public ShapeTextView actionButton;             // 去退款/+购物车

    /**
     * Reused for every goods row: renderOrderDetail clears it before each row, so a row carries
     * the 医保 tag only when its own isPlatformDrug is "1".
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    /**
     * Set only by a successful loadOrderDetail with non-null data; renderOrderDetail and the three
     * status methods read it without a null check, so they run only after that point.
     */
    public OrderDetailModel.DataBean orderDetail;
    public String orderNo;
    /**
     * Running order total kept as a plain decimal string so each loop step can rebuild a
     * BigDecimal from it; reset to "0" at the start of every render.
     */
    public String totalAmount;
    /**
     * Sum of goodsNum over all rows, reset at each render so a second render does not add onto the
     * first.
     */
    public int goodsCount = 0;

    @Override
    public int getLayoutId() {
        return 2131427525;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Each copy button copies whatever text renderOrderDetail last put into the matching
        // field, which is empty when the server sent null.
        if (v.getId() == 2131233224) {
            ClipboardUtils.copyText(this, orderNoText.getText().toString());
        } else if (v.getId() == 2131233342) {
            ClipboardUtils.copyText(this, refundNoText.getText().toString());
        } else {
            // Any other clicked view is taken to be the action button, whose text was set by a
            // status method; text other than the two known labels does nothing.
            String btnText = ((TextView) v).getText().toString();
            if ("去退款".equals(btnText)) {
                confirmRefund();
            } else if ("+购物车".equals(btnText)) {
                addOrderToCart(orderNo, 1);
            }
        }
    }


    @Override
    public void initData() {
        // The order number must be set before loadOrderDetail, which sends it; the refund and cart
        // requests reuse the same field later.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();

        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        copyOrderNoButton.setOnClickListener(this);
        copyRefundNoButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text over a light page; titleBar keeps mTitleBar below the status bar,
        // and keyboardEnable lets the layout adjust when the soft keyboard opens.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .titleBar(mTitleBar)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        statusText = findViewById(2131233449);
        orderNoLabel = findViewById(2131233222);
        refundedTag = findViewById(2131233227);
        goodsContainer = findViewById(2131231909);
        goodsCountText = findViewById(2131233497);
        totalPriceText = findViewById(2131233498);
        orderNoText = findViewById(2131233223);
        copyOrderNoButton = findViewById(2131233224);
        payTimeLayout = findViewById(2131231939);
        refundNoText = findViewById(2131233341);
        copyRefundNoButton = findViewById(2131233342);
        createTimeText = findViewById(2131233220);
        lastPayTimeLayout = findViewById(2131231919);
        lastPayTimeText = findViewById(2131233226);
        cancelTimeLayout = findViewById(2131231781);
        cancelTimeText = findViewById(2131233219);
        footerLayout = findViewById(2131232420);
        originalAmountText = findViewById(2131233229);
        discountAmountText = findViewById(2131232932);
        discountText = findViewById(2131232931);
        enterpriseFundText = findViewById(2131233301);
        addToCartLayout = findViewById(2131231780);
        enterpriseFundPayText = findViewById(2131232825);
        buttonLayout = findViewById(R.id.ll_btn);
        actionButton = findViewById(2131232729);
    }

    public CustomDialog dialog;

    public final void confirmRefund() {
        if (dialog == null)
            dialog = new CustomDialog();

        // The first button (取消) has an empty handler; only the second (确定) sends the cancel
        // request for this order.
        dialog.showWithTitleColor(
                this,
                "确定退款吗？",
                "注意：退款后企业基金支付将原路返回到用户个人账户。",
                2,
                "取消",
                "确定",
                R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        // onResult only shows the message it is given and keeps the page open;
                        // onSuccess returns the order number with OperationType "cancle" to the
                        // caller as RESULT_OK and then closes this page.
                        BaseModel.sendStoreCancelOrderRequest(TAG, orderNo,
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel result, String msg) {
                                        hideWaitDialog();
                                        showShortToast(msg);
                                    }

                                    @Override
                                    public void onSuccess(BaseModel teacherModel) {
                                        hideWaitDialog();
                                        showShortToast(teacherModel.getMsg());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if confirmRefund ran; it is cleared and the reference dropped
        // together with the activity.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    public void loadOrderDetail() {
        // Both callbacks hide the wait dialog shown in initData; a successful response with null
        // data hides it and renders nothing, leaving the views as the layout defines them.
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {
            @Override
            public void onResult(OrderDetailModel resultModel, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OrderDetailModel resultModel) {
                hideWaitDialog();
                orderDetail = resultModel.getData();
                if (orderDetail != null) {
                    renderOrderDetail();
                }
            }
        });
    }

    public void renderOrderDetail() {
        // Cleared first so that rendering again replaces the rows instead of appending a second
        // copy.
        goodsContainer.removeAllViews();

        // 循环订单商品
        List<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods = orderDetail.getOrderGoods();
        totalAmount = "0";
        goodsCount = 0;
        int size = orderGoods.size();
        for (int i = 0; i < size; i++) {
            OrderDetailModel.DataBean.OrderGoodsBean goodsBean = orderGoods.get(i);

            // 计算totalAmount
            totalAmount = new BigDecimal(totalAmount).add(new BigDecimal(goodsBean.getPrice()).multiply(new BigDecimal(String.valueOf(goodsBean.getGoodsNum())))).toPlainString();

            // 计算总数量
            goodsCount += goodsBean.getGoodsNum();

            // Inflated with attachToRoot false so the row gets goodsContainer's layout params but
            // is attached only by the addView call at the end of the loop.
            View goodsView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);

            ImageView goodsImageView = goodsView.findViewById(2131231615);
            ImageView drugIconView = goodsView.findViewById(2131231627);
            ShapeTextView prescriptionTagView = goodsView.findViewById(2131232588);
            ShapeTextView medicareTagView = goodsView.findViewById(2131232575);
            TagTextView goodsNameView = goodsView.findViewById(R.id.tv_title);
            TextView goodsPriceView = goodsView.findViewById(2131233001);
            TextView goodsCountView = goodsView.findViewById(2131233328);
            View lineView = goodsView.findViewById(2131231722);

            // 商品图片
            ImageLoadUtils.loadSquareWithTransform(goodsBean.getBannerAccessoryUrl1(), goodsImageView, 2131165549, new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

            // 处方药标签
            if ("1".equals(goodsBean.getItemType())) {
                // Item type "1" shows the OTC label without the drug icon, "2" shows the 处方药 label
                // with the icon, and any other value hides both views.
                drugIconView.setVisibility(View.GONE);
                prescriptionTagView.setText("OTC");
                prescriptionTagView.setVisibility(View.VISIBLE);
            } else if ("2".equals(goodsBean.getItemType())) {
                drugIconView.setVisibility(View.VISIBLE);
                prescriptionTagView.setText("处方药");
                prescriptionTagView.setVisibility(View.VISIBLE);
            } else {
                drugIconView.setVisibility(View.GONE);
                prescriptionTagView.setVisibility(View.GONE);
            }

            // 医保标签
            tagList.clear();
            // For goods where isPlatformDrug is not "1" the list is empty, so the name is shown
            // without a tag; both branches pass the same list object.
            if ("1".equals(goodsBean.getIsPlatformDrug())){
                tagList.add(new TagTextBean("医保", 2131034235));
                goodsNameView.setTagText(StringUtils.nullToEmpty(goodsBean.getGoodsName()), tagList);
            } else {
                goodsNameView.setTagText(StringUtils.nullToEmpty(goodsBean.getGoodsName()), tagList);
            }

            // 企业基金支付标签
            if ("1".equals(goodsBean.getIsEnterpriseFundPay())) {
                // Shown only when isEnterpriseFundPay is "1", hidden for any other value including
                // null.
                medicareTagView.setVisibility(View.VISIBLE);
            } else {
                medicareTagView.setVisibility(View.GONE);
            }

            // 价格和数量
            goodsPriceView.setText(StringUtils.nullToEmpty(MoneyFormat.format(goodsBean.getPrice())));
            // Quantity is shown as "x" plus the count, for example "x2".
            goodsCountView.setText("x" + goodsBean.getGoodsNum());

            // 最后一条隐藏分割线
            if (i == size - 1) {
                // The divider is hidden on the last row only: with three rows, i = 2 is the one
                // that hides it.
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            goodsContainer.addView(goodsView);
        }

        // 订单编号与退款标记
        orderNoLabel.setText("订单编号：" + orderDetail.getOrderNo());
        if ("1".equals(orderDetail.getIsRefunded())) {
            refundedTag.setVisibility(View.VISIBLE);
        } else {
            refundedTag.setVisibility(View.GONE);
        }

        // 商品总数量和总金额
        goodsCountText.setText("共" + goodsCount + "件商品");
        // This total is the local sum of price × goodsNum over the rows, while the original
        // amount, discount and enterprise fund lines below come straight from the server.
        totalPriceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalAmount)));

        // 订单信息
        orderNoText.setText(StringUtils.nullToEmpty(orderDetail.getOrderNo()));
        refundNoText.setText(StringUtils.nullToEmpty(orderDetail.getOrderRefundNo()));
        createTimeText.setText(StringUtils.nullToEmpty(orderDetail.getCreateDT()));
        originalAmountText.setText("¥" + StringUtils.nullToEmpty(orderDetail.getOriginalTotalAmount()));
        discountAmountText.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscountAmount())) + "元");
        discountText.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscount())) + "%");
        // The settlement line and the pay area both show the enterprise fund amount, falling back
        // to "0.0" when the server value is empty.
        enterpriseFundText.setText("¥" + StringUtils.defaultIfEmpty(orderDetail.getEnterpriseFundPay(), "0.0"));
        enterpriseFundPayText.setText("¥" + StringUtils.defaultIfEmpty(orderDetail.getEnterpriseFundPay(), "0.0"));

        // 按订单状态切换显示
        String orderStatus = orderDetail.getOrderStatus();
        // Status "4" is completed, "5" and "6" cancelled without pay times, "7" and "8" cancelled
        // with pay times; any other value calls no status method, so title, status text and button
        // text keep their layout values.
        switch (orderStatus) {
            case "4":
                showCompletedState();
                break;
            case "5":
                showCancelledState();
                break;
            case "6":
                showCancelledState();
            break;
            case "7":
                showCancelledPaidState();
                break;
            case "8":
                showCancelledPaidState();
                break;
        }
    }

    public final void addOrderToCart(String orderNo, int goodsType) {
        // goodsType is passed unchanged to the request, and the only call here passes 1; on
        // success a fixed toast is shown instead of the server message.
        showWaitDialog();
        BaseModel.sendAddOrderShopCarRequest_mana(TAG, orderNo, goodsType,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("加入购物车成功");
                    }
                });
    }

    public final void showCancelledState() {
        // Used for statuses 5 and 6: both pay-time rows are hidden, the cancel time is shown, and
        // the button text "+购物车" makes customClick add the order to the cart.
        setTitle("已取消");

        statusText.setText("已取消（交易关闭）");
        payTimeLayout.setVisibility(View.GONE);
        lastPayTimeLayout.setVisibility(View.GONE);
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.nullToEmpty(orderDetail.getCancelTime()));
        addToCartLayout.setVisibility(View.VISIBLE);

        actionButton.setText("+购物车");
    }

    public final void showCancelledPaidState() {
        // Used for statuses 7 and 8: unlike showCancelledState, both pay-time rows stay visible
        // next to the cancel time.
        setTitle("已取消");

        statusText.setText("已取消（交易关闭）");
        payTimeLayout.setVisibility(View.VISIBLE);
        lastPayTimeLayout.setVisibility(View.VISIBLE);
        lastPayTimeText.setText(StringUtils.nullToEmpty(orderDetail.getLastPaytTime()));
        cancelTimeLayout.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.nullToEmpty(orderDetail.getCancelTime()));
        addToCartLayout.setVisibility(View.VISIBLE);
        actionButton.setText("+购物车");
    }

    public final void showCompletedState() {
        // Used for status 4: only the last pay time is shown, the add-to-cart area is hidden, and
        // the button text "去退款" makes customClick open confirmRefund.
        setTitle("已完成");

        statusText.setText("订单完成");
        payTimeLayout.setVisibility(View.GONE);
        lastPayTimeLayout.setVisibility(View.VISIBLE);
        lastPayTimeText.setText(StringUtils.nullToEmpty(orderDetail.getLastPaytTime()));
        cancelTimeLayout.setVisibility(View.GONE);
        addToCartLayout.setVisibility(View.GONE);
        actionButton.setText("去退款");
    }
}
