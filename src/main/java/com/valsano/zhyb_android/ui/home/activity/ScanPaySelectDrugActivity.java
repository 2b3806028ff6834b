/*
 * Runs a drug-shopping screen where a category list on the left drives a paged goods list on the
 * right, three sort tabs change the sortType/sortOrder pair sent with each page request, and a
 * search box or barcode scan opens a search popup. Every quantity change is first sent to the cart
 * endpoint. Only when that request succeeds are the row views, the local cartGoods list and the
 * bottom badge and total updated, through addCartItem or updateCartLocal and then
 * refreshCartSummary. The pendingRequests counter tracks finished list and cart loads so that the
 * wait dialog or refresh spinner closes only after both. Ordering posts cartGoods with the
 * computed totals and opens a payment QR screen, and an OK result from that screen reloads both
 * the cart and the list.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.LeftLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopProductRightLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineBuyDrugModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarModel;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.valsano.zhyb_android.widget.ShoppingCartAnimationView;
import com.valsano.zhyb_android.widget.pop.ScanPaySelectDrugPop;
import com.valsano.zhyb_android.widget.pop.ShopCarPop;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import loadmore.LoadMoreFooterView;

import app.auth.MechanismInfoUtils;
import app.auth.ObjectCopyUtils;

import app.event.AppEventBus;

import api.ResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.dialog.CustomDialog;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 药品选购主页
 */
public class ScanPaySelectDrugActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {

    //顶部布局
    public LinearLayout titleBarLayout;
    public FrameLayout closeLayout;
    public FrameLayout scanLayout;
    public ShapeLinearLayout searchLayout;
    public EditText searchInput;
    public ShapeTextView searchButton;
    public View divider;
    public RecyclerView leftRecyclerView;
    public TextView titleText;
    public LinearLayout sortDefaultLayout;
    public TextView sortDefaultText;
    public ShapeView sortDefaultIndicator;
    public LinearLayout sortOneLayout;
    public TextView sortOneText;
    public ShapeView sortOneIndicator;
    public LinearLayout sortTwoLayout;
    public TextView sortTwoText;
    public ShapeView sortTwoIndicator;
    public CustRefreshLayout refreshLayout;
    public RecyclerView goodsRecyclerView;
    /**
     * Both popups, the cart popup and the search popup, are shown against this view through
     * showPopupWindow.
     */
    public View popAnchorView;

    public LinearLayout cartLayout;
    public FrameLayout cartFrame;
    public ShapeTextView cartCountBadge;
    public TextView totalPriceText;
    public ShapeTextView orderButton;

    public LeftLinkAdapter leftAdapter;
    public ShopProductRightLinkAdapter rightAdapter;

    /**
     * Window decor view that the fly-to-cart animation is added to when the tap comes from the
     * goods list; taps inside the search popup supply their own view group instead.
     */
    public ViewGroup decorView;

    /**
     * Both popups are created on first use, reused afterwards, and torn down in onDestroy.
     */
    public ShopCarPop shopCarPop;
    public ScanPaySelectDrugPop selectDrugPop;

    /**
     * The only two colors updateSortTab switches between; they are resolved once in initData.
     */
    public int colorSelected;
    public int colorNormal;
    /**
     * Position of the highlighted category, passed as the previous index to updateChoose. It
     * starts at 0 because loadSortList marks the first category as chosen.
     */
    public int selectedLeftIndex = 0;
    /**
     * Zero-based page index of the goods list. onRefresh resets it to 0, onLoadMoreRequested
     * increments it before sending the request, and onLoadMoreFailed steps it back.
     */
    public int pageNum = 0;
    // 储存选中的分类id
    public String catalogueId = "";
    public String catalogueName = "";
    /**
     * Sort pair sent with every goods request; the three tabs set (sortType, sortOrder) to (0,0),
     * (1,0) and (0,2).
     */
    public String sortType = "0";
    public String sortOrder = "0";
    //购物车
    public ArrayList<GoodsModel.DataBean> cartGoods = new ArrayList<>();
    //购物车数量
    public String cartCount = "0";
    //购物车商品总价
    public String cartTotalPrice = "0";
    //接口请求计数
    public int pendingRequests = 0;
    /**
     * Reused for the empty-cart confirmation; it is created lazily in the cart popup callback and
     * released in onDestroy.
     */
    public CustomDialog tipDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanPaySelectDrugActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay_select_drug;
    }

    @Override
    public void initImmersionBar() {
        // Uses titleBarLayout, which only initView assigns, so this depends on the view lookup
        // having already happened.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // The other setup and event methods read these fields, so they all depend on this lookup
        // having run first.
        titleBarLayout = (LinearLayout) findViewById(R.id.titleBarLayout);
        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        scanLayout = (FrameLayout) findViewById(R.id.fl_scan);
        searchLayout = (ShapeLinearLayout) findViewById(R.id.ll_search);
        searchInput = (EditText) findViewById(R.id.editText);
        searchButton = (ShapeTextView) findViewById(R.id.tv_search);
        divider = findViewById(R.id.line);
        leftRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewLeft);
        titleText = (TextView) findViewById(R.id.tv_title);
        sortDefaultLayout = (LinearLayout) findViewById(R.id.ll_sort_00);
        sortDefaultText = (TextView) findViewById(R.id.tv_sort_00);
        sortDefaultIndicator = (ShapeView) findViewById(R.id.view_sort_00);
        sortOneLayout = (LinearLayout) findViewById(R.id.ll_sort_01);
        sortOneText = (TextView) findViewById(R.id.tv_sort_01);
        sortOneIndicator = (ShapeView) findViewById(R.id.view_sort_01);
        sortTwoLayout = (LinearLayout) findViewById(R.id.ll_sort_02);
        sortTwoText = (TextView) findViewById(R.id.tv_sort_02);
        sortTwoIndicator = (ShapeView) findViewById(R.id.view_sort_02);
        refreshLayout = (CustRefreshLayout) findViewById(R.id.refreshLayout);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerViewRight);
        popAnchorView = findViewById(R.id.view_place_holder);
        cartLayout = (LinearLayout) findViewById(R.id.ll_bottom_cart);
        cartFrame = (FrameLayout) findViewById(R.id.fl_cart);
        cartCountBadge = (ShapeTextView) findViewById(R.id.stv_cart_count);
        totalPriceText = (TextView) findViewById(R.id.tv_total_cost);
        orderButton = (ShapeTextView) findViewById(R.id.tv_order);
        decorView = (ViewGroup) getWindow().getDecorView();
    }

    @Override
    public void initData() {
        // Registered before the loads below so cart refresh events are handled from the start; the
        // observer itself ignores events carrying this activity's TAG.
        AppEventBus.getInstance().observe(this, cartRefreshObserver);
        super.initData();

        // 获取颜色
        colorSelected = getResources().getColor(R.color.homeBmColor);
        colorNormal = getResources().getColor(R.color.color_333333);
        // 配置SmartRefreshLayout
        initRefreshLayout();
        // 初始化左侧listView
        initLeftList();
        // 初始化右侧listView
        initRightList();
        // 获取左侧列表
        showWaitDialog();
        // The wait dialog opened above is closed by onRequestFinished only after two loads have
        // finished: the goods load, which starts from this request's success path via onRefresh,
        // and loadShopCart.
        loadSortList();
        // 获取购物车
        loadShopCart();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Relies on leftAdapter already having been created by initLeftList during initData.
        leftAdapter.setOnItemClickListener(new LeftLinkItemClickListener());
        closeLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        sortDefaultLayout.setOnClickListener(this);
        sortOneLayout.setOnClickListener(this);
        sortTwoLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_close:
                //关闭按钮
                goFinish();
                break;
            case R.id.fl_scan:
                //扫码
                if (AppConfig.useZbarScan) {
                    startZbarScan();
                } else {
                    startHwScan();
                }
                break;
            case R.id.tv_search:
                //搜索
                searchGoods();
                break;
            // Each sort tab highlights itself, sets the sortType/sortOrder pair and reloads from
            // page 0. onRefresh is called directly, so the layout is not in the Refreshing state
            // and onRequestFinished hides the wait dialog rather than finishing a refresh.
            case R.id.ll_sort_00:
                updateSortTab(0);
                sortType = "0";
                sortOrder = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.ll_sort_01:
                updateSortTab(1);
                sortType = "1";
                sortOrder = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.ll_sort_02:
                updateSortTab(2);
                sortType = "0";
                sortOrder = "2";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.ll_bottom_cart:
                //打开购物车详情
                if (cartGoods.isEmpty()) {
                    showShortToast("请添加商品~");
                } else {
                    showCartPop();
                }
                break;
            case R.id.tv_order:
                //下单-生成订单号
                submitOrder();
                break;
        }
    }

    /**
     * 配置刷新控件
     */
    public void initRefreshLayout() {
        // Pull-to-refresh reloads page 0 through onRefresh. The layout's own load-more is turned
        // off because paging is driven by rightAdapter's load-more listener.
        CustRefreshLayout srl = refreshLayout;
        srl.setEnableRefresh(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(this);
        srl.setPrimaryColorsId(R.color.bar_transparent, R.color.txt_color_666);
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setHeaderMaxDragRate(5.0f);
        srl.setEnableAutoLoadMore(true);
    }

    /**
     * 为右侧RecyclerView设置布局和适配器
     */
    public void initRightList() {

        //为RecyclerView设置相关的东西
        goodsRecyclerView.setHasFixedSize(true);
        //为RecyclerView设置LinearLayoutManager
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rightAdapter = new ShopProductRightLinkAdapter();

        goodsRecyclerView.setAdapter(rightAdapter);
        // Reaching the end of the list calls onLoadMoreRequested, which advances pageNum and
        // fetches the next page.
        rightAdapter.setEnableLoadMore(true);
        rightAdapter.setOnLoadMoreListener(this, goodsRecyclerView);
        rightAdapter.setLoadMoreView(new LoadMoreFooterView());
        rightAdapter.setEmptyView(R.layout.layout_empty_view, goodsRecyclerView);

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early whenever ClickUtils.checkInterval(1000) is false, which throttles
                // repeated taps before any cart request is sent.
                if (!ClickUtils.checkInterval(1000)) {
                    return;
                }

                GoodsModel.DataBean item = rightAdapter.getItem(position);
                switch (view.getId()) {
                    // fl_cart_badge works as the minus control and asks the server for the current
                    // count minus one.
                    case R.id.fl_cart_badge:
                        updateCartFromGoodsList(item, adapter, view, position, "reduce");
                        break;
                    case R.id.fl_add:
                        // Stock check before adding. With inventory 3 and 3 already in the cart, 3
                        // + 1 <= 3 fails and only a toast is shown. Reducing has no check here; on
                        // success the minus control is hidden once the count reaches 0.
                        if (item.getShoppingCartNum() + 1 <= item.getInventoryQuantity()) {
                            updateCartFromGoodsList(item, adapter, view, position, "add");
                        } else {
                            showShortToast("该商品库存不足,请联系商家");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Row taps open the detail screen by goods number, throttled in the same way as the child
        // clicks.
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.checkInterval(1000)) {
                    return;
                }

                GoodsModel.DataBean item = rightAdapter.getItem(position);
                ScanPayGoodDetailActivity.start(ScanPaySelectDrugActivity.this, item.getGoodsNo());
            }
        });
    }

    /**
     * 初始化分类层级
     */
    public final void initLeftList() {
        leftRecyclerView.setHasFixedSize(true);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leftAdapter = new LeftLinkAdapter();
        leftRecyclerView.setAdapter(leftAdapter);
    }

    /**
     * 获取分类数据
     */
    public final void loadSortList() {
        // Requests the category list with "1" as its second argument. onResult shows the message
        // and counts as one finished request. The success path counts nothing itself and starts
        // the goods load instead, which is counted when it ends.
        PhaSortModel.sendSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel data, String msg) {
                onRequestFinished();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel data) {
                List<PhaSortModel.DataBean> mDatas = data.getData();
                // A null category list is handled like a failed load: it counts as a finished
                // request, shows a toast, and no goods request is sent.
                if (leftAdapter == null || mDatas == null) {
                    onRequestFinished();
                    showShortToast("数据有误，请重新进入页面");
                    return;
                }

                leftAdapter.setNewData(mDatas);
                // The first category is marked "1" and its id and name become the goods filter and
                // the title. The second gets "bottom01" and the rest get "0". The "1" marker is
                // what the click listener checks to ignore taps on the current category.
                for (int i = 0; i < mDatas.size(); i++) {
                    PhaSortModel.DataBean bean = mDatas.get(i);
                    if (i == 0) {
                        bean.setChoose("1");
                        catalogueId = bean.getCatalogueId();
                        catalogueName = bean.getCatalogueName();
                        if (titleText != null) {
                            titleText.setText(bean.getCatalogueName());
                        }
                    } else if (i == 1) {
                        bean.setChoose("bottom01");
                    } else {
                        bean.setChoose("0");
                    }
                }
                //分类数据加载完成后，重置刷新，请求右侧商品
                onRefresh(refreshLayout);
            }
        });
    }

    /**
     * 获取右侧商品数据
     */
    public final void loadGoodsList() {
        GoodsModel.sendSortGoodsListRequest_mana(
                TAG,
                String.valueOf(pageNum),
                "20",
                "",
                catalogueId,
                "",
                MechanismInfoUtils.getFixmedinsCode(),
                sortType,
                sortOrder,
                "",
                new ResultCallback<GoodsModel>() {
                    @Override
                    public void onResult(GoodsModel data, String msg) {
                        // Besides counting the finished request, this marks the adapter's
                        // load-more as failed and rolls pageNum back through onLoadMoreFailed.
                        onRequestFinished();
                        onLoadMoreFailed();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(GoodsModel data) {
                        // The request is counted as finished before the data is applied, so the
                        // dialog or spinner closes even when the returned list is null.
                        onRequestFinished();
                        List<GoodsModel.DataBean> listData = data.getData();

                        if (rightAdapter != null && listData != null) {
                            // Page 0 replaces the whole list and scrolls to the top; later pages
                            // are appended and the load-more state is completed.
                            if (pageNum == 0) {
                                rightAdapter.setNewData(listData);
                                if (goodsRecyclerView != null) {
                                    goodsRecyclerView.scrollToPosition(0);
                                }
                            } else {
                                rightAdapter.addData(listData);
                                rightAdapter.loadMoreComplete();
                            }
                            // Only an empty page ends paging, so a non-empty short page still
                            // allows one more request. With fewer than 8 rows loaded,
                            // loadMoreEnd(true) hides the end footer; otherwise the footer stays.
                            // Example: 20 rows from page 0 followed by an empty page 1 calls
                            // loadMoreEnd().
                            if (listData.isEmpty()) {
                                if (rightAdapter.getData().size() < 8) {
                                    rightAdapter.loadMoreEnd(true);
                                } else {
                                    rightAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Moves the tapped row toward the middle of the visible range and requires a
     * LinearLayoutManager, which initLeftList sets. len is the middle visible position minus the
     * target. If its size is at least the number of attached children, the list jumps with
     * scrollToPosition. Otherwise it scrolls by the top of child absLen, negated when the target
     * is above the middle. Example: visible 2..10 gives a middle of 6; tapping 3 gives absLen 3,
     * so with 9 children it scrolls by minus the top of child 3.
     */
    public void scrollToCenter(RecyclerView recyclerView, int position) {
        int firstItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int len = (firstItemPosition + lastItemPosition) / 2 - position;
        int absLen = len < 0 ? -len : len;
        if (absLen >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else {
            if (position < ((firstItemPosition + lastItemPosition) / 2)) {
                recyclerView.scrollBy(0, -recyclerView.getChildAt(absLen).getTop());
            } else {
                recyclerView.scrollBy(0, recyclerView.getChildAt(absLen).getTop());
            }
        }
    }

    /**
     * 分类列表点击事件
     */
    public class LeftLinkItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Switches the active category: the chosen row is centred, its marker is moved, and
            // the goods list is reloaded from page 0 for the new catalogueId.
            LeftLinkAdapter leftLinkAdapter = (LeftLinkAdapter) adapter;
            PhaSortModel.DataBean dataBean = leftLinkAdapter.getItem(position);

            // 判断是否已经选中
            if ("1".equals(dataBean.getChoose())) {
                return;
            }

            // Reached only when the tapped row is not already the chosen one, so tapping the
            // current category triggers no reload.
            scrollToCenter(leftRecyclerView, position);

            // 更新左侧选中状态
            leftLinkAdapter.updateChoose(adapter.getItemCount(), selectedLeftIndex, position);
            // Updated only after updateChoose, because updateChoose needs the previous index.
            selectedLeftIndex = position;
            catalogueId = dataBean.getCatalogueId();
            catalogueName = dataBean.getCatalogueName();
            titleText.setText(dataBean.getCatalogueName());

            showWaitDialog();
            // 触发刷新以请求列表数据
            onRefresh(refreshLayout);

        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // 直接加载下一页的数据
        pageNum++;
        // pageNum has already been advanced at this point, so the success callback sees a non-zero
        // page and appends the results.
        loadGoodsList();
    }

    /**
     * Called by every failed goods request, including page-0 reloads, so the adapter's load-more
     * is set to failed even on a refresh.
     */
    public void onLoadMoreFailed() {
        if (rightAdapter != null) {
            rightAdapter.loadMoreFail();
        }
        // The counter is lowered only while above 0; at 0 it stays unchanged. Example: a
        // load-more failing on page 3 leaves pageNum at 2, so the next load-more asks for page 3
        // again.
        if (pageNum > 0) {
            pageNum--;
        }

    }

    /**
     * 下拉刷新时，重置页码，并触发加载数据
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Besides the pull gesture, this is called directly by category taps, sort tabs, the
        // category load, reload events and a paid order, and each of them reloads from page 0.
        pageNum = 0;
        loadGoodsList();
    }

    @Override
    public void onDestroy() {
        // Each popup has its listener cleared before it is destroyed, and the dialog reference is
        // dropped; each step runs only if that object was ever created.
        super.onDestroy();
        if (shopCarPop != null) {
            shopCarPop.clearListener();
            shopCarPop.onDestroy();
        }
        if (selectDrugPop != null) {
            selectDrugPop.clearListener();
            selectDrugPop.onDestroy();
        }
        if (tipDialog != null) {
            tipDialog.clearView();
            tipDialog = null;
        }
    }

    /**
     * Highlights one of the three tabs: the chosen index gets colorSelected and a visible
     * indicator, and the other two get colorNormal and INVISIBLE indicators that keep their layout
     * space. An index other than 0, 1 or 2 changes nothing.
     */
    public final void updateSortTab(int index) {
        switch (index) {
            case 0:
                sortDefaultText.setTextColor(colorSelected);
                sortDefaultIndicator.setVisibility(View.VISIBLE);
                sortOneText.setTextColor(colorNormal);
                sortOneIndicator.setVisibility(View.INVISIBLE);
                sortTwoText.setTextColor(colorNormal);
                sortTwoIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                sortDefaultText.setTextColor(colorNormal);
                sortDefaultIndicator.setVisibility(View.INVISIBLE);
                sortOneText.setTextColor(colorSelected);
                sortOneIndicator.setVisibility(View.VISIBLE);
                sortTwoText.setTextColor(colorNormal);
                sortTwoIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                sortDefaultText.setTextColor(colorNormal);
                sortDefaultIndicator.setVisibility(View.INVISIBLE);
                sortOneText.setTextColor(colorNormal);
                sortOneIndicator.setVisibility(View.INVISIBLE);
                sortTwoText.setTextColor(colorSelected);
                sortTwoIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 商品增减操作，更新RecyclerView数量并启动购物车动画
     */
    public final void updateCartFromGoodsList(GoodsModel.DataBean item, BaseQuickAdapter adapter, View view, int position, String type) {
        // The server receives the target quantity, count + 1 or count − 1, while item still holds
        // the old count. The item and the row views change only on success, so a failed request
        // leaves the row as it was. Example: count 2 with "reduce" sends 1, and on success the row
        // shows 1.
        showWaitDialog();
        //加减购物车接口
        BaseModel.sendAddShopCarRequest_mana(TAG, item.getFixmedins_code(), item.getGoodsNo(),
                "add".equals(type) ? item.getShoppingCartNum() + 1 : item.getShoppingCartNum() - 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        switch (type) {
                            case "add":
                                TextView shopMoreNum = (TextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_num);
                                // Going from 0 to 1 reveals the minus control and the count and
                                // hides the promotion tag and the original price; higher counts
                                // only change the number shown.
                                if (item.getShoppingCartNum() == 0) {
                                    FrameLayout reduceLayout = (FrameLayout) adapter.getViewByPosition(goodsRecyclerView, position, R.id.fl_cart_badge);
                                    TextView promptTv = (ShapeTextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_promo_tag);
                                    TextView discountTv = (TextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_price_orig);
                                    reduceLayout.setVisibility(View.VISIBLE);
                                    shopMoreNum.setVisibility(View.VISIBLE);
                                    promptTv.setVisibility(View.GONE);
                                    discountTv.setVisibility(View.GONE);
                                    item.setShoppingCartNum(1);
                                    shopMoreNum.setText("1");
                                } else {
                                    item.setShoppingCartNum(item.getShoppingCartNum() + 1);
                                    shopMoreNum.setText(String.valueOf(item.getShoppingCartNum()));
                                }
                                // What is handed on is ObjectCopyUtils.copy(item), not the list's
                                // own object. addGoodsToCart starts the animation, and
                                // startCartAnimation then calls addCartItem, which appends the
                                // entry when its count is 1 and otherwise updates the entry with
                                // the same goodsNo.
                                addGoodsToCart(view, (GoodsModel.DataBean) ObjectCopyUtils.copy(item));
                                break;
                            case "reduce":
                                TextView shopMoreNum2 = (TextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_num);
                                // Going from 1 to 0 hides the minus control and the count. The
                                // promotion tag and original price come back only when isPromotion
                                // is "1" and the discount value is below 10; for example 8.5 shows
                                // them and 10 does not.
                                if (item.getShoppingCartNum() == 1) {
                                    FrameLayout reduceLayout2 = (FrameLayout) adapter.getViewByPosition(goodsRecyclerView, position, R.id.fl_cart_badge);
                                    TextView promptTv2 = (ShapeTextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_promo_tag);
                                    TextView discountTv2 = (TextView) adapter.getViewByPosition(goodsRecyclerView, position, R.id.tv_price_orig);
                                    reduceLayout2.setVisibility(View.GONE);
                                    shopMoreNum2.setVisibility(View.GONE);


                                    BigDecimal promotionDiscount = new BigDecimal(item.getPromotionDiscount());
                                    double Dis = promotionDiscount.doubleValue();
                                    if ("1".equals(item.getIsPromotion()) && Dis < 10) {
                                        promptTv2.setVisibility(View.VISIBLE);
                                        discountTv2.setVisibility(View.VISIBLE);
                                    }

                                    item.setShoppingCartNum(0);
                                    shopMoreNum2.setText("0");
                                } else {
                                    item.setShoppingCartNum(item.getShoppingCartNum() - 1);
                                    shopMoreNum2.setText(String.valueOf(item.getShoppingCartNum()));
                                }
                                // Flag "1" makes updateCartLocal edit cartGoods: a positive count
                                // updates the entry with the same goodsNo, and a count of 0
                                // removes the entry through List.remove, which matches by equals.
                                updateCartLocal((GoodsModel.DataBean) ObjectCopyUtils.copy(item), "1", null, null);
                                break;
                        }
                    }
                });

    }

    /**
     * 打开购物车详情
     */
    public final void showCartPop() {
        // The popup is built once and later refreshed with the current cartGoods and totals. The
        // listener is set again on every opening and replaces the previous one.
        if (shopCarPop == null) {
            shopCarPop = new ShopCarPop(this, cartGoods, cartCount, cartTotalPrice);
        } else {
            shopCarPop.refreshData(cartGoods, cartCount, cartTotalPrice);
        }

        shopCarPop.setListener(new ShopCarPop.ShopCarListener() {
            @Override
            public void onCheckout() {
                // The onCheckout callback asks for confirmation and empties the whole cart on the
                // second button; the first button's handler does nothing.
                if (tipDialog == null) {
                    tipDialog = new CustomDialog();
                }
                tipDialog.showWithTitleColor(ScanPaySelectDrugActivity.this, "提示", "确定清空购物车商品？", 2, "取消", "确定", R.color.txt_color_666, R.color.color_4970e0, new CustomDialog.DialogClickListener() {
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
            public void onIncrease(GoodsModel.DataBean item, TextView shopMoreTotal, TextView totalPriceTv) {
                // Quantity changes inside the cart popup go through updateCartFromList, which
                // sends the item's count as it stands.
                updateCartFromList(item, shopMoreTotal, totalPriceTv, "add");
            }

            @Override
            public void onDecrease(GoodsModel.DataBean item, TextView shopMoreTotal, TextView totalPriceTv) {
                updateCartFromList(item, shopMoreTotal, totalPriceTv, "reduce");
            }

            @Override
            public void onItemSelected(GoodsModel.DataBean item) {
                //商品详情
                ScanPayGoodDetailActivity.start(ScanPaySelectDrugActivity.this, item.getGoodsNo());
            }
        });
        shopCarPop.showPopupWindow(popAnchorView);
    }

    /**
     * 删除购物车商品，更新RecyclerView数量并清空购物车
     */
    public final void clearCart() {
        // Empties this institution's cart on the server. Only on success are cartGoods, every
        // count in the goods list and the bottom badge and total reset, so a failure leaves all
        // local state as it was.
        showWaitDialog();
        //清空购物车接口
        BaseModel.sendDelAllShopCarRequest_mana(
                TAG,
                MechanismInfoUtils.getFixmedinsCode(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("清空购物车成功");
                        cartGoods.clear();
                        clearCartCounts();
                        refreshCartSummary(null, null);
                    }
                }
        );
    }

    /**
     * 清空右侧列表数量角标
     */
    public void clearCartCounts() {
        // Sets every loaded goods row to 0 and redraws the whole list, since any row may have been
        // in the cart. Requires rightAdapter, which initRightList creates.
        List<GoodsModel.DataBean> rightList = rightAdapter.getData();
        for (GoodsModel.DataBean listedProduct : rightList) {
            listedProduct.setShoppingCartNum(0);
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 购物车商品增减修改信息
     */
    public final void updateCartFromList(GoodsModel.DataBean item, TextView shopMoreTotal, TextView totalPriceTv, String type) {
        // Unlike the goods-list path, the count sent is item's current count with no ±1, so item
        // must already hold the wanted quantity. On success, "add" runs addCartItem (append when
        // the count is 1, otherwise update by goodsNo), and "reduce" runs updateCartLocal with
        // flag "2", which leaves cartGoods untouched and only recomputes totals. Both then copy
        // the count into the matching goods-list row.
        showWaitDialog();
        //加减购物车接口
        BaseModel.sendAddShopCarRequest_mana(
                TAG,
                item.getFixmedins_code(),
                item.getGoodsNo(),
                item.getShoppingCartNum(),
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        switch (type) {
                            case "add":
                                addCartItem(item, shopMoreTotal, totalPriceTv);
                                syncRightAdapterItem(item);
                                break;
                            case "reduce":
                                updateCartLocal(item, "2", shopMoreTotal, totalPriceTv);
                                syncRightAdapterItem(item);
                                break;
                        }
                    }
                }
        );
    }

    /**
     * 获取购物车数据，刷新底部角标和总价
     */
    public final void loadShopCart() {
        //获取购物车列表
        ShopCarModel.sendShopCarRequest_mana(
                TAG,
                MechanismInfoUtils.getFixmedinsCode(),
                "0",
                "1",
                new ResultCallback<ShopCarModel>() {
                    @Override
                    public void onResult(ShopCarModel data, String msg) {
                        onRequestFinished();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(ShopCarModel data) {
                        onRequestFinished();
                        // cartGoods is rebuilt from scratch: it is cleared, then filled only from
                        // the first returned group's shoppingCartGoods. A null or empty response
                        // leaves the cart empty and the badge hidden.
                        cartGoods.clear();
                        List<ShopCarModel.DataBean> listedProducts = data.getData();
                        if (listedProducts != null && !listedProducts.isEmpty() && listedProducts.get(0).getShoppingCartGoods() != null) {
                            cartGoods.addAll(listedProducts.get(0).getShoppingCartGoods());
                        }
                        refreshCartSummary(null, null);
                    }
                });
    }
    /**
     * Same request-then-update flow as updateCartFromGoodsList, but for a row in the search popup.
     * The views come from the popup's adapter and RecyclerView at shopIndex, and the animation is
     * added to the view group the popup passes in. The server receives the count ±1, and item
     * changes only after success.
     */
    public final void updateCartNumFromPop(GoodsModel.DataBean item, ViewGroup decorView, RecyclerView shopMoreListRv, BaseQuickAdapter shopAdapter, View shopViewHolder, int shopIndex, String type) {
        showWaitDialog();
        //加减购物车接口
        BaseModel.sendAddShopCarRequest_mana(TAG, item.getFixmedins_code(), item.getGoodsNo(),
                "add".equals(type) ? item.getShoppingCartNum() + 1 : item.getShoppingCartNum() - 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel data, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        switch (type) {
                            case "add":
                                TextView shopMoreNum = (TextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_num);
                                if (item.getShoppingCartNum() == 0) {
                                    FrameLayout reduceLayout = (FrameLayout) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.fl_cart_badge);
                                    TextView promptTv = (ShapeTextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_promo_tag);
                                    TextView discountTv = (TextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_price_orig);
                                    reduceLayout.setVisibility(View.VISIBLE);
                                    shopMoreNum.setVisibility(View.VISIBLE);
                                    promptTv.setVisibility(View.GONE);
                                    discountTv.setVisibility(View.GONE);
                                    item.setShoppingCartNum(1);
                                    shopMoreNum.setText("1");
                                } else {
                                    item.setShoppingCartNum(item.getShoppingCartNum() + 1);
                                    shopMoreNum.setText(String.valueOf(item.getShoppingCartNum()));
                                }
                                // startCartAnimation records the copied item in cartGoods through
                                // addCartItem right after the animation starts.
                                startCartAnimation(decorView, shopViewHolder, (GoodsModel.DataBean) ObjectCopyUtils.copy(item));
                                break;
                            case "reduce":
                                TextView shopMoreNum2 = (TextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_num);
                                if (item.getShoppingCartNum() == 1) {
                                    FrameLayout reduceLayout2 = (FrameLayout) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.fl_cart_badge);
                                    TextView promptTv2 = (ShapeTextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_promo_tag);
                                    TextView discountTv2 = (TextView) shopAdapter.getViewByPosition(shopMoreListRv, shopIndex, R.id.tv_price_orig);
                                    reduceLayout2.setVisibility(View.GONE);
                                    shopMoreNum2.setVisibility(View.GONE);

                                    // Same rule as in the goods list: the tag and original price
                                    // return only for promotion items whose discount value is
                                    // below 10.
                                    BigDecimal promotionDiscount = new BigDecimal(item.getPromotionDiscount());
                                    double Dis = promotionDiscount.doubleValue();
                                    if ("1".equals(item.getIsPromotion()) && Dis < 10) {
                                        promptTv2.setVisibility(View.VISIBLE);
                                        discountTv2.setVisibility(View.VISIBLE);
                                    }

                                    item.setShoppingCartNum(0);
                                    shopMoreNum2.setText("0");
                                } else {
                                    item.setShoppingCartNum(item.getShoppingCartNum() - 1);
                                    shopMoreNum2.setText(String.valueOf(item.getShoppingCartNum()));
                                }
                                // Flag "1" removes the entry at count 0 or updates it by goodsNo,
                                // then refreshes the bottom bar.
                                updateCartLocal((GoodsModel.DataBean) ObjectCopyUtils.copy(item), "1", null, null);
                                break;
                        }
                    }
                });

    }

    /**
     * 更新购物车
     */
    public void updateCartLocal(GoodsModel.DataBean item, String flag, TextView shopMoreTotal, TextView totalPriceTv) {
        //刷新购物车商品列表
        if ("1".equals(flag)) {
            // With flag "1", cartGoods is synced with item: a positive count updates the entry
            // with the same goodsNo and changes nothing if no entry matches, while 0 removes item
            // by equals. Any other flag, such as "2", skips the list and only recomputes totals.
            if (item.getShoppingCartNum() > 0) {
                for (GoodsModel.DataBean listedProduct : cartGoods) {
                    if (listedProduct.getGoodsNo().equals(item.getGoodsNo())) {
                        listedProduct.setShoppingCartNum(item.getShoppingCartNum());
                        break;
                    }
                }
            } else {
                cartGoods.remove(item);
            }
        }
        Log.e("CarList", "Reduce_CarListsize=====" + cartGoods.size());
        // Null views mean that only the bottom badge and total are updated.
        refreshCartSummary(shopMoreTotal, totalPriceTv);
    }

    /**
     * 添加商品
     */
    public final void addCartItem(GoodsModel.DataBean item, TextView shopMoreTotal, TextView totalPriceTv) {
        //刷新购物车商品列表
        if (item.getShoppingCartNum() == 1) {
            // A count of exactly 1 is treated as a new entry and appended without checking for an
            // existing goodsNo. Larger counts update the first entry with the same goodsNo and do
            // nothing if none matches.
            cartGoods.add(item);
        } else {
            for (GoodsModel.DataBean listedProduct : cartGoods) {
                if (listedProduct.getGoodsNo().equals(item.getGoodsNo())) {
                    listedProduct.setShoppingCartNum(item.getShoppingCartNum());
                    break;
                }
            }
        }
        Log.e("CarList", "Add_CarListsize=====" + cartGoods.size());
        refreshCartSummary(shopMoreTotal, totalPriceTv);
    }


    /**
     * 加载完成后，当次数加载完毕时，再关闭刷新状态。
     */
    public void onRequestFinished() {
        // The counter is incremented first, so the first finished load does nothing and the second
        // and every later one close the UI. An active pull refresh is finished; otherwise the wait
        // dialog is hidden. The counter is reset to 0 only before reloading both list and cart.
        // Example: at start the goods load ends (1), then the cart load ends (2) and the dialog
        // closes.
        pendingRequests++;
        if (pendingRequests >= 2) {
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                hideWaitDialog();
            }
        }
    }

    /**
     * 更新右侧商品数量
     */
    public void syncRightAdapterItem(GoodsModel.DataBean item) {
        // Copies the count to the first goods row with the same goodsNo and redraws only that row;
        // goods not loaded in the list are skipped.
        List<GoodsModel.DataBean> products = rightAdapter.getData();
        for (int i = 0, n = products.size(); i < n; i++) {
            GoodsModel.DataBean dataBean = products.get(i);
            if (dataBean.getGoodsNo().equals(item.getGoodsNo())) {
                dataBean.setShoppingCartNum(item.getShoppingCartNum());
                rightAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 刷新购物车状态
     * 计算购物车商品总数和总价，更新底部UI
     */
    public final void refreshCartSummary(TextView totalNumView, TextView totalPriceView) {
        // Recomputes the count and total from cartGoods on every call. Promotion items ("1") use
        // preferentialPrice and others use price, each multiplied by the count and summed with
        // BigDecimal. Example: a promotion item at 12.5 × 2 and a normal item at 8 × 1 give a
        // total of "33.0" and a count of "3".
        cartCount = "0";
        cartTotalPrice = "0";
        for (GoodsModel.DataBean listedProduct : cartGoods) {
            if ("1".equals(listedProduct.getIsPromotion())) {
                cartTotalPrice = new BigDecimal(cartTotalPrice).add((new BigDecimal(listedProduct.getPreferentialPrice()).multiply(new BigDecimal(String.valueOf(listedProduct.getShoppingCartNum()))))).toPlainString();
            } else {
                cartTotalPrice = new BigDecimal(cartTotalPrice).add((new BigDecimal(listedProduct.getPrice()).multiply(new BigDecimal(String.valueOf(listedProduct.getShoppingCartNum()))))).toPlainString();
            }
            cartCount = new BigDecimal(cartCount).add(new BigDecimal(String.valueOf(listedProduct.getShoppingCartNum()))).toPlainString();
        }

        // The string comparison with "0" works because the count sums integers at scale 0, so an
        // empty cart or all-zero counts produce exactly "0" and hide the badge.
        if ("0".equals(cartCount)) {
            cartCountBadge.setVisibility(View.GONE);
        } else {
            cartCountBadge.setVisibility(View.VISIBLE);
            cartCountBadge.setText(cartCount);
        }
        // The two optional views belong to the cart popup; passing null skips them and leaves only
        // the bottom bar updated.
        if (totalNumView != null) {
            totalNumView.setText("(共" + cartCount + "件商品)");
        }
        if (totalPriceView != null) {
            totalPriceView.setText(cartTotalPrice);
        }
        totalPriceText.setText(cartTotalPrice);
    }

    /**
     * 跳转下单界面，生成订单后跳转支付
     */
    public final void submitOrder() {
        // Posts the institution code, cartTotalPrice, cartCount and cartGoods as they currently
        // stand, so these rely on refreshCartSummary having run after the last change. An empty
        // cart only shows a toast; otherwise the cart popup is dismissed before the request is
        // sent.
        if (cartGoods.isEmpty()) {
            showShortToast("请选择商品");
            return;
        }
        // 如果弹窗正在显示，则关闭它
        if (shopCarPop != null && shopCarPop.isShowing()) {
            shopCarPop.dismiss();
        }

        showWaitDialog();
        //生成订单数据
        OnlineBuyDrugModel.sendScanOrderRequest(
                TAG,
                MechanismInfoUtils.getFixmedinsCode(),
                cartTotalPrice,
                cartCount,
                cartGoods,
                new ResultCallback<OnlineBuyDrugModel>() {
                    @Override
                    public void onResult(OnlineBuyDrugModel data, String msg) {
                        hideWaitDialog();
                        // Failure messages are shown in the tip dialog rather than a toast.
                        showTipDialog(msg);
                    }

                    @Override
                    public void onSuccess(OnlineBuyDrugModel data) {
                        hideWaitDialog();
                        showShortToast(data.getMsg());
                        OnlineBuyDrugModel.DataBean orderModelData = data.getData();
                        if (orderModelData != null && !StringUtils.isEmpty(orderModelData.getOrderNo())) {
                            //跳支付二维码
                            Intent intent = new Intent(ScanPaySelectDrugActivity.this, ScanPayQRCodeActivity.class);
                            intent.putExtra("OrderNo", orderModelData.getOrderNo());
                            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                                @Override
                                public void onResult(int resultCode, @Nullable Intent data) {
                                    // After a RESULT_OK return, the counter is reset before
                                    // reloading both the cart and page 0, so the wait dialog
                                    // closes only once both have finished.
                                    if (resultCode == RESULT_OK) {
                                        showWaitDialog();
                                        pendingRequests = 0;
                                        loadShopCart();
                                        onRefresh(refreshLayout);
                                    }
                                }
                            });
                        } else {
                            showShortToast("订单数据有误，请重新下单");
                        }
                    }
                }
        );
    }

    /**
     * Launches the scanner and, on RESULT_OK, reads the "scanResult" extra and searches with it as
     * a barcode; any other result code does nothing.
     */
    public final void startHwScan() {
        Intent intent = new Intent(this, HwScanActivity.class);
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    searchByKeyword(scanResult);
                }
            }
        });
    }

    /**
     * Same flow as startHwScan, but launching ZbarScanActivity.
     */
    public final void startZbarScan() {
        Intent intent = new Intent(this, ZbarScanActivity.class);
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    searchByKeyword(scanResult);
                }
            }
        });
    }

    /**
     * 通过扫码结果搜索商品
     */
    public final void searchByKeyword(String keyword) {
        // The scanned code goes in as the barCode argument with an empty name, the reverse of what
        // searchGoods passes.
        showSelectDrugPop("", keyword);
    }

    /**
     * 直接跳转购物车动画
     */
    public void addGoodsToCart(View anchor, GoodsModel.DataBean product) {
        // Uses the window decor view because the tap came from the goods list on this screen.
        startCartAnimation(decorView, anchor, product);
    }

    /**
     * 启动购物车动画
     */
    public void startCartAnimation(ViewGroup shopMoreListDecorView, View anchor, GoodsModel.DataBean product) {
        // Flies a ShoppingCartAnimationView from the anchor's position to cartFrame's. Both
        // positions are read with getLocationInWindow, so they share the window's coordinates.
        // After starting the animation, the product is recorded through addCartItem, so this
        // method is also what commits an added item locally and updates the bottom bar.
        ShoppingCartAnimationView animationView = new ShoppingCartAnimationView(this);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        animationView.setStartPosition(new Point(location[0], location[1]));
        shopMoreListDecorView.addView(animationView);
        int[] endLocation = new int[2];
        cartFrame.getLocationInWindow(endLocation);
        animationView.setEndPosition(new Point(endLocation[0], endLocation[1]));
        animationView.startAnim();
        addCartItem(product, null, null);
    }


    /**
     * 按名称/拼音简码搜索商品
     */
    public final void searchGoods() {
        // The typed name or pinyin code goes in as the first argument with an empty barcode; empty
        // input only shows a toast.
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
        } else {
            showSelectDrugPop(searchInput.getText().toString(), "");
        }
    }

    /**
     * 打开商品搜索弹窗
     */
    public final void showSelectDrugPop(String tag, String barCode) {
        //关闭键盘
        KeyboardUtils.hideKeyboard(this);

        // The popup is created on the first search and reloaded with the new name or barcode after
        // that; its listener is set again on every call.
        if (selectDrugPop == null) {
            selectDrugPop = new ScanPaySelectDrugPop(this, tag, barCode);
        } else {
            selectDrugPop.reload(tag, barCode);
        }

        selectDrugPop.setListener(new ScanPaySelectDrugPop.SelectDrugListener() {
            @Override
            public void onDataLoaded() {
                // The popup reports when its own loading starts and ends, so this screen's wait
                // dialog also covers the popup's requests.
                showWaitDialog();
            }

            @Override
            public void onLoadFinished() {
                hideWaitDialog();
            }

            @Override
            public void onGoodsCountChange(GoodsModel.DataBean item, ViewGroup shopMoreListDecorView, RecyclerView shopMoreListRv, BaseQuickAdapter shopAdapter, View shopViewHolder, int shopIndex, String type) {
                // Count changes inside the popup are sent to the server and applied locally by
                // updateCartNumFromPop.
                updateCartNumFromPop(item, shopMoreListDecorView, shopMoreListRv, shopAdapter, shopViewHolder, shopIndex, type);
            }
        });

        selectDrugPop.showPopupWindow(popAnchorView);
    }

    /**
     * 购物车刷新通知
     */
    public ValueObserver<ShopCarRefreshModel> cartRefreshObserver = new ValueObserver<ShopCarRefreshModel>() {
        @Override
        public void onChanged(@Nullable ShopCarRefreshModel refreshModel) {
            if (null == refreshModel) {
                return;
            }

            // Only tag_value "3" is handled, and only when TAG is non-empty and differs from the
            // event's tag. In that case the counter is reset, then both page 0 of the goods list
            // and the cart are reloaded, so the wait dialog closes after both finish.
            switch (refreshModel.getTag_value()) {
                case "3":
                    if (!StringUtils.isEmpty(TAG) && !TAG.equals(refreshModel.getTag())) {
                        pendingRequests = 0;
                        //开启等待界面
                        showWaitDialog();
                        //刷新列表
                        onRefresh(refreshLayout);
                        //重新加载购物车
                        loadShopCart();
                    }
                    break;
            }
        }
    };
}
