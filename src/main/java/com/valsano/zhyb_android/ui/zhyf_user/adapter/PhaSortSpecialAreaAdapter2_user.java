/*
 * Binds one store card per PhaSortSpecialAreaModel.DataBean, showing store name, star level and
 * distance, with the store's goods in a nested three-column grid. Each bind gives the row's inner
 * RecyclerView a new grid layout manager and a new SpecialAreaProductAdapter, so no two rows share
 * inner adapter state. Tapping a product opens GoodDetailActivity for that product. Taps on the
 * choose icon go to the outer adapter's child-click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.model.PhaSortSpecialAreaModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

public class   PhaSortSpecialAreaAdapter2_user  extends BaseQuickAdapter<PhaSortSpecialAreaModel.DataBean, BaseViewHolder> {
    public PhaSortSpecialAreaAdapter2_user() {
        super(R.layout.item_inquiry_shop2, null);
    }
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
            // This is registered once per created holder rather than on every bind.
            // BaseQuickAdapter passes clicks on this view to whatever item-child click listener
            // the owner sets.
            holder.addOnClickListener(R.id.iv_choose);
            return holder;
        }
        @Override
        public void convert(@NonNull BaseViewHolder holder, PhaSortSpecialAreaModel.DataBean bean) {
            CustomeRecyclerView rvShopProduct= (CustomeRecyclerView) holder.getView(R.id.rv_product);
            holder.setText(R.id.tv_title, StringUtils.safeText(bean.getStoreName()));
            holder.setText(R.id.tv_star_level, StringUtils.safeText(bean.getStarLevel()));
            // The distance is concatenated as it is, so a distance of 1.5 renders as "1.5km".
            holder.setText(R.id.tv_distance, bean.getDistance() + "km");
            // This is replaced on every bind because the holder may have been recycled from
            // another store's row. The grid has three columns, runs vertically and is not
            // reversed.
            rvShopProduct.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
            rvShopProduct.setHasFixedSize(true);
            SpecialAreaProductAdapter productAdapter = new SpecialAreaProductAdapter();
            rvShopProduct.setAdapter(productAdapter);
            productAdapter.setNewData(bean.getStoreInformationGoods());
            // The listener captures this bind's productAdapter, so a position resolves against the
            // goods of the store most recently bound to this row.
            productAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Return early when ClickUtils.isValidClick(500) returns false. Only accepted
                    // clicks reach the launch below.
                    if (!ClickUtils.isValidClick(500)) {
                        return;
                    }
                   // The position is an index into this store's goods list, not into the outer
                   // store list.
                   GoodsModel.DataBean item = productAdapter.getItem(position);
                    GoodDetailActivity.launch(mContext, item.getGoodsNo(),item.getFixmedins_code(),item.getGoodsName());
                }
            });
    }
}
