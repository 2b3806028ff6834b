/*
 * Shows the settlement result screen with the receipt text passed in through launch, and on a POS
 * build sends that text to the device printer as soon as the screen opens. launch stores the text
 * under the extra "smallTicketStr", initData reads it back into smallTicket and puts it in
 * tv_content, and printTicket prints it. The button with id printButton does not print; it opens
 * MainActivity on tab 0.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hjq.shape.view.ShapeTextView;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.home.activity.MainActivity;

import config.AppConfig;

import device.DeviceConnector;
import device.Printer;

/**
 * 结算成功
 **/
public class InsuredWalletSettleSuccessActivity extends BaseActivity {

	/**
	 * Starts this screen with the receipt text under the extra key that initData reads back, so
	 * the two key strings must stay equal.
	 */
	public static void launch(Context mContext, String smallTicketStr) {
		Intent mIntent = new Intent(mContext, InsuredWalletSettleSuccessActivity.class);
		mIntent.putExtra("smallTicketStr", smallTicketStr);
		mContext.startActivity(mIntent);
	}

	public ShapeTextView printButton;
	public String smallTicket = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_settle_success;
	}

	@Override
	public void initData() {
		// The ticket text is read before super.initData() so it is already set when base
		// initialisation runs. Printing is only attempted when AppConfig.isPos is on and
		// the ticket text is not empty.
		smallTicket = getIntent().getStringExtra("smallTicketStr");
		super.initData();
		((android.widget.TextView) findViewById(R.id.tv_content)).setText(smallTicket);
		if (AppConfig.isPos && !StringUtils.isEmpty(smallTicket)) {
			printTicket();
		}
	}

	@Override
	public void initEvent() {
		super.initEvent();
		printButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		super.initView();
		printButton = findViewById(R.id.printButton);
	}

	@Override
	public void customClick(View view) {
		super.customClick(view);
		// Prints nothing: this click only goes to MainActivity with tab index 0.
		if (view.getId() == R.id.printButton) {
			MainActivity.startWithTab(this, 0);
		}
	}

	// 打印小票
	public final void printTicket() {
		// The wait dialog is closed either in the printer callback or in the catch block, so no
		// path leaves it open once printSlip returns or throws.
		showWaitDialog("正在打印...");
		try {
			Printer printer = DeviceConnector.getPrinter();
			printer.printSlip(smallTicket, new Printer.PrintCallback() {
				@Override
				public void onResult(int retCode, String retMsg) {
					hideWaitDialog();
					// Any code except 9999 shows retMsg as a toast; 9999 only closes the dialog.
					if (retCode != 9999) {
						showShortToast(retMsg);
					}
				}
			});
		} catch (Exception e) {
			hideWaitDialog();
			showTipDialog("打印异常了:" + e.getMessage());
			e.printStackTrace();
		}
	}

}
