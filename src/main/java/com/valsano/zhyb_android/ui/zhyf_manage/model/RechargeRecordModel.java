/*
 * Fetches one page of recharge records and holds the reply. The sender puts a page index and page
 * size into a JSON body and posts it with the token through InsuranceRequest.post, using a
 * callback typed to this class. Unlike its siblings, this reply's data is a List of DataBean, one
 * per record, with every record field held as a String.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.InsuranceRequest;

public class RechargeRecordModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * A list rather than a single object. It is null until set, and may be empty, so callers
     * should check both before indexing.
     */
    private List<DataBean> data;

    /**
     * Paging values are Strings. Nothing here decides whether the index starts at 0 or 1, or caps
     * the page size; both are passed through unchanged.
     */
    public static void  sendRechargeRecordRequest(String token,String pageindex,String pagesize, ResultCallback<RechargeRecordModel> callback){

        JSONObject object= new JSONObject();
        // For example, "1" and "10" give a body holding "pageindex":"1" and "pagesize":"10", both
        // as JSON strings rather than numbers.
        object.put("pageindex",pageindex);
        object.put("pagesize",pagesize);

        String completeUrl= "https://api.example/api/pAccount/rechargeRecordList";

        InsuranceRequest.post(token,completeUrl,object.toJSONString(),callback);

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One recharge record as returned. No field is parsed or checked, so a record may have any mix
     * of null fields.
     */
    public static class DataBean {

        private String RechargeRecordId;
        private String RechargeWay;
        private String UserName;
        private String RechargeAccount;
        /**
         * ManagementServiceMode uses the same key name that RechargeModel_mercenary sends for its
         * ServiceType argument.
         */
        private String ManagementServiceMode;
        private String RechargeAmount;
        private String RechargeType;
        /**
         * ReceiptTime, ServiceStartTime, ServiceEndTime and RechargeTime are raw Strings. Any date
         * parsing, and any ordering between them, is up to the caller.
         */
        private String ReceiptTime;
        private String ServiceStartTime;
        private String ServiceEndTime;
        private String RechargeTime;
        /**
         * SerialNumber is the same kind of value that QueryRechargePayModel sends under the key
         * "SerialNumber".
         */
        private String SerialNumber;
        /**
         * RechargeStatus is text with no mapping here, so callers compare it as a String.
         */
        private String RechargeStatus;

        public String getRechargeRecordId() {
            return RechargeRecordId;
        }

        public String getRechargeWay() {
            return RechargeWay;
        }

        public String getUserName() {
            return UserName;
        }

        public String getRechargeAccount() {
            return RechargeAccount;
        }

        public String getManagementServiceMode() {
            return ManagementServiceMode;
        }

        public String getRechargeAmount() {
            return RechargeAmount;
        }

        public String getRechargeType() {
            return RechargeType;
        }

        public String getReceiptTime() {
            return ReceiptTime;
        }

        public String getServiceStartTime() {
            return ServiceStartTime;
        }

        public String getServiceEndTime() {
            return ServiceEndTime;
        }

        public String getRechargeTime() {
            return RechargeTime;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public String getRechargeStatus() {
            return RechargeStatus;
        }

        public void setRechargeRecordId(String RechargeRecordId) {
            this.RechargeRecordId = RechargeRecordId;
        }

        public void setRechargeWay(String RechargeWay) {
            this.RechargeWay = RechargeWay;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setRechargeAccount(String RechargeAccount) {
            this.RechargeAccount = RechargeAccount;
        }

        public void setManagementServiceMode(String ManagementServiceMode) {
            this.ManagementServiceMode = ManagementServiceMode;
        }

        public void setRechargeAmount(String RechargeAmount) {
            this.RechargeAmount = RechargeAmount;
        }

        public void setRechargeType(String RechargeType) {
            this.RechargeType = RechargeType;
        }

        public void setReceiptTime(String ReceiptTime) {
            this.ReceiptTime = ReceiptTime;
        }

        public void setServiceStartTime(String ServiceStartTime) {
            this.ServiceStartTime = ServiceStartTime;
        }

        public void setServiceEndTime(String ServiceEndTime) {
            this.ServiceEndTime = ServiceEndTime;
        }

        public void setRechargeTime(String RechargeTime) {
            this.RechargeTime = RechargeTime;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public void setRechargeStatus(String RechargeStatus) {
            this.RechargeStatus = RechargeStatus;
        }
    }
}
