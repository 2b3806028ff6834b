/*
 * Holds the store's delivery settings. A static sender posts a token-only request and passes the
 * result to a callback typed to this class. An instance carries the reply envelope (server time,
 * code, message) plus one nested DataBean with the settings. Every value is kept as a String,
 * including the amounts, the distance and the Is flags. Callers must parse amounts and compare
 * flags themselves, and a missing value stays null.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 物流配送管理
 */
public class LogisDeliveManageModel_v2 {
    private String server_time;
    private String code;
    private String msg;
    private LogisDeliveManageModel_v2.DataBean data;

    /**
     * The body is an empty string and no parameters are taken, so which store's settings come back
     * rests only on the token. The callback is the single route by which the result reaches the
     * caller.
     */
    public static void sendLogisDeliveManage_v2Request(final String token, ResultCallback<LogisDeliveManageModel_v2> callback) {
        InsuranceRequest.post(token,"https://api.health.example/api/pStoreInformation/queryErrandService","",callback);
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
     * Each capitalised field has the same name as its setter's parameter. Every setter therefore
     * needs this. so that it writes the field instead of assigning the parameter to itself.
     */
    public static class DataBean {
        private String MaxDistance;

        private String FreeDeliveryAmount;

        private String OutsideExpressAmount;

        /**
         * IsExpress and IsErrand are flags held as text, not booleans. Compare them with the
         * literal on the left so that a null value does not throw.
         */
        private String IsExpress;

        private String InExpressAmount;

        private String IsErrand;

        public String getMaxDistance() {
            return MaxDistance;
        }

        public void setMaxDistance(String MaxDistance) {
            this.MaxDistance = MaxDistance;
        }

        public String getFreeDeliveryAmount() {
            return FreeDeliveryAmount;
        }

        public void setFreeDeliveryAmount(String FreeDeliveryAmount) {
            this.FreeDeliveryAmount = FreeDeliveryAmount;
        }

        public String getOutsideExpressAmount() {
            return OutsideExpressAmount;
        }

        public void setOutsideExpressAmount(String OutsideExpressAmount) {
            this.OutsideExpressAmount = OutsideExpressAmount;
        }

        public String getIsExpress() {
            return IsExpress;
        }

        public void setIsExpress(String IsExpress) {
            this.IsExpress = IsExpress;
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
    }

}
