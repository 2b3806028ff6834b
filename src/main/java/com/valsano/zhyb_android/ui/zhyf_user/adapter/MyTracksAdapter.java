/*
 * Binds a mixed footprint list of store header rows and goods rows, picking each row's layout from
 * the item's type. convert passes each holder to convertSimpleItem or convertGoodsItem. Both read
 * the shared editMode flag to show a selection mask, whose check icon follows the item's isChoose.
 * setEditMode flips that flag for the whole list, and each holder reports taps on layout_item and
 * layout_delete_mask to the host.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.MyTracksModel;
import com.valsano.zhyb_android.widget.TagTextView;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.auth.InsuredUserStore;

import app.image.ImageLoadUtils;

/**
 * 我的足迹
 */
public class MyTracksAdapter extends BaseMultiItemQuickAdapter<MyTracksModel.DataBean, BaseViewHolder> {
    /**
     * Read on every bind. Set it through setEditMode so visible rows redraw; writing the field
     * alone changes only rows bound afterwards.
     */
    public boolean editMode; // 是否编辑模式
    /**
     * One list is reused across goods rows. It is cleared at the start of each goods bind so a
     * previous row's 医保 tag does not carry over.
     */
    public List<TagTextBean> tags = new ArrayList<>();
    /**
     * Starts with no data. The two registered types map TITLE_TAG to the store header layout and
     * CONTENT_TAG to the drug layout, so each item must report one of them as its type.
     */
    public MyTracksAdapter() {
        super(null);
        addItemType(MyTracksModel.TITLE_TAG, R.layout.item_mytracks_store);
        addItemType(MyTracksModel.CONTENT_TAG, R.layout.item_mytracks_drug);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MyTracksModel.DataBean data) {

        // A view type other than the two registered ones matches no case, and the row is left
        // unbound.
        switch (helper.getItemViewType()) {
            case MyTracksModel.TITLE_TAG:
                convertSimpleItem(helper, data);
                break;
            case MyTracksModel.CONTENT_TAG:
                convertGoodsItem(helper, data);
                break;
        }

    }

    /**
     * Fills one goods card. Each branch sets visibility both ways because holders are recycled and
     * would otherwise keep the previous item's badges and prices.
     */
    public final void convertGoodsItem(BaseViewHolder helper, MyTracksModel.DataBean data) {
        FrameLayout mLayoutDeleteMask = helper.getView(R.id.layout_delete_mask);
        ImageView mIvDeleteMask = helper.getView(R.id.iv_delete_mask);
        ImageView goodsImg = helper.getView(R.id.iv_logo);
        ImageView mIvDrugip = helper.getView(R.id.iv_drugip);
        ShapeTextView mIvDrugicon = helper.getView(R.id.iv_drugicon);
        ShapeTextView mTvCx = helper.getView(R.id.tv_cx);
        TagTextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvNum = helper.getView(R.id.tv_num);
        TextView mTvMs = helper.getView(R.id.tv_ms);
        TextView mTvPrice = helper.getView(R.id.tv_price);
        ShapeTextView mTvPriceyh = helper.getView(R.id.tv_priceyh);
        // tv_goodnum holds the struck-through original price here, not a quantity.
        TextView mTvTimeMask = helper.getView(R.id.tv_goodnum);
        ShapeTextView mLlPriceyh = helper.getView(R.id.ll_priceyh);



        // 商品图片
        String coverUrl = data.getBannerAccessoryUrl1();
        // 圆角半径
        Resources resources = mContext.getResources();
        // Pixel radius from a 16dp dimension. With CornerType.TOP only the top corners of the
        // cover are rounded.
        int radius = resources.getDimensionPixelSize(com.tencent.qcloud.tim.tuiofflinepush.R.dimen.dp_16);
        // 圆角的位置
        RoundedCornersTransform.CornerType type = RoundedCornersTransform.CornerType.TOP;
        // 编辑模式
        mLayoutDeleteMask.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // 是否选中
        mIvDeleteMask.setImageResource(data.isChoose()  ? R.mipmap.ic_bge_ze : R.mipmap.ic_bge_zf);

        // 显示商品封面
        ImageLoadUtils.loadSquareWithTransform(coverUrl, goodsImg, R.mipmap.ic_logo, new RoundedCornersTransform(radius, 0, type));
        // Item type "1" shows the OTC badge alone. "2" shows the iv_drugip icon plus the 处方药
        // badge. Any other value, null included, hides both.
        if ("1".equals(data.getPresc_ItemType())){//非处方
            mIvDrugip.setVisibility(View.GONE);
            mIvDrugicon.setText("OTC");
            mIvDrugicon.setVisibility(View.VISIBLE);
        }else if ("2".equals(data.getPresc_ItemType())){//处方药
            mIvDrugip.setVisibility(View.VISIBLE);
            mIvDrugicon.setText("处方药");
            mIvDrugicon.setVisibility(View.VISIBLE);
        }else {
            mIvDrugip.setVisibility(View.GONE);
            mIvDrugicon.setVisibility(View.GONE);
        }

//判断价格 是否折扣
        BigDecimal decimal = new BigDecimal(data.getPromotionDiscount());
        // A discount of 10 or more is treated as full price. For example, isPromotion "1" with a
        // discount of 8.5 takes the discount branch. The same item at 10, or with isPromotion "0",
        // shows only the formatted regular price.
        double discount=decimal.doubleValue();

        //        原价
        if (!"1".equals(data.getIsPromotion())||discount >= 10 ) {
            mLlPriceyh.setVisibility(View.GONE);
            mTvTimeMask.setVisibility(View.GONE);
            mTvPriceyh.setVisibility(View.GONE);
            mTvPrice.setText(StringUtils.nullToEmpty(MoneyFormat.format(data.getPrice())));
//            有折扣
        }else{
            mLlPriceyh.setVisibility(View.VISIBLE);
            mTvTimeMask.setVisibility(View.VISIBLE);
            mTvPriceyh.setVisibility(View.VISIBLE);
            mTvPriceyh.setText(MoneyFormat.format(data.getPromotionDiscount()) + "折优惠");
            // The headline price shows preferentialPrice as given. The regular price moves to the
            // struck-through view with a ¥ prefix.
            mTvPrice.setText(   com.frame.compiler.utils.StringUtils.nullToEmpty(data.getPreferentialPrice()));
//                原价
            mTvTimeMask.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加删除线
            mTvTimeMask.getPaint().setAntiAlias(true);//抗锯齿
            mTvTimeMask.setText("¥"+ MoneyFormat.format(data.getPrice()));
        }




        // 是否显示企业资金垫付
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(data.getIsEnterpriseFundPay())) {
            // Shown only when both the user-level flag from InsuredUserStore and this goods' flag
            // are "1".
            mTvCx.setVisibility(View.VISIBLE);
        }else mTvCx.setVisibility(View.GONE);

        tags.clear();
        // Both branches set the same title. They differ only in whether the tag list holds the 医保
        // tag.
        if ("1".equals(data.getIsPlatformDrug())) {
            tags.add(new TagTextBean("医保", R.color.t_get_mmbjhk));
            mTvTitle.setTagText(com.frame.compiler.utils.StringUtils.nullToEmpty(data.getGoodsName()), tags);
        } else {
            mTvTitle.setTagText(com.frame.compiler.utils.StringUtils.nullToEmpty(data.getGoodsName()), tags);
        }
        mTvNum.setText(com.frame.compiler.utils.StringUtils.nullToEmpty(data.getEfccAtd()));

        // 是否显示月销数量
        if ("1".equals(data.getIsShowGoodsSold())) {
            mTvMs.setVisibility(View.VISIBLE);
            mTvMs.setText("月售" + data.getMonthlySales());
        } else {
            mTvMs.setVisibility(View.GONE);
        }

    }

    /**
     * Binds a store header row. Its name comes from the bean's goodsName field, and it shares the
     * edit mask and check icon logic with goods rows.
     */
    public final void convertSimpleItem(BaseViewHolder helper, MyTracksModel.DataBean data) {

        // In the header layout the mask container is layout_item, the same id registered for
        // clicks.
        FrameLayout mLayoutDeleteMask = helper.getView(R.id.layout_item);
        ImageView mIvDeleteMask = helper.getView(R.id.iv_choose);
        helper.setText(R.id.tv_name, com.frame.compiler.utils.StringUtils.nullToEmpty(data.getGoodsName()));


        // 编辑模式
        mLayoutDeleteMask.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // 是否选中
        mIvDeleteMask.setImageResource(data.isChoose()  ? R.mipmap.ic_bge_ze : R.mipmap.ic_bge_zf);


    }

    // 编辑模式
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds every row so all masks appear or disappear together.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Both ids are registered for both view types. The host tells a row tap from a selection
        // tap by the clicked view id.
        holder.addOnClickListener(R.id.layout_item, R.id.layout_delete_mask);
        return holder;
    }


}
