/*
 * Requests resident-wallet totals for the current institution over a date range.
 * sendSummaryFormRequest takes the institution code from MechanismInfoUtils, adds the two dates
 * and posts them through JsonPoster.postEncrypted. The reply is parsed into this class. It repeats
 * the institution and range alongside three totals.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.JsonPoster;
import api.ResponseCallback;

import app.auth.MechanismInfoUtils;

/**
 * Resident-wallet totals of this institution between two dates: how many settlements, the fee
 * total and what the wallets paid.
 */
public class SummaryFormModel {
    private int code;
    private String msg;
    private DataBean data;

    public static void sendSummaryFormRequest(String tag, String beginTime, String endTime, ResponseCallback<SummaryFormModel> callBack) {
        JSONObject object = new JSONObject();
        object.put("hpcode", MechanismInfoUtils.getFixmedinsCode());
        // Both dates are passed through as given, so their format and whether the range includes
        // its ends are up to the server.
        object.put("beginTime", beginTime);
        object.put("endTime", endTime);
        JsonPoster.postEncrypted(tag, "http://drug-api.example:48848/sm/smInterface/summaryForm", object.toJSONString(), callBack);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hpname;
        private String hpcode;
        private String beginTime;
        private String endTime;
        /**
         * The count and both sums come back as text and must be parsed before any arithmetic or
         * comparison.
         */
        private String settleTotal;
        private String medfeeSumamtTotal;
        private String smAccountPayTotal;

        public String getHpname() {
            return hpname;
        }

        public String getHpcode() {
            return hpcode;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSettleTotal() {
            return settleTotal;
        }

        public String getMedfeeSumamtTotal() {
            return medfeeSumamtTotal;
        }

        public String getSmAccountPayTotal() {
            return smAccountPayTotal;
        }
    }
}
