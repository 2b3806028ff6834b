/*
 * Runs a form for adding one staff member. The user picks a department, when the institution type
 * is "1", and a staff type, then enters a code, name, login account, phone and password and can
 * add an optional photo. These values are checked in a fixed order and sent as one add request.
 * Picked values are kept in view tags and read back at submit: the department code comes back
 * through onActivityResult, the staff-type code comes from the dictionary picker, and the photo
 * ids come from the ImagePickerHandler callbacks. A successful SMS request starts a 60-second
 * countdown on its button. The title bar fades in as the form scrolls.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import com.flyjingfish.openimagelib.enums.MediaType;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;

import app.image.ImageLoadUtils;

import app.presenter.ImagePickerHandler;

import picker.DataDicPickerDialog;

import timer.CountDownTimerHelper;

public class AddDoctorActivity extends BaseActivity implements ImagePickerHandler.PickerListener {
    public NestedScrollView scrollView;
    public LinearLayout doctorOnlyLayout;
    public TextView departmentView;
    public View doctorOnlyView;
    public EditText doctorCodeEdit;
    public LinearLayout pharmacistLayout;
    public View pharmacistView;
    public TextView titleView;
    public EditText nameEdit;
    public EditText loginAccountEdit;
    public LinearLayout nurseLayout;
    public View nurseView;
    public EditText passwordEdit;
    public TextView staffTypeView;
    public EditText phoneEdit;
    public EditText extraEdit;
    public TextView sendCodeButton;
    public ShapeFrameLayout photoAddLayout;
    public FrameLayout photoPreviewLayout;
    public ImageView photoView;
    public ImageView photoRemoveButton;

    public ShapeTextView submitButton;

    /**
     * Made in initData and shown again on each staff-type tap. Dismissed in onDestroy.
     */
    public DataDicPickerDialog<KVModel> staffTypePicker;
    // 倒计时类
    public CountDownTimerHelper countDownTimer;
    /**
     * Last department returned by DepartmentManageActivity. Its code and name are copied into
     * departmentView.
     */
    public DepartmentManageModel.DataBean selectedDepartment;
    public ImagePickerHandler uploadPresenter;

    /**
     * Position of the last staff type picked. It is passed back to the picker so the picker opens
     * on the previous choice.
     */
    public int selectedIndex = 0;
    /**
     * Scroll distance in pixels over which the title bar goes from transparent to the full accent
     * color. It is read from dp_321 in initData.
     */
    public int scrollThreshold;

    /**
     * Opens the form for a result. The caller gets RESULT_OK only after the server accepts the new
     * staff member.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddDoctorActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return com.valsano.zhyb_android.R.layout.activity_add_doctor;
    }

    @Override
    public void initView() {
        super.initView();
        scrollView = findViewById(com.valsano.zhyb_android.R.id.scrollView);
        doctorOnlyLayout = findViewById(com.valsano.zhyb_android.R.id.doctor_only_layout);
        departmentView = findViewById(com.valsano.zhyb_android.R.id.department_view);
        doctorOnlyView = findViewById(com.valsano.zhyb_android.R.id.doctor_only_view);
        doctorCodeEdit = findViewById(com.valsano.zhyb_android.R.id.doctor_code_edit);
        pharmacistLayout = findViewById(com.valsano.zhyb_android.R.id.pharmacist_layout);
        pharmacistView = findViewById(com.valsano.zhyb_android.R.id.pharmacist_view);
        titleView = findViewById(com.valsano.zhyb_android.R.id.title_view);
        nameEdit = findViewById(com.valsano.zhyb_android.R.id.staff_name_edit);
        loginAccountEdit = findViewById(com.valsano.zhyb_android.R.id.login_account_edit);
        nurseLayout = findViewById(com.valsano.zhyb_android.R.id.nurse_layout);
        nurseView = findViewById(com.valsano.zhyb_android.R.id.nurse_view);
        passwordEdit = findViewById(com.valsano.zhyb_android.R.id.password_edit);
        staffTypeView = findViewById(com.valsano.zhyb_android.R.id.staff_type_view);
        phoneEdit = findViewById(com.valsano.zhyb_android.R.id.phone_edit);
        extraEdit = findViewById(com.valsano.zhyb_android.R.id.extra_edit);
        sendCodeButton = findViewById(com.valsano.zhyb_android.R.id.send_code_button);
        photoAddLayout = findViewById(com.valsano.zhyb_android.R.id.photo_add_layout);
        photoPreviewLayout = findViewById(com.valsano.zhyb_android.R.id.photo_preview_layout);
        photoView = findViewById(com.valsano.zhyb_android.R.id.photo_view);
        photoRemoveButton = findViewById(com.valsano.zhyb_android.R.id.photo_remove_button);
        submitButton = findViewById(com.valsano.zhyb_android.R.id.submit_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        departmentView.setOnClickListener(this);
        staffTypeView.setOnClickListener(this);
        photoAddLayout.setOnClickListener(this);
        photoView.setOnClickListener(this);
        photoRemoveButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top of the scroll the blend ratio is 0, so the title bar is fully
                // transparent.
                if (scrollY <= 0) {//设置标题的背景颜色
                    mTitleBar.setBackgroundColor(
                            ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 0.0f));
                } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                    // The blend ratio rises linearly with scroll. With a threshold of 900px, a
                    // scrollY of 450 gives 0.5, a half-strength accent color.
                    float scale = (float) scrollY / scrollThreshold;
                    mTitleBar.setBackgroundColor(
                            ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), scale));
                } else {
                    // Past the threshold the ratio is clamped at 1, giving the solid accent color.
                    mTitleBar.setBackgroundColor(
                            ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(AddDoctorActivity.this, com.baidu.ocr.sdk.R.color.colorAccent), 1f));
                }
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Uses light status-bar text. Passing mTitleBar lets ImmersionBar keep the title bar clear
        // of the status bar while it sits over the scrolled content.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_321);
        super.initData();
        staffTypePicker = new DataDicPickerDialog<>();
        // Type "1" shows the doctor-only section and "2" hides it. Any other value leaves the
        // visibility set in the layout. The department check in submitDoctor likewise applies only
        // to type "1".
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            doctorOnlyLayout.setVisibility(View.VISIBLE);
            doctorOnlyView.setVisibility(View.VISIBLE);
        } else if ("2".equals(MechanismInfoUtils.getFixmedinsType())) {
            doctorOnlyLayout.setVisibility(View.GONE);
            doctorOnlyView.setVisibility(View.GONE);
        }
        uploadPresenter = new ImagePickerHandler();
        // Registers this activity as the PickerListener, so onPicked, onUploaded and
        // onUploadFinished report the photo upload back here.
        uploadPresenter.setup(this, true, this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case com.valsano.zhyb_android.R.id.department_view:
                // Request code 8003 must match the one checked in onActivityResult, or the picked
                // department is ignored.
                DepartmentManageActivity.launchForResult(this, "2", 8003);
                break;
            case com.valsano.zhyb_android.R.id.staff_type_view:
                // Hides the soft keyboard first so it does not cover the picker.
                KeyboardUtils.hideKeyboard(this);
                staffTypePicker.show(this, "", selectedIndex, DictionaryOptions.getInstance().getStaffTitles(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int index, KVModel data) {
                        selectedIndex = index;
                        // The tag holds the staff-type code. submitDoctor reads it for the
                        // code-prefix check and sends it in the request, while the text is only
                        // for display.
                        staffTypeView.setTag(data.getCode());
                        staffTypeView.setText(StringUtils.nullToEmpty(data.getText()));
                    }
                });
                break;
            case com.valsano.zhyb_android.R.id.photo_add_layout:
                KeyboardUtils.hideKeyboard(this);
                uploadPresenter.showPopup("2");
                break;
            case com.valsano.zhyb_android.R.id.photo_view:
                // Opens a full-screen preview from the URL in tag_2, not from the bitmap shown in
                // photoView.
                OpenImage.with(this)
                        .setClickImageView(photoView)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(String.valueOf(photoView.getTag(R.id.tag_2)), MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
                break;
            case com.valsano.zhyb_android.R.id.photo_remove_button:
                // Brings back the add tile and clears both tags. A later submit then sends an
                // empty accessory id.
                photoAddLayout.setVisibility(View.VISIBLE);
                photoAddLayout.setEnabled(true);
                photoView.setTag(R.id.tag_1, "");
                photoView.setTag(R.id.tag_2, "");
                photoPreviewLayout.setVisibility(View.GONE);
                break;
            case com.valsano.zhyb_android.R.id.submit_button:
                submitDoctor();
                break;
            case com.valsano.zhyb_android.R.id.send_code_button:
                requestSmsCode();
                break;
        }
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns without sending.
     * Only after every check passes does the wait dialog open and one add request go out.
     */
    public void submitDoctor() {
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            if (departmentView.getTag() == null || StringUtils.isEmpty(String.valueOf(departmentView.getTag()))) {
                showShortToast("请选择科室");
                return;
            }
        }
        if (StringUtils.isEmpty(staffTypeView.getText().toString())) {
            showShortToast("请选择人员类型");
            return;
        }
        if (StringUtils.isEmpty(doctorCodeEdit.getText().toString())) {
            showShortToast("请输入人员编码");
            return;
        } else {
            // The staff-type code sets the first letter of the code: "1" needs D, "2" Y, "3" N and
            // "4" P. Any other code skips the prefix check but still has to pass the length check.
            switch ((String) staffTypeView.getTag()) {
                case "1":
                    if (!doctorCodeEdit.getText().toString().startsWith("D")) {
                        showShortToast("医师以大写字母D开头");
                        return;
                    }
                    break;
                case "2":
                    if (!doctorCodeEdit.getText().toString().startsWith("Y")) {
                        showShortToast("药师以大写字母Y开头");
                        return;
                    }
                    break;
                case "3":
                    if (!doctorCodeEdit.getText().toString().startsWith("N")) {
                        showShortToast("护士以大写字母N开头");
                        return;
                    }
                    break;
                case "4":
                    if (!doctorCodeEdit.getText().toString().startsWith("P")) {
                        showShortToast("普通店员以大写字母P开头");
                        return;
                    }
                    break;
            }
            // Example: for staff type "1", "D123456789012" passes because it starts with D and has
            // 13 characters.
            if (doctorCodeEdit.getText().toString().length() != 13) {
                showShortToast("请输入13位人员编码");
                return;
            }
        }
        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            showShortToast("请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(loginAccountEdit.getText().toString())) {
            showShortToast("请设置登录账号");
            return;
        }
        // The login account must begin with the full staff code. With code "D123456789012", the
        // account "D123456789012a" passes and "D12" fails.
        if (!loginAccountEdit.getText().toString().startsWith(doctorCodeEdit.getText().toString())) {
            showShortToast("登录账号格式不对,请重新设置");
            return;
        }
        if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            showShortToast("请输入电话");
            return;
        } else {
            // A phone number must start with '1' and have exactly 11 characters, for example
            // "13800000000". This is stricter than the check in requestSmsCode.
            String start = String.valueOf(phoneEdit.getText().charAt(0));
            if (!"1".equals(start) || phoneEdit.getText().length() != 11) {
                showShortToast("请输入正确的手机号码");
                return;
            }
        }
        if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
            showShortToast("请输入账户密码");
            return;
        }
        showWaitDialog();
        // The password is sent as the DigestUtils.digestHex result, not as typed. A missing photo
        // tag is sent as "", and a missing department tag becomes "" through nullToEmpty.
        BaseModel.sendAddDoctorRequest(TAG, StringUtils.nullToEmpty((String) departmentView.getTag()), departmentView.getText().toString(), doctorCodeEdit.getText().toString(), nameEdit.getText().toString(), DigestUtils.digestHex(passwordEdit.getText().toString()), (String) staffTypeView.getTag(), staffTypeView.getText().toString(), phoneEdit.getText().toString(), photoView.getTag(R.id.tag_1) == null ? "" : String.valueOf(photoView.getTag(R.id.tag_1)), loginAccountEdit.getText().toString(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                // On a non-success result the server message is shown and the form stays open for
                // correction.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showShortToast("添加医师成功");
                // RESULT_OK tells the caller of start that a staff member was added.
                AddDoctorActivity.this.setResult(Activity.RESULT_OK);
                AddDoctorActivity.this.finish();
            }
        });
    }

    public final void requestSmsCode() {
        // Only checks that the phone is non-blank with at least 11 characters, so a number that
        // fails the submit check can still request a code.
        if (StringUtils.isEmpty(phoneEdit.getText().toString().trim()) || phoneEdit.getText().toString().length() < 11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        showWaitDialog();
        BaseModel.sendSendsmsRequest(TAG, phoneEdit.getText().toString(), "7", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                // The button stays disabled until the countdown's onFinish re-enables it, which
                // stops repeat requests within the 60 seconds.
                sendCodeButton.setEnabled(false);
                showShortToast("验证码已发送");
                sendCodeButton.setTextColor(AddDoctorActivity.this.getResources().getColor(com.valsano.zhyb_android.R.color.font_color_d));
                startCountdown(60000);//开始倒计时
            }
        });
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown(final long millisInFutureCount) {
        // Cancels any running timer first, so two timers never write to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimerHelper(millisInFutureCount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates to whole seconds, and values under 10 are
                // zero-padded. For example, 59999 ms shows "59s" and 9500 ms shows "09s".
                long time = millisUntilFinished / 1000;
                sendCodeButton.setText(time < 10 ? ("0" + time) + "s" : time + "s");
            }

            @Override
            public void onFinish() {
                // Restores the enabled state, color and label that requestSmsCode changed.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(AddDoctorActivity.this.getResources().getColor(com.valsano.zhyb_android.R.color.color_33beb2));
                sendCodeButton.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onPicked() {
        // The wait dialog opens when an image is picked and closes in onUploadFinished, so it
        // covers the whole upload.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished() {
        hideWaitDialog();
    }

    @Override
    public void onUploaded(String accessoryId, String imageUrl, int width, int height) {
        // An empty URL counts as a failed upload, and any earlier photo and its tags are left as
        // they were.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoadUtils.load(imageUrl, photoView);
            // Hides and disables the add tile so only one photo is held until the remove button is
            // tapped.
            photoAddLayout.setVisibility(View.GONE);
            photoAddLayout.setEnabled(false);
            // tag_1 holds the accessory id sent on submit; tag_2 holds the URL used for display
            // and preview.
            photoView.setTag(R.id.tag_1, accessoryId);
            photoView.setTag(R.id.tag_2, imageUrl);
            photoPreviewLayout.setVisibility(View.VISIBLE);
        } else {
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the department request sent with code 8003, and only when it returns
        // RESULT_OK. The department code goes into the tag that submitDoctor checks, and the name
        // goes into the visible text.
        if (requestCode == 8003 && resultCode == Activity.RESULT_OK) {
            selectedDepartment = data.getParcelableExtra("data");
            departmentView.setTag(selectedDepartment.getHosp_dept_codg());
            departmentView.setText(StringUtils.nullToEmpty(selectedDepartment.getHosp_dept_name()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedDepartment = null;
        // Dismisses the picker and the image popup and cancels the timer. This stops their
        // callbacks from touching this screen's views after it is destroyed.
        if (staffTypePicker != null) {
            staffTypePicker.dismiss();
        }
        if (uploadPresenter != null) {
            uploadPresenter.dismissPopup();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
