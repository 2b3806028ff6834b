/*
 * Scan-pay result page for insured users that reuses ScanPayResultActivity and changes only where
 * backToDetail goes. launch starts it with "tag" and "msg" string extras, and backToDetail opens
 * TransactionDetailActivity.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.ui.home.activity.ScanPayResultActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.TransactionDetailActivity;

/**
 * 参保人端扫码支付结果页
 */
public class InsuredScanPayResultActivity extends ScanPayResultActivity {

	public static void launch(Context context, String tag, String msg) {
		Intent intent = new Intent(context, InsuredScanPayResultActivity.class);
		intent.putExtra("tag", tag);
		intent.putExtra("msg", msg);
		context.startActivity(intent);
	}

	@Override
	public void backToDetail() {
		TransactionDetailActivity.start(this);
	}
}
