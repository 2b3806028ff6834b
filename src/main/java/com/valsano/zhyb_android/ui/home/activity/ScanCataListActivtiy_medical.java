/*
 * Lists the medical catalogue entries passed in through the "infos" extra and returns the tapped
 * one to the caller. The entry is converted into a CatalogueModel and stored under the same
 * "catalogueModels" key that the drug list uses. The activity then finishes. A tap has no other
 * outcome, and no request is made: loadData shows the passed list as it is.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.adapter.WestCataAdapter;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;

import java.util.ArrayList;

/**
 * 医疗目录选择列表
 */
public class ScanCataListActivtiy_medical extends BaseRecyclerViewActivity {

    public String listType;
    public ArrayList<WestCataListModel.DataBean> dataList;

    public static void startForResult(Activity mActivity, String listType, ArrayList<WestCataListModel.DataBean> list, int requestCode) {
        Intent intent = new Intent(mActivity, ScanCataListActivtiy_medical.class);
        intent.putExtra("listType", listType);
        intent.putParcelableArrayListExtra("infos", list);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // med_list_codg fills both the item code and the institution's own code. Registered name,
        // dosage form and spec map onto the name, spec-code and type-name fields.
        WestCataListModel.DataBean westCataListModel = ((WestCataAdapter) adapter).getItem(position);
        CatalogueModel catalogueModels = new CatalogueModel();
        catalogueModels.setList_type(westCataListModel.getListType());//目录类别
        catalogueModels.setMed_list_codg(westCataListModel.getMed_list_codg());//项目编码
        catalogueModels.setFixmedins_hilist_id(westCataListModel.getMed_list_codg());//机构自编码
        catalogueModels.setFixmedins_hilist_name(westCataListModel.getReg_nam());//名称
        catalogueModels.setDrug_spec_code(westCataListModel.getReg_dosform());//剂型
        catalogueModels.setDrug_type_name(westCataListModel.getReg_spec());
        catalogueModels.setEnterpriseName(westCataListModel.getEnterpriseName());//经营企业
        catalogueModels.setAprvno_begndate(westCataListModel.getApprovalNumber());//批准文号
        // The price is always set to "1" for items picked here.
        catalogueModels.setPrice("1");//价格
        Intent intent = new Intent();
        intent.putExtra("catalogueModels", catalogueModels);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void initData() {
        listType = getIntent().getStringExtra("listType");
        // Read before super.initData. The list may be null if the caller left out the extra, and
        // loadData passes it as it is.
        dataList = getIntent().getParcelableArrayListExtra("infos");
        super.initData();
        initRefreshLayout();//初始化刷新控件功能
    }

    @Override
    public void loadData() {
        super.loadData();
        if (adapter != null) adapter.setNewData(dataList);
    }

    @Override
    public void createAdapter() {
        adapter = new WestCataAdapter();
    }
}
