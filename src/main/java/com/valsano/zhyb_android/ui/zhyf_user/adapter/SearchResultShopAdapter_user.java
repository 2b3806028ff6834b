/*
 * Binds store search results from SearchResultModel_user.DataBean into item_inquiry_shop cards.
 * Each card shows the name, star level, minimum order, an optional sold count, the full address
 * and the distance, with a rounded store image. Nothing here registers click listeners.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_user.model.SearchResultModel_user;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import transform.RoundedCornersTransform;

import app.image.ImageLoadUtils;

public class SearchResultShopAdapter_user extends BaseQuickAdapter<SearchResultModel_user.DataBean, BaseViewHolder> {

    public SearchResultShopAdapter_user() {
        super(R.layout.item_inquiry_shop, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchResultModel_user.DataBean bean) {
        ImageView ivCover = holder.getView(R.id.iv_shop_cover);
        TextView tvMonthly = holder.getView(R.id.tv_sold);

        holder.setText(R.id.tv_shop_title, StringUtils.safeText(bean.getStoreName()));
        holder.setText(R.id.tv_star_level, StringUtils.safeText(bean.getStarLevel()));
        holder.setText(R.id.tv_send_price,"起送 ¥" + bean.getStartingPrice());
        // The count is shown only when isShowSold is "1", for example "已售120". Otherwise it is
        // hidden, so a recycled row does not show the previous store's count.
        if ("1".equals(bean.getIsShowSold())) {
            tvMonthly.setVisibility(View.VISIBLE);
            tvMonthly.setText("已售" + bean.getMonthlyStoreSales());
        } else {
            tvMonthly.setVisibility(View.GONE);
        }
        // The two address parts are joined with no separator, so "A区" and "1号" give "机构地址:A区1号". A
        // null part prints as "null".
        holder.setText(R.id.tv_address, "机构地址:" + bean.getStoreAdress() + bean.getDetailedAddress());
        holder.setText(R.id.tv_distance, bean.getDistance() + "km");

        // The dp_10 radius is cast to int, which truncates, whereas the goods adapters use
        // getDimensionPixelSize, which rounds.
        ImageLoadUtils.loadSquareWithTransform(bean.getStoreAccessoryUrl(), ivCover, R.drawable.ic_placeholder_bg, new RoundedCornersTransform((int) mContext.getResources().getDimension(com.tencent.qcloud.tuikit.tuicallkit.R.dimen.dp_10), 0));
    }
}
