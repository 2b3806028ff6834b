/*
 * Requests the detail of one electronic prescription and defines the nested objects that hold the
 * reply. sendOutpatPrescrDetailRequest puts the given FDId under the single body key
 * electronicPrescriptionNo and serializes the body with fastjson. It passes that body, the hosp_id
 * and a fixed endpoint to InsuranceRequest.post, whose outcome reaches a callback typed to this
 * class. The reply keeps code, msg and server_time next to a DataBean. The DataBean groups one
 * ElectronicPrescriptionsBean, one OtherinfoBean and a list of DrugFeedetailsBean entries. Every
 * leaf value is a String, and no constructor supplies a default, so any value that was never set
 * stays null.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Top-level reply. code, msg and server_time are kept as plain Strings with no parsing, and data
 * stays null until setData is called.
 */
public class OutpatPrescrDetailModel2 {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Builds the body {"electronicPrescriptionNo": FDId} and posts it. hosp_id travels as its own
     * argument to InsuranceRequest.post rather than inside the body. Neither argument is checked
     * here, and nothing is returned: the result reaches the caller only through callback. For
     * example, FDId "P001" produces the body {"electronicPrescriptionNo":"P001"}.
     */
    public static void sendOutpatPrescrDetailRequest(String hosp_id, String FDId, ResultCallback<OutpatPrescrDetailModel2> callback) {

        // Fixed endpoint; only the body and hosp_id change from one call to the next.
        String url = "https://api.medinsurance.example/api/pharmacy/electronicPrescriptionDetail";
        JSONObject object = new JSONObject();
        // The body key must match what the endpoint reads. The list model's entries expose a value
        // under the same name through getElectronicPrescriptionNo.
        object.put("electronicPrescriptionNo", FDId);
        // The body is turned into a JSON string at this point, so the request sends the text
        // produced here rather than the JSONObject itself.
        InsuranceRequest.post(hosp_id,url, object.toJSONString(), callback);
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

    /**
     * Payload of the reply: one prescription header, one otherinfo block and the list of drug
     * lines. Each stays null until its setter runs.
     */
    public static class DataBean {

          private ElectronicPrescriptionsBean ElectronicPrescriptions;
        private OtherinfoBean otherinfo;
        private List<DrugFeedetailsBean> DrugFeedetails;


        public ElectronicPrescriptionsBean getElectronicPrescriptions() {
            return ElectronicPrescriptions;
        }

        public OtherinfoBean getOtherinfo() {
            return otherinfo;
        }

        public void setElectronicPrescriptions(ElectronicPrescriptionsBean ElectronicPrescriptions) {
            this.ElectronicPrescriptions = ElectronicPrescriptions;
        }

        public void setOtherinfo(OtherinfoBean otherinfo) {
            this.otherinfo = otherinfo;
        }

        /**
         * Returns the stored list reference itself, so changes made through it show up in this
         * bean. It may be null if setDrugFeedetails was never called.
         */
        public List<DrugFeedetailsBean> getDrugFeedetails() {
            return DrugFeedetails;
        }

        /**
         * Stores the given list reference as is, without copying, so the caller and this bean
         * share one list. A null argument is kept as null.
         */
        public void setDrugFeedetails(List<DrugFeedetailsBean> DrugFeedetails) {
            this.DrugFeedetails = DrugFeedetails;
        }



        /**
         * One drug line of the prescription. Counts and quantities such as prd_days, sinDoscnt and
         * minPackagingQuantity are Strings, so any caller doing arithmetic must parse them and
         * handle null or non-numeric text itself.
         */
        public static class DrugFeedetailsBean {

            private String DrugNum;
            private String drugTitle;
            private String ItemCode;
            private String ItemName;
            private String MIC_Code;
            private String minPackagingQuantity;
            private String minPreparationUnt;
            private String prd_days;
            private String sinDoscnt;
            private String sinDosunt;
            private String spec;
            private String unt;
            private String usageDosage;
            private String used_frqu_dscr;

            public String getDrugNum() {
                return DrugNum;
            }

            public String getDrugTitle() {
                return drugTitle;
            }

            public String getItemCode() {
                return ItemCode;
            }

            public String getItemName() {
                return ItemName;
            }

            public String getMIC_Code() {
                return MIC_Code;
            }

            public String getMinPackagingQuantity() {
                return minPackagingQuantity;
            }

            public String getMinPreparationUnt() {
                return minPreparationUnt;
            }

            public String getPrd_days() {
                return prd_days;
            }

            public String getSinDoscnt() {
                return sinDoscnt;
            }

            public String getSinDosunt() {
                return sinDosunt;
            }

            public String getSpec() {
                return spec;
            }

            public String getUnt() {
                return unt;
            }

            public String getUsageDosage() {
                return usageDosage;
            }

            public String getUsed_frqu_dscr() {
                return used_frqu_dscr;
            }

            public void setDrugNum(String DrugNum) {
                this.DrugNum = DrugNum;
            }

            /**
             * The parameter's capitalised name has no effect: the value is stored in drugTitle and
             * read back through getDrugTitle.
             */
            public void setDrugTitle(String DrugTitle) {
                this.drugTitle = DrugTitle;
            }

            public void setItemCode(String ItemCode) {
                this.ItemCode = ItemCode;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public void setMIC_Code(String MIC_Code) {
                this.MIC_Code = MIC_Code;
            }

            public void setMinPackagingQuantity(String MinPackagingQuantity) {
                this.minPackagingQuantity = MinPackagingQuantity;
            }

            public void setMinPreparationUnt(String MinPreparationUnt) {
                this.minPreparationUnt = MinPreparationUnt;
            }

            /**
             * Stores the value unchanged; the text is not checked to be a number of days.
             */
            public void setPrd_days(String Prd_Days) {
                this.prd_days = Prd_Days;
            }

            public void setSinDoscnt(String Sin_Doscnt) {
                this.sinDoscnt = Sin_Doscnt;
            }

            public void setSinDosunt(String Sin_Dosunt) {
                this.sinDosunt = Sin_Dosunt;
            }

            public void setSpec(String Spec) {
                this.spec = Spec;
            }

            public void setUnt(String Unt) {
                this.unt = Unt;
            }

            public void setUsageDosage(String UsageDosage) {
                this.usageDosage = UsageDosage;
            }

            public void setUsed_frqu_dscr(String used_frqu_dscr) {
                this.used_frqu_dscr = used_frqu_dscr;
            }
        }

        /**
         * Header of the prescription, held entirely as Strings with no conversion. age, CreateDT
         * and MedicareAmount are therefore whatever text was set, and nothing here checks their
         * format or range.
         */
        public static class ElectronicPrescriptionsBean {
            private String age;
            private String AccessoryUrl;
            private String CirculationType;
            private String cmDiagResults;
            private String cmDrugNum;
            private String cmused_mtd;
            private String ConsultationType;
            private String CreateDT;
            private String dept_name;
            private String diag_name;
            private String electronicPrescriptionNo;
            private String fixmedins_name;
            private String hosp_dept_name;
            private String IsSubmitted;
            private String mdtrt_cert_no;
            private String MedicareAmount;
            private String OrderNo;
            private String PrescriptionType;
            private String psn_name;
            private String Remark;
            private String sex;
            private String UserName;


            public String getAccessoryUrl() {
                return AccessoryUrl;
            }

            public String getAge() {
                return age;
            }

            public String getCirculationType() {
                return CirculationType;
            }

            public String getCmDiagResults() {
                return cmDiagResults;
            }

            public String getCmDrugNum() {
                return cmDrugNum;
            }

            public String getCmused_mtd() {
                return cmused_mtd;
            }

            public String getConsultationType() {
                return ConsultationType;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public String getDept_name() {
                return dept_name;
            }

            public String getDiag_name() {
                return diag_name;
            }

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public String getFixmedins_name() {
                return fixmedins_name;
            }

            public String getHosp_dept_name() {
                return hosp_dept_name;
            }

            /**
             * Returned as text rather than a boolean, so callers compare strings instead of
             * testing a flag.
             */
            public String getIsSubmitted() {
                return IsSubmitted;
            }

            public String getMdtrt_cert_no() {
                return mdtrt_cert_no;
            }

            /**
             * Returned as text; converting it to a number is left to the caller, which must also
             * cope with null.
             */
            public String getMedicareAmount() {
                return MedicareAmount;
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public String getPrescriptionType() {
                return PrescriptionType;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public String getRemark() {
                return Remark;
            }

            public String getSex() {
                return sex;
            }

            public String getUserName() {
                return UserName;
            }

            public void setAccessoryUrl(String AccessoryUrl) {
                this.AccessoryUrl = AccessoryUrl;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setCirculationType(String CirculationType) {
                this.CirculationType = CirculationType;
            }

            public void setCmDiagResults(String cmDiagResults) {
                this.cmDiagResults = cmDiagResults;
            }

            public void setCmDrugNum(String cmDrugNum) {
                this.cmDrugNum = cmDrugNum;
            }

            public void setCmused_mtd(String cmused_mtd) {
                this.cmused_mtd = cmused_mtd;
            }

            public void setConsultationType(String ConsultationType) {
                this.ConsultationType = ConsultationType;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public void setDiag_name(String diag_name) {
                this.diag_name = diag_name;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }

            public void setFixmedins_name(String fixmedins_name) {
                this.fixmedins_name = fixmedins_name;
            }

            public void setHosp_dept_name(String hosp_dept_name) {
                this.hosp_dept_name = hosp_dept_name;
            }

            public void setIsSubmitted(String IsSubmitted) {
                this.IsSubmitted = IsSubmitted;
            }

            public void setMdtrt_cert_no(String mdtrt_cert_no) {
                this.mdtrt_cert_no = mdtrt_cert_no;
            }

            public void setMedicareAmount(String MedicareAmount) {
                this.MedicareAmount = MedicareAmount;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public void setPrescriptionType(String PrescriptionType) {
                this.PrescriptionType = PrescriptionType;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setUserName(String UserName) {
                this.UserName = UserName;
            }
        }

        /**
         * Extra block holding dr_code and three URL-named Strings. pharNameUrl and pharNameUrl1
         * are separate fields with their own accessors, so setting one leaves the other untouched.
         */
        public static class OtherinfoBean {

            private String dr_code;
            private String doctorurl;
            private String pharNameUrl;
            private String pharNameUrl1;

            public String getDoctorurl() {
                return doctorurl;
            }

            public String getDr_code() {
                return dr_code;
            }

            public String getPharNameUrl() {
                return pharNameUrl;
            }

            public String getPharNameUrl1() {
                return pharNameUrl1;
            }

            /**
             * The capitalised parameter name changes nothing; the value is stored in doctorurl and
             * read through getDoctorurl.
             */
            public void setDoctorurl(String Doctorurl) {
                this.doctorurl = Doctorurl;
            }

            public void setDr_code(String dr_code) {
                this.dr_code = dr_code;
            }

            public void setPharNameUrl(String PharNameUrl) {
                this.pharNameUrl = PharNameUrl;
            }

            /**
             * Writes only pharNameUrl1; pharNameUrl keeps its earlier value.
             */
            public void setPharNameUrl1(String PharNameUrl1) {
                this.pharNameUrl1 = PharNameUrl1;
            }
        }
    }
}
