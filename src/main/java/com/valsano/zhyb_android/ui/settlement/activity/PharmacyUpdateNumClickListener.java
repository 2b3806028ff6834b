/*
 * Opens the activity's number popup to edit a pharmacy row's quantity, limited to whole numbers
 * and prefilled with the current count. The confirmed value is handled by
 * PharmacyUpdateNumCallback. That callback receives this listener and, through it, the model, the
 * trace-code list and the labels it updates.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 数量弹窗
 */
public class PharmacyUpdateNumClickListener implements View.OnClickListener {

    public final PharmacySettlementActivity owner;
    public final CatalogueModel model;
    public final LinearLayout listLayout;
    public final ShapeTextView qtyText;
    public final TextView amountText;

    public PharmacyUpdateNumClickListener(PharmacySettlementActivity owner, CatalogueModel model,
                                          LinearLayout listLayout, ShapeTextView qtyText, TextView amountText) {
        this.owner = owner;
        this.model = model;
        this.listLayout = listLayout;
        this.qtyText = qtyText;
        this.amountText = amountText;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtils.isValidClick(500) rejects as too close to the previous one are
        // ignored, so a quick double tap opens the popup only once.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        // Focus is taken off other inputs on the activity before the popup opens.
        owner.clearInputFocus();
        // The popup is created once, kept on the activity, and reused
        // across clicks. The listener, input type and text are therefore reset on every open.
        if (owner.updateNumPop == null) {
            owner.updateNumPop = new UpdateNumPop(owner);
        }
        owner.updateNumPop.setListener(new PharmacyUpdateNumCallback(this));
        // Only plain integer input is allowed here, unlike the price popup, which also accepts
        // decimals.
        owner.updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        owner.updateNumPop.setInputText(String.valueOf(model.getNum()));
        owner.updateNumPop.setOutSideDismiss(false).showPopupWindow();
        // The soft keyboard is requested after the popup is shown.
        KeyboardUtils.showSoftInput(owner);
    }
}
