/*
 * Applies a split-selling choice to one drug row of the outpatient screen. It stores the flag on
 * the model and caps the quantity when splitting, then rebuilds the row's trace-code input rows.
 * Finally it shows the matching unit price and asks the activity to recompute the row subtotal and
 * then the overall total.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import java.math.BigDecimal;

/**
 * 选中下拉选项后的回调
 */
public class DropDownSelectListener implements DropDownDataPop.SelectListener {
    public final DropDownRunnable runnable;

    public DropDownSelectListener(DropDownRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onSelect(String value) {
        // Only the label "否" maps to flag "0"; any other label, null included, becomes "1".
        runnable.listener.model.setTrdn_flag("否".equals(value) ? "0" : "1");
        runnable.listener.valueText.setText(StringUtils.nullToEmpty(value));
        // 判断是否超了最小包装数量
        if ("1".equals(runnable.listener.model.getTrdn_flag())) {
            // When splitting, the count may not exceed the minimum packaging quantity: a minimum
            // of 10 with 12 typed gives -2, so both the number text and the model are set to 10.
            BigDecimal bigDecimal = new BigDecimal(runnable.listener.model.getMinPackagingQuantity()).subtract(
                    new BigDecimal(runnable.listener.numberText.getText().toString()));
            if (bigDecimal.doubleValue() < 0) {
                int maxNum = new BigDecimal(runnable.listener.model.getMinPackagingQuantity()).intValue();
                runnable.listener.numberText.setText(String.valueOf(maxNum));
                runnable.listener.model.setNum(maxNum);
            }
        }
        runnable.listener.itemsLayout.removeAllViews();
        // A non-split row gets one trace row per unit, so num 3 gives three rows, while a split
        // row gets a single row; num 0 adds none.
        int num = "0".equals(runnable.listener.model.getTrdn_flag()) ? runnable.listener.model.getNum() : 1;
        for (int i = 0; i < num; i++) {
            runnable.listener.activity.addTraceRow(runnable.listener.itemsLayout);
        }
        runnable.listener.priceText.setText(StringUtils.nullToEmpty("0".equals(runnable.listener.model.getTrdn_flag()) ? runnable.listener.model.getPrice() : runnable.listener.model.getMinUnitPrice()));
        // The subtotal reads the number text after any cap above, so it matches the quantity
        // written to the model.
        runnable.listener.activity.setSubtotal(runnable.listener.subtotalText, "0".equals(runnable.listener.model.getTrdn_flag()) ? runnable.listener.model.getPrice() : runnable.listener.model.getMinUnitPrice(), runnable.listener.numberText.getText().toString());
        runnable.listener.activity.refreshTotal();
    }
}
