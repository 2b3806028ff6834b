/*
 * Shows the goods and amounts of an order reached by scanning a payment code, and pays it from the
 * enterprise fund after a password check. launch passes the order number as an Intent extra.
 * initData reads that number and starts loadOrderDetail, whose success fills orderDetail and calls
 * renderGoodsList. The pay button runs payWithEnterpriseFund, which checks the merchant flag and
 * the balance before opening the password popup. The popup returns the password through onInput,
 * which sends the payment and opens the result screen. orderDetail is shared state: it is written
 * by the load and read by both payment steps, so paying does nothing until the load has succeeded
 * with data.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ResultCallback;
import app.auth.InsuredUserStore;
import app.auth.TitledPasswordPopup;
import app.image.ImageLoadUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.EnterprisePayModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderDetailModel_user;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫一扫支付码支付
 */
public class ScanPayActivity extends BaseActivity implements TitledPasswordPopup.OnPasswordInputListener {

    private TextView totalPriceView;
    private ShapeTextView payButton;
    private TextView storeNameView;
    private LinearLayout goodsContainer;
    private TextView goodsCountView;
    private TextView subtotalView;
    private TextView discountAmountView;
    private TextView discountRateView;
    private TextView finalAmountView;

    /**
     * Order number from the "OrderNo" extra. It is sent with both the detail request and the
     * payment request.
     */
    private String orderNo;
    /**
     * Stays null until loadOrderDetail succeeds with non-null data, and payWithEnterpriseFund
     * returns early while it is null.
     */
    private OrderDetailModel_user.DataBean orderDetail;
    /**
     * Created the first time the balance check passes and reused on later attempts. onDestroy
     * dismisses it.
     */
    private TitledPasswordPopup payManager;
    /**
     * One list shared by all goods rows. It is cleared and refilled for each row before being
     * handed to setTagText.
     */
    private List<TagTextBean> drugTags = new ArrayList<>();

    public static void launch(Context from, String orderNo) {
        Intent intent = new Intent(from, ScanPayActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("OrderNo", orderNo);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427523;
    }

    @Override
    public void initView() {
        super.initView();
        totalPriceView = findViewById(2131233176);
        payButton = findViewById(2131233248);
        storeNameView = findViewById(2131233418);
        goodsContainer = findViewById(2131231909);
        goodsCountView = findViewById(2131233497);
        subtotalView = findViewById(2131233498);
        discountAmountView = findViewById(2131232932);
        discountRateView = findViewById(2131232931);
        finalAmountView = findViewById(2131233328);
        // The left title view is hidden here. The right icon set in initData leaves the screen
        // through rightTitleViewClick.
        if (mTitleBar != null) {
            mTitleBar.getLeftView().setVisibility(View.GONE);
        } else {
            showShortToast("控件还未初始化!");
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        payButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read first so that orderNo is already set when loadOrderDetail sends its request.
        orderNo = getIntent().getStringExtra("OrderNo");
        super.initData();
        setRightIcon(getResources().getDrawable(2131165805));
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // This id is the same one payButton is bound to in initView.
        if (v.getId() == 2131233248) {
            payWithEnterpriseFund();
        }
    }

    @Override
    public void rightTitleViewClick() {
        goFinish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payManager != null) {
            payManager.dismiss();
        }
    }

    /**
     * onSuccess renders only when the response carries data; otherwise the views keep their layout
     * contents. onResult hides the wait dialog and shows the server message as a toast.
     */
    public void loadOrderDetail() {
        OrderDetailModel_user.sendOrderDetailRequest_user(TAG, orderNo, new ResultCallback<OrderDetailModel_user>() {
            @Override
            public void onSuccess(OrderDetailModel_user result) {
                hideWaitDialog();
                orderDetail = result.getData();
                if (orderDetail != null) {
                    renderGoodsList();
                }
            }

            @Override
            public void onResult(OrderDetailModel_user result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    private void payWithEnterpriseFund() {
        if (orderDetail == null) {
            return;
        }
        // Only the exact string "1" counts as support. Null or any other value shows the tip and
        // stops.
        if (!"1".equals(orderDetail.getIsEnterpriseFundPay())) {
            showTipDialog("该商家不支持企业基金！");
            return;
        }
        // Both amounts must be numeric strings, because the BigDecimal string constructor rejects
        // anything else. For example, a balance of 100.00 against 100.00 gives 0 and proceeds,
        // while 99.99 gives -0.01 and shows the insufficient-balance tip.
        if (new BigDecimal(orderDetail.getEnterpriseFundAmount())
                .subtract(new BigDecimal(orderDetail.getOnlineAmount())).doubleValue() >= 0) {
            // The popup opens 400 ms later through the title bar's message queue. It receives the
            // fund balance, the amount to pay and this activity as listener, so the password comes
            // back in onInput.
            mTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (payManager == null) {
                        payManager = new TitledPasswordPopup();
                    }
                    payManager.show(ScanPayActivity.this, orderDetail.getEnterpriseFundAmount(), orderDetail.getOnlineAmount(), ScanPayActivity.this);
                }
            }, 400);
        } else {
            showTipDialog("企业基金余额不足,请更换其他支付方式！");
        }
    }

    /**
     * Clearing the container first means a repeated call rebuilds the rows instead of appending
     * duplicates.
     */
    private void renderGoodsList() {
        goodsContainer.removeAllViews();
        List<OrderDetailModel_user.DataBean.OrderGoodsBean> goodsList = orderDetail.getOrderGoods();
        int goodsNum = goodsList.size();
        // The subtotal is kept as a plain decimal string and summed with BigDecimal. For example,
        // 12.50 x 2 then 3.00 x 1 gives "25.00" and then "28.00".
        String subtotal = "0";
        int goodsCount = 0;
        for(int i=0; i< goodsNum; i++){
            OrderDetailModel_user.DataBean.OrderGoodsBean goods = goodsList.get(i);
            // 计算小计
            BigDecimal price = new BigDecimal(goods.getPrice());
            // The integer quantity goes through String.valueOf so that it can build a BigDecimal.
            BigDecimal count = new BigDecimal(String.valueOf(goods.getGoodsNum()));
            BigDecimal subtotal_big = price.multiply(count);
            subtotal = subtotal_big.add(new BigDecimal(subtotal)).toPlainString();
            // 计算数量
            goodsCount += goods.getGoodsNum();

            // The row is inflated without being attached, and addView at the end of the loop adds
            // it.
            View itemView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);
            ImageView goodsImage = itemView.findViewById(2131231615);
            ImageView prescriptionIcon = itemView.findViewById(2131231627);
            ShapeTextView typeTag = itemView.findViewById(2131232588);
            ShapeTextView insuranceTag = itemView.findViewById(2131232575);
            TagTextView goodsName = itemView.findViewById(R.id.tv_title);
            TextView goodsPrice = itemView.findViewById(2131233001);
            TextView goodsAmount = itemView.findViewById(2131233328);
            View divider = itemView.findViewById(2131231722);

            ImageLoadUtils.loadSquareWithTransform(goods.getBannerAccessoryUrl1(), goodsImage, 2131165549,
                    new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

            // Type "1" shows the OTC tag without the icon, and "2" shows the prescription tag with
            // the icon. Any other value hides both. Each branch sets both views explicitly.
            if ("1".equals(goods.getItemType())) {
                prescriptionIcon.setVisibility(View.GONE);
                typeTag.setText("OTC");
                typeTag.setVisibility(View.VISIBLE);
            } else if ("2".equals(goods.getItemType())) {
                prescriptionIcon.setVisibility(View.VISIBLE);
                typeTag.setText("处方药");
                typeTag.setVisibility(View.VISIBLE);
            } else {
                prescriptionIcon.setVisibility(View.GONE);
                typeTag.setVisibility(View.GONE);
            }
            // Clearing stops the "医保" tag from a previous row carrying over to rows that are not
            // platform drugs.
            drugTags.clear();
            if ("1".equals(goods.getIsPlatformDrug())){
                drugTags.add(new TagTextBean("医保",2131034235));
                goodsName.setTagText(StringUtils.nullToEmpty(goods.getGoodsName()),drugTags);
            }else {
                goodsName.setTagText(StringUtils.nullToEmpty(goods.getGoodsName()),drugTags);
            }

            // The tag appears only when both the logged-in user's flag and the item's flag are
            // "1".
            if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(goods.getIsEnterpriseFundPay())) {
                insuranceTag.setVisibility(View.VISIBLE);
            } else {
                insuranceTag.setVisibility(View.GONE);
            }

            goodsPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(goods.getPrice())));
            goodsAmount.setText("x" + goods.getGoodsNum());

            // Only the last row hides its divider.
            if (i == goodsNum - 1) {
                divider.setVisibility(View.GONE);
            }else {
                divider.setVisibility(View.VISIBLE);
            }
            goodsContainer.addView(itemView);
        }
        // The subtotal shown is the sum computed above. The total comes from the server and fills
        // both the header (with a ¥ prefix) and the final amount.
        storeNameView.setText(StringUtils.nullToEmpty(orderDetail.getStoreName()));
        goodsCountView.setText("共" + goodsCount + "件商品");
        subtotalView.setText(StringUtils.nullToEmpty(MoneyFormat.format(subtotal)));
        totalPriceView.setText("¥" + StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));
        discountAmountView.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscountAmount())) + "元");
        discountRateView.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscount())) + "%");
        finalAmountView.setText(StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));
    }

    /**
     * Called by the popup with the entered password, which is sent as received. A success with
     * data opens the result screen with "4" and the online amount, then closes this screen. A
     * failure opens it with "9" and the message and leaves this screen open.
     */
    @Override
    public void onInput(String password) {
        showWaitDialog();
        EnterprisePayModel.sendScanPayEnterprisePayRequest(TAG, orderNo,password, new ResultCallback<EnterprisePayModel>() {
            @Override
            public void onSuccess(EnterprisePayModel result) {
                hideWaitDialog();
                if (result.getData() != null) {
                    orderDetail.setEnterpriseFundPayStatus("1");
                    InsuredScanPayResultActivity.launch(ScanPayActivity.this, "4",
                            orderDetail.getOnlineAmount());
                    goFinish();
                }
            }

            @Override
            public void onResult(EnterprisePayModel result, String msg) {
                hideWaitDialog();
                InsuredScanPayResultActivity.launch(ScanPayActivity.this, "9", msg);
            }
        });
    }
}
