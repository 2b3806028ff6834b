/*
 * Shows an about screen whose three rows open the user agreement, open the privacy policy, or
 * offer to call the fixed phoneNumber after a confirmation dialog. The launching screen passes a
 * "from" code, which is read in initData and later picks which agreement page opens. Views are
 * bound in initView, and initEvent routes every row's click into customClick. The confirmation
 * dialog is created on first use, reused after that, and released in onDestroy.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.dialog.CustomDialog;

/**
 * 关于我们
 * 用户协议、隐私政策
 */
public class AboutUsActivity_ZhyfManage extends BaseActivity {
    public LinearLayout userAgreementLayout;
    public LinearLayout privacyPolicyLayout;
    public LinearLayout callLayout;
    public TextView phoneText;
    public CustomDialog dialog;

    /**
     * Serves as the displayed number, the number quoted in the confirmation text, and the number
     * actually dialed, so changing it changes all three.
     */
    public String phoneNumber = "13800000000";

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, AboutUsActivity_ZhyfManage.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_zhyf_manage;
    }

    /**
     * Comes from the launch intent and is 1 when the extra is missing; 1 selects the store user
     * agreement, and any other value selects the platform service agreement.
     */
    public int from;

    @Override
    public void initData() {
        // Read before super.initData() so the field is already set for anything that runs after
        // it.
        this.from = getIntent().getIntExtra("from", 1);
        super.initData();
        phoneText.setText(phoneNumber);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        userAgreementLayout.setOnClickListener(this);// 用户协议
        privacyPolicyLayout.setOnClickListener(this);// 隐私政策
        callLayout.setOnClickListener(this);// 拨打电话
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.layout_user_agreement:// 用户协议
                // With from = 1 the page opened is StoreUserAgreement.html; with from = 2 (or any
                // value other than 1) it is PlatformServiceAgreement.html.
                MyWebViewActivity.newIntance(this, "用户协议", "https://api.example/" + (1 == from ? "StoreUserAgreement.html" : "PlatformServiceAgreement.html"), true, false);
                break;
            case R.id.Layout_privacy_policy:// 隐私政策
                MyWebViewActivity.newIntance(this, "隐私政策", "https://api.example/StorePrivacyPolicy.html", true, false);
                break;
            case R.id.layout_call:// 拨打电话
                // The same dialog instance is reused on later taps instead of being built again
                // each time.
                if (dialog == null) {
                    dialog = new CustomDialog();
                }
                dialog.showWithTitleColor(AboutUsActivity_ZhyfManage.this,
                        "提示", "是否拨打电话" + phoneNumber + "?", 2,
                        "取消", "确定",
                        R.color.txt_color_666,
                        com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {//点击取消

                            }

                            @Override
                            public void onBtn02Click() {// 点击确定
                                // The call is placed only after the user confirms with button 02.
                                PhoneUtils.callPhone(AboutUsActivity_ZhyfManage.this, phoneNumber);
                            }
                        });
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        userAgreementLayout = (LinearLayout) findViewById(R.id.layout_user_agreement);
        privacyPolicyLayout = (LinearLayout) findViewById(R.id.Layout_privacy_policy);
        callLayout = (LinearLayout) findViewById(R.id.layout_call);
        phoneText = (TextView) findViewById(R.id.tv_phone);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the dialog's view and drops the reference so the destroyed activity is not held
        // by it.
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }
}
