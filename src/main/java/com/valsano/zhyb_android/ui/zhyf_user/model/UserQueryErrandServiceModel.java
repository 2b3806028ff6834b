/*
 * Posts a store code to the userQueryErrandService path and models the delivery-settings reply:
 * status code, message, server time and a DataBean of six string fields. The static sender builds
 * the body, passes it with the token to AuthRequest.postAuth, and delivers the result through a
 * callback typed to this class.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * 查询配送信息
 */

public class UserQueryErrandServiceModel {

    private DataBean data;
    private String msg;
    private String code;
    private String server_time;

    public static void sendUserQueryErrandServiceRequest(String token, String fixmedins_code, ResultCallback<UserQueryErrandServiceModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", fixmedins_code);

        AuthRequest.postAuth(token,
                "https://api.example/api/pStoreInformation/userQueryErrandService",
                jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Delivery settings for the store. The amounts, MaxDistance and the IsErrand and IsExpress
     * flags are all kept as strings, so a value missing from the reply stays null. Callers must
     * parse amounts such as "5.00" and compare flags as text before using them.
     */
    public static class DataBean {

        private String FreeDeliveryAmount;
        private String InExpressAmount;
        private String IsErrand;
        private String IsExpress;
        private String MaxDistance;
        private String OutsideExpressAmount;

        public String getFreeDeliveryAmount() {
            return FreeDeliveryAmount;
        }

        public void setFreeDeliveryAmount(String FreeDeliveryAmount) {
            this.FreeDeliveryAmount = FreeDeliveryAmount;
        }

        public String getInExpressAmount() {
            return InExpressAmount;
        }

        public void setInExpressAmount(String InExpressAmount) {
            this.InExpressAmount = InExpressAmount;
        }

        public String getIsErrand() {
            return IsErrand;
        }

        public void setIsErrand(String IsErrand) {
            this.IsErrand = IsErrand;
        }

        public String getIsExpress() {
            return IsExpress;
        }

        public void setIsExpress(String IsExpress) {
            this.IsExpress = IsExpress;
        }

        public String getMaxDistance() {
            return MaxDistance;
        }

        public void setMaxDistance(String MaxDistance) {
            this.MaxDistance = MaxDistance;
        }

        public String getOutsideExpressAmount() {
            return OutsideExpressAmount;
        }

        public void setOutsideExpressAmount(String OutsideExpressAmount) {
            this.OutsideExpressAmount = OutsideExpressAmount;
        }
    }
}
