/*
 * Handles the reply to the disable request sent by DisableConfirmListener, reaching the activity,
 * row bean, adapter and position through that listener.
 */
package com.valsano.zhyb_android.ui.home.activity;

import com.valsano.zhyb_android.base.BaseModel;

import api.ResultCallback;

public class DisableCallback extends ResultCallback<BaseModel> {

    public final DisableConfirmListener confirmListener;

    public DisableCallback(DisableConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onSuccess(BaseModel respModel) {
        // On success the wait dialog opened in onBtn02Click is closed, isEnable is set to "0" on
        // the bean in place, and only the stored row is redrawn.
        confirmListener.activity.hideWaitDialog();
        confirmListener.activity.showShortToast("禁用成功");
        confirmListener.bean.setIsEnable("0");
        confirmListener.adapter.notifyItemChanged(confirmListener.pos);
    }

    @Override
    public void onResult(BaseModel respModel, String msg) {
        // The other outcome closes the wait dialog and shows the returned message, leaving the
        // bean unchanged.
        confirmListener.activity.hideWaitDialog();
        confirmListener.activity.showShortToast(msg);
    }
}
