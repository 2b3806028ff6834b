/*
 * Binds one product row of a similar-products list from a GoodsModel.DataBean: image with rounded
 * top corners, drug-type badge, promotional or plain price, title, monthly sales, cart state and
 * an enterprise-fund badge. onCreateViewHolder registers the two cart areas as child-click targets
 * once per holder. convert then sets every view's content on each bind. Each condition sets
 * visibility in both of its branches, so a recycled holder does not keep the previous product's
 * state. The cart button's visibility is written twice per bind, and the cart-count block, which
 * runs last, decides it.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class SimilarProductAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {
    public SimilarProductAdapter() {
        super(2131427928, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Registering here, once per created holder, lets the adapter's child-click listener
        // receive taps on both the add-to-cart area and the count badge without registering again
        // on every bind.
        holder.addOnClickListener(R.id.fl_cart, R.id.fl_cart_count);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView drugImageView = holder.getView(R.id.iv_drug_image);
        ImageView prescriptionIcon = holder.getView(R.id.iv_prescription_icon);
        ShapeTextView drugTypeTv = holder.getView(R.id.tv_drug_type);
        TextView efccTv = holder.getView(R.id.tv_efcc);
        TextView monthlySalesTv = holder.getView(R.id.tv_monthly_sales);
        ShapeTextView socialInsuranceTv = holder.getView(R.id.tv_social_insurance);
        TextView drugTitleTv = holder.getView(R.id.tv_title);
        ShapeTextView discountLabelTextView = holder.getView(R.id.tv_discount_label);
        TextView priceTv = holder.getView(R.id.tv_price);
        TextView originalPriceTv = holder.getView(R.id.tv_original_price);
        ShapeTextView cartTv = holder.getView(R.id.tv_cart);
        FrameLayout cartCountFrameLayout = holder.getView(R.id.fl_cart_count);
        TextView cartCountTv = holder.getView(R.id.tv_cart_count);
        FrameLayout cartFrameLayout = holder.getView(R.id.fl_cart);

        //商品显示
        ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(),
                drugImageView,
                2131165549,
                new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));

        //显示商品类型，处方药显示处方药图标
        if ("1".equals(item.getItemType())) {
            prescriptionIcon.setVisibility(View.GONE);
            drugTypeTv.setText("OTC");
            drugTypeTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getItemType())) {
            prescriptionIcon.setVisibility(View.VISIBLE);
            drugTypeTv.setText("处方药");
            drugTypeTv.setVisibility(View.VISIBLE);
        } else {
            prescriptionIcon.setVisibility(View.GONE);
            drugTypeTv.setVisibility(View.GONE);
        }

        // promotionDiscount must be a numeric string. The BigDecimal constructor throws on text or
        // null when the item is on promotion; it is only parsed then. Example: "8.5" passes the < 10 test and
        // yields the label "8.5折优惠"; 10 or more shows the plain price.
        //1正在促销
        if ("1".equals(item.getIsPromotion())
                && new BigDecimal(item.getPromotionDiscount()).doubleValue() < 10) {
            cartTv.setVisibility(View.VISIBLE);
            originalPriceTv.setVisibility(View.VISIBLE);
            discountLabelTextView.setVisibility(View.VISIBLE);
            discountLabelTextView.setText(item.getPromotionDiscount() + "折优惠");
            priceTv.setText(StringUtils.safeText(item.getPreferentialPrice()));
            // setFlags replaces all paint flags with the strike-through flag alone, which is why
            // anti-aliasing is switched back on right after.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceTv.getPaint().setAntiAlias(true);
            // The original price gets a literal yen sign and is not passed through safeText,
            // unlike the promotional price above.
            originalPriceTv.setText("¥" + item.getPrice());
        } else {
            cartTv.setVisibility(View.GONE);
            originalPriceTv.setVisibility(View.GONE);
            discountLabelTextView.setVisibility(View.GONE);
            priceTv.setText(StringUtils.safeText(item.getPrice()));
        }

        drugTitleTv.setText(StringUtils.safeText(item.getGoodsName()));
        efccTv.setText(StringUtils.safeText(item.getEfccAtd()));

        //是否显示月销量
        if ("1".equals(item.getIsShowGoodsSold())) {
            monthlySalesTv.setVisibility(View.VISIBLE);
            // The sales figure is appended to the prefix as it is, without safeText.
            monthlySalesTv.setText("月售" + item.getMonthlySales());
        } else {
            monthlySalesTv.setVisibility(View.GONE);
        }

        //购物车数量
        if (item.getShoppingCartNum() > 0) {
            cartCountFrameLayout.setVisibility(View.VISIBLE);
            cartCountTv.setVisibility(View.VISIBLE);
            cartTv.setVisibility(View.GONE);
            cartCountTv.setText(String.valueOf(item.getShoppingCartNum()));
        } else {
            cartCountFrameLayout.setVisibility(View.GONE);
            cartCountTv.setVisibility(View.GONE);
            cartTv.setVisibility(View.VISIBLE);
        }

        //是否使用企业资金
        if ("1".equals(InsuredUserStore.getEnterpriseFundFlag()) && "1".equals(item.getIsEnterpriseFundPay())) {
            socialInsuranceTv.setVisibility(View.VISIBLE);
        } else {
            socialInsuranceTv.setVisibility(View.GONE);
        }
    }
}
