/*
 * Applies a chosen split-flag label to an own-expense row, then brings the quantity, trace-code
 * rows, shown price, row amount and page total back in line with the new flag.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import java.math.BigDecimal;

class TrdnFlagSelectListener implements DropDownDataPop.SelectListener {
    private final TrdnFlagPopRunnable runnable;

    TrdnFlagSelectListener(TrdnFlagPopRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSelect(String label) {
        TrdnFlagClickListener ctx = runnable.listener;
        // Only 否 maps to "0". Any other label, 是 included, maps to "1".
        ctx.model.setTrdn_flag("否".equals(label) ? "0" : "1");
        ctx.trdnFlagText.setText(StringUtils.nullToEmpty(label));
        // Switching to split lowers a quantity above minPackagingQuantity to that value. With 10
        // per pack, 12 becomes 10, while exactly 10 stays.
        if ("1".equals(ctx.model.getTrdn_flag()) && new BigDecimal(ctx.model.getMinPackagingQuantity()).subtract(new BigDecimal(ctx.quantityText.getText().toString())).doubleValue() < 0) {
            int defaultMinPackagingQuantity = new BigDecimal(ctx.model.getMinPackagingQuantity()).intValue();
            ctx.quantityText.setText(String.valueOf(defaultMinPackagingQuantity));
            ctx.model.setNum(defaultMinPackagingQuantity);
        }
        // Trace rows are rebuilt from scratch whatever the list type. An unsplit row gets one per
        // unit (3 units give 3 rows), and a split row gets exactly one.
        ctx.traceCodeLayout.removeAllViews();
        int traceCodeCount = "0".equals(ctx.model.getTrdn_flag()) ? ctx.model.getNum() : 1;
        for (int index = 0; index < traceCodeCount; ++index) {
            ctx.activity.addTraceCodeRow(ctx.traceCodeLayout);
        }
        // The shown price and the amount switch to the pack price for "0" and to the minimum-unit
        // price for "1".
        ctx.priceText.setText(StringUtils.nullToEmpty("0".equals(ctx.model.getTrdn_flag()) ? ctx.model.getPrice() : ctx.model.getMinUnitPrice()));
        ctx.activity.setAmountText(ctx.totalText, "0".equals(ctx.model.getTrdn_flag()) ? ctx.model.getPrice() : ctx.model.getMinUnitPrice(), ctx.quantityText.getText().toString());
        ctx.activity.refreshTotal();
    }
}
