/*
 * Shows the draft goods list in two columns, with search, paging, delete and put-on-shelf actions.
 * loadData sends the search text and the current pageIndex to GoodsModel.sendDraftsGoodsRequest
 * with a page size of 20. Page 0 replaces the adapter data and later pages are appended. The
 * search key, emptying the search box, the search button and any post on AppEventBus.draftsEvent
 * all call showWaitDialog and then onRefresh. Delete and put-on-shelf share one lazily created
 * confirmDialog and remove the clicked row when the request succeeds. Tapping an item opens
 * UpdateGoodsActivity and writes the returned item back into the same row.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.DraftsAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import api.ResultCallback;

import app.auth.UserInfoStore;
import app.dialog.CustomDialog;

import observer.ValueObserver;

import app.event.AppEventBus;

import java.util.List;

/**
 * 线上商品-草稿页
 */
public class DraftsActivity extends BaseRecyclerViewActivity {
    /**
     * Bound in initView; loadData reads its text as the search keyword, so initView must run
     * before initEvent or any load.
     */
    public EditText etSearch;
    public ShapeTextView stvSearch;

    public static void start(Context context) {
        Intent starter = new Intent(context, DraftsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhyf_drafts;
    }

    @Override
    public void rightTitleViewClick() {
        AddGoodsDraftsActivity.start(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, laid out vertically and not reversed.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void createAdapter() {
        // Assigns the inherited adapter field that loadData, deleteDraft and putOnShelf all work
        // on.
        adapter = new DraftsAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts off so a blank list shows nothing before data arrives; loadData
        // turns it on only when page 0 comes back with no items.
        adapter.isUseEmpty(false);
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onChildClicked(adapter, view, position);
        // The item and position are captured here, so the dialog callbacks act on the row that was
        // clicked even if they fire later.
        GoodsModel.DataBean item = ((DraftsAdapter) adapter).getItem(position);
        switch (view.getId()) {
            case R.id.ll_delete://删除
                // One dialog instance is reused for both delete and put-on-shelf; onDestroy
                // dismisses it and sets it back to null.
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }

                confirmDialog.showSimple(this, "确定删除所选产品吗？",
                        "注意:删除后不可恢复,谨慎操作!",
                        "取消", "确定",
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                // Only the second button starts the delete request; the first
                                // button's handler is empty.
                                deleteDraft(item.getGoodsNo(), position);
                            }
                        });
                break;
            case R.id.ll_putOnShelf://上架
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }

                confirmDialog.showSimple(this, "确定上架所选产品吗？",
                        "注意:库存为0,信息不完整的商品不能上架!",
                        "取消", "确定",
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn01Click() {
                            }

                            @Override
                            public void onBtn02Click() {
                                // Only the second button sends the put-on-shelf request.
                                putOnShelf(item.getGoodsNo(), position);
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);

        // The editor opens only while UserInfoStore.isTypeEmpty() is true; otherwise a tap does
        // nothing beyond the base handling.
        if (UserInfoStore.isTypeEmpty()) {
            GoodsModel.DataBean item = ((DraftsAdapter) adapter).getItem(position);
            Intent intent = new Intent(this, UpdateGoodsActivity.class);
            intent.putExtra("GoodsNo", item.getGoodsNo());
            intent.putExtra("isChoose", item.isChoose());
            // Passes "from" as the string "2", together with the goods number and choose flag.
            intent.putExtra("from","2");
            startActivityForResult(intent, new ActivityCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // On RESULT_OK the reply must carry a GoodsModel.DataBean under
                        // "itemData", which replaces the row at the original position without a
                        // reload.
                        GoodsModel.DataBean dataBean = data.getParcelableExtra("itemData");

                        //替换数据
                        ((DraftsAdapter) adapter).setData(position, dataBean);
                    }
                }
            });
        }
    }

    /**
     * Shared by both item actions; it stays null until the first delete or put-on-shelf click.
     */
    public CustomDialog confirmDialog;//确认框

    /**
     * 获取草稿商品
     */
    @Override
    public void loadData() {
        super.loadData();

        // The page size is fixed at "20" and pageIndex is sent as text, so the first page is sent
        // as "0".
        GoodsModel.sendDraftsGoodsRequest(TAG, etSearch.getText().toString(), String.valueOf(pageIndex), "20", new ResultCallback<GoodsModel>() {
            @Override
            public void onSuccess(GoodsModel result) {
                // The refresh or loading indicator is stopped before the adapter check, so it ends
                // even when the method returns early.
                stopRefreshOrLoading();
                List<GoodsModel.DataBean> data = result.getData();
                if (adapter == null) {
                    return;
                }

                if (data != null) {
                    // For example, pageIndex 0 returning 12 items replaces the list, while
                    // pageIndex 1 returning 12 appends them and marks that load as complete.
                    if (pageIndex == 0) {
                        adapter.setNewData(data);
                        if (data.size() <= 0) {
                            adapter.isUseEmpty(true);
                        }
                    } else {
                        adapter.addData(data);
                        adapter.loadMoreComplete();
                    }

                    //没有更多数据时结束加载,总数不足8条时隐藏底部加载视图
                    if (data.isEmpty()) {
                        // The end of the list is detected only when a page comes back empty, not
                        // when it returns fewer than 20 items. For example, 6 items followed by an
                        // empty page gives 6 < 8 and calls loadMoreEnd(true).
                        if (adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(GoodsModel result, String errMsg) {
                // Both the refresh state and the load-more footer are reset before the server
                // message is shown.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(errMsg);
            }
        });
    }

    /**
     * 删除草稿箱
     */
    public final void deleteDraft(String goodsNo, int position) {
        // Both callbacks hide the wait dialog, so it closes whether the request succeeds or fails.
        showWaitDialog();

        BaseModel.sendDraftsDelGoodsRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("删除成功");
                // Removes the row locally at the captured position instead of reloading the page.
                adapter.remove(position);
            }

            @Override
            public void onResult(BaseModel result, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }
        });
    }

    /**
     * 上架
     */
    public final void putOnShelf(String goodsNo, int position) {
        Log.e("666666","id===" + goodsNo);
        showWaitDialog();

        // Sends "1" as the on/off flag; on success the goods are removed from the drafts list
        // locally.
        BaseModel.sendOnOffGoodsRequest(TAG, goodsNo, "1", new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("上架成功");
                adapter.remove(position);
            }

            @Override
            public void onResult(BaseModel result, String errMsg) {
                hideWaitDialog();
                showShortToast(errMsg);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        etSearch = findViewById(R.id.et_search);
        stvSearch = findViewById(R.id.stv_search);
        // The right title button shows "新增" and, through rightTitleViewClick, opens
        // AddGoodsDraftsActivity.
        setRightTitleView("新增");
    }

    @Override
    public void initData() {
        super.initData();

        //注册事件
        AppEventBus.draftsEvent().observe(this, eventListener);

        // The event observer registered just above is tied to this activity's lifecycle; after
        // that, the first page is loaded behind a wait dialog.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box reloads the unfiltered list right away, while non-empty text
                // waits for an explicit search.
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(etSearch);
                    search();
                    return true;
                }
                return false;
            }
        });

        initRefreshLayout();
        enableLoadMore();

        // Clicks reach customClick, which handles stv_search.
        stvSearch.setOnClickListener(this);
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Sets a light status bar font with a 0.2 alpha, applied to mTitleBar.
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.titleBar(mTitleBar).init();
    }

    /**
     * 开始搜索
     */
    public final void search() {
        // An empty keyword is rejected with a toast, so the unfiltered list is restored only by
        // clearing the box.
        if (StringUtils.isEmpty(etSearch.getText().toString())) {
            showShortToast("请输入药品名称");
            return;
        }

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);

        switch (view.getId()) {
            case R.id.stv_search://搜索点击
                search();
                break;
        }
    }

    //创建RefreshLayout刷新事件
    public ValueObserver<String> eventListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String messageResult) {
            // Any value posted to the drafts event triggers a reload; the message itself is
            // ignored.
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses the shared dialog and drops the reference when the activity is destroyed.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }
}
