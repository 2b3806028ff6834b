package com.valsano.zhyb_android.ui.settlement.activity;

import com.frame.compiler.utils.PhoneUtils;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 价格监听
 */
public class AmountInputCallback implements UpdateNumPop.NumInputListener {

    public final AmountEditClickListener listener;

    public AmountInputCallback(AmountEditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(String text) {
        // Text failing isAmount is refused with a toast. Valid text shows the wait dialog and
        // passes the new price, with this row's views, to editDrugPrice.
        if (!PhoneUtils.isAmount(text)) {
            listener.owner.showShortToast("请输入正确的金额");
            return;
        }
        listener.owner.showWaitDialog();
        listener.owner.editDrugPrice(listener.model, text, listener.amountText, listener.totalText);
    }

    @Override
    public void onCancel() {
    }
}
