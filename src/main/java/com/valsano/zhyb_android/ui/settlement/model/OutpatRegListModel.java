/*
 * Holds a paged list of outpatient registrations and sends the request for one page.
 * sendOutpatRegListRequest puts a search key, a page index and a page size into a JSON body. It
 * posts that body with a token through InsuranceRequest.post and hands over a callback typed with
 * this class. The outer object wraps a list of DataBean rows beside code, msg and server_time.
 * Each row keeps OutpatientRregistrationId as a String, the type
 * OutpatRecordDetailModel.sendOutpatRecordDetailRequest takes, so a row's id can be passed there
 * unchanged.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.InsuranceRequest;

public class OutpatRegListModel {
    private String code;
    /**
     * A list, unlike the single object in OutpatRecordDetailModel. It is null when unset, so
     * callers should test for null as well as isEmpty() to tell a missing list from an empty page.
     */
    private List<DataBean> data;
    private String msg;
    private String server_time;

    public String getCode() {
        return code;
    }

    /**
     * Returns the live list, not a copy; changes made through it alter this object.
     */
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

    /**
     * One registration row. OutpatientRregistrationId and settlementClassification are Strings
     * here, while the detail bean holds both as ints. step and Status are ints that read 0 unless
     * set.
     */
    public static class DataBean {
        private String OutpatientRregistrationId;
        private String address;
        private String age;
        private String atddr_no;
        private String begntime;
        private String caty;
        private String contact;
        private String dept_code;
        private String dept_name;
        private String dr_name;
        private String insutype;
        private String ipt_otp_no;
        private String mdtrt_cert_no;
        private String mdtrt_cert_type;
        private String mdtrt_id;
        private String med_type;
        private String psn_name;
        private String psn_no;
        private String settlementClassification;
        private String sex;
        /**
         * step is an int with no range enforced; any value the setter receives is stored.
         */
        private int step;
        private int Status;
        /**
         * choose is the only public field, so it can be read and written directly as well as
         * through isChoose and setChoose; it starts as false.
         */
        public boolean choose;

        public String getAddress() {
            return address;
        }

        public String getAge() {
            return age;
        }

        public String getAtddr_no() {
            return atddr_no;
        }

        public String getBegntime() {
            return begntime;
        }

        public String getCaty() {
            return caty;
        }

        public String getContact() {
            return contact;
        }

        public String getDept_code() {
            return dept_code;
        }

        public String getDept_name() {
            return dept_name;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getInsutype() {
            return insutype;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getMdtrt_cert_type() {
            return mdtrt_cert_type;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getMed_type() {
            return med_type;
        }

        /**
         * Returns the id text as stored, ready to pass unchanged to sendOutpatRecordDetailRequest;
         * it is null when unset.
         */
        public String getOutpatientRregistrationId() {
            return OutpatientRregistrationId;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        public String getSex() {
            return sex;
        }

        public int getStep() {
            return step;
        }

        public int getStatus() {
            return Status;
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

        public void setAtddr_no(String atddr_no) {
            this.atddr_no = atddr_no;
        }

        public void setBegntime(String begntime) {
            this.begntime = begntime;
        }

        public void setCaty(String caty) {
            this.caty = caty;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setDept_code(String dept_code) {
            this.dept_code = dept_code;
        }

        public void setDept_name(String dept_name) {
            this.dept_name = dept_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setMdtrt_cert_type(String mdtrt_cert_type) {
            this.mdtrt_cert_type = mdtrt_cert_type;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }


        public void setOutpatientRregistrationId(String OutpatientRregistrationId) {
            this.OutpatientRregistrationId = OutpatientRregistrationId;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setStep(int step) {
            this.step = step;
        }

    }

    /**
     * Sends one page request. currentPage and itemPerPage are Strings put in as given, so "1" and
     * "10" go out as JSON strings in a body such as {"key":"abc","pageindex":"1","pagesize":"10"},
     * not as numbers; the key order may vary. Nothing here checks that the page values are numeric
     * or positive.
     */
    public static void sendOutpatRegListRequest(String token, String key, String currentPage, String itemPerPage, ResultCallback<OutpatRegListModel> callback) {
        String url = "https://api.example/api/outpatient/outpatientRegistrationList";
        // A fresh JSONObject per call, so one request's parameters never leak into another.
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("pageindex", currentPage);
        json.put("pagesize", itemPerPage);
        // The token travels as a separate argument to InsuranceRequest.post, apart from the
        // serialised body.
        InsuranceRequest.post(token, url, json.toJSONString(), callback);
    }


}
