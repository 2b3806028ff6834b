/*
 * Shows the drug whitelist page by page with a search box. Users add entries through a selection
 * screen or delete one through a confirm dialog. The first open, a search, clearing the box and
 * returning from the add screen each show the wait dialog and call onRefresh. loadData requests
 * the page given by pageIndex, 20 items at a time, filtered by the search text. It replaces the
 * adapter data on page 0 and appends it otherwise, and it updates the total count and the
 * load-more state.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.home.adapter.WhiteListManageAdapter;
import com.valsano.zhyb_android.ui.home.model.QueryDrugWhiteListModel;
import com.tencent.qcloud.tim.tuiofflinepush.R;

import java.util.List;

import api.ResultCallback;

import app.dialog.CustomDialog;

public class WhiteListManageActivity extends BaseRecyclerViewActivity {

    public LinearLayout titleBar;
    public FrameLayout closeButton;
    public AppCompatEditText searchEdit;
    public TextView searchButton;
    public TextView addButton;
    public TextView titleText;
    public TextView countText;

    public static void start(Context context) {
        Intent intent = new Intent(context, WhiteListManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void createAdapter() {
        // onChildClicked casts the base adapter back to WhiteListManageAdapter to read items.
        adapter = new WhiteListManageAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_list_manage;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // This is the first load on open. The wait dialog shown here is expected to close through
        // the load callbacks.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard's search key hides the
                // keyboard and runs the same search as the button.
                if (actionId == 3) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    search();
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default behavior.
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
                // Only clearing the box reloads, which brings back the unfiltered list. Typing
                // text does not search until the search key or button is pressed.
                if (StringUtils.isEmpty(editable.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        closeButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off and is switched on only when page 0 comes back with no rows.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(titleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = findViewById(R.id.ll_title_bar);
        closeButton = findViewById(R.id.fl_close);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        addButton = findViewById(R.id.tv_add);
        titleText = findViewById(R.id.tv_total_title);
        countText = findViewById(R.id.tv_count);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View child, int position) {
        super.onChildClicked(adapter, child, position);
        // The item is looked up for any child click, but only the item_use child opens the delete
        // dialog.
        QueryDrugWhiteListModel.DataBean item = ((WhiteListManageAdapter) adapter).getItem(position);
        if (child.getId() == R.id.item_use) {
            showDeleteDialog(item, position);
        }
    }

    @Override
    public void loadData() {
        // The page index is sent as a string with a page size of "20". An empty search box sends
        // an empty filter.
        QueryDrugWhiteListModel.sendQueryDrugWhiteListRequest(TAG, String.valueOf(pageIndex), "20", StringUtils.nullToEmpty(searchEdit.getText().toString()), new ResultCallback<QueryDrugWhiteListModel>() {
            @Override
            public void onSuccess(QueryDrugWhiteListModel data) {
                stopRefreshOrLoading();
                // Once the screen is finishing, the reply is ignored apart from stopping the
                // refresh indicator.
                if (!isFinishing()) {
                    if (pageIndex == 0) {
                        // The total count comes only from page 0, so it reflects the current
                        // filter.
                        countText.setText(data.getTotalItems() + "条");
                    }
                    List<QueryDrugWhiteListModel.DataBean> modelData = data.getData();
                    if (adapter != null && modelData != null) {
                        if (pageIndex == 0) {
                            adapter.setNewData(modelData);
                            if (modelData.size() <= 0) {
                                adapter.isUseEmpty(true);
                            }
                        } else {
                            adapter.addData(modelData);
                            adapter.loadMoreComplete();
                        }
                        // Load-more ends only when a page returns no rows. With fewer than 8 rows
                        // in total, loadMoreEnd(true) hides the footer, so 5 rows show no end
                        // footer. With 30 rows, the end footer stays visible.
                        if (modelData.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }
            }

            @Override
            public void onResult(QueryDrugWhiteListModel data, String errMessage) {
                stopRefreshOrLoading();
                if (!isFinishing()) {
                    // The load-more failure state is set even on page 0, and a failed first page
                    // resets the count to 0.
                    onLoadMoreFail();
                    if (pageIndex == 0) {
                        countText.setText(0 + "条");
                    }
                    showShortToast(errMessage);
                }
            }
        });
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case R.id.fl_close:
                goFinish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, SelectWestCataManageActivity_whitelist.class);
                // The add screen opens with list type 101 and its display name.
                intent.putExtra("listType", "101");
                intent.putExtra("listTypeName", "西药中成药");
                startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onResult(int resultCode, @Nullable Intent data) {
                        // The list reloads for any result code, including when the add screen is
                        // closed without adding anything.
                        showWaitDialog();
                        onRefresh(refreshLayout);
                    }
                });
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    //根据条件搜索列表
    public final void search() {
        // An empty box only shows a prompt, because clearing the box has already reloaded the full
        // list through the text watcher.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
        } else {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    //删除
    public final void showDeleteDialog(QueryDrugWhiteListModel.DataBean item, int position) {
        // One dialog instance is created when first needed and reused for later deletions.
        if (customerDialogUtils == null) {
            customerDialogUtils = new CustomDialog();
        }
        customerDialogUtils.showSimple(this, "提示", "是否确认删除该药品?", "取消", "确定", new CustomDialog.DialogClickListener() {

            @Override
            public void onBtn01Click() {

            }

            @Override
            public void onBtn02Click() {
                showWaitDialog();
                BaseModel.sendDelDrugWhiteListRequest(TAG, item.getDrugWhiteListId(), new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel data) {
                        hideWaitDialog();
                        showShortToast("删除药品成功");
                        // The row is removed locally at the position captured when the dialog
                        // opened, without reloading the list or changing the count text.
                        adapter.remove(position);
                    }

                    @Override
                    public void onResult(BaseModel data, String errMessage) {
                        // On failure the row stays in the list and the server's message is shown.
                        hideWaitDialog();
                        showShortToast(errMessage);
                    }
                });
            }
        });
    }
}
