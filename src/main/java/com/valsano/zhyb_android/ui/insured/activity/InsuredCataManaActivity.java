/*
 * Builds a tabbed catalogue screen from the list-type dictionary entries in DictionaryOptions,
 * with one ViewPager page per entry and a fragment type chosen by each entry's value. The search
 * box never sends its text directly: pressing the keyboard search key or the search button with
 * text, or clearing the box, posts the current tab's dictionary value on
 * AppEventBus.catalogSearch(). getSearchText exposes the box's text. dicList is shared by the tabs
 * and the events: tab position N maps to dicList.get(N).
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.CataTabsAdapter;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredChinaCataManaFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredMedSerCataManaFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredMedSupCataManaFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredPhaPreCataManaFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredWestCataManaFragment;

import java.util.List;

import app.event.AppEventBus;

import app.auth.DictionaryOptions;

/**
 * 目录管理
 *
 */
public class InsuredCataManaActivity extends BaseActivity {

    public LinearLayout titleBar;
    public  FrameLayout closeButton;
    public AppCompatEditText searchInput;
    public TextView searchButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Set in initData; the current tab index is used directly as an index into it, so it must stay
     * in the order given to the adapter.
     */
    public List<DataDicModel> dicList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_insured_cata_mana;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.titleBar);
        // This id comes from the offline-push package's R class rather than the app's own, and
        // customClick compares against the same constant.
        closeButton = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        searchInput = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        dicList = DictionaryOptions.getInstance().getAllListTypeDicts();
        // With no entries there would be no tabs, so the screen shows a toast and closes instead
        // of building them.
        if (dicList == null || dicList.isEmpty()) {
            showShortToast("药品类型有误，请重新打开app");
            finish();
        } else {
            setupTabs();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput); // 隐藏键盘
                    searchCatalog(); // 执行搜索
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
                // An event is posted only when the text becomes empty, not on each keystroke; for
                // example, deleting the last character posts the current tab's value.
                if (StringUtils.isEmpty(s.toString())) {
                    AppEventBus.catalogSearch().post(dicList.get(tabLayout.getCurrentTab()).getValue());
                }
            }
        });
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    public final void setupTabs() {
        // 构建切换Tabs
        CataTabsAdapter adapter = new CataTabsAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(String value, String label, int position) {
                // Values "101", "102", "103", "201" and "301" each pick their own fragment type;
                // any other value falls back to the same type as "101".
                switch (value) {
                    case "101":
                        return InsuredWestCataManaFragment.newWestCataInstance(value, label);
                    case "102":
                        return InsuredChinaCataManaFragment.newChinaCataFragment(value, label);
                    case "103":
                        return InsuredPhaPreCataManaFragment.newPhaPreCataInstance(value, label);
                    case "201":
                        return InsuredMedSerCataManaFragment.newInstance(value, label);
                    case "301":
                        return InsuredMedSupCataManaFragment.newInstance(value, label);
                    default:
                        return InsuredWestCataManaFragment.newWestCataInstance(value, label);
                }
            }
        };
        // The adapter gets the same list object, so page order matches dicList order and the tab
        // index stays valid for dicList.get.
        adapter.setItems(dicList);
        viewPager.setAdapter(adapter);
        // The tabs are bound to the pager only after the pager has its adapter.
        tabLayout.setViewPager(viewPager);
    }


    /**
     * 搜索目录
     */
    public final void searchCatalog() {
        // An empty box shows a hint and posts nothing; otherwise the event carries only the tab
        // value, and the text itself is read through getSearchText.
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
        } else {
            AppEventBus.catalogSearch().post(dicList.get(tabLayout.getCurrentTab()).getValue());
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_search) {
            searchCatalog();
        }
    }

    @Override
    public void initImmersionBar() {
        // 初始化沉浸式状态栏
        mImmersionBar = ImmersionBar.with(this);
        // Dark status-bar icons are requested, with 0.2f as the fallback darkening alpha where
        // dark icons are not supported, and titleBar is laid out beneath the status bar.
        mImmersionBar.statusBarDarkFont(true, 0.2f).titleBar(titleBar).init();
    }

    public String getSearchText() {
        // Returns an empty string instead of null.
        return StringUtils.nullToEmpty(this.searchInput.getText().toString());
    }
}
