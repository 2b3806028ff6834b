/*
 * Shows the outpatient activity's shared yes/no DropDownDataPop under the row's anchor layout. It
 * creates the popup on first use and otherwise refreshes its data, then attaches a
 * DropDownSelectListener bound to this runnable.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import app.auth.DictionaryOptions;

/**
 * 延迟弹出下拉选择框
 */
public class DropDownRunnable implements Runnable {
    public final DropDownClickListener listener;

    public DropDownRunnable(DropDownClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.dropDownDataPop == null) {
            listener.activity.dropDownDataPop = new DropDownDataPop(listener.activity, DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.activity.dropDownDataPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        // The listener is replaced on each run because the popup is shared across rows; keeping
        // the old one would apply a selection to the previously opened row.
        listener.activity.dropDownDataPop.setListener(new DropDownSelectListener(this));
        listener.activity.dropDownDataPop.showPopupWindow(listener.anchorLayout);
    }
}
