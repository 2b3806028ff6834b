/*
 * Applies a quantity confirmed in the popup to one own-expense row. It keeps the model, the
 * quantity text, the trace-code rows, the row amount and the page total in step, using the views
 * held by QuantityClickListener.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

class QuantityUpdateListener implements UpdateNumPop.NumInputListener {
    private final QuantityClickListener listener;

    QuantityUpdateListener(QuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String value) {
        // Fractions are truncated: "2.7" becomes 2, while "0.5" becomes 0 and is refused.
        int newNum = new BigDecimal(value).intValue();
        if (newNum < 1) {
            listener.incompleteActivity.showShortToast("请输入正确的数量");
            return;
        }
        // Split rows must stay below minPackagingQuantity. With 10 per pack, 9 is accepted and 10
        // is refused.
        if ("1".equals(listener.model.getTrdn_flag()) && new BigDecimal(listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(newNum)).doubleValue() <= 0) {
            listener.incompleteActivity.showShortToast("已到达最大可选的数量");
            return;
        }
        if ("0".equals(listener.model.getTrdn_flag()) && ("101".equals(listener.model.getList_type()) || "103".equals(listener.model.getList_type()))) {
            // Trace rows are adjusted against the old model count, which is why this runs before
            // setNum. Going from 5 to 3 removes the last 2 rows, and going from 3 to 5 appends 2.
            if (newNum < listener.model.getNum()) {
                listener.incompleteActivity.removeTraceCodeRows(listener.traceCodeLayout, listener.traceCodeLayout.getChildCount() - (listener.model.getNum() - newNum), listener.model.getNum() - newNum);
            } else if (newNum > listener.model.getNum()) {
                int addCount = newNum - listener.model.getNum();
                for (int i = 0; i < addCount; i++) {
                    listener.incompleteActivity.addTraceCodeRow(listener.traceCodeLayout);
                }
            }
        }
        listener.quantityText.setText(String.valueOf(newNum));
        listener.model.setNum(newNum);
        listener.incompleteActivity.setAmountText(listener.totalText, "0".equals(listener.model.getTrdn_flag()) ? listener.model.getPrice() : listener.model.getMinUnitPrice(), String.valueOf(newNum));
        listener.incompleteActivity.refreshTotal();
    }

    @Override
    public void onCancel() {
    }
}
