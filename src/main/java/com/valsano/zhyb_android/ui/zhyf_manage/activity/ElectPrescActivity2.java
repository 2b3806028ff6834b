/*
 * Launch helper and request override for a prescription screen built on ElectPrescActivity2_user.
 * requestPrescription() loads ElectPrescModel2 for the inherited orderNo, stores the response data
 * in the inherited data field, and passes its electronic prescriptions to the inherited
 * showPrescriptions().
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.ui.zhyf_user.activity.ElectPrescActivity2_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ElectPrescModel2;

import api.ResultCallback;

public class ElectPrescActivity2 extends ElectPrescActivity2_user {

    /**
     * The "orderNo" extra key must match what the parent class reads into orderNo.
     */
    public static void start(final Context context, String orderNo) {
        Intent intent = new Intent(context, ElectPrescActivity2.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void requestPrescription(){
        ElectPrescModel2.sendElectPrescModelRequest(TAG, orderNo, new ResultCallback<ElectPrescModel2>() {
            @Override
            public void onResult(ElectPrescModel2 obj, String msg) {
                hideWaitDialog();
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(ElectPrescModel2 obj) {
                hideWaitDialog();
                // data is stored before the null check, so a failed parse also clears any earlier
                // value; null shows a retry toast instead of rendering.
                data = obj.getData();
                if(data!=null){
                    showPrescriptions(data.getElectronicPrescriptions());
                }else{
                    showShortToast("数据有误,请重新进入页面");
                }
            }
        });
    }
}
