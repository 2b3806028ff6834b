/*
 * Fetches the doctor's cash account summary for one month. The static sender posts the month and
 * the token, and the callback receives this class with its envelope and one DataBean. The DataBean
 * holds the balance, the online prescription income, count and amount, and the doctor code, all as
 * Strings.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 医生端-我的 -医生账户
 */
public class MyAccountModel_doctor {
    private String server_time;
    private String code;
    private String msg;
    private DataBean data;

    /**
     * A null month is left out of the body by fastjson's default serialisation, so the request
     * then carries an empty object. The string is sent exactly as passed, with no check on its
     * format.
     */
    public static void sendMyAccountRequest_doctor(final String token, String month, ResultCallback<MyAccountModel_doctor> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("month", month);    //年月
        InsuranceRequest.post(token, "https://api.health.example/api/pAccount/doctorCashAccount", jsonObject.toJSONString(), callback);
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amounts and the count arrive as text. Parsing them, for example new
     * BigDecimal(getOnlinePrescriptionAmount()), throws on null or non-numeric values, so guard
     * before doing arithmetic.
     */
    public static class DataBean {
        private String AccountBalance;

        private String onlinePrescriptionAmount;//在线处方收入

        private String onlinePrescriptionCount;//在线处方笔数

        private String onlinePrescriptionPrice;//在线处方金额

        private String dr_code;//编码

        public String getAccountBalance() {
            return AccountBalance;
        }

        public void setAccountBalance(String AccountBalance) {
            this.AccountBalance = AccountBalance;
        }

        public String getOnlinePrescriptionAmount() {
            return onlinePrescriptionAmount;
        }

        public void setOnlinePrescriptionAmount(String onlinePrescriptionAmount) {
            this.onlinePrescriptionAmount = onlinePrescriptionAmount;
        }

        public String getOnlinePrescriptionCount() {
            return onlinePrescriptionCount;
        }

        public void setOnlinePrescriptionCount(String onlinePrescriptionCount) {
            this.onlinePrescriptionCount = onlinePrescriptionCount;
        }

        public String getOnlinePrescriptionPrice() {
            return onlinePrescriptionPrice;
        }

        public void setOnlinePrescriptionPrice(String onlinePrescriptionPrice) {
            this.onlinePrescriptionPrice = onlinePrescriptionPrice;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }
    }
}
