/*
 * Handles a tap on a drug row's amount field in the outpatient settlement screen. It refuses while
 * the activity holds a charge batch number or while the field's current text is not a valid
 * amount. Otherwise it reuses or creates the activity's shared UpdateNumPop, attaches an
 * AmountInputCallback that points back here, prefills the price and shows the popup with the soft
 * keyboard. The public fields are read later by that callback to call the activity's updatePrice.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * 输入金额框的点击事件
 */
public class AmountClickListener implements View.OnClickListener {
    /**
     * These fields are read by AmountInputCallback after confirmation; amountText and subtotalText
     * are the row views handed to the activity's updatePrice.
     */
    public final OutpatSettlementActivity activity;
    public final ShapeTextView amountText;
    public final CatalogueModel model;
    public final TextView subtotalText;

    public AmountClickListener(OutpatSettlementActivity activity, ShapeTextView amountText, CatalogueModel model, TextView subtotalText) {
        this.activity = activity;
        this.amountText = amountText;
        this.model = model;
        this.subtotalText = subtotalText;
    }

    @Override
    public void onClick(View v) {
        // A non-empty chrgBchno blocks price editing; the toast asks the user to revoke the
        // outpatient fee detail first.
        if (!StringUtils.isEmpty(activity.chrgBchno)) {
            activity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        // 校验当前金额
        if (!PhoneUtils.isValidAmount(amountText.getText().toString())) {
            activity.showShortToast("请输入正确的金额");
            return;
        }
        // The popup is created lazily once per activity and shared by all rows, so its listener,
        // input type and text must be reset on every open, as the next lines do.
        if (activity.updateNumPop == null) {
            activity.updateNumPop = new UpdateNumPop(activity);
        }
        activity.updateNumPop.setListener(new AmountInputCallback(this));
        activity.updateNumPop.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
        // The prefill follows the split flag: "0" shows getPrice, and any other value, null
        // included, shows getMinUnitPrice; a null price becomes empty text.
        activity.updateNumPop.setInputText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
        activity.updateNumPop.setOutSideDismiss(false)
                .showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }
}
