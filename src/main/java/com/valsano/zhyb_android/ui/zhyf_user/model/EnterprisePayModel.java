/*
 * Requests payment of an order from an enterprise fund and holds the reply. Two static senders
 * build the same fastjson body with OrderNo and PaymentPwd and post it with insu_No through
 * AuthRequest.postAuth, one to the pOrder path and one to the pOTO path. The reply carries code,
 * msg, server_time and a DataBean. That bean holds the order number, the EnterpriseFundPay value
 * and the fund and online amounts, all Strings.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class EnterprisePayModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * The body has exactly two keys, OrderNo and PaymentPwd, both with capital first letters. For
     * example order "A1" gives {"OrderNo":"A1","PaymentPwd":…} in no fixed key order.
     */
    public static void sendEnterprisePayRequest(String insu_No, String orderNo, String paymentPwd,
                                                ResultCallback<EnterprisePayModel> callback){
        String url = "https://api.example/api/pOrder/orderEnterpriseFundPay";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        jsonObject.put("PaymentPwd", paymentPwd);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    /**
     * Builds a body identical to sendEnterprisePayRequest's, and only the path prefix changes, so
     * both replies share this model.
     */
    public static void sendScanPayEnterprisePayRequest(String insu_No, String orderNo, String paymentPwd,
                                               ResultCallback<EnterprisePayModel> callback){
        String url = "https://api.example/api/pOTO/orderEnterpriseFundPay";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        jsonObject.put("PaymentPwd", paymentPwd);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    public EnterprisePayModel(){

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

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * The amounts are Strings. A reply with EnterpriseFundAmount "30.00" and OnlineAmount "20.00"
     * needs both parsed before they can be summed to 50.00 or compared.
     */
    public static class DataBean {

        private String OrderNo;
        private String EnterpriseFundPay;
        private String EnterpriseFundAmount;
        private String OnlineAmount;

        public DataBean(){

        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getEnterpriseFundPay() {
            return EnterpriseFundPay;
        }

        public String getEnterpriseFundAmount() {
            return EnterpriseFundAmount;
        }

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setEnterpriseFundPay(String EnterpriseFundPay) {
            this.EnterpriseFundPay = EnterpriseFundPay;
        }

        public void setEnterpriseFundAmount(String EnterpriseFundAmount) {
            this.EnterpriseFundAmount = EnterpriseFundAmount;
        }

        public void setOnlineAmount(String OnlineAmount) {
            this.OnlineAmount = OnlineAmount;
        }
    }
}
