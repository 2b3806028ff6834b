/*
 * Builds and posts two paged, month-filtered cash-flow list queries to the insurance service, and
 * models the reply that both share. Each static sender packs its String arguments into a fastjson
 * JSONObject and serializes it. It then hands the token, URL, body and callback to
 * InsuranceRequest.post. Neither sender returns anything, so the reply reaches the caller only
 * through a ResultCallback typed as this class. The outer class is the reply envelope, and its
 * list holds one DataBean per cash-flow record, with every value kept as text.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Reply envelope for both senders, so one callback type can serve either list. Every field, the
 * total included, is a String with plain accessors and no checks.
 */
public class OpenPrescrTotalPayDetailModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Summed amount, held as text. Arithmetic needs parsing first, and new BigDecimal(totalSums)
     * throws on null or on text that is not a number.
     */
    private String totalSums;
    /**
     * Holds null until setData is called, so callers must tell a missing list from an empty page
     * before iterating.
     */
    private List<DataBean> data;


    //开处方开处方收入详情
    public static void  sendOpenPrescrIncomeRequest(String token, String pageindex, String pagesize, String month
            , String TransactionType, String CashFlowType, ResultCallback<OpenPrescrTotalPayDetailModel> resultCallback){
        // Sends TransactionType and CashFlowType exactly as the caller passes them. Every value
        // goes out as a JSON string, so pageindex "1" becomes "pageindex":"1", not a number, and
        // month keeps whatever format the caller used.
        String url = "https://api.insurance-service.example/api/pharmacy/cashFlowList";
        // fastjson's JSONObject is backed by a HashMap by default, so key order in the text need
        // not follow the put order. A null argument is stored as a null entry, which toJSONString
        // leaves out by default.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        jsonObject.put("month",month );
        jsonObject.put("TransactionType",TransactionType );
        jsonObject.put("CashFlowType",CashFlowType );
        // The method returns nothing, so whatever outcome InsuranceRequest delivers reaches the
        // caller only through resultCallback.
        InsuranceRequest.post(token, url, jsonObject.toJSONString(),resultCallback);
    }

    //开处方总金额详情
    public static void  sendOpenPrescrTotalPayDetailRequest(String token, String pageindex, String pagesize
            , String month, String TransactionType, ResultCallback<OpenPrescrTotalPayDetailModel> resultCallback){
        // Uses the same envelope, paging and month filter as the income query but a different
        // path. The caller passes only TransactionType; there is no parameter for the cash-flow
        // type.
        String url = "https://api.insurance-service.example/api/pharmacy/expenditureList";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        jsonObject.put("month",month );
        jsonObject.put("TransactionType",TransactionType );
        // The cash-flow type is fixed here rather than passed in, so every call of this method
        // asks for that one type. Like the other values, it is sent as a JSON string.
        jsonObject.put("CashFlowType","4");
        InsuranceRequest.post(token, url, jsonObject.toJSONString(),resultCallback);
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

    public String getTotalSums() {
        return totalSums;
    }

    public void setTotalSums(String totalSums) {
        this.totalSums = totalSums;
    }


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One cash-flow record. PaymentAmount and AccountBalance are text, so sorting or summing rows
     * needs parsing: compared as Strings, "10.5" sorts before "9" because '1' is less than '9'.
     */
    public static class DataBean {
        private String AccountBalance;
        private String CashFlowId;
        private String CashFlowType;
        /**
         * CreateDT, UpdateDT and TransactionTime are plain Strings; no date parsing or time-zone
         * handling happens in this class.
         */
        private String CreateDT;
        private String CreateUser;
        private String InExType;
        private String OrderNo;
        private String Payee;
        private String PayeeName;
        private String Payer;
        private String PayerName;
        private String PaymentAmount;
        private String TransactionStatus;
        private String TransactionTime;
        private String TransactionType;
        private String UpdateDT;
        private String UpdateUser;
        private String externalTraceNo;
        private String fixmedins_code;

        public String getAccountBalance() {
            return AccountBalance;
        }

        public void setAccountBalance(String AccountBalance) {
            this.AccountBalance = AccountBalance;
        }

        public String getCashFlowId() {
            return CashFlowId;
        }

        public void setCashFlowId(String CashFlowId) {
            this.CashFlowId = CashFlowId;
        }

        public String getCashFlowType() {
            return CashFlowType;
        }

        public void setCashFlowType(String CashFlowType) {
            this.CashFlowType = CashFlowType;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getInExType() {
            return InExType;
        }

        public void setInExType(String InExType) {
            this.InExType = InExType;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getPayee() {
            return Payee;
        }

        public void setPayee(String Payee) {
            this.Payee = Payee;
        }

        public String getPayeeName() {
            return PayeeName;
        }

        public void setPayeeName(String PayeeName) {
            this.PayeeName = PayeeName;
        }

        public String getPayer() {
            return Payer;
        }

        public void setPayer(String Payer) {
            this.Payer = Payer;
        }

        public String getPayerName() {
            return PayerName;
        }

        public void setPayerName(String PayerName) {
            this.PayerName = PayerName;
        }

        public String getPaymentAmount() {
            return PaymentAmount;
        }

        public void setPaymentAmount(String PaymentAmount) {
            this.PaymentAmount = PaymentAmount;
        }

        public String getTransactionStatus() {
            return TransactionStatus;
        }

        public void setTransactionStatus(String TransactionStatus) {
            this.TransactionStatus = TransactionStatus;
        }

        public String getTransactionTime() {
            return TransactionTime;
        }

        public void setTransactionTime(String TransactionTime) {
            this.TransactionTime = TransactionTime;
        }

        public String getTransactionType() {
            return TransactionType;
        }

        public void setTransactionType(String TransactionType) {
            this.TransactionType = TransactionType;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public String getExternalTraceNo() {
            return externalTraceNo;
        }

        public void setExternalTraceNo(String externalTraceNo) {
            this.externalTraceNo = externalTraceNo;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
