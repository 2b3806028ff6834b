/*
 * Wraps a single login name in a one-key JSON body and posts it with an auth token through
 * AuthRequest.postAuth. It also defines the reply shape the typed callback is declared with: a
 * code, msg and server_time envelope around one DataBean holding dr_code and IsOnline.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class QuerydoctorIsOnlineByCodeModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The body is a fastjson JSONObject serialized with toJSONString, so a LoginName of "u1" is
     * sent as {"LoginName":"u1"}. The method returns nothing, so callers read the outcome only
     * from callback.
     */
    public static void sendQuerydoctorIsOnlineByCodeRequest(String token, String LoginName, ResultCallback<QuerydoctorIsOnlineByCodeModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("LoginName",LoginName);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/imVideo/querydoctorIsOnlineByCode", jsonObject.toJSONString(),callback);
    }


    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }


    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }


    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String dr_code;
        /**
         * IsOnline is a String, not a boolean, so callers compare its text instead of testing it
         * as a flag.
         */
        private String IsOnline;

        public String getDr_code() {
            return dr_code;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setIsOnline(String IsOnline) {
            this.IsOnline = IsOnline;
        }
    }
}
