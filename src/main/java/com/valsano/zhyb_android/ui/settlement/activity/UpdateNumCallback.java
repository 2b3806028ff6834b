/*
 * Applies a confirmed quantity to an own-expense catalogue row. Input below one is rejected, and
 * with trdn_flag "1" a quantity that reaches the minimum packaging quantity is also rejected. For
 * flag "0" with list type "101" or "103", trace-code rows are added or removed to match the new
 * quantity. After that the quantity label, the model, the line amount and the total are updated.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

import java.math.BigDecimal;

/**
 * 数量监听
 */
public class UpdateNumCallback implements UpdateNumPop.NumInputListener {

    public final UpdateNumClickListener clickListener;

    public UpdateNumCallback(UpdateNumClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(String text) {
        // The fraction is dropped, so "3.7" becomes 3 and "0.4" becomes 0, which the next check
        // rejects.
        int num = new BigDecimal(text).intValue();
        if (num < 1) {
            clickListener.owner.showShortToast("请输入正确的数量");
            return;
        }
        if ("1".equals(clickListener.model.getTrdn_flag())) {
            BigDecimal sub = new BigDecimal(clickListener.model.getMinPackagingQuantity()).
                    subtract(new BigDecimal(num));
            // Because the test is <= 0, a minimum packaging quantity of 10 refuses 10, and 9 is
            // the largest value accepted.
            if (sub.doubleValue() <= 0) {
                clickListener.owner.showShortToast("已到达最大可选的数量");
                return;
            }
        }
        if ("0".equals(clickListener.model.getTrdn_flag()) &&
                ("101".equals(clickListener.model.getList_type()) || "103".equals(clickListener.model.getList_type()))) {
            if (num < clickListener.model.getNum()) {
                // Going from 4 to 1 with four rows removes 3 rows starting at index 1, leaving
                // only the first row.
                clickListener.owner.removeTraceCodeRows(clickListener.listLayout,
                        clickListener.listLayout.getChildCount() - (clickListener.model.getNum() - num),
                        clickListener.model.getNum() - num);
            } else if (num > clickListener.model.getNum()) {
                int count = num - clickListener.model.getNum();
                for (int i = 0; i < count; i++) {
                    clickListener.owner.addTraceCodeRow(clickListener.listLayout);
                }
            }
        }
        clickListener.qtyText.setText(String.valueOf(num));
        clickListener.model.setNum(num);
        // The unit price follows trdn_flag in the same way as in the drop-down callback:
        // getPrice() for "0", getMinUnitPrice() otherwise.
        clickListener.owner.setAmountText(clickListener.amountText,
                "0".equals(clickListener.model.getTrdn_flag()) ?
                        clickListener.model.getPrice() : clickListener.model.getMinUnitPrice(),
                String.valueOf(num));
        // The total is refreshed last so that it uses the amount written just above.
        clickListener.owner.refreshTotal();
    }

    @Override
    public void onCancel() {
    }
}
