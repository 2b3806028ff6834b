/*
 * Sends an authenticated order payment query and holds its reply. sendQueryOrderPayRequest puts
 * the order number into a one-key JSON body and passes it to AuthRequest.postAuth, along with the
 * token, a fixed endpoint URL and a callback typed to this class. The reply holds a code, a
 * message and a server time as strings, plus one DataBean with the order number and a mixPayStatus
 * value.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.AuthRequest;

public class QueryOrderPayModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    /**
     * The body has only the "OrderNo" key. By default fastjson leaves out null map values, so a
     * null orderNo is sent as an empty object.
     */
    public static void sendQueryOrderPayRequest(String token, String orderNo, ResultCallback<QueryOrderPayModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        AuthRequest.postAuth(token, "https://api.medinsure.example/api/weYbPay/queryOrderPay", jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Both values are plain strings with no conversion, so any test of mixPayStatus has to be a
     * string comparison.
     */
    public static class DataBean {
        private String mixPayStatus;
        private String OrderNo;

        public String getMixPayStatus() {
            return mixPayStatus;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setMixPayStatus(String mixPayStatus) {
            this.mixPayStatus = mixPayStatus;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }
    }
}
