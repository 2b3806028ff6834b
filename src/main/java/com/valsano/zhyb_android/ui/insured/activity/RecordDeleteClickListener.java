/*
 * Handles clicks on the delete button of one added drug row. It keeps the activity, the row view
 * and its bean for the confirm step. On each click it creates the activity's shared CustomDialog
 * through the static accessors if none exists yet, then shows a cancel/confirm prompt whose
 * confirm callback removes this exact row and bean.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.view.View;

import com.valsano.zhyb_android.ui.insured.model.SpecialDrugDetailModel;

import app.dialog.CustomDialog;

public class RecordDeleteClickListener implements View.OnClickListener {
    public final SpecialDrugRegActivity activity;
    public final View view;
    public final SpecialDrugDetailModel.DataBean.MedInsuDirListBean bean;

    public RecordDeleteClickListener(SpecialDrugRegActivity activity, View view, SpecialDrugDetailModel.DataBean.MedInsuDirListBean bean) {
        this.activity = activity;
        this.view = view;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The dialog field lives on the activity, so this instance is reused by the picture-delete
        // and continue prompts too.
        if (SpecialDrugRegActivity.getDialogUtils(activity) == null) {
            SpecialDrugRegActivity.setDialogUtils(activity, new CustomDialog());
        }
        SpecialDrugRegActivity.getDialogUtils(activity).showSimple(activity, "提示",
                "是否确认删除该备案基础资料?", "取消", "确定",
                new DeleteConfirmCallback(this));
    }
}
