/*
 * Sends one lookup keyed by an ipt_otp_no value and holds the reply's shape. The static request
 * method builds a one-key JSON body with fastjson and passes it to InsuranceRequest.post, along
 * with the user's token and a callback typed on this class; nothing here parses the reply itself.
 * The outer class holds three status fields, code, msg and server_time. It also holds three
 * payload parts: one DataBean1 of id and URL pairs, a list of DataBean rows and a list of
 * FeesdataBean rows. Each nested class is a mutable bean with an implicit public no-argument
 * constructor and paired accessors, the shape a JSON bean mapper needs to fill it.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Instances only store what their setters receive. Every object or String field stays null until a
 * setter runs, and so do the lists; the int fields in the nested rows stay 0. Callers must
 * null-check data, feesdata and data1 before reading into them.
 */
public class UnsettledOutpatientInfoModel {

    /**
     * Kept as a String, so any check against a status value must use equals rather than ==.
     */
    private String code;
    /**
     * Plain text as received; nothing here reads it or relates it to code.
     */
    private String msg;
    /**
     * A single object, unlike data and feesdata, which are lists. The three are set independently,
     * so any one can be present while the others are null.
     */
    private DataBean1 data1;
    /**
     * Stored as raw text with no parsing, so any time arithmetic needs the caller to parse it in
     * whatever format the server uses.
     */
    private String server_time;
    /**
     * Null and empty are different states here: null means no setter ran or the reply had no such
     * list, while an empty list means zero rows.
     */
    private List<DataBean> data;
    private List<FeesdataBean> feesdata;

    /**
     * @param userToken 用户Token
     * */
    public static void sendUnsettledOutpatientInfoRequest_user(String userToken, String cfno, ResultCallback<UnsettledOutpatientInfoModel> callback){
        // A new fastjson object is built on each call, so two requests never share or leak a body
        // between them.
        JSONObject json = new JSONObject();
        // The caller's cfno goes out under the key ipt_otp_no, the same name the returned rows use
        // for their own field. Under fastjson's default serialization, a null cfno drops the key
        // from the body rather than sending a null value.
        json.put("ipt_otp_no", cfno);
        // The body is serialized to a string at this point, so later changes to json could not
        // reach the request. The method returns nothing, so the outcome reaches the caller only
        // through callback, as InsuranceRequest.post delivers it.
        InsuranceRequest.post(userToken, "https://insurance-api.example/api/unsettledOutpatientInfo/unsettledOutpatientInfo", json.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean1 getData1() {
        return data1;
    }

    public String getServer_time() {
        return server_time;
    }

    /**
     * Returns the stored reference itself, not a copy, so a caller that sorts or removes from it
     * changes this model for every other reader.
     */
    public List<DataBean> getData() {
        return data;
    }

    public List<FeesdataBean> getFeesdata() {
        return feesdata;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData1(DataBean1 data1) {
        this.data1 = data1;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Stores the given list as is. A caller that keeps its own reference and later changes that
     * list also changes what getData returns.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same sharing rule as setData. Passing null clears the rows, and getFeesdata then returns
     * null rather than an empty list.
     */
    public void setFeesdata(List<FeesdataBean> feesdata) {
        this.feesdata = feesdata;
    }

    /**
     * Three id and URL pairs with the prefixes md, cm and cmp. Each of the six fields is set on
     * its own, so an id can be present with a null URL or the reverse; a reader should check the
     * exact field it uses.
     */
    public static class DataBean1 {

        private String mdAccessoryId;
        /**
         * The URL is held as plain text; nothing here checks, parses or builds it from the id
         * beside it.
         */
        private String mdAccessoryUrl;

        private String cmAccessoryId;
        private String cmAccessoryUrl;

        private String cmpAccessoryId;
        private String cmpAccessoryUrl;

        public String getMdAccessoryId() {
            return mdAccessoryId;
        }

        public String getMdAccessoryUrl() {
            return mdAccessoryUrl;
        }

        public String getCmAccessoryId() {
            return cmAccessoryId;
        }

        public String getCmAccessoryUrl() {
            return cmAccessoryUrl;
        }

        public String getCmpAccessoryId() {
            return cmpAccessoryId;
        }

        public String getCmpAccessoryUrl() {
            return cmpAccessoryUrl;
        }

        /**
         * None of these setters validates its input. Nothing ties an id to its URL, so replacing
         * one leaves the other as it was.
         */
        public void setMdAccessoryId(String mdAccessoryId) {
            this.mdAccessoryId = mdAccessoryId;
        }

        public void setMdAccessoryUrl(String mdAccessoryUrl) {
            this.mdAccessoryUrl = mdAccessoryUrl;
        }

        public void setCmAccessoryId(String cmAccessoryId) {
            this.cmAccessoryId = cmAccessoryId;
        }

        public void setCmAccessoryUrl(String cmAccessoryUrl) {
            this.cmAccessoryUrl = cmAccessoryUrl;
        }

        public void setCmpAccessoryId(String cmpAccessoryId) {
            this.cmpAccessoryId = cmpAccessoryId;
        }

        public void setCmpAccessoryUrl(String cmpAccessoryUrl) {
            this.cmpAccessoryUrl = cmpAccessoryUrl;
        }
    }

    /**
     * One row of the data list. Field names mix snake_case, camelCase and leading capitals. Bean
     * mapping goes through accessor names, so renaming a getter or setter can change which JSON
     * key fills a field even when the field name stays the same.
     */
    public static class DataBean {

        private String accessoryId;
        private String ipt_otp_no;
        private String psn_no;
        private String mdtrt_id;
        private String electronicPrescriptionNo;
        /**
         * An int, so a missing value reads as 0, the same as an explicit 0. If the server can
         * leave it out, a 0 here is not a definite answer.
         */
        private int IsSubmitted;
        /**
         * Follows the same int rule. No range is enforced, so any int passed to the setter,
         * negative ones included, is kept.
         */
        private int settlementClassification;
        /**
         * A count kept as an int, apart from cmAmount, which is text. Nothing here keeps the two
         * consistent with each other.
         */
        private int cmDrugNum;
        private String cmDiagResults;
        /**
         * Amounts are held as String, so any sum needs the caller to parse them. For example, new
         * BigDecimal("12.50") gives 12.50, while non-numeric text throws NumberFormatException and
         * null throws NullPointerException.
         */
        private String cmAmount;
        private String cmused_mtd;
        private String unt;
        private String cmRemark;
        private String fixmedins_code;
        /**
         * An integer id stored beside the String electronicPrescriptionNo. The two are separate
         * fields with no link kept between them, and 0 here may mean unset.
         */
        private int ElectronicPrescriptionId;
        private String PrescriptionType;
        private String wmcpmDiagResults;
        private String wmcpmAmount;
        private String CreateUser;
        /**
         * Creation and update timestamps are raw text, like server_time, and are neither parsed
         * nor compared here.
         */
        private String CreateDT;
        private String UpdateUser;
        private String UpdateDT;

        public String getAccessoryId() {
            return accessoryId;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        /**
         * Returns a primitive, so it never yields null. Callers cannot tell a missing value from 0
         * through this getter.
         */
        public int getIsSubmitted() {
            return IsSubmitted;
        }

        public int getSettlementClassification() {
            return settlementClassification;
        }

        public int getCmDrugNum() {
            return cmDrugNum;
        }

        public String getCmDiagResults() {
            return cmDiagResults;
        }

        public String getCmAmount() {
            return cmAmount;
        }

        public String getCmused_mtd() {
            return cmused_mtd;
        }

        public String getUnt() {
            return unt;
        }

        public String getCmRemark() {
            return cmRemark;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public int getElectronicPrescriptionId() {
            return ElectronicPrescriptionId;
        }

        public String getPrescriptionType() {
            return PrescriptionType;
        }

        public String getWmcpmDiagResults() {
            return wmcpmDiagResults;
        }

        public String getWmcpmAmount() {
            return wmcpmAmount;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }

        /**
         * The parameter shadows the capitalised field name, so the this. prefix is what makes this
         * line assign the field rather than the parameter.
         */
        public void setIsSubmitted(int IsSubmitted) {
            this.IsSubmitted = IsSubmitted;
        }

        public void setSettlementClassification(int settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        public void setCmDrugNum(int cmDrugNum) {
            this.cmDrugNum = cmDrugNum;
        }

        public void setCmDiagResults(String cmDiagResults) {
            this.cmDiagResults = cmDiagResults;
        }

        public void setCmAmount(String cmAmount) {
            this.cmAmount = cmAmount;
        }

        public void setCmused_mtd(String cmused_mtd) {
            this.cmused_mtd = cmused_mtd;
        }

        public void setUnt(String unt) {
            this.unt = unt;
        }

        public void setCmRemark(String cmRemark) {
            this.cmRemark = cmRemark;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * Follows the same shadowing rule as setIsSubmitted. Dropping this. would silently assign
         * the parameter to itself and leave the field at 0.
         */
        public void setElectronicPrescriptionId(int ElectronicPrescriptionId) {
            this.ElectronicPrescriptionId = ElectronicPrescriptionId;
        }

        public void setPrescriptionType(String PrescriptionType) {
            this.PrescriptionType = PrescriptionType;
        }

        public void setWmcpmDiagResults(String wmcpmDiagResults) {
            this.wmcpmDiagResults = wmcpmDiagResults;
        }

        public void setWmcpmAmount(String wmcpmAmount) {
            this.wmcpmAmount = wmcpmAmount;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }
    }

    /**
     * One fee row of the feesdata list. FeedetailId is the only field that is not a String, so
     * prices, counts, days and totals all arrive as text. Only trdn_flag starts with a value.
     */
    public static class FeesdataBean {

        /**
         * The one int field in this class: missing reads as 0, which callers cannot tell apart
         * from a real 0.
         */
        private int FeedetailId;
        /**
         * ipt_otp_no, psn_no, mdtrt_id and electronicPrescriptionNo have the same names and String
         * types as in DataBean, so values can be compared directly with equals.
         */
        private String ipt_otp_no;
        private String psn_no;
        private String mdtrt_id;
        private String electronicPrescriptionNo;
        private String setl_id;
        private String feedetl_sn;
        private String fee_ocur_time;
        private String med_list_codg;
        private String medins_list_codg;
        private String medins_list_name;
        private String rx_circ_flag;
        private String bilg_dept_codg;
        private String bilg_dept_name;
        private String bilg_dr_codg;
        private String bilg_dr_name;
        private String dise_codg;
        private String acord_dept_codg;
        private String acord_dept_name;
        private String orders_dr_code;
        private String orders_dr_name;
        private String spec;
        /**
         * A day count stored as text. Arithmetic on it needs Integer.parseInt or similar, which
         * throws on null or non-digit text.
         */
        private String prd_days;
        private String tcmdrug_used_way;
        private String medc_way_dscr;
        /**
         * Price and count are both text. A caller multiplying them must parse both first; for
         * example, "2.50" times "4" gives 10.00 with BigDecimal.
         */
        private String pric;
        private String cnt;
        private String used_frqu_dscr;
        private String used_mtd;
        private String sin_dos_dscr;
        private String unt;
        /**
         * The row total is stored as received, not derived from pric and cnt. Nothing here checks
         * that it equals their product.
         */
        private String det_item_fee_sumamt;
        private String chrg_bchno;
        private String remark;
        private String drug_trac_codg;
        /**
         * These three min fields are kept apart from pric and cnt. The code does not relate them,
         * so any conversion between package and minimum units is left to the caller.
         */
        private String minUnitPrice;
        private String minPackagingQuantity;
        private String minPreparationUnt;
        private String matn_fee_flag;
        private String hosp_appr_flag;
        private String etip_flag;
        private String etip_hosp_code;
        private String dscg_tkdrug_flag;
        /**
         * A further id and URL pair, set independently in the same way as the pairs in DataBean1.
         */
        private String noTracAccessoryId;
        private String noTracAccessoryUrl;
        private String rxno;
        private String fixmedins_code;
        /**
         * The only field with an initial value. A new FeesdataBean reports "0" here until
         * setTrdn_flag runs, so a mapper that skips keys absent from the reply leaves "0" in
         * place, while every other String field stays null.
         */
        private String trdn_flag = "0";
        private String MICComparisonItemId;
        private String ItemType;
        private String CreateUser;
        private String CreateDT;
        private String UpdateUser;
        private String UpdateDT;

        public int getFeedetailId() {
            return FeedetailId;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public String getFeedetl_sn() {
            return feedetl_sn;
        }

        public String getFee_ocur_time() {
            return fee_ocur_time;
        }

        public String getMed_list_codg() {
            return med_list_codg;
        }

        public String getMedins_list_codg() {
            return medins_list_codg;
        }

        public String getMedins_list_name() {
            return medins_list_name;
        }

        public String getRx_circ_flag() {
            return rx_circ_flag;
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

        public String getDise_codg() {
            return dise_codg;
        }

        public String getAcord_dept_codg() {
            return acord_dept_codg;
        }

        public String getAcord_dept_name() {
            return acord_dept_name;
        }

        public String getOrders_dr_code() {
            return orders_dr_code;
        }

        public String getOrders_dr_name() {
            return orders_dr_name;
        }

        public String getSpec() {
            return spec;
        }

        public String getPrd_days() {
            return prd_days;
        }

        public String getTcmdrug_used_way() {
            return tcmdrug_used_way;
        }

        public String getMedc_way_dscr() {
            return medc_way_dscr;
        }

        public String getPric() {
            return pric;
        }

        public String getCnt() {
            return cnt;
        }

        public String getUsed_frqu_dscr() {
            return used_frqu_dscr;
        }

        public String getUsed_mtd() {
            return used_mtd;
        }

        public String getSin_dos_dscr() {
            return sin_dos_dscr;
        }

        public String getUnt() {
            return unt;
        }

        public String getDet_item_fee_sumamt() {
            return det_item_fee_sumamt;
        }

        public String getChrg_bchno() {
            return chrg_bchno;
        }

        public String getRemark() {
            return remark;
        }

        public String getDrug_trac_codg() {
            return drug_trac_codg;
        }

        public String getMinUnitPrice() {
            return minUnitPrice;
        }

        public String getMinPackagingQuantity() {
            return minPackagingQuantity;
        }

        public String getMinPreparationUnt() {
            return minPreparationUnt;
        }

        public String getMatn_fee_flag() {
            return matn_fee_flag;
        }

        public String getHosp_appr_flag() {
            return hosp_appr_flag;
        }

        public String getEtip_flag() {
            return etip_flag;
        }

        public String getEtip_hosp_code() {
            return etip_hosp_code;
        }

        public String getDscg_tkdrug_flag() {
            return dscg_tkdrug_flag;
        }

        public String getNoTracAccessoryId() {
            return noTracAccessoryId;
        }

        public String getNoTracAccessoryUrl() {
            return noTracAccessoryUrl;
        }

        public String getRxno() {
            return rxno;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        /**
         * Returns "0" for a row built without a value for this key, and returns null only if
         * setTrdn_flag(null) was called.
         */
        public String getTrdn_flag() {
            return trdn_flag;
        }

        public String getMICComparisonItemId() {
            return MICComparisonItemId;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        /**
         * Setters in this class also keep capitalised parameter names, such as FeedetailId,
         * ItemType and CreateUser. They depend on this. to reach the field.
         */
        public void setFeedetailId(int FeedetailId) {
            this.FeedetailId = FeedetailId;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public void setFeedetl_sn(String feedetl_sn) {
            this.feedetl_sn = feedetl_sn;
        }

        public void setFee_ocur_time(String fee_ocur_time) {
            this.fee_ocur_time = fee_ocur_time;
        }

        public void setMed_list_codg(String med_list_codg) {
            this.med_list_codg = med_list_codg;
        }

        public void setMedins_list_codg(String medins_list_codg) {
            this.medins_list_codg = medins_list_codg;
        }

        public void setMedins_list_name(String medins_list_name) {
            this.medins_list_name = medins_list_name;
        }

        public void setRx_circ_flag(String rx_circ_flag) {
            this.rx_circ_flag = rx_circ_flag;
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

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public void setAcord_dept_codg(String acord_dept_codg) {
            this.acord_dept_codg = acord_dept_codg;
        }

        public void setAcord_dept_name(String acord_dept_name) {
            this.acord_dept_name = acord_dept_name;
        }

        public void setOrders_dr_code(String orders_dr_code) {
            this.orders_dr_code = orders_dr_code;
        }

        public void setOrders_dr_name(String orders_dr_name) {
            this.orders_dr_name = orders_dr_name;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }

        public void setTcmdrug_used_way(String tcmdrug_used_way) {
            this.tcmdrug_used_way = tcmdrug_used_way;
        }

        public void setMedc_way_dscr(String medc_way_dscr) {
            this.medc_way_dscr = medc_way_dscr;
        }

        public void setPric(String pric) {
            this.pric = pric;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public void setUsed_frqu_dscr(String used_frqu_dscr) {
            this.used_frqu_dscr = used_frqu_dscr;
        }

        public void setUsed_mtd(String used_mtd) {
            this.used_mtd = used_mtd;
        }

        public void setSin_dos_dscr(String sin_dos_dscr) {
            this.sin_dos_dscr = sin_dos_dscr;
        }

        /**
         * This unt belongs to the fee row and is a separate field from DataBean's unt; setting one
         * never changes the other.
         */
        public void setUnt(String unt) {
            this.unt = unt;
        }

        public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
            this.det_item_fee_sumamt = det_item_fee_sumamt;
        }

        public void setChrg_bchno(String chrg_bchno) {
            this.chrg_bchno = chrg_bchno;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setDrug_trac_codg(String drug_trac_codg) {
            this.drug_trac_codg = drug_trac_codg;
        }

        public void setMinUnitPrice(String minUnitPrice) {
            this.minUnitPrice = minUnitPrice;
        }

        public void setMinPackagingQuantity(String minPackagingQuantity) {
            this.minPackagingQuantity = minPackagingQuantity;
        }

        public void setMinPreparationUnt(String minPreparationUnt) {
            this.minPreparationUnt = minPreparationUnt;
        }

        public void setMatn_fee_flag(String matn_fee_flag) {
            this.matn_fee_flag = matn_fee_flag;
        }

        public void setHosp_appr_flag(String hosp_appr_flag) {
            this.hosp_appr_flag = hosp_appr_flag;
        }

        public void setEtip_flag(String etip_flag) {
            this.etip_flag = etip_flag;
        }

        public void setEtip_hosp_code(String etip_hosp_code) {
            this.etip_hosp_code = etip_hosp_code;
        }

        public void setDscg_tkdrug_flag(String dscg_tkdrug_flag) {
            this.dscg_tkdrug_flag = dscg_tkdrug_flag;
        }

        public void setNoTracAccessoryId(String noTracAccessoryId) {
            this.noTracAccessoryId = noTracAccessoryId;
        }

        public void setNoTracAccessoryUrl(String noTracAccessoryUrl) {
            this.noTracAccessoryUrl = noTracAccessoryUrl;
        }

        public void setRxno(String rxno) {
            this.rxno = rxno;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * Accepts null, which replaces the default "0". After setTrdn_flag(null), the getter
         * returns null rather than "0".
         */
        public void setTrdn_flag(String trdn_flag) {
            this.trdn_flag = trdn_flag;
        }

        public void setMICComparisonItemId(String MICComparisonItemId) {
            this.MICComparisonItemId = MICComparisonItemId;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        /**
         * Like every setter here, it stores the text unchanged, with no trimming or format check,
         * so CreateDT and UpdateDT keep whatever the reply or caller supplies.
         */
        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

    }
}
