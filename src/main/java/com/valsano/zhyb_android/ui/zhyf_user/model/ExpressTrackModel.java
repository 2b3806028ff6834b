/*
 * Asks for a delivery tracking link for an errand order and holds it. Two static senders post the
 * same body, holding ErrandOrderId, to the same track endpoint. One goes through
 * InsuranceRequest.post and the other through AuthRequest.postAuth, so the request helper is their
 * only difference. The reply carries code, msg, server_time and a DataBean holding one trackUrl.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.AuthRequest;
import api.InsuranceRequest;

public class ExpressTrackModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * The key is ErrandOrderId with a capital E, so id "E9" gives {"ErrandOrderId":"E9"}.
     */
    public static void sendExpressTrackRequest(String insu_No, String ErrandOrderId,
                                               ResultCallback<ExpressTrackModel> callback){
        String url = "https://api.example/api/errandService/track";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ErrandOrderId", ErrandOrderId);
        InsuranceRequest.post(insu_No, url, jsonObject.toJSONString(), callback);
    }

    /**
     * Same URL and body as sendExpressTrackRequest; only the helper differs, AuthRequest.postAuth
     * here instead of InsuranceRequest.post.
     */
    public static void sendExpressTrackRequest_user(String insu_No, String ErrandOrderId,
                                               ResultCallback<ExpressTrackModel> callback){
        String url = "https://api.example/api/errandService/track";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ErrandOrderId", ErrandOrderId);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    public ExpressTrackModel(){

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
     * Holds a single String, trackUrl, which stays null until setTrackUrl is called.
     */
    public static class DataBean {

        private String trackUrl;

        public String getTrackUrl() {
            return trackUrl;
        }

        public void setTrackUrl(String trackUrl) {
            this.trackUrl = trackUrl;
        }
    }
}
