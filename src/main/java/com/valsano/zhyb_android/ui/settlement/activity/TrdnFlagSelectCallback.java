/*
 * Applies the trdn_flag option picked from a dropdown to one prescription row, reached through the
 * runnable's listener. The flag, quantity, shown price, row total and grand total are updated in
 * that order, so both totals use any clamped quantity.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import java.math.BigDecimal;

class TrdnFlagSelectCallback implements DropDownDataPop.SelectListener {

    private final TrdnFlagPopRunnable runnable;

    TrdnFlagSelectCallback(TrdnFlagPopRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSelect(String text) {
        // "否" gives "0"; any other text, null included, gives "1".
        runnable.listener.model.setTrdn_flag("否".equals(text) ? "0" : "1");
        runnable.listener.flagText.setText(StringUtils.emptyIfNull(text));
        if ("1".equals(runnable.listener.model.getTrdn_flag())) {
            //拆零时数量超出最小包装数量，改为最小包装数量
            double remaining = new BigDecimal(runnable.listener.model.getMinPackagingQuantity()).subtract(new BigDecimal(runnable.listener.quantityView.getText().toString())).doubleValue();
            // A negative remainder means the quantity exceeds the minimum packaging quantity. With
            // a minimum of 10 and a quantity of 12, 10 - 12 = -2, so both the view and the
            // DataBean drop to 10.
            if (remaining < 0) {
                int min = new BigDecimal(runnable.listener.model.getMinPackagingQuantity()).intValue();
                runnable.listener.quantityView.setText(String.valueOf(min));
                runnable.listener.bean.setNum(min);
            }
        }
        //修改价格
        runnable.listener.priceView.setText(StringUtils.emptyIfNull("0".equals(runnable.listener.model.getTrdn_flag()) ? runnable.listener.model.getPrice()
                : runnable.listener.model.getMinUnitPrice()));
        runnable.listener.westActivity.setItemTotal(runnable.listener.totalView, "0".equals(runnable.listener.model.getTrdn_flag()) ? runnable.listener.model.getPrice()
                : runnable.listener.model.getMinUnitPrice(), runnable.listener.quantityView.getText().toString());
        runnable.listener.westActivity.updateTotalPrice();
    }
}
