/*
 * Shows the signed-in user's name and institution, plus four tappable views that open
 * OpenWestPrescrActivity_pharmacist, OpenChinaPrescrActivity_pharmacist, PrescrAssistantActivity
 * and PrescrActivity_pharmacist. initView binds the views, initEvent registers this activity as
 * their click listener, and initData fills the two text views. customClick routes each click by
 * the same ids used in initView.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.valsano.zhyb_android.base.BaseActivity;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import app.auth.UserInfoStore;
import app.auth.MechanismInfoUtils;

public class PrescrSelectActivity_pharmacist extends BaseActivity {

    public TextView nameText;
    public TextView infoText;
    public ImageView westPrescrIcon;
    public ImageView chinaPrescrIcon;
    public ShapeLinearLayout assistantLayout;
    public ShapeLinearLayout prescrDetailLayout;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, PrescrSelectActivity_pharmacist.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427512;
    }

    @Override
    public void initView() {
        super.initView();

        nameText = (TextView) findViewById(R.id.tv_name);
        infoText = (TextView) findViewById(2131233027);
        westPrescrIcon = (ImageView) findViewById(2131231606);
        chinaPrescrIcon = (ImageView) findViewById(2131231603);
        assistantLayout = (ShapeLinearLayout) findViewById(2131232364);
        prescrDetailLayout = (ShapeLinearLayout) findViewById(2131232388);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // These calls use the fields assigned in initView, so initView must have run first or they
        // throw NullPointerException.
        westPrescrIcon.setOnClickListener(this);
        chinaPrescrIcon.setOnClickListener(this);
        assistantLayout.setOnClickListener(this);
        prescrDetailLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // A null name or institution is displayed as empty text.
        nameText.setText(StringUtils.nullToEmpty(UserInfoStore.getLoginName()));
        infoText.setText(StringUtils.nullToEmpty(MechanismInfoUtils.getFixmedinsName()));
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        // The case ids are the ones passed to findViewById in initView; a view id without a
        // matching case is ignored here.
        switch (id) {

            case 2131231606:

                OpenWestPrescrActivity_pharmacist.launch(this);
                break;
            case 2131231603:

                OpenChinaPrescrActivity_pharmacist.start(this);
                break;
            case 2131232364:

                PrescrAssistantActivity.launch(this);
                break;
            case 2131232388:

                PrescrActivity_pharmacist.start(this);
                break;
        }
    }
}
