/*
 * Collects institution details, a contact phone and password, a role choice and an optional
 * certificate image, checks them, and sends an activation request. On success it opens the login
 * screen and finishes. Clicks on the upload, preview, clear, send-code and submit views all go
 * through customClick, which picks the action by view id. The certificate's uploaded file id and
 * file name are kept as tags tag_1 and tag_2 on certificateImage: onUploaded writes them, the
 * camera button clears them, and submit and the preview read them. A code request starts a
 * 60-second countdown in countDownTimer, which is cancelled on restart and in onDestroy.
 */
package com.valsano.zhyb_android.ui.index.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoadUtils;
import com.flyjingfish.openimagelib.enums.MediaType;
import app.presenter.ImagePickerHandler;
import app.auth.DeviceIdProvider;
import api.ResultCallback;
import timer.CountDownTimerHelper;

import cn.jpush.android.api.JPushInterface;

import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.index.model.ActivateDeviceModel;
import com.valsano.zhyb_android.ui.login.activity.LoginActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;

/**
 * Implementing the picker listener lets the ImagePickerHandler in presenter report pick and upload
 * progress through onPicked, onUploaded and onUploadFinished.
 */
public class ActivateDeviceActivity extends BaseActivity implements ImagePickerHandler.PickerListener
{
    private EditText institutionCodeEdit;
    private EditText institutionNameEdit;
    private ImageView uploadButton;
    private ImageView deleteImageButton;
    private FrameLayout imageLayout;
    private ImageView certificateImage;
    private ImageView cameraButton;
    private RadioGroup roleGroup;
    private ShapeEditText contactNameEdit;
    private EditText phoneEdit;
    private ShapeEditText passwordEdit;
    private EditText remarkEdit;
    private TextView sendCodeView;
    private ShapeTextView submitView;


    /**
     * Created in initData with this activity as both host and listener. It is null before that,
     * which is why onDestroy checks it.
     */
    private ImagePickerHandler presenter;
    /**
     * Holds the running code countdown, or null when none is active.
     */
    private CountDownTimerHelper countDownTimer;
    private String uploadedUrl = "";

    public static void launch(Context context)
    {
        Intent intent = new Intent(context, ActivateDeviceActivity.class);
        context.startActivity(intent);
    }


    /**
     * 医疗机构注册
     */
    private void submit()
    {

        // Checks run in a fixed order and stop at the first failure, so the user sees one toast
        // for the first bad field, and nothing is sent until all checks pass.
        if (StringUtils.isEmpty(this.institutionCodeEdit.getText().toString())) {
            ActivateDeviceActivity.this.showShortToast("请输入医药机构编码");
            return;
        }

        if (StringUtils.isEmpty(this.institutionNameEdit.getText().toString())) {
            ActivateDeviceActivity.this.showShortToast("请输入医药机构名称");
            return;
        }

        if (StringUtils.isEmpty(this.contactNameEdit.getText().toString())) {
            ActivateDeviceActivity.this.showShortToast("请输入负责人姓名");
            return;
        }

        if (StringUtils.isEmpty(this.phoneEdit.getText().toString())) {
            ActivateDeviceActivity.this.showShortToast("请输入联系人手机号");
            return;
        }
        // The empty check above means the phone text has at least one character, so charAt(0)
        // stays in range.
        String firstChar = String.valueOf(this.phoneEdit.getText().charAt(0));

        // A number passes only if it starts with '1' and has exactly 11 characters. For example,
        // 12345678901 passes, while 22345678901 and 1234567890 fail.
        if ("1".equals(firstChar) && this.phoneEdit.getText().length() == 11) {
        } else {
            ActivateDeviceActivity.this.showShortToast("请输入正确的手机号码");
            return;
        }


        // Only a minimum of six characters is checked here.
        if (StringUtils.isEmpty(this.passwordEdit.getText().toString()) || this.passwordEdit.getText().toString().length() < 6) {
            ActivateDeviceActivity.this.showShortToast("密码由6~12位数字组成!");
            return;
        }

        // The role defaults to "1" and becomes "2" only when role3 is the checked radio button.
        // Any other selection, or none, keeps "1".
        String userType = "1";
        int checkedId = this.roleGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.role3) {
            userType = "2";
        }

        // The wait dialog opened here is closed in both callbacks, so each path must keep its
        // hideWaitDialog call.
        showWaitDialog();
        // The push registration id goes through nullToEmpty, so a missing id is sent as "". The
        // certificate id comes from tag_1 and is sent as "" when no upload happened or the image
        // was cleared.
        ActivateDeviceModel.sendActivateDeviceRequest(TAG,
                this.institutionCodeEdit.getText().toString(),
                this.institutionNameEdit.getText().toString(),
                StringUtils.nullToEmpty(JPushInterface.getRegistrationID(PhoneUtils.getContext())),
                this.phoneEdit.getText().toString(),
                userType,
                this.certificateImage.getTag(R.id.tag_1) == null ? "" : String.valueOf(this.certificateImage.getTag(R.id.tag_1)),
                this.contactNameEdit.getText().toString(),
                this.passwordEdit.getText().toString(),
                new ResultCallback<ActivateDeviceModel>()
                {
                    @Override
                    public void onResult(ActivateDeviceModel model, String msg)
                    {
                        // onResult shows the returned message in a tip dialog and leaves the form
                        // filled in so the user can resubmit.
                        hideWaitDialog();
                        ActivateDeviceActivity.this.showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(ActivateDeviceModel model)
                    {
                        hideWaitDialog();
                        // Shows the server message if there is one, otherwise the fixed text. It
                        // then opens login and finishes, so this screen leaves the back stack.
                        ActivateDeviceActivity.this.showShortToast(StringUtils.defaultIfEmpty(model.getMsg(),"激活成功，请登录"));

                        LoginActivity.start(ActivateDeviceActivity.this);
                        ActivateDeviceActivity.this.finish();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode()
    {

        // The trimmed input must be non-empty and at least 11 characters long. The leading '1' and
        // exact-length rules from submit are not applied here.
        if (StringUtils.isEmpty(this.phoneEdit.getText().toString().trim())
                || this.phoneEdit.getText().toString().trim().length() < 11)
        {
            ActivateDeviceActivity.this.showShortToast("手机号码格式不正确!");
            return;
        }

        showWaitDialog();
        BaseModel.sendSendsmsRequest(TAG, this.phoneEdit.getText().toString().trim(), "1", new ResultCallback<BaseModel>()
        {
            @Override
            public void onResult(BaseModel model, String msg)
            {
                ActivateDeviceActivity.this.hideWaitDialog();
                ActivateDeviceActivity.this.showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel model)
            {
                ActivateDeviceActivity.this.hideWaitDialog();

                // Disabling the view blocks repeat requests until the countdown's onFinish enables
                // it again.
                sendCodeView.setEnabled(false);

                ActivateDeviceActivity.this.showShortToast("验证码已发送");
                sendCodeView.setTextColor(getResources().getColor(R.color.app_color_theme_2));

                startCountDown(60000);
            }
        });
    }

    /**
     * 启动倒计时
     */
    private void startCountDown(long millisUntilFinished)
    {
        // Any earlier timer is cancelled and dropped before a new one replaces it.
        if (this.countDownTimer != null)
        {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        this.countDownTimer = new CountDownTimerHelper(millisUntilFinished, 1000)
        {
            @Override
            public void onFinish()
            {
                sendCodeView.setEnabled(true);
                sendCodeView.setTextColor(getResources().getColor(R.color.main_gray));
                sendCodeView.setText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished)
            {
                // Remaining seconds are rounded down and padded below ten. For example, 9500 ms
                // gives 9 and shows "09s", and 45000 ms shows "45s".
                long time = millisUntilFinished / 1000;
                sendCodeView.setText((time < 10 ? "0" : "") + time + "s");
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public void customClick(final View v)
    {
        super.customClick(v);
        int vId = v.getId();
        if (vId == R.id.upload_button) {
            // 移除焦点
            KeyboardUtils.hideSoftInput(this);
            // The popup opens only after the soft keyboard is hidden. The presenter must already
            // exist, which initData ensures.
            this.presenter.showPopup("1");
        } else if (vId == R.id.certificate_image) {
            // The preview loads the image from tag_2, the file name stored by onUploaded.
            OpenImage.with(ActivateDeviceActivity.this)
                    .setClickImageView(certificateImage)
                    .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                    .setImageUrl(String.valueOf(certificateImage.getTag(R.id.tag_2)), MediaType.IMAGE)
                    .setClickPosition(0).show();
        } else if (vId == R.id.camera_button) {
            // Clearing brings back the upload controls, blanks both tags and hides the image
            // frame, so a later submit sends an empty certificate id.
            this.uploadButton.setVisibility(View.VISIBLE);
            this.deleteImageButton.setVisibility(View.VISIBLE);
            this.uploadButton.setEnabled(true);
            this.certificateImage.setTag(R.id.tag_1, "");
            this.certificateImage.setTag(R.id.tag_2, "");
            this.imageLayout.setVisibility(View.GONE);

        } else if (vId == R.id.send_code_view) {
            sendVerifyCode();
        } else if (vId ==  R.id.submit_view) {
            submit();
        }
    }

    @Override
    public void onUploaded(String fileId, String fileName, int width, int height)
    {
        if (!StringUtils.isEmpty(fileName))
        {
            // The aspect ratio is width over height, rounded half-up to three decimals. Height
            // must be non-zero, because BigDecimal.divide throws ArithmeticException on a zero
            // divisor. For example, 1200×400 gives 3.000 and 800×600 gives 1.333.
            double rateDouble = new BigDecimal(width).divide(new BigDecimal(height), 3, BigDecimal.ROUND_HALF_UP).doubleValue();

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.certificateImage.getLayoutParams();

            // Ratios of 2.269 or more get the dp_590 width with a derived height. Narrower images
            // get the dp_260 height with a derived width.
            if(rateDouble >= 2.269){

                layoutParams.width = (int)getResources().getDimension(R.dimen.dp_590);

                // The height is the width divided by the ratio, rounded to one decimal and then
                // cut to an int. If dp_590 were 590 px and the ratio 3.0, this gives 196.7 and
                // then 196.
                String str = new BigDecimal((int) getResources().getDimension(R.dimen.dp_590)).divide(new BigDecimal(rateDouble), 1, BigDecimal.ROUND_HALF_UP).toPlainString();

                layoutParams.height = new BigDecimal(str).intValue();

            }else {

                // If dp_260 were 260 px and the ratio 1.333, the width is 346.58, cut to 346.
                layoutParams.width = (int)(getResources().getDimension(R.dimen.dp_260) * rateDouble);
                layoutParams.height = (int)getResources().getDimension(R.dimen.dp_260);

            }

            this.certificateImage.setLayoutParams(layoutParams);
            ImageLoadUtils.load(fileName, this.certificateImage);
            // After a good upload the add controls are hidden and disabled, so only the camera
            // button can clear the image. tag_1 keeps the id for submit and tag_2 keeps the name
            // for preview.
            this.uploadButton.setVisibility(View.GONE);
            this.deleteImageButton.setVisibility(View.GONE);
            this.uploadButton.setEnabled(false);
            this.certificateImage.setTag(R.id.tag_1, fileId);
            this.certificateImage.setTag(R.id.tag_2, fileName);
            this.imageLayout.setVisibility(View.VISIBLE);
        } else
        {
            // An empty fileName counts as a failed upload, and the current image and tags are left
            // as they are.
            showShortToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void onPicked()
    {
        // onPicked shows the wait dialog and onUploadFinished hides it.
        showWaitDialog();
    }

    @Override
    public void onUploadFinished()
    {
        hideWaitDialog();
    }

    @Override
    public void initWaterMark()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_activate_device;
    }

    @Override
    public void initData()
    {
        super.initData();
        this.presenter = new ImagePickerHandler();
        this.presenter.setup(this, true, this);
    }

    @Override
    public void initEvent()
    {
        super.initEvent();
        // These listeners need the fields that initView assigns. deleteImageButton gets no
        // listener.
        this.uploadButton.setOnClickListener(this);
        this.certificateImage.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.sendCodeView.setOnClickListener(this);
        this.submitView.setOnClickListener(this);
    }

    @Override
    public void initView()
    {
        super.initView();
        this.institutionCodeEdit   = findViewById(R.id.institution_code_edit);
        this.institutionNameEdit   = findViewById(R.id.institution_name_edit);
        this.uploadButton = findViewById(R.id.upload_button);
        this.deleteImageButton = findViewById(R.id.delete_image_button);
        this.imageLayout = findViewById(R.id.image_layout);

        this.certificateImage = findViewById(R.id.certificate_image);
        this.cameraButton = findViewById(R.id.camera_button);
        this.roleGroup = findViewById(R.id.role_group);
        this.contactNameEdit = findViewById(R.id.contact_name_edit);
        this.phoneEdit = findViewById(R.id.phone_edit);
        this.passwordEdit = findViewById(R.id.password_edit);
        this.remarkEdit = findViewById(R.id.remark_edit);

        this.sendCodeView  = findViewById(R.id.send_code_view);
        this.submitView = this.findViewById(R.id.submit_view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0x401 is handled here. Other results reach only the superclass.
        if(requestCode == 0x401){
            // 显示进度条
            this.showWaitDialog();
            // The last uploaded URL is read off the main thread into uploadedUrl. Any exception is
            // printed, and the wait dialog is hidden afterwards in either case.
            ThreadUtils.getExecutor().execute(() -> {
                try {
                    uploadedUrl = DeviceIdProvider.getLastUploadedUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivateDeviceActivity.this.hideWaitDialog();
            });
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (this.presenter != null)
        {
            // Dismisses the picker popup, then cancels and clears any running countdown.
            this.presenter.dismissPopup();
        }

        if (this.countDownTimer != null)
        {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }
}
