/*
 * Shows three fixed catalogue tabs under a search box, each a CataEnaListFragment_IW for one of
 * the titles in tabTitles. Submitting or clearing the search does not pass the query to a
 * fragment; it posts the current tab index as a string on AppEventBus, and getSearchText gives the
 * trimmed query. fromType from the launching intent is passed to every tab fragment and decides
 * whether the add button, which opens AddCataActivity_IW, is shown.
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
import com.valsano.zhyb_android.ui.catalogue.fragment.CataEnaListFragment_IW;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.Arrays;

import app.event.AppEventBus;

/**
 * describe：按药品分类分页选择目录
 */
public class SelectCataManageActivity_IW extends BaseActivity {

    // The title_bar view is also BaseActivity's TitleBar, so it is held as a plain View.
    public View titleBar;
    public FrameLayout closeLayout;
    public AppCompatEditText searchEdit;
    public TextView confirmView;
    public TextView addButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Order matters: index i is the title of page i, and getItem builds the fragment with the same
     * title at the same position.
     */
    public String[] tabTitles=new String[]{"西药","中成药","中草药"};
    /**
     * Null when the screen is started without the "from" extra; initData then hides the add
     * button.
     */
    public String fromType;

    public static void start(Context context, String fromType){
        Intent intent=new Intent(context,SelectCataManageActivity_IW.class);
        intent.putExtra("from",fromType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cata_manage_iw;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar=ImmersionBar.with(this)
                .statusBarDarkFont(true,0.2f)
                .titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar=findViewById(R.id.title_bar);
        closeLayout=findViewById(R.id.fl_close);
        searchEdit=findViewById(R.id.et_search);
        confirmView=findViewById(R.id.tv_confirm);
        addButton =findViewById(R.id.tv_add);
        tabLayout=findViewById(R.id.stl_tabs);
        viewPager=findViewById(R.id.vp_list);
    }

    @Override
    public void initData() {
        // Read before super.initData, so fromType is already set when the base initialisation
        // runs.
        fromType=getIntent().getStringExtra("from");
        super.initData();
        // Only the exact value "1" shows the add button. Any other value, including null, hides
        // it, and calling equals on the literal never throws on null.
        if("1".equals(fromType)){
            addButton.setVisibility(View.VISIBLE);
        }else{
            addButton.setVisibility(View.GONE);
        }
        setupTabs();
    }

    public final void setupTabs(){
        // The first newInstance argument is the position as a string, so position 2 passes "2",
        // the same string the search events post for that tab. Positions outside 0 to 2 fall back
        // to the first tab's fragment.
        BaseViewPagerAndTabsAdapter_new mAdapter= new BaseViewPagerAndTabsAdapter_new(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position){
                    case 0:
                        return CataEnaListFragment_IW.newInstance("0",fromType,"西药");
                    case 1:
                        return CataEnaListFragment_IW.newInstance("1",fromType,"中成药");
                    case 2:
                        return CataEnaListFragment_IW.newInstance("2",fromType,"中草药");
                    default:
                        return CataEnaListFragment_IW.newInstance("0",fromType,"西药");
                }
            }

        };
        // Three titles are supplied, one for each case that getItem handles.
        mAdapter.setTitles(Arrays.asList(tabTitles));
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }
    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_confirm) {
            submitCurrentTab();
        } else if (id == R.id.tv_add) {
            AddCataActivity_IW.start(this);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(searchEdit);
                    submitCurrentTab();
                    return true;
                }else{
                    return false;
                }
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
            public void afterTextChanged(Editable editable) {
                // Clearing the field posts the current index without the non-empty check in
                // submitCurrentTab, so a cleared search sends the same event as a submit.
                if(com.frame.compiler.utils.StringUtils.isEmpty(editable.toString())){
                    AppEventBus.getInstance().post(String.valueOf(tabLayout.getCurrentTab()));
                }
            }
        });
        closeLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    /**
     * The check uses the untrimmed text, while getSearchText trims it. With the middle tab
     * selected, position 1 is posted as "1".
     */
    public final void submitCurrentTab() {
        if(com.frame.compiler.utils.StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
            return;
        }
        int position=tabLayout.getCurrentTab();
        AppEventBus.getInstance().post(String.valueOf(position));
    }
    public String getSearchText(){
        return com.frame.compiler.utils.StringUtils.trim(searchEdit.getText().toString());
    }

}
