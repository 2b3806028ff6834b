/*
 * Sends a lookup for one online inquiry by order number and holds the reply. The static method
 * puts the order number into a JSON body and passes it with a token and a callback to
 * AuthRequest.postAuth, and the callback is typed with this class. The outer fields form the
 * reply: code, server_time, msg and a single DataBean. DataBean is a plain holder for the inquiry
 * record. Its fields are Strings apart from four ints (OnlineInquiryId, IsPrescription, IsDoctor
 * and IsThirdPartyPres), and three of its fields are declared partway down the class rather than
 * at the top.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class InquiryInfoModel {

    private String code;
    private String server_time;
    private String msg;
    /**
     * A single object, not a list, so one reply carries at most one inquiry record. It stays null
     * until setData is called.
     */
    private DataBean data;

    /**
     * orderNo is put into the body unchecked. If it is null, fastjson's default serialization
     * leaves the key out and the body becomes an empty JSON object.
     */
    public static void sendInquiryInfoRequest(String token, String orderNo,
                                              ResultCallback<InquiryInfoModel> callback){
        // A fixed endpoint, so every call posts to the same address and only the order number
        // varies.
        String Url =  "https://api.pharmacy.example/api/pOnlineInquiry/queryOnlineInquiry"  ;
        JSONObject jsonParam = new JSONObject();

        // The key is spelled "OrderNo" with a capital letter, unlike the parameter name. The body
        // carries this exact spelling, so changing its case changes the request.
        jsonParam.put("OrderNo",orderNo);
        // This method returns nothing. Whatever outcome there is can reach the caller only through
        // the callback passed in.
        AuthRequest.postAuth(token,Url,jsonParam.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The inquiry record. An unset String reads as null and an unset int reads as 0, so a 0 in a
     * flag such as IsPrescription cannot be told apart from a field that was never set.
     */
    public static class DataBean {

        /**
         * The int id defaults to 0 until setOnlineInquiryId is called.
         */
        private int OnlineInquiryId;
        private String AssociatedDiseases;
        private String psn_name;
        private String sex;
        private String age;
        private String mdtrt_cert_no;
        private String dr_code;
        private String dr_name;
        private String IsUntowardReaction;
        private String IsAllergy;
        private String Symptom;
        /**
         * There are five fixed slots, numbered 1 to 5, each pairing MedicalRecordAccessoryN with
         * MedicalRecordAccessoryUrlN. They are separate fields, not an array, so a sixth slot
         * would need two new fields and their accessors.
         */
        private String MedicalRecordAccessory1;
        private String MedicalRecordAccessoryUrl1;
        private String MedicalRecordAccessory2;
        private String MedicalRecordAccessoryUrl2;
        private String MedicalRecordAccessory3;
        private String MedicalRecordAccessoryUrl3;
        private String MedicalRecordAccessory4;
        private String MedicalRecordAccessoryUrl4;
        private String MedicalRecordAccessory5;
        private String MedicalRecordAccessoryUrl5;
        /**
         * These two flags are ints, while IsAllergy, IsUntowardReaction and IsTake are Strings.
         * Comparisons have to match each field's type.
         */
        private int IsPrescription;
        private int IsDoctor;
        private String fixmedins_code;
        private String CreateDT;
        private String CreateUser;
        private String UserId;
        private String UserName;
        /**
         * A field separate from AssociatedDiseases. Setting one leaves the other unchanged.
         */
        private String AssociatedDiseases1;
        private String UpdateDT;
        private String UpdateUser;

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        /**
         * The parameter has exactly the same name as the field, so this. is required. Without it
         * the line would assign the parameter to itself and leave the field unset.
         */
        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        /**
         * Returns a field declared further down. Java allows this for instance fields, because
         * declaration order within the class body does not limit their use in methods.
         */
        public int getIsThirdPartyPres() {
            return IsThirdPartyPres;
        }

        public void setIsThirdPartyPres(int isThirdPartyPres) {
            IsThirdPartyPres = isThirdPartyPres;
        }

        /**
         * These fields sit between methods. They have no initializers, so their position changes
         * nothing: IsTake starts null and IsThirdPartyPres starts 0.
         */
        private String IsTake;
        private int IsThirdPartyPres;

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public String getIsTake() {
            return IsTake;
        }

        public void setIsTake(String isTake) {
            IsTake = isTake;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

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

        public String getIsUntowardReaction() {
            return IsUntowardReaction;
        }

        public void setIsUntowardReaction(String isUntowardReaction) {
            IsUntowardReaction = isUntowardReaction;
        }

        public String getIsAllergy() {
            return IsAllergy;
        }

        public void setIsAllergy(String isAllergy) {
            IsAllergy = isAllergy;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public int getOnlineInquiryId() {
            return OnlineInquiryId;
        }

        public void setOnlineInquiryId(int onlineInquiryId) {
            OnlineInquiryId = onlineInquiryId;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getAssociatedDiseases1() {
            return AssociatedDiseases1;
        }

        public void setAssociatedDiseases1(String associatedDiseases1) {
            AssociatedDiseases1 = associatedDiseases1;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        /**
         * Declared after its accessors. This OrderNo is the record's own copy, separate from the
         * orderNo argument of the request method.
         */
        private String OrderNo;


        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String symptom) {
            Symptom = symptom;
        }

        public String getMedicalRecordAccessory1() {
            return MedicalRecordAccessory1;
        }

        /**
         * The parameter shadows the field here as well, so this. is required. The same pattern
         * runs through all ten accessory setters below.
         */
        public void setMedicalRecordAccessory1(String MedicalRecordAccessory1) {
            this.MedicalRecordAccessory1 = MedicalRecordAccessory1;
        }

        public String getMedicalRecordAccessoryUrl1() {
            return MedicalRecordAccessoryUrl1;
        }

        public void setMedicalRecordAccessoryUrl1(String MedicalRecordAccessoryUrl1) {
            this.MedicalRecordAccessoryUrl1 = MedicalRecordAccessoryUrl1;
        }

        public String getMedicalRecordAccessory2() {
            return MedicalRecordAccessory2;
        }

        public void setMedicalRecordAccessory2(String MedicalRecordAccessory2) {
            this.MedicalRecordAccessory2 = MedicalRecordAccessory2;
        }

        public String getMedicalRecordAccessoryUrl2() {
            return MedicalRecordAccessoryUrl2;
        }

        public void setMedicalRecordAccessoryUrl2(String MedicalRecordAccessoryUrl2) {
            this.MedicalRecordAccessoryUrl2 = MedicalRecordAccessoryUrl2;
        }

        public String getMedicalRecordAccessory3() {
            return MedicalRecordAccessory3;
        }

        public void setMedicalRecordAccessory3(String MedicalRecordAccessory3) {
            this.MedicalRecordAccessory3 = MedicalRecordAccessory3;
        }

        public String getMedicalRecordAccessoryUrl3() {
            return MedicalRecordAccessoryUrl3;
        }

        public void setMedicalRecordAccessoryUrl3(String MedicalRecordAccessoryUrl3) {
            this.MedicalRecordAccessoryUrl3 = MedicalRecordAccessoryUrl3;
        }

        public String getMedicalRecordAccessory4() {
            return MedicalRecordAccessory4;
        }

        public void setMedicalRecordAccessory4(String MedicalRecordAccessory4) {
            this.MedicalRecordAccessory4 = MedicalRecordAccessory4;
        }

        public String getMedicalRecordAccessoryUrl4() {
            return MedicalRecordAccessoryUrl4;
        }

        public void setMedicalRecordAccessoryUrl4(String MedicalRecordAccessoryUrl4) {
            this.MedicalRecordAccessoryUrl4 = MedicalRecordAccessoryUrl4;
        }

        public String getMedicalRecordAccessory5() {
            return MedicalRecordAccessory5;
        }

        public void setMedicalRecordAccessory5(String MedicalRecordAccessory5) {
            this.MedicalRecordAccessory5 = MedicalRecordAccessory5;
        }

        public String getMedicalRecordAccessoryUrl5() {
            return MedicalRecordAccessoryUrl5;
        }

        public void setMedicalRecordAccessoryUrl5(String MedicalRecordAccessoryUrl5) {
            this.MedicalRecordAccessoryUrl5 = MedicalRecordAccessoryUrl5;
        }

        public int getIsPrescription() {
            return IsPrescription;
        }

        /**
         * Takes the same name as the field, so the this. prefix is what stores the value. Any int
         * is accepted.
         */
        public void setIsPrescription(int IsPrescription) {
            this.IsPrescription = IsPrescription;
        }

        public int getIsDoctor() {
            return IsDoctor;
        }

        /**
         * Same shadowing as above. With no range check, any int becomes the stored IsDoctor value.
         */
        public void setIsDoctor(int IsDoctor) {
            this.IsDoctor = IsDoctor;
        }
    }
}
