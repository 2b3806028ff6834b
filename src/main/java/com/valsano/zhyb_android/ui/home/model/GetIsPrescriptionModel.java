/*
 * Sends an online inquiry number to the getIsPrescription endpoint and models the reply. The
 * static sender wraps the number in a one-key fastjson object, serialises it and passes it with
 * the token and a callback typed to this class to InsuranceRequest.post. The envelope fields and
 * the nested DataBean are plain properties with getters and setters.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

public class GetIsPrescriptionModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * 获取处方
     */
    public static void sendGetIsPrescriptionRequest (String token, String OnlineInquiryNo,
                                              ResultCallback<GetIsPrescriptionModel> callback) {
        JSONObject obj = new JSONObject();

        // The key is spelled OnlineInquiryNo exactly. A null number is kept in the map but left
        // out of the serialised body, because fastjson skips null values by default.
        obj.put("OnlineInquiryNo", OnlineInquiryNo);

        InsuranceRequest.post(token, "https://backend.example/api/pharmacy/getIsPrescription", obj.toJSONString(), callback);
    }

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public DataBean getData () {
        return data;
    }

    public void setData (DataBean data) {
        this.data = data;
    }

    public String getMsg () {
        return msg;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public String getServer_time () {
        return server_time;
    }

    public void setServer_time (String server_time) {
        this.server_time = server_time;
    }

    /**
     * Both fields are Strings, so IsPrescription holds whatever text the reply carries and the
     * caller must compare or parse it. Under JavaBeans naming the accessors expose the properties
     * as createDT and isPrescription, while the fields keep their capital letters.
     */
    public static class DataBean {

        private String CreateDT;
        private String IsPrescription;

        public String getCreateDT () {
            return CreateDT;
        }

        public void setCreateDT (String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getIsPrescription () {
            return IsPrescription;
        }

        public void setIsPrescription (String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }
    }
}
