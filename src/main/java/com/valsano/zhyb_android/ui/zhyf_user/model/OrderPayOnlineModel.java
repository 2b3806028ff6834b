/*
 * Posts a two-field body, OrderNo and payType, to one of two endpoints and holds the reply. Both
 * senders build an identical body and use this class as the callback type, so their replies share
 * one shape. That shape nests three levels deep. data holds mpayInfo, which holds orderRequestInfo
 * with its orderRequestKey, next to a String appletInfo.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class OrderPayOnlineModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * OrderNo and payType are sent verbatim as JSON strings, and a null one is omitted from the
     * body.
     */
    public static void sendOrderPayOnlineRequest(String token, String OrderNo,String payType, ResultCallback<OrderPayOnlineModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("payType", payType);
        String requestData = jsonObject.toJSONString();

        AuthRequest.postAuth(token, "https://service.health.example/api/pOrder/orderPayOnline", requestData, callback);
    }

    /**
     * Builds the body exactly as sendOrderPayOnlineRequest does; only the endpoint differs. A
     * change to the body keys has to be made in both methods to keep them in step.
     */
    public static void sendVideoOrderPayRequest(String token, String OrderNo,String payType, ResultCallback<OrderPayOnlineModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OrderNo", OrderNo);
        jsonObject.put("payType", payType);
        String requestData = jsonObject.toJSONString();

        AuthRequest.postAuth(token, "https://service.health.example/api/imVideo/imVideoOrderPay", requestData, callback);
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
     * Each level is null when it is never set. Reaching orderRequestKey therefore takes a null
     * check at data, mpayInfo and orderRequestInfo in turn.
     */
    public static class DataBean {
        private MpayInfoBean mpayInfo;

        public MpayInfoBean getMpayInfo() {
            return mpayInfo;
        }

        public void setMpayInfo(MpayInfoBean mpayInfo) {
            this.mpayInfo = mpayInfo;
        }

        public static class MpayInfoBean {
            private OrderRequestInfoBean orderRequestInfo;
            /**
             * appletInfo is a plain String, not a nested bean, so any structure inside it is left
             * to the caller to parse.
             */
            private String appletInfo;

            public OrderRequestInfoBean getOrderRequestInfo() {
                return orderRequestInfo;
            }

            public void setOrderRequestInfo(OrderRequestInfoBean orderRequestInfo) {
                this.orderRequestInfo = orderRequestInfo;
            }

            public String getAppletInfo() {
                return appletInfo;
            }

            public void setAppletInfo(String appletInfo) {
                this.appletInfo = appletInfo;
            }

            public static class OrderRequestInfoBean {
                private String orderRequestKey;

                public String getOrderRequestKey() {
                    return orderRequestKey;
                }

                public void setOrderRequestKey(String orderRequestKey) {
                    this.orderRequestKey = orderRequestKey;
                }
            }
        }
    }
}
