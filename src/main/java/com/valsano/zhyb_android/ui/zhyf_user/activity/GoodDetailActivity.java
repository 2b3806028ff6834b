/*
 * Shows one pharmacy product to a shopper and lets them collect it, call the store, add it or
 * similar items to the store cart, and buy it alone or with the whole cart. On start it fires the
 * detail, cart and similar-goods requests without waiting between them, and each of their
 * callbacks bumps requestCount so the wait dialog hides after the third. bindGoodDetail fills the
 * banner, price, description chips, store card and detail images from the detail response. Local
 * cart state lives in cartGoods, is changed only after a server call succeeds, and is summed by
 * refreshCartSummary into totalNum, totalPrice and the badge. Every cart change is posted on the
 * shop-car bus under this screen's TAG so other screens reload while this one skips its own posts.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.flyjingfish.openimagelib.OpenImage;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.banner.widget.BannerAdapter;
import com.frame.compiler.widget.banner.widget.BannerLayout;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.insured.activity.InsuredMainActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ProductDescribeAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.SimilarProductAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodDetailModel_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.GoodsBannerModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ProductDescribeModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;
import com.valsano.zhyb_android.widget.ShapeCustomeRecyclerView;
import com.valsano.zhyb_android.widget.ShoppingCartAnimationView;
import com.valsano.zhyb_android.widget.pop.DrugManualPop;
import com.valsano.zhyb_android.widget.pop.ServicePromisePop;
import com.valsano.zhyb_android.widget.pop.ShopCarPop_user;
import com.valsano.zhyb_android.widget.pop.ShopDetailMorePop;
import com.zhy.http.okhttp.OkHttpUtils;

import banner.BannerListener;

import app.event.AppEventBus;

import api.ResultCallback;

import app.auth.ActivityStack;
import common.BitmapMerger;
import app.auth.DictionaryOptions;
import app.auth.InsuredUserStore;
import app.auth.LoginGuard;
import app.auth.ObjectCopyUtils;

import app.dialog.CustomDialog;

import app.image.GlideProvider;
import app.image.ImageLoadUtils;

import com.frame.compiler.utils.ImageUtils;

import config.AppLocation;

import com.flyjingfish.openimagelib.enums.MediaType;

import observer.ValueObserver;

import preview.ImagePreviewConfig;

import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;
import com.frame.compiler.widget.tabLayout.listener.TabEntity;

import com.bumptech.glide.request.target.CustomTarget;

import transform.RoundedCornersTransform;

import com.bumptech.glide.request.transition.Transition;

import banner.BannerIndicator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements BannerListener so taps on banner pages arrive in onBannerClick; setupBanner registers
 * this activity as the banner's click listener.
 */
public class GoodDetailActivity extends BaseActivity implements BannerListener {

    public RelativeLayout rlTitle;                   // 标题栏
    public FrameLayout flClose;                      // 返回按钮
    public CommonTabLayout tabLayout;                // Tab切换控件
    public FrameLayout flCollect;                    // 收藏按钮容器
    public ImageView ivCollect;                      // 收藏图标（空心/实心）
    public FrameLayout flMore;                       // 更多菜单按钮容器
    public ImageView ivMore;                         // 更多菜单图标
    public NestedScrollView scrollView;              // 可滚动的内容区域
    public BannerLayout banner;                      // 商品图片轮播Banner
    public TextView tvPrice;                         // 价格
    public TextView tvStock;                         // 库存信息
    public TextView tvSales;                         // 销量
    public TextView tvTitle;                         // 商品名称
    public TextView tvPrescriptionTag;               // 处方药标签
    public ShapeTextView stvExplain;                 // 查看说明书按钮
    public ShapeCustomeRecyclerView rvDescribe;      // 产品说明列表
    public ShapeRelativeLayout srlPromise;           // 保障承诺入口
    public TextView tvItemType;                      // 药品类型
    public ImageView ivPrescription;
    public ImageView ivStore;                        // 商家图片
    public TextView tvStoreName;                     // 商家名称
    public ImageView ivOpen;
    public TextView tvDistance;                      // 距离
    public TextView tvStoreSales;                    // 商家月售
    public ShapeTextView stvEnterShop;               // 进入商家详情
    public ShapeCustomeRecyclerView rvSimilar;       // 相似商品列表
    public LinearLayout llDetailImages;              // 详情图片容器
    public ShapeTextView stvDetailAnchor;            // 详情锚点
    public View line;                                // 购物车弹窗锚点
    public LinearLayout llShop;                      // 进入商家按钮
    public LinearLayout llCall;                      // 拨打商家电话按钮
    public ShapeTextView stvCartNum;                 // 购物车数量角标
    public FrameLayout flCart;                       // 购物车图标容器
    public LinearLayout llCart;                      // 购物车按钮
    public TextView tvAddCart;                       // "加入购物车"按钮
    public ShapeTextView stvBuy;                     // "立即购买"按钮
    public FrameLayout flManual;                     // 说明书入口
    public ArrayList<TabEntity> tabEntities;         // Tab数据
    public SimilarProductAdapter similarProductAdapter;       // 相似商品适配器
    public ProductDescribeAdapter productDescribeAdapter;     // 产品说明适配器
    public ShopDetailMorePop shopDetailMorePop;      // 更多菜单弹窗
    public DrugManualPop drugManualPop;              // 说明书弹窗
    public ServicePromisePop servicePromisePop;      // 保障承诺弹窗
    /**
     * Set true on ACTION_DOWN and false when a tab is tapped; the scroll listener changes tabs
     * only while it is true, so a tab-driven smooth scroll does not fight the tab selection.
     */
    public boolean isTouching;                       // 是否由手指触摸滚动
    public int currentTab = 0;                       // 当前选中的Tab索引
    public ViewGroup decorView;                      // Activity的根布局
    /**
     * Bumped once by each completed detail, cart or similar-goods callback, including the
     * not-logged-in shortcut in loadShoppingCart. Nothing in this class resets it, so after the
     * first three, every later completion (for example a reload from a bus event) hides the wait
     * dialog at once.
     */
    public int requestCount = 0;                     // 请求完成数量计数器
    public ShopCarPop_user shopCarPop;               // 购物车弹窗
    /**
     * Local copy of the shopper's cart for this store. It is emptied with clear() and refilled
     * with addAll() rather than reassigned, and the same list object is handed to the cart popup
     * and to the checkout screen.
     */
    public ArrayList<GoodsModel.DataBean> cartGoods = new ArrayList<>();  // 购物车商品列表
    /**
     * Decimal strings rebuilt from scratch by refreshCartSummary on every cart change; both stay
     * "0" when the cart is empty.
     */
    public String totalNum = "0";                    // 购物车商品总数
    public String totalPrice = "0";                  // 购物车商品总价
    public CustomDialog customDialog;                // 确认弹窗
    public String goodsNo;                           // 商品编号
    public String fixmedinsCode;                     // 药店编码
    public String goodsName;                         // 商品名称

    public List<GoodsBannerModel> bannerList = new ArrayList<>();                  // Banner数据
    public ArrayList<ProductDescribeModel> describeList = new ArrayList<>();       // 产品说明数据
    public ArrayList<String> detailImageUrls = new ArrayList<>();                  // 详情图片URL列表
    public GoodDetailModel_user.DataBean goodDetail;                               // 商品详情数据
    /**
     * Snapshot of this product built after a successful add, carrying the new cart quantity; it
     * feeds the fly-to-cart animation and the local cart list.
     */
    public GoodsModel.DataBean addedGoods;                                         // 当前添加购物车的商品

    /**
     * Created lazily the first time a cart or buy action needs a login check, and dismissed and
     * cleared in onDestroy.
     */
    public LoginGuard loginGuard;                    // 登录检查
    /**
     * Pixel value of dp_39, read once in initData and reused when the cart popup closes to put
     * back the buy button's corner shape.
     */
    public int cornerRadius;                         // 立即购买按钮圆角

    /**
     * Reacts to the cart-count bus: 0 empties the local cart and hides the badge without a
     * request, 1 reloads the cart from the server, and any other value is ignored.
     */
    public ValueObserver<Integer> cartCountObserver = new ValueObserver<Integer>() {
        @Override
        public void onChanged(@Nullable Integer value) {
            switch (value) {
                case 0:
                    // 清空购物车统计
                    totalNum = "0";
                    totalPrice = "0";
                    stvCartNum.setVisibility(View.GONE);
                    cartGoods.clear();
                    break;
                case 1:
                    // 重新加载购物车数据
                    if (goodDetail == null) {
                        showShortToast("数据有误，请重新进入页面");
                        return;
                    }

                    loadShoppingCart(goodDetail.getFixmedins_code());
                    break;
            }
        }
    };

    /**
     * Only tag value "2" is handled. A change posted by another screen reloads the detail so this
     * product's cart quantity and collection state match the server; posts that carry this
     * screen's own TAG are skipped, since this screen already updated itself locally before
     * posting.
     */
    public ValueObserver<ShopCarRefreshModel> shopCarRefreshObserver = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel data) {
            switch (data.getTag_value()) {
                case "2":
                    // 其他页面修改了购物车，刷新当前页面数据(不是当前页面做出的修改)
                    if (!StringUtils.isEmpty(TAG) && !TAG.equals(data.getTag())) {
                        if (goodDetail == null) {
                            return;
                        }

                        showWaitDialog();
                        // Only the detail is reloaded here; cartGoods and the badge keep their
                        // local state until the cart bus or a local edit refreshes them.
                        loadGoodDetail(AppLocation.longitude, AppLocation.latitude);
                    }
                    break;
            }
        }
    };

    /**
     * Starts a new instance of this screen; the three extra keys must stay in step with the names
     * read back in initData. The similar-goods grid and the cart popup both call this to open
     * another product on top of the current one.
     */
    public static void launch(Context context, String goodsNo, String fixmedins_code, String goodsName) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("goodsNo", goodsNo);
        intent.putExtra("fixmedins_code", fixmedins_code);
        intent.putExtra("goodsName", goodsName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_detail;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over a light title bar; titleBar(rlTitle) pads the title bar by
        // the status bar height, so rlTitle has to be bound before init() runs.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(rlTitle);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();

        // Several fields are bound to ids whose names do not match the field's role (for example
        // tv_isSelf, tv_address, ll_enter and tv_buy_original); keep each field paired with the id
        // that the layout actually uses when editing.
        rlTitle = findViewById(R.id.rl_title);
        flClose = findViewById(R.id.fl_close);
        tabLayout = findViewById(R.id.tabLayout);
        flCollect = findViewById(R.id.fl_collection);
        ivCollect = findViewById(R.id.iv_collect);
        flMore = findViewById(R.id.fl_more);
        ivMore = findViewById(R.id.iv_more);
        scrollView = findViewById(R.id.scroll_view);
        banner = findViewById(R.id.banner);
        tvPrice = findViewById(R.id.tv_price);
        tvStock = findViewById(R.id.tv_stock);
        tvSales = findViewById(R.id.tv_sales);
        tvTitle = findViewById(R.id.tv_title);
        tvPrescriptionTag = findViewById(R.id.tv_isSelf);
        stvExplain = findViewById(R.id.stv_explain);
        rvDescribe = findViewById(R.id.rc_describe);
        srlPromise = findViewById(R.id.srl_promise);
        tvItemType = findViewById(R.id.tv_product);
        ivPrescription = findViewById(R.id.iv_prescription);
        ivStore = findViewById(R.id.iv_seller);
        tvStoreName = findViewById(R.id.tv_name);
        ivOpen = findViewById(R.id.iv_open);
        tvDistance = findViewById(R.id.tv_distance);
        tvStoreSales = findViewById(R.id.tv_address);
        stvEnterShop = findViewById(R.id.stv_enter);
        rvSimilar = findViewById(R.id.rc_seller);
        llDetailImages = findViewById(R.id.ll_enter);
        stvDetailAnchor = findViewById(R.id.stv_anchor1);
        line = findViewById(R.id.line);
        llShop = findViewById(R.id.ll_shop);
        llCall = findViewById(R.id.ll_call);
        stvCartNum = findViewById(R.id.stv_badge);
        flCart = findViewById(R.id.fl_cart);
        llCart = findViewById(R.id.ll_cart);
        tvAddCart = findViewById(R.id.tv_buy_original);
        stvBuy = findViewById(R.id.stv_buy);

        // The window's root view, used as the parent for fly-to-cart animation views so they can
        // travel across the whole screen, outside the scroll content.
        decorView = (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void initData() {
        // The extras are read before super.initData(); goodsNo also becomes part of the request
        // tag TAG + goodsNo that requestCancle cancels.
        goodsNo = getIntent().getStringExtra("goodsNo");
        fixmedinsCode = getIntent().getStringExtra("fixmedins_code");
        goodsName = getIntent().getStringExtra("goodsName");

        super.initData();

        // 监听购物车数量变化
        AppEventBus.getCartCountBus().observe(this, cartCountObserver);

        // 监听购物车状态变化
        AppEventBus.getShopCarBus().observe(this, shopCarRefreshObserver);

        // Kept for the cart popup's dismiss listener, which rebuilds the buy button background
        // with this radius.
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_39);

        // 设置Tab数据
        tabEntities = DictionaryOptions.getInstance().getGoodsDetailTypes();
        tabLayout.setTabData(tabEntities);

        // 配置产品说明列表
        rvDescribe.setHasFixedSize(true);
        rvDescribe.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        productDescribeAdapter = new ProductDescribeAdapter();
        rvDescribe.setAdapter(productDescribeAdapter);
        // 添加说明书入口项
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_footer_manual_item, rvDescribe, false);
        flManual = footerView.findViewById(R.id.fl_manual);
        productDescribeAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
        // Any description chip opens the same drug manual popup; the clicked position is not used.
        productDescribeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showDrugManual();
            }
        });

        // 配置相似商品网格
        rvSimilar.setHasFixedSize(true);
        // Two-column vertical grid; the adapter and its listeners must exist before initEvent,
        // which registers item and child click handlers on it.
        rvSimilar.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        similarProductAdapter = new SimilarProductAdapter();
        rvSimilar.setAdapter(similarProductAdapter);

        // Four requests start here, but only the detail, cart and similar-goods callbacks call
        // onRequestPartDone, giving the three that hide the wait dialog; the footprint request
        // does not count.
        addTrackRecord(); // 记录商品浏览足迹
        loadGoodDetail(AppLocation.longitude, AppLocation.latitude); // 加载商品详情
        // The cart and similar goods use the intent's store code and goods name because the detail
        // may not have arrived yet.
        loadShoppingCart(fixmedinsCode); // 加载购物车
        loadSimilarGoods(fixmedinsCode, goodsName); // 加载相似商品
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // 监听Tab切换
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 点击Tab引起的滚动，不是手指触摸滚动
                isTouching = false;

                int height = 0;
                switch (tabLayout.getCurrentTab()) {
                    // 所需滑动到的y坐标
                    case 0:
                        height = banner.getTop();
                        break;
                    case 1:
                        height = stvDetailAnchor.getTop();
                        break;
                }

                // 停止NestedScrollView惯性滑动
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, height);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 监听scrollView触摸情况
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 手指按下时记录为触摸滚动
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouching = true;
                }

                return false;
            }
        });

        // 监听NestedScrollView滚动事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 只有手指触摸滚动时才联动Tab
                if (isTouching) {
                    // The detail anchor is checked first so the deeper section wins, with a 10 px
                    // margin before each anchor. Example: banner top 0 and anchor top 1200 select
                    // tab 1 at scrollY 1191 and tab 0 at scrollY 500; since 500 > 0 − 10, tab 0 is
                    // chosen for every scroll position above the anchor.
                    if (scrollY > stvDetailAnchor.getTop() - 10) {
                        selectTab(1);
                    } else if (scrollY > banner.getTop() - 10) {
                        selectTab(0);
                    }
                }
            }
        });

        // 相似商品条目点击事件
        similarProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Handling continues only when ClickUtils.isClickAllowed(500) returns true.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }

                // 跳转到商品详情页
                GoodsModel.DataBean data = similarProductAdapter.getItem(position);
                // Opens the tapped product as a new detail screen on top; this screen stays
                // underneath and keeps its bus observers.
                launch(GoodDetailActivity.this, data.getGoodsNo(), data.getFixmedins_code(), data.getGoodsName());
            }
        });

        // 相似商品加购操作
        similarProductAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are throttled and the login check runs before any cart request; if
                // checkLogin fails, nothing is sent.
                if (!ClickUtils.isClickAllowed(500)) {
                    return;
                }

                if (loginGuard == null) {
                    loginGuard = new LoginGuard();
                }

                if (!loginGuard.checkLogin(GoodDetailActivity.this)) {
                    return;
                }

                GoodsModel.DataBean data = similarProductAdapter.getItem(position);
                // The count badge is looked up from the bound row at this position in rvSimilar;
                // it is passed on so the success callback can update the row's text and
                // visibility.
                TextView badge = (TextView) adapter.getViewByPosition(rvSimilar, position, R.id.tv_cart_count);

                // fl_cart adds one and fl_cart_count removes one; taps on any other child view do
                // nothing.
                switch (view.getId()) {
                    case R.id.fl_cart:
                        updateSimilarCartCount(data, adapter, view, position, badge, "add"); // 加购
                        break;
                    case R.id.fl_cart_count:
                        updateSimilarCartCount(data, adapter, view, position, badge, "reduce"); // 减购
                        break;
                }
            }
        });

        // All of these views use this activity as their listener, and their clicks are handled by
        // id in customClick.
        flClose.setOnClickListener(this); // 返回
        flCollect.setOnClickListener(this); // 收藏
        flMore.setOnClickListener(this); // 更多菜单
        stvExplain.setOnClickListener(this); // 说明书
        flManual.setOnClickListener(this); // 说明书
        srlPromise.setOnClickListener(this); // 保障承诺
        stvEnterShop.setOnClickListener(this); // 进入店铺
        llShop.setOnClickListener(this); // 进入店铺
        llCall.setOnClickListener(this); // 拨打商家电话
        llCart.setOnClickListener(this); // 打开购物车弹窗
        tvAddCart.setOnClickListener(this); // 加入购物车
        stvBuy.setOnClickListener(this); // 立即购买
    }

    @Override
    public void onBannerClick(View view, int position, Object o) {
        // The preview gets true for every item type other than "1", the same split setupBanner
        // uses to choose between plain banner images and ones with the seal. goodDetail is never
        // null here, because the banner is configured only inside bindGoodDetail, after goodDetail
        // is assigned.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }

        // 点击头部滚动图片
        OpenImage.with(this)
                .setImageFragmentCreate(new ImagePreviewConfig(!"1".equals(goodDetail.getItemType())))
                .setClickViewPager(banner.getViewPager(), (BannerAdapter) banner.getViewPager().getAdapter())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(bannerList)
                .setClickPosition(position)
                .show();
    }

    /**
     * Click handler for the toolbar, store and bottom-bar views; each branch that needs the
     * product detail first checks goodDetail and shows a toast while it is still loading.
     */
    @Override
    public void customClick(View v) {
        super.customClick(v);

        switch (v.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.fl_collection:
                // 收藏逻辑
                if (goodDetail == null) {
                    showShortToast("数据还在请求中，请稍后再试");
                    return;
                }

                // An isCollection value of "1" means the product is already collected, so the tap
                // removes it; any other value, including null, adds it.
                if ("1".equals(goodDetail.getIsCollection())) {
                    removeCollection();
                } else {
                    addCollection();
                }
                break;
            case R.id.fl_more:
                // 更多菜单
                showMoreMenu();
                break;
            case R.id.fl_manual:
            case R.id.stv_explain:
                // 药品说明
                showDrugManual();
                break;
            case R.id.ll_call:
                // 拨打商家电话
                if (goodDetail == null) {
                    showShortToast("数据还在请求中，请稍后再试");
                    return;
                }

                // The same dialog instance serves both the call prompt and the clear-cart prompt
                // in showCartPop.
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(this,
                        "提示",
                        "是否拨打电话" + goodDetail.getTelephone() + "?",
                        2,
                        "取消",
                        "确定",
                        R.color.txt_color_666,
                        R.color.color_4970e0,
                        new CustomDialog.DialogClickListener() {

                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                // 打开拨号页面
                                PhoneUtils.callPhone(GoodDetailActivity.this, goodDetail.getTelephone());
                            }
                        });
                break;
            case R.id.tv_buy_original:
                // 加入购物车
                if (loginGuard == null) {
                    loginGuard = new LoginGuard();
                }
                if (!loginGuard.checkLogin(GoodDetailActivity.this)) {
                    return;
                }

                // addGoodsToCart does its own goodDetail null and stock checks, so only the login
                // check is needed here.
                addGoodsToCart();
                break;
            case R.id.ll_shop:
            case R.id.stv_enter:
                // 进入店铺
                if (goodDetail == null) {
                    showShortToast("数据还在请求中，请稍后再试");
                    return;
                }

                ShopDetailActivity.launch(GoodDetailActivity.this, goodDetail.getFixmedins_code());
                break;
            case R.id.ll_cart:
                // Decided only by the local cartGoods list, so the popup cannot open before
                // loadShoppingCart has filled it or a local add has put something in it.
                if (cartGoods.isEmpty()) {
                    showShortToast("请添加商品~");
                    return;
                }

                // 购物车弹窗
                showCartPop();
                break;
            case R.id.stv_buy:
                // 立即购买逻辑
                if (loginGuard == null) {
                    loginGuard = new LoginGuard();
                }
                if (!loginGuard.checkLogin(GoodDetailActivity.this)) {
                    return;
                }

                if (goodDetail == null) {
                    showShortToast("数据还在请求中，请稍后再试");
                    return;
                }

                // 从购物车弹窗购买
                if (shopCarPop != null && shopCarPop.isShowing()) {
                    shopCarPop.dismiss(); // 关闭弹窗
                    // 跳转到购买页面，传递购物车中所有商品
                    OnlineBuyDrugActivity.start(this, cartGoods, goodDetail.getStoreName(), goodDetail.getStoreAccessoryUrl(), goodDetail.getStartingPrice(),
                            goodDetail.getLatitude(), goodDetail.getLongitude(),
                            goodDetail.getFixmedins_type(), goodDetail.getTargetedType());
                    return;
                }

                // The stock check guards only the direct-buy path; the cart checkout above passes
                // cartGoods without checking stock here.
                if (goodDetail.getInventoryQuantity() <= 0) {
                    showShortToast("库存不足，请联系商家");
                    return;
                }

                // 直接购买当前商品
                ArrayList<GoodsModel.DataBean> list = new ArrayList<>();
                // Same constructor argument order as in addGoodsToCart, but with a quantity of 1
                // in the cart-count slot, so direct buy always orders one unit whatever is already
                // in the cart.
                list.add(new GoodsModel.DataBean(goodDetail.getGoodsNo(),
                        goodDetail.getItemType(),
                        goodDetail.getEfccAtd(),
                        goodDetail.getInventoryQuantity(),
                        goodDetail.getPrice(),
                        goodDetail.getIsPlatformDrug(),
                        goodDetail.getFixmedins_code(),
                        goodDetail.getGoodsLocation(),
                        goodDetail.getCatalogueId(),
                        goodDetail.getBannerAccessoryId1(),
                        goodDetail.getDrugsClassification(),
                        goodDetail.getDrugsClassificationName(),
                        goodDetail.getIsPromotion(),
                        goodDetail.getGoodsName(),
                        goodDetail.getPromotionDiscount(),
                        goodDetail.getPreferentialPrice(),
                        goodDetail.getIsOnSale(),
                        goodDetail.getBannerAccessoryUrl1(),
                        goodDetail.getMonthlySales(),
                        1,
                        goodDetail.getSpec(),
                        goodDetail.getAssociatedDiagnostics(),
                        goodDetail.getIsShowGoodsSold(),
                        goodDetail.getIsShowMargin()));

                // 跳转到购买页面，只传递当前商品
                OnlineBuyDrugActivity.start(this, list, goodDetail.getStoreName(), goodDetail.getStoreAccessoryUrl(), goodDetail.getStartingPrice(),
                        goodDetail.getLatitude(), goodDetail.getLongitude(),
                        goodDetail.getFixmedins_type(), goodDetail.getTargetedType());
                break;
            case R.id.srl_promise:
                // 服务保障承诺弹窗
                showServicePromise();
                break;
        }
    }

    /**
     * 加载商品详情
     */
    public final void loadGoodDetail(double longitude, double latitude) {
        // Tagged TAG + goodsNo so requestCancle can cancel it. Note that latitude is passed before
        // longitude to the request, while this method takes longitude first.
        GoodDetailModel_user.sendGoodDetailRequest_user(TAG + goodsNo, goodsNo, String.valueOf(latitude), String.valueOf(longitude), new ResultCallback<GoodDetailModel_user>() {
            @Override
            public void onResult(GoodDetailModel_user model, String errInfo) {
                // The error path still counts toward the three completions, so the wait dialog
                // hides even when the request fails.
                onRequestPartDone();
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(GoodDetailModel_user model) {
                onRequestPartDone();

                // The callback is counted first and then does nothing more if the screen is
                // closing, so it avoids binding views that are being torn down.
                if(isFinishing()){
                    return;
                }

                GoodDetailModel_user.DataBean data = model.getData();
                // A success with no data leaves whatever was bound before, and goodDetail stays
                // null on the first load, which keeps the click guards in the still-loading state.
                if (data == null) {
                    return;
                }

                bindGoodDetail(data);
            }
        });
    }

    /**
     * 加载购物车
     */
    public final void loadShoppingCart(String fixmedins_code) {
        // A shopper who is not logged in has no cart, but the request still counts as done so
        // requestCount can reach 3.
        if (!InsuredUserStore.isLogin()) {
            onRequestPartDone();
            return;
        }

        ShopCarModel.sendShopCarRequest(TAG + goodsNo, fixmedins_code, "0", "1", new ResultCallback<ShopCarModel>() {
            @Override
            public void onResult(ShopCarModel shopCarModel, String errInfo) {
                onRequestPartDone();
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(ShopCarModel shopCarModel) {
                onRequestPartDone();

                List<ShopCarModel.DataBean> list2 = shopCarModel.getData();
                cartGoods.clear(); // 清空购物车

                // Only the first store group in the response is used; an empty or missing response
                // leaves cartGoods empty, and the refresh below then hides the badge.
                if (list2 != null && !list2.isEmpty() && list2.get(0).getShoppingCartGoods() != null) {
                    cartGoods.addAll(list2.get(0).getShoppingCartGoods());
                }
                // Null views because no popup is involved here; only the bottom badge and the
                // totals change.
                refreshCartSummary(null, null);
            }
        });
    }

    /**
     * 请求完成计数（控制loading显示）
     */
    public void onRequestPartDone() {
        // The threshold 3 equals the number of counted initial requests. Example: the detail, cart
        // and similar callbacks bring the count to 1, 2 and then 3, and the dialog hides on the
        // third, whatever order they arrive in.
        requestCount++;
        if (requestCount >= 3) {
            hideWaitDialog();
        }
    }

    /**
     * 加载相似商品
     */
    public final void loadSimilarGoods(String fixmedins_code, String goodsName) {
        GoodsModel.sendStoreSimilarityRequest_user(TAG + goodsNo, fixmedins_code, goodsName, goodsNo, new ResultCallback<GoodsModel>() {
            @Override
            public void onResult(GoodsModel model, String errInfo) {
                onRequestPartDone();

                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(GoodsModel model) {
                onRequestPartDone();

                // Guards against the adapter being gone when the response arrives; in the shown
                // code it is assigned once in initData.
                if (similarProductAdapter == null) {
                    return;
                }
                similarProductAdapter.setNewData(model.getData());
            }
        });
    }

    /**
     * 加入购物车
     */
    public final void addGoodsToCart() {
        if (goodDetail == null) {
            showShortToast("数据还在请求中，请稍后再试");
            return;
        }

        // The server request carries the new total, not a delta. Example: with 4 in the cart and a
        // stock of 5, 4 + 1 = 5 is not greater than 5, so 5 is sent; with 5 in the cart, 6 > 5 and
        // a toast is shown instead.
        if ((goodDetail.getShoppingCartNum() + 1) > goodDetail.getInventoryQuantity()) {
            showShortToast("该商品库存不足,请联系商家");
            return;
        }

        showWaitDialog();
        BaseModel.sendAddShopCarRequest(TAG,
                goodDetail.getFixmedins_code(),
                goodDetail.getGoodsNo(),
                goodDetail.getShoppingCartNum() + 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errInfo) {
                        hideWaitDialog();

                        showShortToast(errInfo);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();
                        showShortToast("加入购物车成功");

                        // 通知其他界面购物车数据有变化
                        AppEventBus.getShopCarBus().post(new ShopCarRefreshModel(TAG, "2"));

                        // 购物车动画
                        addedGoods = new GoodsModel.DataBean(goodDetail.getGoodsNo(),
                                goodDetail.getItemType(),
                                goodDetail.getEfccAtd(),
                                goodDetail.getInventoryQuantity(),
                                goodDetail.getPrice(),
                                goodDetail.getIsPlatformDrug(),
                                goodDetail.getFixmedins_code(),
                                goodDetail.getGoodsLocation(),
                                goodDetail.getCatalogueId(),
                                goodDetail.getBannerAccessoryId1(),
                                goodDetail.getDrugsClassification(),
                                goodDetail.getDrugsClassificationName(),
                                goodDetail.getIsPromotion(),
                                goodDetail.getGoodsName(),
                                goodDetail.getPromotionDiscount(),
                                goodDetail.getPreferentialPrice(),
                                goodDetail.getIsOnSale(),
                                goodDetail.getBannerAccessoryUrl1(),
                                goodDetail.getMonthlySales(),
                                goodDetail.getShoppingCartNum() + 1,
                                goodDetail.getSpec(),
                                goodDetail.getAssociatedDiagnostics(),
                                goodDetail.getIsShowGoodsSold(),
                                goodDetail.getIsShowMargin()
                        );

                        // goodDetail's count must follow the server, because the next add computes
                        // its target as this count + 1.
                        goodDetail.setShoppingCartNum(addedGoods.getShoppingCartNum()); // 更新当前商品的数量

                        // The animation starts from the add-to-cart button; addToCartAnimation
                        // also applies the local cart update.
                        addToCartAnimation(tvAddCart, addedGoods);
                    }
                });
    }

    /**
     * 加购动画+加入购物车
     */
    public final void addToCartAnimation(View view, GoodsModel.DataBean dataBean) {
        final ShoppingCartAnimationView animationView = new ShoppingCartAnimationView(this);
        // 1. 获取点击控件在窗口中的位置
        int[] startLocation = new int[2];
        // Both points are window coordinates, which fits because the animation view is added to
        // the decorView that spans the window.
        view.getLocationInWindow(startLocation);
        // 2. 设置动画起点位置（点击控件左上角坐标）
        animationView.setStartPosition(new Point(startLocation[0], startLocation[1]));

        decorView.addView(animationView); // 添加到Activity根布局

        // 3. 获取购物车图标在窗口中的位置
        int[] endLocation = new int[2];
        flCart.getLocationInWindow(endLocation);
        // 4. 设置动画终点位置(也就是购物车图标的位置)
        animationView.setEndPosition(new Point(endLocation[0], endLocation[1]));

        // 5. 开始执行动画
        animationView.startAnim();

        // 6. 数据操作
        addCartItem(dataBean, null, null);
    }

    /**
     * 购物车数量统计
     */
    public final void addCartItem(GoodsModel.DataBean dataBean, TextView badge, TextView num) {
        // A quantity of exactly 1 is taken as a first add and appended. Any other quantity updates
        // the entry with the same goodsNo; if no such entry exists (for example, the cart was
        // never loaded), the list is left unchanged and only the totals are refreshed.
        if (dataBean.getShoppingCartNum() == 1) {// 第一次添加
            cartGoods.add(dataBean);
        } else {
            // 找到已存在的对象,并更新数量
            for (GoodsModel.DataBean item : cartGoods) {
                if (item.getGoodsNo().equals(dataBean.getGoodsNo())) {
                    item.setShoppingCartNum(dataBean.getShoppingCartNum());
                    break;
                }
            }
        }
        Log.e("CarList", "Add_CarListsize=====" + cartGoods.size());
        // badge and num are the cart popup's summary views, or null when the call does not come
        // from the popup.
        refreshCartSummary(badge, num);
    }

    /**
     * 更新购物车商品数量（加减购物车按钮）
     */
    public final void updateCartCount(GoodsModel.DataBean dataBean, TextView badge, TextView num, String tag) {
        // Sends the bean's current quantity as-is, so whoever calls this must already have applied
        // the increase or decrease to dataBean. Local state changes only after the server reports
        // success.
        showWaitDialog();
        BaseModel.sendAddShopCarRequest(TAG,
                dataBean.getFixmedins_code(),
                dataBean.getGoodsNo(),
                dataBean.getShoppingCartNum(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errInfo) {
                        hideWaitDialog();

                        showShortToast(errInfo);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();

                        // 通知其他界面购物车数据有变化
                        AppEventBus.getShopCarBus().post(new ShopCarRefreshModel(TAG, "2"));

                        // For "reduce", type "2" makes removeCartItem leave cartGoods untouched
                        // and only recompute totals from the list as it now stands.
                        switch (tag) {
                            case "add":
                                addCartItem(dataBean, badge, num);
                                // Keeps goodDetail's count in step when the popup row is this
                                // product, so the next add-to-cart computes from it; any other
                                // product's count is copied into its similar-goods row instead.
                                if (goodDetail.getGoodsNo().equals(dataBean.getGoodsNo())) {
                                    goodDetail.setShoppingCartNum(dataBean.getShoppingCartNum()); // 更新当前商品的数量
                                } else {
                                    syncSimilarItem(dataBean);
                                }

                                break;
                            case "reduce":
                                removeCartItem(dataBean, "2", badge, num);
                                if (goodDetail.getGoodsNo().equals(dataBean.getGoodsNo())) {
                                    goodDetail.setShoppingCartNum(dataBean.getShoppingCartNum()); // 更新当前商品的数量
                                } else {
                                    syncSimilarItem(dataBean);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * 更新相似商品购物车（加减购物车按钮）
     */
    public final void updateSimilarCartCount(GoodsModel.DataBean dataBean, BaseQuickAdapter adapter, View view, int position, TextView badge, String tag) {
        // Asks the server for the row's count plus or minus one, then changes the adapter's bean
        // only on success. Example: a count of 2 with "reduce" sends 1; on success the bean and
        // badge become 1.
        showWaitDialog();

        BaseModel.sendAddShopCarRequest(TAG,
                dataBean.getFixmedins_code(),
                dataBean.getGoodsNo(),
                "add".equals(tag) ? dataBean.getShoppingCartNum() + 1 : dataBean.getShoppingCartNum() - 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model, String errInfo) {
                        hideWaitDialog();

                        showShortToast(errInfo);
                    }

                    @Override
                    public void onSuccess(BaseModel model) {
                        hideWaitDialog();

                        // 通知其他界面购物车数据有变化
                        AppEventBus.getShopCarBus().post(new ShopCarRefreshModel(TAG, "2"));

                        switch (tag) {
                            case "add":
                                // Going from 0 to 1 shows the row's minus control and badge, which
                                // are hidden while the product is not in the cart.
                                if (dataBean.getShoppingCartNum() == 0) {
                                    FrameLayout img = (FrameLayout) adapter.getViewByPosition(rvSimilar, position, R.id.fl_cart_count);
                                    img.setVisibility(View.VISIBLE);
                                    badge.setVisibility(View.VISIBLE);

                                    dataBean.setShoppingCartNum(1);
                                    badge.setText("1");
                                } else {
                                    dataBean.setShoppingCartNum(dataBean.getShoppingCartNum() + 1);
                                    badge.setText(String.valueOf(dataBean.getShoppingCartNum()));
                                }

                                // A copy made by ObjectCopyUtils goes to the cart list instead of
                                // the grid's own bean; on a first add its quantity is 1, so
                                // addCartItem appends it.
                                addToCartAnimation(view, (GoodsModel.DataBean) ObjectCopyUtils.copy(dataBean));
                                break;
                            case "reduce":
                                // Dropping from 1 to 0 hides the row's minus control and badge
                                // again.
                                if (dataBean.getShoppingCartNum() == 1) {
                                    FrameLayout cartCountLayout = (FrameLayout) adapter.getViewByPosition(rvSimilar, position, R.id.fl_cart_count);
                                    cartCountLayout.setVisibility(View.GONE);
                                    badge.setVisibility(View.GONE);

                                    dataBean.setShoppingCartNum(0);
                                    badge.setText("0");
                                } else {
                                    dataBean.setShoppingCartNum(dataBean.getShoppingCartNum() - 1);

                                    badge.setText(String.valueOf(dataBean.getShoppingCartNum()));
                                }

                                // Type "1" makes removeCartItem update or remove the matching cart
                                // entry.
                                removeCartItem((GoodsModel.DataBean) ObjectCopyUtils.copy(dataBean), "1", null, null);
                                break;
                        }
                    }
                });
    }

    /**
     * 相似商品全部恢复到未加购的状态
     */
    public void resetSimilarCounts() {
        // Called after the cart is cleared: every row's count becomes 0 and the whole grid
        // rebinds, which hides the row badges.
        List<GoodsModel.DataBean> list = similarProductAdapter.getData();
        int count = list.size();

        for (int i = 0; i < count; i++) {
            GoodsModel.DataBean dataBean = list.get(i);
            dataBean.setShoppingCartNum(0);
        }

        similarProductAdapter.notifyDataSetChanged();
    }

    /**
     * 相似商品购物车数量同步
     */
    public void syncSimilarItem(GoodsModel.DataBean dataBean) {
        // Copies the count into the first row with the same goodsNo and redraws only that row; a
        // product not in the grid is ignored.
        List<GoodsModel.DataBean> list = similarProductAdapter.getData();
        int count = list.size();

        for (int i = 0; i < count; i++) {
            GoodsModel.DataBean dataBean2 = list.get(i);
            if (dataBean2.getGoodsNo().equals(dataBean.getGoodsNo())) {
                dataBean2.setShoppingCartNum(dataBean.getShoppingCartNum());
                similarProductAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * 购物车数量减少
     */
    public void removeCartItem(GoodsModel.DataBean dataBean, String type, TextView badge, TextView num) {
        // Only type "1" edits cartGoods. A positive quantity updates the entry with the same
        // goodsNo; a quantity of 0 removes it with List.remove(Object), which relies on
        // DataBean.equals to find the entry.
        if ("1".equals(type)) {// 类型为"1"时才更新购物车数据
            if (dataBean.getShoppingCartNum() > 0) {
                // 遍历购物车找到商品并更新数量
                for (GoodsModel.DataBean item : cartGoods) {
                    if (item.getGoodsNo().equals(dataBean.getGoodsNo())) {
                        item.setShoppingCartNum(dataBean.getShoppingCartNum());
                        break;
                    }
                }
            } else {
                // 数量为0时删除商品对象
                cartGoods.remove(dataBean);
            }
        }
        Log.e("CarList", "Reduce_CarListsize=====" + cartGoods.size());
        refreshCartSummary(badge, num);
    }

    /**
     * Adds up the cart using BigDecimal built from strings, which avoids binary floating-point
     * rounding. Promoted items ("1") use the preferential price. Example: price "12.50" × 2 plus a
     * promoted "3.10" × 1 gives totalPrice "28.10" and totalNum "3".
     */
    public final void refreshCartSummary(TextView badge, TextView num) {
        totalNum = "0";
        totalPrice = "0";
        for (GoodsModel.DataBean item : cartGoods) {
            // 如果商品有活动优惠
            if ("1".equals(item.getIsPromotion())) {
                totalPrice = new BigDecimal(totalPrice)
                        .add(new BigDecimal(item.getPreferentialPrice())
                                .multiply(new BigDecimal(String.valueOf(item.getShoppingCartNum()))))
                        .toPlainString();
            } else {
                totalPrice = new BigDecimal(totalPrice)
                        .add(new BigDecimal(item.getPrice())
                                .multiply(new BigDecimal(String.valueOf(item.getShoppingCartNum()))))
                        .toPlainString();
            }

            // 获取总数量
            totalNum = new BigDecimal(totalNum)
                    .add(new BigDecimal(String.valueOf(item.getShoppingCartNum())))
                    .toPlainString();
        }
        // totalNum stays "0" both for an empty list and for a list where every quantity is 0, and
        // in either case the bottom badge is hidden.
        if ("0".equals(totalNum)) {
            stvCartNum.setVisibility(View.GONE);
        } else {
            stvCartNum.setVisibility(View.VISIBLE);
            stvCartNum.setText(totalNum);
        }


        // These are only filled in when the call comes from the cart popup, to update its item
        // count and total price.
        if (badge != null) {
            badge.setText("(共" + totalNum + "件商品)");
        }
        if (num != null) {
            num.setText(totalPrice);
        }
    }

    /**
     * 收藏商品
     */
    public final void addCollection() {
        showWaitDialog();

        // Uses goodsNo from the intent. The success path sets goodDetail's flag, which customClick
        // has already checked is non-null.
        BaseModel.sendAddGoodCollectionRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errInfo) {
                hideWaitDialog();
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("收藏成功");
                ivCollect.setImageResource(R.drawable.ic_c_collect_2_u);
                goodDetail.setIsCollection("1");

                // Posts "1" after collecting and "0" after removing, so other screens can update
                // their collection state.
                AppEventBus.getCollectionBus().post("1"); // 通知其他界面收藏状态变化
            }
        });
    }

    /**
     * 删除收藏
     */
    public final void removeCollection() {
        showWaitDialog();

        BaseModel.sendDelGoodCollectionRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errInfo) {
                hideWaitDialog();
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("删除收藏成功");
                ivCollect.setImageResource(R.drawable.ic_c_collect_2);
                goodDetail.setIsCollection("0");

                AppEventBus.getCollectionBus().post("0"); // 通知其他界面收藏状态变化
            }
        });
    }

    /**
     * 清空购物车
     */
    public final void clearCart() {
        showWaitDialog();

        // Empties the whole cart for the loaded product's store, not just this product.
        BaseModel.sendDelAllShopCarRequest(TAG, goodDetail.getFixmedins_code(), new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errInfo) {
                hideWaitDialog();
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(BaseModel model) {
                hideWaitDialog();
                showShortToast("清空购物车成功");

                // 通知其他页面购物车已清空
                AppEventBus.getShopCarBus().post(new ShopCarRefreshModel(TAG, "2"));

                // 清空购物车数据
                cartGoods.clear();
                goodDetail.setShoppingCartNum(0); // 更新当前商品的数量
                resetSimilarCounts(); // 恢复相似商品全部为0的状态
                refreshCartSummary(null, null);
            }
        });
    }

    /**
     * 显示更多菜单
     */
    public final void showMoreMenu() {
        // The popup is built once; its listener is set again on every call. Items are matched by
        // display text, and only "首页" does anything (it opens the main screen on tab 0).
        if (shopDetailMorePop == null) {
            shopDetailMorePop = new ShopDetailMorePop(this, DictionaryOptions.getInstance().getHomeShopMenu());
        }
        shopDetailMorePop.setListener(new ShopDetailMorePop.ItemSelectListener() {
            @Override
            public void onItemSelected(ShopDetailMoreModel model) {
                switch (model.getText()) {
                    case "首页":
                        InsuredMainActivity.startWithTab(GoodDetailActivity.this, 0);
                        break;
                }
            }
        });
        shopDetailMorePop.showPopupWindow(ivMore);
    }

    /**
     * 显示服务保障承诺弹窗
     */
    public final void showServicePromise() {
        if (servicePromisePop == null) {
            servicePromisePop = new ServicePromisePop(this);
        }
        servicePromisePop.showPopupWindow();
    }

    /**
     * 显示购物车弹窗
     */
    public final void showCartPop() {
        // The first call creates the popup with the current list and totals and hooks show and
        // dismiss: while it is showing, the store, call and add buttons are hidden and the buy
        // button gets a uniform radius; on dismiss they come back and the buy button goes back to
        // the four-corner radius built from cornerRadius. Later calls pass fresh totals through
        // refreshData.
        if (shopCarPop == null) {
            shopCarPop = new ShopCarPop_user(this, cartGoods, totalNum, totalPrice);
            shopCarPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 恢复底部按钮
                    llShop.setVisibility(View.VISIBLE);
                    llCall.setVisibility(View.VISIBLE);
                    tvAddCart.setVisibility(View.VISIBLE);
                    stvBuy.getShapeDrawableBuilder().setRadius(0, cornerRadius, 0, cornerRadius).intoBackground();
                }
            });
            shopCarPop.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
                @Override
                public void onShowing() {
                    // 隐藏底部按钮
                    llShop.setVisibility(View.GONE);
                    llCall.setVisibility(View.GONE);
                    tvAddCart.setVisibility(View.GONE);
                    stvBuy.getShapeDrawableBuilder().setRadius(getResources().getDimensionPixelSize(R.dimen.dp_39)).intoBackground();
                }
            });
        } else {
            shopCarPop.refreshData(cartGoods, totalNum, totalPrice);
        }

        shopCarPop.setListener(new ShopCarPop_user.ShopCarUserListener() {
            @Override
            public void onItemSelected(GoodsModel.DataBean dataBean) {
                // Tapping the product this screen already shows does nothing; any other product
                // opens its own detail screen.
                if (!goodDetail.getGoodsNo().equals(dataBean.getGoodsNo())) {
                    launch(GoodDetailActivity.this, dataBean.getGoodsNo(), dataBean.getFixmedins_code(), dataBean.getGoodsName());
                }
            }

            @Override
            public void onCheckout() {
                // 清空购物车确认弹窗
                if (customDialog == null) {
                    customDialog = new CustomDialog();
                }
                customDialog.showWithTitleColor(GoodDetailActivity.this,
                        "提示",
                        "确定清空购物车商品？",
                        2,
                        "取消",
                        "确定",
                        R.color.txt_color_666,
                        R.color.color_4970e0,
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

            @Override
            public void onIncrease(GoodsModel.DataBean dataBean, TextView badge, TextView num) {
                updateCartCount(dataBean, badge, num, "add");
            }

            @Override
            public void onDecrease(GoodsModel.DataBean dataBean, TextView badge, TextView num) {
                updateCartCount(dataBean, badge, num, "reduce");
            }
        });
        // Anchored to the line view above the bottom bar.
        shopCarPop.showPopupWindow(line);
    }

    /**
     * 显示药品说明书弹窗
     */
    public final void showDrugManual() {
        // Created on the first call with the current description chips and manual URL; a later
        // detail reload does not rebuild it.
        if (goodDetail == null) {
            showShortToast("数据还在请求中，请稍后再试");
            return;
        }

        if (drugManualPop == null) {
            drugManualPop = new DrugManualPop(this, productDescribeAdapter.getData(), goodDetail.getInstructionsAccessoryUrl());
        }
        drugManualPop.showPopupWindow();
    }

    /**
     * 设置商品详情数据
     */
    public final void bindGoodDetail(GoodDetailModel_user.DataBean data) {
        // Assigned before anything else, because the banner click, the image preview clicks and
        // the detail-image callbacks all read goodDetail.
        goodDetail = data;

        // 收藏按钮
        if ("1".equals(data.getIsCollection())) {
            ivCollect.setImageResource(R.drawable.ic_c_collect_2_u);
        } else {
            ivCollect.setImageResource(R.drawable.ic_c_collect_2);
        }

        // 轮播图
        setupBanner(data);

        // 设置价格显示
        tvPrice.setText(StringUtils.nullToEmpty("1".equals(data.getIsPromotion()) ? data.getPreferentialPrice() : data.getPrice()));
        // 设置库存信息
        if ("1".equals(data.getIsShowMargin()) && data.getInventoryQuantity() <= 5) {
            tvStock.setVisibility(View.VISIBLE);
            tvStock.setText("仅剩" + data.getInventoryQuantity() + "件");
        } else {
            tvStock.setVisibility(View.GONE);
        }
        // 设置销量信息
        if ("1".equals(data.getIsShowGoodsSold())) {
            tvSales.setVisibility(View.VISIBLE);
            tvSales.setText("月售" + data.getMonthlySales());
        } else {
            tvSales.setVisibility(View.GONE);
        }
        // 设置药品标题
        tvTitle.setText(StringUtils.nullToEmpty(data.getGoodsName()));
        // An empty or "0" itemType clears the type text and hides the tag. "2" shows the
        // prescription tag. "1" is labelled OTC, and any other non-empty value is labelled 处方药.
        if (StringUtils.isEmpty(data.getItemType()) || "0".equals(data.getItemType())) {
            tvItemType.setText("");
            tvPrescriptionTag.setVisibility(View.GONE);
        } else {
            if ("2".equals(data.getItemType())) {
                tvPrescriptionTag.setVisibility(View.VISIBLE);
            } else {
                tvPrescriptionTag.setVisibility(View.GONE);
            }
            tvItemType.setTag(data.getItemType());
            tvItemType.setText("1".equals(data.getItemType()) ? "非处方药（OTC）" : "处方药");
        }

        // 产品说明
        setupDescribe(data);
        // 商家简介
        ImageLoadUtils.loadSquareWithTransform(data.getStoreAccessoryUrl(), ivStore, R.drawable.ic_placeholder_bg,
                new RoundedCornersTransform((int) getResources().getDimension(R.dimen.dp_10), 0));

        tvStoreName.setText(StringUtils.nullToEmpty(data.getStoreName()));
        // The raw distance value is printed with "km" appended and no formatting.
        tvDistance.setText(data.getDistance() + "km");
        if ("1".equals(data.getIsShowSold())) {
            tvStoreSales.setVisibility(View.VISIBLE);
            tvStoreSales.setText("月售" + data.getMonthlyStoreSales());
        } else {
            tvStoreSales.setVisibility(View.GONE);
        }

        // 详情图片
        detailImageUrls.clear();
        llDetailImages.removeAllViews();

        // Collects up to five detail URLs in field order, skipping empty ones.
        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl1())) {
            detailImageUrls.add(data.getDetailAccessoryUrl1());
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl2())) {
            detailImageUrls.add(data.getDetailAccessoryUrl2());
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl3())) {
            detailImageUrls.add(data.getDetailAccessoryUrl3());
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl4())) {
            detailImageUrls.add(data.getDetailAccessoryUrl4());
        }

        if (!StringUtils.isEmpty(data.getDetailAccessoryUrl5())) {
            detailImageUrls.add(data.getDetailAccessoryUrl5());
        }

        // Each row holds both a normal ImageView and a SubsamplingScaleImageView; loadDetailImage
        // decides which one is shown once the bitmap's size is known.
        for (String imageUrl : detailImageUrls) {
            // 创建图层容器
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_long_advert_image, llDetailImages, false);

            // 获取ImageView并加载图片
            ImageView image = itemView.findViewById(R.id.iv_image);
            SubsamplingScaleImageView ssiv_image = itemView.findViewById(R.id.ssiv_image);

            loadDetailImage(imageUrl, image, ssiv_image);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击详情图片预览
                    OpenImage.with(GoodDetailActivity.this)
                            .setImageFragmentCreate(new ImagePreviewConfig(!"1".equals(goodDetail.getItemType())))
                            .setClickImageView(image)
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(imageUrl, MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                }
            });

            ssiv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击详情长图预览
                    OpenImage.with(GoodDetailActivity.this)
                            .setImageFragmentCreate(new ImagePreviewConfig(!"1".equals(goodDetail.getItemType())))
                            .setNoneClickView()
                            .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                            .setImageUrl(imageUrl, MediaType.IMAGE)
                            .setClickPosition(0)
                            .show();
                }
            });

            // 将图层添加到布局
            llDetailImages.addView(itemView);
        }
    }

    /**
     * Loads each detail image as a bitmap without Glide's memory cache. The aspect ratio is taken
     * before the seal is merged and is rounded to 2 decimals; the long-image check uses the merged
     * bitmap's size.
     */
    public void loadDetailImage(String imageUrl, ImageView image, SubsamplingScaleImageView ssiv_image) {
        GlideProvider.withActivity(this)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(true)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // 计算宽高比
                        double aspectRatio = new BigDecimal(String.valueOf(bitmap.getWidth())).divide(new BigDecimal(bitmap.getHeight()), 2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        // 处方药叠加印章图
                        if ("2".equals(goodDetail.getItemType())) {
                            bitmap = BitmapMerger.merge(
                                    bitmap,
                                    BitmapFactory.decodeResource(getResources(), R.drawable.icon_seal),
                                    BitmapMerger.ScaleMode.STRETCH
                            );
                        }

                        if (ImageUtils.isLongImage(bitmap.getWidth(), bitmap.getHeight())) {
                            image.setVisibility(View.GONE);
                            ssiv_image.setVisibility(View.VISIBLE);

                            // Scales so the bitmap's width fills the dp_750 width. Quick-scale,
                            // zoom and pan are turned off, so touches do not move the image inside
                            // the view and it shows at this fixed scale from the top-left corner.
                            float scale = (float) getResources().getDimensionPixelSize(R.dimen.dp_750) / bitmap.getWidth();
                            // 禁用手势操作
                            ssiv_image.setQuickScaleEnabled(false);
                            ssiv_image.setZoomEnabled(false);
                            ssiv_image.setPanEnabled(false);

                            ssiv_image.setImage(
                                    ImageSource.cachedBitmap(bitmap),                                                // 加载图片
                                    new ImageViewState(
                                            scale,                                                            // 设置初始缩放比例
                                            new PointF(0, 0),                         // 设置初始中心点
                                            SubsamplingScaleImageView.ORIENTATION_0                                                              // 图片方向
                                    )
                            );
                        } else {
                            image.setVisibility(View.VISIBLE);
                            ssiv_image.setVisibility(View.GONE);

                            // The cast requires the ImageView's parent in item_long_advert_image
                            // to be a FrameLayout. The height is computed from the rounded ratio,
                            // so it can be off by a few pixels for images whose ratio does not
                            // round cleanly.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
                            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_750);
                            layoutParams.height = new BigDecimal(layoutParams.width).divide(new BigDecimal(aspectRatio), 1, BigDecimal.ROUND_HALF_UP).intValue();
                            image.setLayoutParams(layoutParams);
                            image.setImageBitmap(bitmap);
                        }
                    }

                    // Nothing keeps a reference to the bitmap here, so clearing and failure need
                    // no handling and simply leave the row blank.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * 设置Banner数据
     */
    public final void setupBanner(GoodDetailModel_user.DataBean data) {
        // Collects up to three banner URLs. itemType "1" gets plain entries; every other type,
        // including empty, carries the seal resource.
        bannerList.clear();

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl1())) {
            if ("1".equals(data.getItemType())) {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl1()));
            } else {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl1(), R.drawable.icon_seal));
            }
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl2())) {
            if ("1".equals(data.getItemType())) {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl2()));
            } else {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl2(), R.drawable.icon_seal));
            }
        }

        if (!StringUtils.isEmpty(data.getBannerAccessoryUrl3())) {
            if ("1".equals(data.getItemType())) {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl3()));
            } else {
                bannerList.add(new GoodsBannerModel(data.getBannerAccessoryUrl3(), R.drawable.icon_seal));
            }
        }

        // Example: an interval time of "3" becomes 3000 ms, and "2.5" becomes 2500.
        int interval = new BigDecimal(data.getIntervaltime()).multiply(new BigDecimal("1000")).intValue(); // 时间转换成毫秒

        // With one image the banner turns off autoplay and uses single mode; with more than one it
        // turns on the second display option and autoplay. With no images the banner keeps
        // whatever it was set to before.
        if (bannerList != null && !bannerList.isEmpty()) {
            if (bannerList.size() == 1) {
                banner.setDisplayOptions(false, false, false)
                        .setIndicator(new BannerIndicator<>())
                        .setMargins(12, 12, 12, 12)
                        .setSingleMode(true)
                        .setInterval(interval) // 自动轮播时间
                        .setData(bannerList) // 数据源集合
                        .setAutoPlay(false)
                        .setOnBannerClickListener(this);
            } else {
                banner.setDisplayOptions(false, true, false)
                        .setIndicator(new BannerIndicator<>())
                        .setMargins(12, 12, 12, 12)
                        .setSingleMode(false)
                        .setInterval(interval) // 自动轮播时间
                        .setData(bannerList) // 数据源集合
                        .setAutoPlay(true)
                        .setOnBannerClickListener(this);
            }
        }
    }

    /**
     * 设置产品说明数据
     */
    public final void setupDescribe(GoodDetailModel_user.DataBean data) {
        // Builds four chips whose labels depend on drug classification "1" to "4". Any other or
        // empty classification produces an empty list. Expiry is shown as the raw month count
        // followed by "个月".
        describeList.clear();

        switch (StringUtils.nullToEmpty(data.getDrugsClassification())) {
            case "1":
                describeList.add(new ProductDescribeModel(R.drawable.ic_xiyao_efcc_r, "功能主治", StringUtils.nullToEmpty(data.getEfccAtd())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_xiyao_word_r, "常见用法", StringUtils.nullToEmpty(data.getUsualWay())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_expire_r, "有效期", ("" + data.getExpiryDateCount()) + "个月"));
                describeList.add(new ProductDescribeModel(R.drawable.ic_save_c_r, "贮存条件", StringUtils.nullToEmpty(data.getStorageConditions())));
                break;
            case "2":
                describeList.add(new ProductDescribeModel(R.drawable.ic_suopeng_tip_r, "适用范围", StringUtils.nullToEmpty(data.getApplicableScope())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_usage_dosage_r, "用法用量", StringUtils.nullToEmpty(data.getUsageDosage())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_expire_r, "有效期", ("" + data.getExpiryDateCount()) + "个月"));
                describeList.add(new ProductDescribeModel(R.drawable.ic_usage_content_r, "包装", StringUtils.nullToEmpty(data.getPackaging())));
                break;
            case "3":
                describeList.add(new ProductDescribeModel(R.drawable.ic_use_way_r, "使用方法", StringUtils.nullToEmpty(data.getUsagemethod())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_save_c_r, "贮存条件", StringUtils.nullToEmpty(data.getStorageConditions())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_expire_r, "有效期", ("" + data.getExpiryDateCount()) + "个月"));
                describeList.add(new ProductDescribeModel(R.drawable.ic_usage_content_r, "包装", StringUtils.nullToEmpty(data.getPackaging())));
                break;
            case "4":
                describeList.add(new ProductDescribeModel(R.drawable.ic_usage_dosage_r, "用法用量", StringUtils.nullToEmpty(data.getUsageDosage())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_save_c_r, "贮存条件", StringUtils.nullToEmpty(data.getStorageConditions())));
                describeList.add(new ProductDescribeModel(R.drawable.ic_expire_r, "有效期", ("" + data.getExpiryDateCount()) + "个月"));
                describeList.add(new ProductDescribeModel(R.drawable.ic_usage_content_r, "包装", StringUtils.nullToEmpty(data.getPackaging())));
        }
        // The drug manual popup is later built from this adapter's data, so these chips are also
        // what the manual shows.
        productDescribeAdapter.setNewData(describeList);
    }

    /**
     * 记录商品浏览足迹
     */
    public final void addTrackRecord() {
        // Records the view in the shopper's footprint. It is not counted in requestCount, and a
        // failure only shows a toast.
        BaseModel.sendAddTrackRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel model, String errInfo) {
                showShortToast(errInfo);
            }

            @Override
            public void onSuccess(BaseModel model) {
            }
        });
    }

    /**
     * 切换Tab
     */
    public final void selectTab(int position) {
        // Skips setCurrentTab when the tab is already selected, since the scroll listener calls
        // this on every scroll step.
        if (tabLayout.getCurrentTab() != position) {
            tabLayout.setCurrentTab(position);
        }
        currentTab = position;
    }

    @Override
    public void onDestroy() {
        // banner is set to null so the onStart and onStop guards skip it afterwards. The three
        // lists are set to null as well, so nothing may touch them after this point.
        super.onDestroy();

        if (banner != null) {
            banner.release();
            banner = null;
        }

        if (loginGuard != null) {
            loginGuard.dismissDialog();
            loginGuard = null;
        }

        if (shopDetailMorePop != null) {
            shopDetailMorePop.releaseListener();
            shopDetailMorePop.onDestroy();
        }

        if (drugManualPop != null) {
            drugManualPop.onDestroy();
        }

        if (servicePromisePop != null) {
            servicePromisePop.onDestroy();
        }

        if (customDialog != null) {
            customDialog.clearView();
            customDialog = null;
        }

        if (shopCarPop != null) {
            shopCarPop.clearListener();
            shopCarPop.onDestroy();
        }

        if (bannerList != null) {
            bannerList.clear();
            bannerList = null;
        }

        if (describeList != null) {
            describeList.clear();
            describeList = null;
        }

        if (detailImageUrls != null) {
            detailImageUrls.clear();
            detailImageUrls = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (banner != null) {
            // Restarts the banner's rotation each time the screen becomes visible again; onStop
            // stops it.
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // 页面不可见时停止轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    @Override
    public void requestCancle() {
        // Cancels only when this instance is at the top of the activity stack, and only requests
        // tagged TAG + goodsNo: the detail, cart and similar-goods loads. Cart edits, collection
        // and footprint requests use the plain TAG and are not cancelled here.
        if (ActivityStack.getInstance().getTopActivity().toString().equals(this.toString())) {
            OkHttpUtils.getInstance().cancelTag(TAG + goodsNo);
        }
    }
}
