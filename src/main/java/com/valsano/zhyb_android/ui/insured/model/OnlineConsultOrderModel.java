/*
 * Builds the request for a page of consult orders and models the reply.
 * sendOnlineConsultOrderRequest packs an order-status filter and two paging values into a fastjson
 * JSONObject, serialises it, and hands the text, the caller's tag and a callback whose type
 * parameter is this class to AuthRequest.postAuth. The outer fields carry code, msg, server_time,
 * totalItems and a list of DataBean records, and each DataBean carries the fields of one order.
 * Every value is a String, including counts, amounts and times, so callers convert before
 * comparing or summing. The static sender reads and writes none of the instance fields.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Instances are plain holders: the implicit no-argument constructor leaves every field null until
 * a setter assigns it.
 */
public class OnlineConsultOrderModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * totalItems is a String even though it reads as a count, so a caller must parse it, for
     * example Integer.parseInt("23"), and must handle a null or non-numeric value itself.
     */
    private String totalItems;
    /**
     * The list is stored as handed to setData and returned as the same reference by getData, so
     * changes made through either reference are seen by both.
     */
    private List<DataBean> data;

    /**
     * Static and stateless: each call builds a fresh body, so requests for different pages can be
     * issued one after another and are told apart only by tag and by which callback receives the
     * result. Nothing here checks the arguments, so any strings that arrive, empty ones included,
     * go into the body unchanged.
     */
    public static void sendOnlineConsultOrderRequest(String tag, String orderStatus, String pageindex, String pagesize, ResultCallback<OnlineConsultOrderModel> postResultCallback){
        //post请求的Json数据
        JSONObject jsonObject = new JSONObject();
        // Stored as a String, so a status such as "1" is sent as the JSON string "1", not the
        // number 1; with fastjson's default serialiser features a null value drops the key from
        // the body entirely.
        jsonObject.put("OrderStatus", orderStatus);//订单状态
        // Example: pageindex "2" with pagesize "10" sends "pageindex":"2" and "pagesize":"10" as
        // quoted strings; no arithmetic is done on them here, so whether page numbering starts at
        // 0 or 1 is left to the caller and the server.
        jsonObject.put("pageindex", pageindex);//第几页
        jsonObject.put("pagesize", pagesize);//一页几条数据

        // The body is passed as already-serialised text rather than as the JSONObject, so later
        // changes to jsonObject cannot alter it; tag and callback are forwarded untouched.
        AuthRequest.postAuth(
                tag,
                "https://service.example/api/imVideo/imVideoOrderList",
                jsonObject.toJSONString(),
                postResultCallback);
    }

    /**
     * The getters return fields exactly as stored, with no defaults, so each may return null when
     * the matching setter was never called.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Setters assign without checking or trimming, so an empty string or null is kept as given and
     * later returned unchanged by the matching getter.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order record. Its first group of fields uses capitalised names and the later group
     * lower-case and underscore names; both groups are plain Strings with one getter and one
     * setter each, and the getters are not listed in field order.
     */
    public static class DataBean {
        private String Buyer;
        private String CancelTime;
        private String CreateDT;
        private String CreateUser;
        private String IDNumber;
        private String ImVideoOrderId;
        private String IsOnline;
        private String IsRefunded;
        private String LastPaytTime;
        private String OrderDesc;
        private String OrderNo;
        private String OrderRefundNo;
        private String OrderRefundSerialNo;
        private String OrderStatus;
        private String ProfessionalTitle;
        private String SharingData;
        private String SharingDataAmount1;
        private String SharingDataAmount2;
        private String SharingID1;
        private String SharingID2;
        private String SharingStatus;
        /**
         * TotalAmount is text; if amounts are summed, parsing with BigDecimal rather than double
         * keeps a value such as "0.10" in its exact decimal form.
         */
        private String TotalAmount;
        private String UpdateDT;
        private String UpdateUser;
        private String UserAgent;
        private String UserID;
        private String UserName;

        /**
         * Fields from here on are stored and returned in the same way; nothing in this class ties
         * the doctor and hospital codes to their names, so a code and a name can disagree if they
         * are set separately.
         */
        private String payType;//支付方式
        private String idBiz;
        private String thrAccessoryUrl;
        private String externalTraceNo;
        private String dr_code;//医生Code
        private String dr_name;//医生姓名
        private String fixmedins_code;//医院Code
        private String fixmedins_name;//医院名称
        private String idBizCtrl;

        public String getPayType() {
            return payType;
        }

        public String getBuyer() {
            return Buyer;
        }

        public String getCancelTime() {
            return CancelTime;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public String getImVideoOrderId() {
            return ImVideoOrderId;
        }

        public String getIsOnline() {
            return IsOnline;
        }

        public String getIsRefunded() {
            return IsRefunded;
        }

        /**
         * Returned as received; no date parsing happens in this class, so comparing two times
         * requires the caller to parse them in whatever format the reply uses.
         */
        public String getLastPaytTime() {
            return LastPaytTime;
        }

        public String getOrderDesc() {
            return OrderDesc;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getOrderRefundNo() {
            return OrderRefundNo;
        }

        public String getOrderRefundSerialNo() {
            return OrderRefundSerialNo;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
        }

        public String getSharingData() {
            return SharingData;
        }

        public String getSharingDataAmount1() {
            return SharingDataAmount1;
        }

        public String getSharingDataAmount2() {
            return SharingDataAmount2;
        }

        public String getSharingID1() {
            return SharingID1;
        }

        public String getSharingID2() {
            return SharingID2;
        }

        public String getSharingStatus() {
            return SharingStatus;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getUserAgent() {
            return UserAgent;
        }

        public String getUserID() {
            return UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public String getIdBiz() {
            return idBiz;
        }

        public String getThrAccessoryUrl() {
            return thrAccessoryUrl;
        }

        public String getExternalTraceNo() {
            return externalTraceNo;
        }

        public String getDr_code() {
            return dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getIdBizCtrl() {
            return idBizCtrl;
        }

        /**
         * Each setter overwrites only its own field, so a DataBean may be partly filled, and no
         * setter derives one value from another, such as a name from a code.
         */
        public void setBuyer(String Buyer) {
            this.Buyer = Buyer;
        }

        public void setCancelTime(String CancelTime) {
            this.CancelTime = CancelTime;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public void setImVideoOrderId(String ImVideoOrderId) {
            this.ImVideoOrderId = ImVideoOrderId;
        }

        public void setIsOnline(String IsOnline) {
            this.IsOnline = IsOnline;
        }

        public void setIsRefunded(String IsRefunded) {
            this.IsRefunded = IsRefunded;
        }

        public void setLastPaytTime(String LastPaytTime) {
            this.LastPaytTime = LastPaytTime;
        }

        public void setOrderDesc(String OrderDesc) {
            this.OrderDesc = OrderDesc;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setOrderRefundNo(String OrderRefundNo) {
            this.OrderRefundNo = OrderRefundNo;
        }

        public void setOrderRefundSerialNo(String OrderRefundSerialNo) {
            this.OrderRefundSerialNo = OrderRefundSerialNo;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public void setProfessionalTitle(String ProfessionalTitle) {
            this.ProfessionalTitle = ProfessionalTitle;
        }

        public void setSharingData(String SharingData) {
            this.SharingData = SharingData;
        }

        public void setSharingDataAmount1(String SharingDataAmount1) {
            this.SharingDataAmount1 = SharingDataAmount1;
        }

        public void setSharingDataAmount2(String SharingDataAmount2) {
            this.SharingDataAmount2 = SharingDataAmount2;
        }

        public void setSharingID1(String SharingID1) {
            this.SharingID1 = SharingID1;
        }

        public void setSharingID2(String SharingID2) {
            this.SharingID2 = SharingID2;
        }

        public void setSharingStatus(String SharingStatus) {
            this.SharingStatus = SharingStatus;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setUserAgent(String UserAgent) {
            this.UserAgent = UserAgent;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setIdBiz(String idBiz) {
            this.idBiz = idBiz;
        }

        public void setThrAccessoryUrl(String thrAccessoryUrl) {
            this.thrAccessoryUrl = thrAccessoryUrl;
        }

        public void setExternalTraceNo(String externalTraceNo) {
            this.externalTraceNo = externalTraceNo;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setIdBizCtrl(String idBizCtrl) {
            this.idBizCtrl = idBizCtrl;
        }
    }
}
