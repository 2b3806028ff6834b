/*
 * Binds one product row of a special-area list from a GoodsModel.DataBean, in the same order as
 * the similar-products row but with formatted prices, a tagged title and no cart controls. convert
 * loads the image, sets the drug-type badge, picks the promotional or plain price through
 * MoneyFormat, rebuilds the title's tag list and toggles the enterprise-fund badge. The tag list
 * is a field shared by every bind, so convert clears it before adding tags.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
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
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class SpecialAreaProductAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {
    public SpecialAreaProductAdapter() {
        super(2131427936, null);
    }

    /**
     * One list instance serves all rows and is cleared and refilled on each bind. While a row
     * binds, it holds either the single medical-insurance tag or nothing.
     */
    public List<TagTextBean> tagTexts = new ArrayList<>();

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView drugImageView = holder.getView(R.id.iv_drug_image);
        ImageView prescriptionIcon = holder.getView(R.id.iv_prescription_icon);
        ShapeTextView drugTypeTv = holder.getView(R.id.tv_drug_type);
        ShapeTextView socialInsuranceTv = holder.getView(R.id.tv_social_insurance);
        TagTextView drugTitleTv = holder.getView(R.id.tv_title);
        TextView priceTv = holder.getView(R.id.tv_price);
        TextView originalPriceTv = holder.getView(R.id.tv_original_price);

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

        // For items on promotion, getPromotionDiscount must parse as a number, or BigDecimal
        // throws. A value such as "9" counts as a discount; 10 or
        // more shows the plain price.
        //1正在促销
        if ("1".equals(item.getIsPromotion())
                && new BigDecimal(item.getPromotionDiscount()).doubleValue() < 10) {
            originalPriceTv.setVisibility(View.VISIBLE);
            priceTv.setText(StringUtils.safeText(MoneyFormat.format(item.getPreferentialPrice())));
            // Only the promotional price goes through MoneyFormat; the original price is appended
            // after the "原价:" prefix as the raw value.
            originalPriceTv.setText("原价:"+item.getPrice());
        } else {
            originalPriceTv.setVisibility(View.GONE);
            priceTv.setText(StringUtils.safeText(MoneyFormat.format(item.getPrice())));
        }

        tagTexts.clear();
        // Example: an isPlatformDrug of "1" gives the title one leading "医保" tag. Any other value,
        // including null, passes the empty list and the title shows the name alone.
        if ("1".equals(item.getIsPlatformDrug())) {
            tagTexts.add(new TagTextBean("医保", 2131034235));
            drugTitleTv.setTagText(StringUtils.safeText(item.getGoodsName()), tagTexts);
        } else {
            drugTitleTv.setTagText(StringUtils.safeText(item.getGoodsName()), tagTexts);
        }


        //是否使用企业资金
        if ("1".equals(InsuredUserStore.getEnterpriseFundFlag()) && "1".equals(item.getIsEnterpriseFundPay())) {
            socialInsuranceTv.setVisibility(View.VISIBLE);
        } else {
            socialInsuranceTv.setVisibility(View.GONE);
        }

    }
}
