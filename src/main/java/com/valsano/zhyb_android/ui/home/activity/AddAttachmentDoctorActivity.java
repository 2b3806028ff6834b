/*
 * Screen for adding an attached doctor. The user types a staff code, queries the doctor behind it,
 * checks the returned name, department, type, phone and attachment image, then submits. initView
 * binds the views; initEvent wires the text watcher, the click handlers and a scroll listener that
 * fades in the title bar background; customClick routes the query, add and preview clicks. The
 * query stores its result in selectedDoctor and fills the form. submitAddDoctor requires that
 * stored doctor and, on success, returns RESULT_OK to the activity that opened this one through
 * actionStart.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.home.model.GetAssociationDoctorModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import api.ResultCallback;

/**
 * 新增挂靠医师
 */
public class AddAttachmentDoctorActivity extends BaseActivity {

    /**
     * Uses startActivityForResult, so the caller receives RESULT_OK under its requestCode after a
     * successful add.
     */
    public static void actionStart(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddAttachmentDoctorActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public NestedScrollView scrollView;
    /**
     * Pixel scroll distance at which the title bar background becomes fully opaque. It is set in
     * initData and read by the scroll listener.
     */
    public int scrollThreshold;//根据滑动距离改变标题栏背景透明度

    public LinearLayout containerLayout;
    public ShapeTextView submitButton;
    public View dividerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_attachment_doctor;
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(R.id.scrollView);
        containerLayout = findViewById(R.id.ll_container);
        staffCodeEdit = findViewById(R.id.et_staffCode);
        submitButton = findViewById(R.id.stv_submit);
        dividerView = findViewById(R.id.view_divider);
        nameEdit = findViewById(R.id.et_name);
        infoLayout = findViewById(R.id.ll_info);
        deptText = findViewById(R.id.tv_dept);
        lineView = findViewById(R.id.view_line);
        typeText = findViewById(R.id.tv_type);
        phoneText = findViewById(R.id.tv_phone);
        uploadHintText = findViewById(R.id.tv_uploadHint_attachmentDoctor);
        attachmentImage = findViewById(R.id.iv_image_addAttachmentDoctor);
        addButton = findViewById(R.id.stv_add);
    }

    @Override
    public void initData() {
        // The threshold is read in pixels from the dp_321 dimension before super.initData runs.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_321);
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        staffCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query button is enabled only while the staff code field holds text, so
                // clearing the field disables it again.
                if (StringUtils.isEmpty(editable.toString())) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
            }
        });
        // All three views use the activity itself as listener; customClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        attachmentImage.setOnClickListener(this);
        addButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The blend runs from 0 at the top to 1 beyond the threshold. For example, with a
            // threshold of 600 px and scrollY 150, h is 0.25, so the bar sits a quarter of the way
            // from transparent toward the accent color.
            if (scrollY <= 0) {
                mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddAttachmentDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 0f));
            } else if (scrollY <= scrollThreshold) {//滑动距离未超过阈值时，按比例设置背景透明度
                float h = (float) scrollY / scrollThreshold;
                mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddAttachmentDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), h));
            } else {
                mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddAttachmentDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 1f));
            }
        });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        int id = view.getId();
        if (id == R.id.iv_image_addAttachmentDoctor) {//预览附件图片
            // Preview needs an attachment url. The image view is made visible only in
            // showDoctorInfo, after selectedDoctor has been set.
            if (StringUtils.isEmpty(selectedDoctor.getAccessoryUrl())) {//无附件时不预览
                return;
            }
            // Opens a one-image viewer at position 0, animating out of attachmentImage with
            // matching center-crop scaling.
            OpenImage.with(AddAttachmentDoctorActivity.this)
                    .setClickImageView(attachmentImage)
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                    .setImageUrl(selectedDoctor.getAccessoryUrl(), MediaType.IMAGE)
                    .setClickPosition(0)
                    .show();
        } else if (id == R.id.stv_add) {
            submitAddDoctor();
        } else if (id == R.id.stv_submit) {
            // The stv_submit button runs the doctor query, not the add; the add is triggered from
            // stv_add.
            queryAssociationDoctor();
        }
    }

    @Override
    public void initImmersionBar() {
        // Light status-bar icons are used, and mTitleBar is passed as the title bar so
        // ImmersionBar places it below the status bar.
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mTitleBar);
        mImmersionBar = immersionBar;
        immersionBar.init();
    }

    public EditText staffCodeEdit;
    public EditText nameEdit;
    public LinearLayout infoLayout;
    public TextView deptText;
    public View lineView;
    public TextView typeText;
    public TextView phoneText;
    public TextView uploadHintText;
    public ImageView attachmentImage;
    public ShapeTextView addButton;
    /**
     * Set only by showDoctorInfo and never cleared. If the staff code is edited after a query, the
     * submit still uses the earlier doctor and its login name.
     */
    public DoctorManageModel.DataBean selectedDoctor;

    /**
     * 查询医师信息
     */
    public final void queryAssociationDoctor() {
        // The wait dialog is hidden in both callbacks, so it cannot stay on screen after a reply
        // arrives.
        showWaitDialog();
        GetAssociationDoctorModel.sendGetAssociationDoctorRequest(TAG, staffCodeEdit.getText().toString(), new ResultCallback<GetAssociationDoctorModel>() {
            @Override
            public void onSuccess(GetAssociationDoctorModel result) {
                hideWaitDialog();

                // When data is null the dialog closes, while the form and selectedDoctor stay as
                // they were and no message is shown.
                DoctorManageModel.DataBean data = result.getData();
                if (data != null) {
                    showDoctorInfo(data);
                }
            }

            @Override
            public void onResult(GetAssociationDoctorModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 添加挂靠医师
     */
    public void submitAddDoctor() {
        // The checks run in this order: empty code, a code of exactly 13 characters, non-empty
        // name, then a queried doctor. The first failure shows a toast and returns before any
        // request is sent; for example, a 12-character code is rejected even when a doctor has
        // already been queried.
        if (StringUtils.isEmpty(staffCodeEdit.getText().toString())) {
            showShortToast("请输入人员编码");
            return;
        }
        if (staffCodeEdit.getText().toString().length() != 13) {
            showShortToast("请输入13位人员编码");
            return;
        }
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }
        if (selectedDoctor == null) {
            showShortToast("请先查询医师信息");
            return;
        }
        showWaitDialog();
        // Sends the code and name as they now stand in the fields, since the user may have edited
        // the filled-in name, together with selectedDoctor's login name.
        BaseModel.sendAddAttachmentDoctorRequest(TAG, staffCodeEdit.getText().toString(), nameEdit.getText().toString(), selectedDoctor.getLoginName(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("添加医师成功");
                // The result is set before finish so that the caller's onActivityResult sees
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    public final void showDoctorInfo(DoctorManageModel.DataBean data) {
        // The doctor is stored first so that preview and submit can use it. nullToEmpty turns
        // missing fields into blank text rather than passing null to setText.
        selectedDoctor = data;
        nameEdit.setText(StringUtils.nullToEmpty(data.getDr_name()));
        deptText.setText(StringUtils.nullToEmpty(data.getHosp_dept_name()));
        typeText.setText(StringUtils.nullToEmpty(data.getDr_type_name()));
        phoneText.setText(StringUtils.nullToEmpty(data.getDr_phone()));
        if (!StringUtils.isEmpty(data.getAccessoryUrl())) {
            uploadHintText.setVisibility(View.GONE);
            attachmentImage.setVisibility(View.VISIBLE);
            // 按图片宽高比调整附件图片的显示尺寸
            ImageLoadUtils.loadBitmapWithSizeCallback(AddAttachmentDoctorActivity.this, data.getAccessoryUrl(), (@NonNull Bitmap resource, int width, int height, double ratio) -> {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) attachmentImage.getLayoutParams();
                // ratio is used as width over height, since height = width / ratio. Wide images
                // fit the dp_340 width: if that dimension is 1020 px and ratio is 2.0, the height
                // is 510.0 after half-up rounding to one decimal, and intValue gives 510. Other
                // images get the fixed dp_200 height: at 600 px with ratio 0.75, the width becomes
                // 450.
                if (ratio >= 1.7) {
                    params.width = (int) getResources().getDimension(R.dimen.dp_340);
                    params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_340)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                } else {
                    params.width = (int) (getResources().getDimension(R.dimen.dp_200) * ratio);
                    params.height = (int) getResources().getDimension(R.dimen.dp_200);
                }
                attachmentImage.setLayoutParams(params);
                // The view is resized first and only then loaded with the image from the same url.
                ImageLoadUtils.load(data.getAccessoryUrl(), attachmentImage);
            });
        } else {
            // Without an attachment the upload hint is shown and the image view is hidden, which
            // also keeps the preview click out of reach.
            uploadHintText.setVisibility(View.VISIBLE);
            attachmentImage.setVisibility(View.GONE);
        }
    }
}
