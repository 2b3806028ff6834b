/*
 * Shows a catalogue list passed in through the "infos" extra and handles taps in one of two modes.
 * When "from" is "1", a tap opens the entry page for that row. Otherwise the row is checked first:
 * a missing lot number or a stock of zero or less shows a dialog that leads to an edit page. A row
 * that passes is returned to the caller under "catalogueModels", and the activity finishes. The
 * edit pages report back through ActivityCallback, and the result replaces, removes or inserts
 * rows in the adapter.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.base.BaseActivity;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestCataActivity;
import com.valsano.zhyb_android.ui.catalogue.activity.UpdateWestEnaCataActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataEnaListAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;
import com.valsano.zhyb_android.ui.home.model.ScanCataRefreshModel;
import com.tencent.qcloud.tuikit.tuicallkit.R;

import app.dialog.CustomDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 药品或者耗材目录列表
 */
public class ScanCataListActivtiy extends BaseRecyclerViewActivity {

    /**
     * fromSource holds the "from" extra. A value of "1" selects entry-page mode, and the value is
     * also passed to the adapter.
     */
    public String listType, fromSource;
    public ArrayList<CatalogueModel> catalogueList;

    /**
     * Same extras as start, but the chosen item comes back through onActivityResult with the given
     * request code.
     */
    public static void startForResult(Activity mActivity, String listType, String from, ArrayList<CatalogueModel> list, int requestCode) {
        Intent intent = new Intent(mActivity, ScanCataListActivtiy.class);
        intent.putExtra("listType", listType);
        intent.putExtra("from", from);
        intent.putParcelableArrayListExtra("infos", list);
        mActivity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String listType, String from, ArrayList<CatalogueModel> list) {
        Intent intent = new Intent(context, ScanCataListActivtiy.class);
        intent.putExtra("listType", listType);
        intent.putExtra("from", from);
        intent.putParcelableArrayListExtra("infos", list);
        context.startActivity(intent);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        CatalogueModel catalogueModels = ((WestCataEnaListAdapter) adapter).getItem(position);
        if("1".equals(fromSource)){//前往录入页
            openUpdateWestEnaCata(catalogueModels,position);
        }else{
            // A missing or empty quantity counts as "0", which leads to the out-of-stock dialog. A
            // non-numeric string makes the BigDecimal constructor throw.
            double dataVal = new BigDecimal(StringUtils.defaultIfEmpty(catalogueModels.getInventoryQuantity(),"0")).doubleValue();
            // The lot number is checked before stock, so a row missing both shows only the
            // incomplete-information dialog.
            if(StringUtils.isEmpty(catalogueModels.getManu_lotnum())){
                // One CustomDialog is created lazily and reused for both warnings.
                if (customerDialogUtils == null) customerDialogUtils = new CustomDialog();
                customerDialogUtils.showWithTitleColor(this, "提示", "您的药品信息不齐全影响药品提交,请先到药品目录中修改信息,修改后再返回到费用明细页面继续操作！", 2, "关闭", "确定", R.color.color_f16b6f, R.color.c_green_3ABF9B, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // Opens the entry page with the tapped position, so its result can replace
                        // this row in place.
                        openUpdateWestEnaCata(catalogueModels,position);//前往修改页
                    }
                });
            } else if(dataVal<=0){
                if (customerDialogUtils == null) customerDialogUtils = new CustomDialog();
                customerDialogUtils.showWithTitleColor(this, "提示", "您所选择的药品库存不足，请到药品目录补充药品采购数量!", 2, "关闭", "确定", R.color.color_f16b6f, R.color.c_green_3ABF9B, new CustomDialog.DialogClickListener() {
                    @Override
                    public void onBtn01Click() {
                    }

                    @Override
                    public void onBtn02Click() {
                        // This path uses the other edit page, and its result is inserted at the
                        // top instead of replacing the row.
                        openUpdateWestCata(catalogueModels);//前往修改页
                    }
                });
            }else{
                //可销售选值
                Intent intent = new Intent();
                intent.putExtra("catalogueModels", catalogueModels);
                setResult(RESULT_OK, intent);
                finish();
            }

        }
    }

    @Override
    public void initData() {
        listType = getIntent().getStringExtra("listType");
        fromSource = getIntent().getStringExtra("from");
        // Loaded before super.initData so that fromSource is set when createAdapter passes it on.
        catalogueList = getIntent().getParcelableArrayListExtra("infos");
        super.initData();
        initRefreshLayout();//初始化刷新控件功能
    }

    @Override
    public void loadData() {
        super.loadData();
        // No request is made here; the list from the intent is shown as passed.
        if (adapter != null) adapter.setNewData(catalogueList);
    }

    /**
     * 前往修改页
     */
    public final void openUpdateWestCata(CatalogueModel catalogueModel) {
        // Builds a DataBean for the edit page from the row's fields, then adds list type, supplier
        // and prescription flag.
        WestCataListModel.DataBean resultObjBean = new WestCataListModel.DataBean(catalogueModel.getMed_list_codg(), catalogueModel.getFixmedins_hilist_name(), catalogueModel.getDrug_spec_code(), catalogueModel.getDrug_type_name(), catalogueModel.getEnterpriseName(), catalogueModel.getAprvno_begndate());
        resultObjBean.setListType(catalogueModel.getList_type());
        resultObjBean.setSpler_name(catalogueModel.getSpler_name());
        resultObjBean.setRx_flag(catalogueModel.getRx_flag());

        Intent intent = new Intent(this, UpdateWestCataActivity.class);
        intent.putExtra("resultObjBean", resultObjBean);
        intent.putExtra("list_type", resultObjBean.getListType());
        // "from" is sent as the int 1, while this activity reads its own "from" extra as a String.
        intent.putExtra("from", 1);
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    ScanCataRefreshModel scanCataRefreshModel = data.getParcelableExtra("data");
                    if (scanCataRefreshModel != null) {
                        // The catalogue item returned by the edit page is inserted at position 0.
                        adapter.addData(0, scanCataRefreshModel.getCatalogueModel());
                    }
                }
            }
        });
    }

    /**
     * 前往修改页
     */
    public final void openUpdateWestEnaCata(CatalogueModel catalogueModel,int position) {
        Intent intent = new Intent(this, UpdateWestEnaCataActivity.class);
        intent.putExtra("resultObjBean", catalogueModel);
        intent.putExtra("pos", position);
        intent.putExtra("from", 1);
        startActivityForResult(intent, new BaseActivity.ActivityCallback() {
            @Override
            public void onResult(int resultCode, @Nullable Intent data) {
                if (resultCode == RESULT_OK) {
                    ScanCataRefreshModel scanCataRefreshModel = data.getParcelableExtra("data");
                    if (scanCataRefreshModel != null) {
                        if (adapter != null) {
                            // The row at the position sent back (the same one passed in as "pos")
                            // is replaced, and only that row is redrawn.
                            adapter.getData().set(scanCataRefreshModel.getPos(), scanCataRefreshModel.getCatalogueModel());
                            adapter.notifyItemChanged(scanCataRefreshModel.getPos());
                        }
                    } else {
                        // When no "data" result comes back, a "delete" result removes the row at
                        // its position.
                        ScanCataRefreshModel scanCataRefreshModel1 = data.getParcelableExtra("delete");
                        if (scanCataRefreshModel1 != null) {
                            adapter.remove(scanCataRefreshModel1.getPos());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void createAdapter() {
        // fromSource must already be set here, which initData ensures by reading the extras first.
        adapter = new WestCataEnaListAdapter(fromSource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
