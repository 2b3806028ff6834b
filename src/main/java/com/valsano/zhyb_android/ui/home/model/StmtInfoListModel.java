/*
 * Loads paged settlement records for either outpatient or pharmacy settlements. Both request
 * methods post the same JSON body from body and differ only in the endpoint. Each DataBean row
 * holds the settlement, visit, person and amount fields, with status, trace status and upload
 * state as string codes. The insurance-type name, the medical-type name and the upload flag have
 * setters, so a screen can fill in names and mark a row as uploaded without reloading.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Settlement records of the institution, paged and filtered by a search key, the trace-code
 * status and the receipt upload state. status "0" revoked, "1" settled, "2" revoke record;
 * isUpload "0"/"1" tells whether the receipt was uploaded.
 */
public class StmtInfoListModel {
    private String code;
    private String msg;
    private List<DataBean> data;

    /**
     * Outpatient (clinic) settlements.
     */
    public static void sendSettleInfoRequest(String tag, String key, String pageindex, String pagesize, String tracStatus, String isUpload, ResultCallback<StmtInfoListModel> callback) {
        // Sends the same body as the pharmacy request, so a filter added to body applies to both
        // lists.
        InsuranceRequest.post(tag, "https://api.medins.example/api/setlInfo/outpatientSetlInfoList", body(key, pageindex, pagesize, tracStatus, isUpload), callback);
    }

    /**
     * Pharmacy (retail) settlements.
     */
    public static void sendPharmacySettleInfoRequest(String tag, String key, String pageindex, String pagesize, String tracStatus, String isUpload, ResultCallback<StmtInfoListModel> callback) {
        InsuranceRequest.post(tag, "https://api.medins.example/api/setlInfo/pharmacySetlInfoList", body(key, pageindex, pagesize, tracStatus, isUpload), callback);
    }

    /**
     * Builds the shared JSON body from five strings. All values stay strings, so pageindex "1" and
     * pagesize "20" are sent as "1" and "20", not as numbers. A null argument is left out of the
     * output, since fastjson drops null values by default.
     */
    public static String body(String key, String pageindex, String pagesize, String tracStatus, String isUpload) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("tracStatus", tracStatus);
        jsonObject.put("isUpload", isUpload);
        return jsonObject.toJSONString();
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String setl_id;
        private String original_setl_id;
        private String mdtrt_id;
        private String psn_no;
        private String psn_name;
        private String mdtrt_cert_no;
        private String ipt_otp_no;
        private String insutype;
        private String insutype_name;
        private String med_type;
        private String med_type_name;
        /**
         * The amounts arrive as strings, so any sum or comparison must parse them first.
         */
        private String medfee_sumamt;
        private String fund_pay_sumamt;
        private String acct_pay;
        private String psn_cash_pay;
        private String setl_time;
        /**
         * A string code. statusName is its text as the server sent it, while insutype_name and
         * med_type_name can be overwritten through their setters.
         */
        private String status;
        private String statusName;
        private String tracStatus;
        private String isUpload;

        public String getSetl_id() {
            return setl_id;
        }

        public String getOriginal_setl_id() {
            return original_setl_id;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getInsutype() {
            return insutype;
        }

        public String getInsutype_name() {
            return insutype_name;
        }

        public String getMed_type() {
            return med_type;
        }

        public String getMed_type_name() {
            return med_type_name;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        public String getSetl_time() {
            return setl_time;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTracStatus() {
            return tracStatus;
        }

        public String getIsUpload() {
            return isUpload;
        }

        /**
         * Replaces the name returned with the row; the insutype code itself is not touched.
         */
        public void setInsutype_name(String insutype_name) {
            this.insutype_name = insutype_name;
        }

        public void setMed_type_name(String med_type_name) {
            this.med_type_name = med_type_name;
        }

        /**
         * Lets the screen set the row's upload flag locally, for example to "1" after a receipt
         * upload, so only that one row changes in the list.
         */
        public void setIsUpload(String isUpload) {
            this.isUpload = isUpload;
        }
    }
}
