/*
 * A disease catalogue browser with one tab per disease type dictionary entry and a shared search
 * box. It can be opened for a result or plainly, and either way carries a "from" value that is
 * forwarded to every DiseCataFragment. Each tab's fragment gets a list endpoint chosen by the type
 * code. As on the catalogue screen, searching posts the current tab's category value on
 * AppEventBus, and fragments read the query through getSearchText. Clearing the box hides the
 * clear button and posts the same event.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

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
import com.valsano.zhyb_android.ui.catalogue.fragment.DiseCataFragment;

import java.util.List;

import app.event.AppEventBus;

import app.auth.DictionaryOptions;
import app.auth.ScreenshotUtils;

/**
 * @desc 疾病目录
 */
public class DiseCataActivity extends BaseActivity {

    /**
     * Set from the "from" extra and forwarded unchanged to every fragment. The value "3" also cuts
     * the tabs down to the first category.
     */
    private String from;
    private LinearLayout titleBar;
    private FrameLayout backButton;
    private AppCompatEditText searchEdit;
    private FrameLayout clearButton;
    private TextView searchButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<DataDicModel> categories;

    public static void startForResult(Activity activity, String from, int requestCode) {
        Intent intent = new Intent(activity, DiseCataActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, DiseCataActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disecata;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.ll_title);
        backButton = findViewById(R.id.fl_close);
        searchEdit = findViewById(R.id.etToProcess);
        clearButton = findViewById(R.id.iv_del);
        searchButton = findViewById(R.id.stvToProcess);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    public void initData() {
        // Read before the base initData so it is already set when setupTabs later builds fragments
        // with it.
        from = getIntent().getStringExtra("from");
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());
        categories = DictionaryOptions.getInstance().getDiseaseTypeDicts();
        // Without disease types no tabs can be built, so the screen finishes and skips setupTabs.
        if (categories == null || categories.isEmpty()) {
            showShortToast("疾病数据有误，请重新打开app");
            finish();
            return;
        }
        // subList(0,1) keeps only the first dictionary entry. For example, with four types only
        // the first one gets a tab, and current tab index 0 always maps to it.
        if ("3".equals(from)) categories = categories.subList(0,1);
        setupTabs();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly while the box has text. Emptying the box
                // also posts the current tab's value, so its page is notified with an empty query.
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                    AppEventBus.getInstance().post(categories.get(tabLayout.getCurrentTab()).getValue());
                } else clearButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action and consumes it. Other actions return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInputByView(searchEdit);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.iv_del:
                // Setting empty text also fires the text watcher above, which hides the clear
                // button and posts the reload.
                searchEdit.setText("");
                KeyboardUtils.hideSoftInputByView(searchEdit);
                break;
            case R.id.stvToProcess:
                doSearch();
                break;
        }
    }

    public void setupTabs() {
        CataTabsAdapter adapter = new CataTabsAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(String typeCode, String typeName, int position) {
                // Each disease type code gets its own list endpoint. An unknown code falls back to
                // the same endpoint as "111".
                switch (typeCode) {
                    case "111":
                        return DiseCataFragment.newInstance(typeCode, "api/DiagCatalogue/list", from);
                    case "112":
                        return DiseCataFragment.newInstance(typeCode, "api/OpspDiseCatalogue/list", from);
                    case "113":
                        return DiseCataFragment.newInstance(typeCode, "api/TCMDiseCatalogue/list", from);
                    case "114":
                        return DiseCataFragment.newInstance(typeCode, "api/TCMSyndromeCatalogue/list", from);
                    default:
                        return DiseCataFragment.newInstance(typeCode, "api/DiagCatalogue/list", from);
                }
            }
        };
        // Items are set before the adapter is attached, and the tab strip is bound last to the
        // pager that now holds it.
        adapter.setItems(categories);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
    }

    private void doSearch() {
        // A blank query is rejected with a toast. Clearing instead goes through the text watcher,
        // which posts without a toast.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入搜索关键词");
            return;
        }
        AppEventBus.getInstance().post(categories.get(tabLayout.getCurrentTab()).getValue());
    }

    /**
     * Lets fragments read the current query. It returns an empty string rather than null.
     */
    public String getSearchText() {
        return StringUtils.nullToEmpty(searchEdit.getText().toString());
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleBar);

        mImmersionBar.init();
    }


}
