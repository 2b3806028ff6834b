/*
 * Posts the chosen union as one string and reads back the union the server stored, along with a
 * code, a message and the server time.
 */
package com.valsano.zhyb_android.ui.mine.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Saves the union the institution belongs to; the reply carries the union now stored.
 */
public class UpdateUnionsModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void sendUpdateUnionsRequest(String tag, String unions, ResultCallback<UpdateUnionsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The whole selection goes as one string; if several unions are joined, the caller decides
        // how they are joined.
        jsonObject.put("unions", unions);
        InsuranceRequest.post(tag, "https://api.medins.example/api/pMedinsinfo/updateUnions", jsonObject.toJSONString(), callback);
    }

    public static class DataBean {

        /**
         * The stored value as returned, which the caller can compare with what it sent to confirm
         * the save.
         */
        private String unions;

        public String getUnions() {
            return unions;
        }

        public void setUnions(String unions) {
            this.unions = unions;
        }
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
