/*
 * Paged department list, loaded 20 per page, where each item's caty code gets a display name from
 * the department dictionary. The "from" extra sets the mode: "1" opens the edit/delete screen for
 * the tapped item with request 8002, and "2" returns the tapped item to the caller and finishes.
 * Edit-screen results remove or replace the item in place. A result from the add screen (8001)
 * reloads from the first page.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.DepartmentManageAdapter;
import com.valsano.zhyb_android.ui.home.model.DepartmentManageModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

/**
 * 科室管理界面
 */
public class DepartmentManageActivity extends BaseRecyclerViewActivity {
    /**
     * initData overwrites this default with the "from" extra. Without the extra it becomes null,
     * and item taps then do nothing beyond the base handling.
     */
    private String fromType="1";
    public static void launchForResult(Activity mContext, String type, int requestCode) {
        Intent intent = new Intent(mContext, DepartmentManageActivity.class);
        intent.putExtra("from", type);
        mContext.startActivityForResult(intent, requestCode);
    }
    public static void launch(Context mContext, String type) {
        Intent intent = new Intent(mContext, DepartmentManageActivity.class);
        intent.putExtra("from", type);
        mContext.startActivity(intent);
    }
    @Override
    public void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, final int position) {
        super.onItemClicked(baseQuickAdapter, view, position);
        if("1".equals(fromType)){
            // Passes the position so the edit screen can return it and the item can be updated or
            // removed at that index.
            UpdateOrDelDepartActivity.start(this,position,((DepartmentManageAdapter) baseQuickAdapter).getData().get(position),8002);
        }else if("2".equals(fromType)){
            Intent intent =new Intent();
            intent.putExtra("data", ((DepartmentManageAdapter) baseQuickAdapter).getData().get(position));
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void initData() {
fromType=getIntent().getStringExtra("from");
        super.initData();
        setRightTitleView("新增");
        showWaitDialog();
        // Starts the first load through the refresh path. loadData's callbacks end it with
        // stopRefreshOrLoading.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }

    @Override
    public void rightTitleViewClick() {
        AddDepartmentActivity.start(this,8001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for 8002 carries type "0" with pos for a deletion, or type "1" with the updated
        // Parcelable item to put back at pos.
        if(requestCode==8002&&resultCode==RESULT_OK){
            String type=data.getStringExtra("type");
            int pos=data.getIntExtra("pos",-1);
            switch (type) {
                case "0":
                    // A pos of -1, the getIntExtra default, means no position came back, so
                    // nothing is removed.
                    if(pos!=-1){
                        adapter.remove(pos);
                    }
                    break;
                case "1":
                    DepartmentManageModel.DataBean item = data.getParcelableExtra("data");
                    adapter.getData().set(pos,item);
                    adapter.notifyItemChanged(pos);
                    break;
            }
        }else if(requestCode==8001&&resultCode==RESULT_OK){
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void loadData() {
        // pageIndex comes from the base class, and the page size is fixed at 20.
        DepartmentManageModel.sendDepartmentManageRequest(TAG, String.valueOf(pageIndex), "20", new ResultCallback<DepartmentManageModel>() {
            @Override
            public void onSuccess(DepartmentManageModel data) {
                stopRefreshOrLoading();
                List<DepartmentManageModel.DataBean> lstDatas = data.getData();

                if (null != adapter && lstDatas != null) {
                    //获取科室
                    for (DepartmentManageModel.DataBean dataBean : lstDatas) {
                        // Linear scan of the dictionary for each item. The first entry whose value
                        // equals caty supplies caty_name, and items with no match keep their name
                        // unset. Example: caty "03" and a dictionary value "03" labelled X give
                        // caty_name X.
                        for (DataDicModel dept : DictionaryOptions.getInstance().getDeptDicts()) {
                            if(dataBean.getCaty().equals(dept.getValue())){
                                dataBean.setCaty_name(dept.getLabel());
                                break;
                            }
                        }
                    }

                    // Page 0 replaces the adapter's data. Later pages append and close the
                    // load-more footer.
                    if (pageIndex == 0) {
                        adapter.setNewData(lstDatas);
                    } else {
                        adapter.addData(lstDatas);
                        adapter.loadMoreComplete();
                    }
                    // An empty page ends load-more. With fewer than 8 items in total,
                    // loadMoreEnd(true) hides the end footer instead of showing it.
                    if (lstDatas.isEmpty()) {
                        if (DepartmentManageActivity.this.adapter.getData().size() < 8) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onResult(DepartmentManageModel data, String msg) {
                // On failure the refresh stops, load-more is marked failed, and the server message
                // is shown.
                stopRefreshOrLoading();
                onLoadMoreFail();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void createAdapter() {
        adapter = new DepartmentManageAdapter();
    }

}
