/*
 * Binds goods cards from GoodsModel.DataBean, showing the cover, a drug-type badge, a promotional
 * or regular price layout, the name with an optional 医保 tag, and optional monthly-sales, low-stock
 * and enterprise-fund labels. The promotion decision drives both the price texts shown and where
 * the price block sits in its RelativeLayout parent. Each optional view is set visible or gone on
 * every bind, because recycled rows would otherwise keep the previous item's state.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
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
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class RightLinkAdapter_user extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {

    /**
     * This list is shared by all rows and is cleared before each bind, so one row's 医保 tag does
     * not leak into the next row.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public RightLinkAdapter_user() {
        super(R.layout.item_sort_link, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsModel.DataBean bean) {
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


        TextView tvPromotionTag=helper.getView(R.id.tv_promotion_tag);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);


        ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), ivCover, R.drawable.place_holder_picture, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));

        // itemType "1" shows the OTC badge without the tag image, and "2" shows the 处方药 badge plus
        // the iv_tag image. Any other value, including null, hides both.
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
        // The discount string is parsed only for items on promotion.
        promotionDiscount = 10;
        // Because the default is 10, a non-promotion item can never pass the < 10 test below.
        if ("1".equals(bean.getIsPromotion())) {
            // When the promotion flag is "1", promotionDiscount must be a numeric string, since
            // new BigDecimal throws on null or unparseable text.
            bigPromotionDiscount = new BigDecimal(bean.getPromotionDiscount());
            promotionDiscount = bigPromotionDiscount.doubleValue();
        }

        // A promotion counts only when the discount is below 10. A discount of "8.5" gives 8.5 and
        // takes this branch, which shows the 折优惠 label, the preferential price and the
        // struck-through original price. A discount of "10" falls through to the plain-price
        // branch.
        if ("1".equals(bean.getIsPromotion())&& promotionDiscount < 10) {
            tvPromotionTag.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setVisibility(View.VISIBLE);
            tvPromotionDiscount.setText(MoneyFormat.format(bean.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.safeText(MoneyFormat.format(bean.getPreferentialPrice())));
            // setFlags replaces the whole flag set with strike-through, which drops anti-aliasing,
            // so the next line turns it back on.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.getPaint().setAntiAlias(true);
            tvOriginalPrice.setText("¥"+MoneyFormat.format(bean.getPrice()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // addRule without an anchor sets the rule to true, which pins the price block to the
            // parent's right edge. RIGHT_OF with 0 removes the rule that the other branch may have
            // left on this recycled view.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);

            llPrice.setLayoutParams(layoutParams);


        } else {
            tvOriginalPrice.setVisibility(View.GONE);
            tvPromotionTag.setVisibility(View.GONE);
            tvPromotionDiscount.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.safeText(MoneyFormat.format(bean.getPrice())));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // This reverses the promotion branch: it clears the right-edge rule and places the
            // price block to the right of the cover. Both rules must be reset every time because
            // the LayoutParams object persists across recycling.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_cover);
            llPrice.setLayoutParams(params);

        }


        // The list is cleared before the optional 医保 tag is added, because the same instance
        // serves every row.
        tagList.clear();
        if ("1".equals(bean.getIsPlatformDrug())) {
            tagList.add(new TagTextBean("医保", R.color.color_FF7272));
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        } else {
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        }

        // Monthly sales appear only when isShowGoodsSold is "1". For example, 30 renders as
        // "月售30".
        if ("1".equals(bean.getIsShowGoodsSold())) {
            tvMonthly.setVisibility(View.VISIBLE);
            tvMonthly.setText("月售" + bean.getMonthlySales());
        } else {
            tvMonthly.setVisibility(View.GONE);
        }

        // The low-stock label needs isShowMargin to be "1" and a quantity of 5 or less. A quantity
        // of 3 shows "仅剩3件", 6 hides the label, and zero or negative quantities also pass the
        // check.
        if ("1".equals(bean.getIsShowMargin()) && bean.getInventoryQuantity() <= 5) {
            tvRest.setVisibility(View.VISIBLE);
            tvRest.setText("仅剩" + bean.getInventoryQuantity() + "件");
        } else {
            tvRest.setVisibility(View.GONE);
        }

        // Both the stored user flag and the product flag must equal "1" for the badge to show;
        // otherwise it is hidden.
        if("1".equals(InsuredUserStore.getIsEnterpriseFundPay())&&"1".equals(bean.getIsEnterpriseFundPay())) {
            tvEnterpriseFundTag.setVisibility(View.VISIBLE);
        }else {
            tvEnterpriseFundTag.setVisibility(View.GONE);
        }
    }
}
