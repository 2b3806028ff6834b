/*
 * Holds a page of sharing records and sends the two queries that fill it. Both static methods
 * build the same JSON body from paging, date-range, pay-type and catalogue arguments. They differ
 * only in the request helper they use (InsuranceRequest.post versus AuthRequest.postAuth) and the
 * endpoint they target. Either way the response arrives as this class through a ResultCallback
 * typed to it. The outer object carries the envelope (code, msg, totalItems, server_time) and the
 * list of DataBean records for the requested page.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class TransactionDetailsModel {

    private String code;
    private String msg;
    /**
     * totalItems is a string, so paging logic that compares it with the number of loaded rows must
     * parse it first and handle null.
     */
    private String totalItems;
    private String server_time;
    /**
     * Holds only the rows of the requested page, not all matching records, and stays null until
     * setData is called.
     */
    private List<DataBean> data;


    /**
     * Every argument is passed through as a string without any checks. Page numbers and dates are
     * sent exactly as given, so their format must match what the server expects.
     */
    public static void sendTransactionDetailsRequest(String token, String pageindex, String pagesize,
                                                     String begindate, String enddate, String PayType, String CatalogueId, ResultCallback<TransactionDetailsModel> callback) {
        // fastjson's JSONObject is a map, and its toJSONString leaves out null-valued entries by
        // default. Passing null for an argument therefore drops that key from the body rather than
        // sending it as null.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        jsonObject.put("begindate",begindate);
        jsonObject.put("enddate",enddate);
        // PayType and CatalogueId keep capitalised keys while the other keys are lower case. The
        // key strings, not the Java parameter names, are what the server receives.
        jsonObject.put("PayType",PayType);
        jsonObject.put("CatalogueId",CatalogueId);

        // The serialised JSON text, not the JSONObject itself, is handed to the request helper
        // together with the token and the callback.
        InsuranceRequest.post(token, "https://api.pharmacy-service.example/api/pSharingRecord/getSharingRecord", jsonObject.toJSONString(), callback);
    }

    /**
     * Builds the same six-key body as sendTransactionDetailsRequest but sends it through
     * AuthRequest.postAuth to a different endpoint. Any change to the body keys must be made in
     * both methods to keep them aligned.
     */
    public static void sendInsuredTransactionDetailsRequest(String token, String pageindex, String pagesize,
                                                     String begindate, String enddate, String PayType, String CatalogueId, ResultCallback<TransactionDetailsModel> callback) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("pageindex",pageindex);
        jsonObject.put("pagesize",pagesize);
        jsonObject.put("begindate",begindate);
        jsonObject.put("enddate",enddate);
        jsonObject.put("PayType",PayType);
        jsonObject.put("CatalogueId",CatalogueId);

        // Because both methods deliver a TransactionDetailsModel, one callback implementation can
        // handle either query's response.
        AuthRequest.postAuth(token, "https://api.pharmacy-service.example/api/pSharingRecord/getUserSharingRecord", jsonObject.toJSONString(), callback);
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One sharing record. All fields are strings, so amounts, dates and status values reach
     * callers unparsed and may be null.
     */
    public static class DataBean {

        private String SharingRecordId;
        private String OrderNo;
        /**
         * The balance, fee, total, commission, income and the two payment-split amounts are all
         * text. Adding or comparing them requires parsing, and none of them is recalculated or
         * checked against the others here.
         */
        private String AccountBalance;
        private String Fee;
        private String TotalAmount;
        private String Commission;
        private String MerchantIncome;
        private String OnlineAmount;
        private String MedicareAmount;
        private String externalTraceNo;
        private String CatalogueIdStr;
        /**
         * StartDT and EndDT are stored separately from TransactionTime and the create/update
         * timestamps. None of these time strings is parsed or validated.
         */
        private String StartDT;
        private String EndDT;
        private String SharingStatus;
        /**
         * The create and update fields are plain strings filled only through their setters.
         */
        private String CreateDT;
        private String CreateUser;
        private String UpdateDT;
        private String UpdateUser;
        private String OrderDesc;
        private String PayDesc;
        private String TransactionTime;
        /**
         * The lower-case, underscore spelling carries into its accessors, getFixmedins_code and
         * setFixmedins_code.
         */
        private String fixmedins_code;

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * Setters are bare assignments without trimming or conversion; getters return the same
         * reference or null.
         */
        public void setSharingRecordId(String SharingRecordId) {
            this.SharingRecordId = SharingRecordId;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setAccountBalance(String AccountBalance) {
            this.AccountBalance = AccountBalance;
        }

        public void setFee(String Fee) {
            this.Fee = Fee;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setCommission(String Commission) {
            this.Commission = Commission;
        }

        public void setMerchantIncome(String MerchantIncome) {
            this.MerchantIncome = MerchantIncome;
        }

        public void setOnlineAmount(String OnlineAmount) {
            this.OnlineAmount = OnlineAmount;
        }

        public void setMedicareAmount(String MedicareAmount) {
            this.MedicareAmount = MedicareAmount;
        }

        public void setExternalTraceNo(String externalTraceNo) {
            this.externalTraceNo = externalTraceNo;
        }

        public void setCatalogueIdStr(String CatalogueIdStr) {
            this.CatalogueIdStr = CatalogueIdStr;
        }

        public void setStartDT(String StartDT) {
            this.StartDT = StartDT;
        }

        public void setEndDT(String EndDT) {
            this.EndDT = EndDT;
        }

        public void setSharingStatus(String SharingStatus) {
            this.SharingStatus = SharingStatus;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setOrderDesc(String OrderDesc) {
            this.OrderDesc = OrderDesc;
        }

        public void setPayDesc(String PayDesc) {
            this.PayDesc = PayDesc;
        }

        public void setTransactionTime(String TransactionTime) {
            this.TransactionTime = TransactionTime;
        }

        public String getSharingRecordId() {
            return SharingRecordId;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getAccountBalance() {
            return AccountBalance;
        }

        public String getFee() {
            return Fee;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getCommission() {
            return Commission;
        }

        public String getMerchantIncome() {
            return MerchantIncome;
        }

        public String getOnlineAmount() {
            return OnlineAmount;
        }

        public String getMedicareAmount() {
            return MedicareAmount;
        }

        public String getExternalTraceNo() {
            return externalTraceNo;
        }

        public String getCatalogueIdStr() {
            return CatalogueIdStr;
        }

        public String getStartDT() {
            return StartDT;
        }

        public String getEndDT() {
            return EndDT;
        }

        public String getSharingStatus() {
            return SharingStatus;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getOrderDesc() {
            return OrderDesc;
        }

        public String getPayDesc() {
            return PayDesc;
        }

        public String getTransactionTime() {
            return TransactionTime;
        }
    }
}
