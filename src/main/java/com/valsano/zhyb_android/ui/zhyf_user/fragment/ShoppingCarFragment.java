/*
 * Shows the user's demand list as a paged list of stores, each holding cart goods, and lets the
 * user select a store's goods, change quantities, delete, favourite, clear the list and go on to
 * order. Selection is shared state: onSelectionChanged rebuilds selectedGoods, the store fields
 * and the price texts from the store at the adapter's selected position, resetSummary clears them,
 * and submitOrder hands them to the order screen. Each server action is a static model call whose
 * onResult shows the error and whose onSuccess updates the local models and views. Event bus
 * observers trigger redraws or full reloads.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.OnlineBuyDrugActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShoppingCarAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.tencent.timpush.fcm.R;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

import app.event.AppEventBus;

/**
 * 需求清单
 */
public class ShoppingCarFragment extends BaseRecyclerViewFragment implements ShoppingCarAdapter.OnCartActionListener {
    public TextView originalPriceText;
    public TextView totalPriceText;
    public TextView freightText;
    public ShapeTextView buyButton;
    /**
     * The store fields are copied from the selected store by onSelectionChanged and only read by
     * submitOrder, so they describe the last store whose goods were totalled.
     */
    public String storeName;
    public String storeImageUrl;
    public String startingPrice;
    public String latitude;
    public String longitude;
    public String fixmedinsType;
    public String targetedType;
    /**
     * Holds only goods from a single store, because onSelectionChanged reads just the store at the
     * adapter's selected position.
     */
    public ArrayList<GoodsModel.DataBean> selectedGoods = new ArrayList<>();
    /**
     * Created on first use in rightTitleViewClick and dropped in onDestroyView.
     */
    public CustomDialog confirmDialog;

    /**
     * The count value is ignored; any change simply redraws every row so the quantities shown
     * match the models.
     */
    public ValueObserver<Integer> cartCountObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer goodsCount) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Only tags "1" and "2" start a reload with the loading indicator; every other tag is ignored.
     */
    public ValueObserver<ShopCarRefreshModel> refreshObserver = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel shopCarRefreshModel) {
            String tag_value = shopCarRefreshModel.getTag_value();
            switch (tag_value) {
                case "1":
                case "2":
                    showLoading();
                    onRefresh(refreshLayout);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Any address change reloads the list; the new value itself is not used.
     */
    public ValueObserver<String> addressChangeObserver = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String s) {
            showLoading();
            onRefresh(refreshLayout);
        }
    };


    public static ShoppingCarFragment newInstance() {
        return new ShoppingCarFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_car_layout;
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The clicked row is a whole store, whose goods live in getShoppingCartGoods.
        ShopCarModel.DataBean group = ((ShoppingCarAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.ll_show_store_detail:
                //商铺详情
                ShopDetailActivity.launch(getContext(), group.getFixmedins_code());
                break;
            // This branch toggles the whole store. Only goods whose isOnSale is "1" change state;
            // other goods keep their flag. Deselecting clears the summary, selecting recomputes
            // it.
            case 2131231301:
                {
                ImageView selectedImg = (ImageView) adapter.getViewByPosition(recyclerView, position, R.id.img_store_check);
                LinearLayout linearLayout = (LinearLayout) adapter.getViewByPosition(recyclerView, position, R.id.ll_model1);
                if (group.isChoose()) {
                    //整店商品取消选中
                    selectedImg.setImageResource(R.mipmap.icon_c_03);
                    group.setChoose(false);

                    for (GoodsModel.DataBean child : group.getShoppingCartGoods()) {
                        if ("1".equals(child.getIsOnSale()))
                            child.setChoose(false);

                    }
                    //商品总数归零
                    resetSummary();
                } else {
                    //整店商品选中
                    selectedImg.setImageResource(R.mipmap.icon_c_02);
                    group.setChoose(true);
                    for (GoodsModel.DataBean child : group.getShoppingCartGoods()) {
                        if ("1".equals(child.getIsOnSale()))
                            child.setChoose(true);
                    }
                    ((ShoppingCarAdapter) adapter).selectItem(selectedImg, linearLayout, position);
                    onSelectionChanged();
                }
                ((ShoppingCarAdapter) adapter).updateChildChecks(position);
                break;

                }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Pull-to-refresh and paging both end up in loadData, which reads pageIndex to choose
        // replace or append.
        initRefreshLayout();
        enableLoadMore();
        // The click is routed through this fragment to onViewClick, which starts the order.
        buyButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Only the buy button is handled; other ids fall through to the base class.
        if (view.getId() == R.id.tv_buy_now) {
            //立即购买
            submitOrder();
        }
    }

    /**
     * 重置商品统计数据（总价、原价、运费、选中商品列表）
     */
    public void resetSummary() {
        // Every view is null-checked because this also runs from network callbacks. Emptying
        // selectedGoods makes submitOrder refuse to continue until a new selection is made.
        if (selectedGoods != null) {
            selectedGoods.clear();
        }
        if (totalPriceText != null) {
            totalPriceText.setText("0");
        }
        if (originalPriceText != null) {
            originalPriceText.setVisibility(View.GONE);
        }
        if (freightText != null) {
            freightText.setText("不含运费");
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // initData and onSelectionChanged use these views without null checks, so this lookup must
        // run before either.
        totalPriceText = (TextView) view.findViewById(R.id.tv_price);
        originalPriceText = (TextView) view.findViewById(R.id.tv_goods_original_price);
        freightText = (TextView) view.findViewById(R.id.tv_freight);
        buyButton = (ShapeTextView) view.findViewById(R.id.tv_buy_now);

        initTitleBar();
        setTitleText("需求清单");
        setTitleRightIcon(getResources().getDrawable(R.mipmap.icon_qd));
        ImmersionBar.setTitleBar(this, titleBar);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests page pageIndex. onResult is the failure path here: it ends the refresh, marks
        // load-more as failed and shows the message.
        ShopCarModel.sendShopCarRequest(TAG, "", String.valueOf(pageIndex), "3", new ResultCallback<ShopCarModel>() {
            @Override
            public void onResult(ShopCarModel shopCarModel, String errorMsg) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(ShopCarModel shopCarModel) {
                stopRefreshOrLoading();
                List<ShopCarModel.DataBean> shopCarList = shopCarModel.getData();
                // A missing adapter or data list returns after the refresh indicator is stopped,
                // leaving the rows as they were.
                if (adapter == null || shopCarList == null) return;

                // Page 0 replaces all rows and clears selection and totals, because the old
                // selected position may not match the new rows; later pages only append.
                if (pageIndex == 0) {
                    //刷新清空数据
                    //商品总数归零
                    resetSummary();
                    ((ShoppingCarAdapter) adapter).resetSelection();
                    adapter.setNewData(shopCarList);
                    if (shopCarList.size() <= 0) {
                        // enableEmptyView turns the empty layout off at setup, and it is turned on
                        // only when the first page comes back empty.
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(shopCarList);
                    adapter.loadMoreComplete();
                }
                // An empty page ends paging. With 5 rows loaded, loadMoreEnd(true) hides the
                // footer; with 8 or more, loadMoreEnd() keeps the end footer visible.
                if (shopCarList.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Each subscription's effect is described at its observer field.
        AppEventBus.cartCountEvent().observe(this, cartCountObserver);
        AppEventBus.shopCarRefreshEvent().observe(this, refreshObserver);
        AppEventBus.addressChangeEvent().observe(this, addressChangeObserver);

        //设置给出的文字的删除线
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText.getPaint().setAntiAlias(true);

        // The first load uses the same onRefresh path as the event-driven reloads.
        showLoading();
        onRefresh(refreshLayout);
    }

    /**
     * 删除需求清单商品操作
     */
    @Override
    public void onDeleteClick(final int groupPosition,
                                 final int childPosition,
                                 final ShopCarModel.DataBean group,
                                 final GoodsModel.DataBean child,
                                 final LinearLayout linPro, final View proView,
                                 final SwipeMenuLayout swipeItemLayout) {
        showLoading();
        //删除需求清单商品
        BaseModel.sendDelShopCarRequest(TAG, child.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel, String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                hideLoading();
                showToast("删除成功");

                // If the store holds only this good, the whole store row is removed. Otherwise the
                // good is removed from both the model list and the row's view, so the two stay
                // aligned without rebinding, and the swipe menu is closed.
                if (((ShoppingCarAdapter) adapter).isSingleGoods(childPosition)) {
                    adapter.remove(childPosition);
                    // When the two positions are equal, the selection and totals are cleared along
                    // with the removed row.
                    if (groupPosition == childPosition) {
                        ((ShoppingCarAdapter) adapter).resetSelection();
                        resetSummary();
                    }
                } else {
                    group.getShoppingCartGoods().remove(child);
                    linPro.removeView(proView);
                    swipeItemLayout.close();
                    // Totals are recomputed only when the positions are equal and the removed good
                    // was selected, so they drop that good's price.
                    if (groupPosition == childPosition && child.isChoose())
                        onSelectionChanged();
                }
            }
        });
    }

    /**
     * 收藏
     */
    public final void addCollection(final GoodsModel.DataBean child, final ShapeLinearLayout
            collect, final ImageView collectImg, final TextView collectText, final SwipeMenuLayout swipeItemLayout) {
        showLoading();
        // On success the button switches to the collected look and isCollection becomes "1", which
        // makes onCollectClick call removeCollection on the next tap.
        BaseModel.sendAddGoodCollectionRequest(TAG, child.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel, String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                hideLoading();
                showToast("收藏成功");
                collectImg.setImageResource(R.mipmap.icon_shou);
                collectText.setText("取消\n收藏");
                collectText.setTextColor(getResources().getColor(R.color.white));
                child.setIsCollection("1");
                collect.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.color_00a10e))
                        .intoBackground();
            }
        });
    }

    /**
     * 取消收藏
     */
    public final void removeCollection(final GoodsModel.DataBean child, final ShapeLinearLayout
            collect, final ImageView collectImg, final TextView collectText, final SwipeMenuLayout swipeItemLayout) {
        showLoading();
        // The reverse of addCollection: on success isCollection becomes "0", so the next tap adds
        // the good again.
        BaseModel.sendDelGoodCollectionRequest(TAG, child.getGoodsNo(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel baseModel, String errorMsg) {
                hideLoading();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(BaseModel baseModel) {
                hideLoading();
                showToast("删除收藏成功");
                collectImg.setImageResource(R.mipmap.icon_sc_fxm);
                collectText.setText("收藏");
                collectText.setTextColor(getResources().getColor(R.color.color_00a10e));
                child.setIsCollection("0");
                collect.getShapeDrawableBuilder().setSolidColor(getResources().getColor(R.color.white))
                        .intoBackground();
            }
        });
    }

    /**
     * 创建适配器
     */
    @Override
    public void createAdapter() {
        // The fragment is passed as the adapter's OnCartActionListener, so the delete, quantity,
        // collect, goods and selection callbacks below come from the adapter.
        adapter = new ShoppingCarAdapter(this);
    }

    /**
     * 是否启用空布局
     */
    @Override
    public void enableEmptyView() {
        // The empty layout stays off until loadData receives an empty first page.
        adapter.isUseEmpty(false);
    }

    /**
     * 提交订单
     */
    public final void submitOrder() {
        if (selectedGoods.isEmpty()) {
            showToast("请选择商品");
            return;
        }
        //提交订单-跳转到订单界面
        OnlineBuyDrugActivity.start(getContext(), selectedGoods, StringUtils.nullToEmpty(storeName),
                StringUtils.nullToEmpty(storeImageUrl), StringUtils.nullToEmpty(startingPrice),
                StringUtils.nullToEmpty(latitude), StringUtils.nullToEmpty(longitude),
                fixmedinsType, targetedType);
    }

    /**
     * 清空需求清单
     */
    @Override
    public void rightTitleViewClick() {
        // An empty list shows a toast instead of the dialog, so no delete-all request is sent.
        if (adapter.getData().isEmpty()) {
            showToast("购物车暂无商品");
            return;
        }

        // The dialog is reused across clicks while the view lives.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog();
        }

        confirmDialog.showWithTitleColor(getContext(), "提示", "确定清空购物车商品？",
                2, "取消", "确定",
                com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    // The first button only closes the dialog; this second button sends the
                    // delete-all request.
                    @Override
                    public void onBtn02Click() {
                        showLoading();
                        //删除购物车
                        BaseModel.sendDelAllShopCarRequest(TAG, "", new ResultCallback<BaseModel>() {
                            @Override
                            public void onResult(BaseModel baseModel, String errorMsg) {
                                hideLoading();
                                showToast(errorMsg);
                            }

                            @Override
                            public void onSuccess(BaseModel baseModel) {
                                // On success the list reloads from the server instead of clearing
                                // rows locally.
                                onRefresh(refreshLayout);
                            }
                        });
                    }
                });
    }

    @Override
    public void onGoodsClick(String goodsNo, String ImageUrl, String goodsName) {
        GoodDetailActivity.launch(getContext(), goodsNo, ImageUrl, goodsName);
    }

    @Override
    public void onAddClick(final GoodsModel.DataBean goods, final TextView goodsCount) {
        showLoading();
        // The server receives the new absolute count, not a step: 3 is sent as 4. The local count
        // and text change only after success, so a failure leaves the shown 3.
        BaseModel.sendAddShopCarRequest(TAG, goods.getFixmedins_code(), goods.getGoodsNo(),
                goods.getShoppingCartNum() + 1, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        goods.setShoppingCartNum(goods.getShoppingCartNum() + 1);
                        goodsCount.setText(String.valueOf(goods.getShoppingCartNum()));
                        // The totals are recomputed only for a selected good, since unselected
                        // goods are not counted.
                        if (goods.isChoose()) {
                            onSelectionChanged();
                        }
                    }
                });
    }

    @Override
    public void onMinusClick(final GoodsModel.DataBean goods, final TextView goodsCount) {
        showLoading();
        // This method applies no lower bound: a count of 1 is sent as 0, and after success the
        // local count and text follow the server.
        BaseModel.sendAddShopCarRequest(TAG, goods.getFixmedins_code(), goods.getGoodsNo(),
                goods.getShoppingCartNum() - 1, new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel baseModel, String errorMsg) {
                        hideLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        hideLoading();
                        goods.setShoppingCartNum(goods.getShoppingCartNum() - 1);
                        goodsCount.setText(String.valueOf(goods.getShoppingCartNum()));
                        if (goods.isChoose()) {
                            onSelectionChanged();
                        }
                    }
                });
    }

    @Override
    public void onCollectClick(GoodsModel.DataBean goods, ShapeLinearLayout collect, ImageView collectImg, TextView collectText, SwipeMenuLayout swipeItemLayout) {
        // isCollection "1" means already collected, so the tap removes it; any other value,
        // including null, adds it.
        if ("1".equals(goods.getIsCollection())) {
            //取消收藏
            removeCollection(goods, collect, collectImg, collectText, swipeItemLayout);
        } else {
            //收藏商品
            addCollection(goods, collect, collectImg, collectText, swipeItemLayout);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //释放适配器持有的视图引用
        ShoppingCarAdapter shoppingCarAdapter = (ShoppingCarAdapter) adapter;
        if (shoppingCarAdapter != null && shoppingCarAdapter.getSelectedImage() != null) {
            shoppingCarAdapter.setSelectedImage(null);
        }
        if (shoppingCarAdapter != null && shoppingCarAdapter.getSelectedLayout() != null) {
            shoppingCarAdapter.setSelectedLayout(null);
        }
        // The dialog is dismissed and dropped with the view. rightTitleViewClick creates a new one
        // on next use.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onSelectionChanged() {
        // The list is rebuilt from scratch on every call, so goods deselected since the last call
        // drop out.
        selectedGoods.clear();
        // Only the store at the adapter's selected position is read, so goods chosen in other
        // stores are never added.
        ShopCarModel.DataBean shop = ((ShoppingCarAdapter) adapter).getItem(((ShoppingCarAdapter) adapter).getSelectedPosition());
        storeName = shop.getStoreName();
        storeImageUrl = shop.getStoreAccessoryUrl();
        startingPrice = shop.getStartingPrice();
        latitude = shop.getLatitude();
        longitude = shop.getLongitude();
        fixmedinsType = shop.getFixmedins_type();
        targetedType = shop.getTargetedType();
        double totalPrice = 0.0;
        double totalOriginPrice = 0.0;
        boolean hasDiscount = false;
        for (GoodsModel.DataBean item :
                shop.getShoppingCartGoods()) {
            if (item.isChoose()) {
                selectedGoods.add(item);
                // The original total always uses the list price times the quantity, whether or not
                // the good is on promotion.
                totalOriginPrice = new BigDecimal(String.valueOf(totalOriginPrice)).add(new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getShoppingCartNum()))).doubleValue();
                double discount = new BigDecimal(item.getPromotionDiscount()).doubleValue();
                // 检查促销活动
                if ("1".equals(item.getIsPromotion()) && discount < 10) {
                    hasDiscount = true;
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(item.getPreferentialPrice()).multiply(new BigDecimal(item.getShoppingCartNum()))).doubleValue();
                } else {
                    totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(item.getPrice()).multiply(new BigDecimal(item.getShoppingCartNum()))).doubleValue();
                }
            }
        }

        // The total is shown as a plain double string with no currency sign.
        totalPriceText.setText(String.valueOf(totalPrice));

        // The struck-through original total appears only when at least one selected good used its
        // preferential price.
        if (hasDiscount) {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText("¥" + totalOriginPrice);
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
    }
}
