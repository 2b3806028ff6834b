/*
 * Renders a shopping cart as one row per store: a store checkbox, the store name, and a
 * LinearLayout. On every bind, bindGoodsRow fills that layout with one swipeable goods row per
 * cart entry. Goods rows show price, promotion, tags, sales, stock and collection state, and pass
 * taps for opening, quantity, collecting and deleting to the OnCartActionListener given to the
 * constructor. Ticking a goods checkbox flips that goods' flag, recomputes the store flag through
 * isAllGoodsChosen, and has selectItem record the store. A later tick in another store unchecks
 * the recorded store and all its goods, in the model and on screen. resetSelection,
 * updateCheckIcons, updateChildChecks and the accessors let the host keep that record and the
 * icons in step.
 */
package com.valsano.zhyb_android.ui.zhyf_user.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.MoneyFormat;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.TagTextBean;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.widget.TagTextView;

import app.auth.InsuredUserStore;
import app.image.ImageLoadUtils;
import app.toast.ToastUtils;

import transform.RoundedCornersTransform;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends BaseQuickAdapter<ShopCarModel.DataBean,BaseViewHolder> {
    /**
     * May be null; every call site checks it first. With no listener, only the checkbox toggling
     * still has an effect.
     */
    public final OnCartActionListener listener;

    /**
     * Reused for every goods row's title and cleared before each use, so one row's 医保 tag never
     * carries over to the next.
     */
    public List<TagTextBean> tags = new ArrayList<>();

    // 选中的位置
    public int selectedPosition = -1;

    /**
     * Together with selectedPosition (-1 when no store is recorded), holds the store checkbox of
     * the store last touched through a goods checkbox. Keeping it lets selectItem repaint that
     * store without looking up its ViewHolder.
     */
    public ImageView selectedImage;

    /**
     * Goods container of the recorded store, repainted through updateCheckIcons when another store
     * is ticked.
     */
    public LinearLayout selectedLayout;

    public ShoppingCarAdapter(OnCartActionListener listener) {
        super(R.layout.item_user_shoppingcar, null);
        this.listener = listener;
    }

    /**
     * Called from a goods checkbox click with that store's views and bind-time position. Example:
     * a tick in store 2 while store 0 is recorded clears store 0's flag and every goods flag under
     * it, repaints store 0 through the saved views, then records store 2. A second tick in store 2
     * skips the clearing and only refreshes the saved views.
     */
    public void selectItem(ImageView currentImage,LinearLayout currentLayout,int position) {
        // 如果有之前的选中项，且与当前点击的不同，更新其状态
        if (selectedPosition != -1 && selectedPosition != position) {
            ShopCarModel.DataBean preSelectedItem = getData().get(selectedPosition);
            // Only the model flags of the previous store change here; its icons are drawn by
            // updateCheckIcons below.
            preSelectedItem.setChoose(false);

            List<GoodsModel.DataBean> goodsList = preSelectedItem.getShoppingCartGoods();
            for (GoodsModel.DataBean goodsDataBean : goodsList) {
                goodsDataBean.setChoose(false);
            }

            // 更新UI显示
            updateCheckIcons(selectedImage,selectedLayout, preSelectedItem.isChoose());

        }

        // 更新当前选中项信息
        selectedImage = currentImage;
        // Recorded after the clearing, so the views repainted above are the old store's views,
        // never the current ones.
        selectedLayout = currentLayout;
        selectedPosition = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ShopCarModel.DataBean item) {

        ImageView iv_ico_check = helper.getView(R.id.iv_ico_check);
        LinearLayout product_content = helper.getView(R.id.product_content);
        TextView tv_store_name = helper.getView(R.id.tv_store_name);

        // 店铺选中状态
        if (item.isChoose()) {
            // The store icon follows the model flag, so any rebind shows the result of the last
            // toggle or clearing.
            iv_ico_check.setImageResource(R.mipmap.ico_select_yes);
        } else {
            iv_ico_check.setImageResource(R.mipmap.ico_select_no);
        }

        tv_store_name.setText(StringUtils.nullToEmpty(item.getStoreName()));

        // The holder may come from another store, so old goods rows are removed before new ones
        // are inflated. Without this, rows would pile up on every bind.
        product_content.removeAllViews();
        List<GoodsModel.DataBean> goodsList = item.getShoppingCartGoods();
        // The goods list must not be null; an empty list leaves the container empty.
        int goodsCount = goodsList.size();
        for (int g = 0; g < goodsCount; g++) {
            GoodsModel.DataBean itemBean = goodsList.get(g);
            // The position from this bind is handed to every goods row and captured by its
            // listeners, so later clicks report that position.
            bindGoodsRow(iv_ico_check, product_content, helper.getAbsoluteAdapterPosition(), goodsCount, g, item, itemBean);
        }
    }

    /**
     * 添加单个商品条目
     * @param iv_ico_check 店铺选择状态图标
     * @param product_content 商品容器
     * @param position 店铺位置
     * @param goodsCount 商品数量
     * @param g 商品索引
     * @param item 店铺数据
     * @param itemBean 商品数据
     */
    public final void bindGoodsRow(ImageView iv_ico_check,LinearLayout product_content,int position,int goodsCount,int g,ShopCarModel.DataBean item,GoodsModel.DataBean itemBean) {
        // Inflated with the container as parent only for its layout params. The row is attached at
        // the end of this method, after all listeners are set.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_shoppingcar_product, product_content, false);

        SwipeMenuLayout swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
        RelativeLayout rl_product = itemView.findViewById(R.id.rl_product);
        FrameLayout fl_check = itemView.findViewById(R.id.fl_check);
        ImageView iv_check = itemView.findViewById(R.id.iv_check);
        ImageView iv_icon = itemView.findViewById(R.id.iv_icon);
        ImageView drug_type_icon = itemView.findViewById(R.id.drug_type_icon);
        ShapeTextView drug_type = itemView.findViewById(R.id.drug_type);
        ShapeTextView enterprise_text = itemView.findViewById(R.id.enterprise_text);
        TagTextView tv_title = itemView.findViewById(R.id.tv_title);
        ShapeTextView discount_text = itemView.findViewById(R.id.discount_text);
        LinearLayout ll_price_1 = itemView.findViewById(R.id.ll_price_1);
        TextView month_sale = itemView.findViewById(R.id.month_sale);
        TextView sale_margin = itemView.findViewById(R.id.sale_margin);
        TextView tv_price = itemView.findViewById(R.id.tv_price);
        ShapeTextView index_discount_text = itemView.findViewById(R.id.index_discount_text);
        TextView goods_num_discount = itemView.findViewById(R.id.goods_num_discount);
        FrameLayout tv_number_minus = itemView.findViewById(R.id.drugs_minus_icon);
        TextView tv_number_cur = itemView.findViewById(R.id.goods_num);
        FrameLayout tv_number_plus = itemView.findViewById(R.id.drugs_add_icon);
        View divider = itemView.findViewById(R.id.line);
        ShapeLinearLayout sll_shoppingCartCollected = itemView.findViewById(R.id.sll_shoppingCartCollected);
        ImageView iv_ShoppingCartCollected = itemView.findViewById(R.id.iv_ShoppingCartCollected);
        TextView tv_ShoppingCartCollected = itemView.findViewById(R.id.tv_ShoppingCartCollected);
        LinearLayout ll_delete = itemView.findViewById(R.id.ll_delete);

        /**
         * 商品图片
         */
        ImageLoadUtils.loadSquareWithTransform(itemBean.getBannerAccessoryUrl1(),iv_icon, R.mipmap.icon_default_img, new RoundedCornersTransform(mContext.getResources().getDimensionPixelSize(R.dimen.dp_16),0));

        /**
         * 根据itemType显示处方药
         */
        if ("1".equals(itemBean.getItemType())){
            // Type "1" shows the OTC label without the icon, and "2" shows the 处方药 label with its
            // icon. Other values hide both.
            drug_type_icon.setVisibility(View.GONE);
            drug_type.setText("OTC");
            drug_type.setVisibility(View.VISIBLE);
        }else if ("2".equals(itemBean.getItemType())){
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
        BigDecimal promotionDiscount = new BigDecimal(itemBean.getPromotionDiscount());
        // Parsed for every row, so getPromotionDiscount() needs a numeric string even when
        // isPromotion is not "1". A value such as 8.5 counts as a discount, while 10 or more falls
        // to the plain-price branch.
        double discount = promotionDiscount.doubleValue();
        if ("1".equals(itemBean.getIsPromotion()) && discount < 10){
            //参与折扣
            //显示折扣率与原价
            index_discount_text.setVisibility(View.VISIBLE);
            // Unlike the product list, this row shows the rate badge and the struck-out price
            // whatever the cart count.
            goods_num_discount.setVisibility(View.VISIBLE);
            discount_text.setVisibility(View.VISIBLE);

            //参与折扣
            discount_text.setText(MoneyFormat.format(itemBean.getPromotionDiscount()) + "折优惠");
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(itemBean.getPreferentialPrice())));
            // setFlags drops every other paint flag, which is why anti-aliasing is switched on
            // again right after.
            goods_num_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            goods_num_discount.getPaint().setAntiAlias(true);
            goods_num_discount.setText("¥" + MoneyFormat.format(itemBean.getPrice()));

            //布局右对齐
            RelativeLayout.LayoutParams ll_price_1_layoutParams = (RelativeLayout.LayoutParams) ll_price_1.getLayoutParams();
            // Passing 0 removes RIGHT_OF. Both rules are written because the row layout comes with
            // its own rules and the other branch sets the opposite pair.
            ll_price_1_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ll_price_1_layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            ll_price_1.setLayoutParams(ll_price_1_layoutParams);
        }else {
            //不参与折扣
            index_discount_text.setVisibility(View.GONE);
            goods_num_discount.setVisibility(View.GONE);
            discount_text.setVisibility(View.GONE);
            tv_price.setText(StringUtils.nullToEmpty(MoneyFormat.format(itemBean.getPrice())));

            //布局位于商品图片右侧
            RelativeLayout.LayoutParams ll_price_1_layoutParams = (RelativeLayout.LayoutParams) ll_price_1.getLayoutParams();
            ll_price_1_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            ll_price_1_layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_icon);
            ll_price_1.setLayoutParams(ll_price_1_layoutParams);
        }

        /**
         * 设置商品名称
         */
        tags.clear();
        if ("1".equals(itemBean.getIsPlatformDrug())){
            // Only goods whose platform flag is "1" get the 医保 tag; the others are titled with the
            // emptied list.
            tags.add(new TagTextBean("医保", R.color.background_color));
            tv_title.setTagText(StringUtils.nullToEmpty(itemBean.getGoodsName()),tags);
        }else {
            tv_title.setTagText(StringUtils.nullToEmpty(itemBean.getGoodsName()),tags);
        }

        /**
         * 月销量
         */
        if ("1".equals(itemBean.getIsShowGoodsSold())){
            //显示月销量
            month_sale.setVisibility(View.VISIBLE);
            month_sale.setText("月售" + itemBean.getMonthlySales());
        }else {
            //不显示月销量
            month_sale.setVisibility(View.GONE);
        }

        /**
         * 库存紧张
         */
        if ("1".equals(itemBean.getIsShowMargin()) && itemBean.getInventoryQuantity() <= 5){
            //显示库存紧张
            sale_margin.setVisibility(View.VISIBLE);
            // Shown only when allowed and stock is at most 5. For example, stock 2 reads 仅剩2件, and
            // stock 0 also passes.
            sale_margin.setText("仅剩" + itemBean.getInventoryQuantity() + "件");
        }else {
            //不显示库存紧张
            sale_margin.setVisibility(View.GONE);
        }

        /**
         * 购物车数量
         */
        tv_number_cur.setText(String.valueOf(itemBean.getShoppingCartNum()));

        /**
         * 商品下划线
         */
        if (g == goodsCount - 1){
            // 是最后一条
            divider.setVisibility(View.GONE);
        }else {
            // With 3 goods, indexes 0 and 1 keep the divider and index 2 hides it, so the last row
            // in a store has no line below it.
            divider.setVisibility(View.VISIBLE);
        }

        // 商品选中状态
        if (itemBean.isChoose()) {
            // Drawn from the goods flag, so it matches whatever selectItem or the host last set in
            // the model.
            iv_check.setImageResource(R.mipmap.ico_select_yes);
        } else {
            iv_check.setImageResource(R.mipmap.ico_select_no);
        }

        /**
         * 企业基金支付标识
         */
        if ("1".equals(InsuredUserStore.getIsEnterpriseFundPay()) && "1".equals(itemBean.getIsEnterpriseFundPay())){
            // The badge needs both the user-level flag from InsuredUserStore and the goods' own
            // flag to be "1".
            enterprise_text.setVisibility(View.VISIBLE);
        }else {
            enterprise_text.setVisibility(View.GONE);
        }

        if ("1".equals(itemBean.getIsCollection())){
            // 已收藏
            iv_ShoppingCartCollected.setImageResource(R.mipmap.ico_shoppingcart_collected_yes);
            // The line break splits the label over two lines. The collected state uses white text
            // on main_color, and the uncollected state the reverse.
            tv_ShoppingCartCollected.setText("取消\n收藏");
            tv_ShoppingCartCollected.setTextColor(mContext.getResources().getColor(R.color.white));
            sll_shoppingCartCollected.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.main_color)).intoBackground();
        }else {
            // 未收藏
            iv_ShoppingCartCollected.setImageResource(R.mipmap.ico_shoppingcart_collected_no);
            tv_ShoppingCartCollected.setText("收藏");
            tv_ShoppingCartCollected.setTextColor(mContext.getResources().getColor(R.color.main_color));
            sll_shoppingCartCollected.getShapeDrawableBuilder().setSolidColor(mContext.getResources().getColor(R.color.white)).intoBackground();
        }

        /**
         * 商品点击
         */
        rl_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                if(listener != null){
                    // Only identifiers are forwarded; opening the goods is up to the listener.
                    listener.onGoodsClick(itemBean.getGoodsNo(),itemBean.getFixmedins_code(),itemBean.getGoodsName());
                }

            }
        });

        /**
         * 选择状态点击事件
         */
        fl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                // Goods whose isOnSale is "2" cannot be ticked. The tap only shows a toast and
                // leaves the flags and the recorded store unchanged.
                if("2".equals(itemBean.getIsOnSale())){
                    ToastUtils.show("该商品已下架");
                    return;
                }

                // 切换选择状态
                if (itemBean.isChoose()) {
                    iv_check.setImageResource(R.mipmap.ico_select_no);
                    itemBean.setChoose(false);
                } else {
                    iv_check.setImageResource(R.mipmap.ico_select_yes);
                    itemBean.setChoose(true);
                }

                // 检查店铺下所有商品是否都被选中
                if (isAllGoodsChosen(item.getShoppingCartGoods())) {
                    // Recomputed from the whole list after each toggle. For example, with A ticked
                    // and B unticked and on sale, the store shows unticked; ticking B makes it
                    // ticked.
                    iv_ico_check.setImageResource(R.mipmap.ico_select_yes);
                    item.setChoose(true);
                } else {
                    iv_ico_check.setImageResource(R.mipmap.ico_select_no);
                    item.setChoose(false);
                }

                // Runs after this store's flags are final. If another store was recorded, only
                // that store gets cleared, and then this store becomes the recorded one.
                selectItem(iv_ico_check,product_content,position);

                if(listener != null){
                    // Fires last, after the model flags, the icons and the recorded store have all
                    // been updated.
                    listener.onSelectionChanged();
                }
            }
        });


        /**
         * 加点击事件
         */
        tv_number_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                // With 4 in the cart and 5 in stock, 4 + 1 ≤ 5 passes the tap to the listener.
                // With 5 in the cart, 6 exceeds stock and only the toast shows. The count is never
                // changed here.
                if((itemBean.getShoppingCartNum() + 1)<= itemBean.getInventoryQuantity()){
                    if(listener != null){
                        listener.onAddClick(itemBean,tv_number_cur);
                    }
                }else {
                    ToastUtils.show("该商品库存不足,请联系商家");
                }
            }
        });

        /**
         * 减点击事件
         */
        tv_number_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                // A count of 2 or more goes to the listener; at 1 or less only the minimum toast
                // shows, so removing the goods is left to the delete button.
                if(itemBean.getShoppingCartNum() > 1){
                    if(listener != null){
                        listener.onMinusClick(itemBean,tv_number_cur);
                    }
                }else {
                    ToastUtils.show("数量最少为1");
                }
            }
        });

        /**
         * 收藏点击事件
         */
        sll_shoppingCartCollected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                if(listener != null){
                    // Hands over this row's collect button, icon, label and swipe layout, so the
                    // collected look can be switched on the existing row without a rebind.
                    listener.onCollectClick(itemBean,sll_shoppingCartCollected,iv_ShoppingCartCollected,tv_ShoppingCartCollected,swipeMenuLayout);
                }
            }
        });

        /**
         * 删除点击事件
         */
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止快速点击
                if (!ClickUtils.isNotFastClick(500)) {   //两次点击间隔不能少于500ms
                    return;
                }

                if(listener != null){
                    // selectedPosition is read at tap time, while position is the store's
                    // bind-time position. The row view and its container are passed along with the
                    // store and goods beans.
                    listener.onDeleteClick(selectedPosition,position, item, itemBean, product_content,itemView,swipeMenuLayout);
                }
            }
        });

        // Rows are added in goods-list order, which is the pairing updateChildChecks relies on
        // when it matches child g to list entry g.
        product_content.addView(itemView);
    }

    // 检查所有商品是否已被选中
    public boolean isAllGoodsChosen(List<GoodsModel.DataBean> goodsList) {
        // An unticked goods counts as ticked unless its isOnSale is exactly "1". For example, A
        // ticked and B unticked with isOnSale "2" gives true, while B unticked with "1" gives
        // false. An empty list gives true.
        for (GoodsModel.DataBean goods : goodsList) {
            if (!goods.isChoose()) {
                // 在检查是否全部勾选时，需要过滤掉下架的商品，下架的商品就算不勾选也要判断为已经勾选过改店铺
                if("1".equals(goods.getIsOnSale())){
                    return false; // 只要有一个在售商品未选中，就返回false
                }
            }
        }
        return true; // 所有商品都已选中
    }

    // 重置选择状态
    public void resetSelection() {
        // Only forgets the recorded store; no flags or icons change, so the next goods tick clears
        // no other store.
        selectedPosition = -1;
        selectedImage = null;
        selectedLayout = null;
    }

    /**
     * 更新对应 View 的选中状态 UI
     * @param selectedImage 选中的iv_ico_check
     * @param selectedLayout 选中的item
     * @param isChecked 是否勾选
     */
    public void updateCheckIcons(ImageView selectedImage,LinearLayout selectedLayout, boolean isChecked) {
        // 更新 iv_ico_check 的状态
        if (selectedImage != null) {
            // Paints the store icon, then every goods row in the container, with the same state.
            // Each child must be a row holding an iv_check, as bindGoodsRow builds. A null
            // argument skips its part.
            if (isChecked) {
                selectedImage.setImageResource(R.mipmap.ico_select_yes);
            } else {
                selectedImage.setImageResource(R.mipmap.ico_select_no);
            }
        }

        // 更新 selectedLayout 中所有商品的 iv_check 状态
        if (selectedLayout != null) {
            int childCount = selectedLayout.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View child = selectedLayout.getChildAt(j);
                ImageView iv_check = child.findViewById(R.id.iv_check);
                if (isChecked) {
                    iv_check.setImageResource(R.mipmap.ico_select_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.ico_select_no);
                }
            }
        }
    }

    // 更新子项的状态
    public void updateChildChecks(int groupPosition) {
        // Repaints one store's goods icons from the model without a rebind; with no attached
        // RecyclerView nothing happens.
        RecyclerView rv = getRecyclerView();
        if(rv == null){
            return;
        }

        // 获取需要更新的 ViewHolder
        BaseViewHolder holder = (BaseViewHolder) rv.findViewHolderForAdapterPosition(groupPosition);
        // A store that is off screen has no holder and is skipped; convert redraws it from the
        // model when it is next bound.
        if (holder != null) {

            ShopCarModel.DataBean group = getItem(groupPosition);
            List<GoodsModel.DataBean> goodsList = group.getShoppingCartGoods();

            LinearLayout tv_product_container = (LinearLayout) holder.getView(R.id.product_content);
            int childCount = tv_product_container.getChildCount();
            // Child g is paired with goods entry g, so the container must still line up with the
            // goods list, as it does right after convert.
            for (int g = 0; g < childCount; g++) {
                GoodsModel.DataBean itemBean = goodsList.get(g);
                ImageView iv_check = tv_product_container.getChildAt(g).findViewById(R.id.iv_check);
                if (itemBean.isChoose()) {
                    iv_check.setImageResource(R.mipmap.ico_select_yes);
                } else {
                    iv_check.setImageResource(R.mipmap.ico_select_no);
                }
            }
        }

    }

    /**
     * 为店铺条目的子控件注册点击事件
     */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder =  super.onCreateViewHolder(parent, viewType);

        // Registers the store-level views ll_collect_go_pay and tv_pay, whose taps go to the
        // adapter's item-child click listener with the store position.
        baseViewHolder.addOnClickListener(R.id.ll_collect_go_pay,R.id.tv_pay);

        return baseViewHolder;
    }

    /**
     * Implemented by the host. Every callback is fired from a click handler in bindGoodsRow after
     * the 500 ms fast-click check. onAddClick comes only when one more unit fits in stock,
     * onMinusClick only when the count is above 1, and onSelectionChanged after a goods tick. The
     * handlers never change counts, collection state or rows themselves; they pass the needed
     * beans and views instead.
     */
    public interface OnCartActionListener {

        /**
         * 添加
         */
        void onAddClick(GoodsModel.DataBean itemBean, TextView resultView);

        /**
         * 减
         */
        void onMinusClick(GoodsModel.DataBean itemBean, TextView resultView);

        /**
         * 收藏
         */
        void onCollectClick(GoodsModel.DataBean itemBean,  ShapeLinearLayout sll_shoppingCartCollected,ImageView shoppingCartCollected,TextView collected,SwipeMenuLayout swipeMenuLayout);

        /**
         * 删除
         */
        void onDeleteClick(int selectedPosition ,int position, ShopCarModel.DataBean item, GoodsModel.DataBean itemBean, LinearLayout product_content,View itemView,SwipeMenuLayout swipeMenuLayout);

        /**
         * 商品点击
         */
        void onGoodsClick(String goodsNo,String Fixmedins_code,String GoodsName);

        /**
         * 选择变化
         */
        void onSelectionChanged();
    }

    public ImageView getSelectedImage() {
        return selectedImage;
    }

    /**
     * -1 when no store is recorded, for example after resetSelection.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LinearLayout getSelectedLayout() {
        return selectedLayout;
    }

    public boolean isSingleGoods(int groupPosition) {

        ShopCarModel.DataBean group = getItem(groupPosition);
        // True only when the store holds exactly one goods entry; zero or several give false.
        return group.getShoppingCartGoods().size() == 1;

    }

    /**
     * Lets the host re-point the recorded store icon without changing selectedPosition.
     */
    public void setSelectedImage(ImageView selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * Lets the host re-point the recorded goods container without changing selectedPosition.
     */
    public void setSelectedLayout(LinearLayout selectedLayout) {
        this.selectedLayout = selectedLayout;
    }
}
