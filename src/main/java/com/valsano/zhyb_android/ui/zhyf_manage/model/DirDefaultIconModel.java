package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 目录默认图标: the icon a new catalogue gets when none is uploaded.
 */
public class DirDefaultIconModel {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * Posts an empty body: the icon belongs to the store named in the header.
     */
    public static void sendDefaultIconRequest(String token, ResultCallback<DirDefaultIconModel> callback) {
        InsuranceRequest.post(token, "https://api.health.example/api/pCatalogue/queryDefaultIcon", "", callback);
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

    public static class DataBean {

        private String DefaultIconAccessoryId;
        private String DefaultIconAccessoryUrl;

        public String getDefaultIconAccessoryId() {
            return DefaultIconAccessoryId;
        }

        public String getDefaultIconAccessoryUrl() {
            return DefaultIconAccessoryUrl;
        }
    }
}
