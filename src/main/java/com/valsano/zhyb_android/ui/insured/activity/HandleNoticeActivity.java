/*
 * Shows a notice that the user must accept before continuing to special drug registration. Tapping
 * the agreement area toggles the checkbox and sets the next button's enabled state to match. The
 * next button opens SpecialDrugRegActivity with the IsInProvince value it was launched with, then
 * closes this screen.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

/***
 *办理须知
 */
public class HandleNoticeActivity extends BaseActivity {
    public FrameLayout agreeLayout;
    public CheckBox agreeCheckBox;
    public ShapeTextView nextButton;

    public String isInProvince;

    public static void launch(Context context,String isInProvince){
        Intent intent = new Intent(context,HandleNoticeActivity.class);
        intent.putExtra("IsInProvince",isInProvince);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_handle_notice;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            case R.id.agree_layout:
                // The click is handled on the surrounding layout, not on the checkbox. Each tap
                // flips the checked state and sets nextButton to match it.
                if (agreeCheckBox.isChecked()){
                    agreeCheckBox.setChecked(false);
                    nextButton.setEnabled(false);
                }else{
                   agreeCheckBox.setChecked(true);
                   nextButton.setEnabled(true);
                }
                break;
            case R.id.next_button:
                // The province flag is passed on unchanged and may be null if the launch intent
                // did not carry it.
                SpecialDrugRegActivity.start(this,isInProvince);
                goFinish();
                break;
        }
    }

    @Override
    public void initData() {
        isInProvince = getIntent().getStringExtra("IsInProvince");
        super.initData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        agreeLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        agreeLayout = findViewById(R.id.agree_layout);
        agreeCheckBox = findViewById(R.id.agree_checkBox);
        nextButton = findViewById(R.id.next_button);
    }

}
