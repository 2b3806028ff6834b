/*
 * Shows a paged, pull-to-refresh list of goods filtered by filterCode and filterValue. From the
 * list the user can open a goods detail screen or ask to add to or reduce a goods count.
 * requestGoodsList fetches 20 items for pageNo. Pull-to-refresh and reload reset pageNo to 0 and
 * replace the list, while the adapter's load-more increments it and appends. Count changes are not
 * applied here; they go to SelectDrugListener along with the views needed to update the UI, and
 * the listener also hears when a load starts and, outside a pull refresh, when it ends.
 */
package com.valsano.zhyb_android.widget.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ResultCallback;

import app.auth.MechanismInfoUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.valsano.zhyb_android.ui.home.activity.ScanPayGoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopProductRightLinkAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.timpush.fcm.R;

import app.toast.ToastUtils;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import loadmore.LoadMoreFooterView;

import razerdp.basepopup.BasePopupWindow;

public class ScanPaySelectDrugPop extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    public SelectDrugListener listener;
    /**
     * Sent as the request tag to sendSortGoodsListRequest_mana; it holds the simple class name.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * 页码
     */
    public int pageNo = 0;
    public ShopProductRightLinkAdapter adapter;
    public String filterCode;
    public String filterValue;
    public FrameLayout flRoot;
    public CustRefreshLayout refresh;
    public TextView tvSubmit;
    public RecyclerView recyclerView;

    public ScanPaySelectDrugPop(Context context, String filterCode, String filterValue) {
        super(context);
        this.filterCode = filterCode;
        this.filterValue = filterValue;
        setAlignBackground(true);
        setAlignBackgroundGravity(Gravity.BOTTOM);
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        setOutSideTouchable(false);
        // Outside touches neither pass through nor dismiss the popup, so closing it from here goes
        // through the tvSubmit view handled in onClick.
        setOutSideDismiss(false);
        setContentView(2131427891);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM)
                .toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM)
                .toShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This id is the one bound to tvSubmit in onViewCreated, so tapping the submit view
            // dismisses the popup.
            case 2131232846:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickUtils.isValidClick(1000)) return;
        GoodsModel.DataBean data = this.adapter.getItem(position);
        switch (view.getId()) {
            // Reduce has no stock check here and is forwarded whenever a listener is set.
            case 2131231316:
                if (listener != null){
                    listener.onGoodsCountChange(data,flRoot,recyclerView,adapter,view,position,"reduce");
                }
                break;
            case 2131231315:
                // Add is allowed only while the count after adding stays within stock. A cart
                // count of 4 with 5 in stock passes (5 <= 5); a count of 5 shows the out-of-stock
                // toast and notifies no one.
                if (data.getShoppingCartNum() + 1 <= data.getInventoryQuantity()) {
                    if (listener != null){
                        listener.onGoodsCountChange(data,flRoot,recyclerView,adapter,view,position,"add");
                    }
                } else {
                    ToastUtils.show("该商品库存不足,请联系商家");
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Throttled to one valid click per 1000 ms, then opens the detail screen for the tapped
        // goods number.
        if (!ClickUtils.isValidClick(1000)) return;
        GoodsModel.DataBean data = this.adapter.getItem(position);
        ScanPayGoodDetailActivity.start(getContext(), data.getGoodsNo());
    }

    // Pull-to-refresh: reload from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 0;
        requestGoodsList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting; onLoadMoreFailed steps back if the request
        // fails.
        pageNo++;
        requestGoodsList();
    }

    @Override
    public void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        flRoot = view.findViewById(2131231354);
        tvSubmit = view.findViewById(2131232846);
        refresh = view.findViewById(2131232190);
        recyclerView = view.findViewById(2131232229);
        // Must run before onRefresh below, because it registers this class as the refresh listener
        // and sets up the layout that stopRefresh checks.
        initRefreshLayout();
        adapter = new ShopProductRightLinkAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Paging is driven by the adapter's load-more, which calls onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setEmptyView(com.tencent.qcloud.tuikit.tuicallkit.R.layout.layout_empty_view, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        if (listener != null){
            listener.onDataLoaded();
        }
        if (refresh != null) {
            // Starts the first load for page 0 as soon as the views exist.
            onRefresh(refresh);
        }
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Swaps the filters and reloads from page 0; the old items stay visible until the first page
     * of new results replaces them.
     */
    public void reload(String filterCode, String filterValue) {
        this.filterCode = filterCode;
        this.filterValue = filterValue;
        if (listener != null){
            listener.onDataLoaded();
        }
        if (refresh != null) {
            onRefresh(refresh);
        }
    }

    public final void requestGoodsList() {
        // Page size is fixed at 20 and pageNo is sent as a string; the remaining literal arguments
        // are the same on every request.
        GoodsModel.sendSortGoodsListRequest_mana(tag, String.valueOf(pageNo), "20", filterCode, "", "", MechanismInfoUtils.getMechanismId(), "", "2", filterValue, new ResultCallback<GoodsModel>() {
            @Override
            public void onResult(GoodsModel responseObj, String errorMessage) {
                // Failure path: ends any refresh, marks load-more as failed and rolls pageNo back,
                // then shows the error message.
                stopRefresh();
                onLoadMoreFailed();
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onSuccess(GoodsModel responseObj) {
                stopRefresh();
                List<GoodsModel.DataBean> data = responseObj.getData();
                // A response that arrives after the adapter is gone, or that carries no list, is
                // ignored; stopRefresh has already run by then.
                if (adapter == null || data == null) return;
                // Page 0 replaces the list and scrolls to the top; later pages append and mark the
                // load-more as complete.
                if (pageNo == 0) {
                    adapter.setNewData(data);
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                // Only an empty page ends paging. With fewer than 8 items in total, the true flag
                // asks the adapter to hide the end footer (for example, with 5 items); with 8 or
                // more, the footer is shown. A short but non-empty page does not end paging, so
                // one more request is made before the list counts as complete.
                if (data.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    public void stopRefresh() {
        // A pull refresh in progress is finished on the layout. Any other load, such as load-more
        // or the first load started from code, is reported to the listener as finished instead.
        if (refresh != null && refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else {
            if (listener != null){
                listener.onLoadFinished();
            }
        }
    }

    public void onLoadMoreFailed() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
        // Steps back so the next load-more retries the same page, for example a failure at page 3
        // returns to 2. Page 0 is left unchanged.
        if (pageNo > 0) {
            pageNo--;
        }
    }

    public void initRefreshLayout() {
        refresh.setEnableRefresh(true);
        // Load-more on the refresh layout stays off because the adapter handles paging; only
        // pull-down refresh is enabled here.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
        refresh.setPrimaryColorsId(R.color.white, com.tencent.qcloud.tuikit.tuicallkit.R.color.txt_color_666);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Lets the header be dragged up to five times its height.
        refresh.setHeaderMaxDragRate(5.0F);
        refresh.setEnableAutoLoadMore(true);
    }

    public void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * onDataLoaded is called before each reload, and onLoadFinished after a load that was not a
     * pull refresh. onGoodsCountChange receives the goods, the list views and the flag "add" or
     * "reduce".
     */
    public interface SelectDrugListener {
        void onDataLoaded();

        void onLoadFinished();

        void onGoodsCountChange(GoodsModel.DataBean data, ViewGroup flroot, RecyclerView rvgoodslist, BaseQuickAdapter adapter,View view, int position,String flag);
    }

    public void setListener(SelectDrugListener listener) {
        this.listener = listener;
    }

}
