/*
 * Shows a caller-supplied list of outpatient chronic-disease registrations and hands back the one
 * tapped. startForResult passes the list under "feedetailBeans", and initData puts it into a
 * ChronicDiseAdapter. A tap returns the item as "selectData" with RESULT_OK and closes the screen.
 */
package com.valsano.zhyb_android.ui.catalogue.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.ui.catalogue.adapter.ChronicDiseAdapter;
import com.valsano.zhyb_android.ui.settlement.model.QueryPersonalInfoModel;

import java.util.ArrayList;

/**
 * 门诊慢病数据列表
 */
public class ChronicDiseListActivity extends BaseRecyclerViewActivity {

    private ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> chronicBeans;

    /**
     * The list travels as a Parcelable extra. The caller receives the choice in onActivityResult
     * under the given requestCode.
     */
    public static void startForResult(Activity activity, ArrayList<QueryPersonalInfoModel.PsnOpspRegBean> feedetailBeans, int requestCode) {
        Intent intent = new Intent(activity, ChronicDiseListActivity.class);
        intent.putParcelableArrayListExtra("feedetailBeans", feedetailBeans);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chronic_dise_list;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        // The extra is read before the base initData runs and set on the adapter afterwards. If
        // the extra is absent, this is null and is passed to setNewData as-is.
        chronicBeans = getIntent().getParcelableArrayListExtra("feedetailBeans");
        super.initData();
        adapter.setNewData(chronicBeans);
    }

    @Override
    public void createAdapter() {
        adapter = new ChronicDiseAdapter();
    }

    @Override
    public void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        Intent intent = new Intent();
        // The tapped row's item is put as the result extra, and the adapter parameter is cast back
        // to ChronicDiseAdapter to fetch it.
        intent.putExtra("selectData", ((ChronicDiseAdapter) adapter).getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

}
