/*
 * Shows the about page: the app's version and three links, each opening in MyWebViewActivity with
 * a fixed title and address. initView binds the four text views, and initEvent makes the activity
 * itself the click listener for the three links. initData fills in the version, and customClick
 * picks the page to open by view id.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;

public class AboutUsActivity extends BaseActivity {

    public TextView versionText, userAgreementText;
    public TextView privacyPolicyText, icpText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_new;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // These fields are null until initView runs, so this relies on the base class calling
        // initView before initEvent.
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        icpText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The label is the version name from PhoneUtils followed by a fixed release tag written
        // into the string, so the tag only changes when this literal is edited.
        versionText.setText("版本号：" + PhoneUtils.getVersionName(this) +"(20261109正式版)");
    }

    @Override
    public void initView() {
        super.initView();
        versionText = findViewById(R.id.tv_version);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
        icpText = findViewById(R.id.tv_icp);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Only the three ids registered in initEvent are expected here; versionText has no
        // listener, and any other id falls to the empty default.
        switch (v.getId()){
            case R.id.tv_user_agreement:
                MyWebViewActivity.newIntance(this, "用户协议", "https://api.service.example/UserAgreement.html", true, false);
                break;
            case R.id.tv_privacy_policy:
                MyWebViewActivity.newIntance(this, "隐私政策", "https://api.service.example/PrivacyPolicy.html", true, false);
                break;
            case R.id.tv_icp:
                String url = "https://beian.miit.gov.cn/";
                MyWebViewActivity.newIntance(this, "ICP备案查询", url, true, false);
                break;
            default:
                break;
        }
    }
}
