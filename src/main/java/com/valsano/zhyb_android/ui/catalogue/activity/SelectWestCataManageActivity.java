/*
 * Lists the institution's enabled catalogue entries of one list type, paged 20 at a time and
 * filtered by the search text, and returns a tapped entry to the caller. start launches it for a
 * result with listType, which every request uses, and listTypeName, which is shown in the title. A
 * tap checks the entry first: a missing lot number opens a dialog leading to
 * UpdateWestEnaCataActivity, and stock at or below zero opens one leading to
 * UpdateWestCataActivity. Only an entry that passes both checks is put under "catalogueModels"
 * with RESULT_OK. typeChangeListener is registered on AppEventBus in initData and removed in
 * onDestroy, and it reloads the list whenever a posted value equals listType.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.app.Activity;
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
import com.frame.compiler.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.CatalogueEnableListModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import observer.ValueObserver;

import java.math.BigDecimal;
import java.util.List;

import api.ResultCallback;

import app.auth.ScreenshotUtils;

import app.dialog.CustomDialog;

import app.event.AppEventBus;

/**
 * 功能：选择医药机构目录
 */
public class SelectWestCataManageActivity extends BaseRecyclerViewActivity {
    public LinearLayout titleBarLayout;
    public FrameLayout closeLayout;
    public TextView titleText;
    public AppCompatEditText searchEdit;
    public TextView searchButton;
    public TextView countText;

    /**
     * List type code from the "listType" extra; it is sent with every request and compared against
     * values posted on the event bus.
     */
    public String listType;
    /**
     * Display name from the intent, appended to the screen title.
     */
    public String listTypeName;

    /**
     * Reloads from page 0 only for events naming this screen's list type; events for other types
     * are ignored.
     */
    public ValueObserver<String> typeChangeListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String msg) {
            if (msg.equals(listType)) {
                showWaitDialog();
                onRefresh(refreshLayout);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return 2131427593;
    }

    @Override
    public void initView() {
        super.initView();

        titleBarLayout = (LinearLayout) findViewById(R.id.linearlayout_recyclerview_titlebar_layout);
        closeLayout = (FrameLayout) findViewById(com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close);
        titleText = (TextView) findViewById(R.id.textview_westcatamanage_title);
        searchEdit = (AppCompatEditText) findViewById(R.id.edittext_enancatalogue_search_edit);
        searchButton = (TextView) findViewById(R.id.textview_enancatalogue_search_button);
        countText = (TextView) findViewById(R.id.textview_enancatalogue_count_text);
    }

    @Override
    public void createAdapter() {
        adapter = new WestCataEnaListAdapter("2");
    }

    /**
     * Turns the empty view off at start; onSuccess turns it on only when page 0 comes back with no
     * rows, so it cannot show before the first result.
     */
    @Override
    public void enableEmptyView() {
        adapter.isUseEmpty(false);
    }

    @Override
    public void initData() {
        listType = getIntent().getStringExtra("listType");
        listTypeName = getIntent().getStringExtra("listTypeName");

        super.initData();
        ScreenshotUtils.showOverLockScreen(this, getWindow());
        // Registered here and unregistered in onDestroy, so the listener lives exactly as long as
        // the screen.
        AppEventBus.getInstance().register(typeChangeListener);
        titleText.setText("医药机构目录-"+listTypeName);

        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        AppEventBus.getInstance().unregister(typeChangeListener);
        super.onDestroy();
    }

    @Override
    public void initEvent() {
        super.initEvent();

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //键盘搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(searchEdit);
                    search();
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
                // Emptying the field reloads the unfiltered list at once; typed text is only
                // applied on search.
                if (StringUtils.isEmpty(editable.toString())) {
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
            }
        });
        closeLayout.setOnClickListener(SelectWestCataManageActivity.this);
        searchButton.setOnClickListener(SelectWestCataManageActivity.this);
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void customClick(View v) {
        super.customClick(v);
        switch (v.getId()) {
            case com.tencent.qcloud.tim.tuiofflinepush.R.id.fl_close: {
                goFinish();
                break;
            }
            case R.id.textview_enancatalogue_search_button: {
                search();
                break;
            }
        }
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true,
                0.2f).titleBar(titleBarLayout);
        mImmersionBar.init();
    }

    /**
     * Refuses an empty search with a toast; otherwise it reloads from the first page using the
     * field's text.
     */
    public final void search() {
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            showShortToast("请输入目录名称/拼音简码");
        } else {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void loadData() {
        // The text passes through nullToEmpty, so the request always carries a string; the page
        // size is fixed at 20.
        CatalogueEnableListModel.sendCatalogueEnableListRequest(TAG, listType,
                StringUtils.nullToEmpty(searchEdit.getText().toString()),
                String.valueOf(pageIndex), "20",
                new ResultCallback<CatalogueEnableListModel>() {
                    @Override
                    public void onResult(CatalogueEnableListModel result, String msg) {
                        stopRefreshOrLoading();
                        // Skips view updates once the activity is finishing, though the indicator
                        // is still stopped first.
                        if (!isFinishing()) {
                            onLoadMoreFail();
                            if (pageIndex == 0) {
                                countText.setText("0条");
                            }
                            showShortToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(CatalogueEnableListModel result) {
                        stopRefreshOrLoading();
                        if (!isFinishing()) {
                            if (pageIndex == 0) {
                                // The total count is set only from a first-page result.
                                countText.setText(result.getTotalItems()+"条");
                            }
                            List<CatalogueModel> datas = result.getData();
                            if (adapter != null && datas != null) {
                                if (pageIndex == 0) {
                                    adapter.setNewData(datas);
                                    // The empty view is enabled only when the first page itself is
                                    // empty.
                                    if (datas.size() <= 0) {
                                        adapter.isUseEmpty(true);
                                    }
                                } else {
                                    adapter.addData(datas);
                                    adapter.loadMoreComplete();
                                }
                                // An empty page ends load-more; fewer than 8 rows in total hides
                                // the footer, more keeps the end-of-list footer visible.
                                if (datas.isEmpty()) {
                                    if (adapter.getData().size() < 8) {
                                        adapter.loadMoreEnd(true);
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        final CatalogueModel catalogueModel = ((WestCataEnaListAdapter) adapter).getItem(position);
        //库存为空时按0处理
        double inventoryQuantity = new BigDecimal(StringUtils.defaultIfEmpty(catalogueModel.getInventoryQuantity(), "0")).doubleValue();
        // The lot number check comes first, so an entry without one is never returned, whatever
        // its stock.
        if(StringUtils.isEmpty(catalogueModel.getManu_lotnum())){
            // One dialog instance is created on first use and reused by both branches.
            if(customerDialogUtils==null)customerDialogUtils = new CustomDialog();
            String title = "提示";
            String msg = "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！";
            int alignment = 2;
            String negativeStr = "关闭";
            String positiveStr = "确定";
            int negativeColorId = R.color.color_f16b6f;
            int positiveColorId = 2131034188;
            customerDialogUtils.showWithTitleColor(this, title, msg, alignment, negativeStr,
                    positiveStr, negativeColorId, positiveColorId,
                    new CustomDialog.DialogClickListener() {
                        @Override
                        public void onBtn01Click() {
                        }
                        @Override
                        public void onBtn02Click() {
                            // The positive button opens the edit screen for this entry; the
                            // negative one only closes the dialog.
                            UpdateWestEnaCataActivity.start(SelectWestCataManageActivity.this,catalogueModel);
                        }
                    });
        }else{
            // Stock of 0 or below, for example "0" or "-2", blocks the selection.
            if (inventoryQuantity <= 0) {
                if(customerDialogUtils==null)customerDialogUtils = new CustomDialog();
                String title = "提示";
                String msg = "您所选择的药品库存不足，请到药品目录补充药品采购数量!";
                int alignment = 2;
                String negativeStr = "关闭";
                String positiveStr = "确定";
                int negativeColorId = R.color.color_f16b6f;
                int positiveColorId = 2131034188;
                customerDialogUtils.showWithTitleColor(this, title, msg, alignment, negativeStr,
                        positiveStr, negativeColorId, positiveColorId,
                        new CustomDialog.DialogClickListener() {
                            @Override
                            public void onBtn02Click() {
                                // Builds the DataBean that UpdateWestCataActivity takes from the
                                // entry's fields, then sets list type, supplier name and
                                // prescription flag separately because the constructor does not
                                // take them.
                                WestCataListModel.DataBean dataBean = new WestCataListModel.DataBean(
                                        catalogueModel.getMed_list_codg(),
                                        catalogueModel.getFixmedins_hilist_name(),
                                        catalogueModel.getDrug_spec_code(),
                                        catalogueModel.getDrug_type_name(),
                                        catalogueModel.getEnterpriseName(),
                                        catalogueModel.getAprvno_begndate());
                                dataBean.setListType(catalogueModel.getList_type());
                                dataBean.setSpler_name(catalogueModel.getSpler_name());
                                dataBean.setRx_flag(catalogueModel.getRx_flag());
                                UpdateWestCataActivity.launch(SelectWestCataManageActivity.this,
                                        catalogueModel.getList_type(), dataBean);
                            }

                            @Override
                            public void onBtn01Click() {
                            }
                        });
            }  else {
                // The entry has a lot number and positive stock, so it is returned to the caller
                // and the screen closes.
                Intent intent = new Intent();
                intent.putExtra("catalogueModels", catalogueModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Launches the screen for a result; the caller reads the chosen entry from the
     * "catalogueModels" extra in its result handling for requestCode.
     */
    public static void start(Activity activity, String listType, String listTypeName, int requestCode) {
        Intent intent = new Intent(activity, SelectWestCataManageActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("listTypeName", listTypeName);
        activity.startActivityForResult(intent,requestCode);
    }
}
