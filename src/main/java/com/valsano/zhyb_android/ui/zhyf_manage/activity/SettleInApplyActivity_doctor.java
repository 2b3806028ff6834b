/*
 * Shows a doctor's settle-in application form, lets the user fill or replace its images, and
 * either submits it or logs the identity off. launch passes a list position and a doctor record;
 * initData reads them, shows any stored certificate image, picks editable submit mode or read-only
 * logoff mode from the approval status, then fetches the saved application to prefill the ID
 * fields. Each of the three image slots keeps its file id in view tag tag_1 and its URL in tag_2.
 * The display methods set these tags, the delete buttons clear them, and submitApply reads them
 * for validation and for the request. A successful submit or logoff posts an ApplyResultModel
 * carrying the position on AppEventBus and finishes the screen.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.ui.home.model.ApplyResultModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SettleInApplyResultModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

import app.dialog.CustomDialog;

import app.image.ImageLoadUtils;

import com.flyjingfish.openimagelib.enums.MediaType;

import app.presenter.MediaPickHelper;

import app.event.AppEventBus;

/**
 * 医生入驻申请 Activity
 *
 */
public class SettleInApplyActivity_doctor extends BaseActivity implements MediaPickHelper.UploadCallback {

    /**
     * Starts the screen with the list position under "pos" and the doctor record under
     * "resultObjBean". initData reads these same keys, so the names must stay in step.
     */
    public static void launch(Context context, int pos, DoctorManageModel.DataBean data) {
        Intent intent = new Intent(context, SettleInApplyActivity_doctor.class);
        intent.putExtra("pos", pos);
        intent.putExtra("resultObjBean", data);
        context.startActivity(intent);
    }

    /**
     * Created lazily by showLogoffConfirm and reused on later taps; onDestroy clears it if it was
     * ever created.
     */
    public CustomDialog confirmDialog;
    public ImageView qualificationAddButton;
    public ImageView qualificationAddIcon;
    public FrameLayout qualificationContainer;       // 资质证书容器
    public ImageView qualificationImage;             // 资质证书图片
    public ImageView qualificationDeleteButton;      // 资质证书删除按钮
    public EditText certificateNoEdit;               // 资格证书编号

    public ImageView idFrontAddButton;
    public ImageView idFrontAddIcon;
    public FrameLayout idFrontContainer;             // 身份证正面容器
    public ImageView idFrontImage;                   // 身份证正面图片
    public ImageView idFrontDeleteButton;            // 身份证正面删除按钮

    public ImageView idBackAddButton;
    public ImageView idBackAddIcon;
    public FrameLayout idBackContainer;              // 身份证反面容器
    public ImageView idBackImage;                    // 身份证反面图片
    public ImageView idBackDeleteButton;             // 身份证反面删除按钮

    public EditText idNumberEdit;                    // 身份证号码
    public TextView bottomTipText;                   // 底部提示文案
    public LinearLayout bottomTipLayout;             // 底部提示容器

    public FrameLayout agreementContainer;           // 协议勾选容器
    public CheckBox agreementCheckBox;               // 协议勾选框
    public TextView agreementLink;                   // 协议链接

    public ShapeTextView submitButton;               // 提交按钮

    /**
     * Read from the intent in initData. It is read again on every submit or logoff tap, and
     * onDestroy sets it to null.
     */
    public DoctorManageModel.DataBean doctorData;       // 医生信息
    /**
     * Defaults to 0 when the intent has no "pos" extra. It is echoed back in every
     * ApplyResultModel posted, so listeners can tell which list item changed.
     */
    public int position = 0;                         // 位置

    /**
     * These three strings are passed to showPopup and matched in onUploaded. Because they are
     * final fields with constant initializers, they are constant expressions, which is what lets
     * them serve as switch case labels.
     */
    public final String uploadTypeQualification = "1"; // 资质证书上传类型
    public final String uploadTypeFrontId = "2";       // 身份证正面上传类型
    public final String uploadTypeBackId = "3";        // 身份证反面上传类型
    /**
     * Created in initData and released in onDestroy; customClick calls showPopup on it for the
     * three add buttons.
     */
    public MediaPickHelper uploadHelper;

    @Override
    public int getLayoutId() {
        return 2131427547;
    }

    @Override
    public void initView() {
        super.initView();
        qualificationAddButton = findViewById(R.id.qualificationAddButton);
        qualificationAddIcon = findViewById(R.id.qualificationAddIcon);
        qualificationContainer = findViewById(R.id.qualificationContainer);
        qualificationImage = findViewById(R.id.qualificationImage);
        qualificationDeleteButton = findViewById(R.id.qualificationDeleteButton);
        certificateNoEdit = findViewById(R.id.certificateNoEdit);
        idFrontAddButton = findViewById(R.id.idFrontAddButton);
        idFrontAddIcon = findViewById(R.id.idFrontAddIcon);
        idFrontContainer = findViewById(R.id.idFrontContainer);
        idFrontImage = findViewById(R.id.idFrontImage);
        idFrontDeleteButton = findViewById(R.id.idFrontDeleteButton);
        idBackAddButton = findViewById(R.id.idBackAddButton);
        idBackAddIcon = findViewById(R.id.idBackAddIcon);
        idBackContainer = findViewById(R.id.idBackContainer);
        idBackImage = findViewById(R.id.idBackImage);
        idBackDeleteButton = findViewById(R.id.idBackDeleteButton);
        idNumberEdit = findViewById(R.id.idNumberEdit);
        bottomTipText = findViewById(R.id.bottomTipText);
        bottomTipLayout = findViewById(R.id.bottomTipLayout);
        agreementContainer = findViewById(R.id.agreementContainer);
        agreementCheckBox = findViewById(R.id.agreementCheckBox);
        agreementLink = findViewById(R.id.agreementLink);
        submitButton = findViewById(R.id.submitButton);
    }

    @Override
    public void initData() {
        // 获取传递的 pos 和 data 参数
        position = getIntent().getIntExtra("pos", 0);
        // The record is read before super.initData() runs, and every later step in this method
        // dereferences it.
        doctorData = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        // 如果有证书图片，加载并显示
        if (!StringUtils.isEmpty(doctorData.getAccessoryUrl())) {
            // The bitmap is loaded first only to learn its pixel size, which the display method
            // needs to size the view. The record's accessory id and URL then become the slot's
            // tags, so a stored certificate passes the submit check without being uploaded again.
            ImageLoadUtils.loadBitmapWithSizeCallback(this, doctorData.getAccessoryUrl(),
                    (bitmap, width, height, ratio) -> displayQualificationImage(doctorData.getAccessoryId(), doctorData.getAccessoryUrl(), width, height));
        }
        // 初始化图片上传助手
        uploadHelper = new MediaPickHelper();
        uploadHelper.initDefault(this, true, this);
        // 根据审核状态设置提交按钮文本和控件状态
        if ("5".equals(doctorData.getApproveStatus())) {
            submitButton.setText("注销");  // 若状态为5则显示注销
            bottomTipText.setVisibility(View.GONE);
            bottomTipLayout.setVisibility(View.GONE);
            qualificationAddButton.setEnabled(false);
            qualificationDeleteButton.setEnabled(false);
            certificateNoEdit.setEnabled(false);
            idFrontAddButton.setEnabled(false);
            idFrontDeleteButton.setEnabled(false);
            idBackAddButton.setEnabled(false);
            idBackDeleteButton.setEnabled(false);
            idNumberEdit.setEnabled(false);
        } else {
            submitButton.setText("提交");
            bottomTipText.setVisibility(View.VISIBLE);
            bottomTipLayout.setVisibility(View.VISIBLE);
            qualificationAddButton.setEnabled(true);
            qualificationDeleteButton.setEnabled(true);
            certificateNoEdit.setEnabled(true);
            idFrontAddButton.setEnabled(true);
            idFrontDeleteButton.setEnabled(true);
            idBackAddButton.setEnabled(true);
            idBackDeleteButton.setEnabled(true);
            idNumberEdit.setEnabled(true);
        }
        // 显示等待对话框并加载申请结果
        showWaitDialog();
        loadApplyResult();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Every listener points at this activity, and customClick tells the clicks apart by view
        // id.
        qualificationAddButton.setOnClickListener(this);
        qualificationImage.setOnClickListener(this);
        qualificationDeleteButton.setOnClickListener(this);
        idFrontAddButton.setOnClickListener(this);
        idFrontImage.setOnClickListener(this);
        idFrontDeleteButton.setOnClickListener(this);
        idBackAddButton.setOnClickListener(this);
        idBackImage.setOnClickListener(this);
        idBackDeleteButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        agreementContainer.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Each add button hides the soft keyboard and then opens the picker. The first
            // argument is one of the upload-type strings that onUploaded switches on.
            case R.id.qualificationAddButton:
                KeyboardUtils.hideSoftInput(this);
                uploadHelper.showPopup(uploadTypeQualification, "2");
                break;
            case R.id.idFrontAddButton:
                KeyboardUtils.hideSoftInput(this);
                uploadHelper.showPopup(uploadTypeFrontId, "19");
                break;
            case R.id.idBackAddButton:
                KeyboardUtils.hideSoftInput(this);
                uploadHelper.showPopup(uploadTypeBackId, "20");
                break;
            // 删除已上传图片，恢复上传按钮
            case R.id.qualificationDeleteButton:
                qualificationAddButton.setVisibility(View.VISIBLE);
                qualificationAddIcon.setVisibility(View.VISIBLE);
                qualificationAddButton.setEnabled(true);
                qualificationImage.setTag(R.id.tag_1, "");
                qualificationImage.setTag(R.id.tag_2, "");
                qualificationContainer.setVisibility(View.GONE);
                break;
            case R.id.idFrontDeleteButton:
                idFrontAddButton.setVisibility(View.VISIBLE);
                idFrontAddIcon.setVisibility(View.VISIBLE);
                idFrontAddButton.setEnabled(true);
                idFrontImage.setTag(R.id.tag_1, "");
                idFrontImage.setTag(R.id.tag_2, "");
                idFrontContainer.setVisibility(View.GONE);
                break;
            case R.id.idBackDeleteButton:
                idBackAddButton.setVisibility(View.VISIBLE);
                idBackAddIcon.setVisibility(View.VISIBLE);
                idBackAddButton.setEnabled(true);
                idBackImage.setTag(R.id.tag_1, "");
                idBackImage.setTag(R.id.tag_2, "");
                idBackContainer.setVisibility(View.GONE);
                break;
            // Previews use the URL stored in tag_2 by the display methods.
            case R.id.qualificationImage:
                previewImage(qualificationImage, String.valueOf(qualificationImage.getTag(R.id.tag_2)));
                break;
            case R.id.idFrontImage:
                previewImage(idFrontImage, String.valueOf(idFrontImage.getTag(R.id.tag_2)));
                break;
            case R.id.idBackImage:
                previewImage(idBackImage, String.valueOf(idBackImage.getTag(R.id.tag_2)));
                break;
            case R.id.agreementLink:
                MyWebViewActivity.newIntance(this, "用户注册协议", "https://agreement.example/UserAgreement.html",
                        true, false);
                break;
            // Tapping anywhere in the agreement row flips the checkbox, so the row acts as one
            // large toggle.
            case R.id.agreementContainer:
                if (agreementCheckBox.isChecked()) {
                    agreementCheckBox.setChecked(false);
                } else {
                    agreementCheckBox.setChecked(true);
                }
                break;
            case R.id.submitButton:
                // In status "5" the button only opens the logoff confirmation and never reaches
                // submitApply; returning here has the same effect as break.
                if ("5".equals(doctorData.getApproveStatus())) {
                    // 显示注销确认弹窗
                    showLogoffConfirm();
                    return;
                }
                submitApply();
                break;
        }
    }

    // 预览图片的逻辑
    public final void previewImage(ImageView view, String url) {
        // Opens a single-image viewer that starts from the tapped view, with the URL at click
        // position 0 and the source view's scale type given as CENTER_CROP.
        OpenImage.with(this)
                .setClickImageView(view)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url, MediaType.IMAGE)
                .setClickPosition(0)
                .show();
    }

    /**
     * The first dialog button does nothing here. The second shows the wait dialog and sends the
     * logoff request with the doctor id, using "" when the id is null.
     */
    public final void showLogoffConfirm() {
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }
        confirmDialog.showSimple(this, "确认注销此身份吗？", "注意：当在线购药中有此账号需要处理的订单，账户有余额等将无法注销，且注销之后不可恢复，谨慎操作！！！",
                "取消", "确定",
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // 执行注销操作
                        showWaitDialog();
                        BaseModel.sendLogoffdoctorRequest(TAG, StringUtils.nullToEmpty(doctorData.getDoctorId()),
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel result) {
                                        // On success it hides the dialog, posts
                                        // ApplyResultModel("2", position) so listeners can update
                                        // that list item, and finishes the screen. The other
                                        // callback only hides the dialog and shows the returned
                                        // message, leaving the screen open.
                                        hideWaitDialog();
                                        showShortToast("注销成功");
                                        AppEventBus.getInstance().post(new ApplyResultModel("2", position));
                                        goFinish();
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
     * Loading requests from the base class are routed to the same wait dialog that the network
     * calls in this class use.
     */
    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    /**
     * Maps an upload result to its slot by upload type; a type that matches none of the three
     * constants is ignored.
     */
    @Override
    public void onUploaded(String uploadType, String fileId, String fileUrl, int width, int height) {
        switch (uploadType) {
            case uploadTypeQualification:
                displayQualificationImage(fileId, fileUrl, width, height);
                break;
            case uploadTypeFrontId:
                displayFrontIdImage(fileId, fileUrl, width, height);
                break;
            case uploadTypeBackId:
                displayBackIdImage(fileId, fileUrl, width, height);
                break;
        }
    }

    /**
     * Sizes the image view from the picture's aspect ratio and loads the URL into it. It then
     * hides and disables the add button, stores the id in tag_1 and the URL in tag_2, and shows
     * the container. An empty URL only shows a retry toast and changes nothing.
     */
    public final void displayQualificationImage(String accessoryId, String accessoryUrl, int width, int height) {
        if (!StringUtils.isEmpty(accessoryUrl)) {
            // The ratio is rounded half-up to three decimals; for example, a 1000x400 picture
            // gives 2.500 and a 600x800 picture gives 0.750.
            double ratio = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) qualificationImage.getLayoutParams();
            // Pictures at least 2.3 times wider than tall get the dp_690 width, with the height
            // derived from it. All others get the dp_300 height, with the width derived from it;
            // if dp_300 resolves to 300 px, a ratio of 0.75 gives a width of 225.
            if (ratio >= 2.3) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                // The height is the width divided by the ratio, rounded to one decimal and then
                // truncated by intValue. If dp_690 resolves to 690 px, a ratio of 2.5 gives 276.0,
                // so the height is 276.
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_300) * ratio);
                params.height = (int) getResources().getDimension(R.dimen.dp_300);
            }
            qualificationImage.setLayoutParams(params);
            ImageLoadUtils.load(accessoryUrl, qualificationImage);
            qualificationAddButton.setVisibility(View.GONE);
            qualificationAddIcon.setVisibility(View.GONE);
            qualificationAddButton.setEnabled(false);

            qualificationImage.setTag(R.id.tag_1, accessoryId);
            qualificationImage.setTag(R.id.tag_2, accessoryUrl);
            qualificationContainer.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Does the same sizing, loading and tagging as displayQualificationImage, but for the ID front
     * slot; its tags are what submitApply checks and sends as the front image.
     */
    public void displayFrontIdImage(String accessoryId, String accessoryUrl, int width, int height) {
        if (!StringUtils.isEmpty(accessoryUrl)) {
            double ratio = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) idFrontImage.getLayoutParams();
            if (ratio >= 2.3) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_300) * ratio);
                params.height = (int) getResources().getDimension(R.dimen.dp_300);
            }
            idFrontImage.setLayoutParams(params);
            ImageLoadUtils.load(accessoryUrl, idFrontImage);
            idFrontAddButton.setVisibility(View.GONE);
            idFrontAddIcon.setVisibility(View.GONE);
            idFrontAddButton.setEnabled(false);

            idFrontImage.setTag(R.id.tag_1, accessoryId);
            idFrontImage.setTag(R.id.tag_2, accessoryUrl);
            idFrontContainer.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Does the same sizing, loading and tagging as displayQualificationImage, but for the ID back
     * slot.
     */
    public void displayBackIdImage(String accessoryId, String accessoryUrl, int width, int height) {
        if (!StringUtils.isEmpty(accessoryUrl)) {
            double ratio = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) idBackImage.getLayoutParams();
            if (ratio >= 2.3) {
                params.width = (int) getResources().getDimension(R.dimen.dp_690);
                params.height = new BigDecimal((int) getResources().getDimension(R.dimen.dp_690)).divide(new BigDecimal(ratio), 1, BigDecimal.ROUND_HALF_UP).intValue();
            } else {
                params.width = (int) (getResources().getDimension(R.dimen.dp_300) * ratio);
                params.height = (int) getResources().getDimension(R.dimen.dp_300);
            }
            idBackImage.setLayoutParams(params);
            ImageLoadUtils.load(accessoryUrl, idBackImage);
            idBackAddButton.setVisibility(View.GONE);
            idBackAddIcon.setVisibility(View.GONE);
            idBackAddButton.setEnabled(false);

            idBackImage.setTag(R.id.tag_1, accessoryId);
            idBackImage.setTag(R.id.tag_2, accessoryUrl);
            idBackContainer.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    /**
     * Fetches the doctor's saved application and prefills the form from it. The failure callback
     * only hides the wait dialog, so the fields stay as initData left them.
     */
    public final void loadApplyResult() {
        SettleInApplyResultModel.sendSettleInApplyResultDoctorRequest(TAG, doctorData.getDoctorId(),
                new ResultCallback<SettleInApplyResultModel>() {
                    @Override
                    public void onSuccess(SettleInApplyResultModel result) {
                        hideWaitDialog();
                        // Only the first entry is used. A null or empty list, or a null first
                        // entry, leaves the form unfilled.
                        if (result.getData() != null && !result.getData().isEmpty() && result.getData().get(0) != null) {
                            fillApplyData(result.getData().get(0));
                        }
                    }

                    @Override
                    public void onResult(SettleInApplyResultModel result, String msg) {
                        hideWaitDialog();
                    }
                });
    }

    /**
     * Fills the certificate number and ID number, using "" for nulls, and starts the async loads
     * of both ID images. The qualification image is not set here, because initData takes it from
     * the doctor record.
     */
    public void fillApplyData(SettleInApplyResultModel.DataBean detail) {
        if (detail == null) {
            return;
        }
        certificateNoEdit.setText(StringUtils.nullToEmpty(detail.getQualificationCertificateNo()));

        // The ID slots get their tags only when these size callbacks fire. Tapping submit before
        // then fails the photo checks even though the application has images.
        if (!StringUtils.isEmpty(detail.getFrontAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, detail.getFrontAccessoryUrl(),
                    (bitmap, width, height, ratio) -> displayFrontIdImage(detail.getFrontAccessoryId(), detail.getFrontAccessoryUrl(), width, height));
        }
        if (!StringUtils.isEmpty(detail.getBackAccessoryUrl())) {
            ImageLoadUtils.loadBitmapWithSizeCallback(this, detail.getBackAccessoryUrl(),
                    (bitmap, width, height, ratio) -> displayBackIdImage(detail.getBackAccessoryId(), detail.getBackAccessoryUrl(), width, height));
        }

        idNumberEdit.setText(StringUtils.nullToEmpty(detail.getIDNumber()));
    }

    /**
     * Checks the inputs in a fixed order, shows a toast for the first one that fails and stops
     * there. Only when all of them pass does it send the application request.
     */
    public void submitApply() {
        // 只有当 type 是 2 时，才校验资质证书和编号
        if ("2".equals(doctorData.getType())) {
            if (qualificationImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(qualificationImage.getTag(R.id.tag_2)))) {
                showShortToast("请上传职业资格证");
                return;
            }
            if (StringUtils.isEmpty(certificateNoEdit.getText().toString())) {
                showShortToast("请输入医师资格证编号");
                return;
            }
        }

        // 校验身份证照片
        if (idFrontImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(idFrontImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传身份证人像正面照");
            return;
        }
        if (idBackImage.getTag(R.id.tag_2) == null || StringUtils.isEmpty(String.valueOf(idBackImage.getTag(R.id.tag_2)))) {
            showShortToast("请上传身份证国徽反面照");
            return;
        }
        // 校验身份证号码
        if (StringUtils.isEmpty(idNumberEdit.getText().toString())) {
            showShortToast("请填写您的身份证号码");
            return;
        }
        // Only the character count is checked, so a 17-character entry is rejected while any 18
        // characters pass.
        if (idNumberEdit.getText().length() != 15 && idNumberEdit.getText().length() != 18) {
            showShortToast("身份证号码为15位或者18位");
            return;
        }
        // 校验协议
        if (!agreementCheckBox.isChecked()) {
            showShortToast("请同意《用户注册协议》");
            return;
        }
        // 提交
        showWaitDialog();
        // The tag_1 ids are passed as raw tag objects. The qualification id and certificate number
        // are sent for every type, so for types other than "2" they may be null or empty.
        BaseModel.sendAuthDoctorRequest(TAG,
                StringUtils.nullToEmpty(doctorData.getDoctorId()),
                MechanismInfoUtils.getMechanismCode(),
                MechanismInfoUtils.getMechanismName(),
                StringUtils.nullToEmpty(doctorData.getDr_name()),
                StringUtils.nullToEmpty(doctorData.getDr_phone()),
                qualificationImage.getTag(R.id.tag_1), certificateNoEdit.getText().toString(),
                idNumberEdit.getText().toString(), idFrontImage.getTag(R.id.tag_1),
                idBackImage.getTag(R.id.tag_1), "2",
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        hideWaitDialog();
                        showShortToast("提交成功");
                        // The success event carries the qualification URL and id back to listeners
                        // along with the position, using "" in place of a null tag.
                        AppEventBus.getInstance().post(new ApplyResultModel("1", position,
                                qualificationImage.getTag(R.id.tag_2) == null ? "" : String.valueOf(qualificationImage.getTag(R.id.tag_2)),
                                qualificationImage.getTag(R.id.tag_1) != null ? String.valueOf(qualificationImage.getTag(R.id.tag_1)) : ""));
                        goFinish();
                    }

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }


    /**
     * Clears the dialog and releases the upload helper only if they were created, since initData
     * may not have run, and then drops the doctor record.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.clearView();
        }

        if (uploadHelper != null) {
            uploadHelper.release();
        }
        doctorData = null;
    }
}
