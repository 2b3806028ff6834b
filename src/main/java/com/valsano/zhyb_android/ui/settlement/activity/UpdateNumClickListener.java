/*
 * Opens the shared number popup to change an own-expense row's quantity. It first filters rapid
 * repeat clicks and refuses the edit while a charge batch number is set. The popup is reused from
 * the activity and, on every open, rebound to a new UpdateNumCallback with whole-number input and
 * the row's current quantity.
 */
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
 * 数量弹窗
 */
public class UpdateNumClickListener implements View.OnClickListener {

    public final OwnExpenseSettleActivity owner;
    public final CatalogueModel model;
    public final LinearLayout listLayout;
    public final ShapeTextView qtyText;
    public final TextView amountText;

    public UpdateNumClickListener(OwnExpenseSettleActivity owner, CatalogueModel model,
                                  LinearLayout listLayout, ShapeTextView qtyText, TextView amountText) {
        this.owner = owner;
        this.model = model;
        this.listLayout = listLayout;
        this.qtyText = qtyText;
        this.amountText = amountText;
    }

    @Override
    public void onClick(View view) {
        // A click that ClickUtils.isValidClick(500) reports as too soon after the last one is
        // dropped.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        // While a charge batch is recorded, quantities stay locked and the toast asks the user to
        // revoke the outpatient charge details first.
        if (!StringUtils.isEmpty(owner.chargeBatchNo)) {
            owner.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        // Focus is cleared from other inputs before the popup takes the keyboard.
        owner.clearInputFocus();
        if (owner.updateNumPop == null) {
            owner.updateNumPop = new UpdateNumPop(owner);
        }
        owner.updateNumPop.setListener(new UpdateNumCallback(this));
        owner.updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        owner.updateNumPop.setInputText(String.valueOf(model.getNum()));
        // Outside taps are ignored, so the popup closes only through its own controls.
        owner.updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(owner);
    }
}
