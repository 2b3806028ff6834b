/*
 * Applies a quantity typed into the number popup to a pharmacy catalogue row. It rejects values
 * below one. For list types "101" and "103" it keeps the number of trace-code views in step with
 * the quantity. It then updates the quantity label, the model, the line subtotal and the order
 * total.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

/**
 * 数量监听
 */
public class PharmacyUpdateNumCallback implements UpdateNumPop.NumInputListener {

    public final PharmacyUpdateNumClickListener listener;

    public PharmacyUpdateNumCallback(PharmacyUpdateNumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // intValue drops any fraction, so "2.9" becomes 2, while "0.5" becomes 0 and is rejected
        // below.
        int num = new BigDecimal(text).intValue();
        if (num < 1) {
            listener.owner.showShortToast("请输入正确的数量");
            return;
        }
        if ("101".equals(listener.model.getList_type()) || "103".equals(listener.model.getList_type())) {
            if (num < listener.model.getNum()) {
                // Lowering from 5 to 3 with five child views removes 2 views starting at index 3,
                // which are the last two.
                listener.owner.removeTraceCodeViews(listener.listLayout,
                        listener.listLayout.getChildCount() - (listener.model.getNum() - num),
                        listener.model.getNum() - num);
            } else if (num > listener.model.getNum()) {
                // Raising the quantity appends one trace-code view for each extra unit.
                int count = num - listener.model.getNum();
                for (int i = 0; i < count; i++) {
                    listener.owner.addTraceCodeView(listener.listLayout);
                }
            }
        }
        listener.qtyText.setText(String.valueOf(num));
        listener.model.setNum(num);
        listener.owner.setSubTotal(listener.amountText,
                listener.model.getPrice(),
                String.valueOf(num));
        // The total is recalculated after setSubTotal so that it includes the new subtotal.
        listener.owner.calculateTotal();
    }

    @Override
    public void onCancel() {
    }
}
