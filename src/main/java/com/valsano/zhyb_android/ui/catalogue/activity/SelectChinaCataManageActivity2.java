/*
 * Shows a paged, searchable list of catalogue entries for the list type passed in the launching
 * intent, and returns the tapped entry to the caller. start() puts the list type and its display
 * name into the intent, and initData reads them and triggers the first load. loadData requests one
 * page using pageIndex, a page size of 10 and the current search text, then either replaces or
 * appends to the adapter's data. A search runs from the keyboard's search action or the confirm
 * button and needs non-empty text, while clearing the text reloads the unfiltered list.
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

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.ChinaCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.ChinaCataListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import api.ResultCallback;

import app.auth.ScreenshotUtils;

/**
 * 描述:选择医药机构目录条目并返回
 */

public class SelectChinaCataManageActivity2 extends BaseRecyclerViewActivity {

    public LinearLayout titleBar;
    public FrameLayout closeLayout;
    public AppCompatEditText searchInput;
    public TextView confirmButton;
    public TextView titleText;
    public TextView countText;

    /**
     * listType goes into the request tag in loadData and into the returned model; listTypeName is
     * used only in the title.
     */
    public String listType, listTypeName;

    /**
     * The extra keys must match the ones read in initData, and the caller gets the chosen entry
     * back in onActivityResult under requestCode.
     */
    public static void start(Activity activity, String listType, String listTypeName, int requestCode) {
        Intent intent = new Intent(activity, SelectChinaCataManageActivity2.class);
        intent.putExtra("listType", listType);
        intent.putExtra("listTypeName", listTypeName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The cast holds because createAdapter always installs a ChinaCataAdapter.
        ChinaCataAdapter chinaCataAdapter = (ChinaCataAdapter) adapter;
        ChinaCataListModel.DataBean catalogueModel = chinaCataAdapter.getItem(position);
        CatalogueModel catalogueModel1 = new CatalogueModel();
        catalogueModel1.setList_type(listType);
        catalogueModel1.setMed_list_codg(catalogueModel.getMed_list_codg());
        // Both the code field and the hilist id take the entry's med_list_codg, and the hilist
        // name takes its ver_name.
        catalogueModel1.setFixmedins_hilist_id(catalogueModel.getMed_list_codg());
        catalogueModel1.setFixmedins_hilist_name(catalogueModel.getVer_name());
        catalogueModel1.setMed_part(catalogueModel.getMed_part());
        catalogueModel1.setCnvl_used(catalogueModel.getCnvl_used());
        catalogueModel1.setNatfla(catalogueModel.getNatfla());
        // The price is not read from the entry and is always the string "1".
        catalogueModel1.setPrice("1");
        Intent intent = new Intent();
        // The caller reads the single selected entry under the key "catalogueModels".
        intent.putExtra("catalogueModels", catalogueModel1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        switch (v.getId()) {
            case R.id.fl_close:
                goFinish();
                break;

            case R.id.tv_confirm:
                search();
                break;
        }
    }

    @Override
    public void initData() {
        // The extras are read first so that the title and the first load below already have the
        // list type.
        listType = getIntent().getStringExtra("listType");
        listTypeName = getIntent().getStringExtra("listTypeName");

        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());

        titleText.setText("医药机构目录-" + listTypeName);

        // The initial page is loaded straight away, behind a wait dialog.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves every other editor
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(searchInput);
                    search();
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
                // 清空搜索内容时重新加载全部数据
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        closeLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();

        titleBar = findViewById(R.id.ll_toolbar);
        closeLayout = findViewById(R.id.fl_close);
        searchInput = findViewById(R.id.et_input);
        confirmButton = findViewById(R.id.tv_confirm);
        titleText = findViewById(R.id.tv_title);
        countText = findViewById(R.id.tv_count);
    }

    /**
     * Empty text only shows a toast and keeps the current list, since clearing the field already
     * reloads everything through the text watcher.
     */
    public final void search() {
        if (StringUtils.isEmpty(searchInput.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
            return;
        }

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        // The request tag combines TAG with listType, each page holds 10 items, and nullToEmpty
        // keeps the keyword a non-null string.
        ChinaCataListModel.sendChinaCataListRequest(TAG + listType, String.valueOf(pageIndex), "10", StringUtils.nullToEmpty(searchInput.getText().toString()), new ResultCallback<ChinaCataListModel>() {
            @Override
            public void onResult(ChinaCataListModel model, String errMsg) {
                // On failure the refresh or load indicator stops, load-more is marked failed, the
                // count reads "0条" only on the first page, and the error message is toasted.
                stopRefreshOrLoading();
                onLoadMoreFail();
                if (pageIndex == 0 && countText != null) {
                    countText.setText("0条");
                }

                showShortToast(errMsg);
            }

            @Override
            public void onSuccess(ChinaCataListModel model) {
                stopRefreshOrLoading();
                // The count shows the server's total, not the number loaded so far, and is set
                // only when the first page arrives.
                if (pageIndex == 0 && countText != null) {
                    countText.setText(model.getTotalItems() + "条");
                }

                List<ChinaCataListModel.DataBean> dataList = model.getData();
                if (adapter != null && dataList != null) {
                    // Page 0 replaces the list and turns the empty view on if nothing came back;
                    // later pages are appended and their load-more state is completed.
                    if (pageIndex == 0) {
                        adapter.setNewData(dataList);
                        if (dataList.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(dataList);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends load-more. For example, an empty first page leaves 0
                    // items, and 0 < 8 calls loadMoreEnd(true), which hides the footer. An empty
                    // later page after 20 loaded items calls plain loadMoreEnd().
                    if (dataList.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }
                }
            }
        });
    }

    @Override
    public void createAdapter() {
        adapter = new ChinaCataAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off here and is switched on only when the first page comes back
        // empty.
        adapter.isUseEmpty(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_china_cata_manage2;
    }
}
