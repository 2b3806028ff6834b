/*
 * Shows one order for pharmacist review and sends the approve or reject decision. loadOrderDetail
 * fetches the order, and fillOrderData builds one row per goods item in goodsContainer and starts
 * a countdown from the server time. Each row is completed either with scanned trace codes or with
 * an uploaded photo, and the chosen mode is kept as the row's view tag. Photo uploads go through
 * MediaPickHelper; their result arrives in onUploaded and is placed on whichever row
 * pendingItemView holds at that moment. submitReview reads the tags and views back, matching rows
 * to orderGoods by index, to build the review request.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.DateUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.widget.TagTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;
import app.auth.ConfirmCallback;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;
import config.AppConfig;
import app.dialog.CustomDialog;
import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.MediaPickHelper;
import timer.CountDownTimerHelper;
import transform.RoundedCornersTransform;

/**
 * The activity is also MediaPickHelper's upload callback, handed over in startUpload through
 * initDefault.
 */
public class ReviewOrderDetailActivity extends BaseActivity implements MediaPickHelper.UploadCallback {


    public TextView titleText;
    public TextView countdownText;
    public ShapeLinearLayout similarOrderButton;
    public ShapeLinearLayout prescrVoucherButton;
    public TextView orderNoText;
    public TextView refundedText;
    public LinearLayout goodsContainer;
    public TextView goodsCountText;
    public TextView totalPriceText;
    public ShapeEditText reasonEdit;
    public LinearLayout buttonLayout;
    public ShapeTextView approveButton;
    public ShapeTextView rejectButton;

    /**
     * Set by loadOrderDetail on success and null until then; submitReview returns at once while it
     * is null.
     */
    public OrderDetailModel.DataBean orderData;

    /**
     * Read from the launching Intent's "orderNo" extra in initData, and sent with both the detail
     * request and the review request.
     */
    public String orderNo;
    /**
     * Running total kept as a plain decimal string so that BigDecimal sums stay exact; reset to
     * "0" on every fillOrderData call.
     */
    public String totalPrice;
    public int goodsCount = 0;
    /**
     * Scratch tag list shared by every goods row and cleared before each row's name is set.
     */
    public List<TagTextBean> tagList = new ArrayList<>();
    public CountDownTimerHelper countDownTimer;
    public MediaPickHelper uploadPresenter;
    /**
     * Row waiting for a photo upload result: set by a row's re-upload button, read by
     * showUploadResult, and cleared by ResetCallback and onDestroy.
     */
    public View pendingItemView;

    @Override
    public void onUploaded(String bizType, String accessoryId, String url, int width, int height) {
        // Only bizType "1" is handled, which is the type the row re-upload button passes to
        // startUpload; other types are ignored.
        switch (bizType) {
            case "1":
                showUploadResult(accessoryId, url, width, height);
                break;
        }
    }

    /**
     * Adds one trace-code row to a goods item. fillOrderData calls this once per unit, so a
     * quantity of 3 gives 3 rows, and submitReview requires every row to be filled.
     */
    public void addCodeRow(LinearLayout codeContainer) {
        View codeView = LayoutInflater.from(this).inflate(R.layout.zhyf_manage_list_item_add_code, codeContainer, false);
        TextView codeEdit = codeView.findViewById(R.id.tv_trac_code);
        TextView scanCodeButton = codeView.findViewById(R.id.btn_scan);
        scanCodeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The scan result is written straight into this row's own code text view.
                if (AppConfig.useZbarScan) startZbarScan(codeEdit);
                else startHwScan(codeEdit);
            }
        });
        codeContainer.addView(codeView);
    }

    /**
     * Shows a cancel/confirm dialog, where cancel does nothing. Confirm sends the delete request
     * and calls callback only on success. If the call fails, the row keeps its photo and tags and
     * the server message is shown instead.
     */
    public void confirmDeletePhoto(String idStr, ConfirmCallback callback) {
        // The dialog helper is created lazily and then reused for later prompts.
        if (customerDialogUtils == null)
            customerDialogUtils = new CustomDialog();
        customerDialogUtils.showSimple(this, "提示",
                "是否确认删除图片?",
                "取消",
                "确定", new CustomDialog.DialogClickListener() {

                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendDelAttachmentUploadRequest(TAG, idStr, new ResultCallback<BaseModel>() {

                            @Override
                            public void onSuccess(BaseModel data) {
                                hideWaitDialog();
                                callback.onConfirm();
                            }

                            @Override
                            public void onResult(BaseModel result, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }
                        });
                    }
                });
    }


    /**
     * The helper is created on first use, kept for the activity's lifetime and released in
     * onDestroy. The bizType given here comes back in onUploaded.
     */
    public void startUpload(String bizType, String bizID) {
        if (uploadPresenter == null) {
            uploadPresenter = new MediaPickHelper();
            uploadPresenter.initDefault(this, true, this);
        }
        uploadPresenter.takeTypedPhoto(bizType, bizID);
    }

    /**
     * approve is "2" from the approve button and "3" from the reject button. Only "2" checks the
     * rows and fills the goods list; a failed check shows a tip naming the goods and sends
     * nothing.
     */
    public final void submitReview(String approve) {
        if (orderData == null)
            return;
        ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> orderGoods = orderData.getOrderGoods();
        if ("2".equals(approve) && goodsContainer != null) {
            int childCount = goodsContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Row i is paired with orderGoods.get(i), because fillOrderData adds exactly one
                // row per goods item, in list order.
                OrderDetailModel.DataBean.OrderGoodsBean goodsBean = orderGoods.get(i);
                View itemView = goodsContainer.getChildAt(i);
                Object tag = itemView.getTag();
                // A missing or empty tag means neither upload option was chosen, or a photo was
                // deleted afterwards.
                if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                    showTipDialog(goodsBean.getGoodsName() + "中有追溯码或者图片未上传,请上传!");
                    return;
                }
                // Mode "1" comes from the upload button, and every code row must be non-empty.
                if ("1".equals(tag.toString())) {
                    LinearLayout codeContainer = itemView.findViewById(R.id.ll_code);
                    int childCount2 = codeContainer.getChildCount();
                    String strDrugTracCodg = "";
                    for (int j = 0; j < childCount2; j++) {
                        View childAt = codeContainer.getChildAt(j);
                        TextView codeEdit = childAt.findViewById(R.id.tv_trac_code);
                        String strCodg = codeEdit.getText().toString();
                        if (StringUtils.isEmpty(strCodg)) {
                            showTipDialog(goodsBean.getGoodsName() + "中有追溯码未上传,请上传!");
                            return;
                        }
                        // Codes are joined with commas and the trailing comma is cut off: rows "A"
                        // and "B" give "A,B," and then "A,B". With no code rows the string stays
                        // empty and is not cut.
                        strDrugTracCodg = strDrugTracCodg + codeEdit.getText().toString() + ",";
                    }
                    if (!StringUtils.isEmpty(strDrugTracCodg)) {
                        strDrugTracCodg = strDrugTracCodg.substring(0, strDrugTracCodg.length() - 1);
                    }
                    goodsBean.setDrug_trac_codg(strDrugTracCodg);
                } else if ("2".equals(tag.toString())) {
                    ImageView imageView = itemView.findViewById(R.id.img_noTraceability);
                    Object accessoryId = imageView.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1);
                    if (accessoryId == null || StringUtils.isEmpty(String.valueOf(accessoryId))) {
                        showTipDialog(goodsBean.getGoodsName() + "中有图片未上传,请上传!");
                        return;
                    }
                    goodsBean.setNoTracAccessoryId(String.valueOf(imageView.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1)));
                }
            }
        }

        JSONObject json01 = new JSONObject();
        JSONArray json03 = new JSONArray();
        // Goods entries are built only when approving, so a rejection sends an empty OrderGoods
        // array. Values written onto the beans by the checks above are sent, and missing ones are
        // sent as empty strings.
        if ("2".equals(approve)) {
            int size = orderGoods.size();
            OrderDetailModel.DataBean.OrderGoodsBean goodsBean;
            for (int i = 0; i < size; i++) {
                JSONObject json02 = new JSONObject();
                goodsBean = orderGoods.get(i);
                json02.put("drug_trac_codg", StringUtils.nullToEmpty(goodsBean.getDrug_trac_codg()));
                json02.put("noTracAccessoryId", StringUtils.nullToEmpty(goodsBean.getNoTracAccessoryId()));
                json02.put("GoodsNo", StringUtils.nullToEmpty(goodsBean.getGoodsNo()));
                json03.add(json02);
            }
        }
        json01.put("OrderNo", orderNo);
        json01.put("IsApprove", approve);
        // FailureReason is sent on approval too, empty if nothing was typed; the reject path has
        // already required it to be non-empty.
        json01.put("FailureReason", StringUtils.nullToEmpty(reasonEdit.getText().toString()));
        json01.put("OrderGoods", json03);
        showWaitDialog();
        // On success the caller gets RESULT_OK and the screen closes. On failure the server
        // message is shown in a tip and the screen stays open.
        BaseModel.sendReviewOrderRequest(TAG, json01.toJSONString(), new ResultCallback<BaseModel>() {

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast(data.getMsg());
                setResult(RESULT_OK);
                goFinish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Without an order attachment URL, the prescription is opened by order number instead
            // of by image URL.
            case R.id.slly_prescr_voucher://处方图片
                if (StringUtils.isEmpty(orderData.getOrderAccessoryUrl()))
                    InsuredWestPrescrLookActivity2.launch(this, orderNo);
                else
                    PrescrVoucherDetailActivity_user.start(this, orderData.getOrderAccessoryUrl());
                break;
            case R.id.sllay_similar_order:
                SimilarOrderActivity.start(this, orderNo);
                break;
            case R.id.stv_approve:
                // Both decisions require UserInfoStore.getDrType() to be "2"; otherwise only a tip
                // is shown.
                if (!"2".equals(UserInfoStore.getDrType())) {
                    showTipDialog("请登录药师账号审核");
                    return;
                }
                submitReview("2");
                break;
            case R.id.stv_reject:
                if (!"2".equals(UserInfoStore.getDrType())) {
                    showTipDialog("请登录药师账号审核");
                    return;
                }
                // Rejecting needs a reason in the remark box, which is then sent as FailureReason.
                if (StringUtils.isEmpty(reasonEdit.getText().toString())) {
                    showShortToast("请在备注中输入审核不通过的原因");
                    return;
                }
                submitReview("3");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_order_detail;
    }

    /**
     * Puts an upload result onto pendingItemView: it hides the upload controls and the code list
     * and shows the photo panel. The accessory id goes into tag_1 (read by DeletePhotoListener and
     * submitReview) and the URL into tag_2 (read by the photo's preview click). With no pending
     * row, the result is dropped with a toast.
     */
    public void showUploadResult(String idStr, String thumb1, int width, int height) {
        if (pendingItemView == null) {
            showShortToast("数据有误，请重新拍照");
            return;
        }
        ShapeTextView uploadButton = pendingItemView.findViewById(R.id.stv_to_upload);
        ShapeTextView reuploadButton = pendingItemView.findViewById(R.id.stv_to_re_upload);
        TextView uploadHint = pendingItemView.findViewById(R.id.tv_upload_hint);
        LinearLayout codeContainer = pendingItemView.findViewById(R.id.ll_code);
        FrameLayout deletePanel = pendingItemView.findViewById(R.id.fl_img_return_pane);
        ImageView photoView = pendingItemView.findViewById(R.id.img_noTraceability);

        uploadButton.setVisibility(View.GONE);
        reuploadButton.setVisibility(View.GONE);
        uploadHint.setVisibility(View.GONE);
        codeContainer.setVisibility(View.GONE);
        deletePanel.setVisibility(View.VISIBLE);

        photoView.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, idStr);
        photoView.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, thumb1);

        ImageLoadUtils.load(thumb1, photoView);
    }

    /**
     * 填充订单
     */
    public void fillOrderData(String currentDateStr) {

        // Placeholder text until the countdown's first tick replaces it.
        countdownText.setText("72:00:00");

        // 初始化处方单区域
        if ("2".equals(orderData.getIsPrescription()) || "4".equals(orderData.getIsPrescription())) {
            prescrVoucherButton.setVisibility(View.VISIBLE);
        } else {
            prescrVoucherButton.setVisibility(View.GONE);
        }

        // Rows and totals are cleared so that a repeated call does not append to an earlier one.
        goodsContainer.removeAllViews();
        totalPrice = "0";
        goodsCount = 0;
        List<OrderDetailModel.DataBean.OrderGoodsBean> list = orderData.getOrderGoods();
        OrderDetailModel.DataBean.OrderGoodsBean bean;
        int size = list.size();
        ImageView ivImg;
        ImageView ivType;
        ShapeTextView stvType;
        ShapeTextView stvSupport;
        TagTextView tvName;
        TextView tvPrice;
        TextView tvNum;
        View viewLine;

        for (int i = 0; i < size; i++) {
            bean = list.get(i);
            {
                // Each item adds price × quantity exactly; for example, price "12.50" with
                // quantity 2 adds 25.00 to the total. A price that is not a decimal string makes
                // BigDecimal throw.
                BigDecimal bigDecimal1 = new BigDecimal(totalPrice);
                BigDecimal bigDecimal2 = new BigDecimal(bean.getPrice());//单价
                BigDecimal bigDecimal3 = new BigDecimal(String.valueOf(bean.getGoodsNum()));//数量
                BigDecimal bigDecimal4 = bigDecimal2.multiply(bigDecimal3);
                totalPrice = bigDecimal1.add(bigDecimal4).toPlainString();
            }//统计商品总价
            goodsCount += bean.getGoodsNum();//统计商品数量

            View itemView = LayoutInflater.from(this).inflate(R.layout.zhyf_manage_list_item_order_detail, goodsContainer, false);
            ivImg = itemView.findViewById(R.id.img_goods);
            ivType = itemView.findViewById(R.id.img_type);
            stvType = itemView.findViewById(R.id.stv_type);
            stvSupport = itemView.findViewById(R.id.stv_support);
            tvName = itemView.findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvNum = itemView.findViewById(R.id.tv_num);
            viewLine = itemView.findViewById(R.id.v_line);
            ShapeTextView stvToUpload = itemView.findViewById(R.id.stv_to_upload);
            ShapeTextView stvToReUpload = itemView.findViewById(R.id.stv_to_re_upload);
            TextView tvUploadHint = itemView.findViewById(R.id.tv_upload_hint);
            LinearLayout llCode = itemView.findViewById(R.id.ll_code);
            FrameLayout flImgPane = itemView.findViewById(R.id.fl_img_return_pane);
            ImageView imgNoTracAccessoryUrl = itemView.findViewById(R.id.img_noTraceability);
            ImageView imgDelete = itemView.findViewById(R.id.img_return_delete);

            // The re-upload (photo) option is offered only when the institution type is "1".
            if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                stvToReUpload.setVisibility(View.VISIBLE);
            } else {
                stvToReUpload.setVisibility(View.GONE);
            }

            ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), ivImg,
                    R.drawable.ic_placeholder,
                    new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));
            // ItemType "1" gets an OTC label, "2" gets a prescription label plus the type icon,
            // and any other value gets neither.
            if ("1".equals(bean.getItemType())) {
                ivType.setVisibility(View.GONE);
                stvType.setText("OTC");
                stvType.setVisibility(View.VISIBLE);
            } else if ("2".equals(bean.getItemType())) {
                ivType.setVisibility(View.VISIBLE);
                stvType.setText("处方药");
                stvType.setVisibility(View.VISIBLE);
            } else {
                ivType.setVisibility(View.GONE);
                stvType.setVisibility(View.GONE);
            }

            tagList.clear();
            // Platform drugs get one extra tag before the name; the else branch passes the same
            // list, which is empty after the clear.
            if ("1".equals(bean.getIsPlatformDrug())) {
                tagList.add(new TagTextBean("医保", R.color.common_color));
                tvName.setTagText(StringUtils.nullToEmpty(bean.getGoodsName()), tagList);
            } else {
                tvName.setTagText(StringUtils.nullToEmpty(bean.getGoodsName()), tagList);
            }

            if ("1".equals(bean.getIsEnterpriseFundPay())) {
                stvSupport.setVisibility(View.VISIBLE);
            } else {
                stvSupport.setVisibility(View.GONE);
            }

            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(bean.getPrice())));
            tvNum.setText("x" + bean.getGoodsNum());

            // 隐藏最后一个分隔线
            if (i == size - 1) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

            // Choosing code entry tags the row "1" for submitReview, hides both options, changes
            // the hint text and shows the code rows.
            stvToUpload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemView.setTag("1");
                    stvToUpload.setVisibility(View.GONE);
                    stvToReUpload.setVisibility(View.GONE);
                    tvUploadHint.setText("追溯码上传后请仔细核对,如有错误及时重新上传,结算后不支持再修改!");
                    llCode.setVisibility(View.VISIBLE);
                }
            });

            // Choosing a photo tags the row "2" and records it as pendingItemView before the
            // picker opens, so the upload result lands on this row.
            stvToReUpload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemView.setTag("2");
                    ReviewOrderDetailActivity.this.pendingItemView = itemView;
                    startUpload("1", "39");
                }
            });

            imgNoTracAccessoryUrl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Previews the URL that showUploadResult stored in tag_2.
                    previewImage(imgNoTracAccessoryUrl, String.valueOf(imgNoTracAccessoryUrl.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)));
                }
            });

            imgDelete.setOnClickListener(new DeletePhotoListener(
                    ReviewOrderDetailActivity.this, imgNoTracAccessoryUrl, itemView,
                    stvToUpload, stvToReUpload, tvUploadHint, llCode, flImgPane));

            // One code row is added per unit ordered, after clearing any existing rows.
            llCode.removeAllViews();
            int num = bean.getGoodsNum();
            for (int j = 0; j < num; j++) {
                addCodeRow(llCode);
            }

            // The row is added last, so child index i matches list index i for submitReview.
            goodsContainer.addView(itemView);
        }

        orderNoText.setText("订单编号：" + orderData.getOrderNo());
        if ("1".equals(orderData.getIsRefunded()))
            refundedText.setVisibility(View.VISIBLE);
        else
            refundedText.setVisibility(View.GONE);
        goodsCountText.setText("共" + goodsCount + "件商品");
        totalPriceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(totalPrice)));

        // Remaining time is 72 h minus the order's age measured on the server clock. For example,
        // an order created 10 h before server time gives 259,200,000 − 36,000,000 = 223,200,000
        // ms, shown as 62:00:00.
        long ptime;
        {
            BigDecimal bigDecimal1 = new BigDecimal(DateUtils.parseDateTimeToMillis(currentDateStr));
            BigDecimal bigDecimal2 = new BigDecimal(DateUtils.parseDateTimeToMillis(orderData.getCreateDT()));
            // 72小时（毫秒）减去下单至今的时长
            ptime = 259200000L - bigDecimal1.subtract(bigDecimal2).longValue();
        }
        startCountdown(ptime);
    }

    /**
     * 开始倒计时
     *
     * @param millisUntilFinished 倒计时时间（毫秒）
     */
    public void startCountdown(long millisUntilFinished) {
        // Any earlier timer is cancelled so a reload does not leave two timers writing the same
        // text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The timer ticks every 1000 ms.
        countDownTimer = new CountDownTimerHelper(millisUntilFinished, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Hours are not wrapped at 24, and values under 10 get a leading zero; for
                // example, 223,199,000 ms gives 61 h, 59 min and 59 s, shown as 61:59:59.
                long hours = millisUntilFinished / (60 * 60 * 1000);
                long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
                long seconds = (millisUntilFinished % (60 * 1000)) / 1000;

                String strHour = hours < 10 ? "0" + hours : String.valueOf(hours);
                String strMinute = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String strSecond = seconds < 10 ? "0" + seconds : String.valueOf(seconds);

                countdownText.setText(strHour + ":" + strMinute + ":" + strSecond);
            }

            @Override
            public void onFinish() {
                countdownText.setText("00:00:00");
            }
        };
        countDownTimer.start();
    }


    /**
     * 预览大图
     */
    public void previewImage(ImageView imageView, String url) {
        // Opens this one image full screen, starting the transition from the tapped view.
        OpenImage.with(this)
                .setClickImageView(imageView)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    @Override
    public void initData() {
        // orderNo is read before the detail request that sends it.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // The wait dialog is hidden in either callback of loadOrderDetail.
        showWaitDialog();
        loadOrderDetail();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // These four views' ids are the ones customClick switches on.
        similarOrderButton.setOnClickListener(this);
        prescrVoucherButton.setOnClickListener(this);
        approveButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(R.id.tv_review_title);
        countdownText = findViewById(R.id.tv_countdown);
        similarOrderButton = findViewById(R.id.sllay_similar_order);
        prescrVoucherButton = findViewById(R.id.slly_prescr_voucher);
        orderNoText = findViewById(R.id.tv_order_no);
        refundedText = findViewById(R.id.tv_refunded);
        goodsContainer = findViewById(R.id.ll_info_container);
        goodsCountText = findViewById(R.id.tv_goods_count);
        totalPriceText = findViewById(R.id.tv_total_price);
        reasonEdit = findViewById(R.id.ev_input);
        buttonLayout = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.ll_btn);
        approveButton = findViewById(R.id.stv_approve);
        rejectButton = findViewById(R.id.stv_reject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the upload helper and stops the timer so that no tick updates views after
        // destruction; the pending row reference is then dropped.
        if (uploadPresenter != null) {
            uploadPresenter.release();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (pendingItemView != null) {
            pendingItemView = null;
        }
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }


    public final void loadOrderDetail() {
        // The response's server time is passed as the current time, so the countdown does not
        // depend on the device clock. A null data body leaves the screen unfilled.
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {

            @Override
            public void onSuccess(OrderDetailModel data) {
                hideWaitDialog();
                orderData = data.getData();
                if (orderData != null)
                    fillOrderData(data.getServer_time());
            }

            @Override
            public void onResult(OrderDetailModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }


    /**
     * Opens HwScanActivity and writes an accepted result into ev_input. An empty result, or one
     * shorter than 20 or longer than 30 characters, is rejected with a toast and the field is left
     * unchanged; a scan not returning RESULT_OK changes nothing.
     */
    public void startHwScan(TextView ev_input) {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {

            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String resultString = data.getStringExtra("scanResult");
                    if (StringUtils.isEmpty(resultString) || resultString.length() < 20 || resultString.length() > 30) {
                        showShortToast("扫码有误，请重新扫码");
                        return;
                    }
                    ev_input.setText(StringUtils.nullToEmpty(resultString));
                }
            }
        });
    }

    /**
     * Applies the same result checks as startHwScan, using ZbarScanActivity; AppConfig.useZbarScan
     * picks between the two in addCodeRow.
     */
    public void startZbarScan(TextView ev_input) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {

            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String resultString = data.getStringExtra("scanResult");
                    if (StringUtils.isEmpty(resultString) || resultString.length() < 20 || resultString.length() > 30) {
                        showShortToast("扫码有误，请重新扫码");
                        return;
                    }
                    ev_input.setText(StringUtils.nullToEmpty(resultString));
                }
            }
        });
    }
}
