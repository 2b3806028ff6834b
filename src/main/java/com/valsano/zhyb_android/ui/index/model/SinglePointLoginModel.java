/*
 * Sends one of two same-login queries, a doctor one and an insured one, and models their shared
 * reply. sendSinglePointLoginRequest posts through InsuranceRequest.post, while
 * sendSinglePointLoginRequest_user posts through AuthRequest.postAuth; both pass the access token
 * with an empty body. The reply holds code, server_time and msg, plus a DataBean whose IsSameLogin
 * and username are plain strings.
 */
package com.valsano.zhyb_android.ui.index.model;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class SinglePointLoginModel {
    public static void sendSinglePointLoginRequest(String accessToken,final ResultCallback<SinglePointLoginModel> callBack) {
        InsuranceRequest.post(accessToken, "https://insurance.example/api/imVideo/querydoctorIsSameLogin","", callBack);
    }

    public static void sendSinglePointLoginRequest_user(String accessToken,final ResultCallback<SinglePointLoginModel> callBack) {
        AuthRequest.postAuth(accessToken, "https://insurance.example/api/imVideo/queryinsuredIsSameLogin","", callBack);
    }

    private String code;
    private String server_time;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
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

    public static class DataBean {

        private String IsSameLogin;
        private String username;

        public String getIsSameLogin() {
            return IsSameLogin;
        }

        public void setIsSameLogin(String IsSameLogin) {
            this.IsSameLogin = IsSameLogin;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
