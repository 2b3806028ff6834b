/*
 * Searches drugs by keyword in a pull-to-refresh list that loads 10 per page and shows the
 * platform total above it. initData starts the first refresh. The search button and the keyboard
 * search action both reload through onRefresh, and loadData reads the current text each time. Taps
 * on a row's child views open either a per-store drug list by item code or a goods detail by goods
 * number.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DrugQueryAdapter;
import com.valsano.zhyb_android.ui.zhyf_user.model.DrugQueryModel;

import java.util.List;

import api.ResultCallback;

public class DrugQueryActivity extends BaseRecyclerViewActivity {
    public EditText searchEdit;
    //搜索按钮
    public ShapeTextView searchButton;
    //药品总数量
    public TextView countView;

    /**
     * Starts the query screen with no extras; the keyword comes only from the edit box.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, DrugQueryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        // Only the search button is handled here: it shows the wait dialog, then reloads with the
        // current text.
        switch (v.getId()) {
            case R.id.tv_search:

                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter baseQuickAdapter, View childView, int position) {
        super.onChildClicked(baseQuickAdapter, childView, position);
        DrugQueryModel.DataBean item = ((DrugQueryAdapter) baseQuickAdapter).getItem(position);

        switch (childView.getId()) {
            // Quantity, store count and specification all open the list of stores for this item
            // code.
            case R.id.tv_many:
            case R.id.tv_stores_num:
            case R.id.tv_specification:
                OnlineStoreDrugActivity.start(this, item.getItemCode());
                break;
            // Tapping the name opens the goods detail by goods number instead.
            case R.id.tv_name:
                GoodDetailActivity2.start(this, item.getGoodsNo());
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The first load runs with an empty keyword, so the list starts unfiltered by text.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The keyboard search action reloads without a wait dialog, unlike the button, and
        // consumes only IME_ACTION_SEARCH.
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEdit);
                onRefresh(refreshLayout);
                return true;
            }
            return false;
        });
        searchButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_query;
    }

    @Override
    public void initView() {
        super.initView();
        countView = findViewById(2131232975);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
    }

    @Override
    public void createAdapter() {
        adapter = new DrugQueryAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off and is enabled by loadData once page 0 returns no items.
        adapter.isUseEmpty(false);
    }

    @Override
    public void loadData() {
        // Each call sends the current pageIndex, a fixed size of "10" and the raw search text.
        DrugQueryModel.sendDrugQueryRequest(TAG,
                String.valueOf(pageIndex),
                "10",
                searchEdit.getText().toString(),
                new ResultCallback<DrugQueryModel>() {
                    @Override
                    public void onSuccess(DrugQueryModel model) {
                        stopRefreshOrLoading();

                        //返回的数据源
                        final List<DrugQueryModel.DataBean> itemList = model.getData();
                        if (adapter == null || itemList == null) {
                            return;
                        }

                        //首页刷新数据
                        if (pageIndex == 0) {
                            // Page 0 replaces the list, so a new search drops the previous
                            // results.
                            adapter.setNewData(itemList);

                            if (itemList.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }

                            // The total is refreshed only with page 0, so loading more pages
                            // leaves it as it was.
                            countView.setText("平台药品总数量：" + model.getTotalItems());
                        } else {
                            adapter.addData(itemList);
                            adapter.loadMoreComplete();
                        }

                        // Load-more ends only on an empty page. With fewer than 8 items in total,
                        // e.g. 6, loadMoreEnd(true) hides the footer.
                        if (itemList.isEmpty()) {
                            //判断当前页面数据
                            if (adapter.getData().size() < 8) {
                                //不足一页
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onResult(DrugQueryModel model, String tips) {
                        // On failure the spinner stops, the load-more state is marked failed so it
                        // can be retried, and the tip is shown.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(tips);
                    }
                });
    }
}
