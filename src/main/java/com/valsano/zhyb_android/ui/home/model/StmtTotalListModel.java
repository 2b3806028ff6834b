/*
 * Requests one page of recorded total results and holds the reply. sendStmtTotalListRequest puts
 * pageindex and pagesize into a JSON body. It posts that body with the user token through
 * InsuranceRequest.post, using a callback typed to this class. Each DataBean row repeats the
 * insutype, clr_type, count and amount fields of StmtQueryResultModel's rows. It adds StmtTotalId,
 * the stmt_begndate/stmt_enddate pair, a stmt_rslt code with its name and description,
 * setl_optins, isStmtDetail and CreateDT, all as strings.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class StmtTotalListModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;

    /**
     * Page index and size are sent as strings with no range or number check. Unlike
     * sendStmtQueryResultRequest, this body has no clr_type, so the institution type plays no part
     * in this query.
     */
    public static void sendStmtTotalListRequest(String userToken,String pageIndex,String pageSize,ResultCallback<StmtTotalListModel> callback){
        String url = "https://api.medicare.example/api/stmtTotalList/stmtTotalResultsList";
        JSONObject object = new JSONObject();
        object.put("pageindex",pageIndex);
        object.put("pagesize",pageSize);
        InsuranceRequest.post(userToken,url,object.toJSONString(),callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * StmtTotalId and CreateDT are the only fields here that begin with a capital letter, and
         * their accessors repeat that spelling after get/set. Renaming one of them means renaming
         * the field and both accessors together.
         */
        private String StmtTotalId;
        private String insutype;
        private String insutype_name;
        private String clr_type;
        private String clr_type_name;
        private String fixmedins_setl_cnt;
        private String fund_pay_sumamt;
        private String acct_pay;
        private String medfee_sumamt;
        /**
         * These use the same key names, stmt_begndate and stmt_enddate, that StmtQueryResultModel
         * sends. They are kept as raw strings, and nothing here parses or orders them.
         */
        private String stmt_begndate;
        private String stmt_enddate;
        /**
         * stmt_rslt, stmt_rslt_dscr and setl_optins also appear in StmtTotalModel.DataBean, so a
         * row here and a StmtTotalModel reply can be read field by field with the same names.
         * stmt_rslt_name is found only in this class.
         */
        private String stmt_rslt;
        private String stmt_rslt_name;
        private String stmt_rslt_dscr;
        private String setl_optins;
        /**
         * isStmtDetail is a String, not a boolean, so callers compare its text instead of testing
         * it directly. A row whose reply lacks it keeps null.
         */
        private String isStmtDetail;
        private String CreateDT;

        public String getStmtTotalId() {
            return StmtTotalId;
        }

        public String getInsutype() {
            return insutype;
        }

        public String getInsutype_name() {
            return insutype_name;
        }

        public String getClr_type() {
            return clr_type;
        }

        public String getClr_type_name() {
            return clr_type_name;
        }

        public String getFixmedins_setl_cnt() {
            return fixmedins_setl_cnt;
        }

        public String getFund_pay_sumamt() {
            return fund_pay_sumamt;
        }

        public String getAcct_pay() {
            return acct_pay;
        }

        public String getMedfee_sumamt() {
            return medfee_sumamt;
        }

        public String getStmt_begndate() {
            return stmt_begndate;
        }

        public String getStmt_enddate() {
            return stmt_enddate;
        }

        public String getStmt_rslt() {
            return stmt_rslt;
        }

        public String getStmt_rslt_name() {
            return stmt_rslt_name;
        }

        public String getStmt_rslt_dscr() {
            return stmt_rslt_dscr;
        }

        public String getSetl_optins() {
            return setl_optins;
        }

        public String getIsStmtDetail() {
            return isStmtDetail;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setStmtTotalId(String StmtTotalId) {
            this.StmtTotalId = StmtTotalId;
        }

        public void setInsutype(String insutype) {
            this.insutype = insutype;
        }

        public void setInsutype_name(String insutype_name) {
            this.insutype_name = insutype_name;
        }

        public void setClr_type(String clr_type) {
            this.clr_type = clr_type;
        }

        public void setClr_type_name(String clr_type_name) {
            this.clr_type_name = clr_type_name;
        }

        public void setFixmedins_setl_cnt(String fixmedins_setl_cnt) {
            this.fixmedins_setl_cnt = fixmedins_setl_cnt;
        }

        public void setFund_pay_sumamt(String fund_pay_sumamt) {
            this.fund_pay_sumamt = fund_pay_sumamt;
        }

        public void setAcct_pay(String acct_pay) {
            this.acct_pay = acct_pay;
        }

        public void setMedfee_sumamt(String medfee_sumamt) {
            this.medfee_sumamt = medfee_sumamt;
        }

        public void setStmt_begndate(String stmt_begndate) {
            this.stmt_begndate = stmt_begndate;
        }

        public void setStmt_enddate(String stmt_enddate) {
            this.stmt_enddate = stmt_enddate;
        }

        public void setStmt_rslt(String stmt_rslt) {
            this.stmt_rslt = stmt_rslt;
        }

        public void setStmt_rslt_name(String stmt_rslt_name) {
            this.stmt_rslt_name = stmt_rslt_name;
        }

        public void setStmt_rslt_dscr(String stmt_rslt_dscr) {
            this.stmt_rslt_dscr = stmt_rslt_dscr;
        }

        public void setSetl_optins(String setl_optins) {
            this.setl_optins = setl_optins;
        }

        public void setIsStmtDetail(String isStmtDetail) {
            this.isStmtDetail = isStmtDetail;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }
    }
}
