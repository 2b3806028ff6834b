/*
 * Shows one shop's page: it loads the shop's details, its category grid and the user's cart for
 * this shop, and a single wait dialog covers all three requests. When the details arrive, it fills
 * the header, banner and badges and builds a two-tab pager with products and shop info. cartGoods
 * is the local copy of the cart that the product fragment, the cart popup and the bottom bar all
 * share. addToCart and reduceCartItem edit that list, and updateCartSummary recomputes the count
 * and total from it. Cart edits made in the popup go to the server first, then are copied locally
 * and posted as an event; events with tag value "2" from other senders reload products and cart.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.frame.compiler.widget.banner.widget.BannerAdapter;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.PhaSortAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ShopInfoFragment_user;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.ShopProductFragment;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodsBannerModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;
import com.valsano.zhyb_android.widget.ShoppingCartAnimationView;
import com.valsano.zhyb_android.widget.pop.ShopCarPop_user;
import com.valsano.zhyb_android.widget.pop.ShopDetailMorePop;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.AppEventBus;

import banner.BannerListener;

import app.auth.DictionaryOptions;
import app.auth.LoginGuard;
import app.auth.InsuredUserStore;
import app.dialog.CustomDialog;
import api.ResultCallback;
import banner.BannerIndicator;
import config.AppLocation;

/**
 * 商家详情
 */
public class ShopDetailActivity extends BaseActivity implements BannerListener {

    /**
     * View references bound in initView; initData and initEvent use several of them, so initView
     * must have run first.
     */
    public LinearLayout titleBarLayout;
    public FrameLayout closeLayout;
    public ShapeLinearLayout searchLayout;
    public FrameLayout collectLayout;
    public ImageView collectIcon;
    public FrameLayout moreLayout;
    public ImageView moreIcon;
    public AppBarLayout appBarLayout;
    public BannerLayout bannerLayout;
    /**
     * Rebuilt by updateBanner. The same list feeds both the banner and the OpenImage viewer, so a
     * banner click position indexes straight into it.
     */
    public ArrayList<GoodsBannerModel> bannerList = new ArrayList<>();
    public CustomeRecyclerView sortRecyclerView;
    public ImageView badgeIcon1;
    public ImageView badgeIcon2;
    public ImageView badgeIcon3;
    public TextView storeNameText;
    public TextView starLevelText;
    public TextView distanceText;
    public TextView startingPriceText;
    public FrameLayout qualiLayout;
    public ShapeTextView drugCountText;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The order must match getItem in setupViewPager: index 0 is the product fragment and index 1
     * is the shop info fragment.
     */
    public String[] tabTitles = {"全部商品", "商家信息"};
    public View anchorLine;
    public LinearLayout phoneLayout;
    public LinearLayout cartLayout;
    public FrameLayout cartIconLayout;
    public ShapeTextView cartCountText;
    public TextView totalPriceView;
    public ShapeTextView buyButton;

    /**
     * Shop code read from the launch intent; it is the key sent with the detail, category, cart
     * and collection requests.
     */
    public String fixmedinsCode;
    /**
     * Stays null until the detail request succeeds with data; the refresh observer checks it
     * before touching productFragment.
     */
    public ShopDetailModel.DataBean shopDetail;
    /**
     * Created only in setupViewPager, which runs after the detail loads, so it is null before
     * that.
     */
    public ShopProductFragment productFragment;
    public ShopCarPop_user cartPop;
    public ShopDetailMorePop morePop;
    public LoginGuard loginHelper;
    public CustomDialog dialog;
    public PhaSortAdapter sortAdapter;

    /**
     * Local copy of this shop's cart. requestShopCart fills it, addToCart and reduceCartItem edit
     * it, and clearCart empties it. It is handed by reference to the cart popup and to the order
     * screen.
     */
    public ArrayList<GoodsModel.DataBean> cartGoods = new ArrayList<>();
    /**
     * Window root view, used as the overlay that hosts the flying add-to-cart animation.
     */
    public ViewGroup decorView;

    /**
     * Counts finished startup requests. Each of the three requests adds one on success or failure,
     * and onDataLoaded hides the dialog once the count reaches 3.
     */
    public int loadCount = 0;
    /**
     * Both values are plain decimal strings written by updateCartSummary and passed to the cart
     * popup; they start at "0" so the popup has values before the first summary runs.
     */
    public String cartCount = "0";
    public String cartTotal = "0";

    public static void launch(Context context, String code){
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("fixmedins_code", code);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initData() {
        // Read before super.initData and the requests below, so every request is sent with the
        // shop code.
        fixmedinsCode = getIntent().getStringExtra("fixmedins_code");
        super.initData();
        AppEventBus.getInstance().observe(this,shopCarRefreshObserver);
        sortRecyclerView.setHasFixedSize(true);
        // Categories are laid out in a vertical grid with four columns.
        sortRecyclerView.setLayoutManager(new GridLayoutManager(this,4, RecyclerView.VERTICAL,false));
        sortAdapter = new PhaSortAdapter();
        sortRecyclerView.setAdapter(sortAdapter);
        // This one dialog covers all three requests that follow; onDataLoaded closes it when the
        // last of them reports.
        showWaitDialog();
        requestShopDetail();
        requestSortList();
        requestShopCart();
    }
    /**
     * Reacts only to tag value "2" posted by a sender whose tag differs from this screen's TAG.
     * changeCartItem and clearCart post "1", so this screen's own edits never trigger a reload
     * here. If the details have not loaded, productFragment does not exist yet, so the handler
     * returns.
     */
    public ValueObserver<ShopCarRefreshModel> shopCarRefreshObserver = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel msg) {
            switch (msg.getTag_value()){
                case "2":
                    if (!StringUtils.isEmpty(TAG) && !TAG.equals(msg.getTag())){
                        if (shopDetail==null) return;
                        productFragment.resetAndRequest();
                        requestShopCart();
                    }
                    break;
            }
        }
    };
    @Override
    public void initEvent() {
        super.initEvent();
        // Every listed view passes clicks to this activity, and customClick dispatches them by
        // view id.
        sortAdapter.setOnItemClickListener(sortItemClickListener);
        closeLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        qualiLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }
    public BaseQuickAdapter.OnItemClickListener sortItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores taps that come within 1000 ms of the last one, so one tap cannot open the
            // category screen twice.
            if (!ClickUtils.isNotFastClick(1000)) return;
            PhaSortModel.DataBean item = sortAdapter.getItem(position);
            // Opens the tapped category's list for this shop; the item comes from the adapter at
            // the clicked position.
            PhaSortSpecialAreaActivity3_user.start(ShopDetailActivity.this,item.getCatalogueId()
                    ,item.getCatalogueName(),fixmedinsCode
                ,0);
        }
    };
    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false,0.2f);
        // Hands the title bar to ImmersionBar so it sits below the status bar.
        mImmersionBar.titleBar(titleBarLayout).init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLayout = (LinearLayout) findViewById(R.id.ll_title);
        closeLayout = (FrameLayout)findViewById(R.id.fl_close);
        searchLayout = (ShapeLinearLayout)findViewById(R.id.sll_search);
        collectLayout = (FrameLayout)findViewById(R.id.fl_collect);
        collectIcon = (ImageView)findViewById(R.id.iv_collect);
        moreLayout = (FrameLayout)findViewById(R.id.fl_more);
        moreIcon = (ImageView)findViewById(R.id.iv_more);
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar);
        bannerLayout = (BannerLayout)findViewById(R.id.banner);
        sortRecyclerView = (CustomeRecyclerView)findViewById(R.id.recyclerView);
        badgeIcon1 = (ImageView)findViewById(R.id.iv_badge1);
        badgeIcon2 = (ImageView)findViewById(R.id.iv_badge2);
        badgeIcon3 = (ImageView)findViewById(R.id.iv_badge3);
        storeNameText = (TextView)findViewById(R.id.tv_title);
        starLevelText = (TextView)findViewById(R.id.tv_study);
        distanceText = (TextView)findViewById(R.id.tv_distance);
        startingPriceText = (TextView)findViewById(R.id.tv_staring_price);
        qualiLayout = (FrameLayout)findViewById(R.id.fl_quali);
        drugCountText = (ShapeTextView)findViewById(R.id.stv_drug_count);
        tabLayout = (SlidingTabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        anchorLine = findViewById(R.id.line);
        phoneLayout = (LinearLayout)findViewById(R.id.ll_call);
        cartLayout = (LinearLayout)findViewById(R.id.ll_cart);
        cartIconLayout = (FrameLayout)findViewById(R.id.fl_cart_icon);
        cartCountText = (ShapeTextView)findViewById(R.id.stv_count);
        totalPriceView = (TextView)findViewById(R.id.tv_total);
        buyButton = (ShapeTextView)findViewById(R.id.stv_buy);

        // Taken once here so that addToCartWithAnimation can add its overlay view to the window
        // root.
        decorView = (ViewGroup) getWindow().getDecorView();
    }

    /**
     * Creates the login guard lazily; the buy branch in customClick creates it inline in the same
     * way, so both share one instance.
     */
    public LoginGuard getLoginHelper() {
        if (loginHelper==null) loginHelper = new LoginGuard();
        return loginHelper;
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()){
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.sll_search://搜索
                // Search is limited to this shop through the shop's own code.
                ShopSearchActivity.start(ShopDetailActivity.this,shopDetail.getFixmedins_code());
                break;
            case R.id.fl_quali://资质展示
                MerchantQualiActivity.start(ShopDetailActivity.this,shopDetail.getBusinessLicenseAccessoryUrl(),
                        shopDetail.getDrugBLAccessoryUrl(),shopDetail.getMedicalDeviceBLAccessoryUrl());
                break;
            case R.id.fl_more://更多
                showMoreMenu();
                break;
            case R.id.fl_collect://商家收藏
                // An isCollection value of "1" means the shop is already collected, so the tap
                // removes it; any other value adds it. The icon and flag change only in the
                // request callbacks.
                if ("1".equals(shopDetail.getIsCollection())){
                    removeCollection();
                }else {
                    addCollection();
                }
                break;
            case R.id.ll_call:
                // One CustomDialog instance is reused across the call and clear-cart prompts.
                if (dialog==null) dialog = new CustomDialog();
                dialog.showWithTitleColor(ShopDetailActivity.this, "提示",
                        "是否拨打电话"+ shopDetail.getTelephone()+"?",
                        2, "取消", "确定",
                        R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                // The second button places the call; a null phone number is turned
                                // into an empty string first.
                                PhoneUtils.callPhone(ShopDetailActivity.this,
                                        StringUtils.nullToEmpty(shopDetail.getTelephone()));
                            }
                        });
                break;
            case R.id.ll_cart://购物车
                // An empty local cart shows a toast instead of the popup.
                if (cartGoods.isEmpty()){
                    showShortToast("请添加商品~");
                }else {
                    showCartPop();
                }
                break;
            case R.id.stv_buy:
                //登录鉴权
                if (loginHelper==null) loginHelper = new LoginGuard();
                // If checkLogin returns false the click stops here and no order screen opens.
                if (!loginHelper.checkLogin(ShopDetailActivity.this)){
                    return;
                }
                if (cartGoods.isEmpty()){
                    showShortToast("请选择商品");
                    return;
                }
                // Closes the cart popup before leaving, if it is showing.
                if (cartPop !=null && cartPop.isShowing()){
                    cartPop.dismiss();
                }
                // Passes the local cart list and the shop fields that the order screen needs.
                OnlineBuyDrugActivity.start(ShopDetailActivity.this,cartGoods,
                        shopDetail.getStoreName(),shopDetail.getStoreAccessoryUrl(),
                        shopDetail.getStartingPrice(),shopDetail.getLatitude(),
                        shopDetail.getLongitude(),shopDetail.getFixmedins_type(),
                        shopDetail.getTargetedType());
                // An empty hook, run after the order screen is started; a subclass can override
                // it.
                onOrderStarted();
                break;
        }
    }
    public void onOrderStarted() {
    }

    @Override
    public void onBannerClick(View view, int position, Object o) {
        // Ignores taps that come within 500 ms of the last one.
        if (!ClickUtils.isNotFastClick(500)) return;
        // Opens a full-screen viewer tied to the banner's pager. The position indexes bannerList,
        // the same list the banner shows.
        OpenImage.with(ShopDetailActivity.this)
                .setClickViewPager(bannerLayout.getViewPager(),(BannerAdapter) bannerLayout.getViewPager().getAdapter())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                .setImageUrlList(bannerList)
                .setClickPosition(position)
                .show();
    }

    /**
     * 动画添加到购物车
     */
    public void addToCartWithAnimation(View addImageView, GoodsModel.DataBean data) {
        // Both endpoints are measured in window coordinates, so they share one frame with the
        // decor-view overlay. The cart update that follows passes null text views, so only the
        // bottom bar and badge refresh.
        final ShoppingCartAnimationView cartAnimationView = new ShoppingCartAnimationView(this);
        int[] start_location = new int[2];
        addImageView.getLocationInWindow(start_location);
        cartAnimationView.setStartPosition(new Point(start_location[0],start_location[1]));
        decorView.addView(cartAnimationView);
        int[] end_location = new int[2];
        cartIconLayout.getLocationInWindow(end_location);
        cartAnimationView.setEndPosition(new Point(end_location[0], end_location[1]));
        cartAnimationView.startAnim();
        addToCart(data,null,null);
    }

    /**
     * 清空商品页中的购物车数量
     */
    public void resetProducts(){
        // Only clears the cart counts shown in the product fragment; cartGoods itself is emptied
        // by the caller.
        productFragment.clearCartNums();
    }

    /**
     * 更新购物车中商品数量并刷新汇总
     */
    public void reduceCartItem(GoodsModel.DataBean goods,String number,TextView countText,TextView priceText){
        // The list changes only when number is "1". changeCartItem passes "2", so on that path the
        // list entry, presumably already changed by the caller, is kept and only the summary is
        // recomputed.
        if ("1".equals(number)){
            // The caller has already lowered the count. If it is still above zero, the new count
            // is copied into the entry with the same goodsNo; at zero the object is removed, which
            // relies on it matching an element of cartGoods.
            if (goods.getShoppingCartNum()>0){
                for (GoodsModel.DataBean data:cartGoods){
                    if (data.getGoodsNo().equals(goods.getGoodsNo())){
                        data.setShoppingCartNum(goods.getShoppingCartNum());
                        break;
                    }
                }
            }else {
                cartGoods.remove(goods);
            }
        }
        Log.e("CarList","Reduce_CarListsize====="+cartGoods.size());
        updateCartSummary(countText,priceText);
    }
    public void addToCart(GoodsModel.DataBean goods,TextView countText,TextView priceText) {
        // The caller must have set the new count first. A count of 1 means the item is new and it
        // is appended; a higher count is copied onto the entry with the same goodsNo. For example,
        // 0 to 1 appends the item, and 1 to 2 sets that entry's count to 2.
        if (goods.getShoppingCartNum() == 1) {
            // 如果是新商品，添加到列表
            cartGoods.add(goods);
        } else {
            for (GoodsModel.DataBean data:cartGoods){
                if (data.getGoodsNo().equals(goods.getGoodsNo())){
                    data.setShoppingCartNum(goods.getShoppingCartNum());
                    break;
                }
            }
        }
        Log.e("CarList","Add_CarListsize====="+cartGoods.size());
        updateCartSummary(countText,priceText);
    }
    /**
     * Recomputes the count and total from scratch over cartGoods. Each price must be a numeric
     * string, or the BigDecimal constructor throws. Example: a normal item at "12.5" with count 2
     * and a special-offer item at preferential price "3" with count 1 give total "28.0" and count
     * "3".
     */
    public final void updateCartSummary(TextView countText, TextView priceText) {
        cartCount = "0";
        cartTotal = "0";
        for (GoodsModel.DataBean data:cartGoods){
            // Special-offer items (isPromotion "1") are priced at preferentialPrice; all others
            // use price.
            if ("1".equals(data.getIsPromotion())){//是否特惠商品：1是，0否
                cartTotal = new BigDecimal(cartTotal)
                        .add(new BigDecimal(data.getPreferentialPrice())
                        .multiply(new BigDecimal(String.valueOf(data.getShoppingCartNum())))).toPlainString();
            }else {
                cartTotal = new BigDecimal(cartTotal)
                        .add(new BigDecimal(data.getPrice())
                                .multiply(new BigDecimal(String.valueOf(data.getShoppingCartNum())))).toPlainString();
            }
            cartCount = new BigDecimal(cartCount)
                    .add(new BigDecimal(String.valueOf(data.getShoppingCartNum()))).toPlainString();
        }
        // The count is a sum of whole numbers, so an empty cart gives exactly "0" and the badge is
        // hidden.
        if ("0".equals(cartCount)){
            cartCountText.setVisibility(View.GONE);
        }else {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(cartCount);
        }
        // The popup passes its own text views; other callers pass null, and then only the bottom
        // bar updates.
        if (countText !=null){
            countText.setText("(共"+cartCount+"件商品)");
        }
        if (priceText !=null){
            priceText.setText(cartTotal);
        }
        totalPriceView.setText(cartTotal);
    }
    /**
     * The counter is never reset. Later calls, such as a cart reload from the refresh observer,
     * push it past 3 and only call hideWaitDialog again.
     */
    public void onDataLoaded() {
        loadCount++;
        if (loadCount >= 3) { // 三个请求都完成后才隐藏 Dialog
            hideWaitDialog();
        }
    }

    public final void requestShopDetail(){
        // Sends the current location as strings, so the server can fill in the distance shown in
        // showShopInfo.
        ShopDetailModel.sendShopDetailRequest_user(TAG, fixmedinsCode, String.valueOf(AppLocation.latitude),
                String.valueOf(AppLocation.longitude), new ResultCallback<ShopDetailModel>() {
                    @Override
                    public void onResult(ShopDetailModel result, String error) {
                        // Failures count too, so an error still lets the wait dialog close.
                        onDataLoaded();
                        showShortToast(error);
                    }
                    @Override
                    public void onSuccess(ShopDetailModel rsp) {
                        onDataLoaded();
                        shopDetail = rsp.getData();
                        // Null data leaves the pager and header unbuilt, and productFragment stays
                        // null.
                        if (shopDetail==null) return;
                        // Builds the pager, which also creates productFragment, before the header
                        // is filled.
                        setupViewPager();
                        showShopInfo();
                    }
                });
    }

    public final void requestSortList(){
        PhaSortModel.sendShopSortRequest_user(TAG, fixmedinsCode, new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel result, String error) {
                onDataLoaded();
                showShortToast(error);
            }
            @Override
            public void onSuccess(PhaSortModel rsp) {
                onDataLoaded();
                // Only loads data into the adapter if it has been created.
                if (sortAdapter!=null){
                    sortAdapter.setNewData(rsp.getData());
                }
            }
        });
    }

    /**
     * 请求购物车
     */
    public void requestShopCart() {
        //是否已登录
        if (!InsuredUserStore.isLoggedIn()){
            onDataLoaded();
            return;
        }
        ShopCarModel.sendShopCarRequest(TAG, fixmedinsCode,"0","1",
                new ResultCallback<ShopCarModel>() {
            @Override
            public void onResult(ShopCarModel result, String error) {
                onDataLoaded();
                showShortToast(error);
            }
            @Override
            public void onSuccess(ShopCarModel rsp) {
                onDataLoaded();
                // Clears and refills the list in place, so the reference held by the cart popup
                // still points to it.
                cartGoods.clear();
                List<ShopCarModel.DataBean> data = rsp.getData();
                // Only the first group's goods are taken; a missing or empty response leaves the
                // cart empty.
                if (data!=null && !data.isEmpty() && data.get(0).getShoppingCartGoods()!=null){
                    cartGoods.addAll(data.get(0).getShoppingCartGoods());
                }
                updateCartSummary(null,null);
                // An empty hook, run after the cart has loaded and been summed; a subclass can
                // override it.
                onCartLoaded();
            }
        });
    }

    public void onCartLoaded() {
    }

    public final void setupViewPager() {
        // Each call makes a new product fragment and stores it, and the adapter returns that same
        // instance for tab 0.
        productFragment = ShopProductFragment.newInstance(fixmedinsCode);
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Tab 1 creates a new info fragment each time the adapter asks for it; any other
                // position falls back to the product fragment.
                switch (position) {
                    case 0:
                        return productFragment;
                    case 1:
                        return ShopInfoFragment_user.newInstance(shopDetail);
                    default:
                        return productFragment;
                }
            }
        };
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        // The tabs are bound only after the pager has its adapter, so they read the titles set
        // above.
        tabLayout.setViewPager(viewPager);
    }

    public void showCartPop(){
        // The popup is created once; later calls push the current list, count and total into it.
        if (cartPop==null){
            cartPop = new ShopCarPop_user(ShopDetailActivity.this,cartGoods,cartCount,cartTotal);
        }else {
            cartPop.refreshData(cartGoods,cartCount,cartTotal);
        }
        // The listener is set again on every show. Increase and decrease both go through
        // changeCartItem.
        cartPop.setListener(new ShopCarPop_user.ShopCarUserListener() {
            @Override
            public void onIncrease(GoodsModel.DataBean item,TextView countText,TextView priceText) {
                changeCartItem(item,countText, priceText, "add");
            }

            @Override
            public void onDecrease(GoodsModel.DataBean item,TextView countText,TextView priceText) {
                changeCartItem(item,countText, priceText, "reduce");
            }

            @Override
            public void onItemSelected(GoodsModel.DataBean goods) {
                GoodDetailActivity.launch(ShopDetailActivity.this, goods.getGoodsNo(),
                        goods.getFixmedins_code(),
                        goods.getGoodsName());
            }

            // The popup's clear action asks for confirmation before clearCart runs.
            @Override
            public void onCheckout() {
                if (dialog==null) dialog = new CustomDialog();
                dialog.showWithTitleColor(ShopDetailActivity.this, "提示",
                        "确定清空购物车商品？",
                        2, "取消", "确定",
                        R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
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
        // The popup is anchored to the divider line above the bottom bar.
        cartPop.showPopupWindow(anchorLine);
    }


    /**
     * 网络变更购物车商品
     */
    public final void changeCartItem(GoodsModel.DataBean goods,TextView countText,TextView priceText,String operation) {
        // Sends the item's current count to the server. On success it posts a tag "1" event, then
        // copies the change into cartGoods and into the product fragment. On failure it only shows
        // a toast.
        showWaitDialog();
        BaseModel.sendAddShopCarRequest(TAG, goods.getFixmedins_code(), goods.getGoodsNo(),
                goods.getShoppingCartNum(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel result, String error) {
                        hideWaitDialog();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(BaseModel rsp) {
                        hideWaitDialog();
                        // Posted with this screen's TAG and value "1", which this screen's own
                        // observer ignores.
                        AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "1"));
                        switch (operation){
                            case "add":
                                addToCart(goods,countText,priceText);
                                productFragment.syncCartItem(goods);
                                break;
                            case "reduce":
                                // Passes "2", so reduceCartItem keeps the list as is and only
                                // refreshes the summary and the popup labels.
                                reduceCartItem(goods,"2",countText,priceText);
                                productFragment.syncCartItem(goods);
                                break;
                        }
                    }
                });
    }

    /**
     * 请求删除购物车所有商品
     */
    public final void clearCart() {
        showWaitDialog();
        // Uses the loaded shop's code, so the details must be loaded before the cart can be
        // cleared.
        BaseModel.sendDelAllShopCarRequest(TAG,shopDetail.getFixmedins_code(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }

            @Override
            public void onSuccess(BaseModel rsp) {
                hideWaitDialog();
                showShortToast("清空购物车成功");
                AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "1"));
                // Empties the list, clears the product fragment's counts, then recomputes: the
                // count becomes "0", the badge hides and the total shows "0".
                cartGoods.clear();
                resetProducts();
                updateCartSummary(null,null);
            }
        });
    }

    public final void addCollection(){
        showWaitDialog();
        BaseModel.sendAddStoreCollectionRequest(TAG ,fixmedinsCode, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }
            @Override
            public void onSuccess(BaseModel rsp) {
                hideWaitDialog();
                showShortToast("收藏成功");
                // The icon and flag change only on success, so the next tap on the heart goes the
                // other way.
                collectIcon.setImageResource(R.drawable.icon_heart_select);
                shopDetail.setIsCollection("1");
            }
        });
    }

    public final void removeCollection(){
        showWaitDialog();
        BaseModel.sendDelStoreCollectionRequest(TAG,fixmedinsCode, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String error) {
                hideWaitDialog();
                showShortToast(error);
            }
            @Override
            public void onSuccess(BaseModel rsp) {
                hideWaitDialog();
                showShortToast("删除收藏成功");
                collectIcon.setImageResource(R.drawable.icon_heart);
                shopDetail.setIsCollection("0");
            }
        });
    }

    public final void showShopInfo(){
        //是否收藏
        if ("1".equals(shopDetail.getIsCollection())){
            collectIcon.setImageResource(R.drawable.icon_heart_select);
        }else {
            collectIcon.setImageResource(R.drawable.icon_heart);
        }
        updateBanner();
        //根据营销类型显示标识
        if ("9".equals(shopDetail.getTargetedType()) || "10".equals(shopDetail.getTargetedType()) || "11".equals(shopDetail.getTargetedType()) || "12".equals(shopDetail.getTargetedType())){
            badgeIcon1.setVisibility(View.VISIBLE);
        }else {
            badgeIcon1.setVisibility(View.GONE);
        }
        if ("2".equals(shopDetail.getTargetedType()) || "5".equals(shopDetail.getTargetedType()) || "7".equals(shopDetail.getTargetedType())
                || "8".equals(shopDetail.getTargetedType()) || "11".equals(shopDetail.getTargetedType()) || "12".equals(shopDetail.getTargetedType())){
            badgeIcon2.setVisibility(View.VISIBLE);
        }else {
            badgeIcon2.setVisibility(View.GONE);
        }
        if ("1".equals(shopDetail.getTargetedType()) || "5".equals(shopDetail.getTargetedType()) || "6".equals(shopDetail.getTargetedType())
                || "8".equals(shopDetail.getTargetedType()) || "10".equals(shopDetail.getTargetedType()) || "12".equals(shopDetail.getTargetedType())){
            badgeIcon3.setVisibility(View.VISIBLE);
        }else {
            badgeIcon3.setVisibility(View.GONE);
        }
        storeNameText.setText(StringUtils.nullToEmpty(shopDetail.getStoreName()));
        starLevelText.setText(StringUtils.nullToEmpty(shopDetail.getStarLevel()));
        // When isMaxDistance is "1", a notice replaces the distance; otherwise the raw distance is
        // shown followed by "km".
        distanceText.setText("1".equals(shopDetail.getIsMaxDistance())?"超出配送距离":(shopDetail.getDistance()+"km"));
        startingPriceText.setText("起送 ¥"+shopDetail.getStartingPrice());
        drugCountText.setText("【药品数量】处方药："+shopDetail.getPrescriptionDrugNum()+"件，非处方药："
                +shopDetail.getOTCDrugNum()+"件 ");
    }

    /**
     * Adds up to three non-empty banner URLs, in order. The interval is converted from seconds to
     * milliseconds and truncated by intValue: "3" gives 3000 and "2.5" gives 2500. It is computed
     * before the empty check, so getIntervaltime must hold a number even when there are no
     * banners.
     */
    public final void updateBanner(){
        bannerList.clear();
        if (!StringUtils.isEmpty(shopDetail.getBannerAccessoryUrl1())){
            bannerList.add(new GoodsBannerModel(shopDetail.getBannerAccessoryUrl1()));
        }
        if (!StringUtils.isEmpty(shopDetail.getBannerAccessoryUrl2())){
            bannerList.add(new GoodsBannerModel(shopDetail.getBannerAccessoryUrl2()));
        }
        if (!StringUtils.isEmpty(shopDetail.getBannerAccessoryUrl3())){
            bannerList.add(new GoodsBannerModel(shopDetail.getBannerAccessoryUrl3()));
        }
        int sec = new BigDecimal(shopDetail.getIntervaltime())
                .multiply(new BigDecimal("1000")).intValue();
        // With no images the banner is left unconfigured and keeps any earlier setup.
        if (bannerList==null || bannerList.isEmpty()) return;
        // One image turns off auto-play and uses single mode. Several images auto-play and set the
        // second display flag to true; the other settings are the same.
        if (bannerList.size()==1){
            bannerLayout.setDisplayOptions(false, false,false)
                    .setIndicator(new BannerIndicator<>())
                    .setMargins(12, 12, 12, 12).setSingleMode(true)
                    .setInterval( sec).setData(bannerList)
                    .setAutoPlay(false).setOnBannerClickListener(this);
        }else {
            bannerLayout.setDisplayOptions(false, true,false)
                    .setIndicator(new BannerIndicator<>())
                    .setMargins(12, 12, 12, 12).setSingleMode( false)
                    .setInterval( sec).setData(bannerList)
                    .setAutoPlay(true).setOnBannerClickListener(this);
        }
    }

    public final void showMoreMenu(){
        // The menu popup is built once from DictionaryOptions' shop menu; its listener is set
        // again on every show.
        if (morePop==null) morePop = new ShopDetailMorePop(ShopDetailActivity.this,
                DictionaryOptions.getInstance().getShopMenu());
        morePop.setListener(new ShopDetailMorePop.ItemSelectListener() {
            @Override
            public void onItemSelected(ShopDetailMoreModel item) {
                // Items are matched by their label text; labels other than these two do nothing.
                switch (item.getText()){
                    case "首页":
                        InsuredMainActivity.startWithTab(ShopDetailActivity.this,0);
                        break;
                    case "投诉商家":
                        ComplaintStoreActivity.start(ShopDetailActivity.this,shopDetail.getFixmedins_code());
                        break;
                    default:
                        break;
                }
            }
        });
        morePop.showPopupWindow(moreIcon);
    }

    @Override
    public void onDestroy() {
        // Releases the banner and sets it to null, which the onStart and onStop null checks depend
        // on. It then detaches the popups' listeners and tears down the login guard's dialog and
        // the custom dialog.
        super.onDestroy();
        if (bannerLayout!=null){
            bannerLayout.release();
            bannerLayout = null;
        }
        if (morePop != null){
            morePop.releaseListener();
            morePop.onDestroy();
        }
        if (cartPop!=null){
            cartPop.clearListener();
            cartPop.onDestroy();
        }
        if (loginHelper != null){
            loginHelper.dismissDialog();
            loginHelper = null;
        }
        if (dialog!=null){
            dialog.clearView();
            dialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the screen is visible; onStop stops it, and both check for
        // null because onDestroy clears bannerLayout.
        if (bannerLayout != null){
            bannerLayout.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bannerLayout != null){
            bannerLayout.stopAutoPlay();
        }
    }

}
