/*
 * Shows a paged, searchable catalogue list. Each page is requested with 20 rows and the host
 * activity's search text. initData reads the "from" argument, registers refreshListener on the app
 * event bus, keeps the host activity and starts the first load. loadData's callback fills the
 * shared adapter, replacing rows on page 0 and appending on later pages. When "from" is "2",
 * tapping a row returns it to the host as the activity result.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsano.zhyb_android.R;
import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewFragment;
import com.valsano.zhyb_android.ui.insured.activity.InsuredDiseCataActivity;
import com.valsano.zhyb_android.ui.insured.adapter.InsuredZYZHCataAdapter;
import com.valsano.zhyb_android.ui.insured.model.InsuredZYZHCataModel;

import app.event.AppEventBus;
import observer.ValueObserver;

import java.util.List;

import api.ResultCallback;

public class InsuredZYZHCataFragment extends BaseRecyclerViewFragment {
    /**
     * countLabel gets a fixed caption in initView; totalCountView shows the total from the first
     * page's response, or "0条" when that first request fails.
     */
    public TextView countLabel, totalCountView;

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshLayout();
        enableLoadMore();
    }
    /**
     * Read from the arguments in initData, defaulting to "". Only "2" makes a row tap return a
     * result.
     */
    public String from;
    @Override
    public void initView(View v) {
        super.initView(v);
        countLabel = v.findViewById(R.id.count_lab);
        totalCountView = v.findViewById(R.id.table_head_total_tv);
        countLabel.setText("目录条数");
    }
    @Override
    public void onItemClicked(BaseQuickAdapter a, View v, int index) {
        super.onItemClicked(a, v, index);
        // The host must be an InsuredDiseCataActivity. The tapped row is put under "selectDatas"
        // with RESULT_OK, and then the host finishes.
        if("2".equals(from)){
            Intent it = new Intent();
            it.putExtra("selectDatas", ((InsuredZYZHCataAdapter)a).getItem(index));
            ((InsuredDiseCataActivity) getActivity()).setResult(Activity.RESULT_OK, it);
            ((InsuredDiseCataActivity) getActivity()).finish();
        }
    }
    /**
     * Set in initData. While it is null, loadData sends an empty search text.
     */
    public InsuredDiseCataActivity activity;
    @Override
    public int getLayoutId() {
        return R.layout.insured_zyzh_cata_page;
    }

    @Override
    public void createAdapter() {
        adapter = new InsuredZYZHCataAdapter();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests page pageIndex, 20 rows per page, filtered by the host's current search text.
        InsuredZYZHCataModel.sendDiseCataRequest(TAG, String.valueOf(pageIndex),
                "20", activity==null?"":activity.getSearchText(), new ResultCallback<InsuredZYZHCataModel>() {
                    @Override
                    public void onSuccess(InsuredZYZHCataModel data) {
                        stopRefreshOrLoading();
                        // Only the first page updates the total label, so loading more pages never
                        // overwrites it.
                        if (pageIndex == 0) {
                            if(totalCountView != null){
                                totalCountView.setText(data.getTotalItems()+"条");
                            }
                        }
                        List<InsuredZYZHCataModel.DataBean> datas = data.getData();
                        // A null list returns early, before the adapter or its load-more state are
                        // touched.
                        if ((adapter == null) || (datas == null)) {
                            return;
                        }
                        if (pageIndex == 0) {
                            adapter.setNewData(datas);
                        } else {
                            adapter.addData(datas);
                            adapter.loadMoreComplete();
                        }
                        // Paging stops only when a page comes back empty. With fewer than 8 rows
                        // in total (for example an empty first page), loadMoreEnd(true) hides the
                        // footer; with 8 or more, the end footer stays.
                        if (datas.isEmpty()) {
                            if (adapter.getData().size() < 8) {
                                adapter.loadMoreEnd(true); //true 为数据不满本页,隐藏footerView
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onResult(InsuredZYZHCataModel data, String message) {
                        stopRefreshOrLoading();
                        stopRefreshOrLoading();
                        // On failure the rows already shown are kept, a first-page failure resets
                        // the total to "0条", and the message is toasted.
                        if (pageIndex == 0) {
                            if(totalCountView != null){
                                totalCountView.setText("0条");
                            }
                        }
                        showToast(message);
                    }
                });
    }

    @Override
    public void initData() {
        // A missing "from" key yields "". getArguments is non-null when the fragment is built
        // through newInstance.
        from = getArguments().getString("from","");
        super.initData();
        // The fragment is the observer's owner. Any value posted reloads the list through
        // refreshListener.
        AppEventBus.getInstance().observe(this, refreshListener);
        // Set before onRefresh so the first request already uses the host's search text.
        activity = (InsuredDiseCataActivity) getActivity();
        showWaitDialog();
        onRefresh(refreshLayout);
    }
    /**
     * Stores "from" under the same key that initData reads back.
     */
    public static InsuredZYZHCataFragment newInstance(String from){
        InsuredZYZHCataFragment insuredDiseCataFragment = new InsuredZYZHCataFragment();
        Bundle b = new Bundle();
        b.putString("from",from);
        insuredDiseCataFragment.setArguments(b);
        return insuredDiseCataFragment;
    }
    /**
     * The posted string is ignored; each notification shows the wait dialog and runs onRefresh.
     */
    public ValueObserver<String> refreshListener = new ValueObserver<String>() {
        @Override
        public void onChanged(@Nullable String str) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initOnAttach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
