/*
 * Binds one project record per list row: the name and price get fixed prefixes, and the other text
 * fields pass through StringUtils.nullToEmpty. The constructor fixes a visibility flag that
 * decides, once for each created row holder, whether the delete view is shown.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel_IW;

public class CataEnaListAdapter_IW extends BaseQuickAdapter<CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean, BaseViewHolder> {
    /**
     * Read only in onCreateViewHolder; only the exact string "1" shows the delete view, and any
     * other value, including null, hides it.
     */
    public final String visibleFlag;

    public CataEnaListAdapter_IW(String visibleFlag) {
        // The adapter starts with no rows until data is supplied later through the
        // BaseQuickAdapter API.
        super(2131427716, null);
        this.visibleFlag = visibleFlag;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        // The flag is final and convert never touches this view, so setting it here once per
        // holder stays correct when rows are recycled.
        TextView tv_delete = baseViewHolder.getView(2131233519);
        // getView returns null when the inflated layout has no view with this id, so the check
        // keeps such layouts from crashing.
        if (null != tv_delete) {
            tv_delete.setVisibility("1".equals(visibleFlag) ? View.VISIBLE : View.GONE);
        }
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CatalogueEnableListModel_IW.DataBean.SmDirectoryMaintenanceBean item) {
        // String concatenation turns a null project name into the text "null", while the fields
        // below go through nullToEmpty.
        helper.setText(2131233349, "项目名称:" + item.getProjectName());
        helper.setText(2131233296, StringUtils.nullToEmpty(item.getProjectNum()));
        helper.setText(2131233437, StringUtils.nullToEmpty(item.getSpec()));
        helper.setText(2131233040, StringUtils.nullToEmpty(item.getForm()));
        helper.setText(2131232835, StringUtils.nullToEmpty(item.getChargeUnit()));
        // The price is concatenated after the "¥" sign, so a price of 12.5 shows as "¥12.5".
        helper.setText(2131233512, "¥" + item.getUnitPrice());
        helper.setText(2131233362, StringUtils.nullToEmpty(item.getRemark()));
    }


}
