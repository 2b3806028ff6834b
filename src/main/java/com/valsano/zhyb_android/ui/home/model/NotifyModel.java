/*
 * Holds the reply to a paged notice list query and offers two ways to send that query. Both static
 * senders build the same JSON body from page index and page size and target the same URL. They
 * differ only in the helper that sends it: InsuranceRequest.post in one, AuthRequest.postAuth in
 * the other. Both pass a callback typed to this class, and each sender returns void.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class NotifyModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Stays null until setData runs, and getData hands back this same reference without copying
     * it, so callers must handle null as well as empty.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice row, with every field a String. type and typename are stored separately, and
     * nothing here keeps them consistent with each other.
     */
    public static class DataBean {

        private String CreateDT;
        private String NoticeId;
        private String imgurl;
        private String title;
        private String type;
        private String typename;
        private String url;

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getNoticeId() {
            return NoticeId;
        }

        public void setNoticeId(String NoticeId) {
            this.NoticeId = NoticeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * The page values are sent as JSON strings exactly as passed. Under fastjson's default
     * serialization, a null page value is dropped from the body rather than sent as null.
     */
    public static void sendNotifyRequest(String token, String pageIndex, String pageSize, ResultCallback<NotifyModel> callback) {

        JSONObject requestJson = new JSONObject();
        requestJson.put("pageindex", pageIndex);
        requestJson.put("pagesize", pageSize);

        String url = "https://api.medical-service.example/api/medicalInsuranceInfo/list";
        InsuranceRequest.post(token, url,requestJson.toJSONString(), callback);
    }

    /**
     * The body and URL are identical to the sender above. Any difference in headers or how the
     * token is used comes only from AuthRequest.postAuth, so changes to the body or URL must be
     * made in both senders to keep them aligned.
     */
    public static void sendInsuredNotifyRequest(String token, String pageIndex, String pageSize, ResultCallback<NotifyModel> callback) {

        JSONObject requestJson = new JSONObject();
        requestJson.put("pageindex", pageIndex);
        requestJson.put("pagesize", pageSize);

        String url = "https://api.medical-service.example/api/medicalInsuranceInfo/list";
        AuthRequest.postAuth(token, url,requestJson.toJSONString(), callback);
    }

}
