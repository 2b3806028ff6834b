/*
 * Shows one shop's goods as a category list on the left and a paged goods list on the right,
 * filtered by the selected category and the shop code passed in through newInstance. Loading the
 * categories selects a synthetic "全部" entry first and starts the first goods request. Each later
 * category tap or load-more scroll goes through requestGoods, which shares pageIndex, catalogueId
 * and requestSeq with the other methods. The plus and minus buttons on a goods row send the new
 * cart count to the server and update the row and the host ShopDetailActivity only after the
 * server succeeds.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.LeftLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.activity.ShopDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.ShopProductRightLinkAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopCarRefreshModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import api.ResultCallback;

import app.auth.ObjectCopyUtils;

import app.event.AppEventBus;

import loadmore.LoadMoreFooterView;

/**
 * 用户端 - 商家商品列表页
 * 左边分类，右边商品列表
 */
public class ShopProductFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private LeftLinkAdapter leftAdapter;
    private ShopProductRightLinkAdapter_user rightAdapter;
    /**
     * Starts at 0 because the "全部" entry is always inserted at index 0 and selected first;
     * LeftItemClickListener hands it to updateChoose as the row to deselect.
     */
    private int leftSelectedPosition = 0;
    /**
     * Zero-based page number; page 0 replaces the right list and any higher page appends to it.
     */
    private int pageIndex = 0;
    /**
     * Bumped on every goods request; a response whose captured number no longer matches is
     * dropped, so a reply for an old category or page cannot overwrite newer data.
     */
    private int requestSeq = 0;
    private String catalogueId = "";
    private TextView titleView;
    private String fixmedinsCode;

    public static ShopProductFragment newInstance(String fixmedinsCode) {
        ShopProductFragment fragment = new ShopProductFragment();
        Bundle bundle = new Bundle();
        // initData reads the shop code back under this same key, defaulting to an empty string.
        bundle.putString("fixmedins_code", fixmedinsCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // leftAdapter is only created in initLeftList during initData, so this must run after
        // initData.
        leftAdapter.setOnItemClickListener(new LeftItemClickListener());
    }

    @Override
    public void initView(View v) {
        super.initView(v);
        leftRecyclerView = v.findViewById(R.id.rv_left);
        rightRecyclerView = v.findViewById(R.id.rv_right);
        titleView = v.findViewById(R.id.tv_title);
    }

    @Override
    public void initData() {
        // Read before the lists are built, because loadLeftCategories and every later goods
        // request send this code.
        fixmedinsCode = getArguments().getString("fixmedins_code", "");
        super.initData();
        initLeftList();
        initRightList();
        loadLeftCategories();
    }

    private void initLeftList() {
        leftRecyclerView.setHasFixedSize(true);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        leftAdapter = new LeftLinkAdapter();
        leftRecyclerView.setAdapter(leftAdapter);
    }

    public void initRightList() {
        rightRecyclerView.setHasFixedSize(true);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rightAdapter = new ShopProductRightLinkAdapter_user();
        rightRecyclerView.setAdapter(rightAdapter);
        rightAdapter.setEnableLoadMore(true);
        rightAdapter.setOnLoadMoreListener(this, rightRecyclerView);
        rightAdapter.setLoadMoreView(new LoadMoreFooterView());
        rightAdapter.setEmptyView(R.layout.layout_empty_view, rightRecyclerView);
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //两次点击事件的时间间隔设置
                if (!ClickUtils.isValidClick(1000)) {
                    return;
                }
                // The host must be a ShopDetailActivity; rows react only for a logged-in user.
                if (((ShopDetailActivity) getActivity()).getLoginHelper().checkLogin(getContext())) {
                    final GoodsModel.DataBean dataBean = rightAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.drugs_add_icon:
                            //加入购物车
                            if (dataBean.getShoppingCartNum() + 1 <= dataBean.getInventoryQuantity()) {
                                updateCartNum(dataBean, adapter, view, position, "add");
                            } else {
                                showShortToast("该商品库存不足,请联系商家");
                            }
                            break;
                        case R.id.drugs_minus_icon:
                            //减少购物车数量
                            updateCartNum(dataBean, adapter, view, position, "reduce");
                            break;
                    }
                }
            }
        });

        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickUtils.isValidClick(1000)) {
                    return;
                }
                GoodsModel.DataBean dataBean = rightAdapter.getItem(position);
                GoodDetailActivity.launch(getContext(), dataBean.getGoodsNo(), dataBean.getFixmedins_code(), dataBean.getGoodsName());
            }
        });
    }

    private void loadLeftCategories() {
        PhaSortModel.sendShopClassifyRequest_user(TAG, fixmedinsCode, new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel obj, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel obj) {
                // A null category list still gets the "全部" entry, so the left list is never empty
                // after a successful load.
                List<PhaSortModel.DataBean> list = obj.getData();
                if (list == null) list = new ArrayList<>();
                PhaSortModel.DataBean allBean = new PhaSortModel.DataBean("2", "0", "全部");
                list.add(0, allBean);
                if (leftAdapter != null) {
                    leftAdapter.setNewData(list);
                }
                // Choose markers: "1" marks the selected row (LeftItemClickListener ignores taps
                // on it), the row just below gets "bottom01", and all others get "0".
                for (int i = 0; i < list.size(); i++) {
                    PhaSortModel.DataBean bean = list.get(i);
                    if (i == 0) {
                        bean.setChoose("1");
                        // The first goods request after a category load always uses the "全部"
                        // entry's catalogue id.
                        catalogueId = bean.getCatalogueId();
                        titleView.setText(bean.getCatalogueName());
                    } else if (i == 1) {
                        bean.setChoose("bottom01");
                    } else {
                        bean.setChoose("0");
                    }
                }
                resetAndRequest();
            }
        });
    }

    private void requestGoods() {
        // The callbacks compare their captured seq against requestSeq, so only the newest
        // request's reply is applied.
        final int seq = ++requestSeq;
        GoodsModel.sendShopAllGoodsRequest_user(TAG, pageIndex + "", "20", "", catalogueId,
                "0".equals(catalogueId) ? "0" : "", fixmedinsCode, new ResultCallback<GoodsModel>() {
                    @Override
                    public void onResult(GoodsModel obj, String msg) {
                        if (seq != requestSeq) return;
                        hideWaitDialog();
                        // Marks the load-more footer as failed and steps pageIndex back when it is
                        // above 0.
                        onLoadMoreFailed();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(GoodsModel obj) {
                        if (seq != requestSeq) return;
                        hideWaitDialog();
                        List<GoodsModel.DataBean> dataList = obj.getData();
                        // A stale reply has already returned above without hiding the wait dialog;
                        // the newest reply hides it.
                        if (rightAdapter == null || dataList == null) return;
                        // Page 0 replaces the rows and scrolls to the top; a later page appends
                        // and completes the footer.
                        if (pageIndex == 0) {
                            rightAdapter.setNewData(dataList);
                            if (rightRecyclerView != null) rightRecyclerView.scrollToPosition(0);
                        } else {
                            rightAdapter.addData(dataList);
                            rightAdapter.loadMoreComplete();
                        }
                        // Paging stops only on an empty page, because a full or partial page never
                        // calls loadMoreEnd. Example: page 0 holds 5 rows and page 1 comes back
                        // empty, so 5 < 8 and loadMoreEnd(true) hides the end footer; with 20 or
                        // more rows the end footer stays visible.
                        if (dataList.isEmpty()) {
                            if (rightAdapter.getData().size() < 8) rightAdapter.loadMoreEnd(true);
                            else rightAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; if it fails, onLoadMoreFailed steps it back so the same
        // page is asked for again.
        pageIndex++;
        requestGoods();
    }

    private class LeftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LeftLinkAdapter mAdapter = (LeftLinkAdapter) adapter;
            PhaSortModel.DataBean dataBean = mAdapter.getItem(position);
            // A tap on the already selected category makes no request.
            if ("1".equals(dataBean.getChoose())) {
                return;
            }
            scrollToCenter(leftRecyclerView, position);
            mAdapter.updateChoose(adapter.getItemCount(), leftSelectedPosition, position);
            // Recorded so the next tap can tell updateChoose which row to deselect.
            leftSelectedPosition = position;

            catalogueId = dataBean.getCatalogueId();
            titleView.setText(dataBean.getCatalogueName());
            showWaitDialog();
            // Resetting to page 0 makes the new category's goods replace the old rows instead of
            // being appended.
            resetAndRequest();
        }
    }

    public void scrollToCenter(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: visible rows 0 to 8 give a centre of 4; tapping row 6 gives move 2.
        int centeredItemPosition = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
        int move = position - centeredItemPosition;
        if (move < 0) move = -move;
        // When the distance is at least the number of attached children, the target is too far off
        // to measure, so the list just jumps to it.
        if (move >= recyclerView.getChildCount()) {
            recyclerView.scrollToPosition(position);
        } else if (position < centeredItemPosition) {
            // Scrolls by the top offset of the visible child at index move; with 50px rows and the
            // first child at top 0, move 2 scrolls 100px, bringing the tapped row to the centre
            // slot.
            recyclerView.scrollBy(0, -recyclerView.getChildAt(move).getTop());
        } else {
            recyclerView.scrollBy(0, recyclerView.getChildAt(move).getTop());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_product;
    }

    private void updateCartNum(final GoodsModel.DataBean data, final BaseQuickAdapter adapter, final View view, final int position, final String type) {
        showWaitDialog();
        // The server gets the new absolute count, not a delta: cart 3 sends 4 for "add" and 2 for
        // "reduce".
        BaseModel.sendAddShopCarRequest(TAG, data.getFixmedins_code(), data.getGoodsNo(),
                "add".equals(type) ? data.getShoppingCartNum() + 1 : data.getShoppingCartNum() - 1,
                new ResultCallback<BaseModel>() {
                    @Override
                    public void onResult(BaseModel obj, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(BaseModel obj) {
                        hideWaitDialog();
                        // Sent only after success, so a failed request leaves the row and the
                        // model at their old counts.
                        AppEventBus.getInstance().post(new ShopCarRefreshModel(TAG, "1"));
                        switch (type) {
                            case "reduce":
                                TextView shopNumView = (TextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.goods_num);
                                // Dropping from 1 to 0 hides the minus button and count, and shows
                                // the promotion badge again when the goods is on promotion with a
                                // discount below 10.
                                if (data.getShoppingCartNum() == 1) {
                                    FrameLayout delCarView = (FrameLayout) adapter.getViewByPosition(rightRecyclerView, position, R.id.drugs_minus_icon);
                                    ShapeTextView btnTextView = (ShapeTextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.index_discount_text);
                                    TextView promotionTextView = (TextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.goods_num_discount);
                                    delCarView.setVisibility(View.GONE);
                                    shopNumView.setVisibility(View.GONE);
                                    double discount = new BigDecimal(data.getPromotionDiscount()).doubleValue();
                                    if ("1".equals(data.getIsPromotion()) && (discount < 10)) {
                                        btnTextView.setVisibility(View.VISIBLE);
                                        promotionTextView.setVisibility(View.VISIBLE);
                                    }
                                    data.setShoppingCartNum(0);
                                    shopNumView.setText("0");
                                } else {
                                    data.setShoppingCartNum(data.getShoppingCartNum() - 1);
                                    shopNumView.setText(data.getShoppingCartNum() + "");
                                }
                                ShopDetailActivity act = (ShopDetailActivity) getActivity();
                                // The activity receives the result of ObjectCopyUtils.copy(data),
                                // not the row's own model, with the count already lowered.
                                act.reduceCartItem((GoodsModel.DataBean) ObjectCopyUtils.copy(data), "1", null, null);
                                break;
                            case "add":
                                TextView shopNumView1 = (TextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.goods_num);
                                // Going from 0 to 1 shows the minus button and count and hides the
                                // promotion badge and text.
                                if (data.getShoppingCartNum() == 0) {
                                    FrameLayout delCarView1 = (FrameLayout) adapter.getViewByPosition(rightRecyclerView, position, R.id.drugs_minus_icon);
                                    TextView btnTextView1 = (ShapeTextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.index_discount_text);
                                    TextView promotionTextView1 = (TextView) adapter.getViewByPosition(rightRecyclerView, position, R.id.goods_num_discount);
                                    delCarView1.setVisibility(View.VISIBLE);
                                    shopNumView1.setVisibility(View.VISIBLE);
                                    btnTextView1.setVisibility(View.GONE);
                                    promotionTextView1.setVisibility(View.GONE);
                                    data.setShoppingCartNum(1);
                                    shopNumView1.setText("1");
                                } else {
                                    data.setShoppingCartNum(data.getShoppingCartNum() + 1);
                                    shopNumView1.setText(data.getShoppingCartNum() + "");
                                }
                                ShopDetailActivity act1 = (ShopDetailActivity) getActivity();
                                // The tapped add view is passed along with the updated model for
                                // the activity's animation.
                                act1.addToCartWithAnimation(view, (GoodsModel.DataBean) ObjectCopyUtils.copy(data));
                                break;
                        }
                    }
                });
    }

    /**
     * 清空右列表购物车数量显示
     */
    public void clearCartNums() {
        // Only the local models are zeroed; nothing is sent to the server.
        for (GoodsModel.DataBean bean : rightAdapter.getData()) {
            bean.setShoppingCartNum(0);
        }
        rightAdapter.notifyDataSetChanged();
    }

    /**
     * 重置分页并重新请求
     */
    public void resetAndRequest() {
        pageIndex = 0;
        requestGoods();
    }

    /**
     * 将右列表中匹配商品的购物车数量同步为传入商品的数量
     */
    public void syncCartItem(GoodsModel.DataBean cartItem) {
        // Matches on goodsNo and updates only the first matching row, redrawing just that row.
        List<GoodsModel.DataBean> list = rightAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            GoodsModel.DataBean b = list.get(i);
            if (b.getGoodsNo().equals(cartItem.getGoodsNo())) {
                b.setShoppingCartNum(cartItem.getShoppingCartNum());
                rightAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void onLoadMoreFailed() {
        if (rightAdapter != null) {
            rightAdapter.loadMoreFail();
        }
        // On a page-0 failure pageIndex stays 0, so it never goes negative.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }
}
