/*
 * Results screen for drug and pharmacy searches, with two tabs that each hold a
 * SearchResultFragment_drug built with a different type argument and the barcode from the start
 * intent. initData reads the searchText and barCode extras, fills the search box and then builds
 * the tabs. Searching again from the search key, the search button or a cleared box goes through
 * performSearch. performSearch does not query anything itself; once the box holds text, it posts
 * an event on AppEventBus. getInputText gives other code the trimmed box text.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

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
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.zhyf_user.fragment.SearchResultFragment_drug;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.Arrays;

import app.event.AppEventBus;

/**
 * 搜索结果页面（用户端）
 */
public class SearchResultActivity_user extends BaseActivity {

    // 标题栏
    public LinearLayout ll_title;
    public FrameLayout fl_close;

    // 搜索栏
    public AppCompatEditText edit_input;
    public FrameLayout fl_clearEditText;
    public TextView tv_searchBtn;

    // Tab和ViewPager
    public SlidingTabLayout tl_categorys;
    public ViewPager vp_category;

    /**
     * Titles for tab 0 and tab 1; their order must match the positions handled in setupViewPager.
     */
    public String[] tabTitles = {"药品", "店铺"};
    /**
     * Of these two fields, only barCode is passed to the fragments; searchText only fills the box.
     */
    public String searchText, barCode;

    public static void start(Context context, String searchText, String barCode) {
        Intent intent = new Intent(context, SearchResultActivity_user.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("barCode", barCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        super.initView();

        // 标题栏
        ll_title = findViewById(R.id.ll_title);
        fl_close = findViewById(R.id.fl_close);

        // 搜索栏
        edit_input = findViewById(R.id.edit_input);
        fl_clearEditText = findViewById(R.id.fl_clearEditText);
        tv_searchBtn = findViewById(R.id.tv_searchBtn);

        // Tab和ViewPager
        tl_categorys = findViewById(R.id.tl_categorys);
        vp_category = findViewById(R.id.vp_category);
    }

    @Override
    public void initData() {
        searchText = getIntent().getStringExtra("searchText");
        barCode = getIntent().getStringExtra("barCode");

        // Fills the box with the launch text; the clear button below is shown only when that text
        // is non-empty.
        edit_input.setText(searchText);

        if (StringUtils.isEmpty(searchText)) {
            fl_clearEditText.setVisibility(View.GONE);
        } else {
            fl_clearEditText.setVisibility(View.VISIBLE);
        }

        PhoneUtils.moveCursorToEnd(edit_input);

        // 设置ViewPager
        setupViewPager();
    }

    public final void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 gets type "2" and position 0 gets type "1". Any other position also
                // falls through to "1", so adding a third title without a case here would repeat
                // the first tab's fragment.
                switch (position) {
                    case 1:
                        return SearchResultFragment_drug.newInstance("2", barCode);
                    case 0:
                    default:
                        return SearchResultFragment_drug.newInstance("1", barCode);
                }
            }
        };
        // Titles are applied in the order of tabTitles, so index i labels the fragment built for
        // position i.
        adapter.setTitles(Arrays.asList(tabTitles));
        vp_category.setAdapter(adapter);
        // The tab strip is bound only after the pager has its adapter, so it takes its tabs from
        // the pages set up above.
        tl_categorys.setViewPager(vp_category);
    }

    @Override
    public void initEvent() {
        edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 点击输入法回车键弹出键盘的搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏虚拟键盘
                    KeyboardUtils.hideSoftInput(edit_input);
                    // The search key follows the same path as the search button.
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // 搜索输入框监听
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Clearing the box calls performSearch, which with empty text only shows the
                // prompt toast and posts nothing. Clearing by hand or through the clear button
                // therefore ends with that toast.
                if (StringUtils.isEmpty(str)) {
                    fl_clearEditText.setVisibility(View.GONE);
                    // 隐藏虚拟键盘
                    KeyboardUtils.hideSoftInput(edit_input);
                    performSearch();
                } else {
                    fl_clearEditText.setVisibility(View.VISIBLE);
                }
            }
        });

        fl_close.setOnClickListener(this);
        fl_clearEditText.setOnClickListener(this);
        tv_searchBtn.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(ll_title);
        mImmersionBar.init();
    }

    /**
     * 执行搜索
     */
    public final void performSearch() {
        // This check uses the untrimmed text, while getInputText returns the trimmed text.
        if (StringUtils.isEmpty(edit_input.getText().toString())) {
            showShortToast("输入药品名称或药房名称");
            return;
        }

        // The event carries no search text; this screen only signals that a new search was asked
        // for.
        AppEventBus.getInstance().post("");
    }

    /**
     * 获取输入框内容
     */
    public String getInputText() {
        // Returns a trimmed copy of the box text as it is at the moment of the call.
        return StringUtils.trim(edit_input.getText().toString());
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_close: // 退出
                goFinish();
                break;
            case R.id.fl_clearEditText: // 删除编辑框内容
                // Setting empty text triggers the watcher, which hides the clear button and calls
                // performSearch.
                edit_input.setText("");
                break;
            case R.id.tv_searchBtn: // 搜索按钮监听事件
                KeyboardUtils.hideSoftInput(edit_input);
                performSearch();
                break;
        }
    }
}
