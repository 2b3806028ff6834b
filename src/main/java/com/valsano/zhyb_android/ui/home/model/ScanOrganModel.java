package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.database.CatalogueModel;
import com.valsano.zhyb_android.ui.catalogue.model.WestCataListModel;

import java.util.ArrayList;
import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Catalogue lookup by a scanned drug code. type "1": the code is already in the institution's
 * own catalogue (data1); type "2": it is only in the platform's western-drug catalogue (data2).
 */
public class ScanOrganModel {
    private String code;
    private String msg;
    private String type;
    private ArrayList<CatalogueModel> data1;
    private List<WestCataListModel.DataBean> data2;

    public static void sendScanOrganRequest(String tag, String barCode, ResultCallback<ScanOrganModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("barCode", barCode);
        InsuranceRequest.post(tag, "https://api.medins.example/api/MICComparison/scanCodeQuery", jsonObject.toJSONString(), callback);
    }

    public String getType() {
        return type;
    }

    public ArrayList<CatalogueModel> getData1() {
        return data1;
    }

    public List<WestCataListModel.DataBean> getData2() {
        return data2;
    }
}
