/*
 * Shows a paged, searchable list of agencies. Each trigger (first load, search button, keyboard
 * search key, clearing the search box, picking a city) shows a wait dialog and calls onRefresh.
 * loadData then sends a request built from pageIndex, the city code kept in filterText's tag and
 * the current search text. On page 0 the response replaces the list and the total count; on later
 * pages it is appended, and an empty page ends load-more. Tapping a row opens AgencyDetailActivity
 * with that item.
 */
package com.valsano.zhyb_android.ui.insured.activity;

import android.content.Context;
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

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.model.KVModel;
import com.valsano.zhyb_android.ui.insured.adapter.AgencyQueryAdapter;
import com.valsano.zhyb_android.ui.insured.model.AgencyQueryModel;

import java.util.List;

import api.ResultCallback;

import picker.DataDicPickerDialog;

import app.auth.DictionaryOptions;

/**
 * 代办查询
 */
public class AgencyQueryActivity extends BaseRecyclerViewActivity {

    public static void start(Context context){
        Intent intent = new Intent(context,AgencyQueryActivity.class);
        context.startActivity(intent);
    }

    //输入框
    private AppCompatEditText searchEdit;
    private FrameLayout searchContainer;
    //搜索按钮
    private TextView searchButton;
    private LinearLayout filterLayout;
    private TextView filterText;
    private ImageView arrowIcon;
    private DataDicPickerDialog picker;
    private TextView totalText;

    /**
     * Position of the last city chosen, passed back into the picker so it reopens on that entry;
     * it starts at 0.
     */
    private int selectedIndex = 0;

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()){
            case R.id.search_button:
                // The search button sends no request while the box is empty and only shows a
                // toast. The keyboard search action does not make this check.
                if (StringUtils.isEmpty(searchEdit.getText().toString())){
                    showShortToast("");
                }else {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
                break;
            case R.id.filter_layout:
                KeyboardUtils.hideSoftInput(this);
                // The picker is built on first use and reused, and onDestroy dismisses it.
                if (picker==null){
                    picker = new DataDicPickerDialog();
                }
                picker.show(this, "", selectedIndex, DictionaryOptions.getInstance().getCityCodes(), new DataDicPickerDialog.OnItemSelectListener<KVModel>() {
                    @Override
                    public void onItemSelected(int index, KVModel itemData) {
                        selectedIndex = index;
                        // The city code is stored as the view's tag, which loadData reads; the
                        // visible text is only the label.
                        filterText.setTag(itemData.getCode());
                        filterText.setText(StringUtils.emptyIfNull(itemData.getText()));
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                });
                break;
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
                // Only the search action is consumed (returns true); any other action returns
                // false so the editor's default handling still runs.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInputFrom(searchEdit);
                    showWaitDialog();
                    onRefresh(refreshLayout);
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
                // Typing text never sends a request by itself; only emptying the box does, which
                // reloads the list with no search text. For example, deleting the last character
                // of "ab" triggers a refresh.
                if (StringUtils.isEmpty(s.toString())){
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        searchButton.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        // Refresh and load-more are wired after the click listeners; the load-more scrolling is
        // what advances pageIndex for loadData.
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void initView() {
        super.initView();
        searchEdit = findViewById(R.id.search_edit);
        searchContainer = findViewById(R.id.search_container);
        searchButton = findViewById(R.id.search_button);

        filterLayout = findViewById(R.id.filter_layout);
        filterText = findViewById(R.id.filter_text);
        arrowIcon = findViewById(R.id.arrow_icon);
        totalText = findViewById(R.id.total_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agency_query;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (picker!=null){
            picker.dismiss();
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The adapter is cast to AgencyQueryAdapter so getItem returns the DataBean that the
        // detail screen expects as its extra.
        AgencyDetailActivity.start(this,((AgencyQueryAdapter)adapter).getItem(position));
    }

    @Override
    public void createAdapter() {
        adapter = new AgencyQueryAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The second argument is always empty, and the city argument falls back to "" while no
        // city has been picked (the tag is still null).
        AgencyQueryModel.sendAgencyQueryRequest(TAG,String.valueOf(pageIndex),"",
                filterText.getTag() == null ? "" : String.valueOf(filterText.getTag()),
                searchEdit.getText().toString(), new ResultCallback<AgencyQueryModel>() {
                    @Override
                    public void onResult(AgencyQueryModel agencyQueryModel, String error) {
                        // The failure path stops the spinner, marks load-more as failed and shows
                        // the error text; the list keeps its current rows.
                        stopRefreshOrLoading();
                        onLoadMoreFail();
                        showShortToast(error);
                    }

                    @Override
                    public void onSuccess(AgencyQueryModel agencyQueryModel) {
                        stopRefreshOrLoading();
                        List<AgencyQueryModel.DataBean> dataList = agencyQueryModel.getData();
                        // A null data list leaves the adapter unchanged; only the refresh or
                        // loading indicator has been stopped.
                        if (adapter!=null && dataList != null) {
                            // pageIndex 0 marks a refresh or the first load, so the total label
                            // and the whole list are replaced; otherwise rows are appended.
                            if (pageIndex==0){
                                //刷新或者首次加载
                                if (totalText!=null){
                                    // A missing total shows as empty text, through the "" default.
                                    totalText.setText(StringUtils.valueOrDefault(agencyQueryModel.getTotalItems(),""));
                                }
                                adapter.setNewData(dataList);
                            }else {
                                //加入列表数据
                                adapter.addData(dataList);
                                adapter.loadMoreComplete();
                            }
                            // Only an empty page ends load-more, so one extra request follows the
                            // last non-empty page. With fewer than 8 rows loaded in total,
                            // loadMoreEnd(true) hides the end footer; with 8 or more rows, the
                            // footer stays visible.
                            if (dataList.isEmpty()){
                                if (adapter.getData().size()<8){
                                    adapter.loadMoreEnd(true);
                                }else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }

}
