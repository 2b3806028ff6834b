/*
 * Builds the JSON body for an outpatient registration call from a long list of string arguments.
 * It posts that body, together with the region code and access token, through
 * InsuranceRequest.postWithAdmdvs. The same class also models the reply: a msg and code envelope
 * around a nested DataBean of three identifiers, all reached through plain getters and setters.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * OutpatRegisterModel
 */
@SuppressWarnings("ALL")
public class OutpatRegModel {

    private String msg;
    private String code;
    private DataBean data;

    /**
     * Send outpat register request
     * @param admdvs
     * @param psnNo
     * @param psnName
     * @param insutype
     * @param mdtrtCertType
     * @param mdtrtCertNo
     * @param atddrNo
     * @param drName
     * @param deptCode
     * @param deptName
     * @param caty
     * @param accessToken
     * @param sex
     * @param age
     * @param birthday
     * @param callback
     */
    public static void sendOutpatRegRequest(String admdvs, String psnNo, String psnName, String insutype, String mdtrtCertType, String mdtrtCertNo, String atddrNo, String drName, String deptCode,
                                            String deptName, String caty, String accessToken, String sex, String age, String birthday,
                                            String house, String occupation,String address,String contact,String onsettime,String remark,String dise_type,String self_dise_codg,String self_dise_name,String med_type,
                                            ResultCallback<OutpatRegModel> callback){
        // Each argument is copied under one fixed key, except admdvs and accessToken, which are
        // passed to the request call rather than placed in the body. With fastjson's default
        // settings, toJSONString drops map entries whose value is null, so a null argument
        // produces a missing key rather than a null one.
        JSONObject params = new JSONObject();
        params.put("psn_no",psnNo);
        params.put("psn_name",psnName);
        params.put("insutype",insutype);
        params.put("mdtrt_cert_type",mdtrtCertType);
        params.put("mdtrt_cert_no",mdtrtCertNo);
        params.put("atddr_no",atddrNo);
        params.put("dr_name",drName);
        params.put("dept_code",deptCode);
        params.put("dept_name",deptName);
        params.put("caty",caty);
        params.put("sex",sex);
        params.put("age",age);
        params.put("birthday",birthday);
        // Several keys differ from their parameter names. house is sent under the key given here,
        // onsettime as onsetdate, dise_type as isInitialDiagnosis, self_dise_codg as
        // classification and self_dise_name as settlementClassification. Renaming a parameter
        // leaves the request body unchanged, but editing a key string changes it.
        params.put("ouseholder",house);
        params.put("occupation",occupation);
        params.put("address",address);
        params.put("contact",contact);
        params.put("onsetdate",onsettime);
        params.put("remark",remark);
        params.put("isInitialDiagnosis",dise_type);
        params.put("classification",self_dise_codg);
        params.put("settlementClassification",self_dise_name);
        params.put("med_type",med_type);

        // The endpoint is a fixed string; per call, only admdvs, the token and the body vary.
        String alertSetUrl = "https://ylapi.example/api/outpatient/outpatientRegistrationV2";

        // Nothing is returned. The outcome reaches the caller only through callback, whose type
        // parameter ties the reply to this class's msg, code and data.
        InsuranceRequest.
                postWithAdmdvs(admdvs,alertSetUrl, params.toJSONString(), accessToken, callback);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields keep the reply's snake_case names; mdtrt_id is the same key name that
     * PharmacySettleModel's SetlinfoBean carries.
     */
    public static class DataBean {

        private String psn_no;
        private String mdtrt_id;
        private String ipt_otp_no;

        public String getPsn_no() {
            return psn_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }
    }
}
