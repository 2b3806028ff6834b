/*
 * Lists treatment records for one insured person. launch packs four identifiers into intent
 * extras, and initData reads them into fields and fires a single request. On success, two coded
 * fields of each record are mapped to display labels from the shared dictionary options, and the
 * list goes to the adapter. A wait dialog covers the request and is hidden on both success and
 * failure.
 */
package com.valsano.zhyb_android.ui.home.activity;

import android.content.Context;
import android.content.Intent;

import com.valsano.zhyb_android.base.baseRecyclerView.BaseRecyclerViewActivity;
import com.valsano.zhyb_android.database.DataDicModel;
import com.valsano.zhyb_android.ui.home.adapter.TreatmentAdapter;
import com.valsano.zhyb_android.ui.home.model.TreatmentModel;

import java.util.List;

import api.ResultCallback;

import app.auth.DictionaryOptions;

/**
 * 就诊信息
 */
public class TreatmentActivity extends BaseRecyclerViewActivity {

    public String psnNo;
    public String insuType;
    public String medType;
    public String insuplcAdmdvs;

    /**
     * These extra keys must match the ones initData reads; a null argument arrives there as a null
     * field.
     */
    public static void launch(Context context, String psnNo, String insutype, String medType, String insuplc_admdvs) {
        Intent intent = new Intent(context, TreatmentActivity.class);
        intent.putExtra("psn_no", psnNo);
        intent.putExtra("insutype", insutype);
        intent.putExtra("med_type", medType);
        intent.putExtra("insuplc_admdvs", insuplc_admdvs);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The fields are filled before base initialization and before the request because
        // requestTreatmentData sends them as request parameters.
        psnNo = getIntent().getStringExtra("psn_no");
        insuType = getIntent().getStringExtra("insutype");
        medType = getIntent().getStringExtra("med_type");
        insuplcAdmdvs = getIntent().getStringExtra("insuplc_admdvs");
        super.initData();
        showWaitDialog();
        requestTreatmentData();
    }

    @Override
    public void createAdapter() {
        adapter = new TreatmentAdapter();
    }

    public final void requestTreatmentData() {
        TreatmentModel.sendTreatmentRequest(TAG, psnNo, insuType, medType, insuplcAdmdvs, new ResultCallback<TreatmentModel>() {
            @Override
            public void onSuccess(TreatmentModel response) {
                hideWaitDialog();
                List<TreatmentModel.DataBean> data = response.getData();
                // If the adapter or the data is null, the list stays as it was, though the wait
                // dialog is already gone.
                if (adapter != null && data != null) {
                    for (TreatmentModel.DataBean dataBean : data) {
                        // The first dictionary entry whose value equals the record's code supplies
                        // the label; with no match, the name is left as received. For example,
                        // code "1" matching an entry with value "1" copies that entry's label.
                        // Each record scans both dictionaries, so the cost grows as records times
                        // entries.
                        for (DataDicModel dicModel : DictionaryOptions.getInstance().getFundPayTypeDicts()) {
                            if (dataBean.getFund_pay_type().equals(dicModel.getValue())) {
                                dataBean.setFund_pay_type_name(dicModel.getLabel());
                                break;
                            }
                        }
                        for (DataDicModel dicModel : DictionaryOptions.getInstance().getTreatmentEnjoymentDicts()) {
                            if (dataBean.getTrt_enjymnt_flag().equals(dicModel.getValue())) {
                                dataBean.setTrt_enjymnt_flag_name(dicModel.getLabel());
                                break;
                            }
                        }
                    }
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onResult(TreatmentModel response, String error) {
                // The failure path also hides the wait dialog, then shows the error text in a tip
                // dialog.
                hideWaitDialog();
                showTipDialog(error);
            }
        });
    }
}
