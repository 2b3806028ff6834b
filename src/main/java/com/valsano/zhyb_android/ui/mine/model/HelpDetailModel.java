/*
 * Requests one help-centre entry by id and describes the reply: code, msg, server_time and a
 * DataBean with the entry's title, content and CreateDT text.
 */
package com.valsano.zhyb_android.ui.mine.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class HelpDetailModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * Builds a JSON object with the single key id and posts its string form through
     * InsuranceRequest. The callback is typed with this class, so its fields are the shape the
     * reply is read into.
     */
    public static void sendHelpDetailRequest(String tag, String id, ResultCallback<HelpDetailModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        InsuranceRequest.post(tag, "https://api.example/api/HelpCenter/getcontent", jsonObject.toJSONString(), callback);
    }


    /**
     * All three fields are kept as strings, CreateDT included, so no date parsing happens here.
     */
    public static class DataBean {

        private String title;
        private String content;
        private String CreateDT;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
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
