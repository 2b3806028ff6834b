/*
 * Posts the inquiry number as OnlineInquiryNo under the caller's tag through InsuranceRequest; the
 * callback gets the reply, and data gives the newly issued number.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * A new electronic prescription number issued for an online inquiry.
 */
public class ElectronicPrescriptionNoModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendElectronicPrescriptionNoRequest(String tag, String onlineInquiryNo, ResultCallback<ElectronicPrescriptionNoModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The key keeps this exact capitalisation in the JSON body, and the value is sent as the
        // caller gave it.
        jsonObject.put("OnlineInquiryNo", onlineInquiryNo);
        InsuranceRequest.post(tag, "https://api.medins.example/api/pharmacy/getElectronicPrescriptionNo", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String electronicPrescriptionNo;

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }
    }
}
