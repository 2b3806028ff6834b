/*
 * Fetches three counters and holds the reply. The sender posts to the prescription-order count
 * endpoint with only the token and an empty body, through InsuranceRequest.post, using a callback
 * typed to this class. The reply's data holds totalItems1 to totalItems3 as Strings.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.ResultCallback;
import api.InsuranceRequest;

public class RedPointDataModel {

    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    public static void sendRedPointDataRequest( String token, ResultCallback<RedPointDataModel> callback){

        String completeUrl= "https://api.example/api/pOrder/getElectronicPrescriptionOrderCount";
        // The body is an empty String rather than a JSON object, so the token is the only value
        // this call varies.
        InsuranceRequest.post(token,completeUrl,"",callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public static class DataBean {

        /**
         * The counts are Strings. Turning one into a number, for example with Integer.parseInt,
         * throws when it is null or not numeric, so callers need to guard that step.
         */
        private String totalItems1;
        private String totalItems2;
        private String totalItems3;

        public String getTotalItems1() {
            return totalItems1;
        }

        public String getTotalItems2() {
            return totalItems2;
        }

        public String getTotalItems3() {
            return totalItems3;
        }

        public void setTotalItems1(String totalItems1) {
            this.totalItems1 = totalItems1;
        }

        public void setTotalItems2(String totalItems2) {
            this.totalItems2 = totalItems2;
        }

        public void setTotalItems3(String totalItems3) {
            this.totalItems3 = totalItems3;
        }
    }
}
