/*
 * Shows a tabbed catalogue screen with a search box. initData reads the "from" extra and loads the
 * disease-type dictionary list, and setupTabs builds one ViewPager page per entry. Each page comes
 * from a CataTabsAdapter whose createFragment picks the fragment type by entry id, and the pager
 * is bound to the SlidingTabLayout. Searching, clearing or emptying the field posts the current
 * tab's dictionary value on AppEventBus, and getSearchText exposes the trimmed query. setupTabs
 * uses the pager and tab views, so the base class must call initView before initData.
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
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.CataTabsAdapter;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredDiseCataFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredManteCataFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredZYJBCataFragment;
import com.valsano.zhyb_android.ui.insured.fragment.InsuredZYZHCataFragment;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import app.event.AppEventBus;

import app.auth.DictionaryOptions;

/**
 * 参保人目录-疾病列表
 */
public class InsuredDiseCataActivity extends BaseActivity {
    public LinearLayout titleBarLayout;
    public FrameLayout closeButton;
    public AppCompatEditText searchEdit;
    public FrameLayout clearButton;
    public TextView searchButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Value of the "from" intent extra; it is handed to every tab fragment as the adapter creates
     * it.
     */
    public String source;
    /**
     * Tab source list whose index matches the tab position, so tabLayout.getCurrentTab() indexes
     * it directly when posting events.
     */
    public List<DataDicModel> dataDicList;


    @Override
    public int getLayoutId() {
        return 2131427398;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        source = getIntent().getStringExtra("from");
        super.initData();
        dataDicList = DictionaryOptions.getInstance().getDiseaseTypeDicts();
        // A null or empty list closes the screen with a toast rather than building a pager with no
        // tabs.
        if (dataDicList==null || dataDicList.isEmpty()){
            showShortToast("疾病数据有误，请重新打开app");
            finish();
        }else {
            setupTabs();
        }
    }

    public final void setupTabs(){
        CataTabsAdapter cataTabsAdapter = new CataTabsAdapter(getSupportFragmentManager()){
            @Override
            public Fragment createFragment(String tabsId, String title, int position) {
                // Ids "111" to "114" each choose a fragment type, and any other id falls back to
                // the same fragment as "111", so an unknown dictionary entry still gets a page.
                switch (tabsId) {
                    case "111":
                        return InsuredDiseCataFragment.newInstance(source);
                    case "112":
                        return InsuredManteCataFragment.newInstance(source);
                    case "113":
                        return InsuredZYJBCataFragment.newZyjbInstance(source);
                    case "114":
                        return InsuredZYZHCataFragment.newInstance(source);
                    default:
                        return InsuredDiseCataFragment.newInstance(source);
                }
            }
        };
        cataTabsAdapter.setItems(dataDicList);
        viewPager.setAdapter(cataTabsAdapter);
        // Bound after setAdapter so the tab strip is attached to a pager that already has its
        // adapter and items.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLayout = findViewById(R.id.title_bar_layout);
        closeButton = findViewById(R.id.fl_close);
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.fl_clear);
        searchButton = findViewById(R.id.tv_search);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field, by typing or by the clear button, posts the current tab's
                // value so listeners can reload with no keyword. A non-empty edit only shows the
                // clear button and posts nothing until a search is made.
                if (StringUtils.isEmpty(s.toString())){
                    clearButton.setVisibility(View.GONE);
                    AppEventBus.getInstance().post(dataDicList.get(tabLayout.getCurrentTab()).getValue());
                }else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false lets every other
                // action take its default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    //搜索键
                    KeyboardUtils.hideSoftInput(searchEdit);
                    search();
                    return true;
                }
                return false;
            }
        });
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    public final void search(){
        // Shared by the keyboard action and the search button. The emptiness check uses the
        // untrimmed text, so a query of only spaces passes here, while getSearchText returns it as
        // an empty string.
        if (StringUtils.isEmpty(searchEdit.getText().toString())){
            showShortToast("请输入搜索关键词");
        }else {
            AppEventBus.getInstance().post(dataDicList.get(tabLayout.getCurrentTab()).getValue());
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_search) {
            search();
        } else if (id == R.id.fl_clear) {
            // setText("") also fires the watcher's empty branch, which posts the same value once
            // before the explicit post below.
            searchEdit.setText("");
            KeyboardUtils.hideSoftInput(searchEdit);
            AppEventBus.getInstance().post(dataDicList.get(tabLayout.getCurrentTab()).getValue());
        }
    }

    /**
     * Returns the query with surrounding whitespace removed; this is the form other classes get
     * when they read it.
     */
    public String getSearchText(){
        return StringUtils.trim(searchEdit.getText().toString());
    }
}
