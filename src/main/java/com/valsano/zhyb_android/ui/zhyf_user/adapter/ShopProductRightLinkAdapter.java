/*
 * Binds goods rows into item_shop_product_right_link. convert sets the cover, drug-type badge, a
 * title with an optional 医保 tag, sale or plain pricing, cart badge, monthly sales, stock warning
 * and enterprise-fund tag. The pricing branch also moves the price block between two
 * RelativeLayout anchors, and for items with a positive cart count it hides the promo tag and
 * struck price. Each optional view gets a visibility in every branch, and fl_add and fl_cart_badge
 * are registered for child clicks.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoadUtils;

public class ShopProductRightLinkAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {

    /**
     * One list is reused for every bind and handed to the title view. convert clears it first so a
     * 医保 tag from an earlier item never carries into the next.
     */
    public List<TagTextBean> tagTextList = new ArrayList<>();

    public ShopProductRightLinkAdapter() {
        super(R.layout.item_shop_product_right_link, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView imageView = holder.getView(R.id.iv_cover);
        ImageView iv_ypicons = holder.getView(R.id.iv_ypicons);
        ShapeTextView tv_ypcons = holder.getView(R.id.tv_ypcons);
        ShapeTextView tv_qyzj = holder.getView(R.id.tv_qyzj);
        TagTextView tvTitle = holder.getView(R.id.tv_title);
        ShapeTextView tv_ywyzmmchcons = holder.getView(R.id.tv_ywyzmmchcons);

        LinearLayout layoutPrice = holder.getView(R.id.layout_price);
        TextView tvMonthlySales = holder.getView(R.id.tv_monthly_sales);
        TextView tvStockWarning = holder.getView(R.id.tv_stock_warning);
        TextView tvPrice = holder.getView(R.id.tv_price);
        ShapeTextView tvPromoTag = holder.getView(R.id.tv_promo_tag);
        TextView tvPriceOrig = holder.getView(R.id.tv_price_orig);
        FrameLayout flCartBadge = holder.getView(R.id.fl_cart_badge);
        TextView tvNum = holder.getView(R.id.tv_num);
        FrameLayout flAdd = holder.getView(R.id.fl_add);

        ImageLoadUtils.loadSquareWithTransform(
                item.getBannerAccessoryUrl1(),
                imageView,
                R.drawable.ic_placeholder_bg,
                new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0)
        );

        // Type "1" gives the OTC badge and "2" the 处方药 badge with its icon; other values hide
        // both.
        if ("1".equals(item.getItemType())) {
            iv_ypicons.setVisibility(View.GONE);
            tv_ypcons.setText("OTC");
            tv_ypcons.setVisibility(View.VISIBLE);
        }else if ("2".equals(item.getItemType())){
            iv_ypicons.setVisibility(View.VISIBLE);
            tv_ypcons.setText("处方药");
            tv_ypcons.setVisibility(View.VISIBLE);
        }else {
            iv_ypicons.setVisibility(View.GONE);
            tv_ypcons.setVisibility(View.GONE);
        }

        // The sale branch needs the promotion flag "1" and a discount below 10. For example, 8
        // qualifies and 10 shows the plain price. The discount is parsed only for promoted items.

// 检查商品是否参与促销并且折扣小于 10
        if ("1".equals(item.getIsPromotion()) && new BigDecimal(item.getPromotionDiscount()).doubleValue() < 10) {
            // 设置每个商品的折扣显示
            if (item.getShoppingCartNum()>0){
                // With a cart count above 0, for example 2, the promo tag and struck original
                // price are hidden, leaving the discount label and sale price. With a count of 0
                // both show.
                tvPromoTag.setVisibility(View.GONE);
                tvPriceOrig.setVisibility(View.GONE);
            } else {
                tvPromoTag.setVisibility(View.VISIBLE);
                tvPriceOrig.setVisibility(View.VISIBLE);
            }
            tv_ywyzmmchcons.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");
            tv_ywyzmmchcons.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));
            // setFlags replaces every paint flag with strike-through, so anti-aliasing is restored
            // on the next line.
            tvPriceOrig.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPriceOrig.getPaint().setAntiAlias(true);
            tvPriceOrig.setText("¥" + MoneyFormat.format(item.getPrice()));
            // The cast requires layout_price to sit in a RelativeLayout. On sale, the block is
            // pinned to the parent's right edge and RIGHT_OF is cleared by passing 0. The plain
            // branch does the reverse, so each bind sets both rules and a recycled row never keeps
            // both anchors.
            RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) layoutPrice.getLayoutParams();
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            priceParams.addRule(RelativeLayout.RIGHT_OF, 0);
            layoutPrice.setLayoutParams(priceParams);
        } else {
            // 如果不参与促销或折扣大于等于 10，则隐藏折扣相关的视图
            tvPromoTag.setVisibility(View.GONE);
            tvPriceOrig.setVisibility(View.GONE);
            tv_ywyzmmchcons.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPrice())));
            RelativeLayout.LayoutParams priceParams = (RelativeLayout.LayoutParams) layoutPrice.getLayoutParams();
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            priceParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_cover);
            layoutPrice.setLayoutParams(priceParams);
        }

        // The badge and count appear only for a positive cart count; 0 or a negative count hides
        // both.
        if (item.getShoppingCartNum() > 0) {
            flCartBadge.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(String.valueOf(item.getShoppingCartNum()));
        } else {
            flCartBadge.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }

        tagTextList.clear();
        // Only flag "1" adds the 医保 tag. Both branches pass the same name and the list, which is
        // empty in the else case.
        if ("1".equals(item.getIsPlatformDrug())){
            tagTextList.add(new TagTextBean("医保", R.color.tagColorAccent));
            tvTitle.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tagTextList);
        }else {
            tvTitle.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tagTextList);
        }


        // Monthly sales show only when the item's flag is "1", as 月售 followed by the raw count.
        if ("1".equals(item.getIsShowGoodsSold())) {
            tvMonthlySales.setVisibility(View.VISIBLE);
            tvMonthlySales.setText("月售" + item.getMonthlySales());
        } else {
            tvMonthlySales.setVisibility(View.GONE);
        }

        // Flag "1" with stock of 5 or less shows the warning, so 4 reads 仅剩4件; 6 hides it.
        if ("1".equals(item.getIsShowMargin())&&item.getInventoryQuantity()<=5){
            tvStockWarning.setVisibility(View.VISIBLE);
            tvStockWarning.setText("仅剩" + item.getInventoryQuantity() + "件");
        }else {
            tvStockWarning.setVisibility(View.GONE);
        }

        // Sets the count text for every row. When the count is 0 the view was hidden above, so the
        // 0 is not seen.
        tvNum.setText(String.valueOf(item.getShoppingCartNum()));

        // 显示企业资金支付标签
        if ("1".equals(item.getIsEnterpriseFundPay())) {
            // The item's own flag alone decides; no user setting is checked.
            tv_qyzj.setVisibility(View.VISIBLE);
        } else {
            tv_qyzj.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Wired once per created holder. Taps reach the adapter's child-click listener, which
        // receives the tapped view.
        holder.addOnClickListener(R.id.fl_add, R.id.fl_cart_badge);
        return holder;
    }
}
