/*
 * Sends the entered user name and receives the phone number stored for that account in DataBean,
 * together with a code, a message and the server time. Each field has a getter and a setter, so
 * the object can be filled from the JSON reply or by hand.
 */
package com.valsano.zhyb_android.ui.login.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Looks up the phone number kept for an account (institution or person code), so a password reset
 * can send its SMS code there.
 */
public class QueryPhoneModel {

    private String code;
    private String msg;
    private DataBean data;
    /**
     * The server time of the reply, as a string; nothing here parses it.
     */
    private String server_time;

    public static void sendQueryPhoneRequest(String tag, String username, ResultCallback<QueryPhoneModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The name is sent as typed; an institution code and a person code both go in this one
        // field.
        jsonObject.put("username", username);
        InsuranceRequest.post(tag, "https://api.medins.example/api/user/queryPhone", jsonObject.toJSONString(), callback);
    }

    public static class DataBean {

        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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
