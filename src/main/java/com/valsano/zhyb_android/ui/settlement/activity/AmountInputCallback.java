/*
 * Receives the confirmed text from UpdateNumPop and routes it to one of two screens. Built from an
 * AmountClickListener, it calls the outpatient activity's updatePrice; built from an
 * AmountEditClickListener, it calls the owner's editDrugPrice. The constructor used sets exactly
 * one of the two fields and leaves the other null, and onConfirm branches on editListener.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 输入金额的对话框的确认按钮点击回调 (OutpatSettlementActivity); 价格监听 (OwnExpenseSettleActivity)
 */
public class AmountInputCallback implements UpdateNumPop.NumInputListener {

    public final AmountClickListener listener;
    public final AmountEditClickListener editListener;

    public AmountInputCallback(AmountClickListener listener) {
        this.listener = listener;
        this.editListener = null;
    }

    public AmountInputCallback(AmountEditClickListener listener) {
        this.listener = null;
        this.editListener = listener;
    }

    @Override
    public void onConfirm(String numInput) {
        // The edit path validates with PhoneUtils.isAmount, while the outpatient path below uses
        // isValidAmount.
        if (editListener != null) {
            onEditConfirm(numInput);
            return;
        }
        if (!PhoneUtils.isValidAmount(numInput)) {
            listener.activity.showShortToast("请输入正确的金额");
            return;
        }
        // Only a valid amount reaches showWaitDialog and updatePrice, which receives the row's
        // model, the raw text and both views to refresh.
        listener.activity.showWaitDialog();
        listener.activity.updatePrice(listener.model, numInput, listener.amountText, listener.subtotalText);
    }

    private void onEditConfirm(String text) {
        if (!PhoneUtils.isAmount(text)) {
            editListener.owner.showShortToast("请输入正确的金额");
            return;
        }
        editListener.owner.showWaitDialog();
        editListener.owner.editDrugPrice(editListener.model, text, editListener.amountText, editListener.totalText);
    }

    /**
     * Cancelling changes nothing here, so the model and the row views keep their previous values.
     */
    @Override
    public void onCancel() {

    }
}
