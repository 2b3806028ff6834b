/*
 * Renders search-result goods cards: an image rounded on the top corners only, a drug-type badge,
 * a price block, a payment-mode badge, the name with an optional tag, monthly sales and a
 * low-stock notice. Each check sets visibility in both branches, so a recycled row does not keep
 * the state of an earlier result. The promotional branch shows a discount label and a
 * struck-through original price, and it re-pins the price container to the parent's right edge.
 * The plain branch places the container beside the photo. The public tagList is shared by all rows
 * and is refilled on each bind.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SearchResultModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果 适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultModel.DataBean, BaseViewHolder> {
    public SearchResultAdapter() {
        super(R.layout.item_searchresult, null);
    }

    /**
     * A single list shared by all rows. convert clears it and refills it per item, so it reflects
     * only the most recent bind.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SearchResultModel.DataBean bean) {
        ImageView image = baseViewHolder.getView(R.id.iv_photo_med);
        ImageView ivYpMark = baseViewHolder.getView(R.id.iv_yp_mark);
        ShapeTextView tvType = baseViewHolder.getView(R.id.tv_type);
        ShapeTextView tvPaymentMode = baseViewHolder.getView(R.id.tv_payment_mode);
        TagTextView tvGoodsName = baseViewHolder.getView(R.id.tv_title);
        ShapeTextView tvDiscount = baseViewHolder.getView(R.id.tv_discount);//折扣具体数值
        LinearLayout llPrice = baseViewHolder.getView(R.id.ll_price);
        TextView tvSales = baseViewHolder.getView(R.id.tv_sales);
        TextView tvStock = baseViewHolder.getView(R.id.tv_stock);
        TextView tvPrice = baseViewHolder.getView(R.id.tv_price);
        TextView tvPriceTip = baseViewHolder.getView(2131232546);
        TextView tvPrice2before = baseViewHolder.getView(R.id.tv_price2before);

        // The CornerType.TOP argument rounds only the top two corners, using the dp_16 dimension
        // in pixels.
        ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), image, 2131165549, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));
        // Only type "2" shows the prescription mark image, and any unknown type hides both views.
        if ("1".equals(bean.getItemType())) {// 1非处方药（OTC），2处方药
            ivYpMark.setVisibility(View.GONE);
            tvType.setText("OTC");
            tvType.setVisibility(View.VISIBLE);
        } else if ("2".equals(bean.getItemType())) {
            ivYpMark.setVisibility(View.VISIBLE);
            tvType.setText("处方药");
            tvType.setVisibility(View.VISIBLE);
        } else {
            ivYpMark.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        }
        // The promotional branch runs only when isPromotion is "1" and the parsed discount is
        // below 10. A discount of 7 qualifies, and a discount of 10 does not.
        BigDecimal bigDecimalDiscount = new BigDecimal(bean.getPromotionDiscount());
        double discountsPrice = bigDecimalDiscount.doubleValue();
        if ("1".equals(bean.getIsPromotion()) && discountsPrice < 10) {
            tvPriceTip.setVisibility(View.VISIBLE);
            tvPrice2before.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(MoneyFormat.format(bean.getPromotionDiscount()) + "折优惠");
            // The preferential price becomes the main price, and MoneyFormat output is
            // null-guarded by orEmpty.
            tvPrice.setText(StringUtils.orEmpty(MoneyFormat.format(bean.getPreferentialPrice())));
            // setFlags overwrites all paint flags with strike-through, so the following line
            // restores anti-aliasing.
            tvPrice2before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中间一条线
            tvPrice2before.getPaint().setAntiAlias(true);//去除锯齿
            // The original price is appended as getPrice returns it, without MoneyFormat: a price
            // of 12.5 shows as "¥12.5".
            tvPrice2before.setText("¥" + bean.getPrice());
            //布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // This pins the block to the parent's right edge. Passing 0 removes RIGHT_OF, because
            // recycled rows keep the rule set by the other branch.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.RIGHT_OF, 0);
            llPrice.setLayoutParams(params);
        } else {
            tvPriceTip.setVisibility(View.GONE);
            tvPrice2before.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.orEmpty(MoneyFormat.format(bean.getPrice())));
            //布局
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPrice.getLayoutParams();
            // This clears the right-edge pin and puts the price block beside the photo, undoing
            // the promotional layout on a reused row.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.iv_photo_med);
            llPrice.setLayoutParams(params);
        }
        if ("1".equals(bean.getIsEnterpriseFundPay())) {//是否企业基金支付
            // Only visibility is set; the badge text comes from the layout.
            tvPaymentMode.setVisibility(View.VISIBLE);
        } else {
            tvPaymentMode.setVisibility(View.GONE);
        }
        // The shared list is cleared before this item's tags are added, so a previous item's tag
        // cannot leak onto this row.
        tagList.clear();
        if ("1".equals(bean.getIsPlatformDrug())) {//是否医保药品
            tagList.add(new TagTextBean("医保", 2131034235));
            tvGoodsName.setTagText(StringUtils.orEmpty(bean.getGoodsName()), tagList);
        } else {
            tvGoodsName.setTagText(StringUtils.orEmpty(bean.getGoodsName()), tagList);
        }
        if ("1".equals(bean.getIsShowGoodsSold())) {//是否显示商品销量
            tvSales.setVisibility(View.VISIBLE);
            tvSales.setText("月售" + bean.getMonthlySales());
        } else {
            tvSales.setVisibility(View.GONE);
        }
        // The low-stock text appears only when the flag is "1" and the quantity is 5 or less. A
        // quantity of 2 reads "仅剩2件".
        if ("1".equals(bean.getIsShowMargin()) && bean.getInventoryQuantity() <= 5) {//是否显示商品库存
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText("仅剩" + bean.getInventoryQuantity() + "件");
        } else {
            tvStock.setVisibility(View.GONE);
        }
    }
}
