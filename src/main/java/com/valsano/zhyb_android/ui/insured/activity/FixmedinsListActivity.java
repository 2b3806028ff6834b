/*
 * Lets the user search and page through a list of designated institutions and returns the chosen
 * one to the calling screen as an activity result. loadData requests page pageIndex, ten items per
 * page, filtered by the search text. Page 0 replaces the list and updates the total count label,
 * and later pages are appended. A search from the keyboard or the search button shows the wait
 * dialog and calls onRefresh on the refresh layout.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.adapter.FixmedinsListAdapter;
import com.valsano.zhyb_android.ui.insured.model.FixmedinsListModel;

import java.util.List;

import api.ResultCallback;

/**
 * 定点机构列表
 */
public class FixmedinsListActivity extends BaseRecyclerViewActivity {

    public EditText searchEdit;
    public ShapeTextView searchButton;
    public TextView titleText;
    public TextView countText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixmedins_list;
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        FixmedinsListAdapter adapter_ = (FixmedinsListAdapter) adapter;

        Intent intent = new Intent();
        intent.putExtra("fixmedinsData", adapter_.getItem(position));
        setResult(RESULT_OK, intent);
        goFinish();
    }

    @Override
    public void loadData() {
        super.loadData();
        FixmedinsListModel.sendFixmedinsListRequest(TAG,
                String.valueOf(pageIndex),
                "10",
                StringUtils.nullToEmpty(searchEdit.getText().toString()),
                new ResultCallback<FixmedinsListModel>() {
                    @Override
                    public void onResult(FixmedinsListModel data, String err) {
                        stopRefreshOrLoading();
                        showShortToast(err);
                        // When the first page fails, the count label drops to "0条" so it does not
                        // keep an old total.
                        if (pageIndex == 0 && countText != null){
                            countText.setText("0" + "条");
                        }
                    }

                    @Override
                    public void onSuccess(FixmedinsListModel data) {
                        stopRefreshOrLoading();
                        List<FixmedinsListModel.DataBean> dataList = data.getData();
                        // With no adapter or a null list only the refresh and loading indicators
                        // are stopped, and the shown data stays as it was.
                        if (adapter == null || dataList == null) return;

                        if (pageIndex == 0) {
                            adapter.setNewData(dataList);
                            if (countText != null){
                                countText.setText(data.getTotalItems() + "条");
                            }
                            // The empty view is switched off in enableEmptyView and comes back
                            // only when the first page returns no rows.
                            if (dataList.size() <= 0){
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(dataList);
                            adapter.loadMoreComplete();
                        }

                        // Paging ends only on an empty page, so a short last page, for example 3
                        // rows, still triggers one more request. If fewer than 8 rows are then
                        // loaded in total, loadMoreEnd(true) hides the load-more footer; for
                        // example, with 5 rows the footer disappears, while with 23 rows the "no
                        // more data" footer stays visible.
                        if (dataList.isEmpty()){
                            if (adapter.getData().size() < 8){
                                adapter.loadMoreEnd(true);
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        // In this layout the view with id title_bar_left_btn is the search button, so a click
        // reloads from the start.
        if (view.getId() == R.id.title_bar_left_btn){
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed: it hides the keyboard and reloads. Other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(this);

        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit = findViewById(R.id.searchEdit);
        searchButton = findViewById(R.id.title_bar_left_btn);
        titleText = findViewById(R.id.title_bar_texts);
        countText = findViewById(R.id.yilingyaomuluhao_txt);

        titleText.setText("机构目录");
        searchEdit.setHint("可机构/医师编码或者姓名搜索");
    }

    @Override
    public void createAdapter() {
        adapter = new FixmedinsListAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty placeholder starts off, so it is not shown before the first response arrives.
        adapter.isUseEmpty(false);
    }
}
