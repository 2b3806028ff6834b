package com.valsano.zhyb_android.ui.settlement.activity;

import android.widget.LinearLayout;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

/**
 * 选择数量后回调
 */
public class QuantityInputCallback implements UpdateNumPop.NumInputListener {
    public final QuantityClickListener listener;

    public QuantityInputCallback(QuantityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String numInput) {
        // intValue drops any fraction: "2.7" becomes 2, and "0.5" becomes 0, which is then
        // rejected. Text that is not a number makes BigDecimal throw.
        int finalNumInput = new BigDecimal(numInput).intValue();
        if (finalNumInput < 1) {
            listener.activity.showShortToast("请输入正确的数量");
            return;
        }
        // With flag "1", the input must be strictly below the minimum packaging quantity. For min
        // 10, 9 is accepted and 10 is rejected.
        if ("1".equals(listener.model.getTrdn_flag())) {
            BigDecimal bigDecimal = new BigDecimal(listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(finalNumInput));
            if (bigDecimal.doubleValue() <= 0) {
                listener.activity.showShortToast("已到达最大可选的数量");
                return;
            }
        }
        // Rows are adjusted only for flag "0". For example, going from num 5 to 3 removes 2 rows
        // starting at childCount - 2, which are the last two. Going from 3 to 5 adds 2 rows.
        if ("0".equals(listener.model.getTrdn_flag()) && ("101".equals(listener.model.getList_type()) || "103".equals(listener.model.getList_type()))) {
            // 101 与 103 类型需要按数量增减输入行
            if (finalNumInput < listener.model.getNum()) {
                listener.activity.removeItemsFrom(listener.itemsLayout, listener.itemsLayout.getChildCount() - (listener.model.getNum() - finalNumInput),
                        listener.model.getNum() - finalNumInput);
            } else if (finalNumInput > listener.model.getNum()) {
                int index = finalNumInput - listener.model.getNum();
                for (int i = 0; i < index; i++) {
                    listener.activity.addTracCodeRow(listener.itemsLayout);
                }
            }
        }
        // The model's num is updated only after the row changes above, because that math reads the
        // old getNum.
        listener.numberText.setText(String.valueOf(finalNumInput));
        listener.model.setNum(finalNumInput);
        listener.activity.setSubtotal(listener.subtotalText, "0".equals(listener.model.getTrdn_flag()) ? listener.model.getPrice() : listener.model.getMinUnitPrice(), String.valueOf(finalNumInput));
        listener.activity.refreshTotal();
    }

    @Override
    public void onCancel() {

    }
}
