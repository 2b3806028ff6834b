/*
 * Holds the JSON result for a single video-consultation order, looked up by order number, and
 * sends that lookup. Two static senders build the same one-key JSON body ({"OrderNo": ...}) and
 * post it to the same endpoint. One sends through AuthRequest.postAuth and the other through
 * InsuranceRequest.post, each with the token and a callback typed to this class. The envelope has
 * the same code, msg and server_time strings as the doctor list model, but data is one DataBean
 * rather than a list. DataBean is a flat string holder with plain getters and setters. Twelve
 * attachment fields are also public, so they can be read or written either directly or through
 * their accessors.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Response envelope for one order. Unlike the doctor list model, data is a single object, so an
 * absent order shows up as a null data rather than an empty list.
 */
public class OnlineConsultOrderDetailModel {

    /**
     * code : string
     * msg : string
     * server_time : string
     * data : {"TotalAmount":"string","LastPaytTime":"string","externalTraceNo":"string","OrderAccessoryIdUrl6":"string","IsRefunded":"string","SharingID2":"string","OrderRefundSerialNo":"string","OrderAccessoryId4":"string","OrderAccessoryIdUrl1":"string","SharingData":"string","OrderAccessoryId5":"string","thrAccessoryUrl":"string","dr_name":"string","UserID":"string","OrderAccessoryId6":"string","CreateUser":"string","OrderNo":"string","SharingDataAmount1":"string","ImVideoOrderId":"string","OrderAccessoryIdUrl3":"string","OrderAccessoryIdUrl2":"string","idBizCtrl":"string","OrderAccessoryIdUrl5":"string","ProfessionalTitle":"string","IsOnline":"string","UserName":"string","UserAgent":"string","OrderAccessoryIdUrl4":"string","SharingStatus":"string","fixmedins_name":"string","UpdateUser":"string","OrderDesc":"string","idBiz":"string","dr_code":"string","Buyer":"string","OrderAccessoryId3":"string","UpdateDT":"string","SharingDataAmount2":"string","OrderRefundNo":"string","CreateDT":"string","OrderAccessoryId1":"string","LoginName":"string","IDNumber":"string","payType":"string","SharingID1":"string","fixmedins_code":"string","OrderStatus":"string","OrderAccessoryId2":"string","CancelTime":"string"}
     */

    private String code;
    /**
     * Status text that accompanies code; stored as received, with no localisation or checks.
     */
    private String msg;
    private String server_time;
    /**
     * Stays null until setData is called; callers need to check it before reading any order field.
     */
    private DataBean data;

    /**
     * Sends the order-number lookup through AuthRequest.postAuth. The body holds only OrderNo, so
     * the server side has nothing else here to narrow the lookup. The result arrives only through
     * callback.
     */
    public static void sendOnlineConsultOrderDetailRequest(String token, String OrderNo,
                                               ResultCallback<OnlineConsultOrderDetailModel> callback) {
        JSONObject jo = new JSONObject();
        // The key is the capitalised OrderNo, matching the DataBean field name. With fastjson's
        // default serialization a null order number is left out, so the body becomes {}.
        jo.put("OrderNo", OrderNo);


        // Same endpoint as the doctor-side sender below; the two senders differ only in which
        // request helper carries the call.
        String url = "https://api.example/api/imVideo/ImVideoOrderDetail";

        AuthRequest.postAuth(token,url,jo.toJSONString(), callback);
    }

    /**
     * Same body and URL as sendOnlineConsultOrderDetailRequest, but routed through
     * InsuranceRequest.post. Choose between them by the request helper the calling screen needs;
     * both deliver the same model type to callback.
     */
    public static void sendOnlineConsultOrderDetailRequest_doctor(String token, String OrderNo,
                                                           ResultCallback<OnlineConsultOrderDetailModel> callback) {
        JSONObject jo = new JSONObject();
        jo.put("OrderNo", OrderNo);


        String url = "https://api.example/api/imVideo/ImVideoOrderDetail";

        // The token is passed positionally in the same slot as in postAuth above, so the argument
        // order (token, url, body, callback) matches across the two helpers.
        InsuranceRequest.post(token,url,jo.toJSONString(), callback);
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
     * Flat holder for the order record. Unlike the doctor DataBean, it does not implement
     * Parcelable, so it cannot be placed into an Intent or Bundle as a Parcelable.
     */
    public static class DataBean {
        /**
         * TotalAmount : string
         * LastPaytTime : string
         * externalTraceNo : string
         * OrderAccessoryIdUrl6 : string
         * IsRefunded : string
         * SharingID2 : string
         * OrderRefundSerialNo : string
         * OrderAccessoryId4 : string
         * OrderAccessoryIdUrl1 : string
         * SharingData : string
         * OrderAccessoryId5 : string
         * thrAccessoryUrl : string
         * dr_name : string
         * UserID : string
         * OrderAccessoryId6 : string
         * CreateUser : string
         * OrderNo : string
         * SharingDataAmount1 : string
         * ImVideoOrderId : string
         * OrderAccessoryIdUrl3 : string
         * OrderAccessoryIdUrl2 : string
         * idBizCtrl : string
         * OrderAccessoryIdUrl5 : string
         * ProfessionalTitle : string
         * IsOnline : string
         * UserName : string
         * UserAgent : string
         * OrderAccessoryIdUrl4 : string
         * SharingStatus : string
         * fixmedins_name : string
         * UpdateUser : string
         * OrderDesc : string
         * idBiz : string
         * dr_code : string
         * Buyer : string
         * OrderAccessoryId3 : string
         * UpdateDT : string
         * SharingDataAmount2 : string
         * OrderRefundNo : string
         * CreateDT : string
         * OrderAccessoryId1 : string
         * LoginName : string
         * IDNumber : string
         * payType : string
         * SharingID1 : string
         * fixmedins_code : string
         * OrderStatus : string
         * OrderAccessoryId2 : string
         * CancelTime : string
         */

        private String TotalAmount;
        private String LastPaytTime;
        private String externalTraceNo;
        /**
         * Public, while most other fields are private. All twelve OrderAccessoryId and
         * OrderAccessoryIdUrl fields (numbered 1 to 6) are public, and a direct write and a setter
         * call both change the same field.
         */
        public String OrderAccessoryIdUrl6;
        private String IsRefunded;
        private String SharingID2;
        private String OrderRefundSerialNo;
        public String OrderAccessoryId4;
        public String OrderAccessoryIdUrl1;
        private String SharingData;
        public String OrderAccessoryId5;
        /**
         * thrAccessoryUrl shares its name with the field in the doctor DataBean, but the two
         * classes hold separate copies, and no code here converts one record into the other.
         */
        private String thrAccessoryUrl;
        private String dr_name;
        private String UserID;
        public String OrderAccessoryId6;
        private String CreateUser;
        private String OrderNo;
        /**
         * SharingDataAmount1 and SharingDataAmount2 are money-like values kept as text, like
         * TotalAmount; summing or comparing them needs parsing and null handling by the caller.
         */
        private String SharingDataAmount1;
        private String ImVideoOrderId;
        public String OrderAccessoryIdUrl3;
        public String OrderAccessoryIdUrl2;
        private String idBizCtrl;
        public String OrderAccessoryIdUrl5;
        private String ProfessionalTitle;
        private String IsOnline;
        private String UserName;
        private String UserAgent;
        public String OrderAccessoryIdUrl4;
        private String SharingStatus;
        private String fixmedins_name;
        private String UpdateUser;
        private String OrderDesc;
        private String idBiz;

        /**
         * The dr_code and dr_name fields use the same snake_case names as in the doctor DataBean,
         * so a caller can match an order to a doctor record by comparing these strings.
         */
        private String dr_code;
        private String Buyer;
        public String OrderAccessoryId3;
        private String UpdateDT;
        private String SharingDataAmount2;
        private String OrderRefundNo;
        private String CreateDT;
        public String OrderAccessoryId1;
        private String LoginName;
        private String IDNumber;
        private String payType;
        private String SharingID1;
        private String fixmedins_code;
        private String OrderStatus;
        public String OrderAccessoryId2;
        private String CancelTime;

        /**
         * All accessors below just get or set fields. TotalAmount, for example, stays a string
         * such as "12.50" and must be parsed before any arithmetic.
         */
        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getLastPaytTime() {
            return LastPaytTime;
        }

        public void setLastPaytTime(String LastPaytTime) {
            this.LastPaytTime = LastPaytTime;
        }

        public String getExternalTraceNo() {
            return externalTraceNo;
        }

        public void setExternalTraceNo(String externalTraceNo) {
            this.externalTraceNo = externalTraceNo;
        }

        /**
         * Returns the same public field a caller can read directly; the getter adds no copying or
         * defaulting.
         */
        public String getOrderAccessoryIdUrl6() {
            return OrderAccessoryIdUrl6;
        }

        public void setOrderAccessoryIdUrl6(String OrderAccessoryIdUrl6) {
            this.OrderAccessoryIdUrl6 = OrderAccessoryIdUrl6;
        }

        public String getIsRefunded() {
            return IsRefunded;
        }

        public void setIsRefunded(String IsRefunded) {
            this.IsRefunded = IsRefunded;
        }

        public String getSharingID2() {
            return SharingID2;
        }

        public void setSharingID2(String SharingID2) {
            this.SharingID2 = SharingID2;
        }

        public String getOrderRefundSerialNo() {
            return OrderRefundSerialNo;
        }

        public void setOrderRefundSerialNo(String OrderRefundSerialNo) {
            this.OrderRefundSerialNo = OrderRefundSerialNo;
        }

        public String getOrderAccessoryId4() {
            return OrderAccessoryId4;
        }

        public void setOrderAccessoryId4(String OrderAccessoryId4) {
            this.OrderAccessoryId4 = OrderAccessoryId4;
        }

        public String getOrderAccessoryIdUrl1() {
            return OrderAccessoryIdUrl1;
        }

        public void setOrderAccessoryIdUrl1(String OrderAccessoryIdUrl1) {
            this.OrderAccessoryIdUrl1 = OrderAccessoryIdUrl1;
        }

        public String getSharingData() {
            return SharingData;
        }

        public void setSharingData(String SharingData) {
            this.SharingData = SharingData;
        }

        public String getOrderAccessoryId5() {
            return OrderAccessoryId5;
        }

        public void setOrderAccessoryId5(String OrderAccessoryId5) {
            this.OrderAccessoryId5 = OrderAccessoryId5;
        }

        public String getThrAccessoryUrl() {
            return thrAccessoryUrl;
        }

        public void setThrAccessoryUrl(String thrAccessoryUrl) {
            this.thrAccessoryUrl = thrAccessoryUrl;
        }

        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getOrderAccessoryId6() {
            return OrderAccessoryId6;
        }

        public void setOrderAccessoryId6(String OrderAccessoryId6) {
            this.OrderAccessoryId6 = OrderAccessoryId6;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getSharingDataAmount1() {
            return SharingDataAmount1;
        }

        public void setSharingDataAmount1(String SharingDataAmount1) {
            this.SharingDataAmount1 = SharingDataAmount1;
        }

        public String getImVideoOrderId() {
            return ImVideoOrderId;
        }

        public void setImVideoOrderId(String ImVideoOrderId) {
            this.ImVideoOrderId = ImVideoOrderId;
        }

        public String getOrderAccessoryIdUrl3() {
            return OrderAccessoryIdUrl3;
        }

        public void setOrderAccessoryIdUrl3(String OrderAccessoryIdUrl3) {
            this.OrderAccessoryIdUrl3 = OrderAccessoryIdUrl3;
        }

        public String getOrderAccessoryIdUrl2() {
            return OrderAccessoryIdUrl2;
        }

        public void setOrderAccessoryIdUrl2(String OrderAccessoryIdUrl2) {
            this.OrderAccessoryIdUrl2 = OrderAccessoryIdUrl2;
        }

        /**
         * The idBizCtrl field and idBiz further down are separate fields with separate accessors;
         * setting one leaves the other unchanged.
         */
        public String getIdBizCtrl() {
            return idBizCtrl;
        }

        public void setIdBizCtrl(String idBizCtrl) {
            this.idBizCtrl = idBizCtrl;
        }

        public String getOrderAccessoryIdUrl5() {
            return OrderAccessoryIdUrl5;
        }

        public void setOrderAccessoryIdUrl5(String OrderAccessoryIdUrl5) {
            this.OrderAccessoryIdUrl5 = OrderAccessoryIdUrl5;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
        }

        public void setProfessionalTitle(String ProfessionalTitle) {
            this.ProfessionalTitle = ProfessionalTitle;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(String IsOnline) {
            this.IsOnline = IsOnline;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserAgent() {
            return UserAgent;
        }

        public void setUserAgent(String UserAgent) {
            this.UserAgent = UserAgent;
        }

        public String getOrderAccessoryIdUrl4() {
            return OrderAccessoryIdUrl4;
        }

        public void setOrderAccessoryIdUrl4(String OrderAccessoryIdUrl4) {
            this.OrderAccessoryIdUrl4 = OrderAccessoryIdUrl4;
        }

        public String getSharingStatus() {
            return SharingStatus;
        }

        public void setSharingStatus(String SharingStatus) {
            this.SharingStatus = SharingStatus;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public String getOrderDesc() {
            return OrderDesc;
        }

        public void setOrderDesc(String OrderDesc) {
            this.OrderDesc = OrderDesc;
        }

        public String getIdBiz() {
            return idBiz;
        }

        public void setIdBiz(String idBiz) {
            this.idBiz = idBiz;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public String getBuyer() {
            return Buyer;
        }

        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public String getOrderAccessoryId3() {
            return OrderAccessoryId3;
        }

        public void setOrderAccessoryId3(String OrderAccessoryId3) {
            this.OrderAccessoryId3 = OrderAccessoryId3;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public String getSharingDataAmount2() {
            return SharingDataAmount2;
        }

        public void setSharingDataAmount2(String SharingDataAmount2) {
            this.SharingDataAmount2 = SharingDataAmount2;
        }

        public String getOrderRefundNo() {
            return OrderRefundNo;
        }

        public void setOrderRefundNo(String OrderRefundNo) {
            this.OrderRefundNo = OrderRefundNo;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getOrderAccessoryId1() {
            return OrderAccessoryId1;
        }

        public void setOrderAccessoryId1(String OrderAccessoryId1) {
            this.OrderAccessoryId1 = OrderAccessoryId1;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        /**
         * payType is a raw string; it is never turned into an enum or checked against a fixed set
         * of values here.
         */
        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getSharingID1() {
            return SharingID1;
        }

        public void setSharingID1(String SharingID1) {
            this.SharingID1 = SharingID1;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * OrderStatus is kept as text, so callers comparing status must use string equality, not
         * ==, and must handle null when the field is absent.
         */
        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public String getOrderAccessoryId2() {
            return OrderAccessoryId2;
        }

        public void setOrderAccessoryId2(String OrderAccessoryId2) {
            this.OrderAccessoryId2 = OrderAccessoryId2;
        }

        /**
         * CancelTime is stored as text and never parsed, so its format and time zone are whatever
         * the response carried; null means the value was never set.
         */
        public String getCancelTime() {
            return CancelTime;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }
    }
}
