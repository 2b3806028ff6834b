/*
 * Requests one page of the online inquiry list from the insurance service and models the reply.
 * The static sender puts only the page index and page size into a fastjson JSONObject and
 * serializes it. It then passes the token, URL, body and callback to InsuranceRequest.post, so the
 * result reaches the caller only through a ResultCallback typed as this class. The outer class is
 * the reply envelope. Each DataBean is one inquiry record whose fields, flags and numbers
 * included, are all Strings with plain accessors and no checks.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Reply envelope: status code, message, server time and the page of rows. Unlike the cash-flow and
 * drug list replies, it has no total field, so a caller paging through cannot learn the full row
 * count from this class.
 */
public class PrescrAssistantModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Holds null until setData runs, so a missing list and an empty page are separate cases for
     * callers to check.
     */
    private List<DataBean> data;


    //        在线咨询列表
    public static void  sendPrescrAssistantRequest(String token, String pageindex, String pagesize, ResultCallback<PrescrAssistantModel> resultCallback){
        // Only paging is sent, with no filter or search key, so any narrowing of the list has to
        // happen on the caller's side after the rows arrive.
        String url = "https://api.insurance-service.example/api/pharmacy/onlineInquiryList";
        // Both values are put as Strings and serialize as JSON strings, so pagesize "20" goes out
        // as "pagesize":"20". A null value is dropped by fastjson's default serialization, leaving
        // that key out of the body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex",pageindex );
        jsonObject.put("pagesize",pagesize );
        // Returns nothing, so callers can act on the reply only inside resultCallback.
        InsuranceRequest.post(token, url, jsonObject.toJSONString(),resultCallback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One inquiry record. Each of its 38 fields is a String with one getter and one setter. No
     * field is validated, defaulted or derived from another, so every getter returns exactly what
     * was last set, or null.
     */
    public static class DataBean {
        private String AssociatedDiseases;
        private String ConsultationMethod;
        private String CreateDT;
        private String CreateUser;
        /**
         * The Is* fields are held as text, not booleans. Nothing here converts them, so callers
         * must compare against the exact strings the service sends, and null when unset.
         */
        private String IsAllergy;
        private String IsDoctor;
        private String IsLiverRenalFunctionAbnormity;
        private String IsPrescription;
        private String IsTake;
        private String IsThirdPartyPres;
        private String IsUntowardReaction;
        /**
         * Five numbered accessory fields are followed by five numbered Url fields. The class does
         * not link slot n to Url n, so keeping each pair in step is up to the code that sets them.
         */
        private String MedicalRecordAccessory1;
        private String MedicalRecordAccessory2;
        private String MedicalRecordAccessory3;
        private String MedicalRecordAccessory4;
        private String MedicalRecordAccessory5;
        /**
         * The Url fields are plain Strings; nothing here checks that they hold a well-formed
         * address before a caller uses them.
         */
        private String MedicalRecordAccessoryUrl1;
        private String MedicalRecordAccessoryUrl2;
        private String MedicalRecordAccessoryUrl3;
        private String MedicalRecordAccessoryUrl4;
        private String MedicalRecordAccessoryUrl5;
        /**
         * OnlineInquiryId and OnlineInquiryNo are separate fields, and neither is filled from the
         * other in this class.
         */
        private String OnlineInquiryId;
        private String OnlineInquiryNo;
        private String OrderNo;
        private String Symptom;
        private String UpdateDT;
        private String UpdateUser;
        private String UserId;
        private String UserName;
        /**
         * age is text like every other field. Numeric comparison needs parsing, because as Strings
         * "35" sorts below "5": '3' is less than '5'.
         */
        private String age;
        private String dr_code;
        private String dr_name;
        private String fixmedins_code;
        private String fixmedins_name;
        private String mdtrt_cert_no;
        private String phone;
        private String psn_name;
        private String sex;

        /**
         * getAge sits first although age is declared near the end of the field list. Accessor
         * order has no effect on behaviour.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public String getConsultationMethod() {
            return ConsultationMethod;
        }

        public void setConsultationMethod(String ConsultationMethod) {
            this.ConsultationMethod = ConsultationMethod;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getIsAllergy() {
            return IsAllergy;
        }

        public void setIsAllergy(String IsAllergy) {
            this.IsAllergy = IsAllergy;
        }

        public String getIsDoctor() {
            return IsDoctor;
        }

        public void setIsDoctor(String IsDoctor) {
            this.IsDoctor = IsDoctor;
        }

        public String getIsLiverRenalFunctionAbnormity() {
            return IsLiverRenalFunctionAbnormity;
        }

        public void setIsLiverRenalFunctionAbnormity(String IsLiverRenalFunctionAbnormity) {
            this.IsLiverRenalFunctionAbnormity = IsLiverRenalFunctionAbnormity;
        }

        public String getIsPrescription() {
            return IsPrescription;
        }

        public void setIsPrescription(String IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public String getIsTake() {
            return IsTake;
        }

        public void setIsTake(String IsTake) {
            this.IsTake = IsTake;
        }

        public String getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(String IsThirdPartyPres) {
            this.IsThirdPartyPres = IsThirdPartyPres;
        }

        public String getIsUntowardReaction() {
            return IsUntowardReaction;
        }

        public void setIsUntowardReaction(String IsUntowardReaction) {
            this.IsUntowardReaction = IsUntowardReaction;
        }

        /**
         * Each numbered accessor reads or writes only its own slot. There is no indexed access, so
         * code looping over slots 1 to 5 must call each numbered getter by name.
         */
        public String getMedicalRecordAccessory1() {
            return MedicalRecordAccessory1;
        }

        public void setMedicalRecordAccessory1(String MedicalRecordAccessory1) {
            this.MedicalRecordAccessory1 = MedicalRecordAccessory1;
        }

        public String getMedicalRecordAccessory2() {
            return MedicalRecordAccessory2;
        }

        public void setMedicalRecordAccessory2(String MedicalRecordAccessory2) {
            this.MedicalRecordAccessory2 = MedicalRecordAccessory2;
        }

        public String getMedicalRecordAccessory3() {
            return MedicalRecordAccessory3;
        }

        public void setMedicalRecordAccessory3(String MedicalRecordAccessory3) {
            this.MedicalRecordAccessory3 = MedicalRecordAccessory3;
        }

        public String getMedicalRecordAccessory4() {
            return MedicalRecordAccessory4;
        }

        public void setMedicalRecordAccessory4(String MedicalRecordAccessory4) {
            this.MedicalRecordAccessory4 = MedicalRecordAccessory4;
        }

        public String getMedicalRecordAccessory5() {
            return MedicalRecordAccessory5;
        }

        public void setMedicalRecordAccessory5(String MedicalRecordAccessory5) {
            this.MedicalRecordAccessory5 = MedicalRecordAccessory5;
        }

        public String getMedicalRecordAccessoryUrl1() {
            return MedicalRecordAccessoryUrl1;
        }

        public void setMedicalRecordAccessoryUrl1(String MedicalRecordAccessoryUrl1) {
            this.MedicalRecordAccessoryUrl1 = MedicalRecordAccessoryUrl1;
        }

        public String getMedicalRecordAccessoryUrl2() {
            return MedicalRecordAccessoryUrl2;
        }

        public void setMedicalRecordAccessoryUrl2(String MedicalRecordAccessoryUrl2) {
            this.MedicalRecordAccessoryUrl2 = MedicalRecordAccessoryUrl2;
        }

        public String getMedicalRecordAccessoryUrl3() {
            return MedicalRecordAccessoryUrl3;
        }

        public void setMedicalRecordAccessoryUrl3(String MedicalRecordAccessoryUrl3) {
            this.MedicalRecordAccessoryUrl3 = MedicalRecordAccessoryUrl3;
        }

        public String getMedicalRecordAccessoryUrl4() {
            return MedicalRecordAccessoryUrl4;
        }

        public void setMedicalRecordAccessoryUrl4(String MedicalRecordAccessoryUrl4) {
            this.MedicalRecordAccessoryUrl4 = MedicalRecordAccessoryUrl4;
        }

        public String getMedicalRecordAccessoryUrl5() {
            return MedicalRecordAccessoryUrl5;
        }

        public void setMedicalRecordAccessoryUrl5(String MedicalRecordAccessoryUrl5) {
            this.MedicalRecordAccessoryUrl5 = MedicalRecordAccessoryUrl5;
        }

        public String getOnlineInquiryId() {
            return OnlineInquiryId;
        }

        public void setOnlineInquiryId(String OnlineInquiryId) {
            this.OnlineInquiryId = OnlineInquiryId;
        }

        public String getOnlineInquiryNo() {
            return OnlineInquiryNo;
        }

        public void setOnlineInquiryNo(String OnlineInquiryNo) {
            this.OnlineInquiryNo = OnlineInquiryNo;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        /**
         * Getter names keep the field's underscore, so dr_code is read with getDr_code and
         * mdtrt_cert_no with getMdtrt_cert_no.
         */
        public String getDr_code() {
            return dr_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * psn_name and UserName are separate fields, and this class never fills one from the
         * other.
         */
        public String getPsn_name() {
            return psn_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
