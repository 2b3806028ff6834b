/*
 * Runs after TrdnFlagClickListener's delay and shows the activity's shared dropdown, holding the
 * yes/no labels, under the tapped split field. It keeps the click listener so the selection
 * handler can reach that row's model and views.
 */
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
        if (listener.westActivity != null) {
            runWest();
            return;
        }
        // The dropdown is created once per activity. When it is reused, its data is set again so
        // it shows the yes/no labels.
        if (listener.activity.dropDownPop == null) {
            listener.activity.dropDownPop = new DropDownDataPop(listener.activity, DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.activity.dropDownPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        // A new select listener on every show ties the choice to this row, not to the row tapped
        // before.
        listener.activity.dropDownPop.setListener(new TrdnFlagSelectListener(this));
        listener.activity.dropDownPop.showPopupWindow(listener.trdnFlagLayout);
    }

    /**
     * Runs after the delay set by TrdnFlagClickListener. It reuses WestPrescrActivity's shared
     * dropdown with yes/no labels and anchors it to this row's split field.
     */
    private void runWest() {
        if (listener.westActivity.dropDownPop == null) {
            listener.westActivity.dropDownPop = new DropDownDataPop(listener.westActivity, DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.westActivity.dropDownPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        listener.westActivity.dropDownPop.setListener(new TrdnFlagSelectCallback(this));
        listener.westActivity.dropDownPop.showPopupWindow(listener.layout);
    }
}
