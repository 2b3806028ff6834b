/*
 * Sends an authenticated pay request for one order and holds the reply. sendOrderPayRequest puts
 * the order number, verification code, name, pwd and an account-pay flag into a fastjson object.
 * It serialises the object and hands it with the token to AuthRequest.postAuth. The reply's data
 * is a single DataBean, not a list.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class OrderPayModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The parameter names do not match the body keys: orderNo goes out as OrderNo and isacct_pay
     * as IsAcct_pay. All six values are Strings and are sent as JSON strings, and a null one is
     * left out of the body.
     */
    public static void sendOrderPayRequest(String token, String orderNo,  String verificationCode, String name, String pwd,String isacct_pay, ResultCallback<OrderPayModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", orderNo);
        jsonObject.put("verificationCode", verificationCode);
        jsonObject.put("name", name);
        jsonObject.put("pwd", pwd);
        jsonObject.put("IsAcct_pay", isacct_pay);
        String requestData = jsonObject.toJSONString();
        AuthRequest.postAuth(token, "https://service.health.example/api/pOrder/orderPay", requestData, callback);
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
     * A single payment result. Amounts, statuses and ids are all Strings, so a status check is a
     * text comparison.
     */
    public static class DataBean {
        private String OnlineAmount;
        private String EnterpriseFundPayStatus;
        private String OrderNo;
        private String SettlementStatus;
        /**
         * acct_pay and setl_id keep their lower-case, underscored spelling, and their accessors
         * follow it as getAcct_pay and getSetl_id.
         */
        private String acct_pay;
        private String setl_id;


        public String getOnlineAmount() {
            return OnlineAmount;
        }

        public void setOnlineAmount(String OnlineAmount) {
            this.OnlineAmount = OnlineAmount;
        }

        public String getEnterpriseFundPayStatus() {
            return EnterpriseFundPayStatus;
        }

        public void setEnterpriseFundPayStatus(String EnterpriseFundPayStatus) {
            this.EnterpriseFundPayStatus = EnterpriseFundPayStatus;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getSettlementStatus() {
            return SettlementStatus;
        }

        public void setSettlementStatus(String SettlementStatus) {
            this.SettlementStatus = SettlementStatus;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }
    }
}
