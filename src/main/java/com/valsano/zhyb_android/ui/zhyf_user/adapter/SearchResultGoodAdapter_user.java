/*
 * Binds goods search results, one SearchResultModel_user.DataBean per product card. Each card
 * combines product details with the selling store's name, star level, minimum order and distance.
 * The product details are a cover rounded only at the top corners, a drug-type badge, a promotion
 * or plain price, a name tag, an enterprise-fund badge, and sales and stock labels. The promotion
 * check decides both the price texts and the RelativeLayout rules of the price block, and each
 * optional view is set visible or gone on every bind so recycled holders carry no stale state.
 * Clicks on the call and extend icons go to the owner's item-child click listener.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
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
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.SearchResultModel_user;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class SearchResultGoodAdapter_user extends BaseQuickAdapter<SearchResultModel_user.DataBean, BaseViewHolder> {

    /**
     * This list is shared by all rows and cleared before each bind, so the 医保 tag appears only on
     * rows whose own flag is "1".
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public SearchResultGoodAdapter_user() {
        super(R.layout.item_product_card, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Both ids are registered once per holder. The owner distinguishes them by view id in its
        // item-child click listener.
        holder.addOnClickListener(R.id.iv_call_phone, R.id.iv_extend);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchResultModel_user.DataBean bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageView ivTag = helper.getView(R.id.iv_tag);
        ShapeTextView tvEfficacyTag = helper.getView(R.id.tv_efficacy_tag);
        ShapeTextView tvEnterpriseFundTag = helper.getView(R.id.tv_enterprise_fund_tag);
        TagTextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPromotionDiscount = helper.getView(R.id.tv_promotion_discount);
        LinearLayout llPrice = helper.getView(R.id.ll_price);
        TextView tvMonthly = helper.getView(R.id.tv_monthly);
        TextView tvRest = helper.getView(R.id.tv_rest);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvPromotionTag = helper.getView(R.id.tv_promotion_tag);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

        // CornerType.TOP rounds only the upper corners by the dp_16 radius in whole pixels,
        // leaving the image's bottom edge square where it meets the text below.
        ImageLoadUtils.loadSquareWithTransform(
                bean.getBannerAccessoryUrl1(),
                ivCover,
                R.drawable.place_holder_picture,
                new RoundedCornersTransform(
                        mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16),
                        0,
                        RoundedCornersTransform.CornerType.TOP));

        // itemType "1" shows the OTC badge alone, and "2" shows the 处方药 badge plus the tag image.
        // Any other value, null included, hides both.
        if ("1".equals(bean.getItemType())) {
            ivTag.setVisibility(View.GONE);
            tvEfficacyTag.setText("OTC");
            tvEfficacyTag.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getItemType())) {
            ivTag.setVisibility(View.VISIBLE);
            tvEfficacyTag.setText("处方药");
            tvEfficacyTag.setVisibility(View.VISIBLE);
        } else {
            ivTag.setVisibility(View.GONE);
            tvEfficacyTag.setVisibility(View.GONE);
        }

        BigDecimal bigPromotionDiscount;
        double promotionDiscount;
        if ("1".equals(bean.getIsPromotion())) {
            // This is reached only for promotion items. The discount must parse as a number here,
            // because new BigDecimal throws on null or non-numeric text.
            bigPromotionDiscount = new BigDecimal(bean.getPromotionDiscount());
            promotionDiscount = bigPromotionDiscount.doubleValue();
        } else {
            // Non-promotion rows get 0, but the isPromotion check below still sends them to the
            // plain-price branch, so this value never affects the display.
            promotionDiscount = 0;
        }

        // A discount of "7.5" gives 7.5, which is below 10, so the row shows "7.5折优惠"-style text,
        // the preferential price and the struck original price. A discount of "10" or more shows
        // only the normal price.
        if ("1".equals(bean.getIsPromotion()) && promotionDiscount < 10) {
            tvPromotionTag.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setText(MoneyFormat.format(bean.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.safeText(MoneyFormat.format(bean.getPreferentialPrice())));
            // setFlags overwrites all paint flags with strike-through, removing anti-aliasing, so
            // the following call restores it.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.getPaint().setAntiAlias(true);
            tvOriginalPrice.setText("¥" + MoneyFormat.format(bean.getPrice()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // This pins the price block to the right edge and removes RIGHT_OF, which the plain
            // branch may have set on this recycled view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

            llPrice.setLayoutParams(layoutParams);


        } else {
            tvOriginalPrice.setVisibility(View.GONE);
            tvPromotionTag.setVisibility(View.GONE);
            tvPromotionDiscount.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.safeText(MoneyFormat.format(bean.getPrice())));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // The plain branch undoes the promotion layout by dropping the right-edge rule and
            // anchoring the block right of the cover, so every bind leaves exactly one of the two
            // placements active.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_cover);
            llPrice.setLayoutParams(params);

        }

        // The list is cleared first because this field is shared by every row.
        tagList.clear();
        if ("1".equals(bean.getIsPlatformDrug())) {
            tagList.add(new TagTextBean("医保", R.color.color_FF7272));
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        } else {
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        }

        // The badge shows only when both the stored user flag and the item's flag are "1";
        // otherwise it is set to gone.
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(bean.getIsEnterpriseFundPay())) {
            tvEnterpriseFundTag.setVisibility(View.VISIBLE);
        } else {
            tvEnterpriseFundTag.setVisibility(View.GONE);
        }

        // For example, 30 monthly sales render as "月售30" when the flag is "1".
        if ("1".equals(bean.getIsShowGoodsSold())) {
            tvMonthly.setVisibility(View.VISIBLE);
            tvMonthly.setText("月售" + bean.getMonthlySales());
        } else {
            tvMonthly.setVisibility(View.GONE);
        }

        // A quantity of 5 or fewer, with isShowMargin "1", shows the stock label: 2 gives "仅剩2件",
        // while 6 hides it.
        if ("1".equals(bean.getIsShowMargin()) && bean.getInventoryQuantity() <= 5) {
            tvRest.setVisibility(View.VISIBLE);
            tvRest.setText("仅剩" + bean.getInventoryQuantity() + "件");
        } else {
            tvRest.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_store_name, StringUtils.safeText(bean.getStoreName()));
        helper.setText(R.id.tv_star_level, StringUtils.safeText(bean.getStarLevel()));
        // The starting price is concatenated unformatted, so 20 becomes "起送 ¥20".
        helper.setText(R.id.tv_send_price,"起送 ¥" + bean.getStartingPrice());
        // The distance is appended as it is, so 3.2 renders as "3.2km".
        helper.setText(R.id.tv_distance, bean.getDistance() + "km");
    }
}
