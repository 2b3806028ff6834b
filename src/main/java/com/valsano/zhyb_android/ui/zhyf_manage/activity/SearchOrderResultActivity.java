/*
 * Shows a paged list of orders matching the search box text and a bar code passed in the launching
 * Intent, and opens an order's details when a row is tapped. initData reads the Intent extras,
 * fills the box and starts the first load. After that, the keyboard search key, the search button
 * and an emptied box each show the wait dialog and call onRefresh, which reaches loadData.
 * loadData asks for 10 orders per page and replaces or appends adapter data depending on
 * pageIndex. Results returned by the detail screen are applied to the list in place, without
 * reloading it.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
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
import com.frame.compiler.utils.PhoneUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.OrderListAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.OrderListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import api.ResultCallback;

/**
 * @describe 订单搜索结果界面
 */
public class SearchOrderResultActivity extends BaseRecyclerViewActivity {

    public LinearLayout titleBarLayout;
    public FrameLayout closeButton;
    public AppCompatEditText searchInput;
    public FrameLayout clearButton;
    public TextView searchButton;

    /**
     * Only seeds the search box; every request reads the box's current text, not this field.
     */
    public String searchText;
    /**
     * Set once from the Intent and sent unchanged with every request while this screen lives; it
     * may be null if start was given null.
     */
    public String barCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBarLayout = findViewById(R.id.titleBarLayout);
        closeButton = findViewById(R.id.fl_close);
        searchInput = findViewById(R.id.search_input);
        clearButton = findViewById(R.id.tv_clear);
        searchButton = findViewById(R.id.tv_search);
    }

    @Override
    public void initData() {
        // Both extras are read before super.initData() so the fields already hold them when base
        // initialization runs.
        searchText = getIntent().getStringExtra("searchText");
        barCode = getIntent().getStringExtra("barCode");
        super.initData();
        searchInput.setHint("输入订单编号/商品名称/买家账号");
        searchInput.setText(searchText);
        // The clear button is visible only when there is seeded text to clear; afterwards the
        // TextWatcher keeps it in step with the box.
        if (StringUtils.isEmpty(searchText)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        PhoneUtils.focusInput(searchInput);
        // The first load runs at once, using the seeded keyword that was just put in the box.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query and is consumed; returning
                // false leaves every other action to default handling.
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
                // An empty box triggers a reload with an empty keyword, so the bar code alone
                // filters the results. The clear button only sets the text to "", so clearing
                // reaches this branch too. Deleting the last character by hand does the same.
                if (StringUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(searchInput);
                    showWaitDialog();
                    onRefresh(refreshLayout);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        closeButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void createAdapter() {
        adapter = new OrderListAdapter();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        int id = v.getId();
        if (id == R.id.tv_search) {
            KeyboardUtils.hideSoftInput(searchInput);
            showWaitDialog();
            onRefresh(refreshLayout);
        } else if (id == R.id.fl_close) {
            goFinish();
        } else if (id == R.id.tv_clear) {
            // Hiding the button and reloading both happen in the TextWatcher once the text becomes
            // empty.
            searchInput.setText("");
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The tapped bean is captured here so the result callback below can edit this same object.
        OrderListModel.DataBean dataBean = ((OrderListAdapter) adapter).getItem(position);
        Intent intent = new Intent(this, OrderDetailActivity_v2 .class);
        intent.putExtra("orderNo", dataBean.getOrderNo());
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                // Only RESULT_OK results change the list; any other result code leaves it as it
                // is.
                if (resultCode==RESULT_OK) {
                    String operationType = data.getStringExtra("OperationType");
                    String orderNo = data.getStringExtra("orderNo");
                    // "cancle" and "delete" both remove the order's row. "updateOrder" copies six
                    // shipping and recipient values onto the tapped item. Any other operation type
                    // is ignored.
                    switch (operationType) {
                        case "cancle":
                        case "delete":
                            removeOrder(orderNo);
                            break;
                        case "updateOrder":
                            String shippingMethod=data.getStringExtra("shippingMethod");
                            String shippingMethodName=data.getStringExtra("ShippingMethodName");
                            String fullName=data.getStringExtra("FullName");
                            String phone=data.getStringExtra("Phone");
                            String location=data.getStringExtra("Location");
                            String address=data.getStringExtra("Address");
                            dataBean.setShippingMethod(shippingMethod);
                            dataBean.setShippingMethodName(shippingMethodName);
                            dataBean.setFullName(fullName);
                            dataBean.setPhone(phone);
                            dataBean.setLocation(location);
                            dataBean.setAddress(address);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Scans adapter data from the start, removes the first row whose order number equals orderNo
     * and stops. With no match, the list is unchanged. Example: rows A, B, C and orderNo "B" give
     * a match at index 1, so B is removed and A, C remain.
     */
    public final void removeOrder(String orderNo) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (orderNo.equals(((OrderListAdapter) adapter).getData().get(i).getOrderNo())) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void loadData() {
        // pageIndex is sent as text with a fixed page size of "10". The keyword is the box's
        // current text, so edits made since the last search are included.
        OrderListModel.sendSearchOrderListRequest(TAG, String.valueOf(pageIndex), "10", searchInput.getText().toString(), barCode, new ResultCallback<OrderListModel>() {
            @Override
            public void onSuccess(OrderListModel response) {
                stopRefreshOrLoading();
                List<OrderListModel.DataBean> list = response.getData();
                // A missing adapter or list ends the callback after the refresh indicator is
                // stopped, leaving the shown data untouched.
                if (adapter == null) {
                    return;
                }
                if (list == null) {
                    return;
                }
                // Page 0 replaces all rows, and an empty first page switches on the adapter's
                // empty view. Any later page is appended and its load-more is marked complete.
                if (pageIndex == 0) {
                    adapter.setNewData(list);
                    if (list.isEmpty()) {
                        adapter.isUseEmpty(true);
                    }
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // The end of the list is marked only when a page comes back empty; a short but
                // non-empty page does not end loading here. Example: 10 rows and then an empty
                // page gives 10 ≥ 8, so loadMoreEnd() keeps the end footer. An empty first page
                // gives 0 < 8, so the footer is hidden.
                if (list.isEmpty()) {
                    if (adapter.getData().size() < 8) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onResult(OrderListModel response, String msg) {
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }

    /**
     * Launcher that puts the two extras read in initData.
     */
    public static void start(Context context, String searchText, String barCode) {
        Intent intent = new Intent(context, SearchOrderResultActivity.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("barCode", barCode);
        context.startActivity(intent);
    }
}
