/*
 * Shows paged order search results for the user side and lets the query be refined in place. The
 * start intent carries searchText and barCode. initData puts the text in the box and triggers the
 * first refresh, and each page request in loadData reads the box's current text together with the
 * fixed barCode. The search key, the search button and clearing the box all go through
 * showWaitDialog and onRefresh. Opening an order and coming back after a cancel, delete or receipt
 * confirmation removes that order from the list without reloading.
 */
package com.valsano.zhyb_android.ui.zhyf_user.activity;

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
import com.valsano.zhyb_android.ui.zhyf_user.adapter.OrderListAdapter_user;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderListModel_user;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import api.ResultCallback;

public class SearchOrderResultActivity_user extends BaseRecyclerViewActivity {

    // 标题栏
    public LinearLayout ll_title;
    public FrameLayout fl_close;

    // 搜索栏
    public AppCompatEditText edit_input;
    public FrameLayout fl_clearEditText;
    public TextView tv_searchBtn;

    /**
     * searchText only seeds the box, while barCode stays fixed for the life of the screen and goes
     * into every page request.
     */
    public String searchText, barCode;

    /**
     * Both extras are always put, even when empty, and initData reads them back under the same
     * keys.
     */
    public static void start(Context context, String searchText,String barCode) {
        Intent intent = new Intent(context, SearchOrderResultActivity_user.class);
        intent.putExtra("searchText", searchText);
        intent.putExtra("barCode", barCode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131427531;
    }

    @Override
    public void initView() {
        super.initView();

        // 标题栏
        ll_title = findViewById(R.id.ll_title);
        fl_close = findViewById(R.id.fl_close);

        // 搜索栏
        edit_input = findViewById(R.id.edit_input);
        fl_clearEditText = findViewById(R.id.fl_clearEditText);
        tv_searchBtn = findViewById(R.id.tv_searchBtn);

    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(ll_title);
        mImmersionBar.init();
    }

    @Override
    public void createAdapter() {
        // Other methods cast the adapter to OrderListAdapter_user, so the adapter created here
        // must stay that type.
        adapter = new OrderListAdapter_user();
    }

    // 加载搜索结果
    @Override
    public void loadData() {
        // Requests page pageIndex with a page size of 10. It filters by the current box text
        // rather than the searchText extra, so edits made on this screen apply from the next
        // refresh on.
        OrderListModel_user.sendSearchOrderListRequest_user(TAG, String.valueOf(pageIndex), String.valueOf(10),
                edit_input.getText().toString(),barCode, new ResultCallback<OrderListModel_user>() {
                    @Override
                    public void onResult(OrderListModel_user model, String promptText) {
                        // Both callbacks stop the refresh or load-more indicator first, so it
                        // stops whether the request reports a prompt or succeeds.
                        stopRefreshOrLoading();
                        showShortToast(promptText);
                    }

                    @Override
                    public void onSuccess(OrderListModel_user model) {
                        stopRefreshOrLoading();
                        final List<OrderListModel_user.DataBean> list = model.getData();
                        if (adapter != null && list != null) {
                            // Page 0 replaces the list, so a new query does not mix with old rows;
                            // later pages are appended and close the current load-more.
                            if (pageIndex == 0) {
                                adapter.setNewData(list);
                                if (list.isEmpty()) {
                                    adapter.isUseEmpty(true);
                                }
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }
                            // An empty page marks the end of the results. Example: a page of 10
                            // followed by a page of 0 leaves 10 rows, and since 10 ≥ 8 the no-more
                            // footer is shown; an empty first page leaves 0 rows, so
                            // loadMoreEnd(true) hides the footer. A short but non-empty page does
                            // not end paging, so the next load-more still asks for the following
                            // page.
                            if (list.isEmpty()) {
                                // 第一页如果不够一页就不显示没有更多数据布局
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
    public void initData() {
        // The extras are read before the base setup runs, so both fields already hold the launch
        // values for every later step, including loadData.
        searchText = getIntent().getStringExtra("searchText");
        barCode = getIntent().getStringExtra("barCode");

        super.initData();

        edit_input.setHint("输入订单编号/药品名称/药房名称搜索");

        // Seeding the box matters because loadData reads the query from the box, not from
        // searchText.
        edit_input.setText(searchText);

        // The clear button is shown only when there is text to clear.
        if(StringUtils.isEmpty(searchText)){
            fl_clearEditText.setVisibility(View.GONE);
        }else{
            fl_clearEditText.setVisibility(View.VISIBLE);
        }

        PhoneUtils.moveCursorToEnd(edit_input);

        showWaitDialog();
        // Loads the first page as soon as the screen is set up.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 点击输入法回车键弹出键盘的搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏虚拟键盘
                    KeyboardUtils.hideSoftInput(edit_input);
                    showWaitDialog();
                    // The search key runs the same refresh as the search button; other editor
                    // actions return false so they keep their default handling.
                    onRefresh(refreshLayout);
                    return true;
                }
                return false;
            }
        });


        // 搜索输入框监听
        edit_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Clearing the box, by hand or through the clear button, re-runs the query with
                // empty text. Typing only shows the clear button and does not search until the
                // search key or the button is used.
                if (StringUtils.isEmpty(str)) {
                    fl_clearEditText.setVisibility(View.GONE);
                    // 隐藏虚拟键盘
                    KeyboardUtils.hideSoftInput(edit_input);

                    showWaitDialog();
                    onRefresh(refreshLayout);
                } else {
                    fl_clearEditText.setVisibility(View.VISIBLE);
                }
            }
        });

        fl_close.setOnClickListener(this);
        fl_clearEditText.setOnClickListener(this);
        tv_searchBtn.setOnClickListener(this);

        initRefreshLayout();

        enableLoadMore();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_close: // 退出
                goFinish();
                break;
            case R.id.fl_clearEditText: // 删除编辑框内容
                // Setting empty text fires the watcher above, which hides the button and
                // refreshes, so no refresh call is needed here.
                edit_input.setText("");
                break;
            case R.id.tv_searchBtn: // 搜索按钮监听事件
                KeyboardUtils.hideSoftInput(edit_input);
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The orderNo taken from the tapped row is sent to the detail screen, and the detail
        // screen returns it to identify which row to remove.
        OrderListModel_user.DataBean data = ((OrderListAdapter_user) adapter).getItem(position);

        Intent intent = new Intent(this, OrderDetailActivity_user_v2.class);
        intent.putExtra("orderNo", data.getOrderNo());
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode,@Nullable Intent data) {
                // The list is changed only when the detail screen returns RESULT_OK; any other
                // result leaves it as it is.
                if (resultCode == BaseActivity.RESULT_OK) {
                    String operationType = data.getStringExtra("OperationType");
                    String orderNo = data.getStringExtra("orderNo");
                    // After any of these three operations the order no longer belongs in this
                    // result list, so it is removed locally instead of reloading every page; other
                    // operation values leave the list untouched.
                    switch (operationType) {
                        case "cancle":
                        case "delete":
                        case "confirm_receipt":
                            removeOrderFromList(orderNo);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Scans the list for the first row with this order number. The loop breaks right after the
     * removal, because the cached size and the later indices no longer match the shortened list.
     * When nothing matches, the list is unchanged.
     */
    public final void removeOrderFromList(String orderNo) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (orderNo.equals(((OrderListAdapter_user) adapter).getData().get(i).getOrderNo())) {
                // 移除
                adapter.remove(i);
                break;
            }
        }
    }
}
