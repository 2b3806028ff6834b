/*
 * Asks whether a doctor is online and holds the reply. The static sender puts the doctor id into a
 * one-key JSON body and posts it with the token through InsuranceRequest.post, using a callback
 * typed to this class. The reply's data pairs an IsOnline value with a dr_code, both kept as
 * Strings.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

public class QuerydoctorIsOnlineModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void  sendQuerydoctorIsOnlineRequest(String token,String doctorId, ResultCallback<QuerydoctorIsOnlineModel> callback){

        JSONObject object= new JSONObject();
        // The key here is "doctorId" with a lower-case d, unlike the capitalised keys used by the
        // neighbouring request builders.
        object.put("doctorId",doctorId);

        String completeUrl= "https://api.example/api/doctor/querydoctorIsOnline";

        InsuranceRequest.post(token,completeUrl,object.toJSONString(),callback);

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public static class DataBean {

        /**
         * IsOnline is text, not a boolean, so any online check means comparing Strings, and a
         * missing value stays null.
         */
        private String IsOnline;
        private String dr_code;

        public String getIsOnline() {
            return IsOnline;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setIsOnline(String IsOnline) {
            this.IsOnline = IsOnline;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }
    }
}
