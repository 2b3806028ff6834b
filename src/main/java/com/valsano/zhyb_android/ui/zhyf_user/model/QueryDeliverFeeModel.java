package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class QueryDeliverFeeModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * cargo_price, receiver_lat and receiver_lng are Strings and go out verbatim as JSON strings.
     * Any argument passed as null is left out of the body.
     */
    public static void sendQueryDeliverFeeRequest(String token,String queryType,String fixmedins_code,String cargo_price,
                                                  String AreaName,String receiver_name,String receiver_address,
                                                  String receiver_lat,String receiver_lng,String receiver_phone, ResultCallback<QueryDeliverFeeModel> callback) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("queryType", queryType);
        jsonObject.put("fixmedins_code", fixmedins_code);
        jsonObject.put("cargo_price", cargo_price);
        jsonObject.put("AreaName", AreaName);
        jsonObject.put("receiver_name", receiver_name);
        jsonObject.put("receiver_address", receiver_address);
        jsonObject.put("receiver_lat", receiver_lat);
        jsonObject.put("receiver_lng", receiver_lng);
        jsonObject.put("receiver_phone", receiver_phone);

        // Serialised once, so the same text is what postAuth receives.
        String requestData = jsonObject.toJSONString();


        AuthRequest.postAuth(token, "https://service.health.example/api/errandService/queryDeliverFee", requestData, callback);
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
     * A single result object, not a list, so data is either one fee or null.
     */
    public static class DataBean {
        private String type;
        /**
         * deliverFee is text. A value such as "5.5" must be parsed before it is added to the cargo
         * price.
         */
        private String deliverFee;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDeliverFee() {
            return deliverFee;
        }

        public void setDeliverFee(String deliverFee) {
            this.deliverFee = deliverFee;
        }
    }
}
