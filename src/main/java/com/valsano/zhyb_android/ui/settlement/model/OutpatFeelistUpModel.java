/*
 * Sends an outpatient fee-list upload and holds its reply. The static sendOutpatFeelistUpRequest
 * passes a token, a caller-built parameter string and an admdvs value to
 * InsuranceRequest.postWithAdmdvs with a fixed endpoint. Its callback is typed with this class, so
 * the reply is expected in this shape: code, msg, server_time, a batch number and a list of
 * DataBean rows. Every field is a String or a list of DataBean. No getter or setter checks
 * anything, so amounts and flags reach callers as text and stay null when the reply lacks them.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/***
 *  门诊费用上传
 */
public class OutpatFeelistUpModel {

    /**
     * Reply status kept as text; nothing in this class compares it with a success value, so each
     * caller decides what counts as success.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Null until set. getData returns this same list object rather than a copy, so changes a
     * caller makes to it show up in this model.
     */
    private List<DataBean> data;
    /**
     * One value for the whole reply, held beside data rather than repeated in each DataBean row.
     */
    private String chrg_bchno;  //本次交易的费用提交批次号

    /**
     * param is sent unchanged, so the caller must build and serialise the request body itself.
     * Unlike the other request senders in this package, this one also passes admdvs, which is why
     * it calls postWithAdmdvs instead of post. The endpoint is a fixed absolute URL, so pointing
     * the upload at another server means editing this line.
     */
    public static void sendOutpatFeelistUpRequest(String token, String param, String admdvs, ResultCallback<OutpatFeelistUpModel> resultCallback) {
        InsuranceRequest.postWithAdmdvs(token, "https://api.medinsure.example/api/outpatientFeeListUp/outpatientFeeListUp", param, admdvs, resultCallback);
    }

    public String getChrg_bchno() {
        return chrg_bchno;
    }

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setChrg_bchno(String chrg_bchno) {
        this.chrg_bchno = chrg_bchno;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }


    /**
     * One fee-detail row of the reply. Every field is a String, so values such as
     * det_item_fee_sumamt, pric and cnt must be parsed before any arithmetic; for example,
     * multiplying pric "2.50" by cnt "3" needs both converted first. A field the reply omits stays
     * null.
     */
    public static class DataBean {

        /**
         * Declared first, although its accessors are the last members of the class; member order
         * in Java does not change how the getter and setter behave.
         */
        private String feedetl_sn;
        private String bas_medn_flag;
        private String det_item_fee_sumamt;
        private String drt_reim_flag;
        private String hi_nego_drug_flag;
        private String inscp_scp_amt;
        private String list_sp_item_flag;
        private String lmt_used_flag;
        private String med_chrgitm_type;
        /**
         * Like every amount in this row, an upper limit held as text, with no check here that it
         * parses or that pric stays under it.
         */
        private String pric_uplmt_amt;
        private String chld_medc_flag;
        private String chrgitm_lv;
        private String cnt;
        private String fulamt_ownpay_amt;
        private String memo;
        private String overlmt_amt;
        private String preselfpay_amt;
        private String pric;
        /**
         * A proportion held as text; nothing here checks its format or range.
         */
        private String selfpay_prop;

        public String getChld_medc_flag() {
            return chld_medc_flag;
        }

        public String getChrgitm_lv() {
            return chrgitm_lv;
        }

        public String getCnt() {
            return cnt;
        }

        public String getFulamt_ownpay_amt() {
            return fulamt_ownpay_amt;
        }

        public String getMemo() {
            return memo;
        }

        public String getOverlmt_amt() {
            return overlmt_amt;
        }

        public String getPreselfpay_amt() {
            return preselfpay_amt;
        }

        public String getPric() {
            return pric;
        }

        public String getSelfpay_prop() {
            return selfpay_prop;
        }

        public void setChld_medc_flag(String chld_medc_flag) {
            this.chld_medc_flag = chld_medc_flag;
        }

        public void setChrgitm_lv(String chrgitm_lv) {
            this.chrgitm_lv = chrgitm_lv;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }

        public void setFulamt_ownpay_amt(String fulamt_ownpay_amt) {
            this.fulamt_ownpay_amt = fulamt_ownpay_amt;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setOverlmt_amt(String overlmt_amt) {
            this.overlmt_amt = overlmt_amt;
        }

        public void setPreselfpay_amt(String preselfpay_amt) {
            this.preselfpay_amt = preselfpay_amt;
        }

        public void setPric(String pric) {
            this.pric = pric;
        }

        public void setSelfpay_prop(String selfpay_prop) {
            this.selfpay_prop = selfpay_prop;
        }

        public String getBas_medn_flag() {
            return bas_medn_flag;
        }

        public String getDet_item_fee_sumamt() {
            return det_item_fee_sumamt;
        }

        public String getDrt_reim_flag() {
            return drt_reim_flag;
        }

        public String getHi_nego_drug_flag() {
            return hi_nego_drug_flag;
        }

        public String getInscp_scp_amt() {
            return inscp_scp_amt;
        }

        public String getList_sp_item_flag() {
            return list_sp_item_flag;
        }

        public String getLmt_used_flag() {
            return lmt_used_flag;
        }

        public String getMed_chrgitm_type() {
            return med_chrgitm_type;
        }

        public String getPric_uplmt_amt() {
            return pric_uplmt_amt;
        }

        public void setBas_medn_flag(String bas_medn_flag) {
            this.bas_medn_flag = bas_medn_flag;
        }

        public void setDet_item_fee_sumamt(String det_item_fee_sumamt) {
            this.det_item_fee_sumamt = det_item_fee_sumamt;
        }

        public void setDrt_reim_flag(String drt_reim_flag) {
            this.drt_reim_flag = drt_reim_flag;
        }

        public void setHi_nego_drug_flag(String hi_nego_drug_flag) {
            this.hi_nego_drug_flag = hi_nego_drug_flag;
        }

        public void setInscp_scp_amt(String inscp_scp_amt) {
            this.inscp_scp_amt = inscp_scp_amt;
        }

        public void setList_sp_item_flag(String list_sp_item_flag) {
            this.list_sp_item_flag = list_sp_item_flag;
        }

        public void setLmt_used_flag(String lmt_used_flag) {
            this.lmt_used_flag = lmt_used_flag;
        }

        public void setMed_chrgitm_type(String med_chrgitm_type) {
            this.med_chrgitm_type = med_chrgitm_type;
        }

        public void setPric_uplmt_amt(String pric_uplmt_amt) {
            this.pric_uplmt_amt = pric_uplmt_amt;
        }

        /**
         * Plain accessor pair with no validation: setFeedetl_sn accepts null or an empty value as
         * readily as any other.
         */
        public String getFeedetl_sn() {
            return feedetl_sn;
        }

        public void setFeedetl_sn(String feedetl_sn) {
            this.feedetl_sn = feedetl_sn;
        }


    }
}
