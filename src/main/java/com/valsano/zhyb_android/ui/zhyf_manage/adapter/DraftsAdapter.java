/*
 * Binds a goods row for the drafts list: a cover image, a drug-type badge, promotion pricing, a
 * title with an optional tag, efficacy text and monthly sales. Put-on-shelf and delete clicks are
 * attached once per holder in onCreateViewHolder and reach the adapter's child-click listener.
 * convert reuses a single shared tagTexts list for every row, clearing and refilling it on each
 * bind before handing it to the title view.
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
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import app.image.ImageLoadUtils;
import transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表 item
 */
public class DraftsAdapter extends BaseQuickAdapter<GoodsModel.DataBean, BaseViewHolder> {
    /**
     * Scratch list shared by every bind. It is cleared at the start of each title update, so it
     * holds only the current row's tags.
     */
    public List<TagTextBean> tagTexts;

    public DraftsAdapter() {
        super(R.layout.item_drafts, null);
        tagTexts = new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Put-on-shelf and delete clicks are registered once per holder, not on every bind. They
        // reach the adapter's child-click listener.
        holder.addOnClickListener(R.id.ll_putOnShelf, R.id.ll_delete);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsModel.DataBean dataBean) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ShapeTextView tvDrugType = holder.getView(R.id.tv_drugType);
        ImageView ivActivity = holder.getView(R.id.iv_activity);
        // Only the top corners of the cover are rounded, by dp_16, with the store default picture
        // as placeholder.
        ImageLoadUtils.loadSquareWithTransform(dataBean.getBannerAccessoryUrl1(), ivCover, R.drawable.my_store_default_pic,
                new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16), 0, RoundedCornersTransform.CornerType.TOP));
        TagTextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvEfficacy = holder.getView(R.id.tv_efficacy);
        TextView tvZhekou = holder.getView(R.id.tv_price);
        TextView sales = holder.getView(R.id.tv_sales);
        ShapeTextView tv_price = holder.getView(R.id.tv_activity);
        ShapeTextView tvPromotion = holder.getView(R.id.tv_promotion);
        TextView tvPrice = holder.getView(R.id.tv_prick);
        // itemType "1" shows the OTC badge and hides the icon. "2" shows the prescription badge
        // plus the icon. Any other value, including null, hides both. Every branch sets visibility
        // explicitly because holders are recycled.
        if ("1".equals(dataBean.getItemType())) {
            ivIcon.setVisibility(View.GONE);
            tvDrugType.setText("OTC");
            tvDrugType.setVisibility(View.VISIBLE);
        } else if ("2".equals(dataBean.getItemType())) {
            ivIcon.setVisibility(View.VISIBLE);
            tvDrugType.setText("处方药");
            tvDrugType.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
            tvDrugType.setVisibility(View.GONE);
        }
        // When isPromotion is "1", tvZhekou shows the preferential price, tv_price shows the
        // discount label and tvPrice shows the original price struck through. Otherwise tvZhekou
        // shows the plain price and the promotion views are hidden.
        if ("1".equals(dataBean.getIsPromotion())) {
            ivActivity.setVisibility(View.VISIBLE);
            tvPromotion.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText(dataBean.getPromotionDiscount()+"折优惠");
            tvZhekou.setText(StringUtils.emptyIfNull(dataBean.getPreferentialPrice()));
            // setFlags replaces all paint flags with the strike-through flag alone, which is why
            // anti-aliasing is switched back on in the next line.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.getPaint().setAntiAlias(true);
            tvPrice.setText("¥" + dataBean.getPrice());
        } else {
            ivActivity.setVisibility(View.GONE);
            tvPromotion.setVisibility(View.GONE);
            tvPrice.setVisibility(View.GONE);
            tv_price.setVisibility(View.GONE);
            tvZhekou.setText(StringUtils.emptyIfNull(dataBean.getPrice()));
        }
        tagTexts.clear();
        // Rows whose isPlatformDrug is "1" get one coloured tag in front of the name. Other rows
        // pass the just-cleared empty list, so no stale tag from a recycled row survives.
        if ("1".equals(dataBean.getIsPlatformDrug())) {
            tagTexts.add(new TagTextBean("医保", R.color._FF783F));
            tvTitle.setTagText(StringUtils.emptyIfNull(dataBean.getGoodsName()), tagTexts);
        }else{
            tvTitle.setTagText(StringUtils.emptyIfNull(dataBean.getGoodsName()), tagTexts);
        }
        tvEfficacy.setText(StringUtils.emptyIfNull(dataBean.getEfccAtd()));
        // Monthly sales appear only when isShowGoodsSold is "1".
        if ("1".equals(dataBean.getIsShowGoodsSold())) {
            sales.setVisibility(View.VISIBLE);
            sales.setText("月售" + dataBean.getMonthlySales());
        } else {
            sales.setVisibility(View.GONE);
        }
    }
}
