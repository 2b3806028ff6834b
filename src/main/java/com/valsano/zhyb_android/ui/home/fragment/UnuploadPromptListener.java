/*
 * Handles the unuploaded-slip dialog: the second button opens the settlement records at tab 1,
 * outpatient for fromType 1 and pharmacy for fromType 2; the first button runs no code.
 */
package com.valsano.zhyb_android.ui.home.fragment;

import app.dialog.CustomDialog;

import com.valsano.zhyb_android.ui.settlement.activity.OutpatSettleRecordActivtiy;
import com.valsano.zhyb_android.ui.settlement.activity.PharmacySettleRecordActivtiy;

public class UnuploadPromptListener implements CustomDialog.DialogClickListener {

	public final SettleCheckCallback callback;

	@Override
	public void onBtn01Click() {

	}

	@Override
	public void onBtn02Click() {
		// fromType and the fragment are read from the callback that built this listener.
		SettleCheckCallback outer = callback;
		if (1 == outer.fromType) {
			OutpatSettleRecordActivtiy.start(outer.fragment.getContext(), 1);

		} else if (2 == outer.fromType) {
			PharmacySettleRecordActivtiy.start(outer.fragment.getContext(), 1);

		}
	}

	public UnuploadPromptListener(SettleCheckCallback settleCheckCallback) {
		this.callback = settleCheckCallback;
	}

}
