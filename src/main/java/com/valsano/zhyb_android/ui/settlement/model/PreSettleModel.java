/*
 * Holds the reply of two settlement calls and sends them. Both static senders post a body that the
 * caller has already built, together with a token and an admdvs value, through
 * InsuranceRequest.postWithAdmdvs. Each passes on a callback typed for this class. The reply keeps
 * code, msg and server_time at the top level and nests its figures in DataBean. Every amount, time
 * and id there is a String, so any arithmetic or formatting is the caller's job after parsing.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import api.InsuranceRequest;
import api.ResultCallback;

public class PreSettleModel {

    private String code;
    private String msg;
    /**
     * Stays null until set. Each getter returns the stored reference itself, so changes made to
     * the returned DataBean are seen by every holder of this model.
     */
    private DataBean data;
    private String server_time;

    /**
     * Sends data unchanged as the body, so the caller must serialise it first. data and admdvs are
     * neighbouring String parameters, so swapping them at a call site still compiles without
     * warning.
     */
    public static void sendPrePharmacySettleRequest(String token, String data, String admdvs, ResultCallback<PreSettleModel> callback) {
        String url = "https://backend.example/api/settlement/preSettlement";
        InsuranceRequest.postWithAdmdvs(token, url, data,admdvs, callback);
    }

    /**
     * Same argument order and transport as sendPrePharmacySettleRequest; only the endpoint
     * differs. Both calls reply as PreSettleModel, so a caller reads either result through the
     * same getters.
     */
    public static void sendPreSaveSettleRequest(String token, String data, String admdvs, ResultCallback<PreSettleModel> callback) {
        String url = "https://backend.example/api/preSettletmentA/preSettletmentA";
        InsuranceRequest.postWithAdmdvs(token, url, data,admdvs, callback);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Flat holder of fifteen String fields, each with one getter and one setter. Nothing is
     * initialised, so any field never set reads as null. Amounts such as fund_pay_sumamt or balc
     * must be parsed before use.
     */
    public static class DataBean {

        private String fund_pay_sumamt;
        private String hosp_part_amt;
        private String clr_type;
        private String acct_pay;
        private String setl_time;
        private String psn_type;
        private String psn_no;
        private String med_type;
        private String content;
        private String psn_name;
        private String balc;
        private String mdtrt_id;
        private String medfee_sumamt;
        private String psn_cash_pay;
        private String psn_part_amt;

        /**
         * Getters come first, in alphabetical order by field name rather than in declaration
         * order, from acct_pay to setl_time.
         */
        public String getAcct_pay() {
            return acct_pay;
        }

        public String getBalc() {
            return balc;
        }

        public String getClr_type() {
            return clr_type;
        }

        public String getContent() {
            return content;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public String getHosp_part_amt() {
            return hosp_part_amt;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getMed_type() {
            return med_type;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getPsn_part_amt() {
            return psn_part_amt;
        }

        public String getPsn_type() {
            return psn_type;
        }

        public String getSetl_time() {
            return setl_time;
        }

        /**
         * Setters follow the same alphabetical order as the getters. Each one stores its argument
         * with no parsing, trimming or checks, so empty or malformed text is kept as given.
         */
        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public void setBalc(String balc) {
            this.balc = balc;
        }

        public void setClr_type(String clr_type) {
            this.clr_type = clr_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public void setHosp_part_amt(String hosp_part_amt) {
            this.hosp_part_amt = hosp_part_amt;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public void setPsn_cash_pay(String psn_cash_pay) {
            this.psn_cash_pay = psn_cash_pay;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setPsn_part_amt(String psn_part_amt) {
            this.psn_part_amt = psn_part_amt;
        }

        public void setPsn_type(String psn_type) {
            this.psn_type = psn_type;
        }

        public void setSetl_time(String setl_time) {
            this.setl_time = setl_time;
        }
    }
}
