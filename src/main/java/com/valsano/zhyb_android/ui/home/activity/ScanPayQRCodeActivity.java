/*
 * Shows a QR code that encodes the order number for scan-to-pay, lists the order's goods and
 * totals, lets the user submit a discount rate and amount, and polls the payment status until the
 * order reaches a final state. initData reads the order number, builds the QR bitmap on a worker
 * thread and hands it back to the UI thread, then loads the order detail. A successful load
 * renders the goods and starts polling. Each poll is posted on a main-looper handler 3000 ms
 * later. Status "1" schedules the next poll, while "4" and "9" open ScanPayResultActivity and
 * finish this page. Pull-to-refresh runs an immediate status query, and onDestroy clears the
 * handler so no queued poll runs afterwards.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.model.ScanPayStatusModel;
import com.valsano.zhyb_android.ui.insured.model.UpdateOrderDiscountAmountModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.image.ImageLoadUtils;

import inputfilter.AmountInputFilter;

import transform.RoundedCornersTransform;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述：扫码支付二维码展示页面
 */
public class ScanPayQRCodeActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Read from the "OrderNo" intent extra. It is both the QR code content and the key for the
     * detail, status and discount requests.
     */
    public String orderNo;
    /**
     * Null until loadOrderDetail succeeds. submitDiscount overwrites its total, which is the
     * amount later passed to the success result page.
     */
    public OrderDetailModel.DataBean orderDetail;

    public CustRefreshLayout refreshLayout;
    public ImageView qrCodeImage;
    public TextView totalAmountText;
    public TextView storeNameText;
    public LinearLayout goodsContainer;
    public TextView goodsCountText, payAmountText;
    public ShapeEditText discountAmountInput, discountInput;
    public TextView finalAmountText;
    public ShapeTextView confirmButton;
    /**
     * One scratch list reused for every goods row. It is refilled per row before being passed to
     * that row's TagTextView.
     */
    public List<TagTextBean> tagList = new ArrayList<TagTextBean>();

    /**
     * Bound to the main looper in initData, so polls run on the UI thread and can touch views
     * directly. It is set back to null in onDestroy, which stops schedulePolling.
     */
    public Handler handler;
    /**
     * Running goods subtotal kept as a plain decimal string. It is reset to "0" on each render.
     */
    public String totalPrice = "0";

    @Override
    public int getLayoutId() {
        return R.layout.zhyf_activity_qrcode;
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = findViewById(R.id.refreshLayout);
        qrCodeImage = findViewById(R.id.iv_image);
        totalAmountText = findViewById(R.id.tv_totalAmount);
        storeNameText = findViewById(R.id.tv_storeName);
        goodsContainer = findViewById(R.id.llyt_goodsContainer);
        goodsCountText = findViewById(R.id.tv_goodsNum);
        payAmountText = findViewById(R.id.tv_payAmount);
        discountAmountInput = findViewById(R.id.et_discountAmount);
        discountInput = findViewById(R.id.et_discount);
        finalAmountText = findViewById(R.id.tv_amount);
        confirmButton = findViewById(R.id.btn_confirm);

        if (mTitleBar != null){
            mTitleBar.getLeftView().setVisibility(View.GONE);
        }else {
            showShortToast("控件还未初始化!");
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("OrderNo");

        super.initData();
        // Created after the order number is read but before any request, because a successful
        // detail load schedules the first poll on it.
        handler = new Handler(getMainLooper());

        // 添加金额输入过滤
        discountAmountInput.setFilters(new InputFilter[]{new AmountInputFilter().create(1)});

        setupRefreshLayout();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // The bitmap is built off the UI thread and only the setImageBitmap call is posted back
        // with runOnUiThread. If encoding throws WriterException it is only logged and the image
        // view stays empty.
        ThreadUtils.getExecutor().execute(new Runnable() {

            @Override
            public void run() {

                // The same dimension is used for width and height, so the QR bitmap is square with
                // no margin.
                int width = ScanPayQRCodeActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_350);
                int height = ScanPayQRCodeActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_350);
                // 创建 bitmap option 对象，用以设置前景色，背景色及绘制外接矩形留边的边距。
                HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                        .setBitmapBackgroundColor(Color.WHITE)
                        .setBitmapColor(Color.BLACK)
                        .setBitmapMargin(0)
                        .create();

                try {
                    Bitmap bitmap = ScanUtil.buildBitmap(orderNo, HmsScanBase.QRCODE_SCAN_TYPE, width, height, options);

                    ScanPayQRCodeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrCodeImage.setImageBitmap(bitmap);
                        }
                    });
                } catch (WriterException e) {
                    Log.w("buildBitmap", e);
                }
            }
        });

        setRightIcon(getResources().getDrawable(R.drawable.zhyb_cdxz_quit_payment));
        // Both callbacks of loadOrderDetail hide this dialog.
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 设置确认按钮点击监听
        confirmButton.setOnClickListener(this);
    }

    /**
     * Needs orderDetail to be non-null, and loadOrderDetail only calls it after that check. It
     * clears the container and totalPrice first, so calling it again rebuilds the rows instead of
     * appending. Example: goods priced 12.50 x 2 and 3 x 1 give totalPrice "28.00" and a count of
     * 3.
     */
    public final void renderOrderGoods() {
        // 清空容器
        goodsContainer.removeAllViews();
        totalPrice = "0";
        List<OrderDetailModel.DataBean.OrderGoodsBean> goodsList = orderDetail.getOrderGoods();
        // 动态填充商品行
        int totalGoodsCount = 0;
        int goodsSize = goodsList.size();
        for (int index = 0; index < goodsSize; index++) {
            OrderDetailModel.DataBean.OrderGoodsBean goods = goodsList.get(index);
            // BigDecimal keeps the price x quantity sum exact. The quantity is turned into a
            // string before it becomes a BigDecimal.
            totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(goods.getPrice()).multiply(new BigDecimal(String.valueOf(goods.getGoodsNum())))).toPlainString();
            totalGoodsCount += goods.getGoodsNum();

            // The row is inflated with the container as parent but not attached, so its layout
            // params apply. It is then added explicitly at the end of the loop.
            View row = LayoutInflater.from(this).inflate(R.layout.zhyf_layout_cdxz_prescription_goods, goodsContainer, false);
            ImageView iv_goodsImage = row.findViewById(R.id.iv_goodsImage);
            ImageView iv_prescription_arrow = row.findViewById(R.id.iv_prescription_arrow);
            ShapeTextView tv_otc = row.findViewById(R.id.tv_otc);
            ShapeTextView tv_fastEnter = row.findViewById(R.id.tv_fastEnter);
            TagTextView tv_goodsName = row.findViewById(R.id.tv_title);
            TextView tv_totalAmount = row.findViewById(R.id.tv_price);
            TextView tv_goodsNum = row.findViewById(R.id.tv_amount);
            View viewHLine = row.findViewById(R.id.viewHLine);

            // 设置 ImageView 属性
            ImageLoadUtils.loadSquareWithTransform(goods.getBannerAccessoryUrl1(), iv_goodsImage, R.drawable.bga_holder, new RoundedCornersTransform(getResources().getDimensionPixelSize(R.dimen.dp_16), 0));

            // 设置处方药标识
            if ("1".equals(goods.getItemType())) {
                // Item type "1" shows the OTC label without the arrow, and "2" shows the
                // prescription label with the arrow. Any other value hides both.
                iv_prescription_arrow.setVisibility(View.GONE);
                tv_otc.setText("OTC");
                tv_otc.setVisibility(View.VISIBLE);
            } else if ("2".equals(goods.getItemType())) {
                iv_prescription_arrow.setVisibility(View.VISIBLE);
                tv_otc.setText("处方药");
                tv_otc.setVisibility(View.VISIBLE);
            } else {
                iv_prescription_arrow.setVisibility(View.GONE);
                tv_otc.setVisibility(View.GONE);
            }

            // The list is cleared for each row so one item's "医保" tag does not carry over to the
            // next. Items whose platform flag is not "1" get an empty tag list.
            tagList.clear();
            if ("1".equals(goods.getIsPlatformDrug())) {
                tagList.add(new TagTextBean("医保", R.color.color_009CFF));
                tv_goodsName.setTagText(StringUtils.nullToEmpty(goods.getGoodsName()), tagList);
            } else {
                tv_goodsName.setTagText(StringUtils.nullToEmpty(goods.getGoodsName()), tagList);
            }

            // The enterprise-fund badge is shown only when the flag is exactly "1".
            if ("1".equals(goods.getIsEnterpriseFundPay())){
                tv_fastEnter.setVisibility(View.VISIBLE);
            }else {
                tv_fastEnter.setVisibility(View.GONE);
            }

            // 设置价格
            tv_totalAmount.setText(StringUtils.nullToEmpty(MoneyFormat.format(goods.getPrice())));

            // 设置数量
            tv_goodsNum.setText("x" + goods.getGoodsNum());

            // 分割线处理
            if (index == goodsSize - 1) {
                // The last row hides its divider, so only rows between items show a separator.
                viewHLine.setVisibility(View.GONE);
            } else {
                viewHLine.setVisibility(View.VISIBLE);
            }

            // 将行添加到父 LinearLayout
            goodsContainer.addView(row);
        }

        // 更新其他 TextView
        storeNameText.setText(StringUtils.nullToEmpty(orderDetail.getStoreName()));
        // This count adds up quantities, not rows. Two rows with quantities 2 and 1 show 3 items.
        goodsCountText.setText("共" + totalGoodsCount + "件商品");
        // This shows the locally computed goods subtotal. totalAmountText and finalAmountText show
        // the server's total instead, so after a discount they can differ.
        payAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalPrice)));
        totalAmountText.setText("¥" + StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));

        // The discount fields are prefilled from the loaded order, so an existing discount shows
        // up again for editing.
        discountAmountInput.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscountAmount())));
        discountInput.setText(MoneyFormat.format(StringUtils.nullToEmpty(orderDetail.getDiscount())));
        finalAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));
    }

    /**
     * 设置下拉刷新框架
     */
    public void setupRefreshLayout() {
        // 设置刷新控件颜色及 Footer
        refreshLayout.setPrimaryColorsId(R.color.transparent, R.color.white);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setHeaderMaxDragRate(5.0F);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every pending callback drops any queued poll. Nulling the handler makes
            // schedulePolling return early when a status response arrives after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // 按系统返回键
        setResult(RESULT_OK);
        // The result is set before super.onBackPressed finishes the activity, so the calling page
        // receives RESULT_OK.
        super.onBackPressed();
    }

    @Override
    public void rightTitleViewClick() {
        // 顶部取消图标
        goFinish();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.btn_confirm) {
            // 保存优惠信息
            submitDiscount();
        }
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetail() {
        // If the request fails or the data is null, polling is not started here. A pull-to-refresh
        // that returns status "1" is then the only way polling begins.
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {
            @Override
            public void onResult(OrderDetailModel model, String result) {
                hideWaitDialog();
                showShortToast(result);
            }

            @Override
            public void onSuccess(OrderDetailModel model) {
                hideWaitDialog();
                orderDetail = model.getData();
                if (orderDetail != null) {
                    // 渲染订单数据
                    renderOrderGoods();
                    // 订单成功后开始轮询
                    schedulePolling();
                }
            }
        });
    }

    /**
     * 刷新时查询订单状态
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshEvent) {
        // The refresh gesture runs a status query right away instead of waiting for the next
        // scheduled poll.
        queryOrderStatus();
    }

    /**
     * 查询订单支付状态
     */
    public final void queryOrderStatus() {
        // Only status "1" keeps polling. For "4" and "9" the page navigates away. A null data
        // object or any other status ends the poll chain and leaves the page open.
        ScanPayStatusModel.sendQueryOrderStatusRequest(TAG, orderNo, new ResultCallback<ScanPayStatusModel>() {
            @Override
            public void onSuccess(ScanPayStatusModel model) {
                hideLoading();
                ScanPayStatusModel.DataBean data = model.getData();
                if (data != null) {
                    if ("1".equals(data.getOrderStatus())) {
                        //继续轮询
                        schedulePolling();

                    } else if ("4".equals(data.getOrderStatus())) {
                        //交易成功
                        ScanPayResultActivity.launch(ScanPayQRCodeActivity.this, data.getOrderStatus(), orderDetail != null ? orderDetail.getTotalAmount() : null);
                        // For success the message slot carries the order total, which reflects a
                        // submitted discount. The result page prefixes it with "¥".
                        goFinish();

                    } else if ("9".equals(data.getOrderStatus())) {
                        //交易失败
                        ScanPayResultActivity.launch(ScanPayQRCodeActivity.this, data.getOrderStatus(), model.getMsg());
                        // For failure the server message is shown as the result text in place of
                        // an amount.
                        goFinish();
                    }
                }
            }

            @Override
            public void onResult(ScanPayStatusModel model, String result) {
                hideLoading();
                showShortToast(result);
            }
        });
    }

    /**
     * A query started by pull-to-refresh ends the refresh animation. Otherwise the wait dialog is
     * closed, which does nothing visible when no dialog is shown, as in a timed poll.
     */
    public void hideLoading() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    /**
     * 创建轮询
     */
    public final void schedulePolling() {
        // The handler is null only after onDestroy, so polling stops once the page is gone.
        if (handler == null) {
            return;
        }
        // Each call queues exactly one delayed query. The chain continues only because
        // queryOrderStatus calls back here on status "1".
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryOrderStatus();
            }
        }, 3000);
    }

    /**
     * 提交优惠（折扣率或折扣金额）
     */
    public final void submitDiscount() {
        // An empty discount-rate field counts as "100". "0" or "120" shows the range toast and
        // sends nothing, while "85" passes.
        BigDecimal multiply = new BigDecimal(StringUtils.defaultIfEmpty(discountInput.getText().toString(), "100"));
        if (multiply.doubleValue() == 0 || multiply.doubleValue() > 100){
            showShortToast("优惠折扣请输入1-100的数字");
            return;
        }
        showWaitDialog();
        // An empty discount amount is sent as "0" and an empty rate as "100", the same defaults
        // used in the check above.
        UpdateOrderDiscountAmountModel.sendUpdateOrderDiscountAmountRequest(TAG, orderNo,StringUtils.defaultIfEmpty(discountAmountInput.getText().toString(),"0"),
                StringUtils.defaultIfEmpty(discountInput.getText().toString(),"100"), new ResultCallback<UpdateOrderDiscountAmountModel>() {
            @Override
            public void onSuccess(UpdateOrderDiscountAmountModel model) {
                hideWaitDialog();
                showShortToast(model.getMsg());
                UpdateOrderDiscountAmountModel.DataBean data = model.getData();
                if (data != null) {
                    // Both total fields, and the amount the result page shows once paid, take the
                    // server's recalculated total. The goods sum in payAmountText is left unchanged.
                    if (orderDetail != null) {
                        orderDetail.setTotalAmount(data.getTotalAmount());
                    }
                    totalAmountText.setText( "¥" + StringUtils.nullToEmpty(MoneyFormat.format(data.getTotalAmount())));
                    finalAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getTotalAmount())));
                }
            }

            @Override
            public void onResult(UpdateOrderDiscountAmountModel model, String result) {
                hideWaitDialog();
                showShortToast(result);
            }
        });
    }
}
