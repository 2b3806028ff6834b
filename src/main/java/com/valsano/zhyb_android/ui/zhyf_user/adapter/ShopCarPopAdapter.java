/*
 * Binds shopping-cart goods rows into the item_shop_car layout, one GoodsModel.DataBean per row.
 * convert fills the cover, drug-type badge, price block, stock warning, cart count, divider and
 * enterprise-fund tag. Each optional view gets an explicit visibility in every branch, because a
 * recycled row would otherwise keep an earlier item's state. onCreateViewHolder registers fl_add
 * and fl_cart_badge for child clicks.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;

import app.image.ImageLoadUtils;

public class ShopCarPopAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {

    public ShopCarPopAdapter() {
        // Null data makes the adapter start with an empty list until the host supplies items.
        super(R.layout.item_shop_car, null);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView iv_ypicons = holder.getView(R.id.iv_ypicons);
        ShapeTextView tv_ypcons = holder.getView(R.id.tv_ypcons);
        ShapeTextView tv_qyzj = holder.getView(R.id.tv_qyzj);
        ShapeTextView tv_ywyzmmchcons = holder.getView(R.id.tv_ywyzmmchcons);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ShapeTextView tvPromoTag = holder.getView(R.id.tv_promo_tag);
        ShapeTextView tvStockWarning = holder.getView(R.id.tv_stock_warning);
        TextView tvMonthlySales = holder.getView(R.id.tv_spec);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPromoOrig = holder.getView(R.id.tv_price_orig);
        TextView tvNum = holder.getView(R.id.tv_num);
        View viewLine = holder.getView(R.id.line);


        ImageLoadUtils.loadSquareWithTransform(
                item.getBannerAccessoryUrl1(),
                ivCover,
                R.drawable.ic_placeholder_bg,
                new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0)
        );

        // Type "1" shows the OTC badge alone, "2" adds the icon beside the 处方药 badge, and any
        // other value hides both. Comparing against the literal keeps a null type from throwing.
        if ("1".equals(item.getItemType())){
            iv_ypicons.setVisibility(View.GONE);
            tv_ypcons.setText("OTC");
            tv_ypcons.setVisibility(View.VISIBLE);
        }else
        if ("2".equals(item.getItemType())){
            iv_ypicons.setVisibility(View.VISIBLE);
            tv_ypcons.setText("处方药");
            tv_ypcons.setVisibility(View.VISIBLE);
        }else {
            iv_ypicons.setVisibility(View.GONE);
            tv_ypcons.setVisibility(View.GONE);
        }

        // The conversion runs for every item, promoted or not, so every discount value must be one
        // that BigDecimal accepts.
        BigDecimal bd = new BigDecimal(item.getPromotionDiscount()); // 创建BigDecimal对象，以较精确的形式指定数值
        double promotionDiscount = bd.doubleValue();

// 检查商品是否参与促销并且折扣小于 10
        if ("1".equals(item.getIsPromotion()) && promotionDiscount < 10) {
            // 设置每个商品的折扣显示
            tvPromoTag.setVisibility(View.VISIBLE);
            tvPromoOrig.setVisibility(View.VISIBLE);
            tv_ywyzmmchcons.setVisibility(View.VISIBLE);
            tv_ywyzmmchcons.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));
            // setFlags replaces all paint flags with strike-through alone, which drops
            // anti-aliasing, so the next line sets it back.
            tvPromoOrig.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPromoOrig.getPaint().setAntiAlias(true);
            tvPromoOrig.setText("¥" + MoneyFormat.format(item.getPrice()));
        } else {
            // 如果不参与促销或折扣大于等于 10，则隐藏折扣相关的视图
            tvPromoTag.setVisibility(View.GONE);
            tvPromoOrig.setVisibility(View.GONE);
            tv_ywyzmmchcons.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPrice())));
        }

        tvTitle.setText(StringUtils.nullToEmpty(item.getGoodsName()));

        // The warning needs flag "1" and stock of at most 5. A stock of 5 shows 仅剩5件, 6 hides the
        // warning, and zero or negative counts also show it.
        if ("1".equals(item.getIsShowMargin())&&item.getInventoryQuantity()<=5){
            tvStockWarning.setVisibility(View.VISIBLE);
            tvStockWarning.setText("仅剩" + item.getInventoryQuantity() + "件");
        }else {
            tvStockWarning.setVisibility(View.GONE);
        }

        tvMonthlySales.setText(StringUtils.nullToEmpty(item.getSpec()));

        tvNum.setText(String.valueOf(item.getShoppingCartNum()));

        // Only the last row hides its divider. With three items, positions 0 and 1 show it and
        // position 2 hides it.
        if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // 显示企业资金支付标签
        if ("1".equals(item.getIsEnterpriseFundPay())) {
            // Here the item's flag alone decides; no user setting is consulted.
            tv_qyzj.setVisibility(View.VISIBLE);
        } else {
            tv_qyzj.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Registered once per created holder rather than on every bind. Taps on these two views go
        // to the adapter's child-click listener.
        holder.addOnClickListener(R.id.fl_add, R.id.fl_cart_badge);
        return holder;
    }
}
