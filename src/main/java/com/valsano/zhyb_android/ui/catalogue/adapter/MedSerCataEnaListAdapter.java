/*
 * Binds CatalogueModel records for the service catalogue, showing the id, the labelled name and
 * the pricing unit. The stock, prescription-flag and price fields are written the same way as in
 * the other enabled-list adapters. The constructor flag controls the delete view once per created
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

public class MedSerCataEnaListAdapter extends BaseQuickAdapter<CatalogueModel,BaseViewHolder> {
    /**
     * Only "1" shows the delete view; any other value, null included, hides it.
     */
    public final String visibleFlag;
    public MedSerCataEnaListAdapter(String visibleFlag) {
        super(2131427815, null);
        this.visibleFlag=visibleFlag;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=super.onCreateViewHolder(parent,viewType);
        // The null check allows layouts without this view; the flag is final, so one setting per
        // holder is enough.
        TextView tv_delete=baseViewHolder.getView(2131233519);
        if (tv_delete != null) {
            tv_delete.setVisibility("1".equals(visibleFlag)?View.VISIBLE:View.GONE);
        }
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CatalogueModel item) {
            // Only the name carries a label prefix; this id is shown bare after nullToEmpty.
            helper.setText(2131233158, StringUtils.nullToEmpty(item.getFixmedins_hilist_id()));
            helper.setText(R.id.tv_title, "名称:"+item.getFixmedins_hilist_name());
            helper.setText(2131233271, StringUtils.nullToEmpty(item.getPrcunt()));
            // These stock fields give defaultIfEmpty "--", unlike the nullToEmpty fields above.
            helper.setText(2131233149, StringUtils.defaultIfEmpty(item.getManu_lotnum(),"--"));
            helper.setText(2131233147, StringUtils.defaultIfEmpty(item.getManu_date(),"--"));
            helper.setText(2131233006, StringUtils.defaultIfEmpty(item.getExpy_end(),"--"));
            // "0" maps to "否" and "1" to "是"; every other value, including null, shows "--".
            helper.setText(2131233372, "0".equals(item.getRx_flag())?"否":"1".equals(item.getRx_flag())?"是":"--");
            helper.setText(2131233442, StringUtils.defaultIfEmpty(item.getSpler_name(),"--"));
            helper.setText(2131233111, StringUtils.defaultIfEmpty(item.getInventoryQuantity(),"--"));
            // The price is prefixed with "¥" by plain concatenation, so null shows as "¥null".
            helper.setText(2131233285,"¥"+item.getPrice());
    }
}
