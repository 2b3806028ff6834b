/*
 * Shows the user's cart as a paged list of store rows, each holding goods, and keeps a checkout
 * summary for one selected store: the chosen goods, the payable total and, when a promotion
 * applies, a struck-through original total. The adapter reports row actions through the listener
 * interface. Each action sends a request and, on success, changes the goods model and its views in
 * place, then calls onSelectionChanged to recompute the summary when the changed goods is chosen.
 * Loading starts in initData and runs again through onRefresh when any of three event-bus channels
 * fires. Settling hands selectedGoods and the store fields captured by onSelectionChanged to the
 * order screen.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShoppingCarAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;

import api.ResultCallback;
import app.dialog.CustomDialog;
import app.event.AppEventBus;
import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarActivity extends BaseRecyclerViewActivity implements
        ShoppingCarAdapter.OnCartActionListener {


    /**
     * Filled only by onSelectionChanged, from the chosen goods of the adapter's selected store,
     * and emptied by resetSummary; submitOrder will not proceed while it is empty.
     */
    public ArrayList<GoodsModel.DataBean> selectedGoods=new ArrayList<>();//购物车要结算的商品
    //选择的商品的店铺
    public String initStoreName;//店铺名称
    /**
     * These store fields are copied from the selected store in onSelectionChanged; resetSummary
     * does not clear them, so they keep the last selected store's values.
     */
    public String initStoreImageUrl;//店铺图片
    public String initStartingPrice;//店铺起送价
    public String initLatitude;//纬度
    public String initLongitude;//经度
    public String initFixmedinsType;//定点机构类型
    public String initTargetedType;//定向类型


    public TextView totalPriceText;
    public TextView discountText;
    public TextView shippingText;
    public ShapeTextView settleButton;
    /**
     * Any change to the shared cart count redraws every row; the posted value itself is not read.
     */
    public ValueObserver<Integer> cartCountObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer o) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };//更新购物车商品数量
    public ValueObserver<ShopCarRefreshModel> refreshModelObserver = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel model) {
            // Tags "1" and "2" both trigger a full reload with the wait dialog; any other tag is
            // ignored.
            switch (model.getTag_value()) {
                //刷新购物车
                case "1":
                case "2":
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    break;
            }

        }
    };//刷新购物车商品
    /**
     * Any posted string reloads the cart, whatever its content.
     */
    public ValueObserver<String> stringReloadObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String model) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    public CustomDialog dialog;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ShoppingCarActivity.class));
    }

    @Override
    public void createAdapter() {
        adapter = new ShoppingCarAdapter(this);
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off before the first load; loadData turns it back on when page 0
        // returns no stores.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return 2131427674;
    }

    @Override
    public void initView() {
        super.initView();
        totalPriceText = findViewById(R.id.totalPriceText);
        discountText = findViewById(R.id.discountText);
        shippingText = findViewById(R.id.shippingText);
        settleButton = findViewById(R.id.settleButton);
        // Taps on the right title area are handled by rightTitleViewClick below, which asks before
        // clearing the whole cart.
        setRightIcon(getResources().getDrawable(2131165758));
    }


    /**
     * 去药品详情页
     *
     * @param goodsNo 商品no
     */
    @Override
    public void onGoodsClick(String goodsNo, String storeName, String shopCode) {
        GoodDetailActivity.launch(this, goodsNo, storeName, shopCode);
    }

    /**
     * 删除购物车商品
     */
    @Override
    public void onDeleteClick(int selectedPosition, int pos, ShopCarModel.DataBean shopCarChooseModel, GoodsModel.DataBean goodsChooseModel, LinearLayout content_layout, View itemView, SwipeMenuLayout swipeMenuLayout) {
        showWaitDialog();
        BaseModel.sendDelShopCarRequest(TAG, goodsChooseModel.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("删除成功");
                // If the adapter reports that this store row holds only this goods, the whole row
                // is removed; when that row was the selected store, selection and summary are
                // reset because no chosen store remains.
                if (((ShoppingCarAdapter) adapter).isSingleGoods(pos)) {
                    adapter.remove(pos);
                    if (selectedPosition == pos) {
                        ((ShoppingCarAdapter) adapter).resetSelection();
                        resetSummary();
                    }
                } else {
                    // The goods list in the model and the child view inside content_layout are
                    // changed separately, since removeView only touches the view; both must change
                    // to stay in step.
                    shopCarChooseModel.getShoppingCartGoods().remove(goodsChooseModel);
                    content_layout.removeView(itemView);
                    swipeMenuLayout.closeMenu();
                    // The summary is recomputed only when the deleted goods belonged to the
                    // selected store and was chosen; otherwise the totals did not include it.
                    if (selectedPosition == pos) {
                        if (goodsChooseModel.isChoose()) {
                            onSelectionChanged();
                        }
                    }
                }
            }

            @Override
            public void onResult(BaseModel model, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }

    //更新购物清单
    @Override
    public void onSelectionChanged() {
        // Cleared first so goods from an earlier computation or another store never stay in the
        // checkout list.
        selectedGoods.clear();
        ShoppingCarAdapter adapter = ((ShoppingCarAdapter) this.adapter);
        int selectedPosition = adapter.getSelectedPosition();
        // Only the selected store is summed; goods chosen in other store rows do not count toward
        // the totals.
        ShopCarModel.DataBean dataBean = adapter.getItem(selectedPosition);

        initStoreName = dataBean.getStoreName();
        initStoreImageUrl = dataBean.getStoreAccessoryUrl();
        initStartingPrice = dataBean.getStartingPrice();
        initLatitude = dataBean.getLatitude();
        initLongitude = dataBean.getLongitude();
        initFixmedinsType = dataBean.getFixmedins_type();
        initTargetedType = dataBean.getTargetedType();

        // totalOriginalPrice sums price × count over chosen goods; discountedPrice sums the
        // promotional price × count for goods on promotion and price × count for the rest.
        double totalOriginalPrice = 0;
        double discountedPrice = 0;
        boolean hasDiscount = false;

        for (GoodsModel.DataBean goods : dataBean.getShoppingCartGoods()) {
            if (goods.isChoose()) {
                selectedGoods.add(goods);
                // Price and count are read as BigDecimal and the sum is turned back into a double
                // on each step; for example price "12.5" with count 2 adds 25.0.
                totalOriginalPrice = new BigDecimal(String.valueOf(totalOriginalPrice)).
                        add(new BigDecimal(goods.getPrice()).multiply(new BigDecimal(goods.getShoppingCartNum()))
                        ).doubleValue();
                double v = new BigDecimal(goods.getPromotionDiscount()).doubleValue();
                // A promotion counts only when isPromotion is "1" and promotionDiscount is below
                // 10. Example: discount "8", price 20, preferential price 16, count 3 adds 48 to
                // the discounted total and 60 to the original. A discount of "10" is treated as no
                // promotion.
                if ("1".equals(goods.getIsPromotion()) && v < 10) {
                    // 如果存在促销，则应用促销价格
                    hasDiscount = true;
                    discountedPrice = new BigDecimal(discountedPrice).
                            add(new BigDecimal(goods.getPreferentialPrice()).
                                    multiply(new BigDecimal(goods.getShoppingCartNum()))).doubleValue();
                } else {
                    discountedPrice = new BigDecimal(discountedPrice).
                            add(new BigDecimal(goods.getPrice())
                                    .multiply(new BigDecimal(goods.getShoppingCartNum()))
                            ).doubleValue();
                }
            }
        }

        // Shows the payable total as a plain double string, for example 48.0.
        totalPriceText.setText(String.valueOf(discountedPrice));
        if (hasDiscount) {
            discountText.setVisibility(View.VISIBLE);

            // Shown only when at least one chosen goods used its promotional price; the
            // strike-through style comes from initData.
            discountText.setText("¥" + totalOriginalPrice);
        } else {
            discountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
        // The settle button goes through the activity's shared click handling, which reaches
        // customClick.
        settleButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // All three observers are registered with this activity as owner, so each later event
        // reloads or redraws this screen.
        AppEventBus.cartCount().observe(this, cartCountObserver);
        AppEventBus.shopCarRefresh().observe(this, refreshModelObserver);
        AppEventBus.cartReload().observe(this, stringReloadObserver);

        // setFlags replaces every paint flag, which is why anti-aliasing is switched back on in
        // the next line.
        discountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        discountText.getPaint().setAntiAlias(true);

        // First load of the cart, with the wait dialog shown until the request ends.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.settleButton://去结算
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests the page at pageIndex; the empty string and "3" are passed as they are.
        ShopCarModel.sendShopCarRequest(TAG, "", String.valueOf(pageIndex), "3", new ResultCallback<ShopCarModel>() {
            @Override
            public void onSuccess(ShopCarModel model) {
                stopRefreshOrLoading();
                List<ShopCarModel.DataBean> data = model.getData();
                if (adapter != null && data != null) {
                    // Page 0 is a refresh: summary and selection are reset before the data is
                    // replaced, since the old selected position may no longer point at the same
                    // store.
                    if (pageIndex == 0) {
                        resetSummary();
                        ((ShoppingCarAdapter) adapter).resetSelection();
                        adapter.setNewData(data);
                        if (data.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }
                    // An empty page ends load-more; if fewer than 8 stores are loaded in total,
                    // passing true hides the end footer as well.
                    if (data.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }

            }

            @Override
            public void onResult(ShopCarModel model, String message) {
                stopRefreshOrLoading();
                // On failure both the refresh and the load-more state are stopped, and the server
                // message is shown.
                onLoadMoreFail();
                showShortToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the image and layout the adapter holds for the selected row, so it keeps no views
        // of this destroyed screen.
        ShoppingCarAdapter shoppingCarAdapter = (ShoppingCarAdapter) adapter;
        if (shoppingCarAdapter != null) {
            if (shoppingCarAdapter.getSelectedImage() != null) {
                shoppingCarAdapter.setSelectedImage(null);
            }
            if (shoppingCarAdapter.getSelectedLayout() != null) {
                shoppingCarAdapter.setSelectedLayout(null);
            }
        }
        // The dialog is created lazily in rightTitleViewClick, so it may still be null here.
        if (dialog!=null){
            dialog.clearView();
            dialog=null;
        }
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {

        // selectedGoods is empty until a store is chosen and onSelectionChanged has run.
        if (selectedGoods.isEmpty()) {
            showShortToast("请选择商品");
        } else {
            // Store text fields are passed through safeText; the two type fields are passed
            // unchanged.
            OnlineBuyDrugActivity.start(this, selectedGoods, StringUtils.safeText(initStoreName),
                    StringUtils.safeText(initStoreImageUrl), StringUtils.safeText(initStartingPrice),
                    StringUtils.safeText(initLatitude), StringUtils.safeText(initLongitude),
                    initFixmedinsType, initTargetedType);
        }
    }

    //去店铺、店铺全选
    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View v, int position) {
        super.onChildClicked(adapter, v, position);
        ShopCarModel.DataBean item = ((ShoppingCarAdapter) adapter).getItem(position);
        switch (v.getId()) {
            // Both ids open the store's detail page using its code.
            case R.id.ll_collect_go_pay:
            case R.id.storeNameLayout:
                ShopDetailActivity.launch(this, item.getFixmedins_code());
                break;
            case R.id.tv_pay:
            case R.id.checkSingleStore:
                ImageView imageView = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.iv_ico_check);
                LinearLayout layout = (LinearLayout) adapter.getViewByPosition(recyclerView, position, R.id.product_content);
                // Toggles the whole store. Unchoosing clears the chosen flag on its goods with
                // isOnSale "1" and resets the summary; choosing sets those flags, marks this row
                // as selected and recomputes. Goods not on sale keep their own state either way.
                if (item.isChoose()) {
                    imageView.setImageResource(2131165701);
                    item.setChoose(false);
                    List<GoodsModel.DataBean> shoppingCartGoods = item.getShoppingCartGoods();
                    for (GoodsModel.DataBean goods : shoppingCartGoods) {
                        if ("1".equals(goods.getIsOnSale())) {
                            goods.setChoose(false);
                        }
                    }
                    resetSummary();
                } else {
                    imageView.setImageResource(2131165702);
                    item.setChoose(true);
                    List<GoodsModel.DataBean> shoppingCartGoods = item.getShoppingCartGoods();
                    for (GoodsModel.DataBean goods : shoppingCartGoods) {
                        if ("1".equals(goods.getIsOnSale())) {
                            goods.setChoose(true);
                        }
                    }
                    ((ShoppingCarAdapter) adapter).selectItem(imageView, layout, position);
                    onSelectionChanged();
                }
                ((ShoppingCarAdapter) adapter).updateChildChecks(position);
                break;
        }
    }

    //收藏
    @Override
    public void onCollectClick(GoodsModel.DataBean goodsListBean, ShapeLinearLayout bgColor, ImageView imageView, TextView textView, SwipeMenuLayout menuLayout) {
        // isCollection "1" means the goods is already collected, so the tap removes it; any other
        // value adds it.
        if ("1".equals(goodsListBean.getIsCollection())) {
            //取消收藏
            cancelCollection(goodsListBean, bgColor, imageView, textView, menuLayout);
        } else {
            //添加收藏
            addCollection(goodsListBean, bgColor, imageView, textView, menuLayout);
        }
    }

    //清空购物车
    @Override
    public void rightTitleViewClick() {

        // With no store rows loaded only a toast is shown, and no dialog is opened.
        if (adapter.getData().isEmpty()) {
            showShortToast("购物车暂无商品");
        } else {
            // The dialog is built once and reused on later taps; onDestroy clears it.
            if (dialog==null){
                dialog=new CustomDialog();
            }
            dialog.showWithTitleColor(this, "提示", "确定清空购物车商品？", 2,
                    "取消", "确定", com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                    com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                @Override
                public void onBtn01Click() {

                }

                @Override
                public void onBtn02Click() {
                    showWaitDialog();
                    // On success the list is reloaded through onRefresh; only a failure shows the
                    // server message here.
                    BaseModel.sendDelAllShopCarRequest(TAG, "", new ResultCallback<BaseModel>() {
                        @Override
                        public void onSuccess(BaseModel model) {
                            onRefresh(refreshLayout);
                        }

                        @Override
                        public void onResult(BaseModel model, String message) {
                            hideWaitDialog();
                            showShortToast(message);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onAddClick(GoodsModel.DataBean goodsListBean, TextView num) {
        showWaitDialog();
        // Sends the count plus one; the local count, its label and the totals change only after
        // the server accepts it, so a failed request leaves the screen unchanged.
        BaseModel.sendAddShopCarRequest(TAG, goodsListBean.getFixmedins_code(), goodsListBean.getGoodsNo(), goodsListBean.getShoppingCartNum() + 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        goodsListBean.setShoppingCartNum(goodsListBean.getShoppingCartNum() + 1);
                        num.setText(String.valueOf(goodsListBean.getShoppingCartNum()));
                        if (goodsListBean.isChoose()) {
                            onSelectionChanged();
                        }
                    }

                    @Override
                    public void onResult(BaseModel model, String message) {
                        hideWaitDialog();
                        showShortToast(message);
                    }
                });
    }

    @Override
    public void onMinusClick(GoodsModel.DataBean goodsListBean, TextView num) {
        showWaitDialog();
        // Uses the same add request with the count minus one, for example 3 sends 2; local state
        // changes only on success, as in onAddClick.
        BaseModel.sendAddShopCarRequest(TAG, goodsListBean.getFixmedins_code(), goodsListBean.getGoodsNo(), goodsListBean.getShoppingCartNum() - 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        goodsListBean.setShoppingCartNum(goodsListBean.getShoppingCartNum() - 1);
                        num.setText(String.valueOf(goodsListBean.getShoppingCartNum()));
                        if (goodsListBean.isChoose()) {
                            onSelectionChanged();
                        }
                    }

                    @Override
                    public void onResult(BaseModel model, String message) {
                        hideWaitDialog();
                        showShortToast(message);
                    }
                });
    }

    //添加收藏
    public final void addCollection(GoodsModel.DataBean goodsListBean, ShapeLinearLayout bgColor, ImageView imageView, TextView textView, SwipeMenuLayout menuLayout) {
        showWaitDialog();
        BaseModel.sendAddGoodCollectionRequest(TAG, goodsListBean.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("收藏成功");
                imageView.setImageResource(2131165756);
                textView.setText("取消\n收藏");
                textView.setTextColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white));
                goodsListBean.setIsCollection("1");
                bgColor.getShapeDrawableBuilder().setSolidColor(getResources().getColor(2131034188)).intoBackground();
            }

            @Override
            public void onResult(BaseModel model, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }

    //取消收藏
    public final void cancelCollection(GoodsModel.DataBean goodsListBean, ShapeLinearLayout bgColor, ImageView imageView, TextView textView, SwipeMenuLayout menuLayout) {
        // Mirror of addCollection: on success restores the uncollected look and sets isCollection
        // to "0" so the next tap adds again.
        showWaitDialog();
        BaseModel.sendDelGoodCollectionRequest(TAG, goodsListBean.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("删除收藏成功");
                imageView.setImageResource(2131165757);
                textView.setText("收藏");
                textView.setTextColor(getResources().getColor(2131034188));
                goodsListBean.setIsCollection("0");
                bgColor.getShapeDrawableBuilder().setSolidColor(getResources().getColor(com.tencent.timpush.fcm.R.color.white)).intoBackground();
            }

            @Override
            public void onResult(BaseModel model, String message) {
                hideWaitDialog();
                showShortToast(message);
            }
        });
    }


    /**
     * Each field is null-checked because this can run from request callbacks and before initView;
     * the store fields set by onSelectionChanged are left as they are.
     */
    public void resetSummary() {
        if (selectedGoods != null) {
            selectedGoods.clear();
        }
        if (totalPriceText != null) {
            totalPriceText.setText("0");
        }
        if (discountText != null) {
            discountText.setVisibility(View.GONE);
        }
        if (shippingText != null) {
            shippingText.setText("不含运费");
        }
    }
}
