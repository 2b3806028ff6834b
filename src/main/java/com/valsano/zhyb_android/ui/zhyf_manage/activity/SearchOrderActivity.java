/*
 * Reuses SearchActivity's page for searching orders: history lives under the separate key
 * "zhyf_search_history_order", and searches, scans and history taps open SearchOrderResultActivity
 * instead of SearchResultActivity. The storage rule is the same, up to ten entries, newest first,
 * with duplicates moved to the front.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import app.auth.KeyValueStore;

public class SearchOrderActivity extends SearchActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchOrderActivity.class));
    }

    @Override
    public void initData() {
        // Repeats the parent's list setup without calling super.initData, and adds an
        // order-specific hint; loadSearchHistory below reads the order key.
        searchInput.setHint("输入订单编号/商品名称/买家账号");
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(createLayoutManager());

        historyAdapter = new SearchHistoryAdapter();
        historyList.setAdapter(historyAdapter);

        loadSearchHistory();
    }

    @Override
    public void loadSearchHistory() {
        List<String> listData = JSON.parseArray(KeyValueStore.getString("zhyf_search_history_order"), String.class);
        historyAdapter.setNewData(listData);
    }

    /**
     * Same rules as saveSearchHistory, applied to the order key so goods and order histories stay
     * apart.
     */
    private void saveOrderSearchHistory(String keyword) {
        List<String> listData = JSON.parseArray(KeyValueStore.getString("zhyf_search_history_order"), String.class);
        if (listData == null) {
            listData = new ArrayList<String>();
        } else {
            if (listData.contains(keyword)) {
                listData.remove(keyword);
            }
            if (listData.size() >= 10) {
                listData.remove(9);
            }
        }
        listData.add(0, keyword);
        KeyValueStore.putString("zhyf_search_history_order", JSON.toJSONString(listData));

        loadSearchHistory();
    }

    @Override
    public void performSearch() {
        // 进行搜索操作
        String keyword = searchInput.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("输入订单编号/商品名称/买家账号");
            return;
        }

        // 保存搜索记录到本地并更新列表展示数据
        saveOrderSearchHistory(keyword);

        // The order keyword goes to the order result page with an empty scan result; an empty
        // keyword has already returned above.
        SearchOrderResultActivity.start(this, searchInput.getText().toString(), "");
    }

    @Override
    public void searchWithScanResult(String scanResult) {
        SearchOrderResultActivity.start(this, searchInput.getText().toString(), scanResult);
    }

    @Override
    public void setupHistoryClick() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchOrderResultActivity.start(SearchOrderActivity.this, historyAdapter.getItem(position), "");
            }
        });
    }
}
