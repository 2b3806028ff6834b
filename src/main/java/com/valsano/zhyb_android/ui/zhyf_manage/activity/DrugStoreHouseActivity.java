/*
 * Hosts two tabbed pages, a platform drug library and a shop drug library, under one search bar
 * that also supports code scanning. The fragments are created with the "from" value that initData
 * reads from the launching Intent. Typing, clearing, the search button and scan results all end in
 * requestList. requestList loads nothing itself: it only posts "-1" on
 * AppEventBus.drugStoreSearchEvent. The current query is exposed through getSearchText and
 * getScanResult, and scanResult is shared state that a scan sets and the search button clears.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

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
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.ui.mine.activity.HwScanActivity;
import com.valsano.zhyb_android.ui.mine.activity.ZbarScanActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.PlatformDragStoreHouseFragment;
import com.valsano.zhyb_android.ui.zhyf_manage.fragment.ShopDragStoreHouseFragment;

import java.util.Arrays;

import config.AppConfig;

import app.event.AppEventBus;

/**
 * 药房管理-平台/本店-药品药房页面
 */
public class DrugStoreHouseActivity extends BaseActivity {
    public LinearLayout titleBarLayout;
    public FrameLayout closeButton;
    public AppCompatEditText searchInput;
    public FrameLayout clearButton;
    public FrameLayout scanButton;
    public TextView searchTextView;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Titles in the same order as getItem: position 0 is the platform library and position 1 is
     * the shop library.
     */
    public String[] tabTitles = new String[]{"平台药品库(医保)", "本店药品库"};
    /**
     * Holds the last scanned code and is empty when there is none; only the search button resets
     * it, and typing or clearing the box does not.
     */
    public String scanResult = "";

    /**
     * Defaults to 0 when the launching Intent has no "from" extra.
     */
    public int from;

    public static void start(Context context) {
        Intent starter = new Intent(context, DrugStoreHouseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_zhyf_drugstorehouse;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        // Sets a dark status bar font with a 0.2 alpha, applied to titleBarLayout.
        mImmersionBar.titleBar(titleBarLayout).init();
    }

    @Override
    public void initView() {
        super.initView();

        titleBarLayout = findViewById(R.id.ll_titleBarLayout);

        closeButton = findViewById(R.id.fl_close);
        searchInput = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.fl_clear);
        scanButton = findViewById(R.id.fl_scan);
        searchTextView = findViewById(R.id.tv_search);
        tabLayout = findViewById(R.id.tl_top_tab);
        viewPager = findViewById(R.id.vp_view_pager);
    }

    @Override
    public void initData() {
        // Read before super.initData and setupViewPager, because getItem passes it to both
        // fragments' newInstance.
        from = getIntent().getIntExtra("from", 0);

        super.initData();

        setupViewPager();
    }

    /**
     * 初始化ViewPager
     */
    public final void setupViewPager() {

        BaseViewPagerAndTabsAdapter_new viewPagerAndTabsAdapter = new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 falls back to a platform fragment.
                switch (position) {
                    case 0:
                        return PlatformDragStoreHouseFragment.newInstance(from);
                    case 1:
                        return ShopDragStoreHouseFragment.newInstance(from);
                    default:
                        return PlatformDragStoreHouseFragment.newInstance(from);
                }
            }
        };
        viewPagerAndTabsAdapter.setTitles(Arrays.asList(tabTitles));

        viewPager.setAdapter(viewPagerAndTabsAdapter);
        // The tab strip is attached only after the pager has its adapter, so it can take its
        // titles from that adapter.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard and posts the search event; the input is not checked for
                // emptiness here, unlike the search button path.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    requestList();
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
                String string = s.toString();
                // Empty text hides the clear button, closes the keyboard and posts the search
                // event, so clearing the box reloads both pages with no keyword.
                if (StringUtils.isEmpty(string)) {
                    clearButton.setVisibility(View.GONE);

                    KeyboardUtils.hideSoftInput(searchInput);
                    requestList();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        searchTextView.setOnClickListener(this);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.fl_clear:
                // Setting empty text goes through afterTextChanged, which performs the reload.
                searchInput.setText("");
                break;
            case R.id.fl_scan:
                // AppConfig.useZbarScan chooses between ZbarScanActivity and HwScanActivity; both
                // store the result the same way.
                if (AppConfig.useZbarScan) {
                    startZbarScan();
                } else {
                    startHwScan();
                }
                break;
            case R.id.tv_search:
                // The scan result is cleared before the empty check, so even a rejected search
                // leaves getScanResult returning "".
                scanResult = "";

                if (StringUtils.isEmpty(searchInput.getText().toString())) {
                    showShortToast("请输入药品名称");
                    return;
                }
                requestList();
                break;
        }
    }

    /**
     * 获取用户输入扫描结果值
     */
    public String getScanResult() {
        return scanResult;
    }

    /**
     * 获取用户输入搜索值
     */
    public String getSearchText() {
        // Returns the typed text after passing it through StringUtils.toSafeString.
        return StringUtils.toSafeString(searchInput.getText().toString());
    }

    /**
     * 开始扫码(华为码)
     */
    public final void startHwScan() {
        startActivityForResult(new Intent(this, HwScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    // The typed search text is left in place, so both getSearchText and
                    // getScanResult can be non-empty after a scan.
                    scanResult = data.getStringExtra("scanResult");
                    requestList();
                }
            }
        });
    }

    /**
     * 开始扫码(Zbar)
     */
    public final void startZbarScan() {
        startActivityForResult(new Intent(this, ZbarScanActivity.class), new ActivityCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    scanResult = data.getStringExtra("scanResult");
                    requestList();
                }
            }
        });
    }

    public final void requestList() {
        // The payload is a fixed "-1" with no query data; listeners have to read the query through
        // getSearchText and getScanResult.
        AppEventBus.drugStoreSearchEvent().post("-1");
    }
}
