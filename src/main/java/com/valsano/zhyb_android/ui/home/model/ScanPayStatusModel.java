/*
 * Asks the server for the payment state of one store QR order by its order number, and returns the
 * status code through DataBean.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Payment state of a store QR order: OrderStatus "1" pending, "4" paid, "9" failed.
 */
public class ScanPayStatusModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendQueryOrderStatusRequest(String tag, String orderNo, ResultCallback<ScanPayStatusModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        InsuranceRequest.post(tag, "https://api.medins.example/api/pOTO/queryOrderStatus", jsonObject.toJSONString(), callback);
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string, so callers compare it with "1", "4" or "9" as text, not as numbers.
         */
        private String OrderStatus;

        public String getOrderStatus() {
            return OrderStatus;
        }
    }
}
