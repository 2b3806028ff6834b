package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 结算小票: the ticket of one settlement as printable text, with the uploaded ticket image if there
 * is one.
 */
public class SmallTicketModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void sendSmallTicketRequest(String tag, String setl_id, ResultCallback<SmallTicketModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("setl_id", setl_id);

        String url = "https://ylapi.example/api/smallTicket/smallTicket";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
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

    public static class DataBean {
        private String content;
        private String imgurl;
        /**
         * "0": show the image if there is one, else the text
         */
        private String isOrder;

        public String getContent() {
            return content;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIsOrder() {
            return isOrder;
        }
    }
}
