/*
 * Opens the activity's shared number popup so the user can edit a catalogue item's price. It first
 * checks that no charge batch is pending and that the shown amount parses as money. The popup is
 * stored on the owning activity and reused. Each click rebinds it to a fresh AmountInputCallback,
 * switches it to decimal input and prefills it with the unit price chosen by the item's trdn_flag.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 价格弹窗
 */
public class AmountEditClickListener implements View.OnClickListener {

    public final OwnExpenseSettleActivity owner;
    public final ShapeTextView amountText;
    public final CatalogueModel model;
    public final TextView totalText;

    public AmountEditClickListener(OwnExpenseSettleActivity owner, ShapeTextView amountText,
                                   CatalogueModel model, TextView totalText) {
        this.owner = owner;
        this.amountText = amountText;
        this.model = model;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View view) {
        // A non-empty chargeBatchNo blocks editing, and the toast asks the user to revoke the
        // outpatient charge details first.
        if (!StringUtils.isEmpty(owner.chargeBatchNo)) {
            owner.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        if (!PhoneUtils.isAmount(amountText.getText().toString())) {
            owner.showShortToast("请输入正确的金额");
            return;
        }
        // The popup is built only on first use; later clicks reuse it, so every setting below is
        // applied again on each open.
        if (owner.updateNumPop == null) {
            owner.updateNumPop = new UpdateNumPop(owner);
        }
        owner.updateNumPop.setListener(new AmountInputCallback(this));
        owner.updateNumPop.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        // With trdn_flag "0" the prefill is getPrice(), otherwise getMinUnitPrice(); a null price
        // is shown as an empty string.
        owner.updateNumPop.setInputText(StringUtils.nullToEmpty(
                "0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
        // With outside dismissal off, a tap outside the popup does not close it.
        owner.updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(owner);
    }
}
