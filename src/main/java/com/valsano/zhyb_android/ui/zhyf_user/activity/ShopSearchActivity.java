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

public class ShopSearchActivity extends SearchActivity {
    public String fixmedins_code="";
    /**
     * Read, update, write and reload. For example, with ten stored entries a to j and a new query
     * k, j is removed and k is put first, giving k, a to i. For an existing query c, c is removed
     * first, leaving nine, so nothing else is dropped and c moves to the front.
     */
    private void saveSearchHistory2(String query) {
        List<String> history = JSON.parseArray(
                KeyValueStore.getString("zhyf_shop_search_history_user"),
                String.class);

        // A null parse result means nothing usable is stored, so the list starts fresh.
        if (history == null) {
            history = new ArrayList<>();
        } else {
            // 去重：若已存在则先移除
            if (history.contains(query)) {
                history.remove(query);
            }
            // 只保留最近10条：已有10条及以上时删除第10条
            if (history.size() >= 10) {
                history.remove(9);
            }
        }

        // 将最新搜索项放到最前面
        history.add(0, query);

        KeyValueStore.putString(
                "zhyf_shop_search_history_user",
                JSON.toJSONString(history)
        );

        loadSearchHistory();
    }
    public static void start(Context context,String fixmedins_code) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        intent.putExtra("fixmedins_code",fixmedins_code);
        context.startActivity(intent);
    }

    @Override
    public void showClearHistoryDialog() {
        // The dialog is created once and reused for later clear requests.
        if (dialog == null) {
            dialog = new CustomDialog();
        }
        dialog.showWithTitleColor(this, "提示", "确定清除所有历史搜索记录？", 2,
                "取消", "确定", R.color.txt_color_666, com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // Only the confirm button clears anything: the stored key is removed and
                        // the list is emptied at once, without reloading.
                        KeyValueStore.remove("zhyf_shop_search_history_user");
                        historyAdapter.setNewData(new ArrayList<>());

                    }
                });
    }

    @Override
    public void loadSearchHistory() {
        List<String> history = JSON.parseArray(KeyValueStore.getString("zhyf_shop_search_history_user"), String.class);
        historyAdapter.setNewData(history);
    }

    @Override
    public void performSearch() {
        // A blank query only shows a hint; nothing is saved and no search starts.
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("输入药品名称或药房名称");
            return;
        }
        saveSearchHistory2(searchInput.getText().toString());
        ShopSearchResultActivity.start(this, searchInput.getText().toString(), "",fixmedins_code);
    }

    @Override
    public void setupHistoryClick() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reruns the tapped term as a text search with no barcode; it does not move the
                // term to the front of the history.
                ShopSearchResultActivity.start(ShopSearchActivity.this,historyAdapter.getItem(position),"",fixmedins_code);
            }
        });
    }

    @Override
    public void initData() {
        // Read before super.initData so the shop code is set before the base setup runs.
        fixmedins_code  = getIntent().getStringExtra("fixmedins_code");
        super.initData();
    }

    @Override
    public void searchWithScanResult(String barCode) {
        // A scan searches by barcode with empty search text.
        ShopSearchResultActivity.start(this,"",barCode,fixmedins_code);
    }
}
