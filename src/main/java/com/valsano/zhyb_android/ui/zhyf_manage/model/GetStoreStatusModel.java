/*
 * Wraps the store online-status endpoints. sendGetStoreStatusRequest posts an empty body to read
 * the status, and sendUpdateStoreStatusRequest posts the given value under the key IsOline to
 * change it. Both go through InsuranceRequest.post with the caller's token and deliver a
 * GetStoreStatusModel to the callback.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class GetStoreStatusModel {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The value is passed through as a string without validation, under the key IsOline, the same
     * spelling the DataBean field uses.
     */
    public static void sendUpdateStoreStatusRequest(String token, String isOline,ResultCallback<GetStoreStatusModel> callback) {
        JSONObject body=new JSONObject();
        body.put("IsOline",isOline);
        InsuranceRequest.post(token,"https://api.medservice.example/api/pStoreInformation/updateStoreStatus",body.toJSONString(),callback);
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Sends no parameters, so the request carries only the token.
     */
    public static void sendGetStoreStatusRequest(String token, ResultCallback<GetStoreStatusModel> callback) {
        InsuranceRequest.post(token,"https://api.medservice.example/api/pStoreInformation/getStoreStatus","",callback);
    }

    public static class DataBean {

        private String IsOline;
        private String fixmedins_code;

        public String getIsOline() {
            return IsOline;
        }

        public void setIsOline(String IsOline) {
            this.IsOline = IsOline;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
