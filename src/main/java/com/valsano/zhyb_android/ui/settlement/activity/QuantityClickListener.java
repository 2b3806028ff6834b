/*
 * Routes a tap on a row's quantity to the number popup of whichever of four screens built the
 * listener. It preloads the current quantity and registers a callback that holds this listener, so
 * the confirmed value lands on the same row. Three screens confirm through QuantityInputCallback;
 * the OwnExpenseSettleActivity_incomplete path uses QuantityUpdateListener instead. Each screen
 * creates its popup on first use and reuses it, so every open replaces the popup's previous
 * listener.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;
import com.valsano.zhyb_android.widget.pop.UpdateNumPop;

/**
 * Opens the shared number popup to edit one row's quantity. It holds the row's views and bean so
 * the callback can update exactly that row. Each screen has its own constructor and owner field:
 * activity (InsuredWalletSettleActivity), outpatActivity (OutpatSettlementActivity),
 * incompleteActivity (OwnExpenseSettleActivity_incomplete) and westActivity (WestPrescrActivity);
 * the others stay null.
 */
public class QuantityClickListener implements View.OnClickListener {
    /**
     * Wallet-screen fields: the row's count view, its bean and its subtotal view.
     */
    final InsuredWalletSettleActivity activity;
    final ShapeTextView countView;
    final CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item;
    final TextView amountView;

    /**
     * Outpatient-screen fields; model is the one field filled by three constructors, outpatient,
     * incomplete and West.
     */
    public final OutpatSettlementActivity outpatActivity;
    public final CatalogueModel model;
    public final LinearLayout itemsLayout;
    public final ShapeTextView numberText;
    public final TextView subtotalText;

    /**
     * Incomplete-screen fields; QuantityInputCallback never reads traceCodeLayout, since this
     * screen confirms through QuantityUpdateListener.
     */
    final OwnExpenseSettleActivity_incomplete incompleteActivity;
    final LinearLayout traceCodeLayout;
    final ShapeTextView quantityText;
    final TextView totalText;

    /** 西药处方 **/
    final WestPrescrActivity westActivity;
    /** 数据类 **/
    final WestPrescrCataModel.DataBean bean;

    /**
     * Wallet constructor: all other owners stay null, which is what lets onClick fall through to
     * the wallet path.
     */
    public QuantityClickListener(InsuredWalletSettleActivity activity, ShapeTextView countView, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item, TextView amountView) {
        this.activity = activity;
        this.countView = countView;
        this.item = item;
        this.amountView = amountView;
        this.outpatActivity = null;
        this.model = null;
        this.itemsLayout = null;
        this.numberText = null;
        this.subtotalText = null;
        this.incompleteActivity = null;
        this.traceCodeLayout = null;
        this.quantityText = null;
        this.totalText = null;
        this.westActivity = null;
        this.bean = null;
    }

    /**
     * Outpatient constructor; itemsLayout holds the row's trace-code input rows, which
     * QuantityInputCallback adds or removes as the number changes.
     */
    public QuantityClickListener(OutpatSettlementActivity activity, CatalogueModel model, LinearLayout itemsLayout,
                                 ShapeTextView numberText, TextView subtotalText) {
        this.outpatActivity = activity;
        this.model = model;
        this.itemsLayout = itemsLayout;
        this.numberText = numberText;
        this.subtotalText = subtotalText;
        this.activity = null;
        this.countView = null;
        this.item = null;
        this.amountView = null;
        this.incompleteActivity = null;
        this.traceCodeLayout = null;
        this.quantityText = null;
        this.totalText = null;
        this.westActivity = null;
        this.bean = null;
    }

    QuantityClickListener(OwnExpenseSettleActivity_incomplete activity, CatalogueModel model, LinearLayout traceCodeLayout, ShapeTextView quantityText, TextView totalText) {
        this.incompleteActivity = activity;
        this.model = model;
        this.traceCodeLayout = traceCodeLayout;
        this.quantityText = quantityText;
        this.totalText = totalText;
        this.activity = null;
        this.countView = null;
        this.item = null;
        this.amountView = null;
        this.outpatActivity = null;
        this.itemsLayout = null;
        this.numberText = null;
        this.subtotalText = null;
        this.westActivity = null;
        this.bean = null;
    }

    /**
     * West constructor: the new quantity is written to bean, while the split flag, packaging limit
     * and prices are read from model, so both describe the same drug.
     */
    QuantityClickListener(WestPrescrActivity activity, CatalogueModel model, ShapeTextView quantityText, WestPrescrCataModel.DataBean bean,
                          TextView totalText) {
        this.westActivity = activity;
        this.model = model;
        this.quantityText = quantityText;
        this.bean = bean;
        this.totalText = totalText;
        this.activity = null;
        this.countView = null;
        this.item = null;
        this.amountView = null;
        this.outpatActivity = null;
        this.itemsLayout = null;
        this.numberText = null;
        this.subtotalText = null;
        this.incompleteActivity = null;
        this.traceCodeLayout = null;
    }

    @Override
    public void onClick(View view) {
        // Owners are checked in a fixed order, outpatient, incomplete, West, and each constructor
        // sets only one of them.
        if (outpatActivity != null) {
            onOutpatClick();
            return;
        }
        if (incompleteActivity != null) {
            onIncompleteClick();
            return;
        }
        if (westActivity != null) {
            onWestClick();
            return;
        }
        // Wallet path: taps within 500 ms are dropped, remark focus is cleared, and the popup is
        // preset to a whole-number keyboard with the bean's current quantity; outside taps do not
        // dismiss it, and the soft keyboard is hidden.
        if (!ClickUtils.isValidClick(500)) return;

        activity.clearEditFocus();
        if (activity.numPop == null) {
            activity.numPop = new UpdateNumPop(activity);
        }
        activity.numPop.setListener(new QuantityInputCallback(this));
        activity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        activity.numPop.setInputText(String.valueOf(item.getQuantity()));
        activity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.hideSoftInput(activity);
    }

    private void onOutpatClick() {
        if (!ClickUtils.isValidClick(500)) return;
        // 已有费用明细时不允许修改
        if (!StringUtils.isEmpty(outpatActivity.chrgBchno)) {
            outpatActivity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        // Focus is cleared and model.getNum() is preloaded; unlike the wallet path, the soft
        // keyboard is shown.
        outpatActivity.clearFocuses();
        if (outpatActivity.updateNumPop == null) {
            outpatActivity.updateNumPop = new UpdateNumPop(outpatActivity);
        }
        outpatActivity.updateNumPop.setListener(new QuantityInputCallback(this));
        outpatActivity.updateNumPop.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        outpatActivity.updateNumPop.setInputText(String.valueOf(model.getNum()));
        outpatActivity.updateNumPop.setOutSideDismiss(false)
                .showPopupWindow();
        KeyboardUtils.showSoftInput(outpatActivity);
    }

    private void onIncompleteClick() {
        // Same lock as the outpatient path, keyed on chargeBatchNo, with ClickUtils.isClickAllowed
        // as the 500 ms guard.
        if (!ClickUtils.isClickAllowed(500)) return;
        if (!StringUtils.isEmpty(incompleteActivity.chargeBatchNo)) {
            incompleteActivity.showShortToast("请先撤销门诊费用明细，再选择药品");
            return;
        }
        incompleteActivity.clearInputFocus();
        if (incompleteActivity.updateNumPop == null) {
            incompleteActivity.updateNumPop = new UpdateNumPop(incompleteActivity);
        }
        // This screen's confirmation goes to QuantityUpdateListener rather than
        // QuantityInputCallback.
        incompleteActivity.updateNumPop.setListener(new QuantityUpdateListener(this));
        incompleteActivity.updateNumPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        incompleteActivity.updateNumPop.setInputText(String.valueOf(model.getNum()));
        incompleteActivity.updateNumPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(incompleteActivity);
    }

    private void onWestClick() {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        // The West path has no charge-batch lock; it preloads the bean's num rather than the
        // model's and shows the soft keyboard.
        if (westActivity.numPop == null) {
            westActivity.numPop = new UpdateNumPop(westActivity);
        }
        westActivity.numPop.setListener(new QuantityInputCallback(this));
        westActivity.numPop.setInputType(InputType.TYPE_CLASS_NUMBER);
        westActivity.numPop.setInputText(String.valueOf(bean.getNum()));
        westActivity.numPop.setOutSideDismiss(false).showPopupWindow();
        KeyboardUtils.showSoftInput(westActivity);
    }
}
