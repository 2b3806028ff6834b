/*
 * Posts one save request for the outpatient record ipt_otp_no to a fixed endpoint. The request
 * also carries the key pair, Secretid, SecretKey, PharmacistName, PharmacistCode, IsUploadKeys and
 * CirculationType. The same class is the type the reply callback is declared with. The static
 * sender builds the JSON body and hands it to InsuranceRequest.post. The instance fields and the
 * nested DataBean only hold reply values read back through getters.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 处方保存并通知医保
 */

public class FeelistCommitModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * Each argument goes under a key spelled exactly as the parameter, and renaming a parameter
     * does not change the key that is sent. With fastjson's default serialisation, a null argument
     * is dropped from the body rather than sent as null.
     */
    public static void sendFeelistCommitRequest(String tag, String ipt_otp_no, String Secretid, String SecretKey,
                                                 String PrivateKey, String PublicKey, String PharmacistName, String PharmacistCode, String IsUploadKeys, String CirculationType, ResultCallback<FeelistCommitModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ipt_otp_no", ipt_otp_no);
        jsonObject.put("Secretid", Secretid);
        jsonObject.put("SecretKey", SecretKey);
        jsonObject.put("PrivateKey", PrivateKey);
        jsonObject.put("PublicKey", PublicKey);
        jsonObject.put("PharmacistName", PharmacistName);
        jsonObject.put("PharmacistCode", PharmacistCode);
        jsonObject.put("IsUploadKeys", IsUploadKeys);
        jsonObject.put("CirculationType", CirculationType);

        String url = "https://api.service.example/api/saveOutpatientRecords/saveOutpatientRecords";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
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

    public static class DataBean {
        private String fixmedins_code;
        private String IsUploadKeys;

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getIsUploadKeys() {
            return IsUploadKeys;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setIsUploadKeys(String IsUploadKeys) {
            this.IsUploadKeys = IsUploadKeys;
        }
    }
}
