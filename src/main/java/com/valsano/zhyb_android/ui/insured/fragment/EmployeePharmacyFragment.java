/*
 * Lists designated retail pharmacies near the given coordinates, reusing the views, filters,
 * search handling and paging of EmployeeMedicalFragment. Only the request, the load-more
 * threshold, the adapter and a few view settings differ. The inherited initData reads the
 * coordinates and starts the first refresh, and that refresh reaches the loadData defined here
 * through the override.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;
import android.view.View;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.adapter.EmployeePharmacyAdapter;
import com.valsano.zhyb_android.ui.insured.model.SlowCarePharmacyModel;

import java.util.List;

import api.ResultCallback;

/**
 * description : 参保人身边的定点零售药店Fragment
 */
public class EmployeePharmacyFragment extends EmployeeMedicalFragment{

    public static EmployeePharmacyFragment newPharmacyFragment(double lat, double lon) {
        // The bundle uses the same "lat" and "lon" keys as the parent, because the inherited
        // initData is what reads them.
        EmployeePharmacyFragment fragment = new EmployeePharmacyFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void loadData() {
        // The pharmacy request takes no region argument, so a region choice only reloads the list
        // without narrowing it. This override does not call super.loadData.
        SlowCarePharmacyModel.sendQueryCoordinationPharmacyListRequest(TAG, String.valueOf(pageIndex),
                "10", searchEdit.getText().toString(), categoryTextView.getTag() == null ?
               "1" : String.valueOf(categoryTextView.getTag()), String.valueOf(latitude),
                String.valueOf(longitude), new ResultCallback<SlowCarePharmacyModel>() {
                    @Override
                    public void onResult(SlowCarePharmacyModel data, String errorMsg) {
                        stopRefreshOrLoading();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(SlowCarePharmacyModel model) {
                        stopRefreshOrLoading();
                        List<SlowCarePharmacyModel.DataBean> list = model.getData();
                        if (adapter == null || list == null) return;
                        if (pageIndex == 0) {
                            if (resultCountTextView != null) {
                                resultCountTextView.setText(StringUtils.valueOrDefault(model.getTotalItems(), "0") + "家");
                            }
                            //初始显示Empty_Layout
                            if (list.size() <= 0) adapter.isUseEmpty(true);
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                        if (list.isEmpty()) {
                            // The threshold here is 4 instead of 8, so an empty page with 3 rows
                            // already loaded ends paging without the "no more data" footer.
                            if (adapter.getData().size() < 4) {
                                //当数据不足一页时不显示"没有更多数据"
                                adapter.loadMoreEnd(true);
                            } else {
                                //显示"没有更多数据"布局
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // super.initData reads the coordinates, hides the level filter, sets the parent's title
        // and requests the first page. The lines after it then hide this layout and overwrite the
        // title.
        super.initData();
        hospitalLayout.setVisibility(View.GONE);
        titleTextView.setText("定点零售药店");
    }

    @Override
    public void createAdapter() {
        // This pharmacy-specific adapter replaces the parent's, and the inherited callbacks feed
        // it through the shared adapter field.
        adapter = new EmployeePharmacyAdapter();
    }
}
