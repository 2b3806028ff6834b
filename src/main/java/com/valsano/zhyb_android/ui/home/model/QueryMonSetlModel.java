/*
 * Posts the month and settlement type under the caller's tag through InsuranceRequest; the reply's
 * data carries the summary as text ready to print.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Monthly settlement summary of one month (yyyyMM) and settlement type ("" all, "1" insured, "2" own expense), as printable text.
 */
public class QueryMonSetlModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendQueryMonSetlRequest(String tag, String setlym, String setlType, ResultCallback<QueryMonSetlModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The server reads the keys setlym and setl_type; both values go into the body exactly as
        // the caller passed them.
        jsonObject.put("setlym", setlym);
        jsonObject.put("setl_type", setlType);
        InsuranceRequest.post(tag, "https://api.medins.example/api/queryMonSetl/queryMonSetl", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
