/*
 * A tabbed catalogue management screen with a search box over a ViewPager. initData loads the
 * list-type dictionary and closes the screen if it is missing or empty. Otherwise setupTabs builds
 * one page per entry, choosing the fragment class by the entry's type code. Search text is never
 * passed to the pages directly. Instead the current tab's category value is posted on AppEventBus,
 * and the pages can read the text back through getSearchText. Posts happen on the keyboard search
 * action, on the search button and whenever the box becomes empty.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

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
import com.valsano.zhyb_android.ui.catalogue.fragment.ChinaCataManaFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.MedSerCataManaFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.MedSupCataManaFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.PhaPreCataManaFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.WestCataManaFragment;

import java.util.List;

import app.event.AppEventBus;

import app.auth.DictionaryOptions;

public class CatalogueManageActivity extends BaseActivity {

    private LinearLayout titleBar;
    private FrameLayout closeButton;
    private AppCompatEditText searchEdit;
    private TextView searchButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Ordered like the tabs, so tabLayout.getCurrentTab() is used directly as an index into this
     * list to pick the value to post.
     */
    private List<DataDicModel> categories;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CatalogueManageActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_catalogue_manage;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.ll_title);
        closeButton = findViewById(R.id.fl_close);
        searchEdit = findViewById(R.id.etToProcess);
        searchButton = findViewById(R.id.stvToProcess);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        categories = DictionaryOptions.getInstance().getListTypeDicts();
        // Without categories no pages can be built, so the screen finishes. The return skips
        // setupTabs.
        if (categories == null || categories.isEmpty()) {
            showShortToast("药品类型有误，请重新打开app");
            finish();
            return;
        }
        setupTabs();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other editor actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInputByView(searchEdit);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is emptied, the same event as a search is posted, so the current
                // page is notified while getSearchText returns an empty string.
                if (StringUtils.isEmpty(s.toString())) {
                    AppEventBus.getInstance().post(categories.get(tabLayout.getCurrentTab()).getValue());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.stvToProcess:
                doSearch();
                break;
        }
    }

    private void setupTabs() {
        CataTabsAdapter adapter = new CataTabsAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(String typeCode, String typeName, int position) {
                // Type codes map to fragment classes. Any code not listed, for example "999",
                // falls back to WestCataManaFragment, the same page used for "101".
                switch (typeCode) {
                    case "101":
                        return WestCataManaFragment.newInstance(typeCode, typeName);
                    case "102":
                        return ChinaCataManaFragment.newInstance3(typeCode, typeName);
                    case "103":
                        return PhaPreCataManaFragment.newInstance9(typeCode, typeName);
                    case "201":
                        return MedSerCataManaFragment.newInstance5(typeCode, typeName);
                    case "301":
                        return MedSupCataManaFragment.newInstance7(typeCode, typeName);
                    default:
                        return WestCataManaFragment.newInstance(typeCode, typeName);
                }
            }
        };
        // The adapter gets its items before it is attached. The tab strip is then bound to the
        // pager, which by that point has its adapter.
        adapter.setItems(categories);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    private void doSearch() {
        // An empty box blocks the search with a toast. Clearing the box instead notifies the pages
        // through the text watcher.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
            return;
        }
        AppEventBus.getInstance().post(categories.get(tabLayout.getCurrentTab()).getValue());
    }

    /**
     * Public so the pages reacting to the bus event can fetch the current query. It yields an
     * empty string rather than null.
     */
    public String getSearchText() {
        return StringUtils.nullToEmpty(searchEdit.getText().toString());
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar text is used, and the custom title bar is registered with ImmersionBar
        // as the title bar.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(titleBar);
        mImmersionBar.init();
    }

}
