/*
 * Requests the count with an empty body under the caller's tag through InsuranceRequest, and the
 * reply's data carries the number.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Number of settlement receipts of the signed-in staff member that are not uploaded yet.
 */
public class GetSettleUnUploadNumModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendGetSettleUnUploadNumRequest(String tag, ResultCallback<GetSettleUnUploadNumModel> callback) {
        JSONObject jsonObject = new JSONObject();
        InsuranceRequest.post(tag, "https://api.medins.example/api/TicketUpload/getSettleUnUploadNum", jsonObject.toJSONString(), callback);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The count arrives as a string, so a caller must parse it before treating it as a number,
         * and must handle null when data lacks it.
         */
        private String unUploadNum;

        public String getUnUploadNum() {
            return unUploadNum;
        }
    }
}
