package com.valsano.zhyb_android.ui.settlement.activity;

import app.auth.DictionaryOptions;
import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

// 弹出拆零标志的下拉选择框
class TrdnFlagPopRunnable implements Runnable {
    final TrdnFlagClickListener listener;

    TrdnFlagPopRunnable(TrdnFlagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The drop-down is created once and reused. Its data and listener are reset on each open
        // so the pick reaches this row.
        if (listener.activity.dropDownPop == null) {
            listener.activity.dropDownPop = new DropDownDataPop(listener.activity, DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.activity.dropDownPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        listener.activity.dropDownPop.setListener(new TrdnFlagSelectListener(this));
        listener.activity.dropDownPop.showPopupWindow(listener.trdnFlagLayout);
    }
}
