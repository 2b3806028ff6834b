/*
 * Runs a two-pane category browser: a left list of categories loaded once, and a right list of
 * goods, fetched in pages and filtered by the chosen category, the search text and one of three
 * sort tabs. initData builds both lists, then loadLeftCategories marks the first category, stores
 * its catalogueId and calls onRefresh, which resets pageIndex to 0 and calls loadGoods.
 * Pull-to-refresh, sort tab taps, the search button, clearing the search box and choosing a new
 * category all go through onRefresh. The adapter's load-more raises pageIndex instead, and a
 * failed request lowers it again. finishRefresh ends either the pull-refresh animation or the wait
 * dialog, whichever began the reload.
 */
package com.valsano.zhyb_android.ui.zhyf_user.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.ClickUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.LeftLinkAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_manage.model.PhaSortModel;
import com.valsano.zhyb_android.ui.zhyf_user.activity.GoodDetailActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.RightLinkAdapter_user;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import java.util.List;

import api.ResultCallback;

import loadmore.LoadMoreFooterView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The adapter supplies load-more requests and the refresh layout supplies pull-to-refresh; both
 * lead into loadGoods.
 */
public class SortFragment_user extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,OnRefreshListener {
    private ShapeLinearLayout sllSearch;
    private EditText etContent;
    private ShapeTextView stvSearch;
    private RecyclerView rvLinks;
    private CustRefreshLayout refreshLayout;
    private RecyclerView rvGoods;
    private TextView tvTitle,tv6;
    private LinearLayout llTab1;
    private TextView tvTab1;
    private ShapeView indicatorTab1;
    private LinearLayout llTab2;
    private TextView tvTab2;
    private ShapeView indicatorTab2;
    private LinearLayout llTab3;
    private TextView tvTab3;
    private ShapeView indicatorTab3;

    public static SortFragment_user newInstance() {
        return new SortFragment_user();
    }

    private LeftLinkAdapter leftAdapter;
    private RightLinkAdapter_user rightAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sort_user;
    }

    /**
     * Read in initData and used only by updateSortTabs to color the active and inactive tab
     * labels.
     */
    private int selectedColor,normalColor;
    /**
     * lastChoosePosition starts at 0 to match the first category, which loadLeftCategories marks
     * as chosen; pageIndex is the zero-based page number sent as a string.
     */
    private int lastChoosePosition = 0,pageIndex = 0;
    /**
     * catalogueId is null until categories load; the sort pair is "0"/"0" for tab one, "1"/"0" for
     * tab two and "0"/"2" for tab three.
     */
    private String catalogueId,secondTabSort = "0",thirdTabSort = "0";

    @Override
    public void initEvent() {
        super.initEvent();
        // Both adapters are created in initData by initLeftList and initRightList, so initData
        // must run before this.
        leftAdapter.setOnItemClickListener(new LeftItemClickListener());
        rightAdapter.setOnItemClickListener(new RightItemClickListener());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A reload happens only when the box becomes empty, so clearing it restores the
                // unfiltered list, while typing alone sends no request.
                if(StringUtils.isEmpty(s.toString())){
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        stvSearch.setOnClickListener(this);
        llTab1.setOnClickListener(this);
        llTab2.setOnClickListener(this);
        llTab3.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        sllSearch = view.findViewById(R.id.sll_search);
        etContent = view.findViewById(R.id.et_content);
        stvSearch = view.findViewById(R.id.stv_search);
        rvLinks = view.findViewById(R.id.rv_links);
        refreshLayout = view.findViewById(R.id.layout);
        rvGoods = view.findViewById(R.id.rv_goods);
        tvTitle = view.findViewById(R.id.tv_title);
        tv6 = view.findViewById(R.id.tv6);
        llTab1 = view.findViewById(R.id.fl_ll1);
        tvTab1 = view.findViewById(R.id.tv1);
        indicatorTab1 = view.findViewById(R.id.ss1);
        llTab2 = view.findViewById(R.id.fl_ll2);
        tvTab2 = view.findViewById(R.id.tv2);
        indicatorTab2 = view.findViewById(R.id.ss2);
        llTab3 = view.findViewById(R.id.fl_ll3);
        tvTab3 = view.findViewById(R.id.tv3);
        indicatorTab3 = view.findViewById(R.id.ss3);
        initTitleBar();
        setTitleText("分类");
        // The title bar's divider is hidden, and ImmersionBar pads the title bar so it sits below
        // the status bar.
        titleBar.getLineView().setVisibility(View.GONE);
        ImmersionBar.setTitleBar(this,titleBar);
    }

    @Override
    public void initData() {
        super.initData();
        selectedColor = getResources().getColor(R.color.color_018fe2);
        normalColor = getResources().getColor(R.color.color_333333);

        // The refresh layout and both adapters must exist before the category request, because its
        // success callback fills leftAdapter and calls onRefresh.
        initRefreshLayout();
        initLeftList();
        initRightList();
        // The wait dialog is hidden by either callback of the category request.
        showWaitDialog();
        loadLeftCategories();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // With pageIndex at 0, loadGoods replaces the list rather than appending, and it also
        // picks up any new search text or sort values.
        pageIndex = 0;
        loadGoods();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Each tab sets both sort values and restarts from the first page; tapping the active
            // tab again still reloads.
            case R.id.fl_ll1:
                updateSortTabs(0);
                secondTabSort = "0";
                thirdTabSort = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.fl_ll2:
                updateSortTabs(1);
                secondTabSort = "1";
                thirdTabSort = "0";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.fl_ll3:
                updateSortTabs(2);
                secondTabSort = "0";
                thirdTabSort = "2";
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.stv_search:
                // An empty box only shows a toast; otherwise the reload uses the current text,
                // since loadGoods reads etContent on every request.
                if(StringUtils.isEmpty(etContent.getText().toString())){
                    showShortToast("请输入药品名称或药房名称");
                    break;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * While the layout is Refreshing, refreshLayout.finishRefresh() is called. Otherwise the reload came from a tap, and
     * only the wait dialog shown for it is hidden.
     */
    public void finishRefresh(){
        if(refreshLayout.getState() == RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }else{
            hideWaitDialog();
        }
    }

    /**
     * The left list is a vertical LinearLayoutManager, which scrollToCenter's cast relies on.
     */
    private void initLeftList(){
        rvLinks.setHasFixedSize(true);
        rvLinks.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        leftAdapter = new LeftLinkAdapter();
        rvLinks.setAdapter(leftAdapter);
    }

    public void initRightList(){
        rvGoods.setHasFixedSize(true);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rightAdapter = new RightLinkAdapter_user();
        rvGoods.setAdapter(rightAdapter);
        // The empty view is kept off until a first page comes back empty, so the empty layout is
        // not shown while the first load is still pending.
        rightAdapter.isUseEmpty(false);
        rightAdapter.setEnableLoadMore(true);
        rightAdapter.setOnLoadMoreListener(this, rvGoods);
        rightAdapter.setLoadMoreView(new LoadMoreFooterView());
        rightAdapter.setEmptyView(R.layout.layout_empty_view,rvGoods);
    }

    public void initRefreshLayout(){
        refreshLayout.setEnableRefresh(true);
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more listener set in initRightList.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);//刷新监听
        refreshLayout.setPrimaryColorsId(R.color.bar_transparent, R.color.txt_color_666);
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setHeaderMaxDragRate(5);
        refreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index goes up before the request, and onLoadMoreFailed lowers it if that request
        // fails.
        pageIndex++;
        loadGoods();
    }

    public void scrollToCenter(final RecyclerView recyclerView, final int position){
        // The midpoint of the visible range, e.g. first visible 3 and last visible 11 give 7, so
        // tapping position 9 gives a move of 2.
        int scrollToPosition = (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()
                + ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) / 2;
        int move = position - scrollToPosition; //移动差值
        if(move < 0) {
            move = -move;
        }
        // If the distance is at least the number of attached children, the list jumps straight to
        // the position; otherwise it scrolls by the top offset of the child at index move, upward
        // when the target lies above the midpoint.
        if(move >= recyclerView.getChildCount()){
            recyclerView.scrollToPosition(position);
        }else{
            if (position < scrollToPosition) {
                recyclerView.scrollBy(0, -recyclerView.getChildAt(move).getTop());
            }else{
                recyclerView.scrollBy(0,recyclerView.getChildAt(move).getTop());
            }
        }
    }

    private void loadLeftCategories(){
        PhaSortModel.sendShopClassifyRequest_user(TAG,"", new ResultCallback<PhaSortModel>() {
            @Override
            public void onResult(PhaSortModel model, String msg) {
                // On the non-success path the dialog is hidden and the server message shown, and
                // no goods request follows.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(PhaSortModel model) {
                hideWaitDialog();
                List<PhaSortModel.DataBean> datas = model.getData();
                // A null or empty category list stops here with a toast, so catalogueId stays null
                // and no goods are fetched.
                if(datas == null || datas.isEmpty() ){
                    showShortToast("数据有误，请重新进入页面");
                    return;
                }
                if (leftAdapter != null) {
                    leftAdapter.setNewData(datas);
                }
                // The first item becomes "1" (chosen) and sets catalogueId and the title, the
                // second becomes "bottom01", and every later one becomes "0".
                for(int i = 0 ; i < datas.size() ; i++){
                    PhaSortModel.DataBean item = datas.get(i);
                    if(i == 0){
                        item.setChoose("1");
                        catalogueId = item.getCatalogueId();
                        tvTitle.setText(item.getCatalogueName());
                    }else if(i == 1){
                        item.setChoose("bottom01");
                    }else{
                        item.setChoose("0");
                    }
                }
                // Loads the first page of goods for the first category.
                onRefresh(refreshLayout);
            }
        });
    }

    private void loadGoods(){
        // Requests pages of 20, passing the page index, the search text, catalogueId, two empty
        // strings and both sort values.
        GoodsModel.sendSortGoodsListRequest_user(TAG,String.valueOf(pageIndex),"20",
                etContent.getText().toString(),catalogueId,"","",secondTabSort,thirdTabSort,new ResultCallback<GoodsModel>() {
                            @Override
                            public void onResult(GoodsModel model, String msg) {
                                // The refresh indicator or dialog is ended first, then
                                // onLoadMoreFailed marks the footer failed and lowers pageIndex if
                                // it is above 0.
                                finishRefresh();
                                onLoadMoreFailed();
                                showShortToast(msg);
                            }

                            @Override
                            public void onSuccess(GoodsModel model) {
                                finishRefresh();
                                List<GoodsModel.DataBean> datas = model.getData();
                                // When either is null the refresh is still ended but the list is
                                // not changed.
                                if(rightAdapter == null || datas == null){
                                    return;
                                }
                                // The first page replaces the list, turns the empty view on only
                                // when that page is empty, and scrolls to the top.
                                if(pageIndex == 0){
                                    if(datas.isEmpty()){
                                        rightAdapter.isUseEmpty(true);
                                    }
                                    rightAdapter.setNewData(datas);
                                    if (rvGoods != null) {
                                        rvGoods.scrollToPosition(0);
                                    }
                                }else{
                                    // Later pages are appended, and the footer is reset so the
                                    // next load-more can start.
                                    rightAdapter.addData(datas);
                                    rightAdapter.loadMoreComplete();
                                }
                                // Paging ends only when a page comes back empty; e.g. 5 items in
                                // all gives loadMoreEnd(true), which in BaseQuickAdapter hides the
                                // end footer, while 30 items shows it.
                                if (datas.isEmpty()) {
                                    if(rightAdapter.getData().size() < 8){
                                        rightAdapter.loadMoreEnd(true);
                                    }else{
                                        rightAdapter.loadMoreEnd();
                                    }
                                }

                            }
                        });
    }

    public void onLoadMoreFailed(){
        if(rightAdapter != null){
            rightAdapter.loadMoreFail();
        }
        // The index rolls back only when it is above 0; a failure at 0 leaves it unchanged.
        if(pageIndex > 0){
            pageIndex--;
        }
    }

    /**
     * Types 0 to 2 match the three tabs: the chosen tab gets selectedColor and a visible
     * indicator, the others normalColor and an invisible one; any other type changes nothing.
     */
    private void updateSortTabs(int type) {
        switch (type) {
            case 0:
                tvTab1.setTextColor(selectedColor);
                indicatorTab1.setVisibility(View.VISIBLE);
                tvTab2.setTextColor(normalColor);
                indicatorTab2.setVisibility(View.INVISIBLE);
                tvTab3.setTextColor(normalColor);
                indicatorTab3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tvTab1.setTextColor(normalColor);
                indicatorTab1.setVisibility(View.INVISIBLE);
                tvTab2.setTextColor(selectedColor);
                indicatorTab2.setVisibility(View.VISIBLE);
                tvTab3.setTextColor(normalColor);
                indicatorTab3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tvTab1.setTextColor(normalColor);
                indicatorTab1.setVisibility(View.INVISIBLE);
                tvTab2.setTextColor(normalColor);
                indicatorTab2.setVisibility(View.INVISIBLE);
                tvTab3.setTextColor(selectedColor);
                indicatorTab3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private class LeftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public LeftItemClickListener() {
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Taps closer together than 1000 ms are dropped.
            if(!ClickUtils.canClick(1000)){
                return;
            }
            LeftLinkAdapter mAdapter = (LeftLinkAdapter) adapter;
            PhaSortModel.DataBean data = mAdapter.getItem(position);
            // Tapping the category already marked "1" does nothing, so it does not reload.
            if(!"1".equals(data.getChoose())){
                scrollToCenter(rvLinks,position);
                // The adapter is given the item count, the old position and the new one, so it can
                // move the chosen marks; lastChoosePosition then follows the new choice.
                mAdapter.updateChoose(adapter.getItemCount(),lastChoosePosition,position);
                lastChoosePosition = position;
                catalogueId = data.getCatalogueId();
                tvTitle.setText(data.getCatalogueName());
                // The old category's goods are removed and the empty view is turned off, so
                // neither shows while the new category loads.
                rightAdapter.getData().clear();
                rightAdapter.notifyDataSetChanged();
                rightAdapter.isUseEmpty(false);
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    }

    private class RightItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        public RightItemClickListener() {
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The same 1000 ms throttle keeps one tap from opening the detail screen twice.
            if(!ClickUtils.canClick(1000)){
                return;
            }
            GoodsModel.DataBean model = ((RightLinkAdapter_user)adapter).getItem(position);
            // Items without a goods number are refused with a toast, since the detail screen is
            // opened by that number.
            if(model == null
                    || StringUtils.isEmpty(model.getGoodsNo())
            ){
                showShortToast("数据有误");
                return;
            }
            GoodDetailActivity.launch(getContext(),model.getGoodsNo(),model.getFixmedins_code(),model.getGoodsName());
        }
    }
}
