/*
 * Reuses the ElectPrescActivity screen for a user-side order and changes only how its data is
 * requested. start passes orderNo as an Intent extra; requestData sends orderNo through
 * sendElectPrescModelRequest_user and hands the returned data to fillPrescription.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.ui.zhyf_manage.activity.ElectPrescActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import api.ResultCallback;

/**
 * 功能：电子处方页面
 * <p>
 * 实现：继承ElectPrescActivity修改接口调用
 */
public class ElectPrescActivity_user extends ElectPrescActivity {

    /**
     * The "orderNo" extra key is the one this screen's request data comes from.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, ElectPrescActivity_user.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void requestData() {
        ElectPrescModel.sendElectPrescModelRequest_user(TAG, orderNo, new ResultCallback<ElectPrescModel>() {
            @Override
            public void onSuccess(ElectPrescModel electPrescModel) {
                hideWaitDialog();
                // getData() is passed straight to fillPrescription, with no null check here.
                fillPrescription(electPrescModel.getData());
            }

            @Override
            public void onResult(ElectPrescModel electPrescModel, String tips) {
                hideWaitDialog();
                // On failure the wait dialog is hidden and the server tip is shown as a toast.
                showShortToast(tips);
            }
        });
    }
}
