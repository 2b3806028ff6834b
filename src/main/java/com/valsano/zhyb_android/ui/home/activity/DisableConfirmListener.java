/*
 * Confirmation handler for the disable dialog: it holds the row state captured when the dialog was
 * shown and, on confirm, sends the enable-flag request whose reply DisableCallback applies to that
 * same row.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.home.model.DoctorManageModel;

import app.dialog.CustomDialog;

public class DisableConfirmListener implements CustomDialog.DialogClickListener {

    /**
     * All five values are fixed when the dialog is built; pos is the adapter index at click time,
     * and the callback redraws that index.
     */
    public final DoctorManageActivity activity;
    public final DoctorManageModel.DataBean bean;
    public final String type;
    public final BaseQuickAdapter adapter;
    public final int pos;

    public DisableConfirmListener(DoctorManageActivity activity, DoctorManageModel.DataBean bean, String type, BaseQuickAdapter adapter, int pos) {
        this.activity = activity;
        this.bean = bean;
        this.type = type;
        this.adapter = adapter;
        this.pos = pos;
    }

    /**
     * The first button has no action here.
     */
    @Override
    public void onBtn01Click() {

    }

    @Override
    public void onBtn02Click() {
        // The wait dialog opened here is closed by DisableCallback on either outcome.
        activity.showWaitDialog();
        BaseModel.sendEditdoctorIsEnableRequest(activity.TAG, bean.getDoctorId(), type
                , new DisableCallback(this));
    }
}
