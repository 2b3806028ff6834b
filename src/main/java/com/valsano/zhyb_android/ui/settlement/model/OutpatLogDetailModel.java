/*
 * Fetches one outpatient registration record by its id and holds the reply.
 * sendOutpatLogDetailRequest wraps the id in a fastjson JSONObject, serialises it and posts it
 * with jxkey to a fixed endpoint, with a callback typed to this class. The reply carries code,
 * msg, server_time and a single DataBean rather than a list. That DataBean holds the record's
 * patient, diagnosis, doctor and audit fields, every one of them a String.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class OutpatLogDetailModel {


    /**
     * Reply status as text; no success value is checked in this class.
     */
    private String code;
    /**
     * A single record, null until set. Unlike OutpatLogListModel, the data here is not wrapped in
     * a List.
     */
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Builds the body from mdtrtinfoId alone; nothing here checks the id before it is sent, so an
     * empty or null id still produces a request.
     */
    public static void sendOutpatLogDetailRequest(String jxkey, String mdtrtinfoId, ResultCallback<OutpatLogDetailModel> resultCallback){

        JSONObject param = new JSONObject();

        // The key begins with a capital M, unlike the lower-case keys of the list request. It has
        // to match the name the endpoint reads, because JSON keys are case-sensitive.
        param.put("MdtrtinfoId", mdtrtinfoId);

        // toJSONString turns the one-entry object into the request text; an id of 123 gives
        // {"MdtrtinfoId":"123"}. The endpoint is a fixed absolute URL.
        InsuranceRequest.post(jxkey, "https://api.medinsure.example/api/outpatientMdtrtinfoUpA/outpatientMdtrtinfoDetail", param.toJSONString(), resultCallback);
    }




    public String getCode() {
        return code;
    }

    public DataBean getData() {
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public static class DataBean {

        /**
         * Six fields start with a capital letter: MdtrtinfoId, CreateDT, CreateUser, UpdateDT,
         * UpdateUser and DiagResults. Their accessor names still follow the usual get/set pattern.
         */
        private String MdtrtinfoId;
        private String fixmedins_code;
        private String mdtrt_id;
        private String psn_no;
        private String med_type;
        /**
         * Times and dates such as begntime, onsetdate, CreateDT and UpdateDT stay as text; no
         * format is parsed or checked here.
         */
        private String begntime;
        private String main_cond_dscr;
        private String dr_name;
        private String psn_name;
        private String sex;
        /**
         * age is text, not a number, so comparing or sorting records by age needs parsing first.
         */
        private String age;
        private String occupation;
        private String address;
        private String ouseholder;
        private String remark;
        private String isInitialDiagnosis;
        private String contact;
        private String CreateDT;
        private String CreateUser;
        private String settlementClassification;
        private String mdtrt_cert_no;
        private String ipt_otp_no;
        private String birctrl_type;
        private String birctrl_matn_date;
        private String dise_codg;
        private String dise_name;
        private String onsetdate;
        private String UpdateDT;
        private String UpdateUser;
        /**
         * A single String; nothing here splits or parses it.
         */
        private String DiagResults;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getBegntime() {
            return begntime;
        }

        public String getBirctrl_matn_date() {
            return birctrl_matn_date;
        }

        public String getBirctrl_type() {
            return birctrl_type;
        }

        public String getContact() {
            return contact;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getDiagResults() {
            return DiagResults;
        }

        public String getDise_codg() {
            return dise_codg;
        }

        public String getDise_name() {
            return dise_name;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getIsInitialDiagnosis() {
            return isInitialDiagnosis;
        }

        public String getMain_cond_dscr() {
            return main_cond_dscr;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getMdtrtinfoId() {
            return MdtrtinfoId;
        }

        public String getMed_type() {
            return med_type;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getOnsetdate() {
            return onsetdate;
        }

        public String getOuseholder() {
            return ouseholder;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        public String getSex() {
            return sex;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBegntime(String begntime) {
            this.begntime = begntime;
        }

        public void setBirctrl_matn_date(String birctrl_matn_date) {
            this.birctrl_matn_date = birctrl_matn_date;
        }

        public void setBirctrl_type(String birctrl_type) {
            this.birctrl_type = birctrl_type;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        /**
         * Assigns without this. The parameter createDT differs from the field CreateDT only in the
         * case of its first letter, so the bare name still reaches the field. Renaming the
         * parameter to match the field exactly would turn this line into a self-assignment.
         */
        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public void setDiagResults(String diagResults) {
            DiagResults = diagResults;
        }

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public void setDise_name(String dise_name) {
            this.dise_name = dise_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setIsInitialDiagnosis(String isInitialDiagnosis) {
            this.isInitialDiagnosis = isInitialDiagnosis;
        }

        public void setMain_cond_dscr(String main_cond_dscr) {
            this.main_cond_dscr = main_cond_dscr;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        /**
         * Same pattern as setCreateDT: mdtrtinfoId differs from the field only in the case of its
         * first letter, so the assignment reaches the field.
         */
        public void setMdtrtinfoId(String mdtrtinfoId) {
            MdtrtinfoId = mdtrtinfoId;
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setOnsetdate(String onsetdate) {
            this.onsetdate = onsetdate;
        }

        public void setOuseholder(String ouseholder) {
            this.ouseholder = ouseholder;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        /**
         * Last of the capitalised-field setters. Like the others, it relies on the parameter name
         * differing in case from the field name.
         */
        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }




    }
}
