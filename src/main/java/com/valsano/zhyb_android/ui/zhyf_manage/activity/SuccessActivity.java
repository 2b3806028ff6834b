/*
 * Shows a result message and one button, with both texts taken from intent extras. Pressing the
 * button closes the screen; when the "from" extra is "2", it first opens the main screen on its
 * first tab. start sets only the "result" and "btnText" extras.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

/**
 * 操作成功页面
 */

public class SuccessActivity extends BaseActivity {

    public String resultText;
    public String buttonText;
    public String source;

    public TextView resultView;
    public ShapeTextView button;

    public static void start(Context context, String resultText, String buttonText) {
        Intent intent = new Intent(context, SuccessActivity.class);
        // initData reads back the "result" and "btnText" keys.
        intent.putExtra("result", resultText);
        intent.putExtra("btnText",buttonText);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        if (v.getId() == R.id.button) {

            // Any other source value, including a missing one, only closes this screen.
            if (!StringUtils.isEmpty(source)&&"2".equals(source)) {
                //跳转到主页面的第一个 Tab
                SmartPhaMainActivity.start(SuccessActivity.this,0);
            }
            goFinish();

        }
    }

    @Override
    public void initData() {
        // All three extras are read before super.initData runs. The texts go through nullToEmpty
        // when they are shown.
        resultText = getIntent().getStringExtra("result");
        buttonText = getIntent().getStringExtra("btnText");
        source=getIntent().getStringExtra("from");
        super.initData();

        resultView.setText(StringUtils.nullToEmpty(resultText));
        button.setText(StringUtils.nullToEmpty(buttonText));
    }

    @Override
    public void initEvent() {
        super.initEvent();

        button.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();

        resultView = findViewById(R.id.result_view);
        button = findViewById(R.id.button);
    }
}
