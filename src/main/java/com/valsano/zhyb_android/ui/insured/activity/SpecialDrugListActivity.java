/*
 * A selection screen: it lists special drugs page by page, optionally narrowed by a keyword, and
 * tapping a row hands that drug back to the calling screen as a result and closes. initData starts
 * the first load directly. Each search reloads from page 0 through onRefresh. loadData either
 * replaces the list and the "条" total on page 0 or appends further pages.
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
import com.valsano.zhyb_android.ui.insured.adapter.SpecialDrugListAdapter;
import com.valsano.zhyb_android.ui.insured.model.SpecialDrugListModel;

import java.util.List;

import api.ResultCallback;

public class SpecialDrugListActivity extends BaseRecyclerViewActivity {
    public EditText etSearch;
    public ShapeTextView btnSearch;
    public TextView tvTitle;
    public TextView tvTotalCount;
    @Override
    public int getLayoutId() {
        return R.layout.special_drug_list_activity;
    }

    @Override
    public void createAdapter() {
        adapter = new SpecialDrugListAdapter();
    }

    /**
     * The empty view starts off and is switched on in loadData only after page 0 returns no items.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_for_list_search);
        btnSearch = findViewById(R.id.tv_for_list_search_btn);
        tvTitle = findViewById(R.id.tv_for_title);
        tvTotalCount = findViewById(R.id.tv_for_list_count);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInputFromView(etSearch);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });
        btnSearch.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends the current page index, a fixed page size of "10" and the keyword, with
        // nullToEmpty turning a null into "".
        SpecialDrugListModel.sendSpecialDrugListRequest(TAG, String.valueOf(pageIndex), "10", StringUtils.nullToEmpty(etSearch.getText().toString()), new ResultCallback<SpecialDrugListModel>() {
            @Override
            public void onSuccess(SpecialDrugListModel data) {
                stopRefreshOrLoading();
                List<SpecialDrugListModel.DataBean> list = data.getData();
                if (adapter != null && list != null) {
                    // Page 0 replaces the list and writes the server's total; later pages append
                    // and close the load-more state.
                    if (pageIndex == 0) {
                        adapter.setNewData(list);
                        if (tvTotalCount != null) {
                            tvTotalCount.setText(data.getTotalItems() + "条");
                        }
                        if (list.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(list);
                        adapter.loadMoreComplete();
                    }
                    // As in the other lists, only an empty page ends paging: with fewer than 8
                    // items in total the end footer is hidden (true), otherwise the default end
                    // view shows.
                    if (list.isEmpty()) {
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(SpecialDrugListModel result, String errorCode) {
                stopRefreshOrLoading();
                showShortToast(errorCode);
                // On an error during the first page the total is reset to "0条", but the rows
                // already shown stay in the adapter.
                if ( pageIndex == 0){
                    if (tvTotalCount != null) {
                        tvTotalCount.setText("0条");
                    }
                }
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            // Unlike the pharmacy screen, an empty keyword is accepted here and reloads the full
            // list.
            case R.id.tv_for_list_search_btn:
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        Intent intent = new Intent();
        // The chosen item goes back under the key "specialDrugData" with RESULT_OK. putExtra needs
        // it to be Parcelable or Serializable, and the caller must read it with the same key.
        intent.putExtra("specialDrugData", ((SpecialDrugListAdapter) adapter).getItem(position));
        setResult(RESULT_OK, intent);
        goFinish();
    }
}
