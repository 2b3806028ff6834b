/*
 * Models the reply to a prescription-detail request and also sends that request. The static
 * sendOutpatPrescrDetailRequest builds a one-key JSON body, posts it with the caller's token
 * through InsuranceRequest, and hands the outcome to a ResultCallback typed to this class. The
 * reply is shaped as a wrapper of code, msg, data and server_time, where data nests one
 * ElectronicPrescriptionsBean header, one OtherinfoBean and a list of FeedetailsBean rows. Every
 * nested type is a static class with plain get/set pairs, so each can be built on its own and
 * filled field by field. Nothing in these beans is computed, converted or checked.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Mutable wrapper with no constructor of its own, so the implicit public no-argument constructor
 * applies and every field starts null until its setter runs.
 */
public class OutpatPrescrDetailModel {

    /**
     * code and msg are stored as text exactly as set; this class never compares code with any
     * success value.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called, so a chain such as getData().getFeedetails() needs a null
     * check at each step.
     */
    private DataBean data;
    /**
     * Raw text with no parsing or time zone handling here.
     */
    private String server_time;

    /**
     * Posts a detail query for one prescription. access_token is passed unchanged as the first
     * argument of InsuranceRequest.post. The method returns nothing, so the outcome reaches the
     * caller only through resultCallback and code after this call cannot read a result from the
     * call itself.
     */
    public static void sendOutpatPrescrDetailRequest(String access_token, String ElectronicPrescriptionId, ResultCallback<OutpatPrescrDetailModel> resultCallback) {
        // A new JSONObject per call, so two requests never share or overwrite one body.
        JSONObject jsonObject = new JSONObject();
        // The key is sent exactly as spelled here, capital E included; renaming the Java parameter
        // leaves the key unchanged. A null id still goes into the map, and fastjson's default
        // toJSONString omits null entries, so the body would then be an empty object.
        jsonObject.put("ElectronicPrescriptionId", ElectronicPrescriptionId);
        // toJSONString turns the one-entry map into text such as
        // {"ElectronicPrescriptionId":"123"} for an id of 123. The endpoint is a literal in code,
        // so targeting another server means editing this string.
        InsuranceRequest.post(access_token, "https://api.example/api/electronicPrescription/electronicPrescriptionDetail", jsonObject.toJSONString(), resultCallback);
    }

    public String getCode() {
        return code;
    }

    /**
     * Plain assignment with no validation; null is accepted.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this model.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    /**
     * Stores whatever text is given; no format is enforced.
     */
    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Payload of the reply. Being static, it can be instantiated without an enclosing
     * OutpatPrescrDetailModel instance.
     */
    public static class DataBean {

        /**
         * A single header object, not a list, even though the name is plural.
         */
        private ElectronicPrescriptionsBean ElectronicPrescriptions;
        private OtherinfoBean otherinfo;
        /**
         * Fee rows in list order; null when never set, and an empty list is kept as is.
         */
        private List<FeedetailsBean> Feedetails;

        /**
         * Returns null when no header was set, so check it before reading its fields.
         */
        public ElectronicPrescriptionsBean getElectronicPrescriptions() {
            return ElectronicPrescriptions;
        }

        public void setElectronicPrescriptions(ElectronicPrescriptionsBean ElectronicPrescriptions) {
            this.ElectronicPrescriptions = ElectronicPrescriptions;
        }

        /**
         * Same null rule as the header: no object is created on demand.
         */
        public OtherinfoBean getOtherinfo() {
            return otherinfo;
        }

        public void setOtherinfo(OtherinfoBean otherinfo) {
            this.otherinfo = otherinfo;
        }

        /**
         * Returns the live list, not a copy, so adding or removing rows through it changes this
         * DataBean.
         */
        public List<FeedetailsBean> getFeedetails() {
            return Feedetails;
        }

        /**
         * Keeps the caller's list by reference; later changes to that list are visible here.
         */
        public void setFeedetails(List<FeedetailsBean> Feedetails) {
            this.Feedetails = Feedetails;
        }

        /**
         * Header of one prescription as flat fields. All of them are Strings except cmDrugNum, so
         * any value used in arithmetic or comparison must be parsed by the code that uses it.
         */
        public static class ElectronicPrescriptionsBean {

            /**
             * Same name as the request key; nothing here checks that the returned id matches the
             * one that was sent.
             */
            private String ElectronicPrescriptionId;
            private String psn_no;
            private String mdtrt_id;
            /**
             * Text, not a number, so an age comparison needs Integer.parseInt first and must
             * handle null.
             */
            private String age;
            private String sex;
            private String settlementClassification;
            private String fixmedins_code;
            private String fixmedins_name;
            private String address;
            private String contact;
            private String PrescriptionType;
            private String dept_name;
            private String dr_name;
            private String ipt_otp_no;
            private String electronicPrescriptionNo;
            private String cmDiagResults;
            private String wmcpmDiagResults;
            private String cmused_mtd;
            /**
             * The only primitive field in these beans, so it starts at 0 and stays 0 when
             * setCmDrugNum is never called; an unset value reads the same as an explicit 0.
             */
            private int cmDrugNum;
            private String CreateUser;
            /**
             * CreateDT and UpdateDT are unparsed strings. Comparing them as text follows time
             * order only if both share one fixed-width format: "9" sorts after "10" because '9' >
             * '1'.
             */
            private String CreateDT;
            /**
             * Amounts stay text: "12.50" + "3" concatenates to "12.503", so convert with
             * BigDecimal before adding.
             */
            private String cmAmount;
            private String wmcpmAmount;
            /**
             * Stored as given; nothing here checks it is a well-formed address.
             */
            private String AccessoryUrl;
            private String cmRemark;
            /**
             * Remark here and remark in FeedetailsBean differ only in case and belong to different
             * classes, so a rename in one does not touch the other.
             */
            private String Remark;
            /**
             * Display text as received; no enum backs it, so comparisons depend on exact spelling.
             */
            private String StatusName;
            private String UpdateUser;
            private String UpdateDT;
            private String unt;
            private String psn_name;

            public String getElectronicPrescriptionId() {
                return ElectronicPrescriptionId;
            }

            public void setElectronicPrescriptionId(String ElectronicPrescriptionId) {
                this.ElectronicPrescriptionId = ElectronicPrescriptionId;
            }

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

            /**
             * Returns the text as stored, for example "35" rather than the number 35.
             */
            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getSettlementClassification() {
                return settlementClassification;
            }

            public void setSettlementClassification(String settlementClassification) {
                this.settlementClassification = settlementClassification;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getPrescriptionType() {
                return PrescriptionType;
            }

            public void setPrescriptionType(String PrescriptionType) {
                this.PrescriptionType = PrescriptionType;
            }

            public String getDept_name() {
                return dept_name;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
            }

            public String getDr_name() {
                return dr_name;
            }

            public void setDr_name(String dr_name) {
                this.dr_name = dr_name;
            }

            public String getIpt_otp_no() {
                return ipt_otp_no;
            }

            public void setIpt_otp_no(String ipt_otp_no) {
                this.ipt_otp_no = ipt_otp_no;
            }

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }

            public String getCmDiagResults() {
                return cmDiagResults;
            }

            public void setCmDiagResults(String cmDiagResults) {
                this.cmDiagResults = cmDiagResults;
            }

            public String getWmcpmDiagResults() {
                return wmcpmDiagResults;
            }

            public void setWmcpmDiagResults(String wmcpmDiagResults) {
                this.wmcpmDiagResults = wmcpmDiagResults;
            }

            public String getCmused_mtd() {
                return cmused_mtd;
            }

            public void setCmused_mtd(String cmused_mtd) {
                this.cmused_mtd = cmused_mtd;
            }

            /**
             * Returns 0 both for an explicit zero and for a value that was never set.
             */
            public int getCmDrugNum() {
                return cmDrugNum;
            }

            /**
             * Accepts any int, negatives included; there is no range check.
             */
            public void setCmDrugNum(int cmDrugNum) {
                this.cmDrugNum = cmDrugNum;
            }

            public String getCreateUser() {
                return CreateUser;
            }

            public void setCreateUser(String CreateUser) {
                this.CreateUser = CreateUser;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            /**
             * Returns text; new BigDecimal(getCmAmount()) throws NumberFormatException on an empty
             * string and NullPointerException on null.
             */
            public String getCmAmount() {
                return cmAmount;
            }

            public void setCmAmount(String cmAmount) {
                this.cmAmount = cmAmount;
            }

            /**
             * Kept separate from cmAmount; nothing here adds the two into a total.
             */
            public String getWmcpmAmount() {
                return wmcpmAmount;
            }

            public void setWmcpmAmount(String wmcpmAmount) {
                this.wmcpmAmount = wmcpmAmount;
            }

            public String getAccessoryUrl() {
                return AccessoryUrl;
            }

            public void setAccessoryUrl(String AccessoryUrl) {
                this.AccessoryUrl = AccessoryUrl;
            }

            public String getCmRemark() {
                return cmRemark;
            }

            public void setCmRemark(String cmRemark) {
                this.cmRemark = cmRemark;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getStatusName() {
                return StatusName;
            }

            public void setStatusName(String StatusName) {
                this.StatusName = StatusName;
            }

            public String getUpdateUser() {
                return UpdateUser;
            }

            public void setUpdateUser(String UpdateUser) {
                this.UpdateUser = UpdateUser;
            }

            public String getUpdateDT() {
                return UpdateDT;
            }

            public void setUpdateDT(String UpdateDT) {
                this.UpdateDT = UpdateDT;
            }

            public String getUnt() {
                return unt;
            }

            public void setUnt(String unt) {
                this.unt = unt;
            }

            public String getPsn_name() {
                return psn_name;
            }

            public void setPsn_name(String psn_name) {
                this.psn_name = psn_name;
            }
        }

        /**
         * One string field. When it is never set, DataBean.otherinfo stays null, so
         * getOtherinfo().getDoctorurl() needs a null check on the bean first.
         */
        public static class OtherinfoBean {

            private String doctorurl;

            public String getDoctorurl() {
                return doctorurl;
            }

            public void setDoctorurl(String doctorurl) {
                this.doctorurl = doctorurl;
            }
        }

        /**
         * One fee row of the prescription. Every field is a String, including cnt, pric and
         * det_item_fee_sumamt; for a row with cnt "2" and pric "3.50", a consumer must parse both
         * to get 7.00, and nothing here compares that product with det_item_fee_sumamt.
         */
        public static class FeedetailsBean {

            private String FeedetailId;
            private String mdtrt_id;
            private String setl_id;
            private String med_list_codg;
            private String medins_list_codg;
            private String orders_dr_code;
            private String orders_dr_name;
            private String bilg_dept_codg;
            private String bilg_dept_name;
            private String acord_dept_codg;
            private String acord_dept_name;
            /**
             * Kept as received; a sum over all rows must parse each value and decide how to treat
             * null or empty ones.
             */
            private String det_item_fee_sumamt;
            /**
             * Integer.parseInt fails on text such as "1.5", so choose a parse that fits the values
             * actually received.
             */
            private String cnt;
            private String pric;
            private String sin_dos_dscr;
            private String used_frqu_dscr;
            private String prd_days;
            private String medc_way_dscr;
            private String bilg_dr_codg;
            private String bilg_dr_name;
            /**
             * hosp_appr_flag, etip_flag, dscg_tkdrug_flag, matn_fee_flag and rx_circ_flag are
             * strings, not booleans; their allowed values are not fixed here, so test them by
             * exact text.
             */
            private String hosp_appr_flag;
            private String tcmdrug_used_way;
            private String etip_flag;
            private String etip_hosp_code;
            private String dscg_tkdrug_flag;
            private String matn_fee_flag;
            private String remark;
            /**
             * Unparsed text, subject to the same text-ordering rule as the header's dates.
             */
            private String fee_ocur_time;
            private String rx_circ_flag;
            /**
             * rxno and electronicPrescriptionNo are separate fields with no link enforced between
             * them.
             */
            private String rxno;
            private String electronicPrescriptionNo;
            private String ipt_otp_no;
            private String fixmedins_code;
            private String dise_codg;
            private String CreateUser;
            private String CreateDT;
            private String UpdateUser;
            private String UpdateDT;
            private String psn_no;
            private String medins_list_name;
            private String chrg_bchno;
            private String feedetl_sn;
            /**
             * spec, unt and used_mtd are display text with no validation.
             */
            private String spec;
            private String unt;
            private String used_mtd;

            /**
             * Returns the row id as set, or null when never set.
             */
            public String getFeedetailId() {
                return FeedetailId;
            }

            public void setFeedetailId(String FeedetailId) {
                this.FeedetailId = FeedetailId;
            }

            public String getMdtrt_id() {
                return mdtrt_id;
            }

            public void setMdtrt_id(String mdtrt_id) {
                this.mdtrt_id = mdtrt_id;
            }

            public String getSetl_id() {
                return setl_id;
            }

            public void setSetl_id(String setl_id) {
                this.setl_id = setl_id;
            }

            public String getMed_list_codg() {
                return med_list_codg;
            }

            public void setMed_list_codg(String med_list_codg) {
                this.med_list_codg = med_list_codg;
            }

            public String getMedins_list_codg() {
                return medins_list_codg;
            }

            public void setMedins_list_codg(String medins_list_codg) {
                this.medins_list_codg = medins_list_codg;
            }

            public String getOrders_dr_code() {
                return orders_dr_code;
            }

            public void setOrders_dr_code(String orders_dr_code) {
                this.orders_dr_code = orders_dr_code;
            }

            public String getOrders_dr_name() {
                return orders_dr_name;
            }

            public void setOrders_dr_name(String orders_dr_name) {
                this.orders_dr_name = orders_dr_name;
            }

            public String getBilg_dept_codg() {
                return bilg_dept_codg;
            }

            public void setBilg_dept_codg(String bilg_dept_codg) {
                this.bilg_dept_codg = bilg_dept_codg;
            }

            public String getBilg_dept_name() {
                return bilg_dept_name;
            }

            public void setBilg_dept_name(String bilg_dept_name) {
                this.bilg_dept_name = bilg_dept_name;
            }

            public String getAcord_dept_codg() {
                return acord_dept_codg;
            }

            public void setAcord_dept_codg(String acord_dept_codg) {
                this.acord_dept_codg = acord_dept_codg;
            }

            public String getAcord_dept_name() {
                return acord_dept_name;
            }

            public void setAcord_dept_name(String acord_dept_name) {
                this.acord_dept_name = acord_dept_name;
            }

            /**
             * Same parsing rule as the header amounts: convert with BigDecimal, guarding against
             * null and empty text.
             */
            public String getDet_item_fee_sumamt() {
                return det_item_fee_sumamt;
            }

            public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
                this.det_item_fee_sumamt = det_item_fee_sumamt;
            }

            public String getCnt() {
                return cnt;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public String getPric() {
                return pric;
            }

            public void setPric(String pric) {
                this.pric = pric;
            }

            public String getSin_dos_dscr() {
                return sin_dos_dscr;
            }

            public void setSin_dos_dscr(String sin_dos_dscr) {
                this.sin_dos_dscr = sin_dos_dscr;
            }

            public String getUsed_frqu_dscr() {
                return used_frqu_dscr;
            }

            public void setUsed_frqu_dscr(String used_frqu_dscr) {
                this.used_frqu_dscr = used_frqu_dscr;
            }

            /**
             * Text, so "7" must be parsed before it can drive any date arithmetic.
             */
            public String getPrd_days() {
                return prd_days;
            }

            public void setPrd_days(String prd_days) {
                this.prd_days = prd_days;
            }

            public String getMedc_way_dscr() {
                return medc_way_dscr;
            }

            public void setMedc_way_dscr(String medc_way_dscr) {
                this.medc_way_dscr = medc_way_dscr;
            }

            public String getBilg_dr_codg() {
                return bilg_dr_codg;
            }

            public void setBilg_dr_codg(String bilg_dr_codg) {
                this.bilg_dr_codg = bilg_dr_codg;
            }

            public String getBilg_dr_name() {
                return bilg_dr_name;
            }

            public void setBilg_dr_name(String bilg_dr_name) {
                this.bilg_dr_name = bilg_dr_name;
            }

            public String getHosp_appr_flag() {
                return hosp_appr_flag;
            }

            public void setHosp_appr_flag(String hosp_appr_flag) {
                this.hosp_appr_flag = hosp_appr_flag;
            }

            public String getTcmdrug_used_way() {
                return tcmdrug_used_way;
            }

            public void setTcmdrug_used_way(String tcmdrug_used_way) {
                this.tcmdrug_used_way = tcmdrug_used_way;
            }

            public String getEtip_flag() {
                return etip_flag;
            }

            public void setEtip_flag(String etip_flag) {
                this.etip_flag = etip_flag;
            }

            public String getEtip_hosp_code() {
                return etip_hosp_code;
            }

            public void setEtip_hosp_code(String etip_hosp_code) {
                this.etip_hosp_code = etip_hosp_code;
            }

            public String getDscg_tkdrug_flag() {
                return dscg_tkdrug_flag;
            }

            public void setDscg_tkdrug_flag(String dscg_tkdrug_flag) {
                this.dscg_tkdrug_flag = dscg_tkdrug_flag;
            }

            public String getMatn_fee_flag() {
                return matn_fee_flag;
            }

            public void setMatn_fee_flag(String matn_fee_flag) {
                this.matn_fee_flag = matn_fee_flag;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getFee_ocur_time() {
                return fee_ocur_time;
            }

            public void setFee_ocur_time(String fee_ocur_time) {
                this.fee_ocur_time = fee_ocur_time;
            }

            public String getRx_circ_flag() {
                return rx_circ_flag;
            }

            public void setRx_circ_flag(String rx_circ_flag) {
                this.rx_circ_flag = rx_circ_flag;
            }

            public String getRxno() {
                return rxno;
            }

            public void setRxno(String rxno) {
                this.rxno = rxno;
            }

            public String getElectronicPrescriptionNo() {
                return electronicPrescriptionNo;
            }

            public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
                this.electronicPrescriptionNo = electronicPrescriptionNo;
            }

            public String getIpt_otp_no() {
                return ipt_otp_no;
            }

            public void setIpt_otp_no(String ipt_otp_no) {
                this.ipt_otp_no = ipt_otp_no;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public String getDise_codg() {
                return dise_codg;
            }

            public void setDise_codg(String dise_codg) {
                this.dise_codg = dise_codg;
            }

            public String getCreateUser() {
                return CreateUser;
            }

            public void setCreateUser(String CreateUser) {
                this.CreateUser = CreateUser;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public String getUpdateUser() {
                return UpdateUser;
            }

            public void setUpdateUser(String UpdateUser) {
                this.UpdateUser = UpdateUser;
            }

            public String getUpdateDT() {
                return UpdateDT;
            }

            public void setUpdateDT(String UpdateDT) {
                this.UpdateDT = UpdateDT;
            }

            public String getPsn_no() {
                return psn_no;
            }

            public void setPsn_no(String psn_no) {
                this.psn_no = psn_no;
            }

            public String getMedins_list_name() {
                return medins_list_name;
            }

            public void setMedins_list_name(String medins_list_name) {
                this.medins_list_name = medins_list_name;
            }

            public String getChrg_bchno() {
                return chrg_bchno;
            }

            public void setChrg_bchno(String chrg_bchno) {
                this.chrg_bchno = chrg_bchno;
            }

            public String getFeedetl_sn() {
                return feedetl_sn;
            }

            public void setFeedetl_sn(String feedetl_sn) {
                this.feedetl_sn = feedetl_sn;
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

            public String getUsed_mtd() {
                return used_mtd;
            }

            /**
             * Like every setter in these beans, assigns without checks, so null and empty strings
             * pass straight through.
             */
            public void setUsed_mtd(String used_mtd) {
                this.used_mtd = used_mtd;
            }
        }
    }
}
