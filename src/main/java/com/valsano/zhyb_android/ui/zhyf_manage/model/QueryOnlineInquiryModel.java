/*
 * Looks up one online inquiry by order number and holds the reply. sendQueryOnlineInquiryRequest
 * builds a one-key JSON body, then passes it with the caller's token to InsuranceRequest.post,
 * along with a callback typed to this class. The envelope fields code, msg, data and server_time,
 * and the nested DataBean, are plain getter/setter holders with no logic. Every value, including
 * age, sex and the flag-like fields, is held as a String, so any parsing, range check or
 * comparison is left to the callers.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

public class QueryOnlineInquiryModel {

    /**
     * Status of the reply, kept as text; nothing in this class turns it into success or failure,
     * so callers decide what each value means.
     */
    private String code;
    private String msg;
    /**
     * A single inquiry record. It stays null until setData is called, so readers should check it
     * before calling its getters.
     */
    private DataBean data;
    private String server_time;

    /**
     * The method is void, so its result reaches the caller only through the callback. The fields
     * of this class are never filled in by the method itself.
     */
    public static void  sendQueryOnlineInquiryRequest(String token,String OrderNo, ResultCallback<QueryOnlineInquiryModel> callback){

        JSONObject object= new JSONObject();
        // The body becomes {"OrderNo":value}; for example, an OrderNo of "A1" gives
        // {"OrderNo":"A1"}. The key keeps its capital O, so renaming the parameter does not change
        // what is sent.
        object.put("OrderNo",OrderNo);

        String completeUrl= "https://api.example/api/pOnlineInquiry/queryOnlineInquiry";

        // The token travels as its own argument to the request helper and is not part of the JSON
        // body.
        InsuranceRequest.post(token,completeUrl,object.toJSONString(),callback);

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

    /**
     * Fields of one inquiry: who it belongs to, symptoms, person details, health flags and
     * attachment links. All are plain Strings with no defaults, so any field missing from a reply
     * stays null.
     */
    public static class DataBean {

        private String OnlineInquiryId;
        private String UserName;
        private String Symptom;
        private String psn_name;
        private String age;
        private String sex;
        /**
         * AssociatedDiseases and AssociatedDiseases1 are two independent fields. Neither is
         * derived from the other, so each must be read and set on its own.
         */
        private String AssociatedDiseases;
        private String AssociatedDiseases1;
        /**
         * IsAllergy, IsTake and IsUntowardReaction are Strings rather than booleans, so callers
         * must compare text. A null here is distinct from any "no" value.
         */
        private String IsAllergy;
        private String IsTake;
        private String IsUntowardReaction;
        private String mdtrt_cert_no;
        /**
         * Attachments sit in five fixed slots rather than a list, so this model holds at most five
         * links per inquiry. Slots the reply leaves out remain null.
         */
        private String MedicalRecordAccessoryUrl1;
        private String MedicalRecordAccessoryUrl2;
        private String MedicalRecordAccessoryUrl3;
        private String MedicalRecordAccessoryUrl4;
        private String MedicalRecordAccessoryUrl5;

        public String getOnlineInquiryId() {
            return OnlineInquiryId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getSymptom() {
            return Symptom;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public String getAssociatedDiseases1() {
            return AssociatedDiseases1;
        }

        public String getIsAllergy() {
            return IsAllergy;
        }

        public String getIsTake() {
            return IsTake;
        }

        public String getIsUntowardReaction() {
            return IsUntowardReaction;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getMedicalRecordAccessoryUrl1() {
            return MedicalRecordAccessoryUrl1;
        }

        public String getMedicalRecordAccessoryUrl2() {
            return MedicalRecordAccessoryUrl2;
        }

        public String getMedicalRecordAccessoryUrl3() {
            return MedicalRecordAccessoryUrl3;
        }

        public String getMedicalRecordAccessoryUrl4() {
            return MedicalRecordAccessoryUrl4;
        }

        public String getMedicalRecordAccessoryUrl5() {
            return MedicalRecordAccessoryUrl5;
        }

        public void setOnlineInquiryId(String OnlineInquiryId) {
            this.OnlineInquiryId = OnlineInquiryId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public void setAssociatedDiseases1(String AssociatedDiseases1) {
            this.AssociatedDiseases1 = AssociatedDiseases1;
        }

        public void setIsAllergy(String IsAllergy) {
            this.IsAllergy = IsAllergy;
        }

        public void setIsTake(String IsTake) {
            this.IsTake = IsTake;
        }

        public void setIsUntowardReaction(String IsUntowardReaction) {
            this.IsUntowardReaction = IsUntowardReaction;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setMedicalRecordAccessoryUrl1(String MedicalRecordAccessoryUrl1) {
            this.MedicalRecordAccessoryUrl1 = MedicalRecordAccessoryUrl1;
        }

        public void setMedicalRecordAccessoryUrl2(String MedicalRecordAccessoryUrl2) {
            this.MedicalRecordAccessoryUrl2 = MedicalRecordAccessoryUrl2;
        }

        public void setMedicalRecordAccessoryUrl3(String MedicalRecordAccessoryUrl3) {
            this.MedicalRecordAccessoryUrl3 = MedicalRecordAccessoryUrl3;
        }

        public void setMedicalRecordAccessoryUrl4(String MedicalRecordAccessoryUrl4) {
            this.MedicalRecordAccessoryUrl4 = MedicalRecordAccessoryUrl4;
        }

        public void setMedicalRecordAccessoryUrl5(String MedicalRecordAccessoryUrl5) {
            this.MedicalRecordAccessoryUrl5 = MedicalRecordAccessoryUrl5;
        }
    }
}
