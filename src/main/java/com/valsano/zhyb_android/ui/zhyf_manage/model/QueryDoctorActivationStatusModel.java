package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Settle-in approval status of the logged-in account (institution or staff, from the header):
 * ApproveStatus "5" means approved.
 */
public class QueryDoctorActivationStatusModel {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * Posts an empty body: the server reads the account from the header.
     */
    public static void sendQueryDoctorActivationStatusRequest(String token, ResultCallback<QueryDoctorActivationStatusModel> callback) {
        InsuranceRequest.post(token, "https://api.health-portal.example/api/pAuthenticationActivation/queryActivationStatus", "", callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ApproveStatus;

        public String getApproveStatus() {
            return ApproveStatus;
        }
    }
}
