/*
 * Binds one medical supply catalogue record per row, writing seven labelled fields. The spec model
 * falls back to "- -" when isEmpty reports it empty. The registration number label is built around
 * a string resource fetched through the adapter's context on each bind.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.catalogue.model.MedSupCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class MedSupCataAdapter extends BaseQuickAdapter<MedSupCataListModel.DataBean, BaseViewHolder> {
    public MedSupCataAdapter() {
        // The adapter starts with no rows; data is supplied later through BaseQuickAdapter.
        super(2131427818, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MedSupCataListModel.DataBean item) {
        helper.setText(R.id.tv_title, "名　　称：" + item.getHi_genname());
        helper.setText(2131233158, "目录编码：" + item.getMed_list_codg());
        helper.setText(2131233437, "规　　格：" + item.getSpec());
        // The parentheses make the conditional run before concatenation; without them, the label
        // itself would be part of the isEmpty test.
        helper.setText(2131233438, "规格型号：" + (StringUtils.isEmpty(item.getSpec_mol()) ? "- -" : item.getSpec_mol()));
        helper.setText(2131233151, "耗材材质：" + item.getMcs_matl());
        helper.setText(2131233291, "生产企业：" + item.getProdentp_name());
        // The label's characters are split around a string resource, which is looked up from the
        // adapter's context on every bind.
        helper.setText(2131233348, "备" + mContext.getResources().getString(2131755969) + "案" + mContext.getResources().getString(2131755969) + "号："
                + item.getReg_fil_no());
    }
}
