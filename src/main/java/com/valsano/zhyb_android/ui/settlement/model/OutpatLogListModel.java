/*
 * Requests a page of outpatient registration records and holds the reply. sendOutpatLogListRequest
 * puts key, begntime, pageindex and pagesize into a fastjson JSONObject and serialises it. It then
 * posts that text with jxkey to a fixed endpoint, with a callback typed to this class. The reply's
 * data is a list of DataBean rows. Each row carries a MdtrtinfoId, the same kind of value
 * OutpatLogDetailModel.sendOutpatLogDetailRequest takes, plus a public choose flag that is false
 * on each new row.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 *  就医登记记录
 */
public class OutpatLogListModel {


    /**
     * Reply status as text; nothing here checks it against a success value.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Null until set. getData returns this same list, so a caller that changes choose on its rows
     * changes them in this model too.
     */
    private List<DataBean> data;

    /**
     * All four arguments are Strings, page numbers included, and are sent as JSON strings. For
     * example, pageindex "1" and pagesize "20" appear in the body as
     * "pageindex":"1","pagesize":"20". Nothing here checks their values, so an empty key or a
     * non-numeric pagesize is sent as given.
     */
    public static void sendOutpatLogListRequest(String jxkey, String key, String begntime, String pageindex, String pagesize, ResultCallback<OutpatLogListModel> resultCallback){

        JSONObject param = new JSONObject();

        // These key names are lower-case and must match the endpoint exactly; the detail request
        // uses a differently cased key, MdtrtinfoId.
        param.put("key", key);
        param.put("begntime", begntime);
        param.put("pageindex", pageindex);
        param.put("pagesize", pagesize);

        // Same InsuranceRequest.post call as the detail request, differing only in the endpoint
        // and the body.
        InsuranceRequest.post(jxkey, "https://api.medinsure.example/api/outpatientMdtrtinfoUpA/outpatientMdtrtinfoList", param.toJSONString(), resultCallback);
    }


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





    public static class DataBean {

        private String MdtrtinfoId;
        private String mdtrt_id;
        private String psn_no;
        private String psn_name;
        private String med_type;
        private String begntime;
        private String dise_codg;
        private String dise_name;
        private String address;
        private String contact;
        private String occupation;
        private String remark;
        private String CreateDT;
        private String main_cond_dscr;
        private String ouseholder;
        private String isInitialDiagnosis;
        private String dr_name;
        private String sex;
        private String age;
        private String mdtrt_cert_no;
        private String ipt_otp_no;
        private String birctrl_type;
        private String birctrl_matn_date;
        private String settlementClassification;
        /**
         * The only non-String field and the only public one. As a boolean it starts false on every
         * new row. It can be read or written directly as well as through isChoose and setChoose,
         * so both paths must be considered when tracking its value.
         */
        public boolean choose;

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

        public String getDise_codg() {
            return dise_codg;
        }

        public String getDise_name() {
            return dise_name;
        }

        public String getDr_name() {
            return dr_name;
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

        /**
         * Reads onsetdate, which is declared at the end of the class. Field order does not matter
         * in Java, so this getter behaves like the others.
         */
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

        public boolean isChoose() {
            return choose;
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

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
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

        /**
         * Declared after all the accessors; moving it up among the other fields would not change
         * behaviour.
         */
        private String onsetdate;

    }

}
