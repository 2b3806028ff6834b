/*
 * Asks the server for the enterprise fund amount tied to one ID number and holds the reply.
 * sendInsuredAccountRequest places the ID number in a JSON body under IDNumber and posts it with
 * the token through AuthRequest.postAuth. The reply arrives through the callback, and its data is
 * a single DataBean rather than a list.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.StringUtils;

import api.AuthRequest;
import api.ResultCallback;

public class InsuredAccountModel {
    private String code;
    private String msg;
    private String server_time;
    private String totalItems;
    private DataBean data;

    public static void sendInsuredAccountRequest(String token, String id_card_no, ResultCallback<InsuredAccountModel> callback){
        JSONObject jsonParams = new JSONObject();
        // the ID number is transformed before it is sent
        jsonParams.put("IDNumber", StringUtils.nullToEmpty(id_card_no));

        String url = "https://api.example/api/pEnterpriseFund/getEnterpriseFund";

        // The result is delivered only through callback; this method returns nothing.
        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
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

    public String getTotalItems() {
        return totalItems;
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Unlike the row types in the list models, this holder does not implement Parcelable, so it
     * cannot be put into a Parcel as it stands.
     */
    public static class DataBean {
        /**
         * The amount is a string, so any arithmetic needs parsing by the caller.
         */
        private String EnterpriseFundAmount;

        public String getEnterpriseFundAmount() {
            return EnterpriseFundAmount;
        }

        public void setEnterpriseFundAmount(String EnterpriseFundAmount) {
            this.EnterpriseFundAmount = EnterpriseFundAmount;
        }
    }
}
