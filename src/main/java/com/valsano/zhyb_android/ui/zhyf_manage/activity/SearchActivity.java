/*
 * Goods search page: a typed keyword, a tapped history entry or a scanned code opens
 * SearchResultActivity. Search history is stored as a JSON string array under
 * "zhyf_search_history" in KeyValueStore, newest first, and shown in a wrapping flexbox list.
 * saveSearchHistory writes the array and then reloads it into the adapter. AppConfig.useZbarScan
 * selects the scanner, and its result is passed on together with the current input text.
 * Subclasses override initData, loadSearchHistory, performSearch, searchWithScanResult and
 * setupHistoryClick to reuse the page for other searches.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustomeRecyclerView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.SearchHistoryAdapter;
import com.valsano.zhyb_android.widget.MyFlexboxLayoutManager;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

import app.auth.KeyValueStore;

import app.dialog.CustomDialog;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity {
    /**
     * Starts the page from any Context with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public LinearLayout headerLayout;

    public FrameLayout closeButton;           // 关闭按钮
    public AppCompatEditText searchInput;     // 搜索输入框
    public FrameLayout clearInputButton;       // 清除输入框按钮
    public FrameLayout scanButton;            // 扫码按钮
    public TextView searchButton;             // 搜索按钮
    public FrameLayout clearHistoryButton;         // 历史记录：清除搜索记录按钮
    public CustomeRecyclerView historyList;                    // 搜索历史列表
    public SearchHistoryAdapter historyAdapter;                // 搜索历史列表适配器

    @Override
    public int getLayoutId() {
        return 2131427530;
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int viewId = v.getId();
        // Each id compared here is the one initView binds to the matching field, so a layout
        // change has to update both places.
        if (viewId == com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close) {
            // 关闭页面
            goFinish();
        } else if (viewId == 2131231278) {
            // 清空搜索输入框
            searchInput.setText("");
        } else if (viewId == 2131231343) {
            // 扫码，按配置选择 Zbar 或华为扫码
            if (AppConfig.useZbarScan)
                startZbarScan();
            else
                startHwScan();
        } else if (viewId == 2131233386) {
            // 点击 “搜索” 进入商品搜索页面
            performSearch();
        } else if (v.getId() == 2131231279) {
            showClearHistoryDialog();
        }
    }

    public CustomDialog dialog;

    /**
     * Confirming removes the whole stored list and empties the adapter directly, without a reload;
     * cancelling does nothing.
     */
    public void showClearHistoryDialog() {
        if (dialog == null)
            dialog = new CustomDialog();

        dialog.showWithTitleColor(
                this,
                "提示",
                "确定清除所有历史搜索记录？",
                2,
                "取消",
                "确定",
                R.color.txt_color_666,
                com.tencent.qcloud.tim.tuiofflinepush.R.color.color_4970e0,
                new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        KeyValueStore.remove("zhyf_search_history");
                        historyAdapter.setNewData(new ArrayList<>());
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();

        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(createLayoutManager());

        historyAdapter = new SearchHistoryAdapter();
        historyList.setAdapter(historyAdapter);

        loadSearchHistory();
    }

    public void loadSearchHistory() {
        // Shows the stored array in the order saveSearchHistory wrote it, newest first.
        List<String> listData = JSON.parseArray(KeyValueStore.getString("zhyf_search_history"), String.class);
        historyAdapter.setNewData(listData);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 搜索输入框事件
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key hides the keyboard and searches, returning true so the
                // action is consumed; other editor actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理搜索操作
                    KeyboardUtils.hideSoftInput(searchInput);
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the input holds text, and it reappears as
                // soon as any text is entered.
                if (StringUtils.isEmpty(s.toString())) {
                    clearInputButton.setVisibility(View.GONE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                }
            }
        });

        closeButton.setOnClickListener(this);
        clearInputButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        setupHistoryClick();
    }

    /**
     * A tapped entry is searched as it is, with an empty scan result, and unlike performSearch it
     * is not saved again or moved to the front of the history.
     */
    public void setupHistoryClick() {
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultActivity.start(SearchActivity.this, historyAdapter.getItem(position), "");
            }
        });
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        // A row direction with wrapping lets history chips run left to right and continue on the
        // next line when a row is full.
        FlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return layoutManager;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .titleBar(headerLayout);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();

        headerLayout = findViewById(2131231979);
        closeButton = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        searchInput = findViewById(2131231209);
        clearInputButton = findViewById(2131231278);
        scanButton = findViewById(2131231343);
        searchButton = findViewById(2131233386);
        clearHistoryButton = findViewById(2131231279);
        historyList = findViewById(2131231029);
    }

    /**
     * If parsing yields null a new list is started; otherwise a duplicate is removed from its old
     * place and, at ten entries, the one at index 9 is dropped, so the new keyword always goes
     * first. Example: with "a" to "j" stored, searching "k" drops "j" and stores "k", "a" … "i";
     * searching "c" next moves "c" to the front.
     */
    public final void saveSearchHistory(String keyword) {
        List<String> listData = JSON.parseArray(KeyValueStore.getString("zhyf_search_history"), String.class);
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
        KeyValueStore.putString("zhyf_search_history", JSON.toJSONString(listData));

        // Reloading straight away makes the shown list match what was just stored.
        loadSearchHistory();
    }

    public void performSearch() {
        // 进行搜索操作
        String keyword = searchInput.getText().toString();
        // An empty keyword shows a toast and returns before anything is saved or opened.
        if (StringUtils.isEmpty(keyword)) {
            showShortToast("请输入药品名称");
            return;
        }

        // 保存搜索记录到本地并更新列表展示数据
        saveSearchHistory(keyword);

        SearchResultActivity.start(this, searchInput.getText().toString(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.clearView();
            dialog = null;
        }
    }

    public final void startHwScan() {
        Intent intent = new Intent(this, HwScanActivity.class);

        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                // Only RESULT_OK is handled; the code is read from the "scanResult" extra and any
                // other result code is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    searchWithScanResult(scanResult);
                }
            }
        });
    }

    public final void startZbarScan() {
        Intent intent = new Intent(this, ZbarScanActivity.class);

        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    searchWithScanResult(scanResult);
                }
            }
        });
    }

    public void searchWithScanResult(String scanResult) {
        // The current input text, which may be empty, is passed along with the scanned code.
        SearchResultActivity.start(this, searchInput.getText().toString(), scanResult);
    }
}
