package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens number input for a drug row's quantity. It is refused once a charge batch number exists.
 */
class QuantityClickListener implements View.OnClickListener {
    final OwnExpenseSettleActivity_incomplete activity;
    final CatalogueModel model;
    final LinearLayout traceCodeLayout;
    final ShapeTextView quantityText;
    final TextView totalText;

    QuantityClickListener(OwnExpenseSettleActivity_incomplete activity, CatalogueModel model, LinearLayout traceCodeLayout, ShapeTextView quantityText, TextView totalText) {
        this.activity = activity;
        this.model = model;
        this.traceCodeLayout = traceCodeLayout;
        this.quantityText = quantityText;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isClickAllowed(500)) return;
        if (!StringUtils.isEmpty(activity.chargeBatchNo)) {
            activity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        activity.clearEditFocus();
        // numPop is shared with the price editor. The listener and input type are therefore set
        // again on every open.
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new QuantityUpdateListener(this));
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefilled with the model's count, not the displayed text.
        activity.numPop.setInputText(String.valueOf(model.getNum()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }
}
