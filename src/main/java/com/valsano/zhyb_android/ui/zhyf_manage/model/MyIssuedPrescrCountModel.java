/*
 * Asks for prescription counts over a date range. The static sender puts the start and end strings
 * into a fastjson body, and the callback receives this class with the envelope and a DataBean
 * holding two counts, totalItems1 and totalItems2, as Strings.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 处方的数量查询
 */
public class MyIssuedPrescrCountModel {
    private String server_time;
    private String code;
    private String msg;
    private DataBean data;

    /**
     * The keys begntime and enddate must stay spelled as written. MyIssuedPrescrModel sends the
     * same two keys for the same range, and a null bound is dropped from the body rather than sent
     * as null.
     */
    public static void sendDoctorElectronicPrescriptionCountRequest(final String token, String begntime, String enddate, ResultCallback<MyIssuedPrescrCountModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("begntime", begntime);
        jsonObject.put("enddate", enddate);
        InsuranceRequest.post(token, "https://api.health.example/api/electronicPrescription/getDoctorElectronicPrescriptionCount", jsonObject.toJSONString(), callback);
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both counts are text. Parse them before adding or comparing; note that "10" sorts before "9"
     * as strings.
     */
    public static class DataBean {


        private String totalItems2;

        private String totalItems1;

        public String getTotalItems2() {
            return totalItems2;
        }

        public void setTotalItems2(String totalItems2) {
            this.totalItems2 = totalItems2;
        }

        public String getTotalItems1() {
            return totalItems1;
        }

        public void setTotalItems1(String totalItems1) {
            this.totalItems1 = totalItems1;
        }
    }
}
