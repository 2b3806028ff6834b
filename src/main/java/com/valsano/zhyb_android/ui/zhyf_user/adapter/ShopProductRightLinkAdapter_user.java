/*
 * Binds one goods entry per row of a product list, filling in the image, drug-type label, price
 * and promotion block, cart count badge, title tags, monthly sales, low-stock hint and
 * enterprise-fund badge from a GoodsModel.DataBean. BaseQuickAdapter calls convert on every bind,
 * and holders are recycled. Each branch therefore sets visibility and layout rules both ways, so
 * nothing from the previous item survives. The add and minus buttons are only registered as
 * child-click views in onCreateViewHolder. Changing the count is left to the adapter's item-child
 * click listener; convert only shows the count the item holds.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.widget.TagTextView;

import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopProductRightLinkAdapter_user extends BaseQuickAdapter<GoodsModel.DataBean,BaseViewHolder> {

    /**
     * Shared by every row and cleared before each title is set, so a 医保 tag from one item never
     * reaches the next item's title.
     */
    public List<TagTextBean> tagList = new ArrayList<>();

    public ShopProductRightLinkAdapter_user() {
        // Starts with no data; every row uses the item_new_commodity_product layout.
        super(R.layout.item_new_commodity_product, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GoodsModel.DataBean item) {

        ImageView ivAvatar = helper.getView(R.id.iv_icon);
        ImageView drug_type_icon = helper.getView(R.id.drug_type_icon);
        ShapeTextView drug_type = helper.getView(R.id.drug_type);
        ShapeTextView enterprise_text = helper.getView(R.id.enterprise_text);
        TagTextView tv_title = helper.getView(R.id.tv_title);
        ShapeTextView discount_text = helper.getView(R.id.discount_text);
        LinearLayout ll_price_1 = helper.getView(R.id.ll_price_1);
        TextView month_sale = helper.getView(R.id.month_sale);
        TextView sale_margin = helper.getView(R.id.sale_margin);
        TextView tv_price = helper.getView(R.id.tv_price);
        ShapeTextView index_discount_text = helper.getView(R.id.index_discount_text);
        TextView goods_num_discount = helper.getView(R.id.goods_num_discount);
        FrameLayout drugs_minus_icon = helper.getView(R.id.drugs_minus_icon);
        TextView goodsNum = helper.getView(R.id.goods_num);
        FrameLayout drugs_add_icon = helper.getView(R.id.drugs_add_icon);

        /**
         * 商品图片
         */
        ImageLoadUtils.loadSquareWithTransform(item.getBannerAccessoryUrl1(),ivAvatar, R.mipmap.icon_default_img, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16),0));

        /**
         * 根据itemType显示处方药
         */
        if ("1".equals(item.getItemType())){
            // Item type "1" shows the OTC label without the icon, and "2" shows the 处方药 label with
            // its icon. Any other value, null included, hides both.
            drug_type_icon.setVisibility(View.GONE);
            drug_type.setText("OTC");
            drug_type.setVisibility(View.VISIBLE);
        }else if ("2".equals(item.getItemType())){
            drug_type_icon.setVisibility(View.VISIBLE);
            drug_type.setText("处方药");
            drug_type.setVisibility(View.VISIBLE);
        }else {
            drug_type_icon.setVisibility(View.GONE);
            drug_type.setVisibility(View.GONE);
        }

        /**
         * 判断折扣，显示折扣价格
         */
        // The discount is on a ten-point scale, so 10 means full price and 8.5 means 85 percent of
        // it; only values below 10 count as a promotion. It is parsed only for promoted items.
        if ("1".equals(item.getIsPromotion()) && new BigDecimal(item.getPromotionDiscount()).doubleValue()<10 ){
            // A promoted item that is already in the cart hides the rate badge and the struck-out
            // original price. With a cart count of 0 they are shown instead.
            if (item.getShoppingCartNum() > 0){
                //显示数量角标，不显示折扣率与原价
                index_discount_text.setVisibility(View.GONE);
                goods_num_discount.setVisibility(View.GONE);

            }else {
                //显示折扣率与原价，不显示数量角标
                index_discount_text.setVisibility(View.VISIBLE);
                goods_num_discount.setVisibility(View.VISIBLE);
            }
            //参与折扣
            discount_text.setText(MoneyFormat.format(item.getPromotionDiscount()) + "折优惠");
            discount_text.setVisibility(View.VISIBLE);
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPreferentialPrice())));
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has
            // to be switched back on afterwards, as the next line does.
            goods_num_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            goods_num_discount.getPaint().setAntiAlias(true);
            goods_num_discount.setText("¥" + MoneyFormat.format(item.getPrice()));

            //布局右对齐
            RelativeLayout.LayoutParams ll_price_1_layoutParams = (RelativeLayout.LayoutParams) ll_price_1.getLayoutParams();
            // Passing 0 as the anchor removes the RIGHT_OF rule. Both rules are written because a
            // recycled row may still carry the other branch's rule. For example, a row first bound
            // to an unpromoted item would otherwise keep sitting beside the image after being
            // rebound to a promoted one.
            ll_price_1_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ll_price_1_layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            ll_price_1.setLayoutParams(ll_price_1_layoutParams);
        }else {
            //不参与折扣
            index_discount_text.setVisibility(View.GONE);
            goods_num_discount.setVisibility(View.GONE);
            discount_text.setVisibility(View.GONE);
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(item.getPrice())));

            //布局位于商品图片右侧
            RelativeLayout.LayoutParams ll_price_1_layoutParams = (RelativeLayout.LayoutParams) ll_price_1.getLayoutParams();
            // Mirror of the promoted branch: drop the right alignment and anchor the price block
            // just to the right of the product image.
            ll_price_1_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            ll_price_1_layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_icon);
            ll_price_1.setLayoutParams(ll_price_1_layoutParams);
        }

        //购买数量大于0时显示数量角标
        if (item.getShoppingCartNum() > 0){
            //显示数量角标
            drugs_minus_icon.setVisibility(View.VISIBLE);
            // A count of 3 shows the minus button and "3"; a count of 0 or less hides both. The
            // add button's visibility is never changed here.
            goodsNum.setVisibility(View.VISIBLE);
            goodsNum.setText(String.valueOf(item.getShoppingCartNum()));
        }else {
            //不显示数量角标
            drugs_minus_icon.setVisibility(View.GONE);
            goodsNum.setVisibility(View.GONE);
        }

        /**
         * 设置商品名称
         */
        tagList.clear();
        if ("1".equals(item.getIsPlatformDrug())){
            tagList.add(new TagTextBean("医保", R.color.background_color));
            tv_title.setTagText(StringUtils.nullToEmpty(item.getGoodsName()),tagList);
        }else {
            tv_title.setTagText(StringUtils.nullToEmpty(item.getGoodsName()),tagList);
        }

        /**
         * 月销量
         */
        if ("1".equals(item.getIsShowGoodsSold())){
            //显示月销量
            month_sale.setVisibility(View.VISIBLE);
            month_sale.setText("月售"  + item.getMonthlySales());
        }else {
            //不显示月销量
            month_sale.setVisibility(View.GONE);
        }

        /**
         * 库存紧张
         */
        if ("1".equals(item.getIsShowMargin()) && item.getInventoryQuantity()<=5){
            //显示库存紧张
            sale_margin.setVisibility(View.VISIBLE);
            // Shown only when the item allows it and stock is at most 5. For example, 3 gives
            // 仅剩3件, and 0 also passes and reads 仅剩0件.
            sale_margin.setText("仅剩" + item.getInventoryQuantity() + "件");
        }else {
            //不显示库存紧张
            sale_margin.setVisibility(View.GONE);
        }

        /**
         * 数量角标
         */
        goodsNum.setText(String.valueOf(item.getShoppingCartNum()));

        /**
         * 企业基金支付标识
         */
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(item.getIsEnterpriseFundPay())){
            // The badge needs both the user-level flag held in InsuredUserStore and the item's own
            // flag to be "1". Either one alone hides it.
            enterprise_text.setVisibility(View.VISIBLE);
        }else {
            enterprise_text.setVisibility(View.GONE);
        }

    }

    /**
     * 为加减按钮注册子控件点击事件
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder =  super.onCreateViewHolder(parent, viewType);

        // Registers the add and minus buttons so their taps reach the adapter's item-child click
        // listener together with the row position.
        baseViewHolder.addOnClickListener(R.id.drugs_add_icon,R.id.drugs_minus_icon);

        return baseViewHolder;
    }
}
