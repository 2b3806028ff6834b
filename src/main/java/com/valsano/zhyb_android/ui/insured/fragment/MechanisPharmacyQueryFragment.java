/*
 * Lists pharmacies with the same views, pickers, filters, paging and audit gating as the medical
 * fragment it extends, replacing only the request that loadData sends. It sends
 * sendAllPharmacyListRequest with the same parameters and handles the result the same way. Unlike
 * the parent, it does not call super.loadData() before sending.
 */
package com.valsano.zhyb_android.ui.insured.fragment;

import android.os.Bundle;

import com.frame.compiler.utils.StringUtils;
import com.valsano.zhyb_android.ui.insured.model.MechanisQueryModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

/**
 * ClassName: MechanisPharmacyQueryFragment
 * Description: 参保机构查询fragment
 */
public class MechanisPharmacyQueryFragment extends MechanisMedicalQueryFragment {

    /**
     * get fragment instance
     *
     * @param lat latitude
     * @param lng longitude
     * @return fragment
     */
    public static MechanisPharmacyQueryFragment newPharmacyInstance(double lat, double lng) {
        MechanisPharmacyQueryFragment fragment = new MechanisPharmacyQueryFragment();
        Bundle bundle = new Bundle();
        // Uses the same "lat" and "lon" keys, so the inherited initData reads them unchanged.
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lng);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void loadData() {
        // Page size "10" and the same tag fallbacks as the parent: "" for type and grade, "1" for
        // sort.
        MechanisQueryModel.sendAllPharmacyListRequest(TAG,
                String.valueOf(pageIndex),
                "10",
                typeText.getTag() == null?"":String.valueOf(typeText.getTag()),
                gradeText.getTag() == null?"":String.valueOf(gradeText.getTag()),
                searchInput.getText().toString(),
                String.valueOf(latitude),
                String.valueOf(longitude),
                levelText.getTag() == null? "1": String.valueOf(levelText.getTag()), // 数据排序
                new ResultCallback<MechanisQueryModel>() {

                    @Override
                    public void onSuccess(MechanisQueryModel data) {
                        // Shares the parent's response counter with the audit request started in
                        // the inherited initData.
                        onRequestDone();
                        List<MechanisQueryModel.DataBean> list = data.getData();
                        if (adapter != null && list != null) {
                            // update level text
                            for (MechanisQueryModel.DataBean item : list) {
                                // Pharmacy rows also get their hospital-level label from the
                                // "HOSP_LV" dictionary, with null shown as "".
                                item.setHospLvText(StringUtils.nullToEmpty(DictionaryOptions.getInstance().getDictLabel("HOSP_LV", item.getHosp_lv())));
                            }

                            // update data or load more
                            if (pageIndex == 0) {
                                if (null != countText) {
                                    countText.setText(StringUtils.orDefault(data.getTotalItems(), "0"));
                                }
                                adapter.setNewData(list);
                            } else {
                                adapter.addData(list);
                                adapter.loadMoreComplete();
                            }

                            // judge content empty
                            if (list.isEmpty()) {
                                // Paging ends on an empty page; loadMoreEnd(true) hides the end
                                // footer when fewer than 8 rows are loaded.
                                if (adapter.getData().size() < 8) {
                                    adapter.loadMoreEnd(true);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onResult(MechanisQueryModel r, String msg) {
                        // Counts as a response and shows the message; the list stays as it was.
                        onRequestDone();
                        showToast(msg);
                    }
                });
    }
}
