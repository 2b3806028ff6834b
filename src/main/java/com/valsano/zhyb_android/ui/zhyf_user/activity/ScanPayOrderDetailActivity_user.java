/*
 * Shows the detail of one scan-to-pay order. initData reads the order number from the Intent and
 * sends one detail request, and a successful response is stored in orderDetail. populateDetail
 * then builds one row per goods item, sums price and quantity into totalPrice and goodsCount,
 * fills the order fields, and picks one of three status layouts by order status. The show* methods
 * read orderDetail, so they only work after it is set. The two copy buttons reach customClick and
 * copy the order or refund number text currently shown.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.ClipboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.InsuredUserStore;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import transform.RoundedCornersTransform;

/**
 * 扫码付订单详情
 */
public class ScanPayOrderDetailActivity_user extends BaseActivity {

    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ScanPayOrderDetailActivity_user.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return 2131427526;
    }

    public String orderNo;

    public TextView statusText;

    public TextView orderNoLabelText;

    public TextView refundedBadge;

    public LinearLayout goodsContainer;

    public TextView goodsCountText;

    public TextView goodsTotalText;

    public TextView orderNoText;

    public TextView copyOrderNoButton;

    public LinearLayout lastPayContainer;

    public TextView refundNoText;

    public TextView copyRefundNoButton;

    public TextView originalAmountText;

    public TextView createTimeText;

    public LinearLayout lastPayLayout;

    public TextView lastPayTimeText;

    public LinearLayout cancelTimeContainer;

    public TextView cancelTimeText;

    public com.hjq.shape.layout.ShapeLinearLayout discountContainer;

    public TextView discountAmountText;

    public TextView discountRateText;

    public TextView enterpriseFundPayText;

    public LinearLayout enterpriseFundContainer;

    public TextView enterpriseFundAmountText;

    public CustomDialog cancellableTask;

    /**
     * Reused for every goods row and cleared at the start of each row, so one row's insurance tag
     * does not carry into the next.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    /**
     * Running total as a decimal string, reset to "0" at the start of each populateDetail call.
     */
    public String totalPrice;

    /**
     * Sum of item quantities, not of rows; reset together with totalPrice.
     */
    public int goodsCount = 0;

    public OrderDetailModel_user.DataBean orderDetail;
    @Override
    public void customClick(View view) {
        super.customClick(view);
        // Matches the clicked view's id against the two copy buttons and copies the text shown in
        // the matching number view at click time.
        if (2131233224 == view.getId()) {
            ClipboardUtils.copyText(this, orderNoText.getText().toString());
        } else if (2131233342 == view.getId()) {
            ClipboardUtils.copyText(this, refundNoText.getText().toString());
        }
    }

    @Override
    public void initView() {
        super.initView();
        statusText =  findViewById(2131233449);
        orderNoLabelText =  findViewById(2131233222);
        refundedBadge =  findViewById(2131233227);
        goodsContainer =  findViewById(2131231909);
        goodsCountText =  findViewById(2131233497);
        goodsTotalText =  findViewById(2131233498);
        orderNoText =  findViewById(2131233223);
        copyOrderNoButton =  findViewById(2131233224);
        lastPayContainer =  findViewById(2131231939);
        refundNoText =  findViewById(2131233341);
        copyRefundNoButton =  findViewById(2131233342);
        originalAmountText =  findViewById(2131233229);
        createTimeText =  findViewById(2131233220);
        lastPayLayout =  findViewById(2131231919);
        lastPayTimeText =  findViewById(2131233226);
        cancelTimeContainer =  findViewById(2131231781);
        cancelTimeText =  findViewById(2131233219);
        discountContainer =  findViewById(2131232420);
        discountAmountText =  findViewById(2131232932);
        discountRateText =  findViewById(2131232931);
        enterpriseFundPayText =  findViewById(2131233301);
        enterpriseFundContainer =  findViewById(2131231780);
        enterpriseFundAmountText =  findViewById(2131232825);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        copyOrderNoButton.setOnClickListener(this);
        copyRefundNoButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        showWaitDialog();
        requestDetail();
    }

    /**
     * Dismisses the dialog held in cancellableTask, if any, and drops the reference so that no
     * dialog outlives the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancellableTask != null) {
            cancellableTask.dismiss();
            cancellableTask = null;
        }
    }


    public void requestDetail() {
        OrderDetailModel_user.sendOrderDetailRequest_user(TAG, orderNo, new ResultCallback<OrderDetailModel_user>() {
            @Override
            public void onResult(OrderDetailModel_user result, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
            @Override
            public void onSuccess(OrderDetailModel_user result) {
                hideWaitDialog();
                // The data is stored before the finishing check, but views are filled only while
                // the activity is not finishing; null data leaves the screen as laid out.
                orderDetail = result.getData();
                if(isFinishing()){
                    return;
                }
                if (orderDetail != null) {
                    populateDetail();
                }
            }
        });
    }

    /**
     * 根据订单数据填充界面。
     */
    public void populateDetail() {
        // Clearing the rows and both totals first lets a repeated call rebuild everything instead
        // of adding to earlier rows and sums.
        goodsContainer.removeAllViews();
        totalPrice = "0";
        goodsCount = 0;
        List<OrderDetailModel_user.DataBean.OrderGoodsBean> goodsList = orderDetail.getOrderGoods();
        final int goodsSize = goodsList.size();
        for (int gi = 0; gi < goodsSize; gi++) {
            OrderDetailModel_user.DataBean.OrderGoodsBean good = goodsList.get(gi);
            // BigDecimal keeps the sum exact. Example: "9.90" x3 gives 0+29.70="29.70", and
            // goodsCount becomes 3.
            totalPrice = new BigDecimal(totalPrice)
                    .add(
                            new BigDecimal(good.getPrice())
                                    .multiply(
                                            new BigDecimal(String.valueOf(good.getGoodsNum()))
                                    )
                    )
                    .toPlainString();

            goodsCount += good.getGoodsNum();
            View goodsView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);
            ImageView bannerView = goodsView.findViewById(2131231615);
            ImageView prescriptionTagImage = goodsView.findViewById(2131231627);
            ShapeTextView otcTagText = goodsView.findViewById(2131232588);
            ShapeTextView sellGoodsTypeText = goodsView.findViewById(2131232575);
            TagTextView titleText = goodsView.findViewById(R.id.tv_title);
            TextView priceText = goodsView.findViewById(2131233001);
            TextView numText = goodsView.findViewById(2131233328);
            View dividerView = goodsView.findViewById(2131231722);
            ImageLoadUtils.loadSquareWithTransform(good.getBannerAccessoryUrl1(),
                    bannerView, 2131165549,
                    new RoundedCornersTransform(
                            getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            if ("1".equals(good.getItemType())) {
                prescriptionTagImage.setVisibility(View.GONE);
                otcTagText.setText("OTC");
                otcTagText.setVisibility(View.VISIBLE);
            } else if ("2".equals(good.getItemType())) {
                prescriptionTagImage.setVisibility(View.VISIBLE);
                otcTagText.setText("处方药");
                otcTagText.setVisibility(View.VISIBLE);
            } else {
                prescriptionTagImage.setVisibility(View.GONE);
                otcTagText.setVisibility(View.GONE);
            }
            tags.clear();


            // Rows flagged "1" as platform drugs get a medical-insurance tag before the name;
            // other rows get the name with the empty tag list.
            if ("1".equals(good.getIsPlatformDrug())) {
                tags.add(new TagTextBean("医保", 2131034235));
                titleText.setTagText(StringUtils.emptyIfNull(good.getGoodsName()), tags);
            } else {
                titleText.setTagText(StringUtils.emptyIfNull(good.getGoodsName()), tags);
            }

            // 企业基金
            if ("1".equals(InsuredUserStore.getEnterpriseFundFlag()) && "1".equals(good.getIsEnterpriseFundPay())) {
                sellGoodsTypeText.setVisibility(View.VISIBLE);
            } else {
                sellGoodsTypeText.setVisibility(View.GONE);
            }

            // Unlike the total, the per-item price goes through MoneyFormat before display.
            priceText.setText(StringUtils.emptyIfNull(MoneyFormat.format(good.getPrice())));
            numText.setText("x" + good.getGoodsNum());
            if(gi == goodsSize - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            goodsContainer.addView(goodsView);
        }

        orderNoLabelText.setText("订单编号：" + orderDetail.getOrderNo());
        // Only an isRefunded value of "1" shows the badge; anything else hides it.
        if("1".equals(orderDetail.getIsRefunded())){
            refundedBadge.setVisibility(View.VISIBLE);
        }else{
            refundedBadge.setVisibility(View.GONE);
        }
        this.goodsCountText.setText("共" + goodsCount + "件商品");
        // The BigDecimal total from the loop is formatted with MoneyFormat for display.
        goodsTotalText.setText(StringUtils.emptyIfNull(MoneyFormat.format(totalPrice)));
        orderNoText.setText(StringUtils.emptyIfNull(orderDetail.getOrderNo())
        );
        refundNoText.setText(StringUtils.emptyIfNull(orderDetail.getOrderRefundNo()));
        createTimeText.setText(StringUtils.emptyIfNull(orderDetail.getCreateDT()));
        // The original amount is shown with a ¥ prefix but without MoneyFormat.
        originalAmountText.setText("¥" + StringUtils.emptyIfNull(orderDetail.getOriginalTotalAmount()));
        // The discount amount is shown with a 元 suffix and the discount rate below with a %
        // suffix, both passed through MoneyFormat.
        discountAmountText.setText(MoneyFormat.format(StringUtils.emptyIfNull(orderDetail.getDiscountAmount())) + "元");
        Log.e("6666666", "getDiscount: "+orderDetail.getDiscount());
        discountRateText.setText(MoneyFormat.format(StringUtils.emptyIfNull(orderDetail.getDiscount())) + "%");
        // Both enterprise-fund texts show the same value and fall back to "0.0" when
        // defaultIfEmpty finds none.
        enterpriseFundPayText.setText("¥" + StringUtils.defaultIfEmpty(orderDetail.getEnterpriseFundPay(), "0.0"));
        enterpriseFundAmountText.setText("¥" + StringUtils.defaultIfEmpty(orderDetail.getEnterpriseFundPay(), "0.0"));
        String orderStatus = orderDetail.getOrderStatus();
        // Status 4 shows the completed layout, 5 and 6 cancelled-before-pay, 7 and 8
        // cancelled-after-pay; other values match no case and leave the title and sections as they
        // were.
        switch (orderStatus) {
            case "4":
                showCompleted();
                break;
            case "5":
            case "6":
                showCancelledBeforePay();
                break;
            case "7":
            case "8":
                showCancelledAfterPay();
                break;
        }
    }

    /**
     * Completed order: shows the last-pay time row and hides lastPayContainer, the cancel-time
     * section and the enterprise-fund section.
     */
    public final void showCompleted() {
        setTitle("已完成");
        statusText.setText(
                "订单完成"
        );
        lastPayContainer.setVisibility(View.GONE);
        lastPayLayout.setVisibility(View.VISIBLE);
        lastPayTimeText.setText(StringUtils.emptyIfNull(orderDetail.getLastPaytTime()));
        cancelTimeContainer.setVisibility(View.GONE);
        enterpriseFundContainer.setVisibility(View.GONE);
    }

    /**
     * Statuses 5 and 6: hides both pay-related sections and shows the cancel time and the
     * enterprise-fund section.
     */
    public final void showCancelledBeforePay() {
        setTitle("已取消");
        statusText.setText(
                "已取消（交易关闭）"
        );
        lastPayContainer.setVisibility(View.GONE);
        lastPayLayout.setVisibility(View.GONE);
        cancelTimeContainer.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderDetail.getCancelTime()));
        enterpriseFundContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Statuses 7 and 8: shows every section, with both the last-pay time and the cancel time
     * filled.
     */
    public final void showCancelledAfterPay() {
        setTitle("已取消");
        statusText.setText(
                "已取消（交易关闭）"
        );
        lastPayContainer.setVisibility(View.VISIBLE);
        lastPayLayout.setVisibility(View.VISIBLE);
        lastPayTimeText.setText(StringUtils.emptyIfNull(orderDetail.getLastPaytTime()));

        cancelTimeContainer.setVisibility(View.VISIBLE);
        cancelTimeText.setText(StringUtils.emptyIfNull(orderDetail.getCancelTime()));
        enterpriseFundContainer.setVisibility(View.VISIBLE);
    }
}
