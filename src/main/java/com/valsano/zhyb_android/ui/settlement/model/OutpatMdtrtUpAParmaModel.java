/*
 * Builds the request body for an outpatient record upload from two parts: one MdtrtinfoBean for
 * the visit and a list of DiseinfoBean diagnosis rows. Nothing in this class sends the body; the
 * holder only pairs the two parts. Neither bean has a no-argument constructor, so each instance
 * needs all its String values, in a fixed order, when it is created. Setters can still change
 * individual fields afterwards.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import java.util.ArrayList;
import java.util.List;

/**
 *  门诊上传参数
 */


public class OutpatMdtrtUpAParmaModel {


    /**
     * Null until setMdtrtinfo is called; nothing here requires it to be set before the object is
     * used.
     */
    private MdtrtinfoBean mdtrtinfo;
    /**
     * Starts as an empty ArrayList, so a caller can add rows straight away, as in
     * getDiseinfo().add(row). The list only becomes null through setDiseinfo(null).
     */
    private List<DiseinfoBean> diseinfo = new ArrayList<>();

    public List<DiseinfoBean> getDiseinfo() {
        return diseinfo;
    }

    public MdtrtinfoBean getMdtrtinfo() {
        return mdtrtinfo;
    }

    /**
     * Replaces the list object rather than copying into it, so later changes to the passed list
     * show up here.
     */
    public void setDiseinfo(List<DiseinfoBean> diseinfo) {
        this.diseinfo = diseinfo;
    }

    public void setMdtrtinfo(MdtrtinfoBean mdtrtinfo) {
        this.mdtrtinfo = mdtrtinfo;
    }

    /**
     * Visit part of the body. Besides the record fields, it carries insuplc_admdvs and
     * settlementClassification, which the list and detail rows of this package lack or hold
     * differently.
     */
    public static class MdtrtinfoBean {
        private String ipt_otp_no;
        private String mdtrt_id;
        private String psn_no;
        private String med_type;
        private String main_cond_dscr;
        private String dise_codg;
        private String dise_name;
        private String insuplc_admdvs;
        private String settlementClassification;

        /**
         * Nine String parameters in a row. Swapping two of them, such as dise_codg and dise_name,
         * still compiles and shows up only in the data sent.
         */
        public MdtrtinfoBean(String ipt_otp_no, String mdtrt_id, String psn_no, String med_type,
                             String main_cond_dscr, String dise_codg, String dise_name, String insuplc_admdvs, String settlementClassification) {
            this.ipt_otp_no = ipt_otp_no;
            this.mdtrt_id = mdtrt_id;
            this.psn_no = psn_no;
            this.med_type = med_type;
            this.main_cond_dscr = main_cond_dscr;
            this.dise_codg = dise_codg;
            this.dise_name = dise_name;
            this.insuplc_admdvs = insuplc_admdvs;
            this.settlementClassification = settlementClassification;
        }

        public String getDise_codg() {
            return dise_codg;
        }

        public String getDise_name() {
            return dise_name;
        }

        public String getInsuplc_admdvs() {
            return insuplc_admdvs;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getMain_cond_dscr() {
            return main_cond_dscr;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getMed_type() {
            return med_type;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        public void setDise_codg(String dise_codg) {
            this.dise_codg = dise_codg;
        }

        public void setDise_name(String dise_name) {
            this.dise_name = dise_name;
        }

        public void setInsuplc_admdvs(String insuplc_admdvs) {
            this.insuplc_admdvs = insuplc_admdvs;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setMain_cond_dscr(String main_cond_dscr) {
            this.main_cond_dscr = main_cond_dscr;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }
    }

    /**
     * One diagnosis row; nothing here checks that diag_srt_no values differ between rows in the
     * holder's list.
     */
    public static class DiseinfoBean {
        private String diag_type;
        private String diag_srt_no;
        private String diag_code;
        private String diag_name;
        private String diag_dept;
        private String dise_dor_no;
        private String dise_dor_name;
        private String vali_flag;

        /**
         * Eight String parameters in the order of the fields. As with MdtrtinfoBean, a swapped
         * pair such as diag_code and diag_name goes unnoticed by the compiler.
         */
        public DiseinfoBean(String diag_type, String diag_srt_no, String diag_code, String diag_name,
                            String diag_dept, String dise_dor_no, String dise_dor_name, String vali_flag) {
            this.diag_type = diag_type;
            this.diag_srt_no = diag_srt_no;
            this.diag_code = diag_code;
            this.diag_name = diag_name;
            this.diag_dept = diag_dept;
            this.dise_dor_no = dise_dor_no;
            this.dise_dor_name = dise_dor_name;
            this.vali_flag = vali_flag;
        }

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

        public String getDiag_type() {
            return diag_type;
        }

        public String getDise_dor_name() {
            return dise_dor_name;
        }

        public String getDise_dor_no() {
            return dise_dor_no;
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

        public void setDiag_type(String diag_type) {
            this.diag_type = diag_type;
        }

        public void setDise_dor_name(String dise_dor_name) {
            this.dise_dor_name = dise_dor_name;
        }

        public void setDise_dor_no(String dise_dor_no) {
            this.dise_dor_no = dise_dor_no;
        }

        /**
         * vali_flag is stored as given; no allowed values are checked here.
         */
        public void setVali_flag(String vali_flag) {
            this.vali_flag = vali_flag;
        }
    }


}
