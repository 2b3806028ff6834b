/*
 * Holds the reply to a single online inquiry lookup and sends that lookup. The static sender wraps
 * one inquiry number in a fastjson body under the key OnlineInquiryNo and posts it with a token to
 * a fixed endpoint, passing a callback typed to this class. Unlike the list models beside it, data
 * is a single DataBean rather than a list. That bean carries the inquiry's fields plus a nested
 * list of OnlineInquiryItemBean lines. All values are kept as given, with no validation or
 * conversion.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class OnlineInquiryModel {

    private String code;
    /**
     * A single object, not a list: a reply with no match leaves this null, and a caller must check
     * for null before reading fields.
     */
    private DataBean data;
    private String msg;
    private String server_time;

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

    /**
     * The inquiry record. It repeats many field names from the list row in NoticeModel, and adds
     * prescription fields, a diagnosis string and the item list. The two bean classes are
     * independent, so a change to one does not carry over to the other.
     */
    public static class DataBean {

        private String CirculationType;
        private String ConsultationMethod;
        private String CreateDT;
        /**
         * The Is* flags are Strings, as they are in NoticeModel. Compare them as text and handle
         * null separately.
         */
        private String IsAllergy;
        private String IsDoctor;
        private String IsLiverRenalFunctionAbnormity;
        private String IsPrescription;
        private String IsTake;
        private String IsThirdPartyPres;
        private String IsUntowardReaction;
        private String LoginName;
        private String OnlineInquiryId;
        private String OnlineInquiryNo;
        private String PrescriptionType;
        private String Symptom;
        private String age;
        private String dr_code;
        private String dr_name;
        /**
         * The prescription number and time are both Strings. The time is not parsed here, so any
         * date handling happens in the caller.
         */
        private String electronicPrescriptionNo;
        private String electronicPrescriptionTime;
        private String fixmedins_code;
        private String fixmedins_name;
        private String mdtrt_cert_no;
        private String phone;
        private String psn_name;
        private String sex;
        private String wmcpmDiagResults;
        /**
         * Stays null when never set. getOnlineInquiryItem returns this same reference without
         * copying, so a caller should check for null as well as empty before iterating, and edits
         * through the returned list change this bean.
         */
        private List<OnlineInquiryItemBean> OnlineInquiryItem;

        public String getCirculationType() {
            return CirculationType;
        }

        public void setCirculationType(String CirculationType) {
            this.CirculationType = CirculationType;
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

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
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

        public String getPrescriptionType() {
            return PrescriptionType;
        }

        public void setPrescriptionType(String PrescriptionType) {
            this.PrescriptionType = PrescriptionType;
        }

        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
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

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }

        public String getElectronicPrescriptionTime() {
            return electronicPrescriptionTime;
        }

        public void setElectronicPrescriptionTime(String electronicPrescriptionTime) {
            this.electronicPrescriptionTime = electronicPrescriptionTime;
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

        public String getWmcpmDiagResults() {
            return wmcpmDiagResults;
        }

        public void setWmcpmDiagResults(String wmcpmDiagResults) {
            this.wmcpmDiagResults = wmcpmDiagResults;
        }

        public List<OnlineInquiryItemBean> getOnlineInquiryItem() {
            return OnlineInquiryItem;
        }

        public void setOnlineInquiryItem(List<OnlineInquiryItemBean> OnlineInquiryItem) {
            this.OnlineInquiryItem = OnlineInquiryItem;
        }

        /**
         * One line item in the inquiry's item list. Its fields mix capitalized, camelCase and
         * snake_case spellings, and each accessor repeats the field spelling after get or set.
         */
        public static class OnlineInquiryItemBean {

            /**
             * DrugNum is the only int field in these models. An item built without calling
             * setDrugNum reads as 0, so 0 cannot be told apart from an unset count.
             */
            private int DrugNum;
            private String ItemCode;
            private String ItemName;
            private String MIC_Code;
            /**
             * minPackagingQuantity, prd_days and sinDoscnt hold numeric-looking values as Strings.
             * Arithmetic on them needs an explicit parse that copes with null or non-numeric text.
             */
            private String minPackagingQuantity;
            private String minPreparationUnt;
            private String prd_days;
            private String sinDoscnt;
            private String sinDosunt;
            private String spec;
            private String unt;
            private String usageDosage;
            private String used_frqu_dscr;

            public int getDrugNum() {
                return DrugNum;
            }

            public void setDrugNum(int DrugNum) {
                this.DrugNum = DrugNum;
            }

            public String getItemCode() {
                return ItemCode;
            }

            public void setItemCode(String ItemCode) {
                this.ItemCode = ItemCode;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getMIC_Code() {
                return MIC_Code;
            }

            public void setMIC_Code(String MIC_Code) {
                this.MIC_Code = MIC_Code;
            }

            public String getMinPackagingQuantity() {
                return minPackagingQuantity;
            }

            public void setMinPackagingQuantity(String minPackagingQuantity) {
                this.minPackagingQuantity = minPackagingQuantity;
            }

            public String getMinPreparationUnt() {
                return minPreparationUnt;
            }

            public void setMinPreparationUnt(String minPreparationUnt) {
                this.minPreparationUnt = minPreparationUnt;
            }

            public String getPrd_days() {
                return prd_days;
            }

            public void setPrd_days(String prd_days) {
                this.prd_days = prd_days;
            }

            public String getSinDoscnt() {
                return sinDoscnt;
            }

            public void setSinDoscnt(String sinDoscnt) {
                this.sinDoscnt = sinDoscnt;
            }

            public String getSinDosunt() {
                return sinDosunt;
            }

            public void setSinDosunt(String sinDosunt) {
                this.sinDosunt = sinDosunt;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }

            public String getUnt() {
                return unt;
            }

            public void setUnt(String unt) {
                this.unt = unt;
            }

            public String getUsageDosage() {
                return usageDosage;
            }

            public void setUsageDosage(String usageDosage) {
                this.usageDosage = usageDosage;
            }

            public String getUsed_frqu_dscr() {
                return used_frqu_dscr;
            }

            public void setUsed_frqu_dscr(String used_frqu_dscr) {
                this.used_frqu_dscr = used_frqu_dscr;
            }
        }
    }

    /**
     * Sends one lookup keyed by the inquiry number, with no check on it. An empty number is sent
     * as an empty string. Under fastjson's default serialization, a null number drops the key from
     * the body.
     */
    public static void sendOnlineInquiryRequest(String token, String onlineInquiryNo, ResultCallback<OnlineInquiryModel> callback){

        JSONObject requestJson = new JSONObject();
        // The key is spelled OnlineInquiryNo with capitals, unlike the lowercase pageindex and
        // pagesize keys in the list senders. Keep this exact spelling, because the body carries
        // the key as written.
        requestJson.put("OnlineInquiryNo", onlineInquiryNo);

        // Same host as the sibling models' senders, written inline, so a host change must be
        // repeated there.
        String url = "https://api.medical-service.example/api/pharmacy/queryOnlineInquiry";
        // The callback is typed to OnlineInquiryModel. Because this method returns void, the
        // lookup result reaches the caller only through that callback.
        InsuranceRequest.post(token, url,requestJson.toJSONString(), callback);
    }

}
