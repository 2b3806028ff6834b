/*
 * Posts setl_id together with the stored user credentials and holds the settlement record that
 * comes back. sendInsuredWalletRequest reads the user id and password from UserInfoStore, adds
 * setl_id and posts the JSON text through InsuranceRequest.post, with a callback typed to this
 * class. The outer fields form the reply envelope (code, msg, server_time). data holds a single
 * DataBean whose fields are plain Strings with matching getters and setters. Nothing is checked or
 * converted here, so callers get values exactly as they were set.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

import app.auth.UserInfoStore;

/**
 * 查询参保钱包结算单信息
 */

public class InsuredWalletModel {

    /**
     * Envelope values are Strings, so any status test compares text, and a field that is never set
     * stays null.
     */
    private String code;
    private String msg;
    /**
     * A single record, not a list, unlike the list models in the other prescription classes.
     */
    private DataBean data;
    private String server_time;

    /**
     * Credentials are read from UserInfoStore when this runs, so it must be called after they are
     * stored. If either is null, fastjson's default serialisation leaves that key out of the body
     * instead of sending null. setl_id selects which settlement is requested.
     */
    public static void sendInsuredWalletRequest(String tag, String setl_id, ResultCallback<InsuredWalletModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username", UserInfoStore.getUserId());
        jsonObject.put("password", UserInfoStore.getPwd());
        jsonObject.put("setl_id", setl_id);

        String url = "https://api.service.example/api/querySetlInfoPage/querySettlementDetails";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
    }

    /**
     * Returns the code text as set; deciding which values mean success is left to callers.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null until setData is called, so check it before calling any DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * Every value, including amounts and times, is kept as the String it was set with. Nothing is
     * parsed, so a caller doing arithmetic on medfee_sumamt or balc must parse it and handle null
     * or blank text itself.
     */
    public static class DataBean {
        /**
         * SettlementId and setl_id are separate fields, and nothing here links or compares them.
         */
        private String psn_no;
        private String SettlementId;
        private String setl_id;
        private String mdtrt_id;
        private String SettlementType;
        /**
         * admdvs and admdvsname are stored separately; the name is not derived from the code here.
         */
        private String admdvs;
        private String invono;
        private String fixmedins_code;
        private String fixmedins_name;
        private String psn_name;
        private String psn_type;
        private String psn_typename;
        /**
         * setl_time, CreateDT and UpdateDT are text with no format imposed, so any date handling
         * belongs to the caller.
         */
        private String setl_time;
        /**
         * acct_used_flag, like the other flag fields, is text rather than a boolean, so compare it
         * as a string.
         */
        private String acct_used_flag;
        /**
         * Status and StatusName are independent; nothing keeps the name consistent with the code.
         */
        private String Status;
        private String StatusName;
        private String TracStatus;
        private String IsUpload;
        private String IsOrder;
        private String CreateDT;
        /**
         * CreateUser and UpdateUser are plain text with no tie to UserInfoStore.
         */
        private String UpdateDT;
        private String CreateUser;
        private String UpdateUser;
        /**
         * The amounts from medfee_sumamt through fund_pay_sumamt arrive as separate strings. This
         * class does not check that the parts add up to any total.
         */
        private String medfee_sumamt;
        private String fulamt_ownpay_amt;
        private String overlmt_selfpay;
        private String preselfpay_amt;
        private String inscp_scp_amt;
        private String hifp_pay;
        /**
         * acct_pay, psn_cash_pay and hifp_pay are independent values; none is computed from
         * another here.
         */
        private String acct_pay;
        private String psn_cash_pay;
        private String balc;
        private String fund_pay_sumamt;
        private String diag_name;
        private String psn_setlway;
        private String med_type;
        private String AccessoryId;
        private String admdvsname;
        private String chrg_bchno;
        private String clr_type;
        private String insutype;
        /**
         * ipt_otp_no is also the key that FeelistCommitModel sends, so a value read here can be
         * passed to that request.
         */
        private String ipt_otp_no;
        /**
         * mdtrt_cert_no and mdtrt_cert_type are kept as a pair of strings with no check that they
         * belong together.
         */
        private String mdtrt_cert_no;
        private String mdtrt_cert_type;
        private String med_typename;
        private String opsp_dise_pay;
        private String opter_name;
        private String original_setl_id;
        private String refd_setl_flag;
        private String settlementClassification;
        private String ticketcontent;

        public String getPsn_no() {
            return psn_no;
        }

        /**
         * Under JavaBeans naming this getter exposes the property settlementId, while the field
         * itself is SettlementId.
         */
        public String getSettlementId() {
            return SettlementId;
        }

        public String getSetl_id() {
            return setl_id;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getSettlementType() {
            return SettlementType;
        }

        public String getAdmdvs() {
            return admdvs;
        }

        public String getInvono() {
            return invono;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getPsn_type() {
            return psn_type;
        }

        public String getPsn_typename() {
            return psn_typename;
        }

        public String getSetl_time() {
            return setl_time;
        }

        public String getAcct_used_flag() {
            return acct_used_flag;
        }

        /**
         * Same capitalised-field pattern: the property is status while the field is Status.
         * StatusName, TracStatus, IsUpload and IsOrder follow suit.
         */
        public String getStatus() {
            return Status;
        }

        public String getStatusName() {
            return StatusName;
        }

        public String getTracStatus() {
            return TracStatus;
        }

        public String getIsUpload() {
            return IsUpload;
        }

        public String getIsOrder() {
            return IsOrder;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public String getFulamt_ownpay_amt() {
            return fulamt_ownpay_amt;
        }

        public String getOverlmt_selfpay() {
            return overlmt_selfpay;
        }

        public String getPreselfpay_amt() {
            return preselfpay_amt;
        }

        public String getInscp_scp_amt() {
            return inscp_scp_amt;
        }

        public String getHifp_pay() {
            return hifp_pay;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public String getPsn_cash_pay() {
            return psn_cash_pay;
        }

        public String getBalc() {
            return balc;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public String getDiag_name() {
            return diag_name;
        }

        public String getPsn_setlway() {
            return psn_setlway;
        }

        public String getMed_type() {
            return med_type;
        }

        public String getAccessoryId() {
            return AccessoryId;
        }

        public String getAdmdvsname() {
            return admdvsname;
        }

        public String getChrg_bchno() {
            return chrg_bchno;
        }

        public String getClr_type() {
            return clr_type;
        }

        public String getInsutype() {
            return insutype;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getMdtrt_cert_no() {
            return mdtrt_cert_no;
        }

        public String getMdtrt_cert_type() {
            return mdtrt_cert_type;
        }

        public String getMed_typename() {
            return med_typename;
        }

        public String getOpsp_dise_pay() {
            return opsp_dise_pay;
        }

        public String getOpter_name() {
            return opter_name;
        }

        public String getOriginal_setl_id() {
            return original_setl_id;
        }

        public String getRefd_setl_flag() {
            return refd_setl_flag;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        public String getTicketcontent() {
            return ticketcontent;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        /**
         * The parameter is lower camel case and the field is capitalised, so the bare name on the
         * left already targets the field without this.
         */
        public void setSettlementId(String settlementId) {
            SettlementId = settlementId;
        }

        public void setSetl_id(String setl_id) {
            this.setl_id = setl_id;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setSettlementType(String settlementType) {
            SettlementType = settlementType;
        }

        public void setAdmdvs(String admdvs) {
            this.admdvs = admdvs;
        }

        public void setInvono(String invono) {
            this.invono = invono;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setPsn_type(String psn_type) {
            this.psn_type = psn_type;
        }

        public void setPsn_typename(String psn_typename) {
            this.psn_typename = psn_typename;
        }

        public void setSetl_time(String setl_time) {
            this.setl_time = setl_time;
        }

        public void setAcct_used_flag(String acct_used_flag) {
            this.acct_used_flag = acct_used_flag;
        }

        /**
         * Works only because the two names differ in case; if the parameter were spelled Status,
         * this line would assign the parameter to itself.
         */
        public void setStatus(String status) {
            Status = status;
        }

        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public void setTracStatus(String tracStatus) {
            TracStatus = tracStatus;
        }

        public void setIsUpload(String isUpload) {
            IsUpload = isUpload;
        }

        public void setIsOrder(String isOrder) {
            IsOrder = isOrder;
        }

        /**
         * CreateDT and the other capitalised fields below are assigned the same bare way.
         */
        public void setCreateDT(String createDT) {
            CreateDT = createDT;
        }

        public void setUpdateDT(String updateDT) {
            UpdateDT = updateDT;
        }

        public void setCreateUser(String createUser) {
            CreateUser = createUser;
        }

        public void setUpdateUser(String updateUser) {
            UpdateUser = updateUser;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public void setFulamt_ownpay_amt(String fulamt_ownpay_amt) {
            this.fulamt_ownpay_amt = fulamt_ownpay_amt;
        }

        public void setOverlmt_selfpay(String overlmt_selfpay) {
            this.overlmt_selfpay = overlmt_selfpay;
        }

        public void setPreselfpay_amt(String preselfpay_amt) {
            this.preselfpay_amt = preselfpay_amt;
        }

        public void setInscp_scp_amt(String inscp_scp_amt) {
            this.inscp_scp_amt = inscp_scp_amt;
        }

        public void setHifp_pay(String hifp_pay) {
            this.hifp_pay = hifp_pay;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public void setPsn_cash_pay(String psn_cash_pay) {
            this.psn_cash_pay = psn_cash_pay;
        }

        public void setBalc(String balc) {
            this.balc = balc;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public void setDiag_name(String diag_name) {
            this.diag_name = diag_name;
        }

        public void setPsn_setlway(String psn_setlway) {
            this.psn_setlway = psn_setlway;
        }

        public void setMed_type(String med_type) {
            this.med_type = med_type;
        }

        /**
         * AccessoryId is assigned directly, as with SettlementId.
         */
        public void setAccessoryId(String accessoryId) {
            AccessoryId = accessoryId;
        }

        public void setAdmdvsname(String admdvsname) {
            this.admdvsname = admdvsname;
        }

        public void setChrg_bchno(String chrg_bchno) {
            this.chrg_bchno = chrg_bchno;
        }

        public void setClr_type(String clr_type) {
            this.clr_type = clr_type;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setMdtrt_cert_no(String mdtrt_cert_no) {
            this.mdtrt_cert_no = mdtrt_cert_no;
        }

        public void setMdtrt_cert_type(String mdtrt_cert_type) {
            this.mdtrt_cert_type = mdtrt_cert_type;
        }

        public void setMed_typename(String med_typename) {
            this.med_typename = med_typename;
        }

        public void setOpsp_dise_pay(String opsp_dise_pay) {
            this.opsp_dise_pay = opsp_dise_pay;
        }

        public void setOpter_name(String opter_name) {
            this.opter_name = opter_name;
        }

        /**
         * original_setl_id is stored beside setl_id with no link between the two enforced here.
         */
        public void setOriginal_setl_id(String original_setl_id) {
            this.original_setl_id = original_setl_id;
        }

        /**
         * refd_setl_flag is free text; no allowed values are checked.
         */
        public void setRefd_setl_flag(String refd_setl_flag) {
            this.refd_setl_flag = refd_setl_flag;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        /**
         * Like every DataBean accessor, this only stores the value, with no trimming, defaulting
         * or validation.
         */
        public void setTicketcontent(String ticketcontent) {
            this.ticketcontent = ticketcontent;
        }
    }
}
