/*
 * Binds saved-store rows into item_shop_collection. Each row shows a rounded store image, the
 * store name, starting price, total sales and distance, and ll_cancel_collection and flow_label
 * are registered for child clicks.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCollectionModel;

import transform.RoundedCornersTransform;

import app.image.ImageLoadUtils;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopCollectionModel.DataBean, BaseViewHolder> {

    public ShopCollectionAdapter() {
        super(R.layout.item_shop_collection, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopCollectionModel.DataBean item) {
        ImageView ivShopImg = holder.getView(R.id.iv_cover);
        // The radius uses getDimension cast to int, which truncates: 10.6 pixels becomes 10.
        ImageLoadUtils.loadSquareWithTransform(
                item.getStoreAccessoryUrl(),
                ivShopImg,
                R.drawable.ic_placeholder_bg,
                new RoundedCornersTransform((int) mContext.getResources().getDimension(R.dimen.dp_10), 0));
        holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getStoreName()));
        // Price, sales and distance are concatenated as given, with no MoneyFormat pass or unit
        // conversion; a distance of 1.5 shows as 1.5km.
        holder.setText(R.id.tv_price, "起送 ¥" + item.getStartingPrice());
        holder.setText(R.id.tv_all_sales, "已售" + item.getAllSales());
        holder.setText(R.id.tv_distance, item.getDistance() + "km");
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Registered once per holder. The host's child-click listener tells the two views apart by
        // id.
        holder.addOnClickListener(R.id.ll_cancel_collection, R.id.flow_label);

        return holder;
    }
}
