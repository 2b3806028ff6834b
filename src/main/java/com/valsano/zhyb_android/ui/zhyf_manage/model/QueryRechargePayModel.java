/*
 * Asks for the payment state of a recharge, identified by its serial number, and holds the reply.
 * Unlike its sibling models, it sends the request through AuthRequest.postAuth rather than
 * InsuranceRequest.post. The reply's data carries a SerialNumber and an IsPaid value, both kept as
 * Strings with no conversion.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.AuthRequest;

public class QueryRechargePayModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void sendQueryRechargePayRequest(String token,String SerialNumber, ResultCallback<QueryRechargePayModel> callback){

        JSONObject object= new JSONObject();
        // The body is {"SerialNumber":value}. The same key name appears as a field in
        // RechargeModel_mercenary and in RechargeRecordModel.DataBean.
        object.put("SerialNumber",SerialNumber);

        String completeUrl= "https://api.example/api/pAccount/queryRechargeCash";

        AuthRequest.postAuth(token,completeUrl,object.toJSONString(),callback);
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

        private String SerialNumber;
        /**
         * IsPaid is text, not a boolean, so callers must compare it as a String and should expect
         * null when the field is absent.
         */
        private String IsPaid;

        public String getSerialNumber() {
            return SerialNumber;
        }

        public String getIsPaid() {
            return IsPaid;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public void setIsPaid(String IsPaid) {
            this.IsPaid = IsPaid;
        }
    }
}
