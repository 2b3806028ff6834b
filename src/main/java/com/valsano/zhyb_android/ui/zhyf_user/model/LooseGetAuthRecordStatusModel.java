/*
 * Asks for a record status by order number and holds the reply. The static method puts the order
 * number into a JSON body and hands it, with a token and a callback typed to this class, to
 * AuthRequest.postAuth. The outer fields hold code, server_time, msg and one DataBean.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class LooseGetAuthRecordStatusModel {

    private String code;
    private String server_time;
    private String msg;
    private DataBean data;

    public static void sendLooseGetAuthRecordStatusRequest(String token, String orderNo,
                                                           ResultCallback<LooseGetAuthRecordStatusModel> callback){
        String Url =  "https://api.pharmacy.example/api/tpImVideo/looseGetAuthRecordStatus"  ;
        JSONObject jsonParam = new JSONObject();

        // If orderNo is null, fastjson's default serialization leaves the key out of the body.
        jsonParam.put("OrderNo",orderNo);
        AuthRequest.postAuth(token,Url,jsonParam.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Two text fields, prescriptionUrl and status. Both are null until set, and status is a
     * String, so checks against it are string comparisons.
     */
    public static class DataBean {

        private String prescriptionUrl;
        private String status;

        public String getPrescriptionUrl() {
            return prescriptionUrl;
        }

        public void setPrescriptionUrl(String prescriptionUrl) {
            this.prescriptionUrl = prescriptionUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
