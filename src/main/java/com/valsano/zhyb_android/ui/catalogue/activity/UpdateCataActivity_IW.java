/*
 * Edits an existing catalogue item by reusing AddCataActivity_IW's form. initData fills the
 * inherited fields from the parcelable item passed to start, and submit validates them and sends
 * an edit request keyed by the item's id. On success it posts the catalogue-type code to
 * AppEventBus and closes. List screens such as SelectWestCataManageActivity2 compare that code
 * with their own listType to decide whether to reload. The tags on tvCataLog and tvUnit hold the
 * values sent to the server, while their text is what the user sees.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.content.Context;
import android.content.Intent;

import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;
import com.valsano.zhyb_android.ui.settlement.model.SmWalletBaseModel;

import api.ResponseCallback;

import app.event.AppEventBus;

public class UpdateCataActivity_IW extends AddCataActivity_IW {
    /**
     * Taken from the "itemData" extra; if it is absent, initData shows a toast and leaves the form
     * unfilled.
     */
    private CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean editingItem;

    public static void start(Context context, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean itemData) {
        Intent intent = new Intent(context, UpdateCataActivity_IW.class);
        intent.putExtra("itemData", itemData);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Read before super.initData so it is available when this override fills the form
        // afterwards.
        editingItem = getIntent().getParcelableExtra("itemData");
        super.initData();
        setTitle("药品修改");
        stvSubmit.setText("修改");

        if (editingItem == null) {
            showShortToast("数据有误,请重新进入页面");
            return;
        }
        // The tag keeps the raw code and the text shows its label: "1" gives tag "1" and text 中成药.
        // Any code other than 0, 1 or 2 sets the tag but leaves the text as it was.
        tvCataLog.setTag(StringUtils.emptyIfNull(editingItem.getProjectType()));
        switch (StringUtils.emptyIfNull(editingItem.getProjectType())) {
            case "0":
                tvCataLog.setText("西药");
                break;
            case "1":
                tvCataLog.setText("中成药");
                break;
            case "2":
                tvCataLog.setText("中草药");
                break;
            default:
                break;
        }

        etItemCode.setText(StringUtils.emptyIfNull(editingItem.getProjectNum()));
        etItemName.setText(StringUtils.emptyIfNull(editingItem.getProjectName()));
        etStandard.setText(StringUtils.emptyIfNull(editingItem.getSpec()));
        etItemType.setText(StringUtils.emptyIfNull(editingItem.getForm()));
        // The unit uses the same string for its tag and its text, so the submitted tag matches
        // what is displayed.
        tvUnit.setTag(StringUtils.emptyIfNull(editingItem.getChargeUnit()));
        tvUnit.setText(StringUtils.emptyIfNull(editingItem.getChargeUnit()));
        etPrice.setText(StringUtils.emptyIfNull(editingItem.getUnitPrice()));
        etDesc.setText(StringUtils.emptyIfNull(editingItem.getRemark()));
    }

    @Override
    public void submit() {
        // Checks run in form order and stop at the first failure with its own toast; the catalogue
        // check looks at the label text, not the tag.
        if (StringUtils.isEmpty(tvCataLog.getText().toString())) {
            showShortToast("请输入药品目录");
            return;
        }
        if (StringUtils.isEmpty(etItemCode.getText().toString())) {
            showShortToast("请输入项目编码");
            return;
        }
        if (StringUtils.isEmpty(etItemName.getText().toString())) {
            showShortToast("请输入项目名称");
            return;
        }
        if (StringUtils.isEmpty(etStandard.getText().toString())) {
            showShortToast("请输入项目规格");
            return;
        }
        if (StringUtils.isEmpty(etItemType.getText().toString())) {
            showShortToast("请选择项目剂型");
            return;
        }
        if (StringUtils.isEmpty(tvUnit.getText().toString())) {
            showShortToast("请选择计价单位");
            return;
        }
        // The price must pass PhoneUtils.isMoney rather than just being non-empty.
        if (!PhoneUtils.isMoney(etPrice.getText().toString())) {
            showShortToast("请输入正确的金额");
            return;
        }

        showWaitDialog();
        // Type and unit are sent from their tags, and every other field from its current text.
        SmWalletBaseModel.sendEditDirectoryMaintenanceRequest(TAG, editingItem.getId(), String.valueOf(tvCataLog.getTag()),
                etItemCode.getText().toString(), etItemName.getText().toString(), etStandard.getText().toString(),
                etItemType.getText().toString(), String.valueOf(tvUnit.getTag()), etPrice.getText().toString(),
                etDesc.getText().toString(),
                new ResponseCallback<SmWalletBaseModel>() {
                    @Override
                    public void onData(SmWalletBaseModel data) {
                        hideWaitDialog();
                        showShortToast(StringUtils.emptyIfNull(data.getMsg()));
                        // Posts the type code so that open lists with the same listType reload
                        // before this page closes.
                        AppEventBus.getInstance().post(String.valueOf(tvCataLog.getTag()));
                        goFinish();
                    }

                    @Override
                    public void onResult(SmWalletBaseModel data, String err) {
                        hideWaitDialog();
                        showShortToast(err);
                    }
                });
    }
}
