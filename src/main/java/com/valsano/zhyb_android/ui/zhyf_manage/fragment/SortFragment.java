/*
 * Shows a two-pane catalogue screen: a left list of goods categories and a paged right list of the
 * goods in the selected category, with a keyword search, three status tabs and, for users with
 * manage permission, a store online/offline switch. Every goods request is built by
 * requestGoodsList from shared fields (pageIndex, catalogueId, statusFilter, sortFilter and the
 * current search text), so clicks, tabs, the search box and bus events only change those fields
 * and then call onRefresh. Startup runs requestSortList, whose success selects the first category
 * and then loads its goods. Three event-bus observers update the store label, reload the goods or
 * reload the categories.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.frame.compiler.widget.customPop.CustomerBottomListPop;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.LookGoodsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SpecialAreaAddGoodsActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.LeftLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.RightLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GetStoreStatusModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.StoreStatusModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import api.ResultCallback;

import app.auth.DictionaryOptions;
import app.auth.MechanismInfoUtils;
import app.auth.UserInfoStore;

import app.event.AppEventBus;

import config.AppLocation;

import loadmore.LoadMoreFooterView;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import observer.ValueObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 后台-分类管理
 */
public class SortFragment extends BaseFragment implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CustomerBottomListPop.OnItemSelectListener<StoreStatusModel> {
    private FrameLayout titleBarLayout;//标题头部
    private TextView titleText;//标题
    private LinearLayout storeStatusLayout;//门店状态
    private TextView onlineStatusText;//上下线状态
    private ShapeLinearLayout searchLayout;//搜索框
    private EditText searchInput;//输入框
    private ShapeTextView searchButton;//搜索按钮
    private RecyclerView leftRecycler;//左侧列表
    private CustRefreshLayout refreshLayout;//内容(列表)
    private RecyclerView rightRecycler;//右侧列表
    private TextView addSpecialAreaText;//添加专区商品
    private LinearLayout tabAllLayout;//全部布局
    private TextView tabAllText;//全部文字
    private ShapeView tabAllIndicator;//全部下划线
    private LinearLayout tabOnlineLayout;//上架布局
    private TextView tabOnlineText;//上架文字
    private ShapeView tabOnlineIndicator;//上架下划线
    private LinearLayout tabOfflineLayout;//下架布局
    private TextView tabOfflineText;//下架文字
    private ShapeView tabOfflineIndicator;//下架下划线
    // 选中的字体颜色和没选中的字体颜色
    int selectedTextColor, normalTextColor;
    //左侧适配器，右侧适配器
    private LeftLinkAdapter leftAdapter;
    private RightLinkAdapter rightAdapter;
    /**
     * Index in the left list of the item marked chosen; reset to 0 whenever categories reload and
     * passed to updateChoose as the old position.
     */
    private int leftSelectedPosition = 0;//左侧当前的索引
    /**
     * Zero-based page sent to the server; 0 replaces the right list, higher values append to it.
     */
    private int pageIndex = 0;//当前页

    //当前的商品分类Id，商品分类名称，状态筛选，排序筛选
    private String catalogueId = "", catalogueName = "", statusFilter = "0", sortFilter = "0";
    //上下线标签
    private CustomerBottomListPop bottomListPop;
    /**
     * Text of the current store status, written only by statusObserver and handed to the status
     * popup each time it opens.
     */
    private String onlineLabel = "";


    public static SortFragment newInstance() {
        return new SortFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sort;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleBarLayout = rootView.findViewById(R.id.titleBarLayout);
        storeStatusLayout = rootView.findViewById(R.id.storeStatusLayout);
        onlineStatusText = rootView.findViewById(R.id.onlineStatusText);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        searchInput = rootView.findViewById(R.id.searchInput);
        searchButton = rootView.findViewById(R.id.searchButton);
        leftRecycler = rootView.findViewById(R.id.leftRecycler);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        rightRecycler = rootView.findViewById(R.id.rightRecycler);
        titleText = rootView.findViewById(R.id.tv_title);
        addSpecialAreaText = rootView.findViewById(R.id.addSpecialAreaText);
        tabAllLayout = rootView.findViewById(R.id.tabAllLayout);
        tabAllText = rootView.findViewById(R.id.tabAllText);
        tabAllIndicator = rootView.findViewById(R.id.tabAllIndicator);
        tabOnlineLayout = rootView.findViewById(R.id.tabOnlineLayout);
        tabOnlineText = rootView.findViewById(R.id.tabOnlineText);
        tabOnlineIndicator = rootView.findViewById(R.id.tabOnlineIndicator);
        tabOfflineLayout = rootView.findViewById(R.id.tabOfflineLayout);
        tabOfflineText = rootView.findViewById(R.id.tabOfflineText);
        tabOfflineIndicator = rootView.findViewById(R.id.tabOfflineIndicator);
        //设置标题移动距离
        ImmersionBar.setTitleBar(this, titleBarLayout);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Clicks registered with this are routed through onViewClick, which the base class calls.
        storeStatusLayout.setOnClickListener(this);
        // 设置点击监听
        leftAdapter.setOnItemClickListener(new LeftItemClickListener());
        rightAdapter.setOnItemClickListener(new RightItemClickListener());
        //输入框监听,若内容为空,则重新请求数据,恢复页面
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads page 0 with an empty keyword, undoing an earlier
                // search; typing non-empty text does nothing until the search button is pressed.
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        //搜索药品
        searchButton.setOnClickListener(this);
        addSpecialAreaText.setOnClickListener(this);
        //标签点击事件
        tabAllLayout.setOnClickListener(this);
        tabOnlineLayout.setOnClickListener(this);
        tabOfflineLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        //开启事件
        AppEventBus.storeStatus().observe(this, statusObserver);
        AppEventBus.goodsRefresh().observe(this, refreshObserver);
        AppEventBus.sortReload().observe(this, reloadObserver);
        // Both colours must be read before selectTab runs, since it paints the tab labels with
        // them.
        selectedTextColor = getResources().getColor(R.color.md_theme);
        normalTextColor = getResources().getColor(R.color.color_333333);
        //有权限时显示门店状态和添加专区商品
        if (UserInfoStore.hasManagePermission()) {
            storeStatusLayout.setVisibility(View.VISIBLE);
            addSpecialAreaText.setVisibility(View.VISIBLE);
        } else {
            storeStatusLayout.setVisibility(View.GONE);
            addSpecialAreaText.setVisibility(View.GONE);
        }
        // The refresh layout and both adapters are created here before the first request, because
        // the callbacks write into leftAdapter and rightAdapter.
        initRefreshLayout();
        initLeftRecycler();
        initRightRecycler();
        showWaitDialog();
        requestSortList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.storeStatusLayout:
                // The popup is created once and reused; onDestroy dismisses and releases it.
                if (bottomListPop == null) {
                    bottomListPop = new CustomerBottomListPop<StoreStatusModel>(getContext(), this);
                }
                // Reloads the popup with the dictionary's online-status options and the current
                // onlineLabel before each display.
                bottomListPop.refresh("1", "", onlineLabel, DictionaryOptions.getInstance().getOnlineStatus());
                bottomListPop.showPopupWindow();
                break;
            case R.id.searchButton:
                // An empty keyword is rejected here; clearing the box is instead handled by the
                // text watcher, which reloads without a keyword.
                if (StringUtils.isEmpty(searchInput.getText().toString())) {
                    showShortToast("请输入药品名称或药房名称");
                    return;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.addSpecialAreaText:
                // 新增商品(2特殊专区)
                SpecialAreaAddGoodsActivity.launch(getContext(), "2", catalogueId, catalogueName);
                break;
            case R.id.tabAllLayout://全部
                // Each tab first repaints the tab bar, then sets the statusFilter/sortFilter pair
                // it sends ("0"/"0", "1"/"0" or "0"/"2") and reloads from page 0.
                selectTab(0);
                statusFilter = "0";
                sortFilter = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.tabOnlineLayout://上架
                selectTab(1);
                statusFilter = "1";
                sortFilter = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.tabOfflineLayout://下架
                selectTab(2);
                statusFilter = "0";
                sortFilter = "2";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * 门店上下线切换
     *
     * @param str
     * @param model
     */
    @Override
    public void onSelect(String str, StoreStatusModel model) {
        // Choosing the status the store already has is ignored, so no request is sent; a null
        // stored status always lets the request through.
        if (AppLocation.storeStatus != null && AppLocation.storeStatus.equals(model.getId())) {
            return;
        }
        showWaitDialog();
        GetStoreStatusModel.sendUpdateStoreStatusRequest(TAG, model.getId(), new ResultCallback<GetStoreStatusModel>() {
            @Override
            public void onResult(GetStoreStatusModel object, String responseString) {
                hideWaitDialog();
                showShortToast(responseString);
            }

            @Override
            public void onSuccess(GetStoreStatusModel object) {
                hideWaitDialog();
                // The new status is broadcast instead of written to the label directly;
                // statusObserver then updates the text and onlineLabel.
                AppEventBus.storeStatus().post(model.getId());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bottomListPop != null) {
            bottomListPop.dismiss();
            bottomListPop.onDestroy();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新
        pageIndex = 0;
        requestGoodsList();
    }

    @Override
    public void onLoadMoreRequested() {
        //上拉加载
        pageIndex = pageIndex + 1;
        requestGoodsList();
    }

    private void requestGoodsList() {
        // Page size is fixed at 20, and the live contents of the search box are sent as the
        // keyword, so a category or tab change keeps the current search text.
        GoodsModel.sendSortGoodsListRequest_user(TAG, String.valueOf(pageIndex), "20", searchInput.getText().toString(),
                catalogueId, "", MechanismInfoUtils.getMechanismCode(), statusFilter, sortFilter, new ResultCallback<GoodsModel>() {
                    @Override
                    public void onResult(GoodsModel model,String message) {
                        finishRefresh();
                        // Moves the adapter footer into its failed state and rolls back pageIndex
                        // so the same page can be requested again.
                        onLoadMoreFailed();
                        showShortToast(message);
                    }

                    @Override
                    public void onSuccess(GoodsModel model) {
                        // Runs before the null checks, so the refresh header or wait dialog is
                        // closed even when nothing is shown.
                        finishRefresh();
                        List<GoodsModel.DataBean> list = model.getData();
                        if (rightAdapter == null || list == null) {
                            return;
                        }
                        //若是第一页
                        if (pageIndex == 0) {
                            //若是空白
                            if (list.isEmpty()) {
                                rightAdapter.isUseEmpty(true);
                            }
                            rightAdapter.setNewData(list);
                            //滑玩了列表,直接回到头部
                            rightRecycler.scrollToPosition(0);
                        } else {
                            rightAdapter.addData(list);
                            // Only appended pages end the adapter's load-more state; page 0
                            // replaces the data instead.
                            rightAdapter.loadMoreComplete();
                        }
                        //若条目是0(就是到底了)
                        if (list.isEmpty()) {
                            //若是数量小于8
                            if (rightAdapter.getData().size() < 8) {
                                rightAdapter.loadMoreEnd(true);
                            } else {
                                rightAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    /**
     * 下拉刷新结束
     */
    public void finishRefresh() {
        // A pull-to-refresh leaves the layout in Refreshing and is closed here; any other load was
        // started with showWaitDialog, so the dialog is hidden instead.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else {
            hideWaitDialog();
        }
    }

    private void initLeftRecycler() {
        // 设置布局管理器
        leftRecycler.setHasFixedSize(true);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //直接添加列表数据,这是左侧的适配器
        leftAdapter = new LeftLinkAdapter();
        leftRecycler.setAdapter(leftAdapter);
    }

    public void initRightRecycler() {
        rightRecycler.setHasFixedSize(true);
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        rightAdapter = new RightLinkAdapter();
        rightRecycler.setAdapter(rightAdapter);
        // The empty view starts disabled so the blank list is not shown as "no data" before the
        // first response.
        rightAdapter.isUseEmpty(false);
        rightAdapter.setEnableLoadMore(true);
        // Load-more is driven by the adapter while scrolling rightRecycler, which is why
        // initRefreshLayout leaves the refresh layout's own load-more off.
        rightAdapter.setOnLoadMoreListener(this, rightRecycler);
        rightAdapter.setLoadMoreView(new LoadMoreFooterView());
        rightAdapter.setEmptyView(R.layout.layout_empty_view, rightRecycler);

    }

    /**
     * RecyclerView移动到当前位置，
     *
     * @param mRecyclerView 当前的RecyclerView
     * @param n         要跳转的位置
     */
    public void moveToMiddle(RecyclerView mRecyclerView, int n) {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        // Only currently visible positions are used, so the result depends on what is on screen at
        // the moment of the click.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        int middle = (firstItem + lastItem) / 2;
        // Example: visible 0 to 10 gives middle 5; clicking 8 gives distance 3, and clicking 2
        // also gives 3 after the sign is dropped.
        int movedItemPosition = n - middle;
        if (movedItemPosition < 0) movedItemPosition = -movedItemPosition;
        // If the distance is at least the number of attached children, there is no child at that
        // index to measure, so the list jumps straight to position n.
        if (movedItemPosition >= mRecyclerView.getChildCount()) {//点击的位置过于偏移，即不在当前屏幕,直接RecyclerView.scrollToPosition()
            mRecyclerView.scrollToPosition(n);
        } else {//点击的位置处于屏幕中间即可，所以使用scrollBy()达到滚动到屏幕中的效果
            // getChildAt counts from the first attached child, so the distance picks the child
            // whose top is used; the scroll runs up when n is above the middle and down otherwise.
            if (n < middle) {
                mRecyclerView.scrollBy(0, -mRecyclerView.getChildAt(movedItemPosition).getTop());
            } else {
                mRecyclerView.scrollBy(0, mRecyclerView.getChildAt(movedItemPosition).getTop());
            }
        }
    }


    public class LeftItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(final BaseQuickAdapter ad, View view, final int position) {
            LeftLinkAdapter adapter = (LeftLinkAdapter) ad;
            //若是当前的位置
            PhaSortModel.DataBean pager = adapter.getItem(position);
            //若是已经选中的不管
            if ("1".equals(pager.getChoose())) {
                return;
            }
            //点击的位置永远都居中
            moveToMiddle(leftRecycler, position);
            // updateChoose gets the item count, the old index and the new index;
            // leftSelectedPosition must be updated after this call so it holds the new old index
            // for the next click.
            adapter.updateChoose(adapter.getItemCount(), leftSelectedPosition, position);
            leftSelectedPosition = position;
            //当前分类id和分类名称
            catalogueId = pager.getCatalogueId();
            catalogueName = pager.getCatalogueName();
            titleText.setText(pager.getCatalogueName());
            // Clearing and redrawing the right list before the request keeps the previous
            // category's goods off screen while loading, with the empty view suppressed.
            rightAdapter.getData().clear();
            rightAdapter.notifyDataSetChanged();
            rightAdapter.isUseEmpty(false);
            showWaitDialog();
            onRefresh(refreshLayout);

        }
    }

    public class RightItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
            // Clicks within 1000 ms of the last accepted one are dropped, so a double tap opens
            // the detail screen only once.
            if (!ClickUtils.canClick(1000)) {
                return;
            }
            GoodsModel.DataBean grouper = ((RightLinkAdapter) adapter).getItem(position);
            // Rows with no goods number do not open the detail screen and show an error toast
            // instead.
            if (grouper != null && !StringUtils.isEmpty(grouper.getGoodsNo())) {
                Intent intent = new Intent(getContext(), LookGoodsActivity.class);
                intent.putExtra("GoodsNo", grouper.getGoodsNo());
                // The detail screen is opened for a result; RESULT_OK removes the row at the
                // position captured when it was clicked.
                startActivityForResult(intent, new ActivityResultListener() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            adapter.remove(position);
                        }
                    }

                });
            } else {
                showShortToast("数据有误");
            }
        }
    }

    /**
     * 加载更多失败后的需要执行的事件
     */
    public void onLoadMoreFailed() {
        if (rightAdapter != null) {
            rightAdapter.loadMoreFail();
        }
        // The page index is stepped back only when it is above 0.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
    }

    /**
     * 下拉刷新的头部样式
     */
    public void initRefreshLayout() {
        // Pull-down refresh is on and the layout's own load-more is off, since paging is left to
        // rightAdapter.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setPrimaryColorsId(R.color.bar_transparent, R.color.txt_color_666);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // The header can be dragged up to five times its height before it stops following the
        // finger.
        refreshLayout.setHeaderMaxDragRate(5.0f);
        refreshLayout.setEnableAutoLoadMore(true);
    }


    private void selectTab(int index) {
        // Exactly one tab gets the selected colour and a visible indicator; the others are made
        // INVISIBLE, not GONE, so the tab widths stay the same.
        switch (index) {
            case 0:
                tabAllText.setTextColor(selectedTextColor);
                tabAllIndicator.setVisibility(View.VISIBLE);
                tabOnlineText.setTextColor(normalTextColor);
                tabOnlineIndicator.setVisibility(View.INVISIBLE);
                tabOfflineText.setTextColor(normalTextColor);
                tabOfflineIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tabAllText.setTextColor(normalTextColor);
                tabAllIndicator.setVisibility(View.INVISIBLE);
                tabOnlineText.setTextColor(selectedTextColor);
                tabOnlineIndicator.setVisibility(View.VISIBLE);
                tabOfflineText.setTextColor(normalTextColor);
                tabOfflineIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tabAllText.setTextColor(normalTextColor);
                tabAllIndicator.setVisibility(View.INVISIBLE);
                tabOnlineText.setTextColor(normalTextColor);
                tabOnlineIndicator.setVisibility(View.INVISIBLE);
                tabOfflineText.setTextColor(selectedTextColor);
                tabOfflineIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void requestSortList() {
        // The literal "1" is the only argument besides the tag and callback; on success the whole
        // left list is replaced.
        PhaSortModel.sendSortRequest(TAG, "1", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel object, String responseString) {
                hideWaitDialog();
                showShortToast(responseString);
            }

            @Override
            public void onSuccess(PhaSortModel pages) {
                List<PhaSortModel.DataBean> list = pages.getData();
                hideWaitDialog();
                if (leftAdapter != null && list != null) {
                    leftAdapter.setNewData(list);
                    // The selection resets to the first item because setNewData replaced every
                    // row.
                    leftSelectedPosition = 0;
                    for (int i = 0; i < list.size(); i++) {
                        PhaSortModel.DataBean model = list.get(i);
                        //第一项选中,当前的Id和title
                        if (i == 0) {
                            model.setChoose("1");
                            catalogueId = model.getCatalogueId();
                            catalogueName = model.getCatalogueName();
                            if (titleText != null) {
                                titleText.setText(model.getCatalogueName());
                            }
                        } else if (i == 1) {
                            model.setChoose("bottom01");
                        } else {
                            model.setChoose("0");
                        }
                    }
                    // Goods are loaded only after the first category is set; with an empty list
                    // the loop sets nothing, so the previous catalogueId is used.
                    onRefresh(refreshLayout);
                } else {
                    // A null list or a missing adapter leaves the left list as it was and tells
                    // the user to re-enter the page.
                    showShortToast("数据有误，请重新进入页面");
                }
            }
        });
    }

    //门店上下线状态
    ValueObserver<String> statusObserver = new ValueObserver<String>(true) {
        @Override
        public void onValueChanged(@Nullable String response) {
            // Only "1" counts as online; any other value, null included, shows and stores the
            // offline label.
            if ("1".equals(response)) {
                onlineStatusText.setText("上线");
                onlineLabel = "上线";
            } else {
                onlineStatusText.setText("下线");
                onlineLabel = "下线";
            }
        }
    };

    //刷新商品列表
    ValueObserver<String> refreshObserver = new ValueObserver<String>() {
        @Override
        public void onValueChanged(@Nullable String response) {
            Log.e("onChanged", "onChanged");
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    //重新加载分类
    ValueObserver<String> reloadObserver = new ValueObserver<String>() {
        @Override
        public void onValueChanged(@Nullable String response) {
            showWaitDialog();
            requestSortList();
        }
    };


}
