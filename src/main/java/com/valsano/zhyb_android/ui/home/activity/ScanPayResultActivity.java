/*
 * Shows the final result of a scan-to-pay order from a status code and a text passed in the
 * intent. Code "4" shows success with the text as a "¥" amount, "9" shows failure with the text as
 * a message in a different colour, and any other code leaves the layout defaults. The back button
 * opens the transaction detail page and finishes this one.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.TransactionDetailActivity_mana;

/**
 * 描述：扫码支付结果页面
 */
public class ScanPayResultActivity extends BaseActivity {

    /**
     * Status code from the intent, "4" or "9" as sent by the QR page.
     */
    public String tag;
    /**
     * For status "4" this holds an amount, and for "9" it holds an error message.
     */
    public String msg;

    public ImageView statusIcon;
    public TextView statusText;
    public TextView amountText;
    public ShapeTextView backButton;

    /**
     * This only starts the activity. The calling page finishes itself afterwards.
     */
    public static void launch(Context context, String tag, String msg) {
        Intent intent = new Intent(context, ScanPayResultActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhyf_activity_executepaytaskstatus;
    }

    @Override
    public void initView() {
        super.initView();
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        amountText = findViewById(R.id.tv_payMoney);
        backButton = findViewById(R.id.btn_back);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        msg = intent.getStringExtra("msg");

        super.initData();

        if ("4".equals(tag)) {
            //交易成功
            statusIcon.setImageResource(R.drawable.zhyb_cdxz_payment_success_icon);
            statusText.setText("支付成功");
            amountText.setTextColor(getResources().getColor(R.color.color_333333));
            amountText.setText("¥" + msg);
        } else if ("9".equals(tag)) {
            //交易失败
            statusIcon.setImageResource(R.drawable.zhyb_cdxz_payment_error_icon);
            statusText.setText("支付失败");
            amountText.setTextColor(getResources().getColor(R.color.color_FF6629));
            amountText.setText(msg);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        backButton.setOnClickListener(this);
    }

    /**
     * The transaction detail page is started before this page finishes, so it becomes the next
     * screen instead of the QR page.
     */
    public void backToDetail() {
        // 跳转到交易明细页面
        TransactionDetailActivity_mana.start(this);
        goFinish();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        if (v.getId() == R.id.btn_back) {
            backToDetail();
        }
    }
}
