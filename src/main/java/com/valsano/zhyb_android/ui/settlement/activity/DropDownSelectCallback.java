/*
 * Applies a yes/no choice from the drop-down to one catalogue row. It sets trdn_flag, clamps the
 * quantity, rebuilds the trace-code rows, and recomputes the shown price, the line amount and the
 * grand total. Every view it touches is reached through task.listener, the click listener whose
 * task opened the drop-down.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import java.math.BigDecimal;

/**
 * 选择监听
 */
public class DropDownSelectCallback implements DropDownDataPop.SelectListener {

    public final ShowDropDownTask task;

    public DropDownSelectCallback(ShowDropDownTask task) {
        this.task = task;
    }

    @Override
    public void onSelect(String name) {
        CatalogueModel model = task.listener.model;
        // The label "否" maps to flag "0"; any other label maps to "1".
        model.setTrdn_flag("否".equals(name) ? "0" : "1");
        task.listener.flagText.setText(StringUtils.nullToEmpty(name));
        if ("1".equals(model.getTrdn_flag())) {
            // With flag "1" the quantity may not exceed the minimum packaging quantity. For
            // example, a minimum of 10 and a quantity of 12 give left = -2, so the quantity is
            // reset to 10.
            BigDecimal left = new BigDecimal(model.getMinPackagingQuantity()).
                    subtract(new BigDecimal(task.listener.numText.getText().toString()));
            if (left.doubleValue() < 0) {
                int num = new BigDecimal(model.getMinPackagingQuantity()).intValue();
                task.listener.numText.setText(String.valueOf(num));
                model.setNum(num);
            }
        }
        task.listener.listLayout.removeAllViews();
        // Flag "0" gets one trace-code row per unit of getNum(), while flag "1" gets exactly one
        // row.
        int count = "0".equals(model.getTrdn_flag()) ? model.getNum() : 1;
        for (int i = 0; i < count; i++) {
            task.listener.owner.addTraceCodeRow(task.listener.listLayout);
        }
        task.listener.priceText.setText(StringUtils.nullToEmpty(
                "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
        task.listener.owner.setAmountText(task.listener.amountText,
                "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice(),
                task.listener.numText.getText().toString());
        // The total is refreshed last so that it picks up the line amount set just above.
        task.listener.owner.refreshTotal();
    }
}
