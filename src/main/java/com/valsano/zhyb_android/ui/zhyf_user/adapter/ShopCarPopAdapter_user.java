/*
 * Binds the same goods rows as ShopCarPopAdapter, into item_shop_car with GoodsModel.DataBean
 * items. The enterprise-fund tag also needs a flag read from InsuredUserStore. convert sets the
 * cover, drug-type badge, sale or plain price, stock warning, cart count and divider. It sets each
 * optional view's visibility in every branch so recycled rows carry nothing over.
 * onCreateViewHolder registers fl_add and fl_cart_badge for child clicks.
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

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class ShopCarPopAdapter_user extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {

    public ShopCarPopAdapter_user() {
        super(R.layout.item_shop_car, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView iv_ypicons = holder.getView(R.id.iv_ypicons);
        ShapeTextView tv_ypcons = holder.getView(R.id.tv_ypcons);
        ShapeTextView tv_ywyzmmchcons = holder.getView(R.id.tv_ywyzmmchcons);
        ShapeTextView tv_qyzj = holder.getView(R.id.tv_qyzj);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ShapeTextView tvPromoTag = holder.getView(R.id.tv_promo_tag);
        ShapeTextView tvStockWarning = holder.getView(R.id.tv_stock_warning);
        TextView tvMonthlySales = holder.getView(R.id.tv_spec);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvPromoOrig = holder.getView(R.id.tv_price_orig);
        TextView tvNum = holder.getView(R.id.tv_num);
        View viewLine = holder.getView(R.id.line);


        // The corner radius is the dp_16 dimension rounded to whole pixels by
        // getDimensionPixelSize.
        ImageLoadUtils.loadSquareWithTransform(
                item.getBannerAccessoryUrl1(),
                ivCover,
                R.drawable.ic_placeholder_bg,
                new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0)
        );

        // Item type "1" shows OTC and "2" shows 处方药 plus the icon. Anything else hides both, null
        // included, since the literal is compared first.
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

        // The discount is parsed for every row before the promotion flag is read, so it must
        // always be a value BigDecimal accepts.
        BigDecimal bd = new BigDecimal(item.getPromotionDiscount()); // 创建BigDecimal对象，以较精确的形式指定数值
        double promotionDiscount = bd.doubleValue();

// 检查商品是否参与促销并且折扣小于 10
        if ("1".equals(item.getIsPromotion()) && promotionDiscount < 10) {
            // 设置每个商品的折扣显示
            tvPromoTag.setVisibility(View.VISIBLE);
            tvPromoOrig.setVisibility(View.VISIBLE);
            tv_ywyzmmchcons.setVisibility(View.VISIBLE);
            // For example, flag "1" with discount 8 lands here. The preferential price becomes the
            // main price and the regular price is shown struck through beside it.
            tv_ywyzmmchcons.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));
            // setFlags leaves strike-through as the only paint flag, so anti-aliasing has to be
            // turned back on next.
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

        // The warning shows only for flag "1" and stock of 5 or less; a count of 3 reads 仅剩3件.
        if ("1".equals(item.getIsShowMargin())&&item.getInventoryQuantity()<=5){
            tvStockWarning.setVisibility(View.VISIBLE);
            tvStockWarning.setText("仅剩" + item.getInventoryQuantity() + "件");
        }else {
            tvStockWarning.setVisibility(View.GONE);
        }

        tvMonthlySales.setText(StringUtils.nullToEmpty(item.getSpec()));

        tvNum.setText(String.valueOf(item.getShoppingCartNum()));


        // Hides the divider under the final row: in a list of four, only position 3 loses it.
        if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        // 显示企业资金支付标签
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(item.getIsEnterpriseFundPay())) {
            // Both the stored user flag and the item's flag must equal "1". If either is null or
            // anything else, the tag stays hidden.
            tv_qyzj.setVisibility(View.VISIBLE);
        } else {
            tv_qyzj.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Click wiring happens once when the holder is created, so rebinding adds no listeners.
        holder.addOnClickListener(R.id.fl_add, R.id.fl_cart_badge);
        return holder;
    }
}
