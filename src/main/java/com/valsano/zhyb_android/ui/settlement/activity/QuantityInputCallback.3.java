package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

class QuantityInputCallback implements UpdateNumPop.NumInputListener {

    private final QuantityClickListener listener;

    QuantityInputCallback(QuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // Truncated to an integer: "3.9" becomes 3, and "0.4" becomes 0 and is refused.
        int count = new BigDecimal(text).intValue();
        if (count < 1) {
            listener.activity.showShortToast("请输入正确的数量");
            return;
        }
        //拆零时数量不能超过最小包装数量
        if ("1".equals(listener.model.getTrdn_flag())) {
            // For split items, the typed count must stay below minPackagingQuantity. With 10 per
            // pack, 9 is accepted and 10 is refused.
            double flagDouble = new BigDecimal(listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(count)).doubleValue();
            if (flagDouble <= 0) {
                listener.activity.showShortToast("已到达最大可选的数量");
                return;
            }
        }
        // The label, model and totals change only after both checks pass.
        listener.quantityText.setText(String.valueOf(count));
        listener.bean.setNum(count);
        listener.activity.setItemTotal(listener.totalText, "0".equals(listener.model.getTrdn_flag()) ? listener.model.getPrice()
                : listener.model.getMinUnitPrice(), String.valueOf(count));
        listener.activity.updateTotalPrice();
    }

    @Override
    public void onCancel() {

    }
}
