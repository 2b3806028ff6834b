/*
 * Drug and pharmacy search screen for the user side. It reuses the parent search screen but keeps
 * its own history under the key "zhyf_search_history_user". A non-empty query is first written to
 * history by saveHistory, which then reloads the shown list, and only then does the screen open
 * SearchResultActivity_user with the text and an empty barcode. A scan result opens the same
 * screen with empty text and the scanned value. Tapping a history entry reopens the results, and
 * the clear dialog wipes both the stored key and the shown list.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.zhyf_manage.activity.SearchActivity;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import app.auth.KeyValueStore;

import app.dialog.CustomDialog;

/**
 * 搜索页面（用户端）
 */
public class SearchActivity_user extends SearchActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity_user.class);
        context.startActivity(intent);
    }
    
    /**
     * History is stored as a JSON string array, newest first, with at most ten entries. Example:
     * with ten stored terms a..j, searching "k" drops index 9 ("j") and inserts "k" at the front.
     * Searching "c" instead first removes the old "c", leaving nine, so nothing is trimmed and the
     * list becomes c,a,b,d..j.
     */
    private void saveHistory(String searchText) {
        // 保存历史搜索（使用 user 的 key）
        String historyStr = KeyValueStore.getString("zhyf_search_history_user");
        List<String> history = JSON.parseArray(historyStr, String.class);
        // A null parse result means there is no stored history, so a fresh list is started and no
        // dedup or trim is needed.
        if (history == null) {
            history = new ArrayList<>();
        } else {
            // 避免重复
            if (history.contains(searchText)) {
                // The String argument selects remove(Object), which drops the earlier copy so the
                // term moves to the front instead of appearing twice.
                history.remove(searchText);
            }
            // 最多保存10条
            if (history.size() >= 10) {
                // The int literal selects remove(int index), which drops the oldest entry so the
                // insert below keeps the list at ten.
                history.remove(9);
            }
        }
        history.add(0, searchText);
        KeyValueStore.putString("zhyf_search_history_user", JSON.toJSONString(history));
        // Reloads from storage so the list on screen matches what was just written.
        loadSearchHistory();
    }
    
    @Override
    public void showClearHistoryDialog() {
        // One dialog instance is created lazily and reused on later opens.
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showWithTitleColor(this, "提示", "确定清除所有历史搜索记录？",
                2, "取消", "确定", R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    
                    }
                    
                    @Override
                    public void onBtn02Click() {
                        // Removing the key and emptying the adapter together keep storage and
                        // screen in step; the first button only closes the dialog.
                        KeyValueStore.remove("zhyf_search_history_user");
                        historyAdapter.setNewData(new ArrayList<>());
                    }
                });
    }
    
    @Override
    public void loadSearchHistory() {
        String historyStr = KeyValueStore.getString("zhyf_search_history_user");
        List<String> history = JSON.parseArray(historyStr, String.class);
        historyAdapter.setNewData(history);
    }
    
    @Override
    public void performSearch() {
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("输入药品名称或药房名称");
            return;
        }
        
        // The term is saved before navigating, so it is at the top of the history when the user
        // comes back.
        saveHistory(searchInput.getText().toString());
        
        // 跳转到搜索结果页面（用户端使用 SearchResultActivity_user）
        SearchResultActivity_user.start(this,
                searchInput.getText().toString(), "");
    }
    
    @Override
    public void initData() {
        super.initData();
        searchInput.setHint("请输入药品名称或药房名称");
    }
    
    @Override
    public void searchWithScanResult(String scanResult) {
        // 跳转到搜索结果页面（用户端使用 SearchResultActivity_user）
        SearchResultActivity_user.start(this, "", scanResult);
    }

    @Override
    public void setupHistoryClick() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // History taps go straight to the results and do not call saveHistory, so the
                // tapped term keeps its place in the list.
                SearchResultActivity_user.start(SearchActivity_user.this,
                        SearchActivity_user.this.historyAdapter.getItem(i), "");
            }
        });
    }
}
