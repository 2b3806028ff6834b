/*
 * Fetches the logistics progress of a single order. The static sender puts the order number into a
 * fastjson JSONObject and posts it with the token. The callback receives an instance of this class
 * carrying the usual envelope and one DataBean. The DataBean gathers, for that order, the courier
 * details, the self-delivery contact, the recipient, several timestamps and the confirmation
 * state. No field is parsed or checked here: times, flags and identifiers all stay as Strings,
 * exactly as they were set.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 物流状态
 */
public class LogisticsModel {
    private String server_time;
    private String code;
    private String msg;
    private DataBean data;

    /**
     * Sends a body holding the single key OrderNo. A null order_no is still put into the map, but
     * fastjson's default toJSONString leaves out null values, so the body becomes an empty object
     * rather than carrying a null key. The token and the body travel separately, so the order
     * number has to be in the JSON and not in the URL.
     */
    public static void sendLogisticsRequest(final String token, String order_no, ResultCallback<LogisticsModel> callback) {
        JSONObject jsonObject = new JSONObject();
        // The key is case-sensitive as written. Renaming it changes what the request asks for,
        // because nothing else in the body identifies the order.
        jsonObject.put("OrderNo", order_no);
        InsuranceRequest.post(token, "https://api.health.example/api/pLogisticsProgress/queryLogisticsProgress", jsonObject.toJSONString(), callback);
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
     * One progress record for the order named in the request. Every setter writes a field whose
     * name matches its parameter exactly, so each one relies on this. to reach the field.
     */
    public static class DataBean {
        /**
         * UpdateDT, CreateDT, DeliveryTime and ConfirmationTime are stored as plain text. No date
         * type or format is enforced, so any sorting or comparison needs parsing first.
         */
        private String UpdateDT;

        private String UpdateUser;

        private String CreateUser;

        /**
         * The self-delivery name and phone sit beside the courier fields ExpressCompany and
         * ExpressNo. The record can therefore describe either way of handing over the goods, and
         * the unused pair may be null.
         */
        private String SelfDeliveryPhone;

        /**
         * IsLogistics and IsConfirm are flags kept as Strings. Test them with equals against a
         * literal rather than reading them as booleans.
         */
        private String IsLogistics;

        private String SelfDeliveryName;

        private String ExpressNo;

        private String CreateDT;

        private String Phone;

        private String Address;

        private String DeliveryTime;

        private String ConfirmationTime;

        private String LogisticsProgressId;

        /**
         * ShippingMethod and ShippingMethodName come as a separate pair, one value and its display
         * text. Setting one does not update the other.
         */
        private String ShippingMethodName;

        private String UserId;

        private String LogisticsProgressInfo;

        private String ExpressCompany;

        private String UserName;

        private String FullName;

        private String ConfirmationInfo;

        private String IsConfirm;

        private String OrderNo;

        /**
         * Unlike its neighbours, this field is lower case with an underscore. Its accessors keep
         * that spelling, as getFixmedins_code and setFixmedins_code.
         */
        private String fixmedins_code;

        private String ShippingMethod;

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

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getSelfDeliveryPhone() {
            return SelfDeliveryPhone;
        }

        public void setSelfDeliveryPhone(String SelfDeliveryPhone) {
            this.SelfDeliveryPhone = SelfDeliveryPhone;
        }

        public String getIsLogistics() {
            return IsLogistics;
        }

        public void setIsLogistics(String IsLogistics) {
            this.IsLogistics = IsLogistics;
        }

        public String getSelfDeliveryName() {
            return SelfDeliveryName;
        }

        public void setSelfDeliveryName(String SelfDeliveryName) {
            this.SelfDeliveryName = SelfDeliveryName;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String ExpressNo) {
            this.ExpressNo = ExpressNo;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getDeliveryTime() {
            return DeliveryTime;
        }

        public void setDeliveryTime(String DeliveryTime) {
            this.DeliveryTime = DeliveryTime;
        }

        public String getConfirmationTime() {
            return ConfirmationTime;
        }

        public void setConfirmationTime(String ConfirmationTime) {
            this.ConfirmationTime = ConfirmationTime;
        }

        public String getLogisticsProgressId() {
            return LogisticsProgressId;
        }

        public void setLogisticsProgressId(String LogisticsProgressId) {
            this.LogisticsProgressId = LogisticsProgressId;
        }

        public String getShippingMethodName() {
            return ShippingMethodName;
        }

        public void setShippingMethodName(String ShippingMethodName) {
            this.ShippingMethodName = ShippingMethodName;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getLogisticsProgressInfo() {
            return LogisticsProgressInfo;
        }

        public void setLogisticsProgressInfo(String LogisticsProgressInfo) {
            this.LogisticsProgressInfo = LogisticsProgressInfo;
        }

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public void setExpressCompany(String ExpressCompany) {
            this.ExpressCompany = ExpressCompany;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getConfirmationInfo() {
            return ConfirmationInfo;
        }

        public void setConfirmationInfo(String ConfirmationInfo) {
            this.ConfirmationInfo = ConfirmationInfo;
        }

        public String getIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(String IsConfirm) {
            this.IsConfirm = IsConfirm;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getShippingMethod() {
            return ShippingMethod;
        }

        public void setShippingMethod(String ShippingMethod) {
            this.ShippingMethod = ShippingMethod;
        }
    }

}
