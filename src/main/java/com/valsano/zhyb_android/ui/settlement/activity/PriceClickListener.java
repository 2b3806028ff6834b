/*
 * Opens the shared number popup with decimal input so a row's price can be edited, in one of two
 * modes fixed by the constructor used. The own-expense mode checks the charge batch and the shown
 * amount before it opens. The west mode only gates rapid taps. Either way, the popup is prefilled
 * with the price that the row's split flag selects, and its confirm handler is replaced on every
 * tap so the value reaches this row.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens decimal input for a drug row's price. It shares numPop with the quantity editor.
 * OwnExpenseSettleActivity_incomplete rows use activity, WestPrescrActivity rows use westActivity.
 * Fields are package-private because PriceUpdateListener and PriceInputCallback read them after the
 * popup confirms.
 */
class PriceClickListener implements View.OnClickListener {
    /**
     * These are the own-expense fields. They are null after the west constructor, just as the west
     * fields below are null after the own-expense one.
     */
    final OwnExpenseSettleActivity_incomplete activity;
    final ShapeTextView priceText;
    final CatalogueModel model;
    final TextView totalText;

    /**
     * 西药处方
     **/
    final WestPrescrActivity        westActivity;
    /**
     * 数据类
     **/
    final WestPrescrCataModel.DataBean bean;
    /**
     * 价格
     **/
    final ShapeTextView             priceView;
    /**
     * 合计
     **/
    final TextView                  totalView;

    /**
     * Own-expense rows: the confirmed value goes to PriceUpdateListener, which passes these views
     * to editDrugPrice.
     */
    PriceClickListener(OwnExpenseSettleActivity_incomplete activity, ShapeTextView priceText, CatalogueModel model, TextView totalText) {
        this.activity = activity;
        this.priceText = priceText;
        this.model = model;
        this.totalText = totalText;
        this.westActivity = null;
        this.bean = null;
        this.priceView = null;
        this.totalView = null;
    }

    /**
     * West rows: the confirmed value goes to PriceInputCallback, and bean is kept for it.
     */
    PriceClickListener(WestPrescrActivity activity, CatalogueModel model, WestPrescrCataModel.DataBean bean,
                       ShapeTextView priceView, TextView totalView) {
        this.westActivity = activity;
        this.model = model;
        this.bean = bean;
        this.priceView = priceView;
        this.totalView = totalView;
        this.activity = null;
        this.priceText = null;
        this.totalText = null;
    }

    @Override
    public void onClick(View v) {
        // A non-null westActivity is the only mode test. Each constructor leaves exactly one
        // activity set.
        if (westActivity != null) {
            onWestClick();
            return;
        }
        // Own-expense edits are refused while a charge batch exists, and also when the price
        // currently shown fails PhoneUtils.isValidAmount.
        if (!StringUtils.isEmpty(activity.chargeBatchNo)) {
            activity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        if (!PhoneUtils.isValidAmount(priceText.getText().toString())) {
            activity.showShortToast("请输入正确的金额");
            return;
        }
        // One popup per activity is created lazily and then reused. Setting a new listener on each
        // tap makes the confirmed value go to this row. The prefill is the pack price for flag "0"
        // and the minimum-unit price otherwise.
        if (activity.updateNumPop == null) {
            activity.updateNumPop = new UpdateNumPop(activity);
        }
        activity.updateNumPop.setListener(new PriceUpdateListener(this));
        activity.updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        activity.updateNumPop.setInputText(StringUtils.nullToEmpty("0".equals(model.getTrdn_flag()) ? model.getPrice() : model.getMinUnitPrice()));
        // Tapping outside does not dismiss the popup, and the soft keyboard is opened for input.
        activity.updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(activity);
    }

    private void onWestClick() {
        // The west path applies a 500 ms click gate instead of the batch and amount checks.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (westActivity.numPop == null) {
            westActivity.numPop = new UpdateNumPop(westActivity);
        }
        westActivity.numPop.setListener(new PriceInputCallback(this));
        westActivity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        westActivity.numPop.setInputText(StringUtils.emptyIfNull("0".equals(model.getTrdn_flag()) ? model.getPrice()
                : model.getMinUnitPrice()));
        westActivity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(westActivity);
    }
}
