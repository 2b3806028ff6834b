/*
 * Shows the refund progress of one order. start puts the order number and amount into the Intent,
 * initData reads them back, opens a wait dialog and sends one progress request, and both callbacks
 * close that dialog. On success, the response flags fill two shared lists, topItems and
 * refundSteps. refreshTopItems and refreshSteps then rebuild their containers from those lists, so
 * they must run after the lists are filled. refreshGoods instead takes the goods list as a
 * parameter and also writes the item count and total text views.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RefundProgressModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.RefundProgressDataModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.RefundProgressTopItemModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.image.ImageLoadUtils;
import com.frame.compiler.utils.StringUtils;

/**
 * 退款进度
 */
public class RefundProgressActivity_user extends BaseActivity {

    /**
     * 启动页面
     */
    public static void start(Context context, String orderNo, String onlineAmount) {
        // Both values travel as string extras under the same keys that initData reads back.
        Intent intent = new Intent(context, RefundProgressActivity_user.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("onlineAmount", onlineAmount);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427521;
    }

    /**
     * Read from the Intent in initData and sent with the progress request; getStringExtra gives
     * null if the activity was started without this extra.
     */
    public String orderNo;

    public String onlineAmount;

    public TextView statusText;

    public TextView estimateText;

    public com.hjq.shape.layout.ShapeLinearLayout topContainer;

    /**
     * One entry per refund destination whose flag is "1", added in the fixed order
     * medical-insurance account, original payment account, credit line, so it holds zero to three
     * items.
     */
    public ArrayList<RefundProgressTopItemModel> topItems = new ArrayList<>();

    public com.hjq.shape.layout.ShapeLinearLayout stepContainer;

    /**
     * Timeline entries in the order they happened: the cancel request first, then one step for the
     * medical-insurance refund, two for the original-account refund and one for the credit-line
     * refund, each only when its flag is "1". The list therefore holds one to five entries after a
     * response with data.
     */
    public ArrayList<RefundProgressDataModel> refundSteps = new ArrayList<>();

    public LinearLayout goodsContainer;

    public TextView goodsCountText;

    public TextView goodsTotalText;

    public TextView orderNoText;

    public TextView refundNoText;

    public TextView refundSerialNoText;

    @Override
    public void initView() {
        super.initView();
        statusText = (TextView) findViewById(2131233449);
        estimateText = (TextView) findViewById(2131233329);
        topContainer = (com.hjq.shape.layout.ShapeLinearLayout) findViewById(2131232428);
        stepContainer = (com.hjq.shape.layout.ShapeLinearLayout) findViewById(2131232414);
        goodsContainer = (LinearLayout) findViewById(2131231909);
        goodsCountText = (TextView) findViewById(2131233497);
        goodsTotalText = (TextView) findViewById(2131233498);
        orderNoText = (TextView) findViewById(2131233222);
        refundNoText = (TextView) findViewById(2131233340);
        refundSerialNoText = (TextView) findViewById(2131233341);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        onlineAmount = getIntent().getStringExtra("onlineAmount");
        super.initData();
        // The dialog stays up until one of the two request callbacks closes it.
        showWaitDialog();
        requestProgress();
    }

    public final void requestProgress() {
        RefundProgressModel.sendOrderRefundProgressRequest(TAG, orderNo, new ResultCallback<RefundProgressModel>() {
            @Override
            public void onResult(RefundProgressModel result, String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }

            @Override
            public void onSuccess(RefundProgressModel result) {
                hideWaitDialog();
                refundSteps.clear();
                RefundProgressModel.DataBean data = result.getData();
                if(data != null){
                    estimateText.setText(StringUtils.emptyIfNull(data.getEstimateContent()));

                    topItems.clear();
                    // The cancel step is always added, with empty content so that refreshSteps
                    // hides its content row.
                    refundSteps.add(new RefundProgressDataModel("发起取消订单申请", "", data.getCancelTime()));
                    // Flags are compared with the string "1", so null or any other value skips the
                    // branch. Example: medical-insurance "1" and original account "1" give two top
                    // items and four steps (cancel, step 1, step 2, step 3).
                    if ("1".equals(data.getIsReturnMedicare())) {
                        topItems.add(new RefundProgressTopItemModel("退回至医保个人账户", data.getReturnMedicareAmount()));
                        refundSteps.add(new RefundProgressDataModel(data.getStepTitle1(), data.getStepContent1(), data.getStepTime1()));
                    }

                    // This refund adds two timeline steps (2 and 3), while each of the other two
                    // refunds adds one.
                    if ("1".equals(data.getIsReturnOriginalAccount())) {
                        topItems.add(new RefundProgressTopItemModel("退回至原支付账户", data.getReturnOriginalAmount()));
                        refundSteps.add(new RefundProgressDataModel(data.getStepTitle2(), data.getStepContent2(), data.getStepTime2()));
                        refundSteps.add(new RefundProgressDataModel(data.getStepTitle3(), data.getStepContent3(), data.getStepTime3()));
                    }
                    if ("1".equals(data.getIsReturnEnterpriseFund())) {
                        topItems.add(new RefundProgressTopItemModel("退回至原授信额度", data.getReturnEnterpriseFundAmount()));
                        refundSteps.add(new RefundProgressDataModel(data.getStepTitle4(), data.getStepContent4(), data.getStepTime4()));
                    }
                    // Both refresh methods read the lists filled just above, so they must run
                    // after them.
                    refreshTopItems();
                    refreshSteps();
                    refreshGoods(data.getOrderGoods());

                    orderNoText.setText(StringUtils.emptyIfNull(data.getOrderNo()));
                    refundNoText.setText(StringUtils.emptyIfNull(data.getOrderRefundNo()));
                    refundSerialNoText.setText(StringUtils.emptyIfNull(data.getOrderRefundSerialNo()));
                }
            }
        });
    }

    /**
     * Walks the list from last to first, so the refund added last is inflated first and appears at
     * the top, but its title comes from its list index i. Example with two items [medical
     * insurance, original account]: i=1 adds the original-account row titled as the second refund
     * amount, then i=0 adds the medical-insurance row titled as the first. At most three items
     * exist, so every index gets a title.
     */
    public final void refreshTopItems() {
        topContainer.removeAllViews();
        int size = topItems.size();
        for (int i = size - 1; i >= 0; i--) {
            RefundProgressTopItemModel item = topItems.get(i);
            View itemView = LayoutInflater.from(this).inflate(2131427885, topContainer, false);
            TextView titleText = itemView.findViewById(2131233248);
            TextView descText = itemView.findViewById(2131232916);
            TextView priceText = itemView.findViewById(2131233285);

            // A single refund gets the plain "refund amount" title instead of the first-refund
            // one.
            if (size == 1) {
                titleText.setText("退款金额");
            } else if (i == 0) {
                titleText.setText("一次退款金额");
            } else if (i == 1) {
                titleText.setText("二次退款金额");
            } else if (i == 2) {
                titleText.setText("三次退款金额");
            }
            descText.setText(StringUtils.emptyIfNull(item.getDescribe()));
            priceText.setText(StringUtils.emptyIfNull(item.getPrice()));
            topContainer.addView(itemView);
        }
    }

    /**
     * Also iterates backwards, so the newest step (added last) is drawn at the top and the cancel
     * request at the bottom; an empty list draws nothing.
     */
    public final void refreshSteps() {
        stepContainer.removeAllViews();

        int lastIndex = refundSteps.size() - 1;
        int size = refundSteps.size();
        for (int i = size - 1; i >= 0; i--) {
            RefundProgressDataModel item = refundSteps.get(i);
            View itemView = LayoutInflater.from(this).inflate(2131427886, stepContainer, false);
            ImageView iconImage = itemView.findViewById(R.id.iv);
            View line = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
            TextView titleText = itemView.findViewById(R.id.tv_title);
            TextView contentText = itemView.findViewById(R.id.tv_content);
            TextView dateText = itemView.findViewById(2131233484);

            // The newest step, drawn first, gets the highlighted icon and color_333333 text, and
            // every older step gets the other icon and txt_color_999 text.
            if (i == lastIndex) {
                iconImage.setImageResource(2131165778);
                titleText.setTextColor(getResources().getColor(R.color.color_333333));
                contentText.setTextColor(getResources().getColor(R.color.color_333333));
                dateText.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                iconImage.setImageResource(2131165582);
                titleText.setTextColor(getResources().getColor(R.color.txt_color_999));
                contentText.setTextColor(getResources().getColor(R.color.txt_color_999));
                dateText.setTextColor(getResources().getColor(R.color.txt_color_999));
            }

            // Index 0 is the cancel step, drawn last at the bottom, so only it hides the
            // connecting line.
            if (i == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            titleText.setText(StringUtils.emptyIfNull(item.getStatus()));
            // Content that StringUtils.isEmpty reports as empty, as for the cancel step, hides the
            // row instead of leaving a blank line.
            if(StringUtils.isEmpty(item.getContent())){
                contentText.setVisibility(View.GONE);
            }else{
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(item.getContent());
            }
            dateText.setText(StringUtils.emptyIfNull(item.getDate()));
            stepContainer.addView(itemView);
        }
    }

    public final void refreshGoods(List<RefundProgressModel.DataBean.OrderGoodsBean> goods) {
        // Returns before clearing the container, so a null or empty list leaves the goods rows and
        // the count and total texts as they were.
        if (goods == null || goods.isEmpty()) {
            return;
        }
        goodsContainer.removeAllViews();

        int goodsSize = goods.size();
        // The total is kept as a plain decimal string and rebuilt with BigDecimal on each pass,
        // avoiding floating-point rounding. Example: "12.50" x2 then "3.00" x1 gives
        // 0+25.00="25.00", then 25.00+3.00="28.00".
        String goodsTotalPrice = "0";
        int goodsFullCount = 0;
        for (int gi = 0; gi < goodsSize; gi++) {
            RefundProgressModel.DataBean.OrderGoodsBean good = goods.get(gi);
            goodsTotalPrice = new BigDecimal(goodsTotalPrice)
                    .add(new BigDecimal(good.getPrice())
                            .multiply(
                                    new BigDecimal(String.valueOf(good.getGoodsNum()))
                            ))
                    .toPlainString();
            // Sums quantities rather than rows, so rows of x2 and x1 give a count of 3.
            goodsFullCount += good.getGoodsNum();
            View goodsView = LayoutInflater.from(this).inflate(2131427843, goodsContainer, false);
            ImageView bannerView = goodsView.findViewById(2131231615);
            ImageView prescriptionTagImage = goodsView.findViewById(2131231627);
            ShapeTextView otcTagText = goodsView.findViewById(2131232588);
            TextView titleText = goodsView.findViewById(R.id.tv_title);
            TextView priceText = goodsView.findViewById(2131233001);
            TextView numText = goodsView.findViewById(2131233328);
            View dividerView = goodsView.findViewById(2131231722);
            ImageLoadUtils.loadSquareWithTransform(good.getBannerAccessoryUrl1(),
                    bannerView, 2131165549,
                    new RoundedCornersTransform(
                            getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            // Item type "1" shows the OTC tag only, "2" shows the prescription image plus a
            // prescription-drug tag, and any other value hides both.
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
            titleText.setText(StringUtils.emptyIfNull(good.getGoodsName()));
            priceText.setText(StringUtils.emptyIfNull(good.getPrice()));
            numText.setText(
                    "x" + good.getGoodsNum()
            );
            // 最后一个商品不显示分隔线
            if (gi == goodsSize - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            goodsContainer.addView(goodsView);
        }

        goodsCountText.setText("共" + goodsFullCount + "件商品");
        // The total is shown as the raw plain string, e.g. "28.00", without money formatting.
        goodsTotalText.setText(goodsTotalPrice);
    }
}
