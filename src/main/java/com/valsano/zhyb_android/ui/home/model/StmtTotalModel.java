/*
 * Posts a JSON body built by the caller to the stmtTotal endpoint through InsuranceRequest.post.
 * It holds the reply's code, msg and a single DataBean with setl_optins, stmt_rslt and
 * stmt_rslt_dscr. Unlike the other models here, it has no server_time, and its data is one object
 * rather than a list.
 */
package com.valsano.zhyb_android.ui.home.model;

import api.InsuranceRequest;
import api.ResultCallback;

public class StmtTotalModel {

    private String code;
    private String msg;
    private DataBean data;

    /**
     * json is passed through unchanged, so the caller decides every key and value. Nothing here
     * checks that it is well-formed JSON or that it is non-null.
     */
    public static void sendStmtTotalRequest(String userToken,String json,ResultCallback<StmtTotalModel> callback){
        String url = "https://api.medicare.example/api/stmtTotal/stmtTotal";
        InsuranceRequest.post(userToken,url,json,callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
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

    /**
     * Holds one object rather than rows, and its three fields keep the same key names as the
     * matching fields in StmtTotalListModel.DataBean.
     */
    public static class DataBean {

        private String setl_optins;
        private String stmt_rslt;
        private String stmt_rslt_dscr;

        public String getSetl_optins() {
            return setl_optins;
        }

        public String getStmt_rslt() {
            return stmt_rslt;
        }

        public String getStmt_rslt_dscr() {
            return stmt_rslt_dscr;
        }

        public void setSetl_optins(String setl_optins) {
            this.setl_optins = setl_optins;
        }

        public void setStmt_rslt(String stmt_rslt) {
            this.stmt_rslt = stmt_rslt;
        }

        public void setStmt_rslt_dscr(String stmt_rslt_dscr) {
            this.stmt_rslt_dscr = stmt_rslt_dscr;
        }
    }
}
