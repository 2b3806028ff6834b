/*
 * Binds a CatalogueModel record per row, showing only the name with a label prefix. Catalogue
 * fields go through nullToEmpty, stock fields use "--" via defaultIfEmpty, and the prescription
 * flag maps to fixed text. The delete view is shown or hidden once per created holder, based on
 * the flag given to the constructor.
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

public class ChinaCataEnaListAdapter extends BaseQuickAdapter<CatalogueModel,BaseViewHolder> {
    /**
     * Only the exact string "1" shows the delete view; null or any other value hides it with GONE.
     */
    public final String visibleFlag;
    public ChinaCataEnaListAdapter(String visibleFlag) {
        super(2131427719, null);
        this.visibleFlag=visibleFlag;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder=super.onCreateViewHolder(parent,viewType);
        // Visibility is set here rather than in convert because the flag never changes, so
        // recycled holders keep the right state.
        TextView tv_delete=baseViewHolder.getView(2131233519);
        if (tv_delete != null) {
            tv_delete.setVisibility("1".equals(visibleFlag)?View.VISIBLE:View.GONE);
        }
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CatalogueModel item) {

            // Only the name gets a label prefix; the other views show bare values.
            helper.setText(R.id.tv_title, "名称:"+item.getFixmedins_hilist_name());
            helper.setText(2131233158, StringUtils.nullToEmpty(item.getFixmedins_hilist_id()));
            helper.setText(2131233175, StringUtils.nullToEmpty(item.getMed_list_codg()));
            helper.setText(2131233171, StringUtils.nullToEmpty(item.getMed_part()));
            helper.setText(2131233056, StringUtils.nullToEmpty(item.getCnvl_used()));
            helper.setText(2131233410, StringUtils.nullToEmpty(item.getNatfla()));
            // These stock fields pass "--" to defaultIfEmpty, whereas the catalogue fields above
            // use nullToEmpty.
            helper.setText(2131233149, StringUtils.defaultIfEmpty(item.getManu_lotnum(),"--"));
            helper.setText(2131233147, StringUtils.defaultIfEmpty(item.getManu_date(),"--"));
            helper.setText(2131233006, StringUtils.defaultIfEmpty(item.getExpy_end(),"--"));
            // Only "0" and "1" map to "否" and "是"; null, an empty string or any other code shows
            // "--".
            helper.setText(2131233372, "0".equals(item.getRx_flag())?"否":"1".equals(item.getRx_flag())?"是":"--");
            helper.setText(2131233442, StringUtils.defaultIfEmpty(item.getSpler_name(),"--"));
            helper.setText(2131233111, StringUtils.defaultIfEmpty(item.getInventoryQuantity(),"--"));
            // The price is concatenated directly, so a null price shows as "¥null".
            helper.setText(2131233285,"¥"+item.getPrice());
    }
}
