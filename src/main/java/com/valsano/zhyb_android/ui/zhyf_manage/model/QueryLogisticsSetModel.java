/*
 * Holds the delivery-settings reply and sends the request for it. sendQueryLogisticsSetRequest
 * puts the caller's log_type under the key Type in a fastjson JSONObject. It posts the JSON string
 * through InsuranceRequest.post with a callback typed for this class, and the reply carries a list
 * of DataBean entries.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class QueryLogisticsSetModel {
    private String code;
    private List<DataBean> data;
    private String msg;
    private String server_time;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    //查询配送方式的设置
    public static void sendQueryLogisticsSetRequest(String tag, String log_type,
                                                    ResultCallback<QueryLogisticsSetModel> resultCallback){
        // Only one key is sent. A null log_type is left out under fastjson's default
        // serialisation, so the body then becomes an empty object.
        JSONObject json = new JSONObject();
        json.put("Type", log_type);
        InsuranceRequest.post(tag, "https://api.example/api/pStoreInformation/queryLogisticsSet",
                json.toJSONString(), resultCallback);
    }

    /**
     * One delivery setting per entry. IsOn, Type, AreaName, AreaId, LogisticsFee and
     * LogisticsTimeliness are all strings, so the fee must be parsed before any calculation and
     * IsOn compared as text. Type shares its name with the request key Type.
     */
    public static class DataBean {
        private String IsOn;
        private String Type;
        private String AreaName;
        private String LogisticsFee;
        private String LogisticsTimeliness;
        private String AreaId;

        public String getIsOn() {
            return IsOn;
        }

        public void setIsOn(String IsOn) {
            this.IsOn = IsOn;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getAreaName() {
            return AreaName;
        }

        public void setAreaName(String AreaName) {
            this.AreaName = AreaName;
        }

        public String getLogisticsFee() {
            return LogisticsFee;
        }

        public void setLogisticsFee(String LogisticsFee) {
            this.LogisticsFee = LogisticsFee;
        }

        public String getLogisticsTimeliness() {
            return LogisticsTimeliness;
        }

        public void setLogisticsTimeliness(String LogisticsTimeliness) {
            this.LogisticsTimeliness = LogisticsTimeliness;
        }

        public String getAreaId() {
            return AreaId;
        }

        public void setAreaId(String AreaId) {
            this.AreaId = AreaId;
        }
    }
}
