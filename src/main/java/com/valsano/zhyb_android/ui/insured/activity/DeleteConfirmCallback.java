/*
 * Handles the buttons of the delete prompt for one drug record. The first button does nothing. The
 * second removes the stored row view from the activity's ll_drugItems and its bean from drugList,
 * so the screen and the list stay in step.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import app.dialog.CustomDialog;

public class DeleteConfirmCallback implements CustomDialog.DialogClickListener {
    public final RecordDeleteClickListener recordListener;

    public DeleteConfirmCallback(RecordDeleteClickListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void onBtn01Click() {

    }

    @Override
    public void onBtn02Click() {
        recordListener.activity.ll_drugItems.removeView(recordListener.view);
        recordListener.activity.drugList.remove(recordListener.bean);
    }
}
