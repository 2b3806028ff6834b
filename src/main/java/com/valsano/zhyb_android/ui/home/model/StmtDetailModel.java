/*
 * Requests one page of detail lines for a reconciliation run, identified by its StmtTotalId, and
 * holds them as DataBean rows. Each row arrives with a refund flag and a result code. The two name
 * fields have setters, so the screen can fill in readable names from those codes after the reply.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * The detail lines of one reconciliation (对账) run: each settlement with its refund flag and
 * reconciliation result codes; the names are filled in from the dictionary on the screen.
 */
public class StmtDetailModel {
    private String code;
    private String msg;
    private List<DataBean> data;

    /**
     * The page index and page size are sent as strings together with the run id, so paging only
     * moves within that one run.
     */
    public static void sendStmtDetailRequest(String tag, String stmtTotalId, String pageindex, String pagesize, ResultCallback<StmtDetailModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("StmtTotalId", stmtTotalId);
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        InsuranceRequest.post(tag, "https://api.medins.example/api/stmtDetail/stmtDetailList", jsonObject.toJSONString(), callback);
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String setl_id;
        private String refd_setl_flag;
        private String refd_setl_flag_name;
        private String stmt_rslt;
        private String stmt_rslt_name;
        private String memo;

        public String getSetl_id() {
            return setl_id;
        }

        public String getRefd_setl_flag() {
            return refd_setl_flag;
        }

        public String getRefd_setl_flag_name() {
            return refd_setl_flag_name;
        }

        public String getStmt_rslt() {
            return stmt_rslt;
        }

        public String getStmt_rslt_name() {
            return stmt_rslt_name;
        }

        public String getMemo() {
            return memo;
        }

        /**
         * Filled in by the caller after the reply; nothing in this class derives the name from
         * refd_setl_flag.
         */
        public void setRefd_setl_flag_name(String refd_setl_flag_name) {
            this.refd_setl_flag_name = refd_setl_flag_name;
        }

        public void setStmt_rslt_name(String stmt_rslt_name) {
            this.stmt_rslt_name = stmt_rslt_name;
        }
    }
}
