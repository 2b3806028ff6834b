/*
 * Holds the reply to a detail request for one outpatient registration, and sends that request. The
 * static sendOutpatRecordDetailRequest method builds a JSON body holding a single id. It posts the
 * body with a token through InsuranceRequest.post and hands over a callback whose type argument is
 * this class. The outer object carries code, msg and server_time beside one DataBean. That
 * DataBean groups a single OutpatientRregistrationsBean record with a list of DiseinfosBean rows
 * and a list of FeedetailsBean rows. The beans hold plain mutable values with no logic, no
 * validation and no shared state, so every check for missing or empty values falls to the callers.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.InsuranceRequest;

/**
 * Top-level reply wrapper whose four fields are independent of one another. Each field stays null
 * until its setter runs, so a caller reading the reply must check each one it uses.
 */
public class OutpatRecordDetailModel {
    /**
     * code is a String rather than a number, so callers must compare it with equals; comparing
     * with == tests identity and can fail even when the text matches.
     */
    private String code;
    /**
     * data is a single DataBean here, while OutpatRegListModel keeps a list under the same name.
     * If data is never set, a chain such as getData().getDiseinfos() throws a
     * NullPointerException, so check getData() first.
     */
    private DataBean data;
    private String msg;
    /**
     * server_time is kept as raw text; nothing in this class parses or checks it.
     */
    private String server_time;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it alter this reply
     * object.
     */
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

    /**
     * Stores the given reference without copying; a DataBean shared between two replies is changed
     * for both.
     */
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
     * Groups the three parts of one record: a single registration object and two lists. Each part
     * is set on its own and may be null independently of the others, so a caller must test each
     * part before use.
     */
    public static class DataBean {
        /**
         * These fields start with a capital letter, while their accessors use the usual get/set
         * form. Renaming a field or an accessor can change the name under which a bean-based JSON
         * mapper matches the reply key, so both must stay in step with the keys the reply uses.
         */
        private List<DiseinfosBean> Diseinfos;
        private List<FeedetailsBean> Feedetails;
        /**
         * Although its name is plural, this field holds one OutpatientRregistrationsBean, not a
         * list.
         */
        private OutpatientRregistrationsBean OutpatientRregistrations;

        /**
         * Returns the live list, not a copy, so adding or removing rows through it changes this
         * bean. The result is null when nothing has been set, which differs from an empty list.
         */
        public List<DiseinfosBean> getDiseinfos() {
            return Diseinfos;
        }

        /**
         * Same as getDiseinfos: the live list or null, so test for null before calling size() or
         * iterating.
         */
        public List<FeedetailsBean> getFeedetails() {
            return Feedetails;
        }

        /**
         * Returns null when no registration object has been set.
         */
        public OutpatientRregistrationsBean getOutpatientRregistrations() {
            return OutpatientRregistrations;
        }

        /**
         * Keeps the caller's list itself; later changes the caller makes to that list show through
         * this bean.
         */
        public void setDiseinfos(List<DiseinfosBean> Diseinfos) {
            this.Diseinfos = Diseinfos;
        }

        /**
         * Keeps the caller's list itself, as setDiseinfos does, with no copy and no null check.
         */
        public void setFeedetails(List<FeedetailsBean> Feedetails) {
            this.Feedetails = Feedetails;
        }

        public void setOutpatientRregistrations(OutpatientRregistrationsBean OutpatientRregistrations) {
            this.OutpatientRregistrations = OutpatientRregistrations;
        }

        /**
         * The single registration record inside DataBean. Most fields are Strings, but five are
         * int: classification, isInitialDiagnosis, OutpatientRregistrationId,
         * settlementClassification and Status. Those five read 0 when never set, so a missing
         * value cannot be told apart from a real 0.
         */
        public static class OutpatientRregistrationsBean {
            private String address;
            /**
             * age is text, not a number, so any comparison by value needs Integer.parseInt, which
             * throws NumberFormatException on non-numeric text and on null.
             */
            private String age;
            private String atddr_no;
            /**
             * begntime, birthday and onsetdate are held as unparsed text; any date comparison or
             * arithmetic needs the caller to parse them first.
             */
            private String begntime;
            private String birthday;
            private String caty;
            /**
             * An int with no value range enforced here; any int the setter receives is stored.
             */
            private int classification;
            private String contact;
            /**
             * CreateDT, CreateUser, UpdateDT and UpdateUser are capitalised like Status and the
             * id; FeedetailsBean carries the same four fields.
             */
            private String CreateDT;
            private String CreateUser;
            private String dept_code;
            private String dept_name;
            private String dise_name;
            private String dr_name;
            private String fixmedins_code;
            private String fixmedins_name;
            private String insutype;
            private String ipt_otp_no;
            /**
             * Held as an int rather than a boolean; the values it takes are not fixed by this
             * class.
             */
            private int isInitialDiagnosis;
            private String main_cond_dscr;
            /**
             * mdtrt_cert_no and mdtrt_cert_type are plain Strings with no pairing enforced; either
             * can be set without the other.
             */
            private String mdtrt_cert_no;
            private String mdtrt_cert_type;
            private String mdtrt_id;
            private String occupation;
            private String onsetdate;
            private String ouseholder;
            /**
             * An int here, but OutpatRegListModel.DataBean stores the same-named field as a
             * String, and the request method sends a String. Converting between them needs
             * Integer.parseInt or String.valueOf: "42" becomes 42, and 42 becomes "42".
             */
            private int OutpatientRregistrationId;
            /**
             * prd_days is text here and in FeedetailsBean, so numeric use needs parsing.
             */
            private String prd_days;
            private String psn_name;
            /**
             * psn_no also appears in FeedetailsBean as a String, so rows can be matched on it with
             * equals.
             */
            private String psn_no;
            private String remark;
            /**
             * An int here, but the list bean keeps settlementClassification as a String, so values
             * copied between the two need conversion.
             */
            private int settlementClassification;
            private String sex;
            /**
             * Status reads 0 when never set; the list bean also keeps Status as an int.
             */
            private int Status;
            private String UpdateDT;
            private String UpdateUser;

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

            public String getBirthday() {
                return birthday;
            }

            public String getCaty() {
                return caty;
            }

            /**
             * Returns 0 when the value was never set, the same as when 0 was set explicitly.
             */
            public int getClassification() {
                return classification;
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

            public String getDept_code() {
                return dept_code;
            }

            public String getDept_name() {
                return dept_name;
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

            public String getFixmedins_name() {
                return fixmedins_name;
            }

            public String getInsutype() {
                return insutype;
            }

            public String getIpt_otp_no() {
                return ipt_otp_no;
            }

            /**
             * Returns the raw int; a caller that wants a boolean must choose which values count as
             * true.
             */
            public int getIsInitialDiagnosis() {
                return isInitialDiagnosis;
            }

            public String getMain_cond_dscr() {
                return main_cond_dscr;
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

            public String getOccupation() {
                return occupation;
            }

            public String getOnsetdate() {
                return onsetdate;
            }

            public String getOuseholder() {
                return ouseholder;
            }

            /**
             * Returns 0 when never set, so 0 cannot be used as a sign that the id is present.
             */
            public int getOutpatientRregistrationId() {
                return OutpatientRregistrationId;
            }

            public String getPrd_days() {
                return prd_days;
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

            public int getSettlementClassification() {
                return settlementClassification;
            }

            public String getSex() {
                return sex;
            }

            public int getStatus() {
                return Status;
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

            public void setAtddr_no(String atddr_no) {
                this.atddr_no = atddr_no;
            }

            public void setBegntime(String begntime) {
                this.begntime = begntime;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setCaty(String caty) {
                this.caty = caty;
            }

            public void setClassification(int classification) {
                this.classification = classification;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public void setCreateUser(String CreateUser) {
                this.CreateUser = CreateUser;
            }

            public void setDept_code(String dept_code) {
                this.dept_code = dept_code;
            }

            public void setDept_name(String dept_name) {
                this.dept_name = dept_name;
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

            public void setFixmedins_name(String fixmedins_name) {
                this.fixmedins_name = fixmedins_name;
            }

            public void setInsutype(String insutype) {
                this.insutype = insutype;
            }

            public void setIpt_otp_no(String ipt_otp_no) {
                this.ipt_otp_no = ipt_otp_no;
            }

            public void setIsInitialDiagnosis(int isInitialDiagnosis) {
                this.isInitialDiagnosis = isInitialDiagnosis;
            }

            public void setMain_cond_dscr(String main_cond_dscr) {
                this.main_cond_dscr = main_cond_dscr;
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

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            public void setOnsetdate(String onsetdate) {
                this.onsetdate = onsetdate;
            }

            public void setOuseholder(String ouseholder) {
                this.ouseholder = ouseholder;
            }

            /**
             * Accepts any int, including 0 and negative values, without checks.
             */
            public void setOutpatientRregistrationId(int OutpatientRregistrationId) {
                this.OutpatientRregistrationId = OutpatientRregistrationId;
            }

            public void setPrd_days(String prd_days) {
                this.prd_days = prd_days;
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

            public void setSettlementClassification(int settlementClassification) {
                this.settlementClassification = settlementClassification;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public void setStatus(int Status) {
                this.Status = Status;
            }

            public void setUpdateDT(String UpdateDT) {
                this.UpdateDT = UpdateDT;
            }

            public void setUpdateUser(String UpdateUser) {
                this.UpdateUser = UpdateUser;
            }
        }

        /**
         * One row of the Diseinfos list. Every field is a String except DiseinfoId, an int that
         * reads 0 when unset.
         */
        public static class DiseinfosBean {
            private String diag_code;
            private String diag_dept;
            private String diag_name;
            /**
             * Held as text, so ordering rows by it with String.compareTo puts "10" before "2".
             * Parse it to a number first when numeric order is needed; parsing null or non-numeric
             * text throws NumberFormatException.
             */
            private String diag_srt_no;
            /**
             * diag_time is unparsed text, like the date fields of the registration bean.
             */
            private String diag_time;
            private String diag_type;
            private String dise_dor_name;
            private String dise_dor_no;
            private int DiseinfoId;
            private String fixmedins_code;
            private String ipt_otp_no;
            private String mdtrt_id;
            /**
             * A String flag; the values it may hold are not defined here, so compare it with
             * equals and allow for null.
             */
            private String vali_flag;

            public String getDiag_code() {
                return diag_code;
            }

            public String getDiag_dept() {
                return diag_dept;
            }

            public String getDiag_name() {
                return diag_name;
            }

            public String getDiag_srt_no() {
                return diag_srt_no;
            }

            public String getDiag_time() {
                return diag_time;
            }

            public String getDiag_type() {
                return diag_type;
            }

            public String getDise_dor_name() {
                return dise_dor_name;
            }

            public String getDise_dor_no() {
                return dise_dor_no;
            }

            /**
             * Returns 0 when the value was never set.
             */
            public int getDiseinfoId() {
                return DiseinfoId;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public String getIpt_otp_no() {
                return ipt_otp_no;
            }

            public String getMdtrt_id() {
                return mdtrt_id;
            }

            public String getVali_flag() {
                return vali_flag;
            }

            public void setDiag_code(String diag_code) {
                this.diag_code = diag_code;
            }

            public void setDiag_dept(String diag_dept) {
                this.diag_dept = diag_dept;
            }

            public void setDiag_name(String diag_name) {
                this.diag_name = diag_name;
            }

            public void setDiag_srt_no(String diag_srt_no) {
                this.diag_srt_no = diag_srt_no;
            }

            public void setDiag_time(String diag_time) {
                this.diag_time = diag_time;
            }

            public void setDiag_type(String diag_type) {
                this.diag_type = diag_type;
            }

            public void setDise_dor_name(String dise_dor_name) {
                this.dise_dor_name = dise_dor_name;
            }

            public void setDise_dor_no(String dise_dor_no) {
                this.dise_dor_no = dise_dor_no;
            }

            public void setDiseinfoId(int DiseinfoId) {
                this.DiseinfoId = DiseinfoId;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public void setIpt_otp_no(String ipt_otp_no) {
                this.ipt_otp_no = ipt_otp_no;
            }

            public void setMdtrt_id(String mdtrt_id) {
                this.mdtrt_id = mdtrt_id;
            }

            public void setVali_flag(String vali_flag) {
                this.vali_flag = vali_flag;
            }
        }

        /**
         * One row of the Feedetails list. FeedetailId is the only int; every other field is a
         * String, including cnt, pric and det_item_fee_sumamt.
         */
        public static class FeedetailsBean {
            private String acord_dept_codg;
            private String acord_dept_name;
            private String bilg_dept_codg;
            private String bilg_dept_name;
            private String bilg_dr_codg;
            private String bilg_dr_name;
            private String chrg_bchno;
            /**
             * cnt, pric and det_item_fee_sumamt arrive as text, so any sum or product needs
             * parsing first. new BigDecimal keeps decimal text exact: new BigDecimal("0.1") plus
             * new BigDecimal("0.2") gives 0.3, where adding the same two values as doubles gives
             * 0.30000000000000004.
             */
            private String cnt;
            private String CreateDT;
            private String CreateUser;
            /**
             * Null when unset; new BigDecimal((String) null) throws a NullPointerException, so
             * check for null before parsing.
             */
            private String det_item_fee_sumamt;
            private String dise_codg;
            private String drug_trac_codg;
            /**
             * dscg_tkdrug_flag, etip_flag, hosp_appr_flag, matn_fee_flag and rx_circ_flag are
             * Strings whose allowed values are not defined here; compare them with equals and
             * allow for null.
             */
            private String dscg_tkdrug_flag;
            private String etip_flag;
            private String etip_hosp_code;
            /**
             * fee_ocur_time is unparsed text; ordering rows by it relies on the text's own format.
             */
            private String fee_ocur_time;
            /**
             * FeedetailId is an int that reads 0 when unset.
             */
            private int FeedetailId;
            /**
             * feedetl_sn is text, so the String ordering caveat on diag_srt_no applies here too:
             * "10" sorts before "2".
             */
            private String feedetl_sn;
            private String fixmedins_code;
            private String hosp_appr_flag;
            private String ipt_otp_no;
            private String matn_fee_flag;
            private String mdtrt_id;
            private String med_list_codg;
            private String medc_way_dscr;
            private String medins_list_codg;
            private String medins_list_name;
            private String orders_dr_code;
            private String orders_dr_name;
            private String prd_days;
            private String pric;
            private String psn_no;
            private String rx_circ_flag;
            private String rxno;
            private String setl_id;
            private String sin_dos_dscr;
            private String tcmdrug_used_way;
            private String UpdateDT;
            private String UpdateUser;
            private String used_frqu_dscr;

            public String getAcord_dept_codg() {
                return acord_dept_codg;
            }

            public String getAcord_dept_name() {
                return acord_dept_name;
            }

            public String getBilg_dept_codg() {
                return bilg_dept_codg;
            }

            public String getBilg_dept_name() {
                return bilg_dept_name;
            }

            public String getBilg_dr_codg() {
                return bilg_dr_codg;
            }

            public String getBilg_dr_name() {
                return bilg_dr_name;
            }

            public String getChrg_bchno() {
                return chrg_bchno;
            }

            public String getCnt() {
                return cnt;
            }

            public String getCreateDT() {
                return CreateDT;
            }

            public String getCreateUser() {
                return CreateUser;
            }

            /**
             * Returns the stored text unchanged; no rounding or formatting happens here.
             */
            public String getDet_item_fee_sumamt() {
                return det_item_fee_sumamt;
            }

            public String getDise_codg() {
                return dise_codg;
            }

            public String getDrug_trac_codg() {
                return drug_trac_codg;
            }

            public String getDscg_tkdrug_flag() {
                return dscg_tkdrug_flag;
            }

            public String getEtip_flag() {
                return etip_flag;
            }

            public String getEtip_hosp_code() {
                return etip_hosp_code;
            }

            public String getFee_ocur_time() {
                return fee_ocur_time;
            }

            /**
             * Returns 0 when the value was never set.
             */
            public int getFeedetailId() {
                return FeedetailId;
            }

            public String getFeedetl_sn() {
                return feedetl_sn;
            }

            public String getFixmedins_code() {
                return fixmedins_code;
            }

            public String getHosp_appr_flag() {
                return hosp_appr_flag;
            }

            public String getIpt_otp_no() {
                return ipt_otp_no;
            }

            public String getMatn_fee_flag() {
                return matn_fee_flag;
            }

            public String getMdtrt_id() {
                return mdtrt_id;
            }

            public String getMed_list_codg() {
                return med_list_codg;
            }

            public String getMedc_way_dscr() {
                return medc_way_dscr;
            }

            public String getMedins_list_codg() {
                return medins_list_codg;
            }

            public String getMedins_list_name() {
                return medins_list_name;
            }

            public String getOrders_dr_code() {
                return orders_dr_code;
            }

            public String getOrders_dr_name() {
                return orders_dr_name;
            }

            public String getPrd_days() {
                return prd_days;
            }

            public String getPric() {
                return pric;
            }

            public String getPsn_no() {
                return psn_no;
            }

            public String getRx_circ_flag() {
                return rx_circ_flag;
            }

            public String getRxno() {
                return rxno;
            }

            public String getSetl_id() {
                return setl_id;
            }

            public String getSin_dos_dscr() {
                return sin_dos_dscr;
            }

            public String getTcmdrug_used_way() {
                return tcmdrug_used_way;
            }

            public String getUpdateDT() {
                return UpdateDT;
            }

            public String getUpdateUser() {
                return UpdateUser;
            }

            public String getUsed_frqu_dscr() {
                return used_frqu_dscr;
            }

            public void setAcord_dept_codg(String acord_dept_codg) {
                this.acord_dept_codg = acord_dept_codg;
            }

            public void setAcord_dept_name(String acord_dept_name) {
                this.acord_dept_name = acord_dept_name;
            }

            public void setBilg_dept_codg(String bilg_dept_codg) {
                this.bilg_dept_codg = bilg_dept_codg;
            }

            public void setBilg_dept_name(String bilg_dept_name) {
                this.bilg_dept_name = bilg_dept_name;
            }

            public void setBilg_dr_codg(String bilg_dr_codg) {
                this.bilg_dr_codg = bilg_dr_codg;
            }

            public void setBilg_dr_name(String bilg_dr_name) {
                this.bilg_dr_name = bilg_dr_name;
            }

            public void setChrg_bchno(String chrg_bchno) {
                this.chrg_bchno = chrg_bchno;
            }

            public void setCnt(String cnt) {
                this.cnt = cnt;
            }

            public void setCreateDT(String CreateDT) {
                this.CreateDT = CreateDT;
            }

            public void setCreateUser(String CreateUser) {
                this.CreateUser = CreateUser;
            }

            public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
                this.det_item_fee_sumamt = det_item_fee_sumamt;
            }

            public void setDise_codg(String dise_codg) {
                this.dise_codg = dise_codg;
            }

            public void setDrug_trac_codg(String drug_trac_codg) {
                this.drug_trac_codg = drug_trac_codg;
            }

            public void setDscg_tkdrug_flag(String dscg_tkdrug_flag) {
                this.dscg_tkdrug_flag = dscg_tkdrug_flag;
            }

            public void setEtip_flag(String etip_flag) {
                this.etip_flag = etip_flag;
            }

            public void setEtip_hosp_code(String etip_hosp_code) {
                this.etip_hosp_code = etip_hosp_code;
            }

            public void setFee_ocur_time(String fee_ocur_time) {
                this.fee_ocur_time = fee_ocur_time;
            }

            public void setFeedetailId(int FeedetailId) {
                this.FeedetailId = FeedetailId;
            }

            public void setFeedetl_sn(String feedetl_sn) {
                this.feedetl_sn = feedetl_sn;
            }

            public void setFixmedins_code(String fixmedins_code) {
                this.fixmedins_code = fixmedins_code;
            }

            public void setHosp_appr_flag(String hosp_appr_flag) {
                this.hosp_appr_flag = hosp_appr_flag;
            }

            public void setIpt_otp_no(String ipt_otp_no) {
                this.ipt_otp_no = ipt_otp_no;
            }

            public void setMatn_fee_flag(String matn_fee_flag) {
                this.matn_fee_flag = matn_fee_flag;
            }

            public void setMdtrt_id(String mdtrt_id) {
                this.mdtrt_id = mdtrt_id;
            }

            public void setMed_list_codg(String med_list_codg) {
                this.med_list_codg = med_list_codg;
            }

            public void setMedc_way_dscr(String medc_way_dscr) {
                this.medc_way_dscr = medc_way_dscr;
            }

            public void setMedins_list_codg(String medins_list_codg) {
                this.medins_list_codg = medins_list_codg;
            }

            public void setMedins_list_name(String medins_list_name) {
                this.medins_list_name = medins_list_name;
            }

            public void setOrders_dr_code(String orders_dr_code) {
                this.orders_dr_code = orders_dr_code;
            }

            public void setOrders_dr_name(String orders_dr_name) {
                this.orders_dr_name = orders_dr_name;
            }

            public void setPrd_days(String prd_days) {
                this.prd_days = prd_days;
            }

            public void setPric(String pric) {
                this.pric = pric;
            }

            public void setPsn_no(String psn_no) {
                this.psn_no = psn_no;
            }

            public void setRx_circ_flag(String rx_circ_flag) {
                this.rx_circ_flag = rx_circ_flag;
            }

            public void setRxno(String rxno) {
                this.rxno = rxno;
            }

            public void setSetl_id(String setl_id) {
                this.setl_id = setl_id;
            }

            public void setSin_dos_dscr(String sin_dos_dscr) {
                this.sin_dos_dscr = sin_dos_dscr;
            }

            public void setTcmdrug_used_way(String tcmdrug_used_way) {
                this.tcmdrug_used_way = tcmdrug_used_way;
            }

            public void setUpdateDT(String UpdateDT) {
                this.UpdateDT = UpdateDT;
            }

            public void setUpdateUser(String UpdateUser) {
                this.UpdateUser = UpdateUser;
            }

            public void setUsed_frqu_dscr(String used_frqu_dscr) {
                this.used_frqu_dscr = used_frqu_dscr;
            }
        }
    }


    /**
     * Sends one detail request. The id goes in as a String under the key
     * OutpatientRregistrationId, spelled like the response field, so "42" gives the body
     * {"OutpatientRregistrationId":"42"}, a JSON string rather than the number 42. Neither token
     * nor id is checked here. With fastjson's default serialisation, a null id is left out of the
     * output, which gives {}.
     */
    public static void sendOutpatRecordDetailRequest(String token, String outpatRegistrationId, ResultCallback<OutpatRecordDetailModel> callback){
      // The endpoint is a fixed literal, so every call targets the same address and only the body
      // varies.
      String url= "https://api.example/api/outpatientRegistrationDetail/outpatientRegistrationDetail";
        // A new JSONObject is built on each call, so concurrent calls share no request state.
        JSONObject json=new JSONObject();
        json.put("OutpatientRregistrationId",outpatRegistrationId);
        // The body is serialised to a string before the call; the token is passed as its own
        // argument and is not placed in the JSON body.
        InsuranceRequest.post(token,url,json.toJSONString(),callback);
    }

}
