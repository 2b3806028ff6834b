package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.FixmedinsNameListAdapter;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;

import java.util.List;

import api.ResultCallback;

public class FixmedinsNameListActvitiy extends BaseRecyclerViewActivity {

    public AppCompatEditText searchInput;
    public TextView searchButton;

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.search_btn:
                // Only the button rejects an empty keyword. The keyboard search action does not
                // check, so an empty search from the keyboard reloads the unfiltered list.
                if (StringUtils.isEmpty(searchInput.getText().toString())) {
                    showShortToast("请输入搜索关键词");
                    return;
                }
                showWaitDialog();
                onRefresh(refreshLayout);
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
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchInput);
                    showWaitDialog();
                    onRefresh(refreshLayout);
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
                // This runs after every edit but acts only once the field is empty, so clearing
                // the keyword reloads the full list by itself.
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        searchButton.setOnClickListener(this);
        // Refresh and load-more are set up after the listeners, at the end of initEvent.
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        MechanisQueryModel.DataBean bean = ((FixmedinsNameListAdapter) adapter).getItem(position);
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("fixmedins_code", bean.getFixmedins_code());
            intent.putExtra("fixmedins_name", bean.getFixmedins_name());
            setResult(Activity.RESULT_OK, intent);
            goFinish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        searchInput = findViewById(R.id.search_input);
        searchButton = findViewById(R.id.search_btn);
    }

    @Override
    public void createAdapter() {
        adapter = new FixmedinsNameListAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fixmedins_list;
    }

    @Override
    public void loadData() {
        // The page index is sent as a string with a page size of "10", and the keyword is the raw
        // input text. The remaining arguments are fixed values.
        MechanisQueryModel.sendMechanisQueryRequest(TAG, String.valueOf(pageIndex), "10",
                "", "", searchInput.getText().toString(), "0", "0", "1", new ResultCallback<MechanisQueryModel>() {
                    @Override
                    public void onResult(MechanisQueryModel result, String msg) {
                        stopRefreshOrLoading();
                        showShortToast(msg);
                        // On failure the page index steps back, so the next load asks for the same page.
                        onLoadMoreFail();
                    }

                    @Override
                    public void onSuccess(MechanisQueryModel data) {
                        stopRefreshOrLoading();

                        List<MechanisQueryModel.DataBean> mData = data.getData();
                        if (null != adapter && null != mData) {
                            // Page 0 means a fresh search, so the list is replaced. Any later page
                            // is appended and the load-more spinner is stopped.
                            if (pageIndex == 0) {
                                adapter.setNewData(mData);
                            } else {
                                adapter.addData(mData);
                                adapter.loadMoreComplete();
                            }

                            // An empty page ends load-more. Fewer than 8 rows in total hides the
                            // footer, and 8 or more shows the end-of-list footer. For example, an
                            // empty first page leaves 0 rows, so the footer is hidden. A page of
                            // 10 followed by an empty page gives 10 ≥ 8, so the footer is shown.
                            if (mData.isEmpty()) {
                                if (adapter.getData().size() < 8) {
                                    //这里检测到如果没有数据的话就隐藏footer
                                    adapter.loadMoreEnd(true);
                                } else {
                                    //否则展示已经加载完毕到底了
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }
                });
    }
}
