/*
 * Queries the prescription status of an order and holds the reply. sendQueryPresStatusRequest puts
 * the order number under "OrderNo" and posts it through InsuranceRequest.post, not
 * AuthRequest.postAuth. It uses its own fixed endpoint and a callback typed to this class. The
 * reply has string code, message and server-time fields, and a single DataBean with CreateDT,
 * IsPrescription and the order number.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

public class QueryPresStatusModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    /**
     * The token and body go to InsuranceRequest.post, which is a different helper from the one the
     * payment queries use. Changing the sender therefore changes how this request is made.
     */
    public static void sendQueryPresStatusRequest(String token, String orderNo, ResultCallback<QueryPresStatusModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        InsuranceRequest.post(token, "https://api.medinsure.example/api/pOnlineInquiry/queryPresStatus", jsonObject.toJSONString(), callback);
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
     * CreateDT is kept as text, not as a date, so nothing here parses or checks its format.
     * IsPrescription is also a String.
     */
    public static class DataBean {
        private String CreateDT;
        private String IsPrescription;
        private String OrderNo;

        public String getCreateDT() {
            return CreateDT;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setIsPrescription(String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }
    }
}
