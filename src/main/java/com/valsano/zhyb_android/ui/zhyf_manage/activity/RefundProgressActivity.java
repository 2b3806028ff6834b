/*
 * Shows the refund progress of one order: the order number, paid amount and settlement status come
 * in as Intent extras, and a request by order number fills the screen. initView binds the widgets,
 * initData reads the extras, shows a wait dialog and sends the request. On success the callback
 * rebuilds the topItems and dataItems lists from the response flags, then hands them to
 * showRefundTopItems and showRefundSteps. It also fills the goods list, the order numbers and,
 * unless settlementStatus is "0", the medicare block. Each render method clears its container
 * first, so a repeated response replaces rows instead of stacking them.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.RefundProgressModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.RefundProgressDataModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.RefundProgressTopItemModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.DictionaryOptions;
import app.image.ImageLoadUtils;

import transform.RoundedCornersTransform;

import api.ResultCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:退款进度
 */
public class RefundProgressActivity extends BaseActivity {

    /**
     * Launches this screen. The extra keys "orderNo", "onlineAmount" and "settlementStatus" must
     * match the keys read in initData, or those fields arrive null.
     */
    public static void start(Context context, String orderNo, String onlineAmount, String settlementStatus) {
        Intent intent = new Intent(context, RefundProgressActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("onlineAmount", onlineAmount);
        intent.putExtra("settlementStatus", settlementStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // The layout returned here must contain every view id looked up in initView, because each
        // lookup is cast straight to its widget type.
        return 2131427520;
    }

    public TextView headerTitleView;
    public TextView estimateView;
    public ShapeLinearLayout topItemsLayout;
    public ShapeLinearLayout stepsLayout;
    public LinearLayout goodsLayout;
    public TextView goodsCountView;
    public TextView goodsTotalView;
    public TextView orderNoView;
    public TextView orderRefundNoView;
    public TextView orderRefundSerialNoView;
    public ShapeLinearLayout medicareLayout;
    public TextView psnNoView;
    public TextView psnNameView;
    public TextView certTypeView;
    public TextView certNoView;
    public TextView insuTypeView;
    public TextView setlIdView;
    public TextView medfeeSumView;
    public TextView fundPaySumView;
    public TextView acctPayView;
    public TextView psnCashPayView;
    public TextView selfPayView;
    public TextView onlineAmountView;

    /**
     * Refund amount rows, rebuilt on each successful response. Only showRefundTopItems reads them,
     * and they hold at most three entries because the callback has three add branches.
     */
    public ArrayList<RefundProgressTopItemModel> topItems = new ArrayList<>();
    /**
     * Timeline entries in the order they happened: the cancel request first, then the steps of
     * each enabled refund channel. showRefundSteps draws them newest first.
     */
    public ArrayList<RefundProgressDataModel> dataItems = new ArrayList<>();

    public String orderNo;
    public String onlineAmount;
    // 为"0"时不显示医保信息
    public String settlementStatus;

    @Override
    public void initView() {
        super.initView();
        headerTitleView = (TextView) findViewById(2131233449);

        estimateView = (TextView) findViewById(2131233329);
        topItemsLayout = (ShapeLinearLayout) findViewById(2131232428);
        stepsLayout = (ShapeLinearLayout) findViewById(2131232414);
        goodsLayout = (LinearLayout) findViewById(2131231909);
        goodsCountView = (TextView) findViewById(2131233497);
        goodsTotalView = (TextView) findViewById(2131233498);
        orderNoView = (TextView) findViewById(2131233222);
        orderRefundNoView = (TextView) findViewById(2131233340);
        orderRefundSerialNoView = (TextView) findViewById(2131233341);
        medicareLayout = (ShapeLinearLayout) findViewById(2131232404);
        psnNoView = (TextView) findViewById(2131233312);
        psnNameView = (TextView) findViewById(2131233310);
        certTypeView = (TextView) findViewById(2131232832);
        certNoView = (TextView) findViewById(2131232831);
        insuTypeView = (TextView) findViewById(2131233108);
        setlIdView = (TextView) findViewById(2131233013);
        medfeeSumView = (TextView) findViewById(2131233161);
        fundPaySumView = (TextView) findViewById(2131233049);
        acctPayView = (TextView) findViewById(2131232737);
        psnCashPayView = (TextView) findViewById(2131233301);
        selfPayView = (TextView) findViewById(2131233176);
        onlineAmountView = (TextView) findViewById(2131233205);
    }

    @Override
    public void initData() {
        // The extras are read before the request is sent because requestRefundProgress sends
        // orderNo. settlementStatus is only read later, inside the success callback.
        orderNo = getIntent().getStringExtra("orderNo");
        onlineAmount = getIntent().getStringExtra("onlineAmount");
        settlementStatus = getIntent().getStringExtra("settlementStatus");
        super.initData();

        //显示等待窗
        showWaitDialog();

        // 请求退款进度
        requestRefundProgress();

        // The online amount comes from the launching screen, not from the refund response, so it
        // shows even if the request fails.
        onlineAmountView.setText(StringUtils.nullToEmpty(onlineAmount));
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    // 填充商品列表
    public final void fillGoodsList(List<RefundProgressModel.DataBean.OrderGoodsBean> list) {
        // A null or empty list returns before removeAllViews, so any rows already in goodsLayout
        // stay on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        //清除原来集合中的数据
        goodsLayout.removeAllViews();

        int goodsNum = 0;
        int size = list.size();
        // The running total is kept as a decimal string and rebuilt with BigDecimal each pass,
        // which avoids float rounding. Example: price "12.50" x 2 plus price "3.00" x 1 gives "0"
        // + 25.00 = "25.00", then "28.00". The price must be a decimal string, since new
        // BigDecimal rejects null or non-numeric text.
        String goodsTotal = "0";
        for (int i = 0; i < size; i++) {
            RefundProgressModel.DataBean.OrderGoodsBean bean = list.get(i);
            goodsTotal = new BigDecimal(goodsTotal)
                    .add(new BigDecimal(bean.getPrice())
                    .multiply(new BigDecimal(String.valueOf(bean.getGoodsNum())))).toPlainString();
            // The count is the sum of quantities, not of rows. Two rows with quantities 2 and 1
            // show 3 items.
            goodsNum += bean.getGoodsNum();

            // The row is inflated with attachToRoot false so that it takes goodsLayout's layout
            // params. It is attached once, at the end of the pass.
            View itemView = LayoutInflater.from(this).inflate(2131427843, goodsLayout, false);
            ImageView goodImageView = (ImageView) itemView.findViewById(2131231615);
            ImageView flagImageView = (ImageView) itemView.findViewById(2131231627);
            TextView flagView = (ShapeTextView) itemView.findViewById(2131232588);
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
            TextView priceView = (TextView) itemView.findViewById(2131233001);
            TextView goodsNumView = (TextView) itemView.findViewById(2131233328);
            View divider = itemView.findViewById(2131231722);

            ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), goodImageView,
                    com.tencent.qcloud.tim.tuiofflinepush.R.drawable.ic_placeholder_bg,
                    new RoundedCornersTransform(getResources()
                    .getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

            //商品类型 1:OTC 2:处方药
            String itemType = bean.getItemType();
            // Only prescription items (type "2") show the extra flag image. Any other or null type
            // hides both the image and the text flag.
            if ("1".equals(itemType)) {
                flagImageView.setVisibility(View.GONE);
                flagView.setText("OTC");
                flagView.setVisibility(View.VISIBLE);
            } else if ("2".equals(itemType)) {
                flagImageView.setVisibility(View.VISIBLE);
                flagView.setText("处方药");
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagImageView.setVisibility(View.GONE);
                flagView.setVisibility(View.GONE);
            }
            titleView.setText(StringUtils.nullToEmpty(bean.getGoodsName()));
            priceView.setText(StringUtils.nullToEmpty(bean.getPrice()));
            goodsNumView.setText("x" + bean.getGoodsNum());

            // 最后一项不显示分割线
            if (i == size - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            goodsLayout.addView(itemView);
        }

        // The summary lines are only written when the list is non-empty, because of the early
        // return above.
        goodsCountView.setText("共" + goodsNum + "件商品");
        goodsTotalView.setText(goodsTotal);
    }

    public final void showRefundSteps() {
        //清除原来集合中的数据
        stepsLayout.removeAllViews();

        int size = dataItems.size();
        // With an empty list lastIndex is -1 and the loop never runs, which leaves stepsLayout
        // empty after the clear.
        int lastIndex = size - 1;

        // 倒序显示，最新的一步高亮
        for (int i = lastIndex; i >= 0; i--) {
            RefundProgressDataModel refundProgressDataModel = dataItems.get(i);

            View itemView = LayoutInflater.from(this).inflate(2131427886, stepsLayout, false);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
            View line = itemView.findViewById(com.huawei.hms.scankit.R.id.line);
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
            TextView contentView = (TextView) itemView.findViewById(R.id.tv_content);
            TextView timeView = (TextView) itemView.findViewById(2131233484);

            // The last entry in dataItems is the newest step and is drawn first with the highlight
            // icon and dark text. All earlier steps use the grey icon and grey text.
            if (i == lastIndex) {
                iv.setImageResource(2131165778);
                titleView.setTextColor(getResources().getColor(R.color.color_333333));
                contentView.setTextColor(getResources().getColor(R.color.color_333333));
                timeView.setTextColor(getResources().getColor(R.color.color_333333));
            } else {
                iv.setImageResource(2131165582);
                titleView.setTextColor(getResources().getColor(R.color.txt_color_999));
                contentView.setTextColor(getResources().getColor(R.color.txt_color_999));
                timeView.setTextColor(getResources().getColor(R.color.txt_color_999));
            }

            // Index 0 is the cancel request, which is drawn last at the bottom, so the connector
            // line below it is hidden. Example: with four entries the order is 3 (highlighted,
            // line), 2, 1, and then 0 without a line.
            if (i == 0) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            String title = StringUtils.nullToEmpty(refundProgressDataModel.getStatus());
            titleView.setText(title);

            // An empty or null content hides the content row so that no blank line takes up space.
            // The status title and date are shown as empty text instead.
            if (StringUtils.isEmpty(refundProgressDataModel.getContent())) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(refundProgressDataModel.getContent());
            }

            timeView.setText(StringUtils.nullToEmpty(refundProgressDataModel.getDate()));

            stepsLayout.addView(itemView);
        }
    }

    public final void showRefundTopItems() {
        //清除原来集合中的数据
        topItemsLayout.removeAllViews();

        int size = topItems.size();
        // Drawn in reverse, so the channel added last appears on top. Example: medicare and
        // original account give "二次退款金额" for the original account first, then "一次退款金额" for
        // medicare.
        for (int i = size - 1; i >= 0; i--) {
            RefundProgressTopItemModel refundProgressTopItemModel = topItems.get(i);

            View itemView = LayoutInflater.from(this).inflate(2131427885, topItemsLayout, false);
            TextView titleView = (TextView) itemView.findViewById(2131233248);
            TextView describeView = (TextView) itemView.findViewById(2131232916);
            TextView priceView = (TextView) itemView.findViewById(2131233285);

            // A single channel gets the plain title. With two or three channels each row is
            // numbered by its index. An index of 3 or more would keep the layout's default title,
            // but the callback never adds more than three entries.
            if (size == 1) {
                titleView.setText("退款金额");
            } else {
                if (i == 0) {
                    titleView.setText("一次退款金额");
                } else if (i == 1) {
                    titleView.setText("二次退款金额");
                } else if (i == 2) {
                    titleView.setText("三次退款金额");
                }
            }

            describeView.setText(StringUtils.nullToEmpty(refundProgressTopItemModel.getDescribe()));
            priceView.setText(StringUtils.nullToEmpty(refundProgressTopItemModel.getPrice()));

            topItemsLayout.addView(itemView);
        }
    }

    /**
     * 请求退款进度
     */
    public final void requestRefundProgress() {
        // TAG is passed along with the order number. The callback methods touch views and the
        // activity's lists, so they must run on the main thread for these calls.
        RefundProgressModel.sendStoreOrderRefundProgressRequest(TAG, orderNo, new ResultCallback<RefundProgressModel>() {
            @Override
            public void onSuccess(RefundProgressModel data) {
                //隐藏等待窗
                hideWaitDialog();

                // Both lists are emptied before the rebuild. If the response has no data object,
                // they stay empty while the views keep whatever they showed before.
                dataItems.clear();
                topItems.clear();

                RefundProgressModel.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    estimateView.setText(StringUtils.nullToEmpty(dataBean.getEstimateContent()));

                    // The cancel request is always the oldest entry. Its content is an empty
                    // string, so the content row is hidden for it.
                    dataItems.add(new RefundProgressDataModel("发起取消订单申请", "", dataBean.getCancelTime()));

                    // 退回医保个人账户
                    if ("1".equals(dataBean.getIsReturnMedicare())) {
                        // Each channel is added only when its flag is exactly "1". Null or any
                        // other value skips both its amount row and its steps.
                        topItems.add(new RefundProgressTopItemModel("退回至医保个人账户", dataBean.getReturnMedicareAmount()));
                        dataItems.add(new RefundProgressDataModel(dataBean.getStepTitle1(), dataBean.getStepContent1(), dataBean.getStepTime1()));
                    }

                    // 退回原支付账户
                    if ("1".equals(dataBean.getIsReturnOriginalAccount())) {
                        // The original account channel contributes two timeline steps, 2 and 3,
                        // while the medicare and credit channels add one step each. Example:
                        // medicare plus original account gives dataItems [cancel, step1, step2,
                        // step3].
                        topItems.add(new RefundProgressTopItemModel("退回至原支付账户", dataBean.getReturnOriginalAmount()));
                        dataItems.add(new RefundProgressDataModel(dataBean.getStepTitle2(), dataBean.getStepContent2(), dataBean.getStepTime2()));
                        dataItems.add(new RefundProgressDataModel(dataBean.getStepTitle3(), dataBean.getStepContent3(), dataBean.getStepTime3()));
                    }

                    // 退回原授信额度
                    if ("1".equals(dataBean.getIsReturnEnterpriseFund())) {
                        topItems.add(new RefundProgressTopItemModel("退回至原授信额度", dataBean.getReturnEnterpriseFundAmount()));
                        dataItems.add(new RefundProgressDataModel(dataBean.getStepTitle4(), dataBean.getStepContent4(), dataBean.getStepTime4()));
                    }

                    //显示退款信息
                    showRefundTopItems();
                    //显示退款进度
                    showRefundSteps();

                    //填充商品列表
                    fillGoodsList(dataBean.getOrderGoods());

                    // The order numbers come from the response, not the Intent. They are set after
                    // the lists so that they show even when no channel flag is set.
                    orderNoView.setText(StringUtils.nullToEmpty(dataBean.getOrderNo()));
                    orderRefundNoView.setText(StringUtils.nullToEmpty(dataBean.getOrderRefundNo()));
                    orderRefundSerialNoView.setText(StringUtils.nullToEmpty(dataBean.getOrderRefundSerialNo()));

                    //是否显示医保信息
                    if ("0".equals(settlementStatus)) {
                        // Only the exact string "0" hides the block. A null or missing
                        // settlementStatus extra shows the medicare details.
                        medicareLayout.setVisibility(View.GONE);
                    } else {
                        //查询证件类型和险种的字典名称
                        String psnCertTypeDesc = DictionaryOptions.getInstance().getDictLabel("PSN_CERT_TYPE", dataBean.getMdtrt_cert_type());
                        // The certificate type and insurance type codes are turned into labels
                        // through the dictionary keys "PSN_CERT_TYPE" and "INSUTYPE". The label is
                        // shown as returned, with no null-to-empty guard.
                        String insutypeTypeDesc = DictionaryOptions.getInstance().getDictLabel("INSUTYPE", dataBean.getInsutype());

                        medicareLayout.setVisibility(View.VISIBLE);
                        psnNoView.setText(StringUtils.nullToEmpty(dataBean.getPsn_no()));
                        // The name and certificate number go through maskName and maskIdCard only
                        // when non-empty. Empty values are shown as an empty string and never
                        // reach the masking helpers.
                        psnNameView.setText(StringUtils.isEmpty(dataBean.getPsn_name()) ? "" : StringUtils.maskName(dataBean.getPsn_name()));
                        certTypeView.setText(psnCertTypeDesc);
                        certNoView.setText(StringUtils.isEmpty(dataBean.getMdtrt_cert_no()) ? "" : StringUtils.maskIdCard(dataBean.getMdtrt_cert_no()));
                        insuTypeView.setText(insutypeTypeDesc);
                        setlIdView.setText(StringUtils.nullToEmpty(dataBean.getSetl_id()));
                        medfeeSumView.setText(StringUtils.nullToEmpty(dataBean.getMedfee_sumamt()));
                        fundPaySumView.setText(StringUtils.nullToEmpty(dataBean.getFund_pay_sumamt()));
                        acctPayView.setText(StringUtils.nullToEmpty(dataBean.getAcct_pay()));
                        psnCashPayView.setText(StringUtils.nullToEmpty(dataBean.getPsn_cash_pay()));
                        // The self-pay field always shows this fixed text and never a value from
                        // the response.
                        selfPayView.setText("****元");
                    }
                }
            }

            @Override
            public void onResult(RefundProgressModel data, String msg) {
                //隐藏等待窗
                hideWaitDialog();
                // This path closes the wait dialog and shows the message as a toast. The lists and
                // views are left as they were.
                showShortToast(msg);
            }
        });
    }
}
