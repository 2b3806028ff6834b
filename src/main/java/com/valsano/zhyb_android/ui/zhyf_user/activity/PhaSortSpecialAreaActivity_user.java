/*
 * Shows one drug catalogue's goods in a two-column grid that pages in 20 items at a time, with a
 * rounded header image from the catalogue detail and a search box that filters by drug name. The
 * catalogue id, name and institution code arrive as Intent extras and are read before anything
 * else uses them. Opening the screen starts two requests, one for the header image and one for the
 * first goods page. Refresh, load-more and search all end in loadData, which reads the search box
 * each time, so later pages keep the same name filter.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DrugRecommendAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.DetailCatalogueModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;
import app.image.ImageLoadUtils;
import transform.RoundedCornersTransform;

import java.util.List;

/**
 * 药品分类专区
 */
public class PhaSortSpecialAreaActivity_user extends BaseRecyclerViewActivity {

    private String catalogueId, catalogueName,fixmedinsCode;

    private EditText searchEdit;
    private ShapeTextView searchButton;
    private ImageView headerImage;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Context context, String id, String name,String fixcode) {
        Intent starter = new Intent(context, PhaSortSpecialAreaActivity_user.class);
        starter.putExtra("catalogueId", id);
        starter.putExtra("catalogueName", name);
        starter.putExtra("fixmedins_code", fixcode);
        context.startActivity(starter);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The cast relies on createAdapter having built a DrugRecommendAdapter.
        GoodsModel.DataBean item = ((DrugRecommendAdapter) adapter).getItem(position);
        GoodDetailActivity.launch(this, item.getGoodsNo(), item.getFixmedins_code(),item.getGoodsName());
    }

    @Override
    public void createAdapter() {
        adapter = new DrugRecommendAdapter();
        // Lets the header stay visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            // The search button is routed here because initEvent registers the activity as its
            // click listener.
            case R.id.tv_disease_search:
                searchGoods();
                break;
        }
    }

    @Override
    public void initData() {
        // The extras are read first so the title, the catalogue request and the first page load in
        // this method can use them.
        catalogueId = getIntent().getStringExtra("catalogueId");
        catalogueName = getIntent().getStringExtra("catalogueName");
        fixmedinsCode=getIntent().getStringExtra("fixmedins_code");
        super.initData();
        //设置标题
        this.setTitle(catalogueName+"专区");
        // Must come before requestCatalogueDetail, because that request's callback writes to
        // headerImage.
        initHeaderView();
        //加载数据
        showWaitDialog();
        // The header request and the first page request run independently of each other.
        requestCatalogueDetail();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
        // Only the text becoming empty is acted on, which reloads the list with an empty name
        // filter; typing itself sends no request.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key, and every other action returns false so
                // it keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchGoods();
                    return true;
                }
                return false;
            }
        });

        searchButton.setOnClickListener(this);

    }

    @Override
    public void initView() {
        super.initView();
        // These views must be found before initEvent attaches listeners to them.
        searchEdit = findViewById(R.id.et_disease_name);
        searchButton = findViewById(R.id.tv_disease_search);
    }

    private void initHeaderView() {
        // Inflating with the list as parent but not attached lets the view get its layout params,
        // while the adapter decides where it goes.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_commoontype_img, recyclerView, false);
        headerImage = headView.findViewById(R.id.image_type_header);
        adapter.addHeaderView(headView);
    }

    private void searchGoods() {
        String name = searchEdit.getText().toString();
        // An empty query is rejected with a toast, because clearing the box is already handled by
        // the TextWatcher.
        if (StringUtils.isEmpty(name)) {
            showShortToast("请输入药品名称");
            return;
        }
        showWaitDialog();
        onRefresh(refreshLayout);

    }

    @Override
    public void loadData() {
        GoodsModel.sendShopAllGoodsRequest_user(
                TAG,
                String.valueOf(pageIndex),
                String.valueOf(20),
                searchEdit.getText().toString(),
                catalogueId,"",
                fixmedinsCode,
                new ResultCallback<GoodsModel>() {

                    @Override
                    public void onSuccess(GoodsModel data) {
                        stopRefreshOrLoading();
                        List<GoodsModel.DataBean> goodsListBeans = data.getData();
                        if (adapter != null && goodsListBeans != null) {
                            // Page 0 replaces the list, and any later page is appended to it.
                            if (pageIndex == 0) {
                                adapter.setNewData(goodsListBeans);
                                //根据数据量判断是否展示空布局
                                if (goodsListBeans.size() <= 0) {
                                    // The empty view is switched on only when the first page comes
                                    // back empty.
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(goodsListBeans);
                                adapter.loadMoreComplete();
                            }
                            // Paging ends only on an empty page, so a short but non-empty page
                            // still triggers one more load. If fewer than 8 items are held in
                            // total, the end footer is hidden: for example, an empty first page
                            // gives 0 < 8. After 20 items, an empty page gives 20 ≥ 8 and the end
                            // footer is shown.
                            if (goodsListBeans.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(GoodsModel result, String msg) {
                        //加载列表数据失败
                        stopRefreshOrLoading();
                        // A failure clears the refresh or load-more state so the user can try
                        // again.
                        onLoadMoreFail();
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        //设置布局类型为表格类型
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off by default; the first-page check in loadData is the only place
        // that turns it on.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phasort_specialarea;
    }

    private void requestCatalogueDetail() {
        DetailCatalogueModel.sendDetailCatalogueRequest_user(TAG, catalogueId, new ResultCallback<DetailCatalogueModel>() {
            @Override
            public void onSuccess(DetailCatalogueModel data) {
                // The header is shown only when the detail holds a non-empty image URL, and is
                // hidden otherwise.
                if (data.getData() != null && !StringUtils.isEmpty(data.getData().getSubAccessoryUrl())) {
                    headerImage.setVisibility(View.VISIBLE);
                    // 图片加载（带圆角）
                    ImageLoadUtils.loadSquareWithTransform(
                            data.getData().getSubAccessoryUrl(),
                            headerImage,
                            R.drawable.ic_placeholder_bg,
                            new RoundedCornersTransform(
                                    getResources().getDimensionPixelSize(R.dimen.dp_16),
                                    0)
                    );

                } else {
                    headerImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResult(DetailCatalogueModel result, String msg) {
                // On failure only a message is shown, and the header's visibility is left as it
                // was.
                showShortToast(msg);
            }
        });
    }
}
