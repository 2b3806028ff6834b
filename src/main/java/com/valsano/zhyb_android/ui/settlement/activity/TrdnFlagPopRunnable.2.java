package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import app.auth.DictionaryOptions;

/**
 * Runs after the delay set by TrdnFlagClickListener. It reuses the activity's shared dropdown with
 * yes/no labels and anchors it to this row's split field.
 */
class TrdnFlagPopRunnable implements Runnable {

    final TrdnFlagClickListener listener;

    TrdnFlagPopRunnable(TrdnFlagClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.activity.dropDownPop == null) {
            listener.activity.dropDownPop = new DropDownDataPop(listener.activity, DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.activity.dropDownPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        listener.activity.dropDownPop.setListener(new TrdnFlagSelectCallback(this));
        listener.activity.dropDownPop.showPopupWindow(listener.layout);
    }
}
