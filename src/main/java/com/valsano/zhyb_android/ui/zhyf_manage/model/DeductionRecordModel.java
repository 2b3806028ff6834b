/*
 * Fetches one page of deduction records. The static sender posts the page number and size as JSON
 * with the given token, and the reply is mapped onto the envelope of code, msg and server_time
 * plus a list of DataBean rows. Every value, including amounts, balances and times, is kept as a
 * string, so any parsing or arithmetic is left to the caller.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class DeductionRecordModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Holds one DataBean per deduction on the requested page; it stays null if the reply has no
     * data.
     */
    private List<DataBean> data;

    /**
     * Both page values are passed through as strings without any check. They go out under the
     * lowercase keys "pageindex" and "pagesize", whatever the Java parameter names are.
     */
    public static void sendDeductionRecordRequest(String token, String pageindex, String pageSize,
                                               ResultCallback<DeductionRecordModel> callback) {
        JSONObject cropParams = new JSONObject();
        cropParams.put("pageindex", pageindex);
        cropParams.put("pagesize", pageSize);
        InsuranceRequest.post(token, "https://api.health.example/api/pAccount/deductionRecordList", cropParams.toJSONString(), callback);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The capitalised field names match the reply's keys one to one; the setters take the same
     * names.
     */
    public static class DataBean {

        private String DeductionAccessoryId;
        /**
         * The amount and the balance below are strings, e.g. "12.50", and must be parsed before
         * any sum or comparison.
         */
        private String DeductionAmount;
        private String DeductionReason;
        private String DeductionRecordId;
        /**
         * The time is kept as the raw string the server sent.
         */
        private String DeductionTime;
        private String DepositBalance;
        private String SerialNumber;
        private String UserName;

        public String getDeductionAccessoryId() {
            return DeductionAccessoryId;
        }

        public void setDeductionAccessoryId(String DeductionAccessoryId) {
            this.DeductionAccessoryId = DeductionAccessoryId;
        }

        public String getDeductionAmount() {
            return DeductionAmount;
        }

        public void setDeductionAmount(String DeductionAmount) {
            this.DeductionAmount = DeductionAmount;
        }

        public String getDeductionReason() {
            return DeductionReason;
        }

        public void setDeductionReason(String DeductionReason) {
            this.DeductionReason = DeductionReason;
        }

        public String getDeductionRecordId() {
            return DeductionRecordId;
        }

        public void setDeductionRecordId(String DeductionRecordId) {
            this.DeductionRecordId = DeductionRecordId;
        }

        public String getDeductionTime() {
            return DeductionTime;
        }

        public void setDeductionTime(String DeductionTime) {
            this.DeductionTime = DeductionTime;
        }

        public String getDepositBalance() {
            return DepositBalance;
        }

        public void setDepositBalance(String DepositBalance) {
            this.DepositBalance = DepositBalance;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }
}
