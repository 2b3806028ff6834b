/*
 * Binds recommended goods cards with a rounded-top image, a drug-type label, promotion pricing, an
 * insurance tag in the title, an enterprise-fund tag, an efficacy text and monthly sales. Each
 * optional view is shown or hidden in both branches of its check, because holders are recycled.
 * The binding is much like DBSearchResultGoodAdapter, but it keeps a fixed price layout and
 * registers no child click listeners.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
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
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DrugRecommendAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {

    /**
     * Shared by every bind and cleared before each row's tags are built, so only the current row's
     * insurance tag is passed on.
     */
    public List<TagTextBean> tags = new ArrayList<>();
    public DrugRecommendAdapter() {
        super(R.layout.like_item, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsModel.DataBean data) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        ImageView ivEfc = helper.getView(R.id.iv_efc);
        ShapeTextView tvType = helper.getView(R.id.tv_type);
        ShapeTextView tvTag = helper.getView(R.id.tv_tag);

        TagTextView tvGoodsName = helper.getView(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        TextView efccAtd = helper.getView(R.id.efccAtd);
        ShapeTextView tvZhekou = helper.getView(R.id.tv_zhekou);
        TextView tvMonthlySales = helper.getView(R.id.tv_monthly_sales);
        TextView tvPrice = helper.getView(R.id.tv_price);
        ShapeTextView tvTag2 = helper.getView(R.id.tv_tag2);
        TextView tvPrice2 = helper.getView(R.id.tv_price2);

        ImageLoadUtils.loadSquareWithTransform(data.getBannerAccessoryUrl1(), ivGoodsImg, R.drawable.ic_placeholder_bg, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));

        // "1" is OTC, "2" is prescription with the extra icon, and any other type hides both.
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
        // Parsed for every item, even when the item is not on promotion.
        BigDecimal discount = new BigDecimal(data.getPromotionDiscount());
        double doubleValue = discount.doubleValue();
        // Promotion pricing needs the "1" flag and a discount under 10. With discount 7, the
        // discounted price is shown and the original is struck through; discount 10 shows just the
        // regular price.
        if ("1".equals(data.getIsPromotion()) && doubleValue < 10){
            tvTag2.setVisibility(View.VISIBLE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvZhekou.setVisibility(View.VISIBLE);
            tvZhekou.setText(MoneyFormat.format(data.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getPreferentialPrice())));
            // setFlags overwrites every paint flag, including anti-aliasing, so setAntiAlias must
            // follow it.
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tvPrice2.getPaint().setAntiAlias(true);//抗锯齿
            // The original price is concatenated as returned, not passed through MoneyFormat like
            // the current price.
            tvPrice2.setText("¥" +  data.getPrice());
        }else{
            tvTag2.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.GONE);
            tvZhekou.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getPrice())));
        }
        tags.clear();
        // The title tag list holds one insurance tag when the platform-drug flag is "1" and is
        // empty otherwise.
        if ("1".equals(data.getIsPlatformDrug())){
            tags.add(new TagTextBean("医保", R.color.aliuser_color_IM));
            tvGoodsName.setTagText(StringUtils.nullToEmpty(data.getGoodsName()),tags);
        }else{
            tvGoodsName.setTagText(StringUtils.nullToEmpty(data.getGoodsName()),tags);
        }
        // The enterprise-fund tag appears only if both the stored user flag and the item flag are
        // "1".
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(data.getIsEnterpriseFundPay())){
            tvTag.setVisibility(View.VISIBLE);
        }else{
            tvTag.setVisibility(View.GONE);
        }
        efccAtd.setText(StringUtils.nullToEmpty(data.getEfccAtd()));
        // Monthly sales show as "月售" plus the count only when the item flag is "1"; otherwise the
        // view is hidden.
        if ("1".equals(data.getIsShowGoodsSold())){
            tvMonthlySales.setVisibility(View.VISIBLE);
            tvMonthlySales.setText("月售" + data.getMonthlySales());
        }else{
            tvMonthlySales.setVisibility(View.GONE);
        }
    }
}
