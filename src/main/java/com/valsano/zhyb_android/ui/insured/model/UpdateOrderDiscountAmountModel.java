/*
 * Builds a JSON body for an order discount update and posts it with the caller's token through
 * InsuranceRequest.post. The class also models the reply: a code, msg and server_time envelope
 * around a data object whose only field is TotalAmount.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class UpdateOrderDiscountAmountModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    /**
     * All three values go into the body unchanged, as strings, so a DiscountAmount of "12.50" is
     * sent as the JSON string "12.50", not a number. Nothing is validated here, and the outcome
     * reaches the caller only through the callback.
     */
    public static void sendUpdateOrderDiscountAmountRequest(String token, String orderno, String DiscountAmount,
                                                            String Discount, ResultCallback<UpdateOrderDiscountAmountModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderno);
        jsonObject.put("DiscountAmount", DiscountAmount);
        jsonObject.put("Discount", Discount);
        InsuranceRequest.post(token, "https://api.insurance.example/api/pOTO/updateOrderDiscountAmount", jsonObject.toJSONString(), callback);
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

    public static class DataBean {

        /**
         * Holds the total as a string exactly as set. It stays null when nothing sets it, so
         * callers must check it before parsing.
         */
        private String TotalAmount;

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }
    }
}
