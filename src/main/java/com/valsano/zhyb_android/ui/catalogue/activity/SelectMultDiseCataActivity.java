/*
 * Shows a paged, searchable list of disease catalogue entries from "api/DiagCatalogue/list" and
 * lets the user tick several of them, then hands the ticked rows back to the caller. The caller
 * passes selectSize, the number of entries already chosen elsewhere, and onChildClicked caps new
 * ticks at 5 minus that value while keeping selectedCount in step with the ticks. The keyboard
 * search action, the search button and the clear button each show a wait dialog and call
 * onRefresh. loadData then requests the page at pageIndex with the current search text: page 0
 * replaces the list and resets the count, and later pages are appended. Confirm gathers every
 * loaded row whose isChoose is true and finishes with RESULT_OK.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.SelectMultDiseCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.DiseCataModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import api.ResultCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：病种目录选择
 */
public class SelectMultDiseCataActivity extends BaseRecyclerViewActivity {
    /**
     * Number of entries the caller says are already chosen, read from the "selectSize" extra (0 if
     * absent); new ticks here are capped at 5 minus this value.
     */
    public int selectSize;
    public LinearLayout titleBarLayout;
    public FrameLayout closeLayout;
    public AppCompatEditText searchEdit;
    public FrameLayout clearLayout;
    public TextView searchButton;
    public TextView countText;
    public ShapeTextView confirmButton;

    /**
     * Number of rows ticked in the current list. It is reset when a refresh's first page arrives
     * and kept across load-more pages, since appended rows leave earlier ticks in place.
     */
    public int selectedCount = 0;

    @Override
    public int getLayoutId() {
        return 2131427534;
    }

    @Override
    public void initView() {
        super .initView();

        titleBarLayout = (LinearLayout) findViewById(R.id.linearlayout_recyclerview_titlebar_layout);
        closeLayout = (FrameLayout) findViewById(R.id.fl_close);
        searchEdit = (AppCompatEditText) findViewById(R.id.edittext_enancatalogue_search_edit);
        clearLayout = (FrameLayout) findViewById(R.id.fl_enancatalogue_search_clear_layout);
        searchButton = (TextView) findViewById(R.id.textview_enancatalogue_search_button);
        countText = (TextView) findViewById(R.id.textview_enancatalogue_count_text);
        confirmButton = findViewById(R.id.tv_check_enancatalogue_confirm);
    }

    @Override
    public void createAdapter() {
        adapter = new SelectMultDiseCataAdapter();
    }

    @Override
    public void initData() {

        // Read before the first load so the tick limit is known once rows can be clicked.
        selectSize = getIntent().getIntExtra("selectSize", 0);
        super.initData();

        // First load uses the still-empty search text, so it fetches the unfiltered list.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds text.
                if (!StringUtils.isEmpty(s.toString())) {
                    clearLayout.setVisibility(View.VISIBLE);
                } else {
                    clearLayout.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hides the keyboard and reloads with the typed text; returning true consumes
                    // the search action so the keyboard does not act on it again.
                    KeyboardUtils.hideKeyboard(searchEdit);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        closeLayout.setOnClickListener(SelectMultDiseCataActivity.this);
        clearLayout.setOnClickListener(SelectMultDiseCataActivity.this);
        searchButton.setOnClickListener(SelectMultDiseCataActivity.this);
        confirmButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void customClick(View v) {
        super .customClick(v);
        switch (v.getId()) {
            case R.id.fl_close: {
                goFinish();
                break;
            }
            case R.id.fl_enancatalogue_search_clear_layout: {
                // Emptying the field fires afterTextChanged, which hides the clear button, and the
                // reload then fetches the unfiltered list.
                searchEdit.setText("");
                KeyboardUtils.hideKeyboard(searchEdit);
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            }
            case R.id.textview_enancatalogue_search_button: {
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            }
            case R.id.tv_check_enancatalogue_confirm:{
                // Confirm does nothing but warn while no row is ticked.
                if (selectedCount == 0) {
                    showShortToast("请选择病种");
                    return;
                }
                ArrayList<DiseCataModel.DataBean> beans = new ArrayList<>();
                // getData holds every page loaded so far, so ticks on earlier pages are collected
                // too.
                for (DiseCataModel.DataBean dataBean : ((SelectMultDiseCataAdapter) adapter).getData()) {
                    if (dataBean.isChoose()) {
                        beans.add(dataBean);
                    }
                }
                Intent intent = new Intent();
                // An ArrayList goes through the Serializable overload of putExtra, so each
                // DataBean must itself be serializable for the result to be delivered.
                intent.putExtra("selectDatas",beans);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true,
                0.2f).titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void loadData() {
        super .loadData();
        // Asks for 20 rows per page at the current pageIndex, filtered by the search text, which
        // may be empty.
        DiseCataModel.sendDiseCataRequest(TAG, "api/DiagCatalogue/list", String.valueOf(pageIndex), "20",
                searchEdit.getText().toString(), new ResultCallback<DiseCataModel>() {
                    @Override
                    public void onResult(DiseCataModel result, String msg) {
                        // Failure path: stops the refresh or load indicator, marks load-more as
                        // failed, shows "0条" when the first page failed, and shows the server
                        // message.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        if (pageIndex == 0) {
                            if (countText != null) {
                                countText.setText("0条");
                            }
                        }
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(DiseCataModel result) {
                        stopRefreshOrLoading();
                        List<DiseCataModel.DataBean> datas = result.getData();
                        // With no adapter or a null data list, nothing changes beyond stopping the
                        // indicator.
                        if (adapter != null && datas != null) {
                            if (pageIndex == 0) {
                                // The new list replaces the ticked rows, so the count starts again.
                                selectedCount = 0;
                                ((SelectMultDiseCataAdapter) adapter).setNewData(datas);
                                if (countText != null) {
                                    countText.setText(result.getTotalItems() + "条");
                                }
                            } else {
                                ((SelectMultDiseCataAdapter) adapter).addData(datas);
                                adapter.loadMoreComplete();
                            }
                            // An empty page ends load-more; with fewer than 8 rows loaded in
                            // total, loadMoreEnd(true) hides the footer (say 5 rows), otherwise
                            // the end-of-list footer stays visible (say 40 rows).
                            if (datas.isEmpty()) {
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
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        SelectMultDiseCataAdapter diseCataAdapter = (SelectMultDiseCataAdapter)adapter;
        DiseCataModel.DataBean dataBean = diseCataAdapter.getItem(position);
        // Only taps on this child view toggle a row, and the tick icon is looked up inside that
        // tapped view.
        if (view.getId() == R.id.i_270) {
            ImageView chooseIcon = view.findViewById(R.id.i_3a2);
            if (dataBean.isChoose()) {
                chooseIcon.setImageResource(2131165701);
                dataBean.setChoose(false);
                // Unticking always succeeds and frees one place under the cap.
                selectedCount--;
            } else {
                // Ticking is allowed only while below the cap: with selectSize 3 the cap is 2, so
                // a third tick gets the "最多选择5个" toast instead.
                if (selectedCount < (5 - selectSize)) {
                    chooseIcon.setImageResource(2131165702);
                    dataBean.setChoose(true);
                    selectedCount++;
                } else {
                    showShortToast("最多选择5个");
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The count is zeroed in loadData only once page 0 has replaced the list, so a failed
        // refresh keeps the rows still shown ticked and counted.
        super.onRefresh(refreshLayout);
    }
}
