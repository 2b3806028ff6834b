/*
 * Sends an authenticated online payment query for one order and holds its reply.
 * sendQueryOrderPayOnlineRequest builds the same one-key body as the order payment query. It posts
 * that body through AuthRequest.postAuth to its own fixed endpoint, with a callback typed to this
 * class. The reply envelope is all strings, and its DataBean has IsPaid and the order number.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.AuthRequest;

public class QueryOrderPayOnlineModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    /**
     * Apart from the endpoint URL, this is the same as the order payment query. A null orderNo is
     * left out of the serialized body, which then has no keys at all.
     */
    public static void sendQueryOrderPayOnlineRequest(String token, String orderNo, ResultCallback<QueryOrderPayOnlineModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        AuthRequest.postAuth(token, "https://api.medinsure.example/api/pOrder/queryOrderPayOnline", jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * IsPaid is a String and not a boolean, so checks on it compare text and must handle null.
     */
    public static class DataBean {
        private String IsPaid;
        private String OrderNo;

        public String getIsPaid() {
            return IsPaid;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setIsPaid(String IsPaid) {
            this.IsPaid = IsPaid;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }
    }
}
