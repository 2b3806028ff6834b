/*
 * Handles a tap on a row's split-flag field for either screen. After a 500 ms click gate it hides
 * the keyboard and, 250 ms later, runs TrdnFlagPopRunnable on the tapped field to show the yes/no
 * dropdown. The chosen label is applied by TrdnFlagSelectListener for own-expense rows or
 * TrdnFlagSelectCallback for west rows. Both read the row's model and views from this object.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestPrescrCataModel;

/**
 * Opens the split-flag picker for one drug row and holds the views that the selection updates.
 * OwnExpenseSettleActivity_incomplete rows use activity, WestPrescrActivity rows use westActivity.
 * Fields are package-private for TrdnFlagPopRunnable, TrdnFlagSelectListener and
 * TrdnFlagSelectCallback.
 */
class TrdnFlagClickListener implements View.OnClickListener {
    /**
     * These are the own-expense views. All of them are null after the west constructor, just as
     * the west fields below are null after the own-expense one.
     */
    final OwnExpenseSettleActivity_incomplete activity;
    final ShapeLinearLayout trdnFlagLayout;
    final CatalogueModel model;
    final TextView trdnFlagText;
    final ShapeTextView quantityText;
    final LinearLayout traceCodeLayout;
    final ShapeTextView priceText;
    final TextView totalText;

    /** 西药处方 **/
    final WestPrescrActivity westActivity;
    /** 拆零选择 **/
    final ShapeLinearLayout layout;
    /** 是否拆零显示 **/
    final TextView flagText;
    /** 数量 **/
    final ShapeTextView quantityView;
    /** 数据类 **/
    final WestPrescrCataModel.DataBean bean;
    /** 价格 **/
    final ShapeTextView priceView;
    /** 计算后的数值 **/
    final TextView totalView;

    /**
     * Own-expense row: this includes the trace-code layout, which the selection rebuilds.
     */
    TrdnFlagClickListener(OwnExpenseSettleActivity_incomplete activity, ShapeLinearLayout trdnFlagLayout, CatalogueModel model, TextView trdnFlagText, ShapeTextView quantityText, LinearLayout traceCodeLayout, ShapeTextView priceText, TextView totalText) {
        this.activity = activity;
        this.trdnFlagLayout = trdnFlagLayout;
        this.model = model;
        this.trdnFlagText = trdnFlagText;
        this.quantityText = quantityText;
        this.traceCodeLayout = traceCodeLayout;
        this.priceText = priceText;
        this.totalText = totalText;
        this.westActivity = null;
        this.layout = null;
        this.flagText = null;
        this.quantityView = null;
        this.bean = null;
        this.priceView = null;
        this.totalView = null;
    }

    /**
     * West row: this includes the prescription bean but no trace-code layout.
     */
    TrdnFlagClickListener(WestPrescrActivity activity, ShapeLinearLayout layout,
                          CatalogueModel model, TextView flagText, ShapeTextView quantityView, WestPrescrCataModel.DataBean bean,
                          ShapeTextView priceView, TextView totalView) {
        this.westActivity = activity;
        this.layout = layout;
        this.model = model;
        this.flagText = flagText;
        this.quantityView = quantityView;
        this.bean = bean;
        this.priceView = priceView;
        this.totalView = totalView;
        this.activity = null;
        this.trdnFlagLayout = null;
        this.trdnFlagText = null;
        this.quantityText = null;
        this.traceCodeLayout = null;
        this.priceText = null;
        this.totalText = null;
    }

    @Override
    public void onClick(View v) {
        // A non-null westActivity is the mode test used both here and in TrdnFlagPopRunnable.
        if (westActivity != null) {
            onWestClick();
            return;
        }
        if (!ClickUtils.isClickAllowed(500)) return;
        KeyboardUtils.hideSoftInput(activity);
        // The popup is delayed 250 ms after the keyboard hide is requested. It is posted on the
        // row's own field, which is also where it anchors.
        trdnFlagLayout.postDelayed(new TrdnFlagPopRunnable(this), 250L);
    }

    private void onWestClick() {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        KeyboardUtils.hideSoftInput(westActivity);
        layout.postDelayed(new TrdnFlagPopRunnable(this), 250L);
    }
}
