/*
 * Requests one page of records from the queryMonSetlAppyInfo endpoint for a start date, and models
 * the reply as an envelope whose data is a list of flat records. The static sender builds a
 * seven-key fastjson object, serialises it and passes it with the token and a callback typed to
 * this class to InsuranceRequest.post. On the reply side, code, msg and server_time are Strings,
 * and data is a List of DataBean. Each of DataBean's forty-one fields is a String with its own
 * getter and setter.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.InsuranceRequest;

public class MonthSettDeclarListModel {

    /**
     * begndate, pageNum and pageSize pass through unchecked, so the caller must format them as the
     * endpoint expects. If any of them is null, fastjson's default null skipping drops its key
     * from the body.
     */
    public static void sendMonthSettDeclarListRequest(String token, String begndate, String pageNum, String pageSize,
                                                      ResultCallback<MonthSettDeclarListModel> callback) {
        JSONObject obj = new JSONObject();
        // clr_type, clr_way and clr_type_lv2 are always sent as empty strings. An empty string is
        // not null, so each key stays in the body with no value.
        obj.put("clr_type", "");
        obj.put("clr_way", "");
        obj.put("clr_type_lv2", "");
        obj.put("begndate", begndate);
        // enddate is also always empty, so begndate is the only date a caller can set through this
        // method.
        obj.put("enddate", "");
        // Page number goes under page_num and size under pagesize, with no underscore in the
        // second. This differs from the pageindex key that MedInsuCataModel sends, and the keys
        // are sent literally.
        obj.put("page_num", pageNum);
        obj.put("pagesize", pageSize);
        InsuranceRequest.post(token, "https://backend.example/api/queryMonSetlAppyInfo/queryMonSetlAppyInfo", obj.toJSONString(), callback);
    }


    private String code;
    /**
     * Null until setData runs. The getter returns the same list reference, so changes made through
     * it change this object's data.
     */
    private List<DataBean> data;
    private String msg;
    private String server_time;

    /**
     * Nothing in this class compares code or parses server_time; those checks belong to whoever
     * receives the callback result.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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
     * One record of the list. No field is typed as a number or a date, so every use must parse the
     * text and decide how to treat null or empty values.
     */
    public static class DataBean {
        /**
         * Fields keep snake_case, and each accessor capitalises only the first letter. Under
         * JavaBeans rules the property name therefore equals the field name; for example,
         * getAcct_pay gives acct_pay. Renaming either side changes the name a binder matches.
         */
        private String acct_pay;
        private String act_dfr_amt;
        /**
         * This has the same key as the request's begndate, but no code here copies a value between
         * the two.
         */
        private String begndate;
        private String cash_payamt;
        private String clr_appy_evt_id;
        private String clr_optins;
        private String clr_psntime;
        private String clr_stas;
        private String clr_stasname;
        private String clr_type;
        private String clr_type_lv2;
        private String clr_wayname;
        private String clr_ym;
        private String crte_optins_no;
        private String crte_time;
        private String crter_id;
        private String crter_name;
        private String det_sumamt;
        private String dfr_amt;
        private String dpst_sumamt;
        private String enddate;
        private String fee_clr_id;
        private String fin_optins;
        private String fix_blng_admdvs;
        private String fixmedins_code;
        private String fixmedins_name;
        private String fixmedins_type;
        private String fund_appy_sum;
        private String hi_agre_sumfee;
        private String insutype;
        private String insutype_name;
        private String medfee_sumamt;
        private String opt_time;
        private String opter_id;
        private String opter_name;
        private String optins_no;
        private String poolarea_no;
        private String rid;
        private String sumamt_det_sumamt;
        private String updt_time;
        private String vali_flag;

        /**
         * Each getter returns the stored String as is: null if never set, with no default,
         * trimming or parsing. The same holds for every getter below.
         */
        public String getAcct_pay() {
            return acct_pay;
        }

        /**
         * Each setter stores the given reference without checks, so null or empty text replaces
         * the old value.
         */
        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        /**
         * act_dfr_amt and the later dfr_amt are separate keys that only share a suffix. Keep each
         * accessor tied to its own field.
         */
        public String getAct_dfr_amt() {
            return act_dfr_amt;
        }

        public void setAct_dfr_amt(String act_dfr_amt) {
            this.act_dfr_amt = act_dfr_amt;
        }

        public String getBegndate() {
            return begndate;
        }

        public void setBegndate(String begndate) {
            this.begndate = begndate;
        }

        public String getCash_payamt() {
            return cash_payamt;
        }

        public void setCash_payamt(String cash_payamt) {
            this.cash_payamt = cash_payamt;
        }

        public String getClr_appy_evt_id() {
            return clr_appy_evt_id;
        }

        public void setClr_appy_evt_id(String clr_appy_evt_id) {
            this.clr_appy_evt_id = clr_appy_evt_id;
        }

        public String getClr_optins() {
            return clr_optins;
        }

        public void setClr_optins(String clr_optins) {
            this.clr_optins = clr_optins;
        }

        public String getClr_psntime() {
            return clr_psntime;
        }

        public void setClr_psntime(String clr_psntime) {
            this.clr_psntime = clr_psntime;
        }

        public String getClr_stas() {
            return clr_stas;
        }

        public void setClr_stas(String clr_stas) {
            this.clr_stas = clr_stas;
        }

        public String getClr_stasname() {
            return clr_stasname;
        }

        public void setClr_stasname(String clr_stasname) {
            this.clr_stasname = clr_stasname;
        }

        public String getClr_type() {
            return clr_type;
        }

        public void setClr_type(String clr_type) {
            this.clr_type = clr_type;
        }

        public String getClr_type_lv2() {
            return clr_type_lv2;
        }

        public void setClr_type_lv2(String clr_type_lv2) {
            this.clr_type_lv2 = clr_type_lv2;
        }

        public String getClr_wayname() {
            return clr_wayname;
        }

        public void setClr_wayname(String clr_wayname) {
            this.clr_wayname = clr_wayname;
        }

        public String getClr_ym() {
            return clr_ym;
        }

        public void setClr_ym(String clr_ym) {
            this.clr_ym = clr_ym;
        }

        public String getCrte_optins_no() {
            return crte_optins_no;
        }

        public void setCrte_optins_no(String crte_optins_no) {
            this.crte_optins_no = crte_optins_no;
        }

        public String getCrte_time() {
            return crte_time;
        }

        public void setCrte_time(String crte_time) {
            this.crte_time = crte_time;
        }

        public String getCrter_id() {
            return crter_id;
        }

        public void setCrter_id(String crter_id) {
            this.crter_id = crter_id;
        }

        public String getCrter_name() {
            return crter_name;
        }

        public void setCrter_name(String crter_name) {
            this.crter_name = crter_name;
        }

        /**
         * det_sumamt differs from sumamt_det_sumamt only by a prefix, so a copied accessor can
         * silently read the wrong field.
         */
        public String getDet_sumamt() {
            return det_sumamt;
        }

        public void setDet_sumamt(String det_sumamt) {
            this.det_sumamt = det_sumamt;
        }

        public String getDfr_amt() {
            return dfr_amt;
        }

        public void setDfr_amt(String dfr_amt) {
            this.dfr_amt = dfr_amt;
        }

        public String getDpst_sumamt() {
            return dpst_sumamt;
        }

        public void setDpst_sumamt(String dpst_sumamt) {
            this.dpst_sumamt = dpst_sumamt;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getFee_clr_id() {
            return fee_clr_id;
        }

        public void setFee_clr_id(String fee_clr_id) {
            this.fee_clr_id = fee_clr_id;
        }

        public String getFin_optins() {
            return fin_optins;
        }

        public void setFin_optins(String fin_optins) {
            this.fin_optins = fin_optins;
        }

        public String getFix_blng_admdvs() {
            return fix_blng_admdvs;
        }

        public void setFix_blng_admdvs(String fix_blng_admdvs) {
            this.fix_blng_admdvs = fix_blng_admdvs;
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

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getFund_appy_sum() {
            return fund_appy_sum;
        }

        public void setFund_appy_sum(String fund_appy_sum) {
            this.fund_appy_sum = fund_appy_sum;
        }

        public String getHi_agre_sumfee() {
            return hi_agre_sumfee;
        }

        public void setHi_agre_sumfee(String hi_agre_sumfee) {
            this.hi_agre_sumfee = hi_agre_sumfee;
        }

        public String getInsutype() {
            return insutype;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public String getInsutype_name() {
            return insutype_name;
        }

        public void setInsutype_name(String insutype_name) {
            this.insutype_name = insutype_name;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public String getOpt_time() {
            return opt_time;
        }

        public void setOpt_time(String opt_time) {
            this.opt_time = opt_time;
        }

        public String getOpter_id() {
            return opter_id;
        }

        public void setOpter_id(String opter_id) {
            this.opter_id = opter_id;
        }

        public String getOpter_name() {
            return opter_name;
        }

        public void setOpter_name(String opter_name) {
            this.opter_name = opter_name;
        }

        /**
         * optins_no, crte_optins_no, clr_optins and fin_optins are four separate keys with no
         * shared logic.
         */
        public String getOptins_no() {
            return optins_no;
        }

        public void setOptins_no(String optins_no) {
            this.optins_no = optins_no;
        }

        public String getPoolarea_no() {
            return poolarea_no;
        }

        public void setPoolarea_no(String poolarea_no) {
            this.poolarea_no = poolarea_no;
        }

        /**
         * rid is text, so comparing records by rid is a string comparison in which leading zeros
         * and case matter.
         */
        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getSumamt_det_sumamt() {
            return sumamt_det_sumamt;
        }

        public void setSumamt_det_sumamt(String sumamt_det_sumamt) {
            this.sumamt_det_sumamt = sumamt_det_sumamt;
        }

        public String getUpdt_time() {
            return updt_time;
        }

        public void setUpdt_time(String updt_time) {
            this.updt_time = updt_time;
        }

        /**
         * vali_flag has no default, so a check on it must compare text and handle null.
         */
        public String getVali_flag() {
            return vali_flag;
        }

        public void setVali_flag(String vali_flag) {
            this.vali_flag = vali_flag;
        }
    }
}
