/*
 * Binds goods search results into cards, each tied to a pharmacy. A card shows a product image
 * with rounded top corners, a drug-type label, promotion pricing, an insurance tag, an
 * enterprise-fund tag, and sales and low-stock notes, then the store name, rating, starting price
 * and distance. Every optional view is set to visible or gone in both branches of its check,
 * because recycled holders would otherwise keep the last row's state. The promotion check also
 * moves the price block between two layout positions. Taps on two child views go to the item-child
 * click listener.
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

import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DBSearchResultGoodAdapter extends BaseQuickAdapter<DBPharmacyModel.DataBean, BaseViewHolder> {

    /**
     * One list is reused by every bind. It is cleared at the start of tag handling, so tags from
     * an earlier row never carry over.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    public DBSearchResultGoodAdapter() {
        super(R.layout.layout_dbshop_good_item, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        
        baseViewHolder.addOnClickListener(R.id.goRecover, R.id.toSlowCarePharmacy);
        return baseViewHolder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DBPharmacyModel.DataBean data) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        ImageView ivEfc = helper.getView(R.id.iv_efc);
        ShapeTextView tvType = helper.getView(R.id.tv_type);
        ShapeTextView tvTag = helper.getView(R.id.tv_tag);

        TagTextView tvGoodsName = helper.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        ShapeTextView tvZhekou = helper.getView(R.id.tv_zhekou);
        LinearLayout llPriceLayout = helper.getView(R.id.ll_price_layout);
        TextView tvMonthlySales = helper.getView(R.id.tv_monthly_sales);
        TextView tvMargin = helper.getView(R.id.tv_margin);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ShapeTextView tvTag2 = helper.getView(R.id.tv_tag2);
        TextView tvPrice2 = helper.getView(R.id.tv_price2);

        ImageLoadUtils.loadSquareWithTransform(data.getBannerAccessoryUrl1(), ivGoodsImg, R.drawable.ic_placeholder_bg, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));

        // Type "1" shows the OTC label, "2" shows the prescription label plus the extra icon, and
        // any other value hides both.
        if ("1".equals(data.getItemType())){
            ivEfc.setVisibility(View.GONE);
            tvType.setText("OTC");
            tvType.setVisibility(View.VISIBLE);
        }else if ("2".equals(data.getItemType())){
            ivEfc.setVisibility(View.VISIBLE);
            tvType.setText("处方药");
            tvType.setVisibility(View.VISIBLE);
        }else{
            ivEfc.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        }
        // The discount is parsed for every item, before the promotion flag is checked.
        BigDecimal discount = new BigDecimal(data.getPromotionDiscount());
        double doubleValue = discount.doubleValue();
        // A promotion shows only when the flag is "1" and the discount is below 10. For example, a
        // flagged item with discount 8.5 shows the discounted price with the original struck
        // through, while one with discount 10 falls to the plain price branch.
        if ("1".equals(data.getIsPromotion()) && doubleValue < 10){
            tvTag2.setVisibility(View.VISIBLE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvZhekou.setVisibility(View.VISIBLE);
            tvZhekou.setText(MoneyFormat.format(data.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getPreferentialPrice())));
            // setFlags replaces all paint flags, which drops anti-aliasing, so anti-aliasing has
            // to be turned back on after it.
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvPrice2.getPaint().setAntiAlias(true);//抗锯齿
            tvPrice2.setText("¥" +  MoneyFormat.format(data.getPrice()));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPriceLayout.getLayoutParams();
            // Passing 0 as the anchor removes RIGHT_OF, so the price block sits at the parent's
            // right edge instead of beside the image.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            // Reassigning the params makes the view lay out again with the changed rules.
            llPriceLayout.setLayoutParams(layoutParams);
        }else{
            tvTag2.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.GONE);
            tvZhekou.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getPrice())));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPriceLayout.getLayoutParams();
            // A value of 0 clears any ALIGN_PARENT_RIGHT left by an earlier promotional row in
            // this recycled holder, and the block goes back beside the goods image.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.iv_goods_img);
            llPriceLayout.setLayoutParams(layoutParams);
        }
        tags.clear();
        // Both branches call setTagText the same way. Only the list differs: it holds one
        // insurance tag or none.
        if ("1".equals(data.getIsPlatformDrug())){
            tags.add(new TagTextBean("医保", R.color.aliuser_color_IM));
            tvGoodsName.setTagText(StringUtils.nullToEmpty(data.getGoodsName()),tags);
        }else{
            tvGoodsName.setTagText(StringUtils.nullToEmpty(data.getGoodsName()),tags);
        }
        // The enterprise-fund tag needs both the user's flag from InsuredUserStore and the item's
        // own flag to be "1".
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(data.getIsEnterpriseFundPay())){
            tvTag.setVisibility(View.VISIBLE);
        }else{
            tvTag.setVisibility(View.GONE);
        }
        if ("1".equals(data.getIsShowGoodsSold())){
            tvMonthlySales.setVisibility(View.VISIBLE);
            tvMonthlySales.setText("月售" + data.getMonthlySales());
        }else{
            tvMonthlySales.setVisibility(View.GONE);
        }
        // The stock note shows only when enabled and five or fewer remain. An inventory of 3 reads
        // "仅剩3件", while 6 hides it.
        if ("1".equals(data.getIsShowMargin()) && data.getInventoryQuantity() <= 5){
            tvMargin.setVisibility(View.VISIBLE);
            tvMargin.setText("仅剩" + data.getInventoryQuantity() + "件");
        }else{
            tvMargin.setVisibility(View.GONE);
        }

        helper.setText(R.id.storeName,StringUtils.nullToEmpty(data.getStoreName()));
        helper.setText(R.id.tv_store_level,StringUtils.nullToEmpty(data.getStarLevel()));
        helper.setText(R.id.tv_start_price,"起送 ¥" + data.getStartingPrice());
        // The distance value is appended as it is with a km suffix, with no unit conversion.
        helper.setText(R.id.tv_distance,data.getDistance()+"km");
    }
}
