/*
 * Posts an outpatient visit number and returns the diagnosis name recorded for that visit in
 * DataBean, along with a code, a message and the server time.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The diagnosis recorded for an outpatient visit, looked up by its visit number, so a
 * prescription for that visit starts from it.
 */
public class DiagNameModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void sendDiagNameRequest(String tag, String ipt_otp_no, ResultCallback<DiagNameModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The body carries only the visit number; no institution code is added here.
        jsonObject.put("ipt_otp_no", ipt_otp_no);

        String url = "https://ylapi.example/api/outpatientDiagName/outpatientDiagName";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public String getServer_time() {
        return server_time;
    }

    public static class DataBean {
        /**
         * The diagnosis as one name string. The visit number is not echoed back, so the caller
         * keeps track of which visit it asked about.
         */
        private String diagName;

        public String getDiagName() {
            return diagName;
        }
    }
}
