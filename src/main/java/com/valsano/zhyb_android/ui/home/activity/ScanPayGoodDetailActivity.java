/*
 * Shows one goods item for scan-to-pay checkout, keeps a local mirror of the institution's
 * shopping cart, and places scan orders either for the whole cart or for this single item.
 * initView binds the views, and initData reads the goods number, subscribes to cart refresh events
 * and starts the detail and cart loads; the shared pendingRequests counter lets the wait dialog
 * close only after both loads finish. cartGoods, totalCount and totalPrice are shared by the
 * badge, the cart popup and submitOrder, and refreshCartSummary recomputes them after every local
 * change. Each successful server-side cart change posts a ShopCarRefreshModel with this TAG and
 * "3", so other observers reload while this one ignores its own events.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodDetailModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineBuyDrugModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.widget.ShoppingCartAnimationView;
import com.valsano.zhyb_android.widget.pop.ShopCarPop;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.auth.MechanismInfoUtils;
import app.dialog.CustomDialog;
import api.ResultCallback;
import observer.ValueObserver;
import app.event.AppEventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：商品详情页面（扫码付）
 */
public class ScanPayGoodDetailActivity extends BaseActivity {
    public ImageView ivBack;
    public ShapeTextView tvType;
    public TextView tvTitle;
    public TextView tvPrice;
    public TextView tvEfficacy;
    public TextView tvUsage;
    public TextView tvExpiry;
    public TextView tvStorage;
    public TextView tvSpec;
    public TextView tvDosage;

    public View anchorView;
    public LinearLayout llContainer;
    public LinearLayout llCart;
    public FrameLayout flCart;
    public ShapeTextView tvCartBadge;
    public TextView tvAdd;
    public ShapeTextView tvBuyNow;

    /**
     * Item key read from the launch intent; loadGoodDetail requests it again on every reload.
     */
    public String goodsNo;
    /**
     * Stays null until the first detail load succeeds; submitOrder, increaseGoodsNum and the popup
     * callbacks check for null before using it.
     */
    public GoodDetailModel.DataBean goodDetail;
    public ShopCarPop shopCarPop;
    /**
     * Local copy of the goods in the first cart entry returned by the server; refilled by
     * loadShopCart and edited in place by addToCart, removeFromCart and clearCart.
     */
    public ArrayList<GoodsModel.DataBean> cartGoods = new ArrayList<>();
    public CustomDialog tipDialog;
    public ViewGroup decorView;       // 顶级 ViewGroup
    /**
     * Reset to 0 before each reload pair; initData relies on the initial 0.
     */
    public int pendingRequests = 0;    // 已完成的请求数量

    /**
     * Both totals are plain BigDecimal strings, rebuilt from cartGoods by refreshCartSummary and
     * handed to the popup and to cart-mode orders.
     */
    public String totalCount = "0";   // 总数量
    public String totalPrice = "0";   // 总金额

    /**
     * Also used by the cart popup to open the detail page of another item in the cart.
     */
    public static void start(Context activity, String goodsNo) {
        Intent intent = new Intent(activity, ScanPayGoodDetailActivity.class);
        intent.putExtra("goodsNo", goodsNo);
        activity.startActivity(intent);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        // The cart popup opens only when the local cart has items; otherwise a toast asks the user
        // to add goods first.
        if (id == R.id.ll_cart) {
            if (cartGoods.isEmpty()) {
                showShortToast("请添加商品~");
                return;
            }
            showCartPop();
        } else if (id == R.id.tv_add) {
            increaseGoodsNum();
        } else if (id == R.id.tv_buyNow) {
            submitOrder();
        }
    }

    /**
     * Chooses the order mode from the popup state: while the cart popup is showing, the whole cart
     * is ordered as type "1" with the cached totals; otherwise only this item is ordered as type
     * "2" with a quantity of "1".
     */
    public final void submitOrder() {
        if (shopCarPop != null && shopCarPop.isShowing()) {
            shopCarPop.dismiss();
            sendScanOrder("1", totalPrice, totalCount, cartGoods);
        } else {
            if (goodDetail == null) {
                showShortToast("数据有误，请重新进入页面");
                return;
            }
            // Stock is parsed through BigDecimal and truncated. An empty or null value becomes
            // "0", and "0.5" truncates to 0, so both are rejected by the check below.
            int goodsNum = new BigDecimal(StringUtils.defaultIfEmpty(goodDetail.getInventoryQuantity(), "0")).intValue();
            if (goodsNum <= 0) {
                showShortToast("库存不足，请联系商家");
                return;
            }
            ArrayList<GoodsModel.DataBean> goodsList = new ArrayList<>();
            // The stock value goes in the same argument slot that increaseGoodsNum fills with
            // stock, and the literal 1 fills the slot it uses for cart quantity.
            goodsList.add(new GoodsModel.DataBean(goodDetail.getGoodsNo(),
                    goodDetail.getItemType(), goodDetail.getEfccAtd(),
                    goodsNum, goodDetail.getPrice(), goodDetail.getIsPlatformDrug(),
                    goodDetail.getFixmedins_code(), goodDetail.getGoodsLocation(),
                    goodDetail.getCatalogueId(), goodDetail.getBannerAccessoryId1(),
                    goodDetail.getDrugsClassification(), goodDetail.getDrugsClassificationName(),
                    goodDetail.getIsPromotion(), goodDetail.getGoodsName(),
                    goodDetail.getPromotionDiscount(), goodDetail.getPreferentialPrice(), goodDetail.getIsOnSale(),
                    goodDetail.getBannerAccessoryUrl1(), goodDetail.getMonthlySales(), 1,
                    goodDetail.getSpec(), goodDetail.getAssociatedDiagnostics(),
                    goodDetail.getIsShowGoodsSold(), goodDetail.getIsShowMargin()));
            // The price comes from the displayed text, which bindGoodDetail set to the
            // preferential price when the item is on promotion.
            sendScanOrder("2", tvPrice.getText().toString(), "1", goodsList);
        }
    }

    /**
     * type is used only locally to decide cart refresh behaviour; the request itself carries the
     * institution code, price, count and goods list.
     */
    public final void sendScanOrder(String type, String price, String sumNum, ArrayList<GoodsModel.DataBean> goodsList) {
        showWaitDialog();
        OnlineBuyDrugModel.sendScanOrderRequest(TAG, MechanismInfoUtils.getFixmedinsCode(), price, sumNum, goodsList, new ResultCallback<OnlineBuyDrugModel>() {
            @Override
            public void onResult(OnlineBuyDrugModel data, String msg) {
                hideWaitDialog();
                // Failure path: the wait dialog is closed and the server message goes to
                // showTipDialog.
                showTipDialog(msg);
            }

            @Override
            public void onSuccess(OnlineBuyDrugModel result) {
                hideWaitDialog();
                showShortToast(result.getMsg());
                if ("1".equals(type)) {
                    // Only cart orders broadcast a refresh. This activity's own observer skips the
                    // event because the tag matches.
                    AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "3"));
                }
                OnlineBuyDrugModel.DataBean data = result.getData();
                // Without an order number there is nothing to show on the QR code page, so the
                // flow stops here with a toast.
                if (data == null || StringUtils.isEmpty(data.getOrderNo())) {
                    showShortToast("订单数据有误，请重新下单");
                    return;
                }
                Intent intent = new Intent(ScanPayGoodDetailActivity.this, ScanPayQRCodeActivity.class);
                intent.putExtra("OrderNo", data.getOrderNo());
                // When the QR code page returns RESULT_OK for a cart order, both loads run again
                // with the counter reset so the dialog closes after the pair. Single-item orders
                // do not reload.
                startActivityForResult(intent, new ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == RESULT_OK) {
                            if ("1".equals(type)) {
                                showWaitDialog();
                                pendingRequests = 0;
                                loadShopCart();
                                loadGoodDetail();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        goodsNo = getIntent().getStringExtra("goodsNo");
        // 监听刷新，确保购物车菜单和全局一致
        AppEventBus.getInstance().observe(this, mCartRefresh);
        super.initData();
        // A single wait dialog covers both loads; each load calls onRequestFinished on success and
        // on failure, so the dialog closes after the second one either way.
        showWaitDialog();
        loadGoodDetail();   // 加载商品详细信息
        loadShopCart();     // 加载购物车数据
    }

    @Override
    public void initEvent() {
        super.initEvent();
        llCart.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvType = (ShapeTextView) findViewById(R.id.tv_type);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvEfficacy = (TextView) findViewById(R.id.tv_efficacy);
        tvUsage = (TextView) findViewById(R.id.tv_usage);
        tvExpiry = (TextView) findViewById(R.id.tv_expiry);
        tvStorage = (TextView) findViewById(R.id.tv_storage);
        tvSpec = (TextView) findViewById(R.id.tv_spec);
        tvDosage = (TextView) findViewById(R.id.tv_dosage);

        anchorView = findViewById(R.id.view_anchor);
        llContainer = findViewById(R.id.ll_container);
        llCart = (LinearLayout) findViewById(R.id.ll_cart);
        flCart = (FrameLayout) findViewById(R.id.fl_cart);
        tvCartBadge = (ShapeTextView) findViewById(R.id.tv_cart_badge);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvBuyNow = (ShapeTextView) findViewById(R.id.tv_buyNow);
        // Root view that hosts the temporary flying-cart animation view.
        decorView = (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_goodsinfo;
    }

    /**
     * 描述：关联事件
     */
    public ValueObserver<ShopCarRefreshModel> mCartRefresh = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel data) {
            // Only tag value "3" (cart changed) is handled. Events posted with this TAG come from
            // this screen and are skipped, and if TAG is empty no reload happens at all.
            if (data == null) return;
            switch (data.getTag_value()) {
                case "3":       // 刷新购物车菜单
                    if (!StringUtils.isEmpty(TAG) && !TAG.equals(data.getTag())) {
                        // Resetting before the reload keeps the two new completions counting from
                        // zero, so the dialog closes after both.
                        pendingRequests = 0;
                        showWaitDialog();
                        loadGoodDetail();
                        loadShopCart();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 描述：加载商品详情
     */
    public final void loadGoodDetail() {
        // Both callbacks count toward pendingRequests before anything else. Even the early return
        // for a finishing activity therefore still counts, and the dialog is not left waiting.
        GoodDetailModel.sendGoodDetailRequest(TAG, goodsNo, new ResultCallback<GoodDetailModel>() {
            @Override
            public void onResult(GoodDetailModel data, String msg) {
                onRequestFinished();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(GoodDetailModel result) {
                onRequestFinished();
                if (isFinishing()) return;
                // 在这里处理数据
                GoodDetailModel.DataBean data = result.getData();
                if (data != null) {
                    bindGoodDetail(data);
                }
            }
        });
    }

    public final void loadShopCart() {
        ShopCarModel.sendShopCarRequest_mana(TAG, MechanismInfoUtils.getFixmedinsCode(), "0",
                "1", new ResultCallback<ShopCarModel>() {
                    @Override
                    public void onResult(ShopCarModel data, String msg) {
                        onRequestFinished();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(ShopCarModel result) {
                        onRequestFinished();
                        // The list is cleared first, so a null or empty response leaves an empty
                        // cart. Only the goods of the first cart entry are taken.
                        cartGoods.clear();
                        List<ShopCarModel.DataBean> shopCarList = result.getData();
                        if (shopCarList != null && !shopCarList.isEmpty()) {
                            if (shopCarList.get(0).getShoppingCartGoods() != null) {
                                cartGoods.addAll(shopCarList.get(0).getShoppingCartGoods());
                            }
                        }
                        // Null text views mean only the badge and the cached totals are updated
                        // here.
                        refreshCartSummary(null, null);
                    }
                });
    }

    // 两个请求都结束后关闭等待框
    public void onRequestFinished() {
        // Uses >= so that extra completions still keep the dialog closed. Example: after a reset,
        // detail done gives 1, cart done gives 2, and the dialog hides.
        pendingRequests++;
        if (pendingRequests >= 2) {
            hideWaitDialog();
        }
    }

    /**
     * Also stores the item for later ordering and cart updates, so it must run before submitOrder
     * or increaseGoodsNum can act.
     */
    public final void bindGoodDetail(GoodDetailModel.DataBean data) {
        this.goodDetail = data;
        // An empty or "0" item type hides the label, "1" shows OTC, and any other value shows the
        // prescription label.
        if (StringUtils.isEmpty(data.getItemType()) || "0".equals(data.getItemType())) {
            tvType.setVisibility(View.GONE);
        } else {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("1".equals(data.getItemType()) ? "OTC" : "处方药");
        }
        tvTitle.setText(StringUtils.defaultIfEmpty(data.getGoodsName(), "--"));
        // When isPromotion is "1" the preferential price is shown, otherwise the regular price. A
        // null price shows as empty text.
        tvPrice.setText(StringUtils.nullToEmpty("1".equals(data.getIsPromotion()) ? data.getPreferentialPrice() : data.getPrice()));
        tvEfficacy.setText(StringUtils.defaultIfEmpty(data.getEfccAtd(), "--"));
        tvUsage.setText(StringUtils.defaultIfEmpty(data.getUsualWay(), "--"));
        tvExpiry.setText(StringUtils.defaultIfEmpty(data.getExpiryDateCount() + "个月", "--"));
        tvStorage.setText(StringUtils.defaultIfEmpty(data.getStorageConditions(), "--"));
        tvSpec.setText(StringUtils.defaultIfEmpty(data.getSpec(), "--"));

        tvDosage.setText(StringUtils.defaultIfEmpty(data.getRegDosform(), "--"));
    }

    /**
     * Totals are rebuilt from scratch on every call. Example: item A costs 12.5 with quantity 2,
     * and item B is on promotion at 8 with quantity 1; totalPrice is 25.0 + 8 = "33.0" and
     * totalCount is "3".
     */
    public final void refreshCartSummary(TextView tvTotalCount, TextView tvTotalPrice) {
        totalCount = "0";
        totalPrice = "0";
        for (GoodsModel.DataBean item : cartGoods) {
            if ("1".equals(item.getIsPromotion())) {
                totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(item.getPreferentialPrice())
                        .multiply(new BigDecimal(String.valueOf(item.getShoppingCartNum())))).toPlainString();
            } else {
                totalPrice = new BigDecimal(totalPrice).add(new BigDecimal(item.getPrice())
                        .multiply(new BigDecimal(String.valueOf(item.getShoppingCartNum())))).toPlainString();
            }
            totalCount = new BigDecimal(totalCount).add(new BigDecimal(String.valueOf(item.getShoppingCartNum()))).toPlainString();
        }
        // The badge is hidden only when the count string is exactly "0", which happens when the
        // cart is empty or all quantities are zero.
        if ("0".equals(totalCount)) {
            tvCartBadge.setVisibility(View.GONE);
        } else {
            tvCartBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(totalCount);
        }
        // Only the popup passes its own total views; callers on this page pass null and update
        // just the badge.
        if (tvTotalCount != null) {
            tvTotalCount.setText("(" + "共" + totalCount + "件商品" + ")");
        }
        if (tvTotalPrice != null) {
            tvTotalPrice.setText(totalPrice);
        }
    }

    public final void increaseGoodsNum() {
        if (goodDetail == null) return;
        // Blocks the add when the new quantity would exceed stock. With stock "5", cart quantity 4
        // gives 5 - 5 = 0 and is allowed, while 5 gives 6 - 5 = 1 and is blocked. Empty stock
        // counts as 0, so any add is blocked.
        BigDecimal bigData = new BigDecimal(String.valueOf(goodDetail.getShoppingCartNum() + 1)).subtract(new BigDecimal(StringUtils.defaultIfEmpty(goodDetail.getInventoryQuantity(), "0")));
        if (bigData.doubleValue() > 0) {
            showShortToast("该商品库存不足,请联系商家");
            return;
        }
        showWaitDialog();
        // The request carries the new absolute quantity (current + 1), not an increment.
        BaseModel.sendAddShopCarRequest_mana(TAG, goodDetail.getFixmedins_code(), goodDetail.getGoodsNo(), goodDetail.getShoppingCartNum() + 1, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                hideWaitDialog();
                showShortToast("加入购物车成功");
                AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "3"));
                GoodsModel.DataBean data = new GoodsModel.DataBean(goodDetail.getGoodsNo(),
                        goodDetail.getItemType(), goodDetail.getEfccAtd(),
                        new BigDecimal(StringUtils.defaultIfEmpty(goodDetail.getInventoryQuantity(), "0")).intValue(),
                        goodDetail.getPrice(), goodDetail.getIsPlatformDrug(),
                        goodDetail.getFixmedins_code(), goodDetail.getGoodsLocation(),
                        goodDetail.getCatalogueId(), goodDetail.getBannerAccessoryId1(),
                        goodDetail.getDrugsClassification(), goodDetail.getDrugsClassificationName(),
                        goodDetail.getIsPromotion(), goodDetail.getGoodsName(),
                        goodDetail.getPromotionDiscount(), goodDetail.getPreferentialPrice(), goodDetail.getIsOnSale(),
                        goodDetail.getBannerAccessoryUrl1(), goodDetail.getMonthlySales(), goodDetail.getShoppingCartNum() + 1,
                        goodDetail.getSpec(), goodDetail.getAssociatedDiagnostics(),
                        goodDetail.getIsShowGoodsSold(), goodDetail.getIsShowMargin());
                // The local count is updated so the next tap's stock check and request start from
                // the new quantity.
                goodDetail.setShoppingCartNum(data.getShoppingCartNum());
                // The animation path also performs the local cart update through addToCart.
                playCartAnimation(tvAdd, data);
            }

            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * Start and end points are window coordinates of the tapped view and the cart icon, so both
     * are measured in the same frame as the decor view that hosts the animation.
     */
    public final void playCartAnimation(View view, GoodsModel.DataBean data) {
        // 创建动画 View 并添加到顶层
        ShoppingCartAnimationView animationView = new ShoppingCartAnimationView(this);
        // 起点
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        animationView.setStartPosition(new Point(startLocation[0], startLocation[1]));

        decorView.addView(animationView);
        // 终点
        int[] endLocation = new int[2];
        flCart.getLocationInWindow(endLocation);
        animationView.setEndPosition(new Point(endLocation[0], endLocation[1]));
        // 执行动画
        animationView.startAnim();
        // The local cart and badge are updated right after the animation starts, without waiting
        // for it to finish.
        addToCart(data, null, null);
    }

    @Override
    public void onDestroy() {
        // Detaches the popup listener and releases the popup and tip dialog, whose callbacks refer
        // back to this activity.
        super.onDestroy();
        if (shopCarPop != null) {
            shopCarPop.clearListener();
            shopCarPop.onDestroy();
        }
        if (tipDialog != null) {
            tipDialog.clearView();
            tipDialog = null;
        }
    }

    /**
     * A quantity of exactly 1 is treated as a new item and appended. Any other quantity updates
     * the item with the same goods number, and if none matches, the list is left unchanged.
     */
    public final void addToCart(GoodsModel.DataBean data, TextView tvTotalCount, TextView tvTotalPrice) {
        if (data.getShoppingCartNum() != 1) {
            // 已存在，更新
            for (GoodsModel.DataBean item : cartGoods) {
                // Goods numbers are compared with equals on the cart item, so each cart item needs
                // a non-null goods number.
                if (item.getGoodsNo().equals(data.getGoodsNo())) {
                    item.setShoppingCartNum(data.getShoppingCartNum());
                    break;
                }
            }
        } else {
            cartGoods.add(data);
        }
        Log.e("CarList", "Add_CarListsize=====" + cartGoods.size());
        refreshCartSummary(tvTotalCount, tvTotalPrice);
    }

    /**
     * The list is changed only for type "1": a positive quantity updates the matching item, and
     * zero or less removes the object itself. updateCartNum passes "2", so on that path only the
     * totals are recomputed from the current items.
     */
    public void removeFromCart(GoodsModel.DataBean data, String type, TextView tvTotalCount, TextView tvTotalPrice) {
        if ("1".equals(type)) {
            if (data.getShoppingCartNum() > 0) {
                // 已存在，更新
                for (GoodsModel.DataBean item : cartGoods) {
                    if (item.getGoodsNo().equals(data.getGoodsNo())) {
                        item.setShoppingCartNum(data.getShoppingCartNum());
                        break;
                    }
                }
            } else {
                cartGoods.remove(data);
            }
        }
        Log.e("CarList", "Reduce_CarListsize=====" + cartGoods.size());
        refreshCartSummary(tvTotalCount, tvTotalPrice);
    }

    /**
     * Sends the item's current quantity as the absolute cart quantity, then applies the local
     * change chosen by type and broadcasts the refresh.
     */
    public final void updateCartNum(GoodsModel.DataBean data, TextView tvTotalCount, TextView tvTotalPrice, final String type) {
        showWaitDialog();
        // 调用接口更新购物车数量
        BaseModel.sendAddShopCarRequest_mana(TAG, data.getFixmedins_code(),
                data.getGoodsNo(),
                data.getShoppingCartNum(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel bean) {
                        hideWaitDialog();
                        AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "3"));
                        switch (type) {
                            case "add":
                                addToCart(data, tvTotalCount, tvTotalPrice);
                                break;
                            case "reduce":
                                removeFromCart(data, "2", tvTotalCount, tvTotalPrice);
                                break;
                        }
                        // 刷新商品详情中的购物车数量
                        if (goodDetail != null && goodDetail.getGoodsNo().equals(data.getGoodsNo())) {
                            goodDetail.setShoppingCartNum(data.getShoppingCartNum());
                        }
                    }

                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }
                });
    }

    /**
     * Empties the whole server cart for the current institution, then clears the local copy and
     * zeroes the detail count, which hides the badge.
     */
    public final void clearCart() {
        showWaitDialog();
        BaseModel.sendDelAllShopCarRequest_mana(TAG, MechanismInfoUtils.getFixmedinsCode(), new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel bean) {
                hideWaitDialog();
                showShortToast("清空购物车成功");
                AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "3"));
                cartGoods.clear();
                if (goodDetail != null) {
                    goodDetail.setShoppingCartNum(0);
                }
                refreshCartSummary(null, null);
            }

            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * The popup is created once and later refreshed with the current list and totals. The listener
     * is set again on every show.
     */
    public final void showCartPop() {
        if (shopCarPop == null) {
            shopCarPop = new ShopCarPop(this, cartGoods, totalCount, totalPrice);
        } else {
            shopCarPop.refreshData(cartGoods, totalCount, totalPrice);
        }
        shopCarPop.setListener(new ShopCarPop.ShopCarListener() {
            @Override
            public void onIncrease(GoodsModel.DataBean data, TextView tvTotalCount, TextView tvTotalPrice) {
                // 添加商品
                updateCartNum(data, tvTotalCount, tvTotalPrice, "add");
            }

            @Override
            public void onDecrease(GoodsModel.DataBean data, TextView tvTotalCount, TextView tvTotalPrice) {
                // 减少商品
                updateCartNum(data, tvTotalCount, tvTotalPrice, "reduce");
            }

            @Override
            public void onItemSelected(GoodsModel.DataBean data) {
                // Opens a new detail page only for a different item; tapping the item already
                // shown does nothing.
                if (goodDetail == null || !goodDetail.getGoodsNo().equals(data.getGoodsNo())) {
                    start(ScanPayGoodDetailActivity.this, data.getGoodsNo());
                }
            }

            @Override
            public void onCheckout() {
                // The confirmation dialog is created once and reused. The first button does
                // nothing, and the second one clears the cart.
                if (tipDialog == null) {
                    tipDialog = new CustomDialog();
                }
                tipDialog.showWithTitleColor(ScanPayGoodDetailActivity.this,
                        "提示", "确定清空购物车商品？", 2,
                        "取消", "确定", R.color.txt_color_666,
                        com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                clearCart();
                            }
                        });
            }
        });
        // Shown relative to anchorView.
        shopCarPop.showPopupWindow(anchorView);
    }
}
