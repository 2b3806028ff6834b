/*
 * Fetches one content item by id from the getcontent endpoint and models the reply. The static
 * sender puts the id under the key id, serialises the fastjson object and passes it with the token
 * and a callback typed to this class to InsuranceRequest.post. code, msg, server_time and the
 * nested DataBean hold the reply as plain properties.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

/**
 * 政策资讯详情
 */
public class NewsDetailModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * 政策资讯详情请求
     */
    public static void sendNewsDetailRequest (String token, String id,
                                              ResultCallback<NewsDetailModel> callback) {
        JSONObject obj = new JSONObject();
        // The id travels as a string. A null id stays in the map but is dropped from the body,
        // since fastjson omits null values by default.
        obj.put("id", id);
        InsuranceRequest.post(token, "https://backend.example/api/medicalInsuranceInfo/getcontent", obj.toJSONString(),callback);
    }

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public DataBean getData () {
        return data;
    }

    public void setData (DataBean data) {
        this.data = data;
    }

    public String getMsg () {
        return msg;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public String getServer_time () {
        return server_time;
    }

    public void setServer_time (String server_time) {
        this.server_time = server_time;
    }

    /**
     * title, content and CreateDT are all unparsed Strings, so a caller needing a date must parse
     * CreateDT itself. Its accessors expose it as the bean property createDT.
     */
    public static class DataBean {

        private String content;
        private String CreateDT;
        private String title;

        public String getContent () {
            return content;
        }

        public void setContent (String content) {
            this.content = content;
        }

        public String getCreateDT () {
            return CreateDT;
        }

        public void setCreateDT (String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getTitle () {
            return title;
        }

        public void setTitle (String title) {
            this.title = title;
        }
    }
}
