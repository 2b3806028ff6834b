/*
 * Shows outpatient settlement records in five tabs backed by OutpatSettleRecordFragment, opened on
 * the tab index passed to start. The search action and button post the current tab index as a
 * string on AppEventBus, and clearing the box posts it again. getSearchText returns the typed text
 * with null turned into empty. initData reads currentTab from the intent before setupViewPager
 * runs, so the tab layout opens on the requested tab.
 */
package com.valsano.zhyb_android.ui.settlement.activity;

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
import com.frame.compiler.utils.viewPage.BaseViewPagerAndTabsAdapter_new;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.settlement.fragment.OutpatSettleRecordFragment;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.Arrays;

import app.event.AppEventBus;

/**
 * 门诊结算记录页面
 */
public class OutpatSettleRecordActivtiy extends BaseActivity {
    public LinearLayout titleBar;
    public FrameLayout closeLayout;
    public AppCompatEditText searchEdit;
    public TextView searchButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Index of the tab to select first; it is filled from the "currentTab" extra and is 0 when the
     * extra is absent.
     */
    public int currentTab;
    /**
     * Titles in pager order; indexes 0 to 4 match the cases in setupViewPager's getItem.
     */
    public String[] tabTitles = new String[]{"全部", "未上传小票", "追溯码等待上传", "追溯码已上传", "追溯码上传失败"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpat_settle_record;
    }

    /**
     * The index travels as the "currentTab" extra and is read back in initData.
     */
    public static void start(Context context, int currentTab) {
        Intent intent = new Intent(context, OutpatSettleRecordActivtiy.class);
        intent.putExtra("currentTab", currentTab);
        context.startActivity(intent);
    }

    @Override
    // 初始化沉浸式状态栏
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (LinearLayout) findViewById(R.id.ll_title);
        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        searchEdit = (AppCompatEditText) findViewById(R.id.et_search);
        // The hint is set in code, and search's empty-text toast reuses the same wording.
        searchEdit.setHint("请输入名字或者身份证号搜索");
        searchButton = (TextView) findViewById(R.id.btn_search);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_view);
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        // After super.customClick, only the close and search ids get extra handling here.
        if (id == R.id.fl_close) {
            this.goFinish();
        } else if (id == R.id.btn_search) {
            this.search();
        }
    }

    @Override
    public void initData() {
        // currentTab is read before super.initData and setupViewPager so the pager starts on the
        // requested tab.
        currentTab = getIntent().getIntExtra("currentTab", 0);
        super.initData();
        setupViewPager();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInputFromView(searchEdit);
                    search();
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box posts the current tab index right away, without search's empty
                // check, so an emptied box still notifies listeners.
                if (StringUtils.isEmpty(s.toString())) {
                    AppEventBus.getDefault().post(String.valueOf(tabLayout.getCurrentTab()));
                }
            }
        });
        closeLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    public void setupViewPager() {
        BaseViewPagerAndTabsAdapter_new adapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Tab 1 passes "0" as the second argument, and tabs 2 to 4 pass "0", "1" and "2"
                // as the first, following the titles' order; tab 0 and any other position pass two
                // empty strings.
                switch (position) {
                    case 0:
                        return OutpatSettleRecordFragment.newInstance("", "");
                    case 1:
                        return OutpatSettleRecordFragment.newInstance("", "0");
                    case 2:
                        return OutpatSettleRecordFragment.newInstance("0", "");
                    case 3:
                        return OutpatSettleRecordFragment.newInstance("1", "");
                    case 4:
                        return OutpatSettleRecordFragment.newInstance("2", "");
                    default:
                        return OutpatSettleRecordFragment.newInstance("", "");
                }
            }
        };
        // 绑定viewPager和tab
        adapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // setCurrentTab is called after setViewPager so the selection applies to the bound pager.
        tabLayout.setCurrentTab(currentTab);
    }

    /**
     * Empty text only shows a toast. Only non-empty text reaches AppEventBus.getDefault().post, and it is called with
     * the current tab index as a string.
     */
    public final void search() {
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入名字或者身份证号搜索");
            return;
        }
        AppEventBus.getDefault().post(String.valueOf(tabLayout.getCurrentTab()));
    }

    /**
     * Returns the box's current text, never null.
     */
    public String getSearchText() {
        return StringUtils.nullToEmpty(searchEdit.getText().toString());
    }
}
