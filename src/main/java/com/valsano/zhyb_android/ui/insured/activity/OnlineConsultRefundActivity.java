/*
 * Shows the refund notice screen; its single close button finishes the activity, and no data is
 * loaded or passed in.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;

/**
 * 在线问诊 -- 退款提示
 */
public class OnlineConsultRefundActivity extends BaseActivity {

    public ShapeTextView stv_close;

    /**
     * Takes no extras, since the screen shows only fixed layout content.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, OnlineConsultRefundActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 2131427478;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        stv_close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        stv_close = (ShapeTextView) findViewById(R.id.stv_close);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.stv_close) {
            goFinish();
        }
    }
}
