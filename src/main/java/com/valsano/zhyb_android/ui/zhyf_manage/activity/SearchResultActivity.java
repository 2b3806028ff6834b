/*
 * Shows a paged list of goods matching the search box text and a bar code passed in the launching
 * Intent. Tapping a row opens that item in LookGoodsActivity. initData seeds the box from the
 * Intent and loads at once. After that, the search key, the search button and an emptied box each
 * show the wait dialog and call onRefresh, which reaches loadData. loadData requests 20 items per
 * page, replacing rows on page 0 and appending them otherwise.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SearchResultAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.SearchResultModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import api.ResultCallback;

/**
 * @describe 商品搜索结果界面
 */
public class SearchResultActivity extends BaseRecyclerViewActivity {

    public LinearLayout titleBarLayout;
    public FrameLayout closeButton;
    public AppCompatEditText searchInput;
    public FrameLayout clearButton;
    public TextView searchButton;

    /**
     * Only seeds the search box; requests always read the box's current text.
     */
    public String searchText;
    /**
     * Set once from the Intent and sent with every request; it may be null when start was given
     * null.
     */
    public String barCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLayout = findViewById(R.id.titleBarLayout);
        closeButton = findViewById(R.id.fl_close);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.tv_clear);
        searchButton = findViewById(R.id.tv_search);
    }

    @Override
    public void initData() {
        // The extras are read before super.initData() so the fields are filled before base
        // initialization runs.
        searchText = getIntent().getStringExtra("searchText");
        barCode = getIntent().getStringExtra("barCode");
        super.initData();
        searchInput.setText(searchText);
        // The clear button starts visible only when a keyword was seeded.
        if (StringUtils.isEmpty(searchText)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        PhoneUtils.focusInput(searchInput);
        // The first search runs at once with the seeded keyword.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reloads with an empty keyword. The clear button relies on this,
                // because it only sets the text to "".
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(searchInput);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void createAdapter() {
        adapter = new SearchResultAdapter();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.tv_search) {
            KeyboardUtils.hideSoftInput(searchInput);
            showWaitDialog();
            onRefresh(refreshLayout);
        } else if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_clear) {
            searchInput.setText("");
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // Opens the goods view for the tapped item's goods number, with hasLowerShelfBtn set to
        // false. Nothing comes back from it, so the list is not changed afterwards.
        SearchResultModel.DataBean dataBean = ((SearchResultAdapter) adapter).getItem(position);
        Intent intent = new Intent(this, LookGoodsActivity.class);
        intent.putExtra("GoodsNo", dataBean.getGoodsNo());
        intent.putExtra("hasLowerShelfBtn", false);
        startActivity(intent);
    }

    @Override
    public void loadData() {
        // The page size here is "20", unlike the order search. The keyword is the box's current
        // text.
        SearchResultModel.sendSearchResultRequest(TAG, String.valueOf(pageIndex), "20", searchInput.getText().toString(), barCode, new ResultCallback<SearchResultModel>() {
            @Override
            public void onSuccess(SearchResultModel response) {
                stopRefreshOrLoading();
                List<SearchResultModel.DataBean> list = response.getData();
                // A missing adapter or list ends the callback once the refresh indicator has
                // stopped, so the shown rows stay as they were.
                if (adapter == null) {
                    return;
                }
                if (list == null) {
                    return;
                }
                // Page 0 replaces the rows. Later pages are appended and their load-more is marked
                // complete. No empty view is switched on here for an empty first page.
                if (pageIndex == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // The end is marked only on an empty page. Example: 20 rows and then an empty page
                // gives 20 ≥ 8, so the end footer stays. An empty first page gives 0 < 8, so the
                // footer is hidden.
                if (list.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(SearchResultModel response, String msg) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }

    /**
     * Launcher that supplies the "searchText" and "barCode" extras.
     */
    public static void start(Context context, String searchText, String barCode) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("barCode", barCode);
        context.startActivity(intent);
    }
}
