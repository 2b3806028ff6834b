/*
 * Binds CatalogueModel records for medical consumables: the name, the id and the spec, material,
 * producer and registration fields. Stock fields fall back to "--", and the spec model uses its
 * own "- -" placeholder. The prescription flag maps to fixed text, and the price gets a "¥"
 * prefix. The delete view's visibility comes from the constructor flag and is set once per created
 * holder.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class MedSubCataEnaListAdapter extends BaseQuickAdapter<CatalogueModel,BaseViewHolder> {
    /**
     * Compared with "1" in onCreateViewHolder; null or any other value hides the delete view.
     */
    public final String visibleFlag;
    public MedSubCataEnaListAdapter(String visibleFlag) {
        super(2131427817, null);
        this.visibleFlag=visibleFlag;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=super.onCreateViewHolder(parent,viewType);
        // Done once per holder because convert never changes this view and the flag cannot change
        // after construction.
        TextView tv_delete=baseViewHolder.getView(2131233519);
        if (tv_delete != null) {
            tv_delete.setVisibility("1".equals(visibleFlag)?View.VISIBLE:View.GONE);
        }
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CatalogueModel item) {
            helper.setText(R.id.tv_title, "名称:"+item.getFixmedins_hilist_name());
            helper.setText(2131233158, StringUtils.nullToEmpty(item.getFixmedins_hilist_id()));
            helper.setText(2131233437, StringUtils.nullToEmpty(item.getSpec()));
            // This placeholder is "- -" with a space, matching MedSupCataAdapter, while the stock
            // fields below use "--"; isEmpty decides which text is shown.
            helper.setText(2131233438, StringUtils.isEmpty(item.getSpec_mol()) ? "- -" : item.getSpec_mol());
            helper.setText(2131233151, StringUtils.nullToEmpty(item.getMcs_matl()));
            helper.setText(2131233291, StringUtils.nullToEmpty(item.getProdentp_name()));
            helper.setText(2131233348, StringUtils.nullToEmpty(item.getReg_fil_no()));

            // Stock fields pass "--" to defaultIfEmpty.
            helper.setText(2131233149, StringUtils.defaultIfEmpty(item.getManu_lotnum(),"--"));
            helper.setText(2131233147, StringUtils.defaultIfEmpty(item.getManu_date(),"--"));
            helper.setText(2131233006, StringUtils.defaultIfEmpty(item.getExpy_end(),"--"));
            // Only "0" and "1" have text, "否" and "是"; anything else shows "--".
            helper.setText(2131233372, "0".equals(item.getRx_flag())?"否":"1".equals(item.getRx_flag())?"是":"--");
            helper.setText(2131233442, StringUtils.defaultIfEmpty(item.getSpler_name(),"--"));
            helper.setText(2131233111, StringUtils.defaultIfEmpty(item.getInventoryQuantity(),"--"));
            // A null price becomes "¥null" through concatenation.
            helper.setText(2131233285,"¥"+item.getPrice());

    }
}
