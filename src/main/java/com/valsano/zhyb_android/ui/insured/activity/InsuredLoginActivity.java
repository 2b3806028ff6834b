/*
 * Runs the insured-person login screen, which supports password login and SMS-code login and
 * switches between them with a tab bar. initView binds the views, initData fills them and decides
 * whether the fingerprint entry and the app audit check apply, and initEvent wires clicks,
 * scrolling and tab changes. A login button tap validates the inputs and agreement checkbox, sends
 * the request, saves the returned user data, and then goes through performFaceCheck to
 * exitToPrevious. The backPage extra read at startup decides whether leaving the screen opens the
 * main screen first. Dialogs, the face verifier and the SMS timer are held in fields and released
 * in onDestroy.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;

import cn.jpush.android.api.JPushInterface;

import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.ThreadUtils;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.valsano.zhyb_android.database.InsuredUserInfoModel;
import com.valsano.zhyb_android.ui.insured.model.GetAPPAuditModel;
import com.valsano.zhyb_android.ui.insured.model.InsuredLoginModel;
import com.tencent.bugly.crashreport.CrashReport;

import api.ResultCallback;

import app.auth.CallLoginManager;
import app.auth.DeviceIdProvider;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;

import app.dialog.CustomDialog;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;

import config.AppConfig;

import app.event.AppEventBus;

import link.WebLinkManager;

import timer.CountDownTimerHelper;

import util.PermissionUtils;

/**
 * 参保人登入
 */
public class InsuredLoginActivity extends BaseActivity{

    /**
     * 记录当前进入登入的页面
     */
    public int backPage;

    /**
     * Its scroll offset drives the title bar colour blend and the swap between the floating close
     * button and the title bar back button.
     */
    public NestedScrollView scrollView;
    /**
     * Floating close button shown only while the page is at the top; scrolling down hides and
     * disables it so taps cannot reach it.
     */
    public FrameLayout closeLayout;
    /**
     * Tab position 0 means password login and 1 means SMS-code login, so the order of the tab data
     * set in initData must match this mapping.
     */
    public CommonTabLayout tabLayout;

    public ShapeLinearLayout shapeContainer;
    /**
     * passwordEdit holds either the password or the SMS code, depending on loginMode.
     */
    public EditText accountEdit, passwordEdit;
    public TextView passwordLabel;
    /**
     * Disabled while the 60-second resend countdown runs and re-enabled when it finishes.
     */
    public TextView sendCodeButton;
    public ShapeTextView loginButton;
    public TextView userAgreementLink;
    public FrameLayout checkboxLayout;
    public CheckBox agreeCheckBox;

    public TextView registerButton;
    public TextView forgotPwdButton;
    public TextView fingerprintTip;
    public ImageView fingerprintIcon;
    public TextView fingerprintHintText;
    public LinearLayout fingerprintLayout;
    public TextView versionText;
    public LinearLayout fingerprintLoginLayout;
    public TextView versionTextFooter;
    /**
     * Created lazily on the first login that reaches face verification; its callbacks are cleared
     * in onDestroy.
     */
    public CallLoginManager faceVerifier;
    /**
     * Only one countdown exists at a time: startCountDown cancels any previous timer before
     * creating a new one.
     */
    public CountDownTimerHelper smsTimer;

    /**
     * 滚动临界值
     */
    public int scrollThreshold;

    /**
     * 登入方式：1：密码登入，2：验证码
     */
    public String loginMode = "1";

    /**
     * Turns the agreement text into clickable links that open a web view; released in onDestroy.
     */
    public WebLinkManager linkHelper;

    /**
     * 是否审核通过
     */
    public boolean appAuditPassed = false;
    /**
     * One dialog instance is shared by both login methods for the agreement prompt and is created
     * on first use.
     */
    public CustomDialog confirmDialog;

    /**
     * Written on a background thread by initDeviceId and then read on the UI thread.
     */
    public String deviceId;

    /**
     * 跳转到本页
     */
    public static void launch(Context from, int backPage){
        // The extra key "backPager" must match the key read in initData, or backPage falls back to
        // 0.
        Intent intent = new Intent(from, InsuredLoginActivity.class);
        intent.putExtra("backPager", backPage);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Layout that supplies every view id looked up in initView.
        return R.layout.activity_insuredlogininputpassword;
    }

    @Override
    public void customClick(View v) {
        // Each case maps a view id registered in initEvent to its action; ids not listed do
        // nothing.
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.tv_findpwd:
                InsuredFindPwdActivity.start(this);
                break;
            case R.id.btn_login:
                // Any loginMode other than "1" is treated as SMS-code login.
                if ("1".equals(loginMode)) {
                    loginWithPassword();
                }else {
                    loginWithSmsCode();
                }
                break;
            case R.id.send_code:
                sendSmsCode();
                break;
            case R.id.checkbox_agreement_layout:
                // The whole agreement row is clickable, so tapping anywhere on it flips the
                // checkbox state.
                if (agreeCheckBox.isChecked()) {
                    agreeCheckBox.setChecked(false);
                }else {
                    agreeCheckBox.setChecked(true);
                }
                break;
            case R.id.fingerprintLogin_fingerprint_icon:
                // backPage is passed on so the fingerprint screen can return to the same place.
                FingerprintloginActivity.launch(this, backPage);
                break;
            case R.id.tv_register:
                InsuredRegistActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Distance over which the title bar goes from transparent to solid; for example, with a
        // 300 px threshold, a 150 px scroll gives a blend ratio of 0.5.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_100); // 滚动多少距离时完全变色（100dp）

        // Defaults to 0 when the extra is absent; only the value 1 changes the exit behaviour,
        // making it open the main screen at tab 0.
        backPage = getIntent().getIntExtra("backPager", 0);
        super.initData();

        // Clears stored insured-user data, so opening this screen starts from a logged-out local
        // state.
        InsuredUserStore.clearData(true);


        // The login types come from the shared dictionary, and their order sets the meaning of the
        // positions handled in onTabSelect.
        tabLayout.setTabData(DictionaryOptions.getInstance().getLoginTypes());
        // 初始化链接管理器
        linkHelper = new WebLinkManager();
        // Link taps open the target URL in MyWebViewActivity with the link's title.
        linkHelper.bind(userAgreementLink, new WebLinkManager.WebLinkListener() {
            @Override
            public void onLinkClick(String title,String linkUrl) {
                // 处理链接点击（跳转WebView）
                MyWebViewActivity.newIntance(InsuredLoginActivity.this,title,linkUrl,true,false);
            }
        });

        // The title bar back button starts hidden because the floating close button covers that
        // role at the top of the page.
        mTitleBar.getLeftView().setVisibility(View.GONE);
        mTitleBar.setLineVisible(false);
        // 设置 TitleBar 初始透明（随滚动渐变）
        mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.colorAccent), 0f));
        // White title text stays readable once the background fills with the accent colour.
        mTitleBar.setTitleColor(getResources().getColor(R.color.white));
        mTitleBar.setTitle("");

        // Both version labels get the same text; the fingerprint branch below decides which of
        // their containers is visible.
        versionText.setText("版本号:" + StringUtils.nullToEmpty(PhoneUtils.getVersionName(InsuredLoginActivity.this))+"(20261109正式版)");
        versionTextFooter.setText("版本号:" + StringUtils.nullToEmpty(PhoneUtils.getVersionName(InsuredLoginActivity.this))+"(20261109正式版)");




        //查看本地指纹登入key是否存在
        if (StringUtils.isEmpty(KeyValueStore.getStringWithDefault("finger_login_key", ""))) {
            //不存在的隐藏UI
            fingerprintTip.setVisibility(View.GONE);
            // With no stored fingerprint key, the fingerprint entry is hidden and
            // fingerprintLoginLayout is shown; with a key, the visibilities are reversed.
            fingerprintIcon.setVisibility(View.GONE);
            fingerprintHintText.setVisibility(View.GONE);
            fingerprintLayout.setVisibility(View.GONE);
            fingerprintLoginLayout.setVisibility(View.VISIBLE);
        }else {
            //存在的显示UI
            fingerprintTip.setVisibility(View.VISIBLE);
            fingerprintIcon.setVisibility(View.VISIBLE);
            fingerprintHintText.setVisibility(View.VISIBLE);
            fingerprintLayout.setVisibility(View.VISIBLE);
            fingerprintLoginLayout.setVisibility(View.GONE);
        }

        // When the audit check is turned off in config, appAuditPassed stays false; when it is on,
        // checkAppAudit sets the flag asynchronously from the server reply.
        if (AppConfig.needAppAudit){
            //检查审核状态
            checkAppAudit();
        }else {
            appAuditPassed = false;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Every view registered here has a matching case in customClick.
        closeLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        checkboxLayout.setOnClickListener(this);
        fingerprintIcon.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgotPwdButton.setOnClickListener(this);
        // 监听滚动事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 计算滚动比例：scrollY 从 0 到 scrollThreshold 映射到 0~1
                if (scrollY <= 0) {
                    // 页面顶部：完全透明
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(InsuredLoginActivity.this, R.color.colorAccent), 0f));
                    // At the top of the page the title stays empty and the floating close button
                    // comes back, enabled, in place of the title bar back button.
                    mTitleBar.setTitle("");
                    closeLayout.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                    mTitleBar.getLeftView().setVisibility(View.GONE);
                } else if (scrollY <= scrollThreshold) {
                    // 滚动中：透明度渐变
                    float ratio = (float) scrollY / scrollThreshold;
                    // Blend ratio is scrollY divided by scrollThreshold; for example, a 50 px
                    // scroll with a 200 px threshold gives 0.25 of the accent colour.
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(InsuredLoginActivity.this, R.color.colorAccent), ratio));
                    mTitleBar.setTitle("");
                    // The visibility check makes the button swap happen only on the first move
                    // away from the top, not on every scroll event.
                    if (closeLayout.getVisibility()==View.VISIBLE) {
                        closeLayout.setVisibility(View.INVISIBLE);
                        closeLayout.setEnabled(false);
                        mTitleBar.getLeftView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // 滚动超过临界值：完全变色
                    mTitleBar.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(InsuredLoginActivity.this, R.color.colorAccent), 1f));
                    // The title appears only after the bar is fully coloured.
                    mTitleBar.setTitle("欢迎来到智慧医保");
                    if (closeLayout.getVisibility()==View.VISIBLE) {
                        closeLayout.setVisibility(View.INVISIBLE);
                        closeLayout.setEnabled(false);
                        mTitleBar.getLeftView().setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // TabLayout 切换监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position: 0-密码登入，1-验证码登入
                switch (position) {
                    case 0:
                        // passwordEdit is masked for passwords but shown in plain text for SMS
                        // codes.
                        loginMode = "1";
                        passwordLabel.setText("密码");
                        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        sendCodeButton.setVisibility(View.GONE);
                        break;
                    case 1:
                        loginMode = "2";
                        passwordLabel.setText("验证码");
                        passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        // The send-code button is visible only in SMS mode.
                        sendCodeButton.setVisibility(View.VISIBLE);
                        break;
                }
                // Clearing the field on every tab change keeps text typed in one mode from being
                // submitted in the other.
                passwordEdit.setText("");
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // All later steps depend on these fields, so initView must run before initData and
        // initEvent use them.
        scrollView = findViewById(R.id.scrollView);
        closeLayout = findViewById(R.id.fl_close);
        tabLayout = findViewById(R.id.ctl_tab);
        shapeContainer = findViewById(R.id.shape_container);
        accountEdit = findViewById(R.id.et_input_account);
        passwordEdit = findViewById(R.id.et_input_pwd);
        passwordLabel = findViewById(R.id.tv_password_label);
        sendCodeButton = findViewById(R.id.send_code);
        loginButton = findViewById(R.id.btn_login);
        userAgreementLink = findViewById(R.id.checkbox_agreement_link);
        checkboxLayout = findViewById(R.id.checkbox_agreement_layout);
        agreeCheckBox = findViewById(R.id.cb_agree_agreement);

        registerButton = findViewById(R.id.tv_register);
        forgotPwdButton = findViewById(R.id.tv_findpwd);
        fingerprintTip = findViewById(R.id.fingerprintLogin_tip);
        fingerprintIcon = findViewById(R.id.fingerprintLogin_fingerprint_icon);
        fingerprintHintText = findViewById(R.id.btn_use_fingerprint);
        fingerprintLayout = findViewById(R.id.ll_fingerprintLogin);
        versionText = findViewById(R.id.tv_version);
        fingerprintLoginLayout = findViewById(R.id.ll_fingerLogin);
        versionTextFooter = findViewById(R.id.tv_version_footer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the storage permission screen returns, the device id is read only if
        // MANAGE_EXTERNAL_STORAGE is now granted.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            if (PermissionUtils.isGranted(InsuredLoginActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                initDeviceId();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // backPager为1时，先打开主页再退出本页
        if (1==backPage) {
            // When entered with backPage 1, the main screen is opened at tab 0 before this screen
            // closes.
            InsuredMainActivity.startWithTab(InsuredLoginActivity.this,0);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the link helper before the base teardown runs.
        if (linkHelper!=null) {
            linkHelper.release(); // 释放资源
        }
        super.onDestroy();

        // Clearing callbacks keeps a late verification result from acting on this destroyed
        // activity.
        if (null!=faceVerifier)
            faceVerifier.clearCallbacks();

        if (null != confirmDialog) {
            confirmDialog.clearView();
            confirmDialog = null;
        }

        // Cancelling the timer stops onTick and onFinish from touching the button after destroy.
        if (null != smsTimer) {
            smsTimer.cancel();
            smsTimer = null;
        }
    }

    /**
     * 初始化设备唯一识别码
     */
    public final void initDeviceId() {
        // The wait dialog is shown here and hidden at the end of the background task, whether or
        // not the lookup threw.
        showWaitDialog();
        // 后台执行
        ThreadUtils.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The id is fetched off the main thread and then handed back to the UI thread
                    // through runOnUiThread.
                    deviceId = DeviceIdProvider.getDeviceId();
                    Log.e("6666666", "guid====" + deviceId);
                    // 更新UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a non-empty id is passed to the crash reporter.
                            if (!StringUtils.isEmpty(deviceId))
                                CrashReport.setDeviceId(InsuredLoginActivity.this, deviceId);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideWaitDialog();
            }
        });
    }

    public final void exitToPrevious() {
        // Same exit rule as onBackPressed, with an added zoom transition when the main screen is
        // opened.
        if (1==backPage) {
            InsuredMainActivity.startWithTab(this,0);
            overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        }

        finish();
    }

    /**
     * 密码登入
     */
    public final void loginWithPassword() {
        // Checks run in order: account, then password, then agreement. The first failure shows a
        // toast or the dialog and stops before any request is sent.
        if (StringUtils.isEmpty(accountEdit.getText().toString())) {
            showShortToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
            showShortToast("请输入密码");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            // If the agreement box is unchecked, a prompt is shown instead of logging in.
            if (null==confirmDialog) {
                confirmDialog = new CustomDialog();
            }
            confirmDialog.showSimple(InsuredLoginActivity.this, "提示", "登录代表同意《用户协议》和《隐私政策》", "取消", "同意并授权", new CustomDialog.DialogClickListener() {
                @Override
                public void onBtn01Click() {

                }

                @Override
                public void onBtn02Click() {
                    // Agreeing only ticks the checkbox; the user has to tap login again to send
                    // the request.
                    agreeCheckBox.setChecked(true);
                }
            });
            return;
        }
        showWaitDialog();
        // The password is sent as a hex digest, and a null push registration ID is sent as an
        // empty string.
        InsuredLoginModel.sendInsuredLoginRequest(TAG,
                accountEdit.getText().toString(),
                DigestUtils.digestHex(passwordEdit.getText().toString()),
                StringUtils.nullToEmpty(JPushInterface.getRegistrationID(this)),
                new ResultCallback<InsuredLoginModel>() {
                    @Override
                    public void onResult(InsuredLoginModel obj, String msg) {
                        // The wait dialog is dismissed and the callback's message is shown as a
                        // toast.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(InsuredLoginModel obj) {
                        // A response with no data shows an error toast and saves nothing.
                        InsuredLoginModel.DataBean data = obj.getData();
                        if (data != null) {
                            //保存登入用户基础数据
                            new InsuredUserInfoModel(StringUtils.nullToEmpty(data.getPhone()),
                                    StringUtils.nullToEmpty(data.getName()),
                                    StringUtils.nullToEmpty(data.getIsFace()),
                                    StringUtils.nullToEmpty(data.getId_card_no()),
                                    StringUtils.nullToEmpty(data.getAccessoryId()),
                                    StringUtils.nullToEmpty(data.getAccessoryUrl()),
                                    DigestUtils.digestHex(passwordEdit.getText().toString()),
                                    data.getNickname(),
                                    data.getAssociatedDiseases(),
                                    data.getSex(),
                                    data.getIsSetPaymentPwd(),
                                    data.getIsEnterpriseFundPay(),
                                    data.getUserID()).save();

                            // The wait dialog stays open here; performFaceCheck hides it once it
                            // reaches its exit path.
                            performFaceCheck();
                        } else {
                            hideWaitDialog();
                            showShortToast("数据有误，请重新登录");
                        }
                    }
                }
        );
    }

    /**
     * 登入成功后：发送通知并关闭登入页
     */
    public final void performFaceCheck() {
        // If AppConfig.isLoggedIn is already set, face verification is skipped and the screen
        // posts the login event and exits at once.
        if (AppConfig.isLoggedIn) {
            // Posts 1 on the login bus so other screens can react to the completed login.
            AppEventBus.getLoginBus().post(1);
            hideWaitDialog();
            exitToPrevious();
            return;
        }else {
            if (null == faceVerifier) {
                faceVerifier = new CallLoginManager();
            }

        // Success and failure both post the login event, hide the wait dialog and exit, so a
        // verification result does not keep the user on this screen.
        faceVerifier.loginParticipant(InsuredLoginActivity.this, new CallLoginManager.LoginCallback() {
                @Override
                public void onSuccess() {
                    AppEventBus.getLoginBus().post(1);
                    hideWaitDialog();
                    exitToPrevious();
                }

                @Override
                public void onFail(String errorMessage) {
                    AppEventBus.getLoginBus().post(1);
                    hideWaitDialog();
                    exitToPrevious();
                }
            });
        }
    }

    /**
     * 获取短信验证码
     */
    public final void sendSmsCode() {
        // A trimmed empty value, or an untrimmed length under 11, is rejected; for example,
        // "1380013800" (10 digits) fails, while 11 or more characters pass.
        if (StringUtils.isEmpty(accountEdit.getText().toString().trim()) || accountEdit.getText().toString().length()<11) {
            showShortToast("手机号码格式不正确!");
            return;
        }
        showWaitDialog();
        // Sends the account as the phone number together with the fixed argument "1".
        BaseModel.sendSendsmsRequest(TAG, accountEdit.getText().toString(),"1", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel obj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel obj) {
                hideWaitDialog();
                // The button stays disabled and greyed out until the countdown's onFinish
                // re-enables it.
                sendCodeButton.setEnabled(false);
                showShortToast("验证码已发送");
                sendCodeButton.setTextColor(getResources().getColor(R.color.text_CDCDCD));
                // 60000 ms with a 1000 ms interval gives about sixty ticks before the button
                // resets.
                startCountDown(60000);
            }
        });
    }

    /**
     * 启动短信验证码倒计时
     *
     * @param millisInFuture 倒计时总时长（毫秒）
     */
    public final void startCountDown(long millisInFuture) {
        // Cancelling the old timer first keeps two countdowns from writing to the same button.
        if (null != smsTimer) {
            smsTimer.cancel();
            smsTimer = null;
        }

        smsTimer = new CountDownTimerHelper(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, zero-padded below ten: 9500 ms gives 9, shown as "09s", and
                // 45000 ms is shown as "45s".
                long second = millisUntilFinished / 1000;
                sendCodeButton.setText(second < 10 ? "0" + second + "s" : second + "s");
            }

            @Override
            public void onFinish() {
                // Restores the button's enabled state, theme colour and original label.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(getResources().getColor(R.color.theme_color));
                sendCodeButton.setText("获取验证码");
            }
        };
        smsTimer.start();
    }

    /**
     * 验证码登入
     */
    public final void loginWithSmsCode() {
        // Same validation order as password login, but the second field is checked as the SMS
        // code.
        if (StringUtils.isEmpty(accountEdit.getText().toString())) {
            showShortToast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(passwordEdit.getText().toString())) {
            showShortToast("请输入验证码");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            if (null==confirmDialog) {
                confirmDialog = new CustomDialog();
            }
            confirmDialog.showSimple(InsuredLoginActivity.this, "提示", "登录代表同意《用户协议》和《隐私政策》", "取消", "同意并授权", new CustomDialog.DialogClickListener() {
                @Override
                public void onBtn01Click() {

                }

                @Override
                public void onBtn02Click() {
                    agreeCheckBox.setChecked(true);
                }
            });
            return;
        }
        showWaitDialog();
        // Unlike password login, the code is sent as typed, without hashing.
        InsuredLoginModel.sendInsuredSmsCodeLoginRequest(TAG,
                accountEdit.getText().toString(),
                passwordEdit.getText().toString(),
                StringUtils.nullToEmpty(JPushInterface.getRegistrationID(this)),
                new ResultCallback<InsuredLoginModel>() {
            @Override
            public void onResult(InsuredLoginModel obj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(InsuredLoginModel obj) {
                InsuredLoginModel.DataBean data = obj.getData();

                if (data != null) {
                    //保存登入用户基础
                    new InsuredUserInfoModel(StringUtils.nullToEmpty(data.getPhone()),
                            StringUtils.nullToEmpty(data.getName()),
                            StringUtils.nullToEmpty(data.getIsFace()),
                            StringUtils.nullToEmpty(data.getId_card_no()),
                            StringUtils.nullToEmpty(data.getAccessoryId()),
                            StringUtils.nullToEmpty(data.getAccessoryUrl()),
                            StringUtils.nullToEmpty(data.getPwd()),
                            data.getNickname(),
                            data.getAssociatedDiseases(),
                            data.getSex(),
                            data.getIsSetPaymentPwd(),
                            data.getIsEnterpriseFundPay(),
                            data.getUserID()).save();

                    // Same hand-off as password login; the saved password value here comes from
                    // the server's pwd field, not from the input.
                    performFaceCheck();
                } else {
                    hideWaitDialog();
                    showShortToast("数据有误，请重新登录");
                }
            }
        });
    }

    /**
     * 检查参保人app是否审核通过
     */
    public final void checkAppAudit(){
        // Asks the server for the audit status; the result only updates appAuditPassed and does
        // not change the UI directly.
        GetAPPAuditModel.sendGetAPPAuditRequest(TAG, new ResultCallback<GetAPPAuditModel>() {
            @Override
            public void onResult(GetAPPAuditModel obj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(GetAPPAuditModel obj) {
                hideWaitDialog();
                GetAPPAuditModel.DataBean data = obj.getData();
                if (data!=null) {
                    // Passes only when the installed version code is at least the server's
                    // interior version and the status is 0; for example, code 12 against 10 with
                    // status 0 gives true, and code 9 against 10 gives false.
                    if(PhoneUtils.getVersionCode(InsuredLoginActivity.this)>=data.getInteriorVersionNum()){
                        //当前版本大于等于app审核版本
                        if (data.getAPPApprovalStatus() == 0) {
                            appAuditPassed = true;
                        }else {
                            appAuditPassed = false;
                        }
                    }else {
                        appAuditPassed = false;
                    }
                }else {
                    // A reply with no data counts as not passed.
                    appAuditPassed = false;
                }
            }
        });
    }
}
