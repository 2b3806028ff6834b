/*
 * Sends a doctor-detail query keyed by LoginName to AuthRequest.postAuth and models the reply. Its
 * data is a single OnlineConsultDoctorModel.DataBean rather than a list, alongside code, msg and
 * server_time.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class OnlineConsultDoctorDetailModel {

    private String code;
    private String msg;
    /**
     * One record, not a list; it stays null until setData runs.
     */
    private OnlineConsultDoctorModel.DataBean data;
    private String server_time;

    /**
     * Only LoginName goes into the body. A null LoginName leaves an empty JSON object under
     * fastjson's defaults.
     */
    public static void sendOnlineConsultDoctorDetailRequest(String token, String LoginName, ResultCallback<OnlineConsultDoctorDetailModel> resultCallback) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("LoginName", LoginName);
        String url = "https://api.insurance.example/api/imVideo/querydoctorDetail";
        AuthRequest.postAuth(token, url, requestBody.toJSONString(), resultCallback);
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

    public OnlineConsultDoctorModel.DataBean getData() {
        return data;
    }

    public void setData(OnlineConsultDoctorModel.DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

}
