package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 输入金额的对话框的确认按钮点击回调
 */
public class AmountInputCallback implements UpdateNumPop.NumInputListener {

    public final AmountClickListener listener;

    public AmountInputCallback(AmountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String numInput) {
        if (!PhoneUtils.isValidAmount(numInput)) {
            listener.activity.showShortToast("请输入正确的金额");
            return;
        }
        // Invalid amounts return before the wait dialog is shown, so that path leaves no dialog
        // open.
        listener.activity.showWaitDialog();
        listener.activity.updatePrice(listener.model, numInput, listener.amountText, listener.subtotalText);
    }

    @Override
    public void onCancel() {

    }
}
