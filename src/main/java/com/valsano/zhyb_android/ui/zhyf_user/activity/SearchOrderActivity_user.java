/*
 * Order search screen for the user side, built on the same parent search screen but keeping a
 * separate history under "zhyf_search_history_order_user". initData sets up the history list
 * itself. A non-empty query is saved to history and then opens SearchOrderResultActivity_user.
 * History taps and scan results open that result screen as well.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.auth.KeyValueStore;

/**
 * 搜索订单页面（用户端）
 */
public class SearchOrderActivity_user extends SearchActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchOrderActivity_user.class);
        context.startActivity(intent);
    }
    
    /**
     * Same scheme as the drug search history: a JSON string array, newest first, without
     * duplicates and with at most ten entries. For example, ten stored entries plus a new term
     * drop the entry at index 9 and put the new term at index 0.
     */
    private void saveHistory(String searchText) {
        // 保存历史搜索（使用 user 的 key）
        String historyStr = KeyValueStore.getString("zhyf_search_history_order_user");
        List<String> history = JSON.parseArray(historyStr, String.class);
        if (history == null) {
            history = new ArrayList<>();
        } else {
            // 避免重复
            if (history.contains(searchText)) {
                // Removing by value means a repeated order number moves to the front rather than
                // being duplicated.
                history.remove(searchText);
            }
            // 最多保存10条
            if (history.size() >= 10) {
                // Removing by index drops the oldest of ten entries, leaving room for the insert
                // below.
                history.remove(9);
            }
        }
        history.add(0, searchText);
        KeyValueStore.putString("zhyf_search_history_order_user", JSON.toJSONString(history));
        loadSearchHistory();
    }
    
    @Override
    public void loadSearchHistory() {
        String historyStr = KeyValueStore.getString("zhyf_search_history_order_user");
        List<String> history = JSON.parseArray(historyStr, String.class);
        historyAdapter.setNewData(history);
    }
    
    @Override
    public void performSearch() {
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("输入订单编号/药品名称/药房名称搜索");
            return;
        }
        
        saveHistory(searchInput.getText().toString());
        
        // 跳转到搜索结果页面（用户端使用 SearchOrderResultActivity_user）
        SearchOrderResultActivity_user.start(this,
                searchInput.getText().toString(), "");
    }
    
    @Override
    public void initData() {
        // super.initData() is not called here, so the layout manager, the adapter and the first
        // history load are all done in this method. historyAdapter must exist before
        // loadSearchHistory or setupHistoryClick use it.
        searchInput.setHint("输入订单编号/药品名称/药房名称搜索");
        
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(createLayoutManager());
        historyAdapter = new SearchHistoryAdapter();
        historyList.setAdapter(historyAdapter);
        
        loadSearchHistory();
    }
    
    /**
     * Unlike the drug search, the scan result is sent together with whatever text is currently in
     * the search box.
     */
    @Override
    public void searchWithScanResult(String scanResult) {
        // 跳转到搜索结果页面（用户端使用 SearchOrderResultActivity_user）
        SearchOrderResultActivity_user.start(this, searchInput.getText().toString(), scanResult);
    }

    @Override
    public void setupHistoryClick() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The tapped history entry is searched directly, without saving it again or
                // reordering the history.
                SearchOrderResultActivity_user.start(SearchOrderActivity_user.this,
                        SearchOrderActivity_user.this.historyAdapter.getItem(i), "");
            }
        });
    }
}
