/*
 * Searches pharmacy data for a query and shows the results in one of two forms: goods with sort
 * tabs, or a list of pharmacies. The type the server returns decides which form is used. initData
 * reads the query, zoning and targeted type from the intent extras and starts the first refresh.
 * loadData sends the current text, the three filter strings, the location, the zoning and the
 * type. Each first-page reply replaces the adapter and rewires it through setupRecyclerView, so
 * the click handlers cast the adapter according to the stored type. Tab selection, the search key
 * and clearing the box all reload through onRefresh.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.CommonTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DBSearchResultGoodAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DBSlowCarePharmacyAdapter;

import java.util.List;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import com.frame.compiler.widget.tabLayout.listener.OnTabSelectListener;
import config.AppLocation;
import loadmore.LoadMoreFooterView;

/**
 * 搜索结果
 */
public class DBSearchResultActivity_user extends BaseRecyclerViewActivity {
    public LinearLayout titleLayout;
    public FrameLayout closeButton;
    public AppCompatEditText searchEdit;
    public FrameLayout clearButton;
    public CommonTabLayout tabLayout;
    public String type;
    public String searchText;
    public String zoning;
    public String targetedType;//定点类型

    /**
     * Only one filter is set at a time, and these defaults are tab 0's set.
     */
    public String goodsFilter="";              //药品过滤
    public String pharmacyFilter="";           //药店过滤
    public String settledFilter="";            //开放过滤
    /**
     * Opens the screen. initData reads all three extras back, and zoning and targetedType are
     * passed unchanged to every request.
     */
    public static void startSearchResult(Context context, String searchText,String zoning,String targetedType) {
        Intent starter = new Intent(context, DBSearchResultActivity_user.class);
        starter.putExtra("searchText", searchText);
        starter.putExtra("zoning", zoning);
        starter.putExtra("targetedType", targetedType);
        context.startActivity(starter);
    }


    /**
     * Runs after each new adapter is built on a first-page reply. A fresh adapter carries none of
     * the footer, empty view or listeners, so all of them are attached again here. Pull-to-refresh
     * stays on, while the refresh layout's own load-more is off, which leaves paging to the
     * adapter's footer.
     */
    public final void setupRecyclerView(){
        adapter.setLoadMoreView(new LoadMoreFooterView());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        //recycler   setHasFixedSize   true:如果你知道Adapter内的所有Item的view大小都是一样的。这里才设置true，这样为我们后面节省宝贵的时间
        recyclerView.setHasFixedSize(true);
        // 设置RecyclerView（列表）的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        applyEmptyView();
        enableEmptyView();
        recyclerView.setAdapter(adapter);
        initRefreshStyle();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // Child buttons are handled only for type "1". The cast holds because type "1" is exactly
        // when loadData installs DBSearchResultGoodAdapter.
        if("1".equals(type)){
        DBSearchResultGoodAdapter goodAdapter=(DBSearchResultGoodAdapter)adapter;
        DBPharmacyModel.DataBean dataBean=goodAdapter.getItem(position);
        int viewId=view.getId();
        // Two view ids lead to each action. For example, tv_see_good and goRecover both open the
        // goods detail for that row's goods number and store code.
        if(viewId==R.id.tv_see_good||viewId==R.id.goRecover){
            GoodDetailActivity.launch(this,dataBean.getGoodsNo(),dataBean.getFixmedins_code(),dataBean.getGoodsName());
        }else if(viewId==R.id.tv_enter_shop||viewId==R.id.toSlowCarePharmacy){
            ShopDetailActivity.launch(this,dataBean.getFixmedins_code());
        }
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Row taps act only for type "2". Any other type except "1" also gets a
        // DBSlowCarePharmacyAdapter, but its taps do nothing.
        if("2".equals(type)){
        DBSlowCarePharmacyAdapter slowCarePharmacyAdapter= (DBSlowCarePharmacyAdapter) adapter;
        DBPharmacyModel.DataBean dataBean=slowCarePharmacyAdapter.getItem(position);
        // Only "1" opens the shop and "0" shows a notice; any other isSettled value does nothing.
        switch (dataBean.getIsSettled()){
            case "1":
                ShopDetailActivity.launch(this,dataBean.getFixmedins_code());
                break;
            case "0":

                showShortToast("暂未开放");
                break;
        }
        }
    }

    @Override
    public void loadData() {
        // The query is read from the edit box, not from the searchText field, so later pages use
        // whatever the box holds at that moment. The page size is fixed at 20. The filters are the
        // set left by the last tab tap or by initData.
        DBPharmacyModel.sendDBPharmacyModelRequest(TAG,String.valueOf(pageIndex)
                ,"20",searchEdit.getText().toString(),"",goodsFilter,pharmacyFilter
                ,settledFilter,String.valueOf(AppLocation.longitude),String.valueOf(AppLocation.latitude),zoning,targetedType
                , new ResultCallback<DBPharmacyModel>() {
                    @Override
                    public void onResult(DBPharmacyModel t, String errorMsg) {
                        // On failure the refresh or loading indicator stops, the load-more footer
                        // switches to its failed state, and the error message is shown as a toast.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(DBPharmacyModel t) {
                        stopRefreshOrLoading();
                        // A reply that arrives after the screen has begun finishing changes
                        // nothing.
                        if(isFinishing()){
                            return;
                        }
                        List<DBPharmacyModel.DataBean> keeperDatas = t.getData();
                        // A null data list leaves the list as it is and does not end load-more.
                        if(keeperDatas!=null){
                            // The first page decides the layout again each time: the returned type
                            // picks the adapter and whether the tabs show. This lets a new query
                            // switch between goods results and pharmacy results.
                            if(pageIndex==0){
                                type=t.getType();
                                if("1".equals(t.getType())){//药品
                                    tabLayout.setVisibility(View.VISIBLE);
                                    // The tab data is set again on every first-page reply,
                                    // including the reply that follows a tab tap.
                                    tabLayout.setTabData(DictionaryOptions.getInstance().getSortTypes());
                                    adapter= new DBSearchResultGoodAdapter();
                                }else{
                                    tabLayout.setVisibility(View.GONE);
                                    adapter= new DBSlowCarePharmacyAdapter();
                                }
                                setupRecyclerView();
                                adapter.setNewData(keeperDatas);
                            }else{
                                adapter.addData(keeperDatas);
                                adapter.loadMoreComplete();
                            }
                            // Only an empty page ends paging. A short page that is not empty keeps
                            // load-more on, so one more request follows. If fewer than 8 rows are
                            // loaded in total, the end footer is hidden. For example, 5 rows and
                            // then an empty page hides it, while 25 rows and then an empty page
                            // shows the end marker.
                            if(keeperDatas.isEmpty()){
                                if(adapter.getData().size()<8){
                                    adapter.loadMoreEnd(true);
                                }else{
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            // fl_clear empties the box, which triggers afterTextChanged and so reloads with an
            // empty query.
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.fl_clear:
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public void initData() {
        searchText=getIntent().getStringExtra("searchText");
        zoning=getIntent().getStringExtra("zoning");
        targetedType=getIntent().getStringExtra("targetedType");

        searchEdit.setText(searchText);
        // Shown only while the box holds text.
        clearButton.setVisibility(StringUtils.isEmpty(searchEdit.getText().toString())?View.GONE:View.VISIBLE);

        // Start with tab 0's filter set.
        goodsFilter="";
        pharmacyFilter="2";
        settledFilter="";
        showWaitDialog();
        // The first request goes out here; its page-0 reply builds the adapter and the tabs.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads, and returning true consumes it. Other
                // actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text becomes empty, the list reloads at once. While the box holds text,
                // the change only shows the clear button and waits for the search action.
                if(StringUtils.isEmpty(s.toString())){
                    clearButton.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(searchEdit);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }else{
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 to 2 each set one filter. Any other position keeps the current filters
                // but still reloads.
                switch (position){
                    case 0:
                        goodsFilter="";
                        pharmacyFilter="2";
                        settledFilter="";
                        break;
                    case 1:
                        goodsFilter="";
                        pharmacyFilter="";
                        settledFilter="2";
                        break;
                    case 2:
                        goodsFilter="1";
                        pharmacyFilter="";
                        settledFilter="";
                        break;
                }
                // Every tab tap reloads through onRefresh. If that reply is page 0, the adapter
                // and the tab data are rebuilt.
                showWaitDialog();
                onRefresh(refreshLayout);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Pads the title bar below the status bar and asks for dark status-bar icons.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleLayout);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // These lookups come after super.initView. The listeners in initEvent and the code in
        // initData rely on these fields.
        titleLayout=findViewById(R.id.view_title);
        closeButton=findViewById(R.id.fl_close);
        searchEdit=findViewById(R.id.edt_search);
        clearButton=findViewById(R.id.fl_clear);
        tabLayout=findViewById(R.id.tabLayout);
    }

    @Override
    public void applyEmptyView() {
        // Called from setupRecyclerView, so each new adapter gets this empty layout.
        adapter.setEmptyView(R.layout.view_zaht_empty,recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchresult_user;
    }
}
