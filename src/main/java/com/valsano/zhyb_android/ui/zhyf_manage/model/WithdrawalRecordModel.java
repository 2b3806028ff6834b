/*
 * Holds one page of withdrawal records and sends the paged query that fills it. The static method
 * puts the page index and page size into a JSON body and posts it with the token through
 * InsuranceRequest.post. The response comes back as this class through the typed callback. Each
 * DataBean describes one withdrawal and stores almost every value as a string; ReceivedAmount is
 * the single int field.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class WithdrawalRecordModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Null until setData runs, and for a page past the end it may hold fewer rows than pageSize,
     * so callers should not assume a full page.
     */
    private List<DataBean> data;


    /**
     * The Java parameters are named pageIndex and pageSize, but the body keys are the lower-case
     * pageindex and pagesize, the same keys the transaction-details request uses. Renaming the
     * parameters does not change what is sent.
     */
    public static void sendWithdrawalRecordRequest(String token,String pageIndex,String pageSize, ResultCallback<WithdrawalRecordModel> callback) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("pageindex",pageIndex);
        jsonObject.put("pagesize",pageSize);
        // With fastjson's default serialisation, a null pageIndex or pageSize is left out of the
        // body entirely rather than sent as null.
        InsuranceRequest.post(token, "https://api.pharmacy-service.example/api/pAccount/takeRecordList", jsonObject.toJSONString(), callback);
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

    public static class DataBean {

        private String UserName;
        private String FullName;
        private String Phone;
        /**
         * TakeAmount is text while ReceivedAmount is an int, so comparing the requested and
         * received amounts needs TakeAmount parsed first.
         */
        private String TakeAmount;
        private String ReceiveMethod;
        private String TransferTime;
        private String ApplyTime;
        private String ReceiveAccount;
        /**
         * Being a primitive int, ReceivedAmount reads as 0 when never set, so an unset value looks
         * the same as a received amount of zero.
         */
        private int ReceivedAmount;
        private String TakeType;
        /**
         * TakeStatus and TakeType are raw strings; mapping them to display text is left to
         * callers.
         */
        private String TakeStatus;
        private String TakeRecordId;

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public void setTakeAmount(String TakeAmount) {
            this.TakeAmount = TakeAmount;
        }

        public void setReceiveMethod(String ReceiveMethod) {
            this.ReceiveMethod = ReceiveMethod;
        }

        public void setTransferTime(String TransferTime) {
            this.TransferTime = TransferTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public void setReceiveAccount(String ReceiveAccount) {
            this.ReceiveAccount = ReceiveAccount;
        }

        public void setReceivedAmount(int ReceivedAmount) {
            this.ReceivedAmount = ReceivedAmount;
        }

        public void setTakeType(String TakeType) {
            this.TakeType = TakeType;
        }

        public void setTakeStatus(String TakeStatus) {
            this.TakeStatus = TakeStatus;
        }

        public void setTakeRecordId(String TakeRecordId) {
            this.TakeRecordId = TakeRecordId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getFullName() {
            return FullName;
        }

        public String getPhone() {
            return Phone;
        }

        public String getTakeAmount() {
            return TakeAmount;
        }

        public String getReceiveMethod() {
            return ReceiveMethod;
        }

        public String getTransferTime() {
            return TransferTime;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public String getReceiveAccount() {
            return ReceiveAccount;
        }

        public int getReceivedAmount() {
            return ReceivedAmount;
        }

        public String getTakeType() {
            return TakeType;
        }

        public String getTakeStatus() {
            return TakeStatus;
        }

        public String getTakeRecordId() {
            return TakeRecordId;
        }
    }
}
