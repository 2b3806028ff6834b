/*
 * Holds the logistics and delivery settings returned for one store, and the call that fetches
 * them. sendQueryLogisCofigRequest posts through InsuranceRequest.post with an empty body, so only
 * the token goes with the request. The callback is typed to receive a LogisDeliveManageModel whose
 * data is one DataBean. All the setting values are Strings, including the IsExpress and
 * IsSelfDelivery flags.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

public class LogisDeliveManageModel {

    /**
     * A single settings object rather than a list; it stays null until setData is called.
     */
    private DataBean data;
    private String code;
    private String msg;
    private String server_time;

    /**
     * Takes no parameters besides the token and callback; the body is an empty string rather than
     * a JSON object.
     */
    public static void sendQueryLogisCofigRequest(String token,
                                                  ResultCallback<LogisDeliveManageModel> callback){
        InsuranceRequest.post(token,"https://service.example/api/pStoreInformation/queryLogisticsDistribution",
                "",callback);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    /**
     * All fields are Strings that stay null until set. The two Is... flags must be compared as
     * text rather than read as booleans.
     */
    public static class DataBean {

        private String ExpressCompany;
        private String IsExpress;
        private String IsSelfDelivery;
        private String LogisticsDistributionId;
        private String SelfDeliveryArea;
        private String SelfDeliveryName;
        private String SelfDeliveryPhone;
        private String fixmedins_code;

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public void setExpressCompany(String ExpressCompany) {
            this.ExpressCompany = ExpressCompany;
        }

        public String getIsExpress() {
            return IsExpress;
        }

        public void setIsExpress(String IsExpress) {
            this.IsExpress = IsExpress;
        }

        public String getIsSelfDelivery() {
            return IsSelfDelivery;
        }

        public void setIsSelfDelivery(String IsSelfDelivery) {
            this.IsSelfDelivery = IsSelfDelivery;
        }

        public String getLogisticsDistributionId() {
            return LogisticsDistributionId;
        }

        public void setLogisticsDistributionId(String LogisticsDistributionId) {
            this.LogisticsDistributionId = LogisticsDistributionId;
        }

        public String getSelfDeliveryArea() {
            return SelfDeliveryArea;
        }

        public void setSelfDeliveryArea(String SelfDeliveryArea) {
            this.SelfDeliveryArea = SelfDeliveryArea;
        }

        public String getSelfDeliveryName() {
            return SelfDeliveryName;
        }

        public void setSelfDeliveryName(String SelfDeliveryName) {
            this.SelfDeliveryName = SelfDeliveryName;
        }

        public String getSelfDeliveryPhone() {
            return SelfDeliveryPhone;
        }

        public void setSelfDeliveryPhone(String SelfDeliveryPhone) {
            this.SelfDeliveryPhone = SelfDeliveryPhone;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
