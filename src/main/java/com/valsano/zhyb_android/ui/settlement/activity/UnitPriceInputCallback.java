/*
 * Checks a confirmed unit price and applies it to one wallet row, then refreshes that row's
 * subtotal and the screen total.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

public class UnitPriceInputCallback implements UpdateNumPop.NumInputListener {
    private final UnitPriceClickListener listener;

    public UnitPriceInputCallback(UnitPriceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // Text that PhoneUtils.isMoney rejects leaves the price unchanged; accepted text is stored
        // exactly as typed, and the subtotal uses the bean's current quantity.
        boolean isMoney = PhoneUtils.isMoney(text);
        if (!isMoney) {
            listener.activity.showShortToast("请输入正确的金额");
            return;
        }
        listener.item.setUnitPrice(text);
        listener.unitPriceView.setText(text);
        listener.activity.updateItemAmount(listener.amountView, listener.item, String.valueOf(listener.item.getQuantity()));
        listener.activity.updateTotal();
    }

    @Override
    public void onCancel() {
        // No action needed on cancel
    }
}
