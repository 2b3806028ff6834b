/*
 * Shows one order's goods and collects, for each goods row, either scanned drug trace codes or an
 * uploaded photo, then posts them to the server. initData reads orderNo and requests the order
 * detail, and renderOrderDetail inflates one row per goods item with one scan slot per unit of
 * quantity. Each row stores its chosen mode as a view tag ("1" codes, "2" image), and the photo's
 * attachment id and URL as tags on its image view. pendingItemView remembers which row a photo
 * pick is for until MediaPickHelper reports the upload. submitTraceCodes reads these tags back,
 * checks every row and sends the result.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredWestPrescrLookActivity2;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.activity.PrescrVoucherDetailActivity_user;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.ConfirmCallback;
import app.auth.MechanismInfoUtils;

import app.presenter.MediaPickHelper;

import app.dialog.CustomDialog;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.image.ImageLoadUtils;

import config.AppConfig;

import transform.RoundedCornersTransform;

public class UploadTracCodeActivity extends BaseActivity implements MediaPickHelper.UploadCallback {

    /**
     * Order number from the "orderNo" intent extra. It is used to fetch the detail, to open
     * related screens and as OrderNo in the submit body.
     */
    public String orderNo;
    /**
     * Null until the detail request succeeds; submitTraceCodes returns early while it is null.
     */
    public OrderDetailModel.DataBean orderDetail;

    public TextView titleView;
    public ShapeLinearLayout similarOrderLayout;
    public ShapeLinearLayout prescrVoucherLayout;
    public TextView orderNoText;
    public TextView refundedText;
    public LinearLayout goodsContainer;
    public TextView totalPriceText;
    public TextView discountText;
    public TextView totalAmountText;
    public LinearLayout buttonLayout;
    public ShapeTextView submitButton;

    /**
     * Running sum of price times quantity, kept as a plain decimal string so each step stays exact
     * in BigDecimal; it is reset to "0" on every render.
     */
    public String goodsTotal;
    /**
     * Shared scratch list, cleared before each row's name tags are built.
     */
    public List<TagTextBean> tagList = new ArrayList<>();
    /**
     * Created on the first photo pick and released in onDestroy.
     */
    public MediaPickHelper imagePicker;

    /**
     * The row a photo pick belongs to. It is set when that row's upload-image button is tapped,
     * read by showUploadedImage and cleared by a successful delete.
     */
    public View pendingItemView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhyf_upload_tracs_code;
    }

    @Override
    public void initData() {
        // Must be set before requestOrderDetail below sends it.
        orderNo = getIntent().getStringExtra("orderNo");
        super.initData();
        // Closed by either callback of the detail request.
        showWaitDialog();
        requestOrderDetail();
    }

    @Override
    public void initView() {
        super.initView();
        titleView = (TextView) findViewById(R.id.view_title);
        similarOrderLayout = (ShapeLinearLayout) findViewById(R.id.similarOrderLayout);
        prescrVoucherLayout = (ShapeLinearLayout) findViewById(R.id.prescrVoucherLayout);
        orderNoText = (TextView) findViewById(R.id.tv_orderNo);
        refundedText = (TextView) findViewById(R.id.tv_refunded);
        goodsContainer = (LinearLayout) findViewById(R.id.ll_goods);
        totalPriceText = (TextView) findViewById(R.id.tv_totalPrice);
        discountText = (TextView) findViewById(R.id.tv_discount);
        totalAmountText = (TextView) findViewById(R.id.tv_totalAmount);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        submitButton = (ShapeTextView) findViewById(R.id.tv_submit);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        similarOrderLayout.setOnClickListener(this);
        prescrVoucherLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.similarOrderLayout:
                SimilarOrderActivity.start(UploadTracCodeActivity.this, orderNo);
                break;
            case R.id.prescrVoucherLayout:
                // A voucher with an attachment URL opens that image; without one, the prescription
                // screen is opened by order number.
                if (StringUtils.isEmpty(orderDetail.getOrderAccessoryUrl())) {
                    InsuredWestPrescrLookActivity2.launch(UploadTracCodeActivity.this, orderNo);
                } else {
                    PrescrVoucherDetailActivity_user.start(UploadTracCodeActivity.this, orderDetail.getOrderAccessoryUrl());
                }
                break;
            case R.id.tv_submit:
                submitTraceCodes();
                break;
        }
    }

    /**
     * Runs in two passes. First it validates every rendered row and copies that row's joined codes
     * or image id into the goods bean at the same index. Then it builds the request body from all
     * goods beans. The first row that fails a check shows a tip naming its goods item, and nothing
     * is sent.
     */
    public final void submitTraceCodes() {
        if (orderDetail == null) {
            return;
        }
        ArrayList<OrderDetailModel.DataBean.OrderGoodsBean> goodsList = orderDetail.getOrderGoods();
        if (goodsContainer != null) {
            // Rows are inflated in the same order as getOrderGoods, so child i belongs to goods
            // item i.
            int goodsCount = goodsContainer.getChildCount();
            for (int i = 0; i < goodsCount; i++) {
                OrderDetailModel.DataBean.OrderGoodsBean goodsBean = goodsList.get(i);
                View goodsView = goodsContainer.getChildAt(i);
                Object tag = goodsView.getTag();
                // A missing or empty tag means the row has neither a code mode nor an image.
                if (tag == null || StringUtils.isEmpty(String.valueOf(tag))) {
                    showTipDialog(goodsBean.getGoodsName() + "中有追溯码或者图片未上传,请上传!");
                    return;
                }
                // Code mode: every scan slot must hold text. Codes are joined with commas, e.g.
                // slots "A" and "B" build "A," then "A,B,".
                if ("1".equals(tag.toString())) {
                    LinearLayout traceContainer = (LinearLayout) goodsView.findViewById(R.id.ll_traceCodes);
                    int traceCount = traceContainer.getChildCount();
                    String drugTracCodg = "";
                    for (int j = 0; j < traceCount; j++) {
                        View traceItem = traceContainer.getChildAt(j);
                        TextView traceText = (TextView) traceItem.findViewById(R.id.tv_scanCode);
                        if (StringUtils.isEmpty(traceText.getText().toString())) {
                            showTipDialog(goodsBean.getGoodsName() + "中有追溯码未上传,请上传!");
                            return;
                        }
                        drugTracCodg = drugTracCodg + traceText.getText().toString() + ",";
                    }
                    // Strips the trailing comma, so "A,B," becomes "A,B". The check covers a row
                    // with zero slots, whose string stays empty.
                    if (!StringUtils.isEmpty(drugTracCodg)) {
                        drugTracCodg = drugTracCodg.substring(0, drugTracCodg.length() - 1);
                    }
                    goodsBean.setDrug_trac_codg(drugTracCodg);
                } else if ("2".equals(tag.toString())) {
                    ImageView imageView = (ImageView) goodsView.findViewById(R.id.iv_medicine);
                    if (imageView.getTag(R.id.tag_1) == null || StringUtils.isEmpty(String.valueOf(imageView.getTag(R.id.tag_1)))) {
                        showTipDialog(goodsBean.getGoodsName() + "中有图片未上传,请上传!");
                        return;
                    }
                    goodsBean.setNoTracAccessoryId(String.valueOf(imageView.getTag(R.id.tag_1)));
                }
            }
        }
        // Every goods item is listed. Any value never set on its bean is sent as an empty string,
        // e.g. a code-mode item sends an empty noTracAccessoryId.
        JSONObject data = new JSONObject();
        JSONArray traceList = new JSONArray();
        int goodsCount = goodsList.size();
        for (int i = 0; i < goodsCount; i++) {
            JSONObject item = new JSONObject();
            OrderDetailModel.DataBean.OrderGoodsBean goodsBean = goodsList.get(i);
            item.put("drug_trac_codg", StringUtils.nullToEmpty(goodsBean.getDrug_trac_codg()));
            item.put("noTracAccessoryId", StringUtils.nullToEmpty(goodsBean.getNoTracAccessoryId()));
            item.put("GoodsNo", StringUtils.nullToEmpty(goodsBean.getGoodsNo()));
            traceList.add(item);
        }
        data.put("OrderNo", orderNo);
        data.put("OrderGoods", traceList);
        showWaitDialog();
        // On success the caller gets RESULT_OK and the screen closes; the other callback shows the
        // returned message in a tip dialog and leaves the form as it is.
        BaseModel.sendUploadTraccodeRequest(TAG, data.toJSONString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast(data.getMsg());
                setResult(Activity.RESULT_OK);
                goFinish();
            }
        });
    }

    /**
     * Fetches the order by orderNo. On success it stores the detail and renders it only when it is
     * non-null; the other callback shows the message as a toast. Both close the wait dialog opened
     * in initData.
     */
    public final void requestOrderDetail() {
        OrderDetailModel.sendOrderDetailRequest(TAG, orderNo, new ResultCallback<OrderDetailModel>() {
            @Override
            public void onResult(OrderDetailModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(OrderDetailModel data) {
                hideWaitDialog();
                orderDetail = data.getData();
                if (orderDetail != null) {
                    renderOrderDetail(data.getServer_time());
                }
            }
        });
    }

    /**
     * Rebuilds every row from orderDetail, so orderDetail must be non-null when this is called.
     */
    public void renderOrderDetail(String serverTime) {
        // Prescription types "2" and "4" show the voucher entry.
        if ("2".equals(orderDetail.getIsPrescription()) || "4".equals(orderDetail.getIsPrescription())) {
            prescrVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            prescrVoucherLayout.setVisibility(View.GONE);
        }
        // Clears earlier rows so a repeat render does not duplicate them, and child indexes keep
        // matching goods indexes in submitTraceCodes.
        goodsContainer.removeAllViews();
        goodsTotal = "0";
        List<OrderDetailModel.DataBean.OrderGoodsBean> goodsList = orderDetail.getOrderGoods();
        int goodsCount = goodsList.size();
        for (int i = 0; i < goodsCount; i++) {
            // Each item adds price times quantity, e.g. price 12.50 with quantity 2 adds 25.00 to
            // the total.
            OrderDetailModel.DataBean.OrderGoodsBean goodsBean = goodsList.get(i);
            // 计算总价
            goodsTotal = new BigDecimal(goodsTotal).add(new BigDecimal(goodsBean.getPrice()).multiply(new BigDecimal(String.valueOf(goodsBean.getGoodsNum())))).toPlainString();

            // Inflated without attaching; it is added to goodsContainer only at the end of the
            // loop, after its listeners and scan slots are set up.
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_zhyf_goods_order_detail, goodsContainer, false);
            ImageView medicineImage = (ImageView) itemView.findViewById(R.id.iv_goods);
            ImageView otcImage = (ImageView) itemView.findViewById(R.id.iv_otc);
            ShapeTextView typeText = (ShapeTextView) itemView.findViewById(R.id.tv_type);
            ShapeTextView providerText = (ShapeTextView) itemView.findViewById(R.id.tv_provider);
            TagTextView nameText = (TagTextView) itemView.findViewById(R.id.tv_title);
            TextView priceText = (TextView) itemView.findViewById(R.id.tv_price);
            TextView countText = (TextView) itemView.findViewById(R.id.tv_count);
            itemView.findViewById(R.id.traceCodeLayout);
            ShapeTextView uploadCodeButton = (ShapeTextView) itemView.findViewById(R.id.tv_uploadCode);
            ShapeTextView uploadImageButton = (ShapeTextView) itemView.findViewById(R.id.tv_uploadImage);
            TextView hintText = (TextView) itemView.findViewById(R.id.tv_hint);
            LinearLayout traceContainer = (LinearLayout) itemView.findViewById(R.id.ll_traceCodes);
            FrameLayout medicineLayout = (FrameLayout) itemView.findViewById(R.id.fl_medicine);
            ImageView medicineImageView = (ImageView) itemView.findViewById(R.id.iv_medicine);
            ImageView mushroomImage = (ImageView) itemView.findViewById(R.id.iv_mushroom);

            // The image option is shown only when the institution type is "1"; otherwise a row can
            // only use trace codes.
            if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
                uploadImageButton.setVisibility(View.VISIBLE);
            } else {
                uploadImageButton.setVisibility(View.GONE);
            }
            // 加载药品图片
            ImageLoadUtils.loadSquareWithTransform(goodsBean.getBannerAccessoryUrl1(), medicineImage, R.drawable.image_default_corners6, new RoundedCornersTransform(getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

            // Item type "1" gets the OTC label; "2" gets the prescription label plus the iv_otc
            // icon; any other type hides both.
            if ("1".equals(goodsBean.getItemType())) {
                otcImage.setVisibility(View.GONE);
                typeText.setText("OTC");
                typeText.setVisibility(View.VISIBLE);
            } else if ("2".equals(goodsBean.getItemType())) {
                otcImage.setVisibility(View.VISIBLE);
                typeText.setText("处方药");
                typeText.setVisibility(View.VISIBLE);
            } else {
                otcImage.setVisibility(View.GONE);
                typeText.setVisibility(View.GONE);
            }

            // 标签
            tagList.clear();
            // Platform drugs get a red "医保" tag before the name; other rows show the name with the
            // now empty tag list.
            if ("1".equals(goodsBean.getIsPlatformDrug())) {
                tagList.add(new TagTextBean("医保", R.color.red_1));
                nameText.setTagText(StringUtils.nullToEmpty(goodsBean.getGoodsName()), tagList);
            } else {
                nameText.setTagText(StringUtils.nullToEmpty(goodsBean.getGoodsName()), tagList);
            }

            if ("1".equals(goodsBean.getIsEnterpriseFundPay())) {
                providerText.setVisibility(View.VISIBLE);
            } else {
                providerText.setVisibility(View.GONE);
            }

            // 价格、数量
            priceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(goodsBean.getPrice())));
            countText.setText("x" + goodsBean.getGoodsNum());

            // Choosing codes tags the row "1" right away, hides both choice buttons and shows the
            // scan slots with a warning that codes cannot change after settlement.
            uploadCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.setTag("1");
                    uploadCodeButton.setVisibility(View.GONE);
                    uploadImageButton.setVisibility(View.GONE);
                    hintText.setText("追溯码上传后请仔细核对,如有错误及时重新上传,结算后不支持再修改!");
                    traceContainer.setVisibility(View.VISIBLE);
                }
            });
            // Choosing an image tags the row "2" and marks it pending before the photo is taken.
            // The row's views change only once the upload arrives in showUploadedImage. If no
            // upload arrives, the row stays "2" with no id, and submit reports a missing image.
            uploadImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemView.setTag("2");
                    pendingItemView = itemView;
                    showImagePicker("1", "39");
                }
            });
            medicineImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previews the URL that showUploadedImage kept under tag_2.
                    loadPreviewImage(medicineImageView, String.valueOf(medicineImageView.getTag(R.id.tag_2)));
                }
            });
            // The delete icon's listener holds this row's views, so a successful delete can
            // restore exactly this row.
            mushroomImage.setOnClickListener(new DeleteImageClickListener(this, medicineImageView, itemView, uploadCodeButton, uploadImageButton, hintText, traceContainer, medicineLayout));
            traceContainer.removeAllViews();
            // One scan slot per unit, e.g. quantity 3 gives three slots, and each needs its own
            // code on submit.
            int traceCount = goodsBean.getGoodsNum();
            for (int j = 0; j < traceCount; j++) {
                addTraceCodeItem(traceContainer);
            }
            goodsContainer.addView(itemView);
        }

        orderNoText.setText("订单编号：" + orderDetail.getOrderNo());
        if ("1".equals(orderDetail.getIsRefunded())) {
            refundedText.setVisibility(View.VISIBLE);
        } else {
            refundedText.setVisibility(View.GONE);
        }
        // The shown price total is the computed sum, while the discount and amount to pay come
        // straight from the order.
        totalPriceText.setText(StringUtils.nullToEmpty(MoneyFormat.format(goodsTotal)));
        discountText.setText("已优惠¥" + StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getDiscountAmount())));
        totalAmountText.setText(StringUtils.nullToEmpty(MoneyFormat.format(orderDetail.getTotalAmount())));
    }

    /**
     * Opens HwScanActivity and, on RESULT_OK, writes the code into the given slot. The code must
     * be 20 to 30 characters, so a 19- or 31-character result is rejected with a toast and the
     * slot keeps its old text.
     */
    public void startHwScan(TextView scanResultText) {
        startActivityForResult(HwScanActivity.class, new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scannedCode = data.getStringExtra("scanResult");
                    if (StringUtils.isEmpty(scannedCode) || scannedCode.length() < 20 || scannedCode.length() > 30) {
                        showShortToast("扫码有误，请重新扫码");
                    } else {
                        scanResultText.setText(StringUtils.nullToEmpty(scannedCode));
                    }
                }
            }
        });
    }

    /**
     * Same flow and length rule as startHwScan, but it starts ZbarScanActivity through an explicit
     * Intent.
     */
    public void startZbarScan(TextView scanResultText) {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scannedCode = data.getStringExtra("scanResult");
                    if (StringUtils.isEmpty(scannedCode) || scannedCode.length() < 20 || scannedCode.length() > 30) {
                        showShortToast("扫码有误，请重新扫码");
                    } else {
                        scanResultText.setText(StringUtils.nullToEmpty(scannedCode));
                    }
                }
            }
        });
    }

    /**
     * Adds one scan slot to the container. Its tv_scanCode text is what submitTraceCodes reads and
     * requires to be non-empty.
     */
    public void addTraceCodeItem(LinearLayout traceContainer) {
        View traceView = LayoutInflater.from(this).inflate(R.layout.item_zhyf_traccode, traceContainer, false);
        TextView scanResultText = (TextView) traceView.findViewById(R.id.tv_scanCode);
        TextView scanText = (TextView) traceView.findViewById(R.id.tv_scan);
        scanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View scanView) {
                // The scanner is picked from AppConfig.useZbarScan. Both scan paths apply the same
                // length rule.
                if (AppConfig.useZbarScan) {
                    startZbarScan(scanResultText);
                } else {
                    startHwScan(scanResultText);
                }
            }
        });
        traceContainer.addView(traceView);
    }

    /**
     * Creates the picker on first use, passing this activity as the callback, and reuses it for
     * later picks. The arguments are handed unchanged to takeTypedPhoto.
     */
    public void showImagePicker(String selectionType, String actionType) {
        if (imagePicker == null) {
            imagePicker = new MediaPickHelper();
            imagePicker.initDefault(this, true, this);
        }
        imagePicker.takeTypedPhoto(selectionType, actionType);
    }

    /**
     * Opens a viewer for imageUrl with view as the tapped source, CENTER_CROP as its scale type
     * and position 0.
     */
    public void loadPreviewImage(ImageView view, String imageUrl) {
        OpenImage.with(this)
                .setClickImageView(view)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(imageUrl, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * Asks for confirmation; the cancel button does nothing. Confirm deletes the attachment on the
     * server and runs callback only on success. A failed delete shows the message and leaves the
     * row's image in place. The dialog helper is created once and reused.
     */
    public void confirmDeleteImage(String accessoryId, ConfirmCallback callback) {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认删除图片?", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendDelAttachmentUploadRequest(TAG, accessoryId, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        callback.onConfirm();
                    }
                });
            }
        });
    }

    @Override
    public void onUploaded(String type, String accessoryId, String imageUrl, int width, int height) {
        switch (type) {
            case "1":
                showUploadedImage(accessoryId, imageUrl, width, height);
                break;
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

    /**
     * Switches the pending row to image mode. It hides the choice buttons, hint and scan slots,
     * and shows the image frame. The attachment id goes under tag_1, read on submit and delete;
     * the URL goes under tag_2, read by the preview. With no pending row the upload is not shown,
     * and a toast asks for a new photo.
     */
    public void showUploadedImage(String accessoryId, String imageUrl, int width, int height) {
        if (pendingItemView == null) {
            showShortToast("数据有误，请重新拍照");
            return;
        }
        ShapeTextView uploadCodeButton = (ShapeTextView) pendingItemView.findViewById(R.id.tv_uploadCode);
        ShapeTextView uploadImageButton = (ShapeTextView) pendingItemView.findViewById(R.id.tv_uploadImage);
        TextView hintText = (TextView) pendingItemView.findViewById(R.id.tv_hint);
        LinearLayout traceContainer = (LinearLayout) pendingItemView.findViewById(R.id.ll_traceCodes);
        FrameLayout medicineLayout = (FrameLayout) pendingItemView.findViewById(R.id.fl_medicine);
        ImageView medicineImageView = (ImageView) pendingItemView.findViewById(R.id.iv_medicine);
        uploadCodeButton.setVisibility(View.GONE);
        uploadImageButton.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        traceContainer.setVisibility(View.GONE);
        medicineLayout.setVisibility(View.VISIBLE);
        medicineImageView.setTag(R.id.tag_1, accessoryId);
        medicineImageView.setTag(R.id.tag_2, imageUrl);
        ImageLoadUtils.load(imageUrl, medicineImageView);
    }

    /**
     * Releases the picker and drops the reference to the pending row.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imagePicker != null) {
            imagePicker.release();
        }
        if (pendingItemView != null) {
            pendingItemView = null;
        }
    }
}
