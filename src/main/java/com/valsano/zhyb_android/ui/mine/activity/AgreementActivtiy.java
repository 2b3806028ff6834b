/*
 * Shows a page with two links, the user agreement and the privacy policy, each opening a fixed
 * address in MyWebViewActivity. initView binds the two text views, initEvent registers the
 * activity as their click listener, and customClick chooses the page by view id.
 */
package com.valsano.zhyb_android.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.MyWebViewActivity;

public class AgreementActivtiy extends BaseActivity {

    public TextView userAgreementText;
    public TextView privacyPolicyText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AgreementActivtiy.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The user agreement text is bound to the view id tv_userice, and customClick matches that
        // same id, so both places must change together.
        userAgreementText = findViewById(R.id.tv_userice);
        privacyPolicyText = findViewById(R.id.tv_privacy_policy);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // An unmatched id does nothing.
        switch (v.getId()){
            case R.id.tv_userice:
                MyWebViewActivity.newIntance(this, "用户协议", "https://api.service.example/UserAgreement.html", true, false);
                break;
            case R.id.tv_privacy_policy:
                MyWebViewActivity.newIntance(this, "隐私政策", "https://api.service.example/PrivacyPolicy.html", true, false);
                break;
            default:
                break;
        }
    }
}
