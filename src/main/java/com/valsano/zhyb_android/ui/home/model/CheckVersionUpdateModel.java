/*
 * Posts an empty JSON object under the caller's tag through InsuranceRequest, and the callback
 * gets the parsed reply, whose data holds the version fields read by the getters.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Latest app version as published by the server; callers compare interiorVersionNum with the installed version code.
 */
public class CheckVersionUpdateModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendCheckVersionUpdateRequest(String tag, ResultCallback<CheckVersionUpdateModel> callback) {
        // The request takes no parameters, so the body is just {}.
        JSONObject jsonObject = new JSONObject();
        InsuranceRequest.post(tag, "https://api.medins.example/api/appVersion/checkVersion", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as an integer, so the version check is a plain numeric comparison; it stays 0 if
         * the reply leaves it out.
         */
        private int interiorVersionNum;
        private String content;
        private String url;
        private String isConstraint;

        public int getInteriorVersionNum() {
            return interiorVersionNum;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getIsConstraint() {
            return isConstraint;
        }
    }
}
