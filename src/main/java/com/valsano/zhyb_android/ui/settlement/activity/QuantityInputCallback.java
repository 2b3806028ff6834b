package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

/**
 * Applies a confirmed quantity from the shared number popup to one row: its view, its bean, its
 * subtotal and the grand total.
 */
public class QuantityInputCallback implements UpdateNumPop.NumInputListener {
    private final QuantityClickListener listener;

    public QuantityInputCallback(QuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // intValue truncates, so "2.7" becomes 2 and "0.5" becomes 0, which is rejected below.
        // Quantities under 1 are never stored.
        int qty = new BigDecimal(text).intValue();
        if (qty < 1) {
            listener.activity.showShortToast("请输入正确的数量");
            return;
        }
        listener.countView.setText(String.valueOf(qty));
        listener.item.setQuantity(qty);
        listener.activity.updateItemAmount(listener.amountView, listener.item, String.valueOf(qty));
        listener.activity.updateTotal();
    }

    @Override
    public void onCancel() {
        // Do nothing on cancellation
    }
}
