package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;

public class HwScanActivity_elecVoucher extends HwScanActivity {

    // Scan results are ignored on this screen.
    @Override
    public void finishWithResult(String mResult) {
    }
}
