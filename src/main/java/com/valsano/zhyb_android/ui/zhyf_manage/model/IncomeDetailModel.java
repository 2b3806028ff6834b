/*
 * Holds the detail of one cash-flow record and the call that requests it. sendIncomeDetailRequest
 * posts a single CashFlowId through InsuranceRequest.post, and the callback is typed to receive an
 * IncomeDetailModel. The response wraps one DataBean rather than a list, beside code, msg and
 * server_time.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class IncomeDetailModel {

    /**
     * A single record object rather than a list, so callers read one entry. It is null until
     * setData is called.
     */
    private DataBean data;
    private String code;
    private String msg;
    private String server_time;

    /**
     * Sends only the CashFlowId key; if CashFlowId is null, fastjson's default serialization drops
     * the key, leaving an empty JSON object as the body.
     */
    public static void sendIncomeDetailRequest(String token,String CashFlowId,
                                               ResultCallback<IncomeDetailModel> callback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CashFlowId",CashFlowId);
        InsuranceRequest.post(token,"https://service.example/api/pharmacy/queryCashFlow",
                jsonObject.toJSONString(),callback);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * Every field is a String, including PaymentAmount and AccountBalance, so any arithmetic,
     * sorting or formatting needs parsing by the caller. Unset fields stay null.
     */
    public static class DataBean {

        private String AccountBalance;
        private String CashFlowId;
        private String CashFlowType;
        private String CreateDT;
        private String CreateUser;
        private String InExType;
        private String OnlineInquiryTime;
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

        public String getOnlineInquiryTime() {
            return OnlineInquiryTime;
        }

        public void setOnlineInquiryTime(String OnlineInquiryTime) {
            this.OnlineInquiryTime = OnlineInquiryTime;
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
    }
}
