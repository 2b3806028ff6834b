/*
 * Shows a paged, searchable list of western-medicine catalogue entries for the list type passed to
 * start, and hands the tapped entry back to the caller as a CatalogueModel through setResult.
 * initData reads the extras, subscribes to AppEventBus and starts the first load. Every reload
 * (first open, search button, keyboard search, clearing the box, or a matching bus event) goes
 * through showWaitDialog then onRefresh. loadData asks for a page of 20 using pageIndex and the
 * current search text. Its callback replaces the list when pageIndex is 0 and appends to it
 * otherwise.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;

import app.auth.ScreenshotUtils;

import observer.ValueObserver;

import java.util.List;

import app.event.AppEventBus;

/**
 * @Description:    西药目录选择
 */
public class SelectWestCataManageActivity2 extends BaseRecyclerViewActivity {

    /**
     * Bound by id in initView; titleBar is also handed to ImmersionBar so it is laid out below the
     * status bar.
     */
    private LinearLayout titleBar;
    private FrameLayout closeButton;
    private AppCompatEditText searchEdit;
    private TextView confirmButton;
    private TextView titleText;
    private TextView countText;

    /**
     * listType filters bus events and is stamped on the returned model; listTypeName is used only
     * in the title.
     */
    private String listType;
    private String listTypeName;

    /**
     * The caller receives RESULT_OK with the extra "catalogueModels" when an item is tapped.
     */
    public static void start(Activity activity, String listType, String listTypeName, int requestCode) {
        Intent intent = new Intent(activity, SelectWestCataManageActivity2.class);
        intent.putExtra("listType", listType);
        intent.putExtra("listTypeName", listTypeName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reloads only when the posted string equals listType. For example, UpdateCataActivity_IW
     * posts its catalogue-type tag "0" after a successful edit, so a screen opened with listType
     * "0" refreshes while the others ignore it.
     */
    ValueObserver<String> dataListener = new ValueObserver<String>() {
        @Override
        public void onValueChanged(@Nullable String s) {
            if(s.equals(listType)){
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    };

    @Override
    public void initData() {
        // The extras are read first because the title and the bus filter below depend on them.
        listType = getIntent().getStringExtra("listType");
        listTypeName = getIntent().getStringExtra("listTypeName");
        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());
        // Paired with unregister in onDestroy so the bus stops calling into this activity once it
        // is destroyed.
        AppEventBus.getInstance().observe(dataListener);
        titleText.setText("医药机构目录-" + listTypeName);

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        AppEventBus.getInstance().unregister(dataListener);
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons, with titleBar offset by the status-bar height.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.ll);
        closeButton = findViewById(R.id.fl_close);
        searchEdit = findViewById(R.id.search_et);
        confirmButton = findViewById(R.id.tv_search);
        titleText = findViewById(R.id.title);
        countText = findViewById(R.id.count);
    }

    /**
     * 点击事件集合
     */
    @Override
    public void customClick(View v) {
        // The close and confirm buttons reach this method because initEvent registers the activity
        // as their click listener.
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_search) {
            search();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, after hiding the keyboard; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box reloads the unfiltered list, because loadData sends the
                // now-empty text.
                if (StringUtils.isEmpty(editable.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        initRefreshLayout();
        enableLoadMore();
    }

    private void search() {
        // An empty query is refused here; returning to the full list is handled by the text
        // watcher instead.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
            return;
        }
        showWaitDialog();
        onRefresh(refreshLayout);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_west_cata_manage;
    }


    @Override
    public void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onItemClicked(baseQuickAdapter, view, position);
        // The cast relies on createAdapter having installed a WestCataAdapter.
        WestCataListModel.DataBean item = ((WestCataAdapter) baseQuickAdapter).getItem(position);

        CatalogueModel catalogueModel = new CatalogueModel();
        catalogueModel.setList_type(listType);
        // Fields are copied under the receiver's names: the list code fills both the code and the
        // hilist id, dosage form goes to drug_spec_code, spec goes to drug_type_name, the approval
        // number goes to aprvno_begndate, and price is fixed at "1".
        catalogueModel.setMed_list_codg(item.getMed_list_codg());
        catalogueModel.setFixmedins_hilist_id(item.getMed_list_codg());
        catalogueModel.setFixmedins_hilist_name(item.getReg_nam());
        catalogueModel.setDrug_spec_code(item.getReg_dosform());
        catalogueModel.setDrug_type_name(item.getReg_spec());
        catalogueModel.setEnterpriseName(item.getEnterpriseName());
        catalogueModel.setAprvno_begndate(item.getApprovalNumber());
        catalogueModel.setPrice("1");

        Intent intent = new Intent();
        intent.putExtra("catalogueModels", catalogueModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void loadData() {
        // pageIndex is sent as text, with a page size of "20"; emptyIfNull keeps the query a
        // non-null string.
        WestCataListModel.sendCatalogueRequest(TAG, String.valueOf(pageIndex), "20",
                StringUtils.emptyIfNull(searchEdit.getText().toString()),
                new ResultCallback<WestCataListModel>() {
                    @Override
                    public void onSuccess(WestCataListModel data) {
                        // The loading indicator is stopped before the isFinishing check, so it is
                        // cleared even when the rest is skipped.
                        stopRefreshOrLoading();
                        if (isFinishing()) {
                            return;
                        }
                        // The total count is shown only for the first page, so appending later
                        // pages does not overwrite it.
                        if (pageIndex == 0) {
                            countText.setText(data.getTotalItems() + "条");
                        }
                        List<WestCataListModel.DataBean> list = data.getData();
                        if (adapter == null || list == null) {
                            return;
                        }
                        // Page 0 replaces the data and turns on the empty view only when nothing
                        // came back; later pages append and close the pending load-more.
                        if (pageIndex == 0) {
                            adapter.setNewData(list);
                            if (list.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        // Paging ends only when a page comes back empty. With fewer than 8 rows
                        // loaded, loadMoreEnd(true) hides the end footer; for example, 40 rows
                        // followed by an empty page shows the normal end footer.
                        if (list.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onResult(WestCataListModel data, String msg) {
                        // On failure the load-more is marked failed, the count resets to "0条" on
                        // the first page, and the server message is shown.
                        stopRefreshOrLoading();
                        if (isFinishing()) {
                            return;
                        }
                        onLoadMoreFail();
                        if (pageIndex == 0) {
                            countText.setText( "0条");
                        }
                        showShortToast(msg);
                    }
                });
    }

    @Override
    public void createAdapter() {
        adapter = new WestCataAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off; loadData turns it on only when the first page is empty, so
        // nothing shows before the first result arrives.
        adapter.isUseEmpty(false);
    }
}
