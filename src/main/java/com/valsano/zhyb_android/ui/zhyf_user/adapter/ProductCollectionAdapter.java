/*
 * Binds one favourited product per ProductCollectionModel.DataBean into item_product_collection.
 * Each row shows a rounded cover, the name with an optional 医保 tag, an enterprise-fund badge, the
 * price and a favourite count. The shared tagList field is cleared and refilled on every bind
 * before it is handed to the title view. Clicks on the shop name and the collect icon are not
 * handled here; they go through BaseQuickAdapter's child-click mechanism.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductCollectionModel;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

public class ProductCollectionAdapter extends BaseQuickAdapter<ProductCollectionModel.DataBean, BaseViewHolder> {

    /**
     * One list is reused for every row. convert clears it first, so a tag from an earlier row
     * never carries over to a row without one.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public ProductCollectionAdapter() {
        super(R.layout.item_product_collection, null);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Both ids are registered once per holder. The owner tells them apart by view id in its
        // item-child click listener.
        holder.addOnClickListener(R.id.tv_shop_name,R.id.iv_collect);
        return holder;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ProductCollectionModel.DataBean bean) {

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ShapeTextView tvEnterpriseFundTag = holder.getView(R.id.tv_enterprise_fund_tag);
        TagTextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvPrice = holder.getView(R.id.tv_price);
        TextView tvCollection= holder.getView(R.id.tv_collection);


        // The corner radius is the dp_16 dimension converted to whole pixels, and the margin is 0.
        ImageLoadUtils.loadSquareWithTransform(bean.getBannerAccessoryUrl1(), ivCover, R.drawable.place_holder_picture, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16), 0));


        tagList.clear();
        // The 医保 tag is added only when isPlatformDrug is exactly "1". A null or any other value
        // leaves the title without tags.
        if ("1".equals(bean.getIsPlatformDrug())) {
            tagList.add(new TagTextBean("医保", R.color.color_FF7272));
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        } else {
            tvTitle.setTagText(StringUtils.safeText(bean.getGoodsName()), tagList);
        }

        // The badge needs both the stored user flag and the product's flag to equal "1". The else
        // branch must stay so that a recycled row does not keep a visible badge.
        if("1".equals(InsuredUserStore.getIsEnterpriseFundPay())&&"1".equals(bean.getIsEnterpriseFundPay())) {
            tvEnterpriseFundTag.setVisibility(View.VISIBLE);
        }else {
            tvEnterpriseFundTag.setVisibility(View.GONE);
        }

        tvPrice.setText(StringUtils.safeText(bean.getPrice()));
        // The count is concatenated directly, so 12 becomes "12人收藏".
        tvCollection.setText(bean.getCollectionCount()+"人收藏");
    }
}
