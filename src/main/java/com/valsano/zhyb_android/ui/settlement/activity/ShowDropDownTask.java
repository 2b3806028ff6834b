/*
 * Shows the yes/no drop-down under the listener's anchor layout. The popup is created once on the
 * activity and refreshed with the yes/no labels on later runs. Every run binds a new
 * DropDownSelectCallback so that the choice is applied to this listener's row.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

import com.valsano.zhyb_android.widget.pop.DropDownDataPop;

import app.auth.DictionaryOptions;

/**
 * 显示弹窗
 */
public class ShowDropDownTask implements Runnable {

    public final DropDownClickListener listener;

    public ShowDropDownTask(DropDownClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.owner.dropDownPop == null) {
            listener.owner.dropDownPop = new DropDownDataPop(listener.owner,
                    DictionaryOptions.getInstance().getYesNoLabels());
        } else {
            listener.owner.dropDownPop.setData(DictionaryOptions.getInstance().getYesNoLabels());
        }
        listener.owner.dropDownPop.setListener(new DropDownSelectCallback(this));
        listener.owner.dropDownPop.showPopupWindow(listener.anchorLayout);
    }
}
