/*
 * Binds one goods record per grid cell: a cover image rounded on its top corners, an OTC or
 * prescription badge, a normal or promotional price, a title with an optional medical-insurance
 * tag, the spec text and the monthly sales. convert sets each badge and price view to visible or
 * gone in both branches of every check, so a recycled holder takes its whole state from the
 * current item. The shared tags list is cleared and refilled on each bind before it goes to the
 * title view, and onCreateViewHolder registers the child click once per holder.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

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
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import app.image.ImageLoadUtils;
import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PhaSortSpecialAreaAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {
    /**
     * Reused across binds rather than allocated per row; convert clears it first, so after a bind
     * it holds at most the one insurance tag of that row's item.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    public PhaSortSpecialAreaAdapter() {
        super(2131427868);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView iv_cover = holder.getView(R.id.iv_cover);
        ImageView ivDrug = holder.getView(R.id.iv_drug);
        ShapeTextView tv_type = holder.getView(R.id.tv_type);
        ShapeTextView tv_insurance = holder.getView(R.id.tv_insurance);
        TagTextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_spec = holder.getView(R.id.tv_spec);
        ShapeTextView tv_discount = holder.getView(R.id.tv_discount);
        TextView tvSell = holder.getView(R.id.tv_sell);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_original_price = holder.getView(R.id.tv_original_price);
        ShapeTextView llPromotion = holder.getView(R.id.ll_promotion);

        ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(), iv_cover, 2131165549, new RoundedCornersTransform
                (mContext.getResources
                        ().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen
                        .dp_16), 0, RoundedCornersTransform.CornerType.TOP));
        // Flag "1" shows the OTC badge without the prescription icon, "2" shows the icon and the
        // prescription badge, and any other value, null included since equals is called on the
        // literal, hides both.
        if ("1".equals(item.getItemType())) {//1非处方2处方
            ivDrug.setVisibility(View.GONE);
            tv_type.setText("OTC");
            tv_type.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getItemType())) {
            ivDrug.setVisibility(View.VISIBLE);
            tv_type.setText("处方药");
            tv_type.setVisibility(View.VISIBLE);
        } else {
            ivDrug.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
        }
        // The discount string must hold a decimal number, because the BigDecimal constructor
        // rejects null or other text; the double is used only for the comparison below.
        BigDecimal bPromotionDiscount = new BigDecimal(item.getPromotionDiscount());
        double promotionDiscount = bPromotionDiscount.doubleValue();
        // Only flag "1" with a discount below 10 shows the promotion: a discount of 8.5 shows the
        // preferential price plus the struck original, while 10, or any flag other than "1", falls
        // through to the plain price.
        if ("1".equals(item.getIsPromotion()) && promotionDiscount < 10) {//1开启
            llPromotion.setVisibility(View.VISIBLE);
            tv_original_price.setVisibility(View.VISIBLE);
            tv_discount.setVisibility(View.VISIBLE);
            tv_discount.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");

            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));
            //添加删除线
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Paint.setFlags replaces the whole flag set, which is why anti-aliasing is switched
            // back on right after it.
            tv_original_price.getPaint().setAntiAlias(true);//抗锯齿
            tv_original_price.setText("¥" + MoneyFormat.format(item.getPrice()));
        } else {
            llPromotion.setVisibility(View.GONE);
            tv_original_price.setVisibility(View.GONE);
            tv_discount.setVisibility(View.GONE);
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPrice())));
        }
        tags.clear();
        // Both branches pass the same name; they differ only in whether the 医保 tag was added to
        // the list first.
        if ("1".equals(item.getIsPlatformDrug())) {
            tags.add(new TagTextBean("医保", 2131034235));
            tv_title.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tags);
        } else {
            tv_title.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tags);
        }
        if ("1".equals(item.getIsEnterpriseFundPay())) {
            tv_insurance.setVisibility(View.VISIBLE);
        } else {
            tv_insurance.setVisibility(View.GONE);
        }
        tv_spec.setText(StringUtils.nullToEmpty(item.getEfccAtd()));
        if ("1".equals(item.getIsShowGoodsSold())) {
            tvSell.setVisibility(View.VISIBLE);
            tvSell.setText("月售" + item.getMonthlySales());
        } else {
            tvSell.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The click listener for tv_select (下架) is registered once per holder, when it is created,
        // not on every bind.
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Taps on tv_select are routed by the library to the adapter's item child click listener.
        holder.addOnClickListener(R.id.tv_select);
        return holder;
    }
}
