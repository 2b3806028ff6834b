/*
 * Binds each catalogue record to one row of the catalogue item layout, and turns missing values
 * into empty text or "--" so that no row shows null. The flag passed to the constructor decides,
 * once for each row view created, whether the count view is shown.
 */
package com.valsano.zhyb_android.ui.catalogue.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.database.CatalogueModel;

public class WestCataEnaListAdapter extends BaseQuickAdapter<CatalogueModel,BaseViewHolder> {
    /**
     * Fixed for the adapter's lifetime; only the value "1" shows the count view.
     */
    public final String flag;
    public WestCataEnaListAdapter(String flag) {
        super(R.layout.item_west_catalogue,null);
        this.flag = flag;

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CatalogueModel item) {
        holder.setText(R.id.tv_yp_name,"药品名称:"+item.getFixmedins_hilist_name());
        holder.setText(R.id.tv_yp_code, StringUtils.nullToEmpty(item.getFixmedins_hilist_id()));
        holder.setText(R.id.tv_yb_code,StringUtils.nullToEmpty(item.getMed_list_codg()));
        holder.setText(R.id.tv_spec, StringUtils.nullToEmpty(item.getDrug_spec_code()));
        holder.setText(R.id.tv_dwgg,StringUtils.nullToEmpty(item.getDrug_type_name()));
        holder.setText(R.id.tv_cdqy, StringUtils.nullToEmpty(item.getEnterpriseName()));
        holder.setText(R.id.tv_zcklsz, StringUtils.nullToEmpty(item.getAprvno_begndate()));

        holder.setText(R.id.tv_pch, StringUtils.defaultIfEmpty(item.getManu_lotnum(),"--"));
        holder.setText(R.id.tv_scrq, StringUtils.defaultIfEmpty(item.getManu_date(),"--"));
        holder.setText(R.id.tv_yxrq, StringUtils.defaultIfEmpty(item.getExpy_end(),"--"));
        // "0" and "1" map to the two fixed labels, and any other value, including null, shows
        // "--", because equals is called on the literal.
        holder.setText(R.id.tv_ych,"0".equals(item.getRx_flag())?"否":("1".equals(item.getRx_flag())?"是":"--"));

        holder.setText(R.id.tv_gys, StringUtils.defaultIfEmpty(item.getSpler_name(),"--"));
        holder.setText(R.id.tv_kclk, StringUtils.defaultIfEmpty(item.getInventoryQuantity(),"--"));
        holder.setText(R.id.tv_dj,"¥"+ item.getPrice());
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Visibility is set when the holder is made rather than in convert; because flag is final,
        // recycled rows keep the right state. The null check lets layouts without tv_count pass
        // through.
        TextView button = holder.getView(R.id.tv_count);
        if (button!=null){
            button.setVisibility("1".equals(flag)?View.VISIBLE:View.GONE);
        }
        return holder;
    }
}
