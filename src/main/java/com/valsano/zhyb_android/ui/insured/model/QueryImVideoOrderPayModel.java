/*
 * Posts the order number of a video-consultation order through the authenticated request path, and
 * returns the order number and its payment status.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Payment state of a video-consultation order, asked for after the payment screen returns;
 * OrderStatus "2" means paid.
 */
public class QueryImVideoOrderPayModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendQueryImVideoOrderPayRequest(String tag, String OrderNo, ResultCallback<QueryImVideoOrderPayModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The key is "OrderNo" with a capital O, the same name the reply's DataBean uses.
        jsonObject.put("OrderNo", OrderNo);
        AuthRequest.postAuth(tag, "https://service.health.example/api/imVideo/queryImVideoOrderPay", jsonObject.toJSONString(), callback);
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

    public static class DataBean {
        /**
         * Echoes the order number from the reply, so a caller can check that the status belongs to
         * the order it asked about.
         */
        private String OrderNo;
        private String OrderStatus;

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }
    }
}
