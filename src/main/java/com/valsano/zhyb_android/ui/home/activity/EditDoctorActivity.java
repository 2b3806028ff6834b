/*
 * Shows one doctor record passed in through the launching Intent and lets the user change its
 * phone number and login name, request an SMS code, preview the attached image, open a settle-in
 * application or delete the doctor. initData reads the record and its list position, then copies
 * the record into the views. Saving and deleting go through BaseModel requests, and on success
 * they post an ApplyResultModel carrying the position on AppEventBus before finishing. Events
 * arriving on the same bus go to applyResultListener, which updates the shared doctorBean and
 * redraws the attachment. A countdown timer keeps the send-code button disabled, and onDestroy
 * cancels it.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.ApplyResultModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SettleInApplyActivity_doctor;

import api.ResultCallback;
import app.auth.MechanismInfoUtils;
import app.dialog.CustomDialog;
import app.event.AppEventBus;
import app.image.ImageLoadUtils;
import observer.ValueObserver;
import com.flyjingfish.openimagelib.enums.MediaType;
import timer.CountDownTimerHelper;

public class EditDoctorActivity extends BaseActivity {

    public LinearLayout deptLayout;
    public TextView deptNameText, doctorTypeText;
    public EditText doctorCodeInput, doctorNameInput, phoneInput, loginNameInput, remarkInput;
    public TextView sendCodeText;
    public ShapeFrameLayout accessoryLayout;
    public ImageView accessoryImage;
    public ShapeTextView settleButton, saveButton;
    public View deptDivider;

    public CountDownTimerHelper countDownTimer;

    /**
     * Shared by the view setup, the requests and the event listener. It is set to null in
     * onDestroy, which is why applyResultListener checks it first.
     */
    public DoctorManageModel.DataBean doctorBean;
    /**
     * List index supplied by the caller and echoed back in every ApplyResultModel this screen
     * posts. It falls back to 0 when the extra is absent.
     */
    public int position = 0;

    /**
     * The extra keys "pos" and "resultObjBean" must match the ones initData reads. The bean is
     * read back there with getParcelableExtra.
     */
    public static void start(Activity activity, int pos, DoctorManageModel.DataBean item) {
        Intent intent = new Intent(activity, EditDoctorActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("resultObjBean", item);
        activity.startActivity(intent);
    }

    /**
     * Hands the same position and bean to the settle-in screen. Events of type "1" and "2" that
     * reach applyResultListener update this bean.
     */
    public final void openSettleIn() {
        SettleInApplyActivity_doctor.launch(this, position, doctorBean);
    }

    public final void sendVerifyCode() {
        // This check only needs a trimmed, non-empty number of at least 11 characters, which is
        // looser than updateDoctor. For example, a 12-digit number passes here but is rejected on
        // save.
        if (!StringUtils.isEmpty(phoneInput.getText().toString().trim()) && phoneInput.getText().toString().trim().length() >= 11) {
            showWaitDialog();
            BaseModel.sendSendsmsRequest(TAG, phoneInput.getText().toString().trim(), "7", new ResultCallback<BaseModel>() {
                @Override
                public void onResult(BaseModel result, String msg) {
                    // On this path the button is not disabled, so the user can tap it again right
                    // away.
                    hideWaitDialog();
                    showShortToast(msg);
                }

                @Override
                public void onSuccess(BaseModel data) {
                    hideWaitDialog();
                    // Disabled before the countdown starts, so no second code can be requested
                    // until onFinish enables the button again.
                    sendCodeText.setEnabled(false);
                    showShortToast("验证码已发送");
                    // The countdown below runs for 1000 * 60 = 60 000 ms and ticks once per
                    // second.
                    sendCodeText.setTextColor(getResources().getColor(R.color.app_gray2));
                    //发送成功后开启倒计时
                    startCountDown(1000 * 60);
                }
            });
        } else {
            showShortToast("手机号码格式不正确!");
        }
    }

    public CustomDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_doctor;
    }

    @Override
    public void initView() {
        super.initView();
        deptLayout = findViewById(R.id.dept_layout);
        deptNameText = findViewById(R.id.dept_text);
        deptDivider = findViewById(R.id.dept_divider);
        doctorTypeText = findViewById(R.id.doctor_level_text);
        doctorCodeInput = findViewById(R.id.doctor_code_input);
        doctorNameInput = findViewById(R.id.name_input);
        phoneInput = findViewById(R.id.phone_input);
        loginNameInput = findViewById(R.id.username_input);
        remarkInput = findViewById(R.id.remark_input);
        sendCodeText = findViewById(R.id.send_code);
        accessoryLayout = findViewById(R.id.enclosure_select_layout);
        accessoryImage = findViewById(R.id.enclosure_img);
        settleButton = findViewById(R.id.apply_btn);
        saveButton = findViewById(R.id.save_btn);
    }

    @Override
    public void initData() {
        // Both extras are read before anything else. The lines below dereference doctorBean
        // without checking it, so this screen has to be opened with a bean, as start() does.
        position = getIntent().getIntExtra("pos", 0);
        doctorBean = getIntent().getParcelableExtra("resultObjBean");
        super.initData();
        setRightTitleView("删除");

        // applyResultListener receives ApplyResultModel events posted on the bus while this
        // activity is registered.
        AppEventBus.getDefault().register(this, applyResultListener);

        // The department row appears only when the institution type is "1". The department code is
        // kept in the view tag and the name is shown as text.
        if ("1".equals(MechanismInfoUtils.getFixmedinsType())) {
            deptLayout.setVisibility(View.VISIBLE);
            deptDivider.setVisibility(View.VISIBLE);
            deptNameText.setTag(doctorBean.getHosp_dept_codg());
            deptNameText.setText(StringUtils.orEmpty(doctorBean.getHosp_dept_name()));
        } else {
            deptLayout.setVisibility(View.GONE);
            deptDivider.setVisibility(View.GONE);
        }

        // Same pattern as the department row: the type code goes in the tag and the display name
        // goes in the text.
        doctorTypeText.setTag(doctorBean.getDr_type());
        doctorTypeText.setText(StringUtils.orEmpty(doctorBean.getDr_type_name()));
        doctorCodeInput.setText(StringUtils.orEmpty(doctorBean.getDr_code()));
        doctorNameInput.setText(StringUtils.orEmpty(doctorBean.getDr_name()));
        phoneInput.setText(StringUtils.orEmpty(doctorBean.getDr_phone()));
        loginNameInput.setText(StringUtils.orEmpty(doctorBean.getLoginName()));
        showAccessory();
        // The settle-in button is usable only while the institution's approval status is empty.
        if (MechanismInfoUtils.isApprovalStatusEmpty()) {
            settleButton.setEnabled(true);
        } else {
            settleButton.setEnabled(false);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();

        sendCodeText.setOnClickListener(this);
        accessoryImage.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        settleButton.setOnClickListener(this);
    }

    /**
     * tag_1 always holds the accessory id, or "" when there is none. With no URL, the placeholder
     * layout is shown and the image is hidden. With a URL, the image loads and tag_2 stores the
     * URL for the preview in customClick. initData calls this, and so does a type "1" event.
     */
    public final void showAccessory() {
        accessoryImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_1, StringUtils.orEmpty(doctorBean.getAccessoryId()));
        if (StringUtils.isEmpty(doctorBean.getAccessoryUrl())) {
            accessoryLayout.setVisibility(View.VISIBLE);
            accessoryImage.setVisibility(View.GONE);
        } else {
            ImageLoadUtils.load(doctorBean.getAccessoryUrl(), accessoryImage);
            accessoryLayout.setVisibility(View.GONE);
            accessoryImage.setTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2, doctorBean.getAccessoryUrl());
            accessoryImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.send_code:
                sendVerifyCode();
                break;
            case R.id.enclosure_img:
                // The image is visible only after showAccessory has stored the URL in tag_2, so
                // the full-screen preview reads the URL back from that tag.
                OpenImage.with(this)
                        .setClickImageView(accessoryImage)
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrl(String.valueOf(accessoryImage.getTag(com.tencent.qcloud.tuikit.tuicallkit.R.id.tag_2)), MediaType.IMAGE)
                        .setClickPosition(0)
                        .show();
                break;
            case R.id.apply_btn:
                openSettleIn();
                break;
            case R.id.save_btn:
                updateDoctor();
                break;
        }
    }

    /**
     * Any running timer is cancelled first, so two timers never write to the label at the same
     * time.
     */
    public final void startCountDown(long millis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        (countDownTimer = new CountDownTimerHelper(millis, 1000) {
            @Override
            public void onFinish() {
                // Restores the button's enabled state, colour and label that sendVerifyCode
                // changed.
                sendCodeText.setEnabled(true);
                sendCodeText.setTextColor(getResources().getColor(R.color.colorLogUp));
                sendCodeText.setText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction. For example, 59 500 ms becomes 59 and shows
                // "59s", and 8 400 ms becomes 8 and shows "08s".
                long secend = millisUntilFinished / 1000;
                sendCodeText.setText(secend < 10 ? ("0" + secend + "s") : (secend + "s"));
            }
        }).start();
    }

    @Override
    public void rightTitleViewClick() {
        // The dialog is created lazily on the first delete tap and reused afterwards. onDestroy
        // clears it.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }

        confirmDialog.showSimple(this, "提示", "注意：需要先注销在线购药，且在榆林智慧医保没有数据，谨慎操作！！！", "取消", "确定", new CustomDialog.DialogClickListener() {
            @Override
            public void onBtn01Click() {
            }

            // Only the second button does anything: it sends the delete request for this doctor's
            // id.
            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendDelDoctorRequest(TAG, doctorBean.getDoctorId(), new ResultCallback<BaseModel>() {

                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("删除医师成功");
                        // Type "0" with the position reports that this row was deleted.
                        AppEventBus.getDefault().post(new ApplyResultModel("0", position));
                        goFinish();
                    }
                });
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. The phone must be non-empty, start with
     * '1' and be exactly 11 characters long, with no trimming here. The login name must be
     * non-empty and must begin with the doctor-code text. For example, with code "D001",
     * "D001zhang" passes and "zhangD001" fails.
     */
    public final void updateDoctor() {
        if (StringUtils.isEmpty(phoneInput.getText().toString())) {
            showShortToast("请输入电话");
            return;
        }
        if (!"1".equals(String.valueOf(phoneInput.getText().charAt(0))) || phoneInput.getText().length() != 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(loginNameInput.getText().toString())) {
            showShortToast("请设置登录账号");
            return;
        } else if (!loginNameInput.getText().toString().startsWith(doctorCodeInput.getText().toString())) {
            showShortToast("登录账号格式不对,请重新设置");
            return;
        }

        showWaitDialog();
        // Only the phone number and login name come from the inputs. Every other field is sent
        // from doctorBean unchanged, and orEmpty turns nulls into "".
        BaseModel.sendUpdateDoctorRequest(TAG, StringUtils.orEmpty(doctorBean.getDoctorId()), StringUtils.orEmpty(doctorBean.getHosp_dept_codg()),
                StringUtils.orEmpty(doctorBean.getHosp_dept_name()), StringUtils.orEmpty(doctorBean.getDr_code()),
                StringUtils.orEmpty(doctorBean.getDr_name()), StringUtils.orEmpty(doctorBean.getDr_pwd()),
                StringUtils.orEmpty(doctorBean.getDr_type()), StringUtils.orEmpty(doctorBean.getDr_type_name()),
                phoneInput.getText().toString(), StringUtils.orEmpty(doctorBean.getAccessoryId()), loginNameInput.getText().toString(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("保存成功");

                        // Type "3" carries the new login name, the position and the new phone
                        // number.
                        AppEventBus.getDefault().post(new ApplyResultModel("3", loginNameInput.getText().toString(), position, phoneInput.getText().toString()));

                        goFinish();
                    }
                });
    }

    /**
     * Type "1" sets the approve status to "5", copies the accessory id and URL only when they are
     * non-empty, and redraws the attachment. Type "2" sets the status back to "0". Any other type
     * is ignored.
     */
    public ValueObserver<ApplyResultModel> applyResultListener = new ValueObserver<ApplyResultModel>() {
        @Override
        public void onChanged(@Nullable ApplyResultModel data) {
            if (doctorBean == null) {
                return;
            }
            switch (data.getType()) {
                case "1": {
                    doctorBean.setApproveStatus("5");
                    if (!StringUtils.isEmpty(data.getAccessoryId())) {
                        doctorBean.setAccessoryId(data.getAccessoryId());
                    }
                    if (!StringUtils.isEmpty(data.getAccessoryUrl())) {
                        doctorBean.setAccessoryUrl(data.getAccessoryUrl());
                    }
                    showAccessory();
                    break;
                }
                case "2": {
                    doctorBean.setApproveStatus("0");
                    break;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancelled here so that onTick and onFinish stop writing to sendCodeText once the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (confirmDialog != null) {
            confirmDialog.clearView();
        }
        super.onDestroy();
        position = 0;
        doctorBean = null;
    }
}
