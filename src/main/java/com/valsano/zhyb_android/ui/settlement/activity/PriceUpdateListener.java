/*
 * Takes the price confirmed in the shared popup for an own-expense row and hands it to the
 * activity's editDrugPrice, together with that row's model and views.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

class PriceUpdateListener implements UpdateNumPop.NumInputListener {
    private final PriceClickListener listener;

    PriceUpdateListener(PriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String value) {
        // An invalid amount only shows a toast and leaves the price unchanged. A valid amount
        // shows the wait dialog before editDrugPrice runs.
        if (!PhoneUtils.isValidAmount(value)) {
            listener.activity.showShortToast("请输入正确的金额");
            return;
        }
        listener.activity.showWaitDialog();
        listener.activity.editDrugPrice(listener.model, value, listener.priceText, listener.totalText);
    }

    @Override
    public void onCancel() {
    }
}
