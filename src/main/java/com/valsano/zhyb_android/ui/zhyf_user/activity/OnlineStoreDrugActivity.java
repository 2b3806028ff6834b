/*
 * Lists one store's goods in a paged, refreshable list, filtered by the code passed to start and
 * ordered by two tap-to-cycle sorters. Tapping the distance or price header toggles its
 * TextStatusView, and sortListener turns the new position into sortValue or category, then
 * reloads. loadData sends the page index, a page size of 10, itemCode, sortValue and category,
 * then replaces the list on page 0 or appends on later pages. Tapping an item or its cart icon
 * opens OnlineBuyDrugActivity with that one item and its store's details.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.OnlineStoreDrugAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.OnlineStoreDrugModel;

import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.TextStatusView;

/**
 * 在线购药 店内商品
 */
public class OnlineStoreDrugActivity extends BaseRecyclerViewActivity {


    /**
     * Read from the intent in initData before super.initData, so it is set before any load; it is
     * null if the launcher passed no extra.
     */
    public String itemCode;
    //规则
    public String sortValue = "0";
    //分类
    public String category = "0";
    /**
     * Both sorters are built in initData from the text views found in initView, so initView must
     * run first or the sorters get null views.
     */
    public TextStatusView distanceSorter;
    public TextStatusView priceSorter;
    public TextView distanceTextView;
    public TextView priceTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_store_drug;
    }

    /**
     * The code is the only extra; it becomes itemCode and goes with every list request.
     */
    public static void start(Context context,String code)
    {
        Intent intent = new Intent(context, OnlineStoreDrugActivity.class);
        intent.putExtra("itemCode",code);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        itemCode=getIntent().getStringExtra("itemCode");
        super.initData();

        // The tags "distance" and "price" are what onStateChanged switches on to tell the two
        // sorters apart.
        distanceSorter = new TextStatusView(distanceTextView, "distance");
        priceSorter = new TextStatusView(priceTextView, "price");

        // The first load starts here: the wait dialog shows and onRefresh runs, the same call the
        // sorters use to reload.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        super.initView();
        distanceTextView = findViewById(R.id.tv_distance);
        priceTextView = findViewById(R.id.tv_price);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The sorters are created in initData, so initData must run before initEvent or these
        // calls throw NullPointerException.
        priceSorter.setListener(sortListener);
        distanceSorter.setListener(sortListener);
        distanceTextView.setOnClickListener(this);
        priceTextView.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a screen closed before initData created the sorters.
        if (distanceSorter != null) {
            distanceSorter.reset();
        }
        if (priceSorter != null) {
            priceSorter.reset();
        }
    }

    @Override
    public void createAdapter() {
        adapter = new OnlineStoreDrugAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off and is turned on in loadData only when the first page comes
        // back empty, so it cannot show during the first load.
        adapter.isUseEmpty(false);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        // Only the two sort headers are handled here; sortListener, set on both sorters in
        // initEvent, is where the sort values change and the list reloads.
        switch (v.getId()) {
            case R.id.tv_distance:
                if (distanceSorter != null) {
                    distanceSorter.toggleState();
                }
                break;
            case R.id.tv_price:
                if (priceSorter != null) {
                    priceSorter.toggleState();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The adapter is cast to OnlineStoreDrugAdapter, the type createAdapter installs, to get a
        // typed row.
        OnlineStoreDrugModel.DataBean bean = ((OnlineStoreDrugAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.rlayout_mm:
            case R.id.img_shopCar:

                // The row and its cart icon lead to the same purchase screen with a one-item list:
                // a GoodsModel.DataBean copied from the tapped row, with the constant 1 passed
                // between monthly sales and spec.
                ArrayList<GoodsModel.DataBean> dataBeans = new ArrayList<>();
                dataBeans.add(new GoodsModel.DataBean(bean.getGoodsNo(), bean.getItemType(), bean.getEfccAtd(),
                        bean.getInventoryQuantity(), bean.getPrice(), bean.getIsPlatformDrug(), bean.getFixmedins_code(),
                        bean.getGoodsLocation(), bean.getCatalogueId(), bean.getBannerAccessoryId1(), bean.getDrugsClassification(), bean.getDrugsClassificationName(),
                        bean.getIsPromotion(), bean.getGoodsName(), bean.getPromotionDiscount(), bean.getPreferentialPrice(), bean.getIsOnSale(), bean.getBannerAccessoryUrl1(),
                        bean.getMonthlySales(), 1, bean.getSpec(), bean.getAssociatedDiagnostics(), bean.getIsShowGoodsSold(), bean.getIsShowMargin()));

                // Store name, image URL, starting price, coordinates and the two type codes come
                // from the same row, so the purchase screen gets the tapped item's own store.
                OnlineBuyDrugActivity.start(this, dataBeans,bean.getStoreName(),bean.getStoreAccessoryUrl(),bean.getStartingPrice(),bean.getLatitude(),
                        bean.getLongitude(),bean.getFixmedins_type(),bean.getTargetedType());
                break;
        }
    }

    //排序选中
    public TextStatusView.Listener sortListener = new TextStatusView.Listener() {
        @Override
        public void onStateChanged(int position, String value) {
            // value is the tag each sorter was built with in initData; an unrecognised tag changes
            // neither field but still falls through to the reload below.
            switch (StringUtils.safeString(value)) {
                case "distance":
                    // Both sorters map position 0→"0", 1→"2" and 2→"1". For example, position 1
                    // sends "2". Distance sets sortValue (sent as ByDistance), price sets category
                    // (sent as ByPrice). A position outside 0–2 leaves the value unchanged but
                    // still reloads.
                    switch (position) {
                        case 0:
                            sortValue = "0";
                            break;
                        case 1:
                            sortValue = "2";
                            break;
                        case 2:
                            sortValue = "1";

                            break;
                    }
                    break;
                case "price":
                    switch (position) {
                        case 0:
                            category = "0";
                            break;
                        case 1:
                            category = "2";
                            break;
                        case 2:
                            category = "1";

                            break;
                    }
                    break;
            }
            // 处理选择变更
            showWaitDialog();
            onRefresh(refreshLayout);
        }

    };

    @Override
    public void loadData() {
        super.loadData();

        // pageIndex goes as a string with a fixed page size of "10"; sortValue and category go
        // with every page, so load-more pages use the same order as the first page until a sorter
        // changes.
        OnlineStoreDrugModel.sendOnlineStoreDrugRequest(TAG, String.valueOf(pageIndex), "10", itemCode, sortValue, category, new ResultCallback<OnlineStoreDrugModel>() {

            @Override
            public void onSuccess(OnlineStoreDrugModel model) {
                stopRefreshOrLoading();
                List<OnlineStoreDrugModel.DataBean> dataBeans = model.getData();
                // A null adapter or data list leaves the list as it was; the refresh or loading
                // indicator has already been stopped above.
                if (adapter == null || dataBeans == null) {
                    return;
                }
                // Page 0 replaces the list and, if empty, turns on the empty view that
                // enableEmptyView disabled; any later page is appended and the load-more spinner
                // is closed.
                if (pageIndex == 0) {
                    adapter.setNewData(dataBeans);
                    if (dataBeans.size() <= 0) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(dataBeans);
                    adapter.loadMoreComplete();
                }

                // Only an empty page ends paging; a short non-empty page does not. Example: pages
                // of 10, 5, then 0 leave 15 items, so the empty third page calls loadMoreEnd() and
                // the end footer shows; pages of 5 then 0 leave 5, under 8, so loadMoreEnd(true)
                // hides it.
                if (dataBeans.isEmpty()) {//如果数据为空，已加载的条数少于8条时隐藏加载更多，否则显示没有更多
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

            }

            @Override
            public void onResult(OnlineStoreDrugModel model, String errMsg) {
                // Any failure stops the indicator, marks load-more as failed and shows the server
                // message; the list keeps what it already had.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(errMsg);
            }

        });
    }
}
