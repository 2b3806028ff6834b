/*
 * Lists doctors for online consultation as a paged, searchable list and opens a doctor's detail
 * page when an item is clicked. Searches start from three places: the keyboard search action, the
 * search button, and each text change after a 200 ms delay. Each one calls onRefresh. loadData
 * requests the page at pageIndex, 10 items per page, filtered by the trimmed search text. Replies
 * either replace the list on the first page or append to it, and they decide when load-more ends.
 * The right title opens the consultation order list on its first tab.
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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.insured.adapter.OnlineConsultDoctorAdapter;
import com.valsano.zhyb_android.ui.insured.model.OnlineConsultDoctorModel;

import java.util.List;

import api.ResultCallback;

/**
 * description ：搜索
 * <p>
 */
public class OnlineConsultDoctorListActivity extends BaseRecyclerViewActivity {

    public static void start(Context activity) {
        Intent intent = new Intent(activity, OnlineConsultDoctorListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_consult_doctor_list;
    }

    public AppCompatEditText etSearch;
    public FrameLayout layoutClearSearch;
    public TextView btnSearch;

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        layoutClearSearch = findViewById(R.id.layout_clear_search);
        btnSearch = findViewById(R.id.btn_search);
    }

    @Override
    public void initData() {
        super.initData();

        setRightTitleView("我的问诊");

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);

                    showWaitDialog();
                    onRefresh(refreshLayout);

                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field has text.
                if (StringUtils.isEmpty(s.toString())) {
                    layoutClearSearch.setVisibility(View.GONE);
                } else {
                    layoutClearSearch.setVisibility(View.VISIBLE);
                }

                // Cancel the pending request and search again shortly after typing
                layoutClearSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each change schedules its own runnable. Fast typing therefore runs
                        // several cancel-and-refresh rounds, each 200 ms after its own keystroke.
                        OnlineConsultDoctorListActivity.this.requestCancle();
                        onRefresh(refreshLayout);
                    }
                }, 200);
            }
        });

        layoutClearSearch.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    @Override
    public void createAdapter() {
        adapter = new OnlineConsultDoctorAdapter();
    }

    @Override
    public void enableEmptyView() {
        // Keeps the empty view off. loadData switches it on only when the first page comes back
        // with no items.
        adapter.isUseEmpty(false);
    }

    @Override
    public void rightTitleViewClick() {
        OnlineConsultOrderListActivity.start(this, 0);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);

        OnlineConsultDoctorModel.DataBean item = ((OnlineConsultDoctorAdapter) adapter).getItem(position);
        if (item != null) {
            // The item's login name is used as the doctor code passed to the detail page.
            OnlineConsultDoctorDetailActivity.start(this, item.getLoginName());
        }
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);

        int id = v.getId();
        if (id == R.id.layout_clear_search) {
            // Clearing the text triggers afterTextChanged, which hides this button and schedules a
            // refresh with an empty query.
            etSearch.setText("");

        } else if (id == R.id.btn_search) {
            // The button refuses an empty query. The keyboard action and text changes still search
            // with empty text.
            if (StringUtils.isEmpty(etSearch.getText().toString())) {
                showShortToast("请输入医师姓名");
                return;
            }

            showWaitDialog();
            onRefresh(refreshLayout);

        }
    }

    @Override
    public void loadData() {
        super.loadData();

        // Page size is fixed at 10, and the page index is sent as a string.
        OnlineConsultDoctorModel.sendOnlineConsultDoctorRequest(TAG, String.valueOf(pageIndex), "10", etSearch.getText().toString().trim(), new ResultCallback<OnlineConsultDoctorModel>() {
            @Override
            public void onSuccess(OnlineConsultDoctorModel model) {
                stopRefreshOrLoading();

                List<OnlineConsultDoctorModel.DataBean> data = model.getData();
                // A null adapter or null data list skips every list update, though refresh or
                // loading has already been stopped.
                if (adapter != null && data != null) {
                    // Page 0 replaces the adapter data. Later pages append and complete the
                    // current load-more.
                    if (pageIndex == 0) {
                        if (data.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }

                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }

                    // An empty page ends load-more. With fewer than 4 items in total,
                    // loadMoreEnd(true) hides the end footer. For example, a first page of 3
                    // followed by an empty second page gives 3, so no footer appears; 12 items
                    // would show it.
                    if (data.isEmpty()) {
                        if (adapter.getData().size() < 4) {
                            adapter.loadMoreEnd(true);
                        } else {
                            //加载完成
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(OnlineConsultDoctorModel model, String msg) {
                // Stops refresh or loading on this path too, so the indicator does not stay on,
                // then shows the message as a toast.
                stopRefreshOrLoading();

                showShortToast(msg);
            }
        });
    }
}
