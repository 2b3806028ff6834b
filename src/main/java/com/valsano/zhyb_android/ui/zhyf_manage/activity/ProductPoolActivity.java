/*
 * Lists goods in a two-column paged grid, filters them by the search box text, and in an edit mode
 * lets the user select goods to delete, put on sale or take off sale. Each card has its own
 * buttons for these actions, and the bottom bar applies them to the whole selection. Paging goes
 * through loadData, which sends the page index, a page size of 20 and the search text, then
 * replaces the list on page 0 or appends to it on later pages. Selection is kept in each item's
 * choose flag, the selectedCount tally and the select-all box, which selectAll, deselectAll, the
 * per-card toggle and loadData keep in step. Each write action asks for confirmation in one shared
 * dialog and sends its request. On success it either patches the single row or reloads the whole
 * list, then posts "1" on the app event bus.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.KeyboardUtils;
import com.frame.compiler.utils.StringUtils;
import com.frame.compiler.widget.CustRefreshLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.BaseModel;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.zhyf_manage.adapter.ProductPoolAdapter;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import java.util.List;

import api.ResultCallback;

import app.auth.UserInfoStore;

import app.event.AppEventBus;

import app.dialog.CustomDialog;

/**
 * 商品管理界面
 */
public class ProductPoolActivity extends BaseRecyclerViewActivity {

    /**
     * Views bound in initView; they stay null until it runs, and initEvent and the click handlers
     * use them without null checks.
     */
    public EditText searchEdit;
    public ShapeTextView searchButton;
    public View divider;
    public LinearLayout bottomBar;
    public FrameLayout selectAllLayout;
    public CheckBox selectAllBox;
    public ShapeTextView deleteButton;
    public ShapeTextView onShelfButton;
    public ShapeTextView offShelfButton;

    /**
     * One dialog shared by every confirmation: each handler creates it on first need and then
     * reuses it with new texts and a new listener; onDestroy clears and drops it.
     */
    public CustomDialog confirmDialog;

    /**
     * 是否为编辑模式
     */
    public boolean isEditMode = false;
    /**
     * 已选择的数量
     */
    public int selectedCount = 0;

    /**
     * Starts the screen with no extras; everything it shows is fetched in loadData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ProductPoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_manage;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two cards per row, scrolling vertically; the under-8 check in loadData counts items, not
        // rows.
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void createAdapter() {
        adapter = new ProductPoolAdapter();
    }

    @Override
    public void enableEmptyView() {
        // The empty view starts switched off, and loadData turns it on only when a first page
        // comes back with no items, so no placeholder shows before the first response.
        adapter.isUseEmpty(false);
    }

    @Override
    public void initImmersionBar() {
        // Light status-bar text, with titleBar making room for mTitleBar under the status bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(mTitleBar);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        // Base views are bound first; the IDs below must exist in activity_product_manage, or the
        // matching fields stay null.
        super.initView();
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        divider = findViewById(R.id.line);
        bottomBar = findViewById(R.id.ll_edit);
        selectAllLayout = findViewById(R.id.fl_select_all);
        selectAllBox = findViewById(R.id.cb_select_all);
        deleteButton = findViewById(R.id.tv_delete);
        onShelfButton = findViewById(R.id.tv_on_shelf);
        offShelfButton = findViewById(R.id.tv_off_shelf);
    }

    /**
     * Static accessors used by the anonymous callbacks below, each called with
     * ProductPoolActivity.this; all the adapter getters return the same adapter field and differ
     * only in name.
     */
    private static BaseQuickAdapter getListAdapter(ProductPoolActivity a) {
        return a.adapter;
    }
    private static CheckBox getSelectAllBox(ProductPoolActivity a) {
        return a.selectAllBox;
    }
    private static BaseQuickAdapter getAdapterForRefresh(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForEmpty(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForCount(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForAppend(ProductPoolActivity a) {
        return a.adapter;
    }
    private static CustRefreshLayout getRefreshLayout(ProductPoolActivity a) {
        return a.refreshLayout;
    }
    private static EditText getSearchEdit(ProductPoolActivity a) {
        return a.searchEdit;
    }
    private static BaseQuickAdapter getAdapterForLoadMore(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForSize(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForLoadEnd(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForNoMore(ProductPoolActivity a) {
        return a.adapter;
    }

    /**
     * Forwarders from the dialog and editor listeners to the private actions; each just calls its
     * target on the given activity.
     */
    private static void invokeDeleteSelected(ProductPoolActivity a) {
        a.deleteSelectedGoods();
    }
    private static void invokePutOnShelfSelected(ProductPoolActivity a) {
        a.putOnShelfSelected();
    }
    private static void invokeTakeOffShelfSelected(ProductPoolActivity a) {
        a.takeOffShelfSelected();
    }
    private static void invokeDeleteGoods(ProductPoolActivity a, String goodsNo, int position) {
        a.deleteGoods(goodsNo, position);
    }
    private static void invokePutOnShelf(ProductPoolActivity a, GoodsModel.DataBean item, int position) {
        a.putOnShelf(item, position);
    }
    private static void invokeTakeOffShelf(ProductPoolActivity a, GoodsModel.DataBean item, int position) {
        a.takeOffShelf(item, position);
    }
    private static void invokeSearchGoods(ProductPoolActivity a) {
        a.searchGoods();
    }
    private static BaseQuickAdapter getAdapterForRemove(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForPutOnShelfNotify(ProductPoolActivity a) {
        return a.adapter;
    }
    private static BaseQuickAdapter getAdapterForTakeOffShelfNotify(ProductPoolActivity a) {
        return a.adapter;
    }
    private static CustRefreshLayout getRefreshLayoutForDelete(ProductPoolActivity a) {
        return a.refreshLayout;
    }
    private static CustRefreshLayout getRefreshLayoutForPutOnShelf(ProductPoolActivity a) {
        return a.refreshLayout;
    }
    private static CustRefreshLayout getRefreshLayoutForTakeOffShelf(ProductPoolActivity a) {
        return a.refreshLayout;
    }
    /**
     * Forwards to onLoadMoreFail rather than loading anything; loadData's onResult branch uses it
     * to close the pending load-more.
     */
    private static void invokeLoadGoods(ProductPoolActivity a) {
        a.onLoadMoreFail();
    }

    // <editor-fold desc="触发事件">
    /**
     * 加载商品数据
     */
    @Override
    public void loadData() {
        // The base loadData runs first; the request then carries pageIndex as the page, 20 as the
        // page size and the current search box text, so a search is just a reload with text in the
        // box.
        super.loadData();
        GoodsModel.sendGoodsRequest(TAG, String.valueOf(pageIndex),
                "20", searchEdit.getText().toString(), "", "", new ResultCallback<GoodsModel>() {
                    @Override
                    public void onResult(GoodsModel data, String msg) {
                        // onResult gets a message instead of handled data: the indicator is
                        // stopped, the pending load-more is closed through onLoadMoreFail, and the
                        // message is shown.
                        stopRefreshOrLoading();
                        invokeLoadGoods(ProductPoolActivity.this);
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(GoodsModel data) {
                        // Stops the refresh or load-more indicator before any list change; a null
                        // adapter or a null data list leaves the list untouched.
                        stopRefreshOrLoading();
                        List<GoodsModel.DataBean> dataList = data.getData();
                        if (getListAdapter(ProductPoolActivity.this) != null) {
                            if (dataList != null) {
                                // pageIndex 0 replaces the whole list, so the tally is reset; if
                                // select-all is still checked, every new item is marked chosen and
                                // the count equals the page size, e.g. 20 items gives
                                // selectedCount 20.
                                if (pageIndex == 0) {
                                    selectedCount = 0;
                                    if (getSelectAllBox(ProductPoolActivity.this) != null && getSelectAllBox(ProductPoolActivity.this).isChecked()) {
                                        for (GoodsModel.DataBean productBean : dataList) {
                                            productBean.setChoose(true);
                                        }
                                        selectedCount = dataList.size();
                                    }
                                    getAdapterForRefresh(ProductPoolActivity.this).setNewData(dataList);
                                    // Turns on the empty view only when the first page is empty;
                                    // later empty pages just end paging below.
                                    if (dataList.size() <= 0) {
                                        getAdapterForEmpty(ProductPoolActivity.this).isUseEmpty(true);
                                    }
                                } else {
                                    // Later pages are appended; with select-all checked they
                                    // arrive already chosen, so the whole list stays selected.
                                    if (getSelectAllBox(ProductPoolActivity.this) != null && getSelectAllBox(ProductPoolActivity.this).isChecked()) {
                                        for (GoodsModel.DataBean productBean : dataList) {
                                            productBean.setChoose(true);
                                        }
                                        // The total is read before addData, so existing items and
                                        // the new page are each counted once: 20 shown plus 20 new
                                        // gives 40, whereas reading it after addData would count
                                        // the new page twice.
                                        selectedCount = getAdapterForCount(ProductPoolActivity.this).getData().size() + dataList.size();
                                    }
                                    getAdapterForAppend(ProductPoolActivity.this).addData(dataList);
                                    // Marks this page load done so the adapter can ask for the
                                    // next page.
                                    getAdapterForLoadMore(ProductPoolActivity.this).loadMoreComplete();
                                }
                                // Only an empty page ends paging, so a short page of fewer than 20
                                // still leads to one more request. With fewer than 8 items loaded,
                                // loadMoreEnd(true) ends paging with the end footer hidden; with 8
                                // or more the footer is shown.
                                if (dataList.isEmpty()) {
                                    if (getAdapterForSize(ProductPoolActivity.this).getData().size() < 8) {
                                        getAdapterForLoadEnd(ProductPoolActivity.this).loadMoreEnd(true);
                                    } else {
                                        getAdapterForNoMore(ProductPoolActivity.this).loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }
                });
    }
    // </editor-fold>

    // <editor-fold desc="生命周期">
    @Override
    public void initData() {
        super.initData();
        // Starts in browse mode with the 管理 label; rightTitleViewClick swaps it with 完成.
        setRightTitleView("管理");
        // Shows the wait dialog before the first load, which the base class's onRefresh then
        // starts.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Refresh and load-more are set up first; the click listeners below all point at this
        // activity, and customClick handles their IDs.
        initRefreshLayout();
        enableLoadMore();
        selectAllLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        onShelfButton.setOnClickListener(this);
        offShelfButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a box that becomes empty reloads: clearing the search text restores the
                // full list, while typing does nothing until search is pressed.
                if (StringUtils.isEmpty(s.toString())) {
                    showWaitDialog();
                    onRefresh(getRefreshLayout(ProductPoolActivity.this));
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 当按了搜索之后关闭软键盘
                    KeyboardUtils.hideSoftInput(getSearchEdit(ProductPoolActivity.this));
                    invokeSearchGoods(ProductPoolActivity.this);
                    return true;
                }
                return false;
            }
        });
        // The search button reaches the same searchGoods path as the keyboard action, through
        // customClick.
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared dialog's views and drops this activity's reference to it.
        if (confirmDialog != null) {
            confirmDialog.clearView();
            confirmDialog = null;
        }
    }
    // </editor-fold>

    // <editor-fold desc="自定义的方法">
    @Override
    public void rightTitleViewClick() {
        // Leaving edit mode hides the divider and bottom bar, clears every choose flag and the
        // tally through deselectAll, and unchecks select-all, so the next edit session starts with
        // nothing chosen.
        if (isEditMode) {
            setRightTitleView("管理");
            isEditMode = false;
            divider.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            deselectAll();
            ((ProductPoolAdapter) adapter).setEditMode(false);
            selectAllBox.setChecked(false);
        } else {
            // Entering edit mode keeps the existing choose flags; only leaving clears them.
            setRightTitleView("完成");
            isEditMode = true;
            divider.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            ((ProductPoolAdapter) adapter).setEditMode(true);
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, @NonNull View view, int position) {
        super.onItemClicked(adapter, view, position);
        // The item is looked up by the position at click time, and that position is reused when
        // the edit screen returns.
        GoodsModel.DataBean item = ((ProductPoolAdapter) adapter).getItem(position);

        // A tap opens the edit screen only when UserInfoStore.isTypeEmpty() is true; otherwise it
        // does nothing here.
        if (UserInfoStore.isTypeEmpty()) {
            Intent intent = new Intent(ProductPoolActivity.this, UpdateGoodsActivity.class);
            intent.putExtra("GoodsNo", item.getGoodsNo());
            intent.putExtra("isChoose", item.isChoose());
            // Passes the goods number, the current selection flag and a source of "1" to the edit
            // screen.
            intent.putExtra("from", "1");
            startActivityForResult(intent, new BaseActivity.ActivityCallback() {
                @Override
                public void onResult(int resultCode, @Nullable Intent data) {
                    // On RESULT_OK the returned itemData parcel replaces the item at the original
                    // position without a reload; other result codes leave the row as it was.
                    if (resultCode == RESULT_OK) {
                        GoodsModel.DataBean itemData = data.getParcelableExtra("itemData");
                        ((ProductPoolAdapter) adapter).setData(position, itemData);
                    }
                }
            });
        }
    }

    @Override
    public void onChildClicked(BaseQuickAdapter adapter, @NonNull View view, final int position) {
        super.onChildClicked(adapter, view, position);
        final GoodsModel.DataBean item = ((ProductPoolAdapter) adapter).getItem(position);
        // Card buttons: ll_checked toggles selection; tv_1 deletes, tv_2 puts the item on sale and
        // tv_3 takes it off sale, each after confirmation.
        switch (view.getId()) {
            case R.id.ll_checked:
                ImageView chooseImage = view.findViewById(R.id.iv_checked);
                // Swaps the check icon directly on the tapped view instead of rebinding the row,
                // and sets the model's flag to match.
                if (item.choose) {
                    chooseImage.setImageResource(R.drawable.shopping_gou04);
                    item.setChoose(false);
                    selectedCount--;
                    // Unchecking any single item always clears select-all.
                    selectAllBox.setChecked(false);
                } else {
                    chooseImage.setImageResource(R.drawable.shopping_gou03);
                    item.setChoose(true);
                    selectedCount++;
                    // Select-all turns on once the tally reaches the list size: with 20 items and
                    // 19 chosen, choosing one more gives 20 == 20.
                    if (selectedCount == this.adapter.getData().size()) {
                        selectAllBox.setChecked(true);
                    }
                }
                break;
            case R.id.tv_1:
                // Created on first need, then reused by every later confirmation.
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                confirmDialog.showSimple(ProductPoolActivity.this, "确定删除所选产品吗？", "注意:需没有此产品未完成的订单,删除后不可恢复,谨慎操作!", "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // Only the second button (确定) acts, while the first (取消) does nothing
                        // more; the item and position are the ones captured when the card was
                        // tapped.
                        invokeDeleteGoods(ProductPoolActivity.this, item.getGoodsNo(), position);
                    }
                });
                break;
            case R.id.tv_3:
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                //确定下架所选产品吗？
                confirmDialog.showSimple(ProductPoolActivity.this, "确定下架所选产品吗？", "注意:有未完成订单的产品的不能下架!", "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // Confirming takes just this card's item off sale.
                        invokeTakeOffShelf(ProductPoolActivity.this, item, position);
                    }
                });
                break;
            case R.id.tv_2:
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog();
                }
                //确定上架所选产品吗？
                confirmDialog.showSimple(ProductPoolActivity.this, "确定上架所选产品吗？", "注意:库存为0,信息不完整的商品不能上架!", "取消", "确定", new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {

                    }

                    @Override
                    public void onBtn02Click() {
                        // Confirming puts just this card's item on sale.
                        invokePutOnShelf(ProductPoolActivity.this, item, position);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void customClick(View view) {
        super.customClick(view);
        switch (view.getId()) {
            case R.id.fl_select_all:
                // The box is flipped by hand here; selectAll and deselectAll change only the
                // models, so notifyDataSetChanged redraws every card's check icon.
                if (selectAllBox.isChecked()) {
                    selectAllBox.setChecked(false);
                    deselectAll();
                    adapter.notifyDataSetChanged();
                } else {
                    selectAllBox.setChecked(true);
                    selectAll();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_delete:
                // A zero tally stops the batch action with a prompt before any dialog. A positive
                // tally can still contain no eligible items, and the batch method then reports
                // that.
                if (selectedCount == 0) {
                    showShortToast("请选择需要删除的商品");
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = new CustomDialog();
                    }
                    //确定删除所选产品吗？
                    confirmDialog.showSimple(ProductPoolActivity.this, "确定删除所选产品吗？", "注意:需没有此产品未完成的订单,删除后不可恢复,谨慎操作!", "取消", "确定", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            invokeDeleteSelected(ProductPoolActivity.this);
                        }
                    });
                }
                break;
            case R.id.tv_off_shelf:
                // Same zero-tally guard as delete, with its own prompt.
                if (selectedCount == 0) {
                    showShortToast("请选择需要下架的商品");
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = new CustomDialog();
                    }
                    //确定下架所选产品吗？
                    confirmDialog.showSimple(ProductPoolActivity.this, "确定下架所选产品吗？", "注意:有未完成订单的产品的不能下架!", "取消", "确定", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            invokeTakeOffShelfSelected(ProductPoolActivity.this);
                        }
                    });
                }
                break;
            case R.id.tv_on_shelf:
                // Same zero-tally guard, for putting goods on sale.
                if (selectedCount == 0) {
                    showShortToast("请选择需要上架的商品");
                } else {
                    if (confirmDialog == null) {
                        confirmDialog = new CustomDialog();
                    }
                    //确定上架所选产品吗？
                    confirmDialog.showSimple(ProductPoolActivity.this, "确定上架所选产品吗？", "注意:库存为0,信息不完整的商品不能上架!", "取消", "确定", new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {

                        }

                        @Override
                        public void onBtn02Click() {
                            invokePutOnShelfSelected(ProductPoolActivity.this);
                        }
                    });
                }
                break;
            case R.id.tv_search:
                // Same path as the keyboard search action.
                searchGoods();
                break;
            default:
                break;
        }
    }


    /**
     * 全选
     */
    private void selectAll() {
        // Marks every loaded item chosen; items from later pages are marked in loadData while
        // select-all stays checked.
        for (GoodsModel.DataBean productBean : ((ProductPoolAdapter) adapter).getData()) {
            productBean.setChoose(true);
        }
        // The tally equals the number of loaded items, not any server-side total.
        selectedCount = adapter.getData().size();
    }

    /**
     * 取消全选
     */
    private void deselectAll() {
        // Clears every flag and zeroes the tally; the caller redraws the list.
        for (GoodsModel.DataBean productBean : ((ProductPoolAdapter) adapter).getData()) {
            productBean.setChoose(false);
        }
        selectedCount = 0;
    }

    /**
     * 删除选择的商品
     */
    private void deleteSelectedGoods() {
        List<GoodsModel.DataBean> data = ((ProductPoolAdapter) adapter).getData();
        // Collects chosen items whose isOnSale is not "1" into a comma list: with A chosen and on
        // sale and B and C chosen and off sale, this gives "B,C"; on-sale items are skipped
        // without notice.
        String deleteIds = "";
        for (int i = 0, size = data.size(); i < size; i++) {
            GoodsModel.DataBean productBean = data.get(i);
            if (productBean.choose && !"1".equals(productBean.getIsOnSale())) {
                deleteIds += productBean.getGoodsNo() + ",";
            }
        }
        // If nothing qualifies, it asks for off-sale goods and sends nothing; otherwise the
        // trailing comma is cut, so "B,C," becomes "B,C".
        if (StringUtils.isEmpty(deleteIds)) {
            showShortToast("请选择已下架的商品删除");
            return;
        } else {
            deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
        }
        Log.e("666666", "deleteIds===" + deleteIds);
        showWaitDialog();
        // On success the whole list is reloaded instead of removing rows locally, and "1" is
        // posted on the app event bus; onResult only hides the dialog and shows the message.
        BaseModel.sendDelGoodsRequest(TAG, deleteIds, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("删除成功");
                // The wait dialog is shown again right after being hidden so that the reload runs
                // under it.
                showWaitDialog();
                onRefresh(getRefreshLayoutForDelete(ProductPoolActivity.this));
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 上架选择的商品
     */
    private void putOnShelfSelected() {
        List<GoodsModel.DataBean> data = ((ProductPoolAdapter) adapter).getData();
        String upperShelfIds = "";
        for (int i = 0, size = data.size(); i < size; i++) {
            GoodsModel.DataBean productBean = data.get(i);
            // An item qualifies only if it is chosen, not already on sale and has inventory other
            // than 0: chosen B off sale with stock 5 qualifies, while chosen C with stock 0 is
            // skipped.
            if (productBean.choose && !"1".equals(productBean.getIsOnSale()) && productBean.getInventoryQuantity() != 0) {
                upperShelfIds += productBean.getGoodsNo() + ",";
            }
        }
        if (StringUtils.isEmpty(upperShelfIds)) {
            showShortToast("请选择已下架的商品上架");
            return;
        } else {
            upperShelfIds = upperShelfIds.substring(0, upperShelfIds.length() - 1);
        }
        showWaitDialog();
        // Sends status "1", the on-sale value that putOnShelf also writes into a single item.
        BaseModel.sendOnOffGoodsRequest(TAG, upperShelfIds, "1", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("上架成功");
                showWaitDialog();
                // Reloads the list so every item shows its new state, then notifies listeners with
                // "1".
                onRefresh(getRefreshLayoutForPutOnShelf(ProductPoolActivity.this));
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 下架选择的商品
     */
    private void takeOffShelfSelected() {
        List<GoodsModel.DataBean> data = ((ProductPoolAdapter) adapter).getData();
        String lowerShelfIds = "";
        for (int i = 0, size = data.size(); i < size; i++) {
            GoodsModel.DataBean productBean = data.get(i);
            // Only chosen items whose isOnSale is exactly "1" are taken off sale.
            if (productBean.choose && "1".equals(productBean.getIsOnSale())) {
                lowerShelfIds += productBean.getGoodsNo() + ",";
            }
        }
        if (StringUtils.isEmpty(lowerShelfIds)) {
            showShortToast("请选择已上架的商品下架");
            return;
        } else {
            lowerShelfIds = lowerShelfIds.substring(0, lowerShelfIds.length() - 1);
        }
        Log.e("666666", "lowerShelfIds===" + lowerShelfIds);
        showWaitDialog();
        // Sends status "2", the off-sale value that takeOffShelf writes locally.
        BaseModel.sendOnOffGoodsRequest(TAG, lowerShelfIds, "2", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("下架成功");
                showWaitDialog();
                onRefresh(getRefreshLayoutForTakeOffShelf(ProductPoolActivity.this));
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 删除商品
     *
     * @param goodsNo  商品编号
     * @param position 列表位置
     */
    private void deleteGoods(String goodsNo, final int position) {
        // Deletes a single card's item, with no on-sale check made here.
        showWaitDialog();
        BaseModel.sendDelGoodsRequest(TAG, goodsNo, new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("删除成功");
                // On success only the row at the captured position is removed, with no reload, so
                // that position must still hold the same item when the response arrives.
                getAdapterForRemove(ProductPoolActivity.this).remove(position);
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 商品上架
     *
     * @param item     数据
     * @param position 列表位置
     */
    private void putOnShelf(final GoodsModel.DataBean item, final int position) {
        showWaitDialog();
        BaseModel.sendOnOffGoodsRequest(TAG, item.getGoodsNo(), "1", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("上架成功");
                // Mirrors the change by setting isOnSale to "1" on the model and redrawing just
                // that row instead of reloading.
                item.setIsOnSale("1");
                getAdapterForPutOnShelfNotify(ProductPoolActivity.this).notifyItemChanged(position);
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 商品下架
     *
     * @param item     数据
     * @param position 列表位置
     */
    private void takeOffShelf(final GoodsModel.DataBean item, final int position) {
        showWaitDialog();
        BaseModel.sendOnOffGoodsRequest(TAG, item.getGoodsNo(), "2", new ResultCallback<BaseModel>() {
            @Override
            public void onResult(BaseModel data, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("下架成功");
                // Writes "2" into the model and redraws just that row.
                item.setIsOnSale("2");
                getAdapterForTakeOffShelfNotify(ProductPoolActivity.this).notifyItemChanged(position);
                AppEventBus.getInstance().post("1");
            }
        });
    }

    /**
     * 搜索
     */
    private void searchGoods() {
        // An empty box stops the search with a prompt; clearing the box is handled by the text
        // watcher, which reloads the full list.
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入药品名称");
            return;
        }
        showWaitDialog();
        // Reloads through onRefresh, and loadData reads the box text as the query.
        onRefresh(refreshLayout);
    }
    // </editor-fold>
}
