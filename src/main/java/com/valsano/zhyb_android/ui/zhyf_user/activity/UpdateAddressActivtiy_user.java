/*
 * Edits an existing shipping address using the add-address form it inherits. initData fills the
 * form from the address passed under "addressManageModel". submitAddress sends an update for that
 * address id, and a right-title "删除" action deletes it after a confirm dialog. Both paths return
 * RESULT_OK; only the delete result carries the id under "deleteData", which lets the caller tell
 * the two outcomes apart.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.app.Activity;
import android.content.Intent;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.AddressManageModel;

import api.ResultCallback;

import app.dialog.CustomDialog;

/**
 * 参保人—修改收货地址
 */
public class UpdateAddressActivtiy_user extends AddAddressActivtiy_user {
    /**
     * Supplies the shipToAddressId used by both the update and the delete requests; it is set to
     * null in onDestroy.
     */
    public AddressManageModel.DataBean addressBean;
    public CustomDialog dialog;

    public static void startForResult(Activity activity,
                                      AddressManageModel.DataBean dataBean, int requestCode) {
        Intent intent = new Intent(activity, UpdateAddressActivtiy_user.class);
        // The key here must match the one read in initData.
        intent.putExtra("addressManageModel", dataBean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        // The fields are filled after super.initData() returns, so these values overwrite anything
        // the parent's setup puts in the form.
        addressBean = getIntent().getParcelableExtra("addressManageModel");

        super.initData();

        setRightTitleView("删除");
        consigneeName.setText(StringUtils.nullToEmpty(addressBean.getFullName()));
        phone.setText(StringUtils.nullToEmpty(addressBean.getPhone()));
        region.setText(addressBean.getLocation());
        detailAddress.setText(StringUtils.nullToEmpty(addressBean.getAddress()));
        // Only the value "1" shows the switch as on; any other value, null included, shows it off.
        defaultSwitch.setCheckedImmediatelyNoEvent("1".equals(addressBean.getIsDefault()));
        // province and city are inherited fields and are sent unchanged with the update unless the
        // form changes them.
        province = addressBean.getAreaName();
        city = StringUtils.nullToEmpty(addressBean.getCity());
    }

    @Override
    public void submitAddress(double longitude, double latitude) {
        String isDefault;
        // The switch maps to "1" or "0", the same encoding read in initData.
        if (defaultSwitch.isChecked()) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }
        showWaitDialog();
        BaseModel.sendUpdateAddressRequest_user(TAG, addressBean.getShipToAddressId(),
                consigneeName.getText().toString(), phone.getText().toString(),
                region.getText().toString(), detailAddress.getText().toString(),
                String.valueOf(longitude), String.valueOf(latitude),
                province, city, isDefault,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("修改成功");
                        Intent intent = new Intent();
                        // An empty result intent, with no "deleteData" extra, marks the outcome as
                        // an edit.
                        setResult(Activity.RESULT_OK, intent);
                        goFinish();
                    }
                });
    }

    @Override
    public void rightTitleViewClick() {
        // Created on first use and reused, then cleared and set to null in onDestroy.
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showSimple(this, "提示", "是否确认删除该收货地址?",
                "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        showWaitDialog();
                        BaseModel.sendDelAddressRequest_user(TAG, addressBean.getShipToAddressId(),
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onResult(BaseModel data, String msg) {
                                        hideWaitDialog();
                                        showShortToast(msg);
                                    }

                                    @Override
                                    public void onSuccess(BaseModel data) {
                                        hideWaitDialog();
                                        showShortToast("删除成功");
                                        Intent intent = new Intent();
                                        // The deleted id is returned so the caller can drop that
                                        // entry.
                                        intent.putExtra("deleteData", addressBean.getShipToAddressId());
                                        setResult(Activity.RESULT_OK, intent);
                                        goFinish();
                                    }
                                });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
        addressBean = null;
    }

}
