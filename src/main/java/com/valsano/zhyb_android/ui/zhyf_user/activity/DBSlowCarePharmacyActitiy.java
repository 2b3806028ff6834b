/*
 * Lists pharmacies page by page in a pull-to-refresh list. Each request is filtered by the typed
 * keyword, a city code picked from a dictionary dialog, the device location from AppLocation and
 * the targetedType passed in the launching Intent. initData reads targetedType and starts the
 * first refresh; loadData builds each request from pageIndex, the search text and the code kept in
 * filterView's tag, and its callback replaces the list on page 0 or appends to it. Picking a
 * filter stores its code in that tag and reloads, while the search button or keyboard search
 * action opens a separate result screen instead of reloading here.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.insured.model.DBPharmacyModel;
import com.valsano.zhyb_android.ui.zhyf_user.adapter.DBSlowCarePharmacyAdapter;

import java.util.List;

import config.AppLocation;

import api.ResultCallback;

import picker.DataDicPickerDialog;

import app.auth.DictionaryOptions;

/**
 * 定点慢保药店页面
 */
public class DBSlowCarePharmacyActitiy extends BaseRecyclerViewActivity {
    //标题栏
    public LinearLayout titleBar;
    //关闭按钮
    public FrameLayout closeButton;
    //标题
    public TextView titleView;
    //搜索编辑框
    public EditText searchEdit;
    //搜索按钮
    public TextView searchButton;
    //选择筛选条件
    public LinearLayout filterLayout;
    //筛选条件
    public TextView filterView;
    //副标题
    public TextView subtitleView;
    //药店数量
    public TextView countView;

    /**
     * Read from the "targetedType" extra in initData and forwarded unchanged to every list request
     * and to the search result screen.
     */
    public String targetedType;

    /**
     * Created on the first filter tap and reused on later taps so the dialog reopens on
     * selectedIndex; dismissed in onDestroy.
     */
    public DataDicPickerDialog kvPicker;
    //选择索引
    public int selectedIndex = 0;


    /**
     * The extra key must match the one initData reads, or targetedType stays null and is sent as
     * null.
     */
    public static void start(Context context, String targetedType) {
        Intent starter = new Intent(context, DBSlowCarePharmacyActitiy.class);
        starter.putExtra("targetedType", targetedType);
        context.startActivity(starter);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter baseQuickAdapter, View itemView, int position) {
        super.onItemClicked(baseQuickAdapter, itemView, position);
        // BaseQuickAdapter.getItem returns null for a position with no item, so the check below
        // ends the click instead of failing.
        final DBPharmacyModel.DataBean pharmacyModel = ((DBSlowCarePharmacyAdapter) baseQuickAdapter).getItem(position);
        if (null == pharmacyModel) {
            return;
        }
        switch (pharmacyModel.getIsSettled()) {
            case "0":
                showShortToast("暂未开放");

                break;
            case "1":
                ShopDetailActivity.launch(this, pharmacyModel.getFixmedins_code());
                break;
        }
    }

    @Override
    public void loadData() {
        // Page size is fixed at "20" and the four empty strings are always sent blank. The city
        // filter is the tag set by the picker, or "" before any pick; e.g. the first load sends
        // page "0", the current keyword and "".
        DBPharmacyModel.sendDBPharmacyModelRequest(TAG,
                String.valueOf(pageIndex),
                "20",
                searchEdit.getText().toString(),
                "",
                "",
                "",
                "",
                String.valueOf(AppLocation.longitude),
                String.valueOf(AppLocation.latitude),
                filterView.getTag() == null ? "" : String.valueOf(filterView.getTag()),
                targetedType,
                new ResultCallback<DBPharmacyModel>() {
                    @Override
                    public void onSuccess(DBPharmacyModel pharmacyModel) {
                        // The spinner is stopped before the isFinishing check so it never stays
                        // up, and returning for a closing activity keeps the callback off its
                        // views.
                        stopRefreshOrLoading();
                        if (isFinishing()) {
                            return;
                        }

                        //返回的数据源
                        final List<DBPharmacyModel.DataBean> itemList = pharmacyModel.getData();
                        if (adapter == null || itemList == null) {
                            return;
                        }

                        //首页刷新数据
                        if (pageIndex == 0) {
                            // A blank total shows as "0家", e.g. an empty getTotalItems gives "0家"
                            // rather than "家".
                            if (countView != null) {
                                countView.setText(StringUtils.defaultIfEmpty(pharmacyModel.getTotalItems(), "0") + "家");
                            }

                            // enableEmptyView switches the empty view off, so it appears only
                            // after a first page comes back with no items.
                            if (itemList.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                            // Page 0 replaces everything shown, which is what a filter change or
                            // refresh needs.
                            adapter.setNewData(itemList);
                        } else {
                            // Later pages are appended and the footer is told this load finished
                            // so another can start.
                            adapter.addData(itemList);
                            adapter.loadMoreComplete();
                        }

                        // Load-more ends only when a page returns no items. A short non-empty page
                        // still allows one more request.
                        if (itemList.isEmpty()) {
                            //判断当前页面数据
                            if (adapter.getData().size() < 8) {
                                //不足一页
                                adapter.loadMoreEnd(true);
                            } else {
                                // E.g. the first page gave 5 items and the second none: 5 < 8
                                // calls loadMoreEnd(true), which hides the footer; with 40 items
                                // shown the plain call shows the end footer.
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onResult(DBPharmacyModel pharmacyModel, String tips) {
                        // Failure path: stops the spinner, marks load-more as failed so it can be
                        // retried, and shows the server tip.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(tips);
                    }
                });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        // The close button's id comes from another library's R class, and the same id is used in
        // initView to find it.
        if (id == com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close) {
            goFinish();
        } else if (id == R.id.ll_filter) {
            // The keyboard is hidden before the picker opens so it does not cover the dialog.
            KeyboardUtils.hideKeyboard(this);
            if (kvPicker == null) {
                kvPicker = new DataDicPickerDialog<>();
            }
            // Options are the dictionary's city codes, and the picker opens on the last chosen
            // index.
            kvPicker.show(this, "", selectedIndex, DictionaryOptions.getInstance().getCityCodes(),
                    new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                        @Override
                        public void onItemSelected(int index, KVModel item) {
                            // The index is kept for the next opening, and the code goes into the
                            // tag that loadData and search both read before the list reloads.
                            selectedIndex = index;
                            filterView.setTag(item.getCode());
                            filterView.setText(StringUtils.nullToEmpty(item.getText()));

                            showWaitDialog();
                            onRefresh(refreshLayout);
                        }
                    });
        } else if (id == R.id.tv_search) {
            search();
        }
    }

    @Override
    public void initData() {
        // Must run before super.initData and onRefresh, because onRefresh leads to loadData, which
        // sends targetedType.
        targetedType = getIntent().getStringExtra("targetedType");

        super.initData();

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the IME search action is consumed (returns true); other editor actions return false
        // and keep their default handling.
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(searchEdit);
                search();
                return true;
            }
            return false;
        });
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        // Refresh and load-more are set up after the listeners so the first refresh in initData
        // has a configured list.
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons, with the title bar padded below the status bar.
        mImmersionBar = ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_db_pharmacy;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.ll_title_bar);
        closeButton = findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        titleView = findViewById(com.tencent.qcloud.tuikit.tuicallkit.R.id.tv_title);
        filterLayout = findViewById(R.id.ll_filter);
        filterView = findViewById(R.id.tv_filter);

        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        subtitleView = findViewById(R.id.tv_subtitle);
        countView = findViewById(R.id.tv_count);

        titleView.setText("定点慢保药店");
        subtitleView.setText("定点慢保药店");
    }

    @Override
    public void createAdapter() {
        adapter = new DBSlowCarePharmacyAdapter();
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view hidden while the first request is pending; loadData turns it on
        // after an empty first page.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the picker on destroy keeps its dialog from outliving the activity.
        if (kvPicker != null) {
            kvPicker.dismiss();
        }
    }

    /**
     * An empty keyword only shows a prompt. Otherwise the keyword, the filter code ("" when none
     * is picked) and targetedType go to the result screen, and this list is not reloaded. The same
     * keyword also filters this list on its next refresh.
     */
    public final void search() {
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入药房名称或关键词搜索");
            return;
        }
        DBSearchResultActivity_user.startSearchResult(this,
            searchEdit.getText().toString(),
            filterView.getTag() == null ? "" : filterView.getTag().toString(),
            targetedType);
    }
}
