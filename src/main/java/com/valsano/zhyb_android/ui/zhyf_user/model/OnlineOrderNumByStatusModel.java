/*
 * Fetches counts of orders per status and holds them for the caller. Both request methods post an
 * empty body, and the reply is parsed as this class and handed to the callback.
 * sendOnlineOrderNumByStatusRequest goes through InsuranceRequest.post to the
 * onlineOrderNumByStatus path. sendUserOnlineOrderNumByStatusRequest goes through
 * AuthRequest.postAuth to the userOnlineOrderNumByStatus path.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class OnlineOrderNumByStatusModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * The five counts are primitive ints, so any count the reply leaves out stays 0 instead of
     * null; a missing count cannot be told apart from a real zero.
     */
    public static class DataBean {
        private int PendingApprovalNum;         //待审核
        private int PendingShipmentNum;         //待发货
        private int ShippedNum;                 //待收货
        private int AwaitingPaymentNum;         //待付款
        private int CancelNum;                  //取消

        public int getAwaitingPaymentNum() { return AwaitingPaymentNum; }

        public int getCancelNum() { return CancelNum; }

        public int getPendingApprovalNum() { return PendingApprovalNum; }

        public int getPendingShipmentNum() { return PendingShipmentNum; }

        public int getShippedNum() { return ShippedNum; }

        public void setAwaitingPaymentNum(int awaitingPaymentNum) { AwaitingPaymentNum = awaitingPaymentNum; }

        public void setCancelNum(int cancelNum) { CancelNum = cancelNum; }

        public void setPendingApprovalNum(int pendingApprovalNum) { PendingApprovalNum = pendingApprovalNum; }

        public void setPendingShipmentNum(int pendingShipmentNum) { PendingShipmentNum = pendingShipmentNum; }

        public void setShippedNum(int shippedNum) { ShippedNum = shippedNum; }
    }

    public String getCode() { return code; }

    public DataBean getData() { return data; }

    public String getMsg() { return msg; }

    public String getServer_time() { return server_time; }

    public void setCode(String code) { this.code = code; }

    public void setData(DataBean data) { this.data = data; }

    public void setMsg(String msg) { this.msg = msg; }

    public void setServer_time(String server_time) { this.server_time = server_time; }


    /**
     * Sends an empty string as the body, so the token is the only input the server gets.
     */
    public static void sendOnlineOrderNumByStatusRequest(String token, ResultCallback<OnlineOrderNumByStatusModel> callback) {
        String BaseUrl = "https://api.pharmacy.example/api/pOrder/onlineOrderNumByStatus";
        InsuranceRequest.post(token, BaseUrl, "", callback);
    }

    /**
     * Same empty body and reply type as the method above; only the path and the request helper
     * differ.
     */
    public static void sendUserOnlineOrderNumByStatusRequest(String token, ResultCallback<OnlineOrderNumByStatusModel> callback) {
        String BaseUrl = "https://api.pharmacy.example/api/pOrder/userOnlineOrderNumByStatus";
        AuthRequest.postAuth(token, BaseUrl, "", callback);
    }

}
