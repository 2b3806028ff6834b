/*
 * Parses the confirmed text, truncates it to a whole number and rejects anything below 1 before
 * any view changes. For split-sold drugs on the outpatient and West screens it also keeps the
 * count below the minimum packaging quantity. Only after validation does it update the count view,
 * the model or bean, the subtotal and the screen total, in that order.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

/**
 * Applies a confirmed quantity from the shared number popup to one row: its view, its bean, its
 * subtotal and the grand total. The listener's owner field tells which screen the row is on.
 */
public class QuantityInputCallback implements UpdateNumPop.NumInputListener {
    private final QuantityClickListener listener;

    public QuantityInputCallback(QuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // Outpatient is checked before West, and anything else is treated as the wallet screen;
        // the incomplete screen never arrives here because it registers QuantityUpdateListener.
        if (listener.outpatActivity != null) {
            onOutpatConfirm(text);
            return;
        }
        if (listener.westActivity != null) {
            onWestConfirm(text);
            return;
        }
        // BigDecimal.intValue drops the fraction, so 2.7 becomes 2 and 0.5 becomes 0, which is
        // refused.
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

    /**
     * 选择数量后回调 (OutpatSettlementActivity)
     */
    private void onOutpatConfirm(String numInput) {
        int finalNumInput = new BigDecimal(numInput).intValue();
        if (finalNumInput < 1) {
            listener.outpatActivity.showShortToast("请输入正确的数量");
            return;
        }
        // For a split drug (trdn_flag 1) the count must stay below the minimum packaging quantity:
        // with 10 per pack, 9 is accepted, while 10 leaves 0 and is refused.
        if ("1".equals(listener.model.getTrdn_flag())) {
            BigDecimal bigDecimal = new BigDecimal(listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(finalNumInput));
            if (bigDecimal.doubleValue() <= 0) {
                listener.outpatActivity.showShortToast("已到达最大可选的数量");
                return;
            }
        }
        // Trace rows follow the count and are adjusted before setNum, because the difference uses
        // the old num: going from 5 to 3 removes 2 rows starting at childCount minus 2, and going
        // from 3 to 5 appends 2.
        if ("0".equals(listener.model.getTrdn_flag()) && ("101".equals(listener.model.getList_type()) || "103".equals(listener.model.getList_type()))) {
            // 101 与 103 类型需要按数量增减输入行
            if (finalNumInput < listener.model.getNum()) {
                listener.outpatActivity.removeTraceRows(listener.itemsLayout, listener.itemsLayout.getChildCount() - (listener.model.getNum() - finalNumInput),
                        listener.model.getNum() - finalNumInput);
            } else if (finalNumInput > listener.model.getNum()) {
                int index = finalNumInput - listener.model.getNum();
                for (int i = 0; i < index; i++) {
                    listener.outpatActivity.addTraceRow(listener.itemsLayout);
                }
            }
        }
        listener.numberText.setText(String.valueOf(finalNumInput));
        listener.model.setNum(finalNumInput);
        // Unsplit drugs use price and split drugs use minUnitPrice for the subtotal.
        listener.outpatActivity.setSubtotal(listener.subtotalText, "0".equals(listener.model.getTrdn_flag()) ? listener.model.getPrice() : listener.model.getMinUnitPrice(), String.valueOf(finalNumInput));
        listener.outpatActivity.refreshTotal();
    }

    private void onWestConfirm(String text) {
        int count = new BigDecimal(text).intValue();
        if (count < 1) {
            listener.westActivity.showShortToast("请输入正确的数量");
            return;
        }
        //拆零时数量不能超过最小包装数量
        if ("1".equals(listener.model.getTrdn_flag())) {
            // Same packaging limit as the outpatient screen, but no trace rows change here, and
            // num is stored on bean while the flag and prices come from model.
            double remaining = new BigDecimal(listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(count)).doubleValue();
            if (remaining <= 0) {
                listener.westActivity.showShortToast("已到达最大可选的数量");
                return;
            }
        }
        listener.quantityText.setText(String.valueOf(count));
        listener.bean.setNum(count);
        listener.westActivity.setItemTotal(listener.totalText, "0".equals(listener.model.getTrdn_flag()) ? listener.model.getPrice()
                : listener.model.getMinUnitPrice(), String.valueOf(count));
        listener.westActivity.updateTotalPrice();
    }

    @Override
    public void onCancel() {
        // Do nothing on cancellation
    }
}
