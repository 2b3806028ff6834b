package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Server-side result of a face verification, asked for with the certifyId that
 * newFaceCertify gave; passed is "SUCCESS" when the person was verified.
 */
public class SmrzResultModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendSmrzResultRequest(String tag, String certifyId, ResultCallback<SmrzResultModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("certify_id", certifyId);
        AuthRequest.postAuth(tag, "https://api.medcare.example/api/faceCertify/queryFaceCertify", jsonObject.toJSONString(), callback);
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
        private String passed;

        public String getPassed() {
            return passed;
        }
    }
}
