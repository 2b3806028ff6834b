/*
 * Binds goods in a store's product pool: cover, type badge, normal or promotional price, tagged
 * title, spec and sales, plus a selection checkbox shown only in edit mode and three action
 * buttons styled by the item's on-sale status. setEditMode flips the adapter-wide editMode flag
 * and rebinds every row, while each item's choose flag picks its checkbox icon. onCreateViewHolder
 * registers the checkbox and the three buttons for child clicks, so the screen handling those
 * clicks decides what each one does.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class ProductPoolAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {
    /**
     * Read by convert for every row; change it through setEditMode, since a direct assignment only
     * reaches rows bound afterwards.
     */
    public boolean editMode;
    /**
     * Shared across binds and cleared before each title bind, so it holds at most the insurance
     * tag of the row being bound.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    public ProductPoolAdapter() {
        super(2131427880);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView ivDrug = holder.getView(R.id.iv_drug);
        ShapeTextView tvType = holder.getView(R.id.tv_type);
        ShapeTextView tvInsurance = holder.getView(R.id.tv_insurance);
        FrameLayout llChecked = holder.getView(R.id.ll_checked);
        ImageView ivChecked = holder.getView(R.id.iv_checked);
        TagTextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvSpec = holder.getView(R.id.tv_spec);
        ShapeTextView tvDiscount = holder.getView(R.id.tv_discount);
        TextView tvSell = holder.getView(R.id.tv_sell);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        ShapeTextView llPromotion = holder.getView(R.id.ll_promotion);
        ShapeTextView tv1 = holder.getView(R.id.tv_1);
        ShapeTextView tv2 = holder.getView(R.id.tv_2);
        ShapeTextView tv3 = holder.getView(R.id.tv_3);

        ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(), ivCover, 2131165549, new RoundedCornersTransform(mContext.getResources()
                .getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));
        // Type "1" gives the OTC badge, "2" the prescription icon and badge, and anything else
        // hides both.
        if ("1".equals(item.getItemType())) {//1非处方2处方
            ivDrug.setVisibility(View.GONE);
            tvType.setText("OTC");
            tvType.setVisibility(View.VISIBLE);
        } else if ("2".equals(item.getItemType())) {
            ivDrug.setVisibility(View.VISIBLE);
            tvType.setText("处方药");
            tvType.setVisibility(View.VISIBLE);
        } else {
            ivDrug.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
        }
        // The discount must be a decimal string, as the BigDecimal constructor rejects null or
        // other text.
        BigDecimal bPromotionDiscount = new BigDecimal(item.getPromotionDiscount());
        double promotionDiscount = bPromotionDiscount.doubleValue();
        // E.g. flag "1" with discount 9 shows the preferential price and the struck original;
        // discount 10, or a flag other than "1", shows only the plain price.
        if ("1".equals(item.getIsPromotion()) && promotionDiscount < 10) {//1开启
            llPromotion.setVisibility(View.VISIBLE);
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));

            //添加删除线
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // setFlags cleared every other paint flag, so anti-aliasing is enabled again.
            tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvOriginalPrice.setText("¥" + MoneyFormat.format(item.getPrice()));
        } else {
            llPromotion.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
            tvDiscount.setVisibility(View.GONE);
            tvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPrice())));
        }
        tags.clear();
        if ("1".equals(item.getIsPlatformDrug())) {
            tags.add(new TagTextBean("医保", 2131034235));
            tvTitle.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tags);
        } else {
            tvTitle.setTagText(StringUtils.nullToEmpty(item.getGoodsName()), tags);
        }
        if ("1".equals(item.getIsEnterpriseFundPay())) {
            tvInsurance.setVisibility(View.VISIBLE);
        } else {
            tvInsurance.setVisibility(View.GONE);
        }
        tvSpec.setText(StringUtils.nullToEmpty(item.getEfccAtd()));
        if ("1".equals(item.getIsShowGoodsSold())) {
            tvSell.setVisibility(View.VISIBLE);
            tvSell.setText("月售" + item.getMonthlySales());
        } else {
            tvSell.setVisibility(View.GONE);
        }

        // The checkbox frame follows the adapter-wide editMode, while the icon below follows each
        // item's own choose flag, which this adapter reads but does not change.
        llChecked.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivChecked.setImageResource(item.choose ? 2131165702 : 2131165701);

        //商品状态 1上架 2下架
        String isOnSale = item.getIsOnSale();
        switch (isOnSale) {
            // On sale: tv1 and tv2 are disabled and drawn in one shared color, as an outline for
            // tv1 and a fill for tv2, while tv3 is the only enabled button.
            case "1"://上架
                tv1.getShapeDrawableBuilder()
                        .setStrokeColor(mContext.getResources().getColor(2131034204))
                        .intoBackground();
                tv1.setTextColor(mContext.getResources().getColor(2131034204));
                tv1.setEnabled(false);

                tv2.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(2131034204))
                        .intoBackground();
                tv2.setEnabled(false);

                // tv3 gets a 1dp outline on a transparent fill; the size is set explicitly because
                // the off-sale case sets it to 0 and a recycled holder keeps that.
                tv3.getShapeDrawableBuilder()
                        .setStrokeColor(mContext.getResources().getColor(2131034188))
                        .setStrokeSize(mContext.getResources().getDimensionPixelSize(R.dimen.dp_1))
                        .setSolidColor(mContext.getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .intoBackground();
                tv3.setTextColor(mContext.getResources().getColor(2131034188));
                tv3.setEnabled(true);
                break;
            // Off sale mirrors the case above: tv1 and tv2 become enabled and tv3 is disabled,
            // filled in the color tv1 and tv2 used when on sale, with white text.
            case "2"://下架
                tv1.getShapeDrawableBuilder()
                        .setStrokeColor(mContext.getResources().getColor(2131034227))
                        .intoBackground();
                tv1.setTextColor(mContext.getResources().getColor(2131034227));
                tv1.setEnabled(true);

                tv2.getShapeDrawableBuilder()
                        .setSolidColor(mContext.getResources().getColor(2131034188))
                        .intoBackground();
                tv2.setEnabled(true);

                // A transparent stroke of size 0 removes tv3's outline for the filled look.
                tv3.getShapeDrawableBuilder()
                        .setStrokeColor(mContext.getResources().getColor(com.tencent.qcloud.tim.tuiofflinepush.R.color.bar_transparent))
                        .setStrokeSize(0)
                        .setSolidColor(mContext.getResources().getColor(2131034204))
                        .intoBackground();
                tv3.setTextColor(mContext.getResources().getColor(R.color.ps_color_white));
                tv3.setEnabled(false);
                break;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so each checkbox frame picks up the new mode.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Registered once per holder; taps on the checkbox frame and the three buttons all reach
        // the item child click listener, which tells them apart by view id.
        holder.addOnClickListener(R.id.ll_checked, R.id.tv_1, R.id.tv_2, R.id.tv_3);
        return holder;
    }
}
