/*
 * Binds each drug whitelist item to a row with name, code, dosage form, approval number, spec and
 * maker. It registers item_use as a child-click target, so taps on it go to the adapter's
 * item-child click listener.
 */
package com.valsano.zhyb_android.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.home.model.QueryDrugWhiteListModel;

//查询药品白名单Adapter
public class WhiteListManageAdapter extends BaseQuickAdapter<QueryDrugWhiteListModel.DataBean, BaseViewHolder> {
    public WhiteListManageAdapter() {
        super(2131427981, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, QueryDrugWhiteListModel.DataBean dataBean) {
        // Only the name carries a label prefix and skips valueOrDash, so a null name shows as the
        // text null after the label; the other five fields go through valueOrDash.
        baseViewHolder.setText(R.id.item_druName, "药品名称:" + dataBean.getItemName());
        baseViewHolder.setText(R.id.item_druId, StringUtils.valueOrDash(dataBean.getItemCode()));
        baseViewHolder.setText(R.id.item_dosageForm, StringUtils.valueOrDash(dataBean.getDosforom()));
        baseViewHolder.setText(R.id.item_num, StringUtils.valueOrDash(dataBean.getApprovalNumber()));
        baseViewHolder.setText(R.id.item_spec, StringUtils.valueOrDash(dataBean.getSpec()));
        baseViewHolder.setText(R.id.item_enterpriseName, StringUtils.valueOrDash(dataBean.getEnterpriseName()));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        baseViewHolder.addOnClickListener(R.id.item_use);
        return baseViewHolder;
    }
}
