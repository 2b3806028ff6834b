/*
 * Shows catalogue lists split into one ViewPager tab per catalogue type read from the dictionary,
 * with one search box shared by all tabs. initData loads the types, and if there are any,
 * setupTabs builds one fragment per type; a null or empty list closes the screen instead.
 * Submitting or clearing the search posts the current tab's type value on AppEventBus rather than
 * calling a fragment directly, and getSearchText gives the trimmed query. A popup menu offers
 * adding a catalogue entry or running a server sync, and the sync's callbacks close the wait
 * dialog opened just before the request.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import api.ResultCallback;
import app.auth.DictionaryOptions;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.CataTabsAdapter;
import com.valsano.zhyb_android.ui.catalogue.fragment.ChinaCataEnaListFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.MedSerCataEnaListFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.MedSubCataEnaListFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.PhaPreCataEnaListFragment;
import com.valsano.zhyb_android.ui.catalogue.fragment.WestCataEnaListFragment;
import com.valsano.zhyb_android.ui.zhyf_user.model.ShopDetailMoreModel;
import com.valsano.zhyb_android.widget.pop.ShopDetailMorePop;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import app.event.AppEventBus;

/**
 * describe：按目录类型分页选择目录
 */
public class SelectCataManageActivity extends BaseActivity {

    // The title_bar view is also BaseActivity's TitleBar, so it is held as a plain View.
    public View titleBar;
    public FrameLayout closeLayout;
    public AppCompatEditText searchEdit;
    public TextView confirmView;
    public FrameLayout moreLayout;
    public ImageView moreAnchor;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Comes from the "from" extra that start or startForResult sets, and is passed unchanged to
     * every tab fragment.
     */
    public String fromType;
    /**
     * Tab order follows this list, so tab position i is cataTypes.get(i); the search and clear
     * handlers depend on this when they read getCurrentTab.
     */
    public List<DataDicModel> cataTypes;
    /**
     * Created on first use by showMorePop and kept for the life of the activity; onDestroy
     * releases it.
     */
    public ShopDetailMorePop morePop;
    /**
     * Both launchers put fromType under the same "from" key that initData reads; this one also
     * returns a result to the caller under requestCode.
     */
    public static void startForResult(Activity activity, String fromType, int requestCode){
        Intent intent=new Intent(activity,SelectCataManageActivity.class);
        intent.putExtra("from",fromType);
        activity.startActivityForResult(intent,requestCode);
    }
    public static void start(Context context, String fromType){
        Intent intent=new Intent(context,SelectCataManageActivity.class);
        intent.putExtra("from",fromType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_cata_manage;
    }

    @Override
    public void initImmersionBar() {
        // Depends on initView having already assigned titleBar, because that view is handed to the
        // bar setup here.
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
        moreLayout=findViewById(R.id.fl_menu);
        moreAnchor=findViewById(R.id.iv_point);
        tabLayout=findViewById(R.id.stl_tabs);
        viewPager=findViewById(R.id.vp_list);
    }

    @Override
    public void initData() {
        // Read before super.initData, so fromType is already set when the base initialisation
        // runs.
        fromType=getIntent().getStringExtra("from");
        super.initData();
        //药品类型
        cataTypes= DictionaryOptions.getInstance().getListTypeDicts();
        // A null or empty type list gives nothing to page through, so the user sees a message and
        // the screen closes without building any tabs.
        if(cataTypes!=null&&!cataTypes.isEmpty()) {
            setupTabs();
        }else{
            showShortToast("药品类型有误，请重新打开app");
            finish();
        }
    }

    public final void setupTabs(){
        // Type values not listed fall to the default branch and get the same fragment as "101", so
        // every dictionary type still gets a page.
        CataTabsAdapter mAdapter= new CataTabsAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment createFragment(String listType, String classify, int itemPosition) {
                switch (listType){
                    case "101":
                        return WestCataEnaListFragment.newInstance(listType,fromType,classify);
                    case "102":
                        return ChinaCataEnaListFragment.newInstance2(listType,fromType,classify);
                    case "103":
                        return PhaPreCataEnaListFragment.newInstance8(listType,fromType,classify);
                    case "201":
                        return MedSerCataEnaListFragment.newInstance4(listType,fromType,classify);
                    case "301":
                        return MedSubCataEnaListFragment.newInstance6(listType,fromType,classify);
                    default:
                        return WestCataEnaListFragment.newInstance(listType,fromType,classify);
                }
            }
        };
        // The items are set before the adapter is attached, so the pager has the full type list as
        // soon as it gets the adapter.
        mAdapter.setItems(cataTypes);
        viewPager.setAdapter(mAdapter);
        // Called after setAdapter, so the pager already has its pages when the tab strip binds to
        // it.
        tabLayout.setViewPager(viewPager);
    }
    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.fl_menu) {
            showMorePop();
        } else if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_confirm) {
            submitCurrentTab();
        }
    }

    public final void showMorePop() {
        if (morePop == null) {
            morePop = new ShopDetailMorePop(this, DictionaryOptions.getInstance().getDrugCatalogMenu());
        }
        // The listener is set again on every show and replaces the previous one; onDestroy calls
        // releaseListener on it.
        morePop.setListener(new ShopDetailMorePop.ItemSelectListener() {
            @Override
            public void onItemSelected(ShopDetailMoreModel item) {
                String itemValue = item.getText();
                // Items that match neither case do nothing. The sync branch shows the wait dialog
                // first, and requestSyncMedList's callbacks are where it gets hidden.
                switch (itemValue) {
                    case "新增":
                        CatalogueManageActivity.start(SelectCataManageActivity.this);
                        break;
                    case "药品目录同步":
                        showWaitDialog();
                        requestSyncMedList();
                        break;
                }
            }
        });
        morePop.showPopupWindow(moreAnchor);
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
                // Clearing the field posts the current tab's type without the non-empty check in
                // submitCurrentTab, so a cleared search sends the same event as a submit.
                if(StringUtils.isEmpty(editable.toString())){
                    AppEventBus.getInstance().post(cataTypes.get(tabLayout.getCurrentTab()).getValue());
                }
            }
        });
        closeLayout.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Shared by the confirm button and the keyboard search action. The check uses the untrimmed
     * text, so input of only spaces passes it, while getSearchText returns the trimmed value.
     */
    public final void submitCurrentTab() {
        if(StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
            return;
        }
        int position=tabLayout.getCurrentTab();
        // For example, with the second tab selected, position 1 posts the value of
        // cataTypes.get(1).
        String listType= cataTypes.get(position).getValue();
        AppEventBus.getInstance().post(listType);
    }
    public String getSearchText(){
        return StringUtils.trim(searchEdit.getText().toString());
    }

    public final void requestSyncMedList() {
        // Both callbacks hide the wait dialog opened in showMorePop. onResult then shows the error
        // text, and onSuccess shows the message from result.getMsg().
        BaseModel.sendSyncMedListMapRequest(TAG, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel result, String errorStr) {
                hideWaitDialog();
                showTipDialog(errorStr);
            }

            @Override
            public void onSuccess(BaseModel result) {
                hideWaitDialog();
                showTipDialog(result.getMsg());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // morePop exists only if the menu was opened at least once.
        if (morePop != null) {
            morePop.releaseListener();
            morePop.onDestroy();
        }
    }
}
