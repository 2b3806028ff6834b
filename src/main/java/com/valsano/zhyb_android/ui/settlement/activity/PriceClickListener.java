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
 * Opens decimal input for a drug row's price. It shares numPop with the quantity editor.
 */
class PriceClickListener implements View.OnClickListener {
    final OwnExpenseSettleActivity_incomplete activity;
    final ShapeTextView priceText;
    final CatalogueModel model;
    final TextView totalText;

    PriceClickListener(OwnExpenseSettleActivity_incomplete activity, ShapeTextView priceText, CatalogueModel model, TextView totalText) {
        this.activity = activity;
        this.priceText = priceText;
        this.model = model;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(activity.chargeBatchNo)) {
            activity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        // A displayed price that is not a valid amount blocks editing altogether.
        if (!PhoneUtils.isValidAmount(priceText.getText().toString())) {
            activity.showShortToast("请输入正确的金额");
            return;
        }
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new PriceUpdateListener(this));
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefill uses price for flag "0" and min unit price otherwise, the same basis as the
        // amount.
        activity.numPop.setInputText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }
}
