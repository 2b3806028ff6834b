/*
 * Requests one page of help-centre entries by page index and page size, both sent as strings, and
 * holds them as DataBean rows. Every row has a title, a type code and a link, and how the link is
 * used depends on the type.
 */
package com.valsano.zhyb_android.ui.mine.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * One page of the help centre. Each entry's type tells what its link is: 1 a phone number, 2 a help
 * article id, 3 a web address, 4 a video, 5 a PDF.
 */
public class HelpListModel {

    private String code;
    private String msg;
    private List<DataBean> data;
    private String server_time;

    public static void sendHelpListRequest(String tag, String pageindex, String pagesize, ResultCallback<HelpListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        // Only paging is sent, with no keyword, so the callers walk the whole help list page by
        // page.
        InsuranceRequest.post(tag, "https://api.example/api/HelpCenter/list", jsonObject.toJSONString(), callback);
    }

    public static class DataBean {

        private String title;
        /**
         * A string code, so "1" to "5" are compared as text. For type "2" the link is an article
         * id rather than an address.
         */
        private String type;
        private String link;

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

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }
}
