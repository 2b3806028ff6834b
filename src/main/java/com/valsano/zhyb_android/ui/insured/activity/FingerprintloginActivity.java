/*
 * Shows a fingerprint login screen with a fallback to password login. Tapping the fingerprint icon
 * opens a biometric prompt, on API 23 and above, that decrypts the Base64 value stored under
 * "finger_login_key". The decrypted text is split into a phone number and a password, and
 * performLogin sends them in a login request. On success, performLogin saves the returned profile
 * locally, posts to the login event bus and leaves through exitToBackPage. The backPager extra,
 * read in initData, decides whether leaving this screen also opens the main screen on tab 0.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.InsuredUserInfoModel;
import com.valsano.zhyb_android.ui.insured.model.InsuredLoginModel;

import fingerprint.FingerprintHelper;

import biometric.FingerprintCallback;

import api.ResultCallback;

import javax.crypto.Cipher;

import app.event.AppEventBus;

import app.auth.ActivityStack;
import app.auth.InsuredUserStore;
import app.auth.KeyValueStore;

public class FingerprintloginActivity extends BaseActivity {
    public TextView titleText;
    public ImageView fingerprintIcon;
    public TextView tipText;
    public TextView passwordLoginText;

    /**
     * Navigation flag taken from the launch intent: 1 means that leaving this screen, by back or
     * after login, starts InsuredMainActivity on tab 0. Any other value, including the default 0
     * when the extra is missing, only finishes.
     */
    public int  backPager;

    public static void launch(Context context,int BackPager){
        Intent intent = new Intent(context,FingerprintloginActivity.class);
        intent.putExtra("backPager",BackPager);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fingerprintlogin;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.fingerprint_icon://指纹登录
                startFingerprintAuth();
                break;
            case R.id.changgo_login_txt://密码登录
               // The password screen is started only if no instance is already in ActivityStack,
               // so a second copy is never stacked. This screen finishes in both cases.
               if (!ActivityStack.getInstance().contains(InsuredLoginActivity.class)){
                   InsuredLoginActivity.launch(this,backPager);
               }
                finish();
                break;

        }
    }

    @Override
    public void initData() {

        backPager = getIntent().getIntExtra("backPager",0);
        super.initData();
        InsuredUserStore.clearData(true);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        fingerprintIcon.setOnClickListener(this);
        passwordLoginText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(R.id.titleText);
        fingerprintIcon = findViewById(R.id.fingerprint_icon);
        tipText = findViewById(R.id.bind_phone_txt);
        passwordLoginText = findViewById(R.id.changgo_login_txt);

    }

    @Override
    public void onBackPressed() {
        // Same backPager rule as exitToBackPage, applied before the normal back handling finishes
        // the activity.
        if (1 == backPager){
            InsuredMainActivity.startWithTab(this, 0);
        }
        super.onBackPressed();
    }

    //根据手机号登陆
    public final void  performLogin(String phone,String password){
        showWaitDialog();
        // Null phone, password or JPush registration ID are sent as empty strings. The wait dialog
        // shown above is hidden in onResult, in onLoginSuccess, or when the response has no data.
        InsuredLoginModel.sendInsuredLoginRequest(TAG,StringUtils.nullToEmpty(phone),
                StringUtils.nullToEmpty(password),
                StringUtils.nullToEmpty(JPushInterface.getRegistrationID(this)),
                new ResultCallback<InsuredLoginModel>() {
                    @Override
                    public void onResult(InsuredLoginModel data, String err) {
                        hideWaitDialog();
                        showShortToast(err);
                    }

                    @Override
                    public void onSuccess(InsuredLoginModel data) {
                        InsuredLoginModel.DataBean dataBean=data.getData();
                        // A success response without a data body is handled as a failed login, and
                        // nothing is saved.
                        if (dataBean!=null) {
                            //保存个人信息到本地
                            new InsuredUserInfoModel(
                                    StringUtils.nullToEmpty(dataBean.getPhone()),
                                    StringUtils.nullToEmpty(dataBean.getName()),
                                    StringUtils.nullToEmpty(dataBean.getIsFace()),
                                    StringUtils.nullToEmpty(dataBean.getId_card_no()),
                                    StringUtils.nullToEmpty(dataBean.getAccessoryId()),
                                    StringUtils.nullToEmpty(dataBean.getAccessoryUrl()),
                                    password,
                                    dataBean.getNickname(),
                                    dataBean.getAssociatedDiseases(),
                                    dataBean.getSex(),
                                    dataBean.getIsSetPaymentPwd(),
                                    dataBean.getIsEnterpriseFundPay(),
                                    dataBean.getUserID()
                            ).save();

                            onLoginSuccess();
                        } else {
                            hideWaitDialog();
                            showShortToast("数据有误，请重新登录");
                        }
                    }
                });
    }

    //启动指纹识别登陆
    public final void startFingerprintAuth(){
       // Below Android M nothing happens, so tapping the icon has no effect on older devices.
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            FingerprintHelper.newBuilder()
                    .setContext(getApplication())
                    .setTitle("指纹验证")
                    .setDescription("请按下指纹")
                    .setNegativeButtonText("取消")
                    .setCancelable(true)
                    .setCallback(new FingerprintCallback() {
                        @Override
                        public byte[] getEncryptedData() {
                            return Base64.decode(KeyValueStore.getStringWithDefault("finger_login_key", ""), Base64.URL_SAFE);
                        }

                        @Override
                        public void onFailed() {
                            showShortToast("指纹无法识别");
                        }

                        @Override
                        public void onCancel() {
                            showShortToast("取消指纹登录");
                        }

                        @Override
                        public void onSucceeded(Cipher cipher, byte[] decryptedBytes) {
                            String data = new String(decryptedBytes);
                            // The decrypted text must look like "phone@#@password", for example
                            // "p@#@q" splits into "p" and "q". Text without the separator is
                            // ignored with no message. Any split that does not give exactly two
                            // parts wipes the stored key, for instance "p@#@" (split drops the
                            // trailing empty part) or a password that itself contains "@#@".
                            if (data.contains("@#@")) {
                                String[] phone_password = data.split("@#@");
                                if (phone_password.length == 2) {
                                    performLogin(
                                            phone_password[0],
                                            phone_password[1]);
                                } else {
                                    KeyValueStore.putString("finger_login_key", "");
                                    showShortToast("指纹登录密码记录有误，请使用密码登录，重新认证指纹");

                                }
                            }
                        }
                        //如果是由于指纹改变而被锁定
                        @Override
                        public void onKeyInvalidated() {
                            // When the fingerprint key is invalidated, the helper key is reset and
                            // the stored blob is blanked, so fingerprint login needs the user to
                            // log in by password and enroll again.
                            FingerprintHelper.resetKey(FingerprintloginActivity.this);
                            KeyValueStore.putString("finger_login_key", "");
                            showShortToast("指纹发生改变了，请使用密码登录");
                        }
                    })
                    .build()
                    .authenticate(FingerprintloginActivity.this);
        }
    }

    public final void onLoginSuccess(){

        // The login bus gets 1 before the screen closes, so subscribers learn of the login while
        // this activity still exists.
        AppEventBus.getLoginBus().post(1);
         hideWaitDialog();
        //登录成功后跳转页面
        exitToBackPage();
    }

    public final void  exitToBackPage(){
        if (1 == backPager){
            InsuredMainActivity.startWithTab(this,0);
            // The zoom transition is applied only when the main screen is started; a plain finish
            // uses the default animation.
            overridePendingTransition(com.valsano.zhyb_android.R.anim.screen_zoom_in,
                    com.valsano.zhyb_android.R.anim.screen_zoom_out);
        }
        finish();
    }
}
