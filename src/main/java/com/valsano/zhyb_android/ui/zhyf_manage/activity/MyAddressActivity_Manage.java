/*
 * Shows the user's address screen, whose only action is an edit row that opens
 * UpdateAddressActivtiy_manage through the base class's callback-based startActivityForResult. No
 * data is loaded here, and the callback does nothing with the returned result.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

/**
 * 我的地址
 */
public class MyAddressActivity_Manage extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyAddressActivity_Manage.class);
        context.startActivity(intent);
    }

    public LinearLayout editAddressButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myaddress_manage;
    }

    @Override
    public void initView() {
        super.initView();

        // The edit row must be found here before initEvent attaches its click listener.
        editAddressButton = (LinearLayout) findViewById(R.id.ll_edit_address);

    }


    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        editAddressButton.setOnClickListener(this);

    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.ll_edit_address:
                // The callback receives the edit screen's result code and intent, but its body is
                // empty, so nothing on this screen changes on return.
                startActivityForResult(new Intent(this, UpdateAddressActivtiy_manage.class), new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {

                    }
                });

                break;
        }
    }

}
