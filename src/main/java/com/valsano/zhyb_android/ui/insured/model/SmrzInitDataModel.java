/*
 * Posts a face certification request for a given certificate name and number with an auth token.
 * It also describes the reply shape: a code and msg envelope around a DataBean holding certify_id
 * and certify_url.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class SmrzInitDataModel {
    private String code;
    private String msg;
    /**
     * Unlike the other models here, this envelope has no server_time field, so this class has no
     * setter for that key.
     */
    private DataBean data;

    public static void sendSmrzInitDataRequest(String token, String cert_name, String cert_no, ResultCallback<SmrzInitDataModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // biz_code is fixed in code rather than taken from the caller, so every request from this
        // method carries the same value; only cert_name and cert_no vary.
        jsonObject.put("biz_code", "DATA_DIGITAL_BIZ_CODE_FACE_VERIFICATION");
        jsonObject.put("cert_name", cert_name);
        jsonObject.put("cert_no", cert_no);
        AuthRequest.postAuth(token, "https://api.medcare.example/api/faceCertify/newFaceCertify", jsonObject.toJSONString(), callback);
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



    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String certify_id;
        private String certify_url;

        public String getCertify_id() {
            return certify_id;
        }

        public String getCertify_url() {
            return certify_url;
        }

        public void setCertify_id(String certify_id) {
            this.certify_id = certify_id;
        }

        public void setCertify_url(String certify_url) {
            this.certify_url = certify_url;
        }
    }
}
