/*
 * Fetches a user token and models the reply. sendGetUserTokenRequest posts through
 * AuthRequest.postAuth under the caller's tag, and the typed callback receives this class, whose
 * data.UserToken carries the token alongside code, msg and server_time.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import api.AuthRequest;
import api.ResultCallback;

/**
 * A fresh user token for the logged-in insured person, handed to the WeChat mini program that
 * pays a mall order.
 */
public class GetUserTokenModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The body is an empty string, so the request names no user or parameter of its own.
     */
    public static void sendGetUserTokenRequest(String tag, ResultCallback<GetUserTokenModel> callback) {
        AuthRequest.postAuth(tag, "https://api.medins.example/api/insuredLogin/getUserToken", "", callback);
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * UserToken is DataBean's only value. getData() returns null until setData has been called.
     */
    public static class DataBean {
        private String UserToken;

        public String getUserToken() {
            return UserToken;
        }

        public void setUserToken(String UserToken) {
            this.UserToken = UserToken;
        }
    }
}
