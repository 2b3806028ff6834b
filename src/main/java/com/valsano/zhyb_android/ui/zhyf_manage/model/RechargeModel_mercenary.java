/*
 * Starts a cash recharge and holds the reply. The sender packs five String arguments into a JSON
 * body and posts it with the token through InsuranceRequest.post. The reply carries a top-level
 * SerialNumber beside code and msg, and a data object whose payment info reuses the nested types
 * of OrderPayOnlineModel.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_user.model.OrderPayOnlineModel;

import api.ResultCallback;
import api.InsuranceRequest;

public class RechargeModel_mercenary {

    private String code;
    private String msg;
    private RechargeModel_mercenary.DataBean data;
    /**
     * SerialNumber sits at the top level of the reply, next to code and msg, rather than inside
     * data.
     */
    private String SerialNumber;
    private String server_time;

    /**
     * All five values are passed through as given, with no checks or defaults. The result arrives
     * only through the callback.
     */
    public static void sendRechargeRequest_mercenary(String token, String RechargeWay, String RechargeAccount, String ServiceType, String RechargeAmount,String RechargeType, ResultCallback<RechargeModel_mercenary> callback){

        JSONObject object= new JSONObject();
        object.put("RechargeWay",RechargeWay);
        object.put("RechargeAccount",RechargeAccount);
        // ServiceType is sent under the key "ManagementServiceMode", the same name
        // RechargeRecordModel.DataBean uses. Renaming the parameter leaves the wire key unchanged.
        object.put("ManagementServiceMode",ServiceType);
        // The amount stays a String, so for example "100.00" is sent as the JSON string "100.00"
        // rather than as a number.
        object.put("RechargeAmount",RechargeAmount);
        object.put("RechargeType",RechargeType);

        String completeUrl= "https://api.example/api/pAccount/rechargeCash";

        InsuranceRequest.post(token,completeUrl,object.toJSONString(),callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RechargeModel_mercenary.DataBean getData() {
        return data;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(RechargeModel_mercenary.DataBean data) {
        this.data = data;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public static class DataBean {

        /**
         * Declared with OrderPayOnlineModel's MpayInfoBean type, so getMpayInfo and setMpayInfo
         * follow any change made to that class's fields.
         */
        private OrderPayOnlineModel.DataBean.MpayInfoBean mpayInfo;

        public OrderPayOnlineModel.DataBean.MpayInfoBean getMpayInfo() {
            return mpayInfo;
        }

        public void setMpayInfo(OrderPayOnlineModel.DataBean.MpayInfoBean mpayInfo) {
            this.mpayInfo = mpayInfo;
        }

        /**
         * Holds appletInfo plus an orderRequestInfo whose declared type is, again,
         * OrderPayOnlineModel's OrderRequestInfoBean.
         */
        public static class MpayInfoBean {

            private String appletInfo;
            private OrderPayOnlineModel.DataBean.MpayInfoBean.OrderRequestInfoBean orderRequestInfo;

            public String getAppletInfo() {
                return appletInfo;
            }

            public OrderPayOnlineModel.DataBean.MpayInfoBean.OrderRequestInfoBean getOrderRequestInfo() {
                return orderRequestInfo;
            }

            public void setAppletInfo(String appletInfo) {
                this.appletInfo = appletInfo;
            }

            public void setOrderRequestInfo(OrderPayOnlineModel.DataBean.MpayInfoBean.OrderRequestInfoBean orderRequestInfo) {
                this.orderRequestInfo = orderRequestInfo;
            }

            /**
             * Carries a single orderRequestKey String.
             */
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
