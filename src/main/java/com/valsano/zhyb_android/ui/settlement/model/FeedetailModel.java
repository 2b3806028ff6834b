/*
 * Holds, as plain strings, the fee-detail parameters of a settlement submission: one header of
 * per-visit values (outpatient serial number, days, prescription-type flags, diagnosis results,
 * amounts, attachment IDs and electronic prescription numbers) plus three lists of line items. The
 * header is filled through one twenty-argument constructor or through the setters. The three lists
 * are never set by the constructor and stay null until their setters are called. Each list holds
 * its own static nested bean type: general fee lines, herbal prescription lines, and
 * Western/patent medicine lines. All three bean types share the same fifteen leading fields in the
 * same constructor order. Nothing in the file parses, checks or computes a value, and the fastjson
 * annotation only fixes the JSON key of the comparison-item ID in each bean.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * @description 费用明细参数封装
 */
public class FeedetailModel {
    /**医院门诊流水号*/
    private String ipt_otp_no;
    /**天数*/
    private String prd_days;
    /**是否中药饮片费用Y/N*/
    private String isCMPrescription;
    /**结算分类*/
    private String settlementClassification;

    /**是否西药中成药处方 Y/N*/
    private String isWMCPMPrescription;
    /**西药以及中成药诊断结果*/
    private String wmcpmDiagResults;
    /**西药以及中成药费用*/
    private String wmcpmAmount;
    /**中药处方诊断结果*/
    private String cmDiagResults;

    /**中药处方医生保存数量*/
    private String cmDrugNum;
    /**中药单位*/
    private String unt;

    /**附件ID 1*/
    private String accessoryId1;

    /**附件ID 2*/
    private String accessoryId2;
    /**中药 电子处方*/
    private String electronicPrescriptionNo1;
    /**西药中成药电子处方*/
    private String electronicPrescriptionNo2;
    /**中药备注*/
    private String cmRemark;
    /**中药用法*/
    private String cmused_mtd;
    /**中药保存金额*/
    private String cmAmount;

    /**
     * Three more attachment IDs, filled from the constructor's last three arguments (18th
     * cmAccessoryId, 19th cmpAccessoryId, 20th mdAccessoryId). Nothing in this class relates them
     * to accessoryId1 or accessoryId2, so each getter and setter pair reads and writes only its
     * own field.
     */
    private String cmAccessoryId;
    private String cmpAccessoryId;
    private String mdAccessoryId;
    /**
     * The three line-item lists are not constructor arguments, so a newly built model has all
     * three set to null rather than to empty lists. Each list is typed to a different nested bean,
     * so fee lines, herbal lines and Western/patent lines cannot be mixed in one list.
     */
    private ArrayList<FeedetailBean> feedetail;
    private ArrayList<CmPrescriptionBean> cmPrescription; // 中药处方
    private ArrayList<WmcpmPrescriptionBean> wmcpmPrescription; // 西药中成药处方

    /**
     * Takes all twenty header values positionally, in an order unlike the field order: prd_days
     * comes first, while ipt_otp_no, which is declared first, is only the 15th argument, followed
     * by the two electronic prescription numbers as the 16th and 17th. Because every parameter is
     * a String, swapping two arguments still compiles, so check each call site against this order
     * when a parameter is added or moved. Each argument is stored exactly as given, null or empty
     * included.
     */
    public FeedetailModel(String prd_days, String isWMCPMPrescription, String isCMPrescription, String settlementClassification, String wmcpmDiagResults, String wmcpmAmount, String cmDiagResults, String cmDrugNum, String unt, String cmused_mtd, String cmAmount, String cmRemark, String accessoryId1, String accessoryId2, String ipt_otp_no, String electronicPrescriptionNo1, String electronicPrescriptionNo2, String cmAccessoryId, String cmpAccessoryId, String mdAccessoryId) {

        this.prd_days = prd_days;   /**天数*/
        this.isWMCPMPrescription = isWMCPMPrescription;
        this.isCMPrescription = isCMPrescription;
        this.settlementClassification = settlementClassification;
        this.wmcpmDiagResults = wmcpmDiagResults;
        this.wmcpmAmount = wmcpmAmount;
        this.cmDiagResults = cmDiagResults;
        this.cmDrugNum = cmDrugNum;
        this.unt = unt;
        this.cmused_mtd = cmused_mtd;
        this.cmAmount = cmAmount;
        this.cmRemark = cmRemark;
        // accessoryId1 and accessoryId2 are the 13th and 14th arguments, between cmRemark (12th)
        // and ipt_otp_no (15th). A parameter inserted ahead of them shifts every later position.
        this.accessoryId1 = accessoryId1;
        this.accessoryId2 = accessoryId2;
        this.ipt_otp_no = ipt_otp_no;
        this.electronicPrescriptionNo1 = electronicPrescriptionNo1;
        this.electronicPrescriptionNo2 = electronicPrescriptionNo2;
        this.cmAccessoryId = cmAccessoryId;
        this.cmpAccessoryId = cmpAccessoryId;
        this.mdAccessoryId = mdAccessoryId;
    }
    /**
     * The accessors below only read or write one field each. A setter overwrites the value the
     * constructor stored: for example, setAccessoryId1 after construction replaces the 13th
     * constructor argument, and the last write before the model is read wins.
     */
    public String getAccessoryId1() {
        return accessoryId1;
    }

    public void setAccessoryId1(String accessoryId1) {
        this.accessoryId1 = accessoryId1;
    }

    public String getAccessoryId2() {
        return accessoryId2;
    }

    public void setAccessoryId2(String accessoryId2) {
        this.accessoryId2 = accessoryId2;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this model. It is null
     * until setCmPrescription has been called.
     */
    public ArrayList<CmPrescriptionBean> getCmPrescription() {
        return cmPrescription;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Passing null leaves the model with no herbal lines.
     */
    public void setCmPrescription(ArrayList<CmPrescriptionBean> cmPrescription) {
        this.cmPrescription = cmPrescription;
    }



    public String getElectronicPrescriptionNo1() {
        return electronicPrescriptionNo1;
    }

    public void setElectronicPrescriptionNo1(String electronicPrescriptionNo1) {
        this.electronicPrescriptionNo1 = electronicPrescriptionNo1;
    }

    public String getElectronicPrescriptionNo2() {
        return electronicPrescriptionNo2;
    }

    public void setElectronicPrescriptionNo2(String electronicPrescriptionNo2) {
        this.electronicPrescriptionNo2 = electronicPrescriptionNo2;
    }

    public String getCmAmount() {
        return cmAmount;
    }

    public void setCmAmount(String cmAmount) {
        this.cmAmount = cmAmount;
    }

    public String getUnt() {
        return unt;
    }

    public void setUnt(String unt) {
        this.unt = unt;
    }

    public String getCmDrugNum() {
        return cmDrugNum;
    }

    public void setCmDrugNum(String cmDrugNum) {
        this.cmDrugNum = cmDrugNum;
    }

    /**
     * Like getCmPrescription, returns the live list, or null before setWmcpmPrescription has been
     * called.
     */
    public ArrayList<WmcpmPrescriptionBean> getWmcpmPrescription() {
        return wmcpmPrescription;
    }

    public void setWmcpmPrescription(ArrayList<WmcpmPrescriptionBean> wmcpmPrescription) {
        this.wmcpmPrescription = wmcpmPrescription;
    }
    public String getCmRemark() {
        return cmRemark;
    }

    public void setCmRemark(String cmRemark) {
        this.cmRemark = cmRemark;
    }

    /**
     * Amounts are kept as text. This class never sums line amounts into wmcpmAmount or cmAmount. A
     * caller that edits prescription lines must update these values itself if they are to match
     * the lines.
     */
    public String getWmcpmAmount() {
        return wmcpmAmount;
    }

    public void setWmcpmAmount(String wmcpmAmount) {
        this.wmcpmAmount = wmcpmAmount;
    }

    /**
     * This header-level day count is separate from the prd_days held on each line bean, and
     * setting one never changes the others.
     */
    public String getPrd_days() {
        return prd_days;
    }

    public void setPrd_days(String prd_days) {
        this.prd_days = prd_days;
    }

    /**
     * The flags are stored as given. Nothing here ties isWMCPMPrescription or isCMPrescription to
     * whether the matching list is null, empty or filled, so the flag and the list can hold
     * different things.
     */
    public String getIsWMCPMPrescription() {
        return isWMCPMPrescription;
    }

    public void setIsWMCPMPrescription(String isWMCPMPrescription) {
        this.isWMCPMPrescription = isWMCPMPrescription;
    }

    public String getIsCMPrescription() {
        return isCMPrescription;
    }

    public void setIsCMPrescription(String isCMPrescription) {
        this.isCMPrescription = isCMPrescription;
    }

    public String getSettlementClassification() {
        return settlementClassification;
    }

    public void setSettlementClassification(String settlementClassification) {
        this.settlementClassification = settlementClassification;
    }

    public String getWmcpmDiagResults() {
        return wmcpmDiagResults;
    }

    public void setWmcpmDiagResults(String wmcpmDiagResults) {
        this.wmcpmDiagResults = wmcpmDiagResults;
    }

    public String getCmDiagResults() {
        return cmDiagResults;
    }

    public void setCmDiagResults(String cmDiagResults) {
        this.cmDiagResults = cmDiagResults;
    }

    /**
     * Returns the live fee-line list, or null before setFeedetail has been called.
     */
    public ArrayList<FeedetailBean> getFeedetail() {
        return feedetail;
    }

    public void setFeedetail(ArrayList<FeedetailBean> feedetail) {
        this.feedetail = feedetail;
    }

    public String getCmused_mtd() {
        return cmused_mtd;
    }

    public void setCmused_mtd(String cmused_mtd) {
        this.cmused_mtd = cmused_mtd;
    }

    public void setCmAccessoryId(String cmAccessoryId) {
        this.cmAccessoryId = cmAccessoryId;
    }

    public String getCmAccessoryId() {
        return cmAccessoryId;
    }

    public String getMdAccessoryId() {
        return mdAccessoryId;
    }

    public void setMdAccessoryId(String mdAccessoryId) {
        this.mdAccessoryId = mdAccessoryId;
    }

    /**
     * cmpAccessoryId and cmAccessoryId differ by one letter and sit in adjacent constructor slots
     * (19th and 18th). Check which one a call site means.
     */
    public String getCmpAccessoryId() {
        return cmpAccessoryId;
    }

    public void setCmpAccessoryId(String cmpAccessoryId) {
        this.cmpAccessoryId = cmpAccessoryId;
    }

    /**
     * ipt_otp_no is the only visit identifier on the header. The line beans carry mdtrt_id and
     * psn_no instead, and this class copies nothing between header and lines.
     */
    public String getIpt_otp_no() {
        return ipt_otp_no;
    }

    public void setIpt_otp_no(String ipt_otp_no) {
        this.ipt_otp_no = ipt_otp_no;
    }

    /**
     * 费用明细
     */
    public static class FeedetailBean{

        /**门急诊就医登记信息内部标识*/
        private String mdtrt_id;
        /**个人编码*/
        private String psn_no;
        /**诊断代码*/
        private String dise_codg;
        /**处方流转标志*/
        private String rx_circ_flag;
        /**医疗服务项目内部编码*/
        private  String med_list_codg;
        /**医药机构项目内部编码*/
        private String medins_list_codg;
        /**交易金额*/
        private String det_item_fee_sumamt;
        /**数量*/
        private String cnt;
        /**价格*/
        private String pric;
        /**天数*/
        private String prd_days;
        /**科室编码*/
        private String bilg_dept_codg;
        /**科室名称*/
        private String bilg_dept_name;
        /**医生编码*/
        private String bilg_dr_codg;
        /**医生姓名*/
        private String bilg_dr_name;
        /**医院审批标志*/
        private String hosp_appr_flag;
        /**西药、中成药备注*/
        private String remark;
        /**溯源码*/
        private String drug_trac_codg;
        /**
         * Pins the fastjson key for this field to exactly MICComparisonItemId, so the JSON name is
         * fixed here instead of being derived from the accessor name.
         */
        @JSONField(name = "MICComparisonItemId")
        private String  MICComparisonItemId;//患者西药/中成药费用明细非对照项目ID
        private String noTracAccessoryId;//非溯源统计表清单申报辅助表ID
        private String trdn_flag ;//追溯标志  0:获取不到追溯码信息
        /**
         * Takes twenty Strings: the fifteen shared fields, in the same order as the two
         * prescription beans, then remark (16th), drug_trac_codg (17th), MICComparisonItemId
         * (18th), noTracAccessoryId (19th) and trdn_flag (20th). Values are stored unchanged.
         * det_item_fee_sumamt is never derived from cnt and pric, so with cnt "2" and pric "3.5"
         * the amount is "7" only if the caller passes "7".
         */
        public FeedetailBean(String mdtrt_id, String psn_no, String dise_codg, String rx_circ_flag, String med_list_codg, String medins_list_codg, String det_item_fee_sumamt, String cnt, String pric, String prd_days, String bilg_dept_codg, String bilg_dept_name, String bilg_dr_codg, String bilg_dr_name,String hosp_appr_flag , String remark ,String drug_trac_codg ,String MICComparisonItemId ,String noTracAccessoryId,String trdn_flag) {

            this.mdtrt_id = mdtrt_id;
            this.psn_no = psn_no;
            this.dise_codg = dise_codg;
            this.rx_circ_flag = rx_circ_flag;
            this.med_list_codg = med_list_codg;
            this.medins_list_codg = medins_list_codg;
            this.det_item_fee_sumamt = det_item_fee_sumamt;
            this.cnt = cnt;
            this.pric= pric ;
            this.prd_days = prd_days;
            this.bilg_dept_codg = bilg_dept_codg;  /**科室编码*/
            this.bilg_dept_name = bilg_dept_name;  /**科室名称*/
            this.bilg_dr_codg = bilg_dr_codg;
            this.bilg_dr_name = bilg_dr_name;
            this.hosp_appr_flag = hosp_appr_flag ;
            this.remark = remark ;
            this.drug_trac_codg = drug_trac_codg ;
            this.MICComparisonItemId = MICComparisonItemId;
            this.noTracAccessoryId = noTracAccessoryId;
            // trdn_flag and drug_trac_codg are stored independently. A flag of "0" alongside a
            // non-empty trace code is kept as is, so any agreement between them rests with the
            // caller.
            this.trdn_flag = trdn_flag;
        }
        /**
         * These accessors only replace or return the trace code. Calling setDrug_trac_codg later
         * leaves trdn_flag and noTracAccessoryId unchanged.
         */
        public void setDrug_trac_codg(String drug_trac_codg) {
            this.drug_trac_codg = drug_trac_codg;
        }

        public String getDrug_trac_codg() {
            return drug_trac_codg;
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

        /**
         * Amount, count and price are all text. Code that computes with them must parse them, and
         * a null or non-numeric value passes through this class untouched.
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


        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public String getDise_codg() {
            return dise_codg;
        }

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public String getRx_circ_flag() {
            return rx_circ_flag;
        }

        public void setRx_circ_flag(String rx_circ_flag) {
            this.rx_circ_flag = rx_circ_flag;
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


        /**
         * Per-line day count, independent of the header prd_days in FeedetailModel and of other
         * lines.
         */
        public String getPrd_days() {
            return prd_days;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }

        public String getHosp_appr_flag() {
            return hosp_appr_flag;
        }

        public void setHosp_appr_flag(String hosp_appr_flag) {
            this.hosp_appr_flag = hosp_appr_flag;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The accessors use the field's mixed-case name, matching the key fixed by the annotation
         * on the field.
         */
        public void setMICComparisonItemId(String MICComparisonItemId) {
            this.MICComparisonItemId = MICComparisonItemId;
        }

        public String getMICComparisonItemId() {
            return MICComparisonItemId;
        }

        public void setNoTracAccessoryId(String noTracAccessoryId) {
            this.noTracAccessoryId = noTracAccessoryId;
        }

        public String getNoTracAccessoryId() {
            return noTracAccessoryId;
        }

        /**
         * Only stores the flag. Setting it does not clear or change drug_trac_codg.
         */
        public void setTrdn_flag(String trdn_flag) {
            this.trdn_flag = trdn_flag;
        }

        public String getTrdn_flag() {
            return trdn_flag;
        }
    }

    /**
     * 中药处方
     */
    public static class CmPrescriptionBean{

        /**门急诊就医登记信息内部标识*/
        private String mdtrt_id;
        /**个人编码*/
        private String psn_no;
        /**诊断代码*/
        private String dise_codg;
        /**处方流转标志*/
        private String rx_circ_flag;
        /**医疗服务项目内部编码*/
        private  String med_list_codg;
        /**医药机构项目内部编码*/
        private String medins_list_codg;
        /**交易金额*/
        private String det_item_fee_sumamt;
        /**数量*/
        private String cnt;
        /**价格*/
        private String pric;
        /**天数*/
        private String prd_days;
        /**科室编码*/
        private String bilg_dept_codg;
        /**科室名称*/
        private String bilg_dept_name;
        /**医生编码*/
        private String bilg_dr_codg;
        /**医生姓名*/
        private String bilg_dr_name;
        /**医院审批标志*/
        private String hosp_appr_flag;

        /**
         * Unit for this herbal line. Unlike the other two line types, this bean carries no remark,
         * trace code, non-trace attachment ID or trdn_flag field.
         */
        private String unt;
        /**
         * Same fixed fastjson key as in FeedetailBean, so comparison IDs on herbal lines are
         * written and read under the same name.
         */
        @JSONField(name = "MICComparisonItemId")
        private String  MICComparisonItemId;//患者中药费用明细非对照项目ID

        /**
         * Takes seventeen Strings: the fifteen shared fields in the common order, then unt (16th)
         * and MICComparisonItemId (17th). Each value is kept as passed, with no check that cnt
         * times pric matches det_item_fee_sumamt.
         */
        public CmPrescriptionBean(String mdtrt_id, String psn_no, String dise_codg, String rx_circ_flag, String med_list_codg, String medins_list_codg, String det_item_fee_sumamt, String cnt, String pric, String prd_days, String bilg_dept_codg, String bilg_dept_name, String bilg_dr_codg, String bilg_dr_name, String hosp_appr_flag, String unt, String MICComparisonItemId) {

            this.mdtrt_id = mdtrt_id;
            this.psn_no = psn_no;
            this.dise_codg = dise_codg;
            this.rx_circ_flag = rx_circ_flag;
            this.med_list_codg = med_list_codg;
            this.medins_list_codg = medins_list_codg;
            this.det_item_fee_sumamt = det_item_fee_sumamt;
            this.cnt = cnt;
            this.pric= pric ;
            this.prd_days = prd_days;
            this.bilg_dept_codg = bilg_dept_codg;
            this.bilg_dept_name = bilg_dept_name;
            this.bilg_dr_codg = bilg_dr_codg;
            this.bilg_dr_name = bilg_dr_name;
            this.hosp_appr_flag = hosp_appr_flag ;
            this.unt = unt ;
            this.MICComparisonItemId = MICComparisonItemId;
        }

        /**
         * The line-level unit is separate from the header unt in FeedetailModel, and neither one
         * updates the other.
         */
        public String getUnt() {
            return unt;
        }

        public void setUnt(String unt) {
            this.unt = unt;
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

        /**
         * Day count for this herbal line only. The header prd_days is not consulted.
         */
        public String getPrd_days() {
            return prd_days;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }


        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public String getDise_codg() {
            return dise_codg;
        }

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public String getRx_circ_flag() {
            return rx_circ_flag;
        }

        public void setRx_circ_flag(String rx_circ_flag) {
            this.rx_circ_flag = rx_circ_flag;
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

        public String getHosp_appr_flag() {
            return hosp_appr_flag;
        }

        public void setHosp_appr_flag(String hosp_appr_flag) {
            this.hosp_appr_flag = hosp_appr_flag;
        }

        /**
         * Plain accessors for the comparison ID. The value is stored as given and may be null.
         */
        public void setMICComparisonItemId(String MICComparisonItemId) {
            this.MICComparisonItemId = MICComparisonItemId;
        }

        public String getMICComparisonItemId() {
            return MICComparisonItemId;
        }
    }

    /**
     *西药中成药处方
     *
     */
    public static class WmcpmPrescriptionBean{
        /**门急诊就医登记信息内部标识*/
        private String mdtrt_id;
        /**个人编码*/
        private String psn_no;
        /**诊断代码*/
        private String dise_codg;
        /**处方流转标志*/
        private String rx_circ_flag;
        /**医疗服务项目内部编码*/
        private  String med_list_codg;
        /**医药机构项目内部编码*/
        private String medins_list_codg;
        /**交易金额*/
        private String det_item_fee_sumamt;
        /**数量*/
        private String cnt;
        /**价格*/
        private String pric;
        /**天数*/
        private String prd_days;
        /**科室编码*/
        private String bilg_dept_codg;
        /**科室名称*/
        private String bilg_dept_name;
        /**医生编码*/
        private String bilg_dr_codg;
        /**医生姓名*/
        private String bilg_dr_name;
        /**医院审批标志*/
        private String hosp_appr_flag;
        /**
         * unt and the three dosage fields below are free text taken from constructor arguments 16
         * through 19, in that order.
         */
        private String unt;
        private String sin_dos_dscr;//--单次剂量（剂型）
        private String used_frqu_dscr;//--用药频次
        private String used_mtd;//--用药途径
        /**西药、中成药备注*/
        private String remark;
        /**
         *规格
         */
        private String spec ;

        private String drug_trac_codg;//溯源码

        /**
         * Same fixed fastjson key as in the other two beans.
         */
        @JSONField(name = "MICComparisonItemId")
        private String  MICComparisonItemId;//患者西药/中成药费用明细非对照项目ID
        private String noTracAccessoryId;//非溯源统计表清单申报辅助表ID
        private String trdn_flag ;//追溯标志  0:获取不到追溯码信息

        /**
         * Takes twenty-five Strings: the fifteen shared fields, then unt (16th), sin_dos_dscr
         * (17th), used_frqu_dscr (18th), used_mtd (19th), remark (20th), spec (21st),
         * drug_trac_codg (22nd), MICComparisonItemId (23rd), noTracAccessoryId (24th) and
         * trdn_flag (25th). Many of these are adjacent text values, such as spec and
         * drug_trac_codg, so a swapped pair compiles and is stored without complaint.
         */
        public WmcpmPrescriptionBean(String mdtrt_id, String psn_no, String dise_codg, String rx_circ_flag, String med_list_codg, String medins_list_codg, String det_item_fee_sumamt, String cnt, String pric, String prd_days, String bilg_dept_codg, String bilg_dept_name, String bilg_dr_codg, String bilg_dr_name, String hosp_appr_flag, String unt, String sin_dos_dscr, String used_frqu_dscr, String used_mtd, String remark, String spec ,String drug_trac_codg ,String MICComparisonItemId ,String noTracAccessoryId,String trdn_flag){

            this.mdtrt_id = mdtrt_id;
            this.psn_no = psn_no;
            this.dise_codg = dise_codg;
            this.rx_circ_flag = rx_circ_flag;
            this.med_list_codg = med_list_codg;
            this.medins_list_codg = medins_list_codg;
            this.det_item_fee_sumamt = det_item_fee_sumamt;
            this.cnt = cnt;
            this.pric= pric ;
            this.prd_days = prd_days;
            this.bilg_dept_codg = bilg_dept_codg;
            this.bilg_dept_name = bilg_dept_name;
            this.bilg_dr_codg = bilg_dr_codg;
            this.bilg_dr_name = bilg_dr_name;
            this.hosp_appr_flag = hosp_appr_flag ;
            this.unt= unt ;
            this.sin_dos_dscr = sin_dos_dscr ;
            this.used_frqu_dscr =used_frqu_dscr ;
            this.used_mtd = used_mtd ;
            this.remark = remark ;
            this.spec = spec ;
            this.drug_trac_codg = drug_trac_codg ;

            // The last three arguments come in the same order as the last three in FeedetailBean's
            // constructor: comparison ID, non-trace attachment ID, then trace flag.
            this.MICComparisonItemId = MICComparisonItemId;
            this.noTracAccessoryId = noTracAccessoryId;
            this.trdn_flag = trdn_flag;
        }


        /**
         * Replaces only the trace code. trdn_flag and noTracAccessoryId keep whatever values they
         * already had.
         */
        public void setDrug_trac_codg(String drug_trac_codg) {
            this.drug_trac_codg = drug_trac_codg;
        }

        public String getDrug_trac_codg() {
            return drug_trac_codg;
        }

        public String getUnt() {
            return unt;
        }

        public void setUnt(String unt) {
            this.unt = unt;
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

        public String getPrd_days() {
            return prd_days;
        }

        public void setPrd_days(String prd_days) {
            this.prd_days = prd_days;
        }


        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public String getDise_codg() {
            return dise_codg;
        }

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public String getRx_circ_flag() {
            return rx_circ_flag;
        }

        public void setRx_circ_flag(String rx_circ_flag) {
            this.rx_circ_flag = rx_circ_flag;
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

        public String getHosp_appr_flag() {
            return hosp_appr_flag;
        }

        public void setHosp_appr_flag(String hosp_appr_flag) {
            this.hosp_appr_flag = hosp_appr_flag;
        }


        /**
         * Dosage, frequency and route are returned exactly as stored, with no parsing into numbers
         * or units.
         */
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

        public String getUsed_mtd() {
            return used_mtd;
        }

        public void setUsed_mtd(String used_mtd) {
            this.used_mtd = used_mtd;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Specification text for this line, held separately from unt and from sin_dos_dscr.
         */
        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public void setMICComparisonItemId(String MICComparisonItemId) {
            this.MICComparisonItemId = MICComparisonItemId;
        }

        public String getMICComparisonItemId() {
            return MICComparisonItemId;
        }

        public void setNoTracAccessoryId(String noTracAccessoryId) {
            this.noTracAccessoryId = noTracAccessoryId;
        }

        public String getNoTracAccessoryId() {
            return noTracAccessoryId;
        }

        /**
         * Stores the trace flag as given, with no check against drug_trac_codg, mirroring
         * FeedetailBean.
         */
        public void setTrdn_flag(String trdn_flag) {
            this.trdn_flag = trdn_flag;
        }

        public String getTrdn_flag() {
            return trdn_flag;
        }
    }


}
