/*
 * Lets the user upload a prescription voucher image for an order and submit it for approval. The
 * add button and the right title both open the shared image picker. When an upload ends,
 * onUploaded sizes and shows the image and stores its file id and URL as view tags. submitVoucher
 * sends the stored file id with the order number from the intent. On success it either opens the
 * order detail or returns a result to the caller, depending on from_type. Back presses ask for
 * confirmation instead of closing.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.ActivityStack;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.presenter.InsuredImagePickerHandler;

/**
 * 上传处方单
 */
public class UploadPrescrVoucherActivity extends BaseActivity implements InsuredImagePickerHandler.PickerListener {

    public ShapeLinearLayout tipLayout;
    public FrameLayout addButton;

    public ImageView voucherImage;
    public ShapeTextView submitButton;

    /**
     * Created on first use by either the add button or the right title, then shared by both.
     */
    public InsuredImagePickerHandler picker;
    /**
     * From the "OrderNo" extra; sent with the voucher and used to open the order detail.
     */
    public String orderNo;
    /**
     * From the "from_type" extra; "1" leads to the order detail after submission, and any other
     * value, including null, returns a result to the caller.
     */
    public String fromType;

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_upload_prescr_voucher;
    }

    @Override
    public void initView() {
        super.initView();
        tipLayout = (ShapeLinearLayout) findViewById(com.valsano.zhyb_android.R.id.ll_uph);
        addButton = (FrameLayout) findViewById(com.valsano.zhyb_android.R.id.iv_add);
        voucherImage = (ImageView) findViewById(R.id.iv);
        submitButton = (ShapeTextView) findViewById(com.valsano.zhyb_android.R.id.stv_submit);
    }

    @Override
    public void initData() {
        // Extras are read before super.initData, so both fields are set before the parent runs.
        orderNo = getIntent().getStringExtra("OrderNo");
        fromType = getIntent().getStringExtra("from_type");
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        addButton.setOnClickListener(this);
        voucherImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int i = view.getId();
        // setup registers this activity as the listener, so upload progress comes back through
        // onPicked, onUploadFinished and onUploaded.
        if (i == com.valsano.zhyb_android.R.id.iv_add) {
            if (picker == null) {
                picker = new InsuredImagePickerHandler();
                picker.setup(this, true, this);
            }
            picker.showPopup("43");
        } else if (i == R.id.iv) {
            loadImage(voucherImage, String.valueOf(voucherImage.getTag(R.id.tag_2)));

        } else if (i == com.valsano.zhyb_android.R.id.stv_submit) {
            submitVoucher();

        }
    }

    /**
     * 提交凭证图片
     */
    public final void submitVoucher() {
        // tag_1 holds the file id set in onUploaded; without it nothing is sent and the user is
        // asked to upload an image first.
        if (voucherImage.getTag(R.id.tag_1) != null && !StringUtils.isEmpty(String.valueOf(voucherImage.getTag(R.id.tag_1)))) {
            showWaitDialog();
            BaseModel.
                    sendPrescrVoucherSubmitApproveRequest(TAG, orderNo, voucherImage.getTag(R.id.tag_1),
                            new ResultCallback<BaseModel>() {
                                @Override
                                public void onSuccess(BaseModel data) {
                                    hideWaitDialog();
                                    showShortToast(StringUtils.nullToEmpty(data.getMsg()));
                                    // In this path the info activity is closed and the order
                                    // detail opened before this screen finishes, so the user lands
                                    // on the order.
                                    if ("1".equals(fromType)) {
                                        ActivityStack.getInstance().finishActivity(SupplePrescrInfoActivity2.class);
                                        OrderDetailActivity_user_v2.start(UploadPrescrVoucherActivity.this, orderNo, 1);
                                    } else {
                                        // The caller receives RESULT_OK with IsPrescription set to
                                        // "2".
                                        Intent intent = new Intent();
                                        intent.putExtra("IsPrescription", "2");
                                        setResult(RESULT_OK, intent);
                                    }
                                    UploadPrescrVoucherActivity.this.finish();
                                }

                                // On failure the screen stays open with the image kept, and the
                                // server message is shown in a tip dialog.
                                @Override
                                public void onResult(BaseModel data, String msg) {
                                    hideWaitDialog();
                                    showTipDialog(msg);
                                }
                            });
        } else {
            showTipDialog("请上传处方凭证图片");
        }
    }

    /**
     * After the first upload, onUploaded labels this title "重新上传"; picking again replaces the
     * shown image and both tags.
     */
    @Override
    public void rightTitleViewClick() {
        if (picker == null) {
            picker = new InsuredImagePickerHandler();
            picker.setup(this, true, this);
        }
        picker.showPopup("43");
    }

    /**
     * The wait dialog shown here stays up until onUploadFinished hides it.
     */
    @Override
    public void onPicked() {
        showWaitDialog();
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String fileId, String url, int imageWidth, int imageHeight) {
        if (!StringUtils.isEmpty(url)) {
            // Width over height is rounded to 3 places, e.g. 1080 by 1920 gives 0.5625, rounded
            // half up to 0.563.
            double ratio = new BigDecimal(imageWidth).divide(new BigDecimal(imageHeight), 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            // keep the image's aspect ratio at a fixed width
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) voucherImage.getLayoutParams();
            layoutParams.width = (int) (getResources().getDimension(R.dimen.dp_690));
            // Height is the fixed width divided by the ratio, rounded to one place, then
            // truncated. If the width resolved to 690 px and the ratio were 0.563, this gives
            // 1225.6, so the height is 1225.
            layoutParams.height = new BigDecimal((int) (getResources().getDimension(R.dimen.dp_690)))
                    .divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            voucherImage.setLayoutParams(layoutParams);

            ImageLoadUtils.load(url, voucherImage);
            // tag_1 (file id) is what submitVoucher sends, and tag_2 (URL) is what the preview
            // opens.
            voucherImage.setTag(R.id.tag_1, fileId);
            voucherImage.setTag(R.id.tag_2, url);

            voucherImage.setVisibility(View.VISIBLE);
            setRightTitleView("重新上传");
            tipLayout.setVisibility(View.GONE);
        } else {
            // The tags are not touched here, so any earlier successful upload is still the one
            // submitted.
            showShortToast("图片上传失败，请重新上传");
        }

    }

    /**
     * Opens the library's viewer from the tapped view with one image at position 0.
     */
    public void loadImage(ImageView imageView, String url) {
        OpenImage.with(this)
                .setClickImageView(imageView)
                // 设置scaleType展示效果
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                // 图片地址，图片类型
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * Does not call super, so back never closes the screen directly; only the second dialog button
     * finishes it, and the first does nothing.
     */
    @Override
    public void onBackPressed() {
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showWithTitleColor(this, "温馨提示", "处方凭证图片未提交，确认退出页面？", 2,
                "继续提交", "直接退出", com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_fd5321,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        UploadPrescrVoucherActivity.this.finish();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The picker exists only if it was opened, so its popup is dismissed only when one was
        // created.
        if (null != picker) {
            picker.dismissPopup();
        }
    }

}
