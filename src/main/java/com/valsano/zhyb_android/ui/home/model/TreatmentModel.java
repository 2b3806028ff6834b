/*
 * Queries the personnelTreatmentInspection endpoint for one psn_no and holds the reply.
 * sendTreatmentRequest puts psn_no, insutype, med_type and an empty dise_codg into a JSON body. It
 * posts that body with the user token and an admdvs value through InsuranceRequest.postWithAdmdvs,
 * using a callback typed to this class. The reply lists DataBean rows, each with a fund_pay_type,
 * a begndate/enddate span, a trt_enjymnt_flag, trt_chk_type and trt_chk_rslt, all as strings.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class TreatmentModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;

    /**
     * The insu_type parameter is sent under the key insutype, with no underscore. admdvs never
     * enters the body. It goes to postWithAdmdvs as its own argument, and no other request in
     * these models takes it.
     */
    public static void sendTreatmentRequest(String userToken,String psn_no,String insu_type,String med_type,String admdvs,ResultCallback<TreatmentModel> callback){
        String url = "https://api.medicare.example/api/personnelTreatmentInspection/query";
        JSONObject object = new JSONObject();
        object.put("psn_no",psn_no);
        object.put("insutype",insu_type);
        object.put("med_type",med_type);
        // dise_codg is always sent, as an empty string, so the key is present on every request
        // even though the caller supplies no value for it.
        object.put("dise_codg","");
        InsuranceRequest.postWithAdmdvs(userToken,url,object.toJSONString(),admdvs,callback);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field is a String, and a field the reply does not fill stays null.
     */
    public static class DataBean {

        private String psn_no;
        private String fund_pay_type;
        private String fund_pay_type_name;
        /**
         * begndate and enddate are kept as raw strings. Any check against a date needs the caller
         * to parse them first.
         */
        private String begndate;
        private String enddate;
        /**
         * fund_pay_type and trt_enjymnt_flag each have a matching _name string beside them.
         * trt_chk_type and trt_chk_rslt have no such pair.
         */
        private String trt_enjymnt_flag;
        private String trt_enjymnt_flag_name;
        private String trt_chk_type;
        private String trt_chk_rslt;

        public String getPsn_no() {
            return psn_no;
        }

        public String getFund_pay_type() {
            return fund_pay_type;
        }

        public String getFund_pay_type_name() {
            return fund_pay_type_name;
        }

        public String getBegndate() {
            return begndate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getTrt_enjymnt_flag() {
            return trt_enjymnt_flag;
        }

        public String getTrt_enjymnt_flag_name() {
            return trt_enjymnt_flag_name;
        }

        public String getTrt_chk_type() {
            return trt_chk_type;
        }

        public String getTrt_chk_rslt() {
            return trt_chk_rslt;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setFund_pay_type(String fund_pay_type) {
            this.fund_pay_type = fund_pay_type;
        }

        public void setFund_pay_type_name(String fund_pay_type_name) {
            this.fund_pay_type_name = fund_pay_type_name;
        }

        public void setBegndate(String begndate) {
            this.begndate = begndate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setTrt_enjymnt_flag(String trt_enjymnt_flag) {
            this.trt_enjymnt_flag = trt_enjymnt_flag;
        }

        public void setTrt_enjymnt_flag_name(String trt_enjymnt_flag_name) {
            this.trt_enjymnt_flag_name = trt_enjymnt_flag_name;
        }

        public void setTrt_chk_type(String trt_chk_type) {
            this.trt_chk_type = trt_chk_type;
        }

        public void setTrt_chk_rslt(String trt_chk_rslt) {
            this.trt_chk_rslt = trt_chk_rslt;
        }

    }
}
