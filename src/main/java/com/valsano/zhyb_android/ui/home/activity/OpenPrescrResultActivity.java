/*
 * Shows the screen after a prescription is opened: initView finds the finish button, initEvent
 * sends its clicks to the activity, and customClick closes the screen through goFinish.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

public class OpenPrescrResultActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenPrescrResultActivity.class);
        context.startActivity(intent);
    }

    public ShapeTextView finishButton;

    @Override
    public void initView() {
        super.initView();

        finishButton = findViewById(R.id.finish_button);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        finishButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        // customClick receives clicks from every view registered with this activity, but only the
        // finish button's id is handled here.
        if (view.getId() == R.id.finish_button) {
            goFinish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_op_prescr_result;
    }
}
