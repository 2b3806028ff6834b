/*
 * Handles the amount confirmed in the number popup for one prescription row. An invalid amount
 * only shows a toast; a valid one shows a wait dialog and sends the price edit through the
 * activity.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

class PriceInputCallback implements UpdateNumPop.NumInputListener {

    private final PriceClickListener listener;

    PriceInputCallback(PriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        if (!PhoneUtils.isValidAmount(text)) {
            listener.westActivity.showShortToast("请输入正确的金额");
            return;
        }
        listener.westActivity.showWaitDialog();
        // The row's current quantity is passed along so the row total can be redrawn once the edit
        // succeeds.
        listener.westActivity.updateItemPrice(listener.model, text, String.valueOf(listener.bean.getNum()),
                listener.priceView, listener.totalView);
    }

    @Override
    public void onCancel() {

    }
}
