/*
 * Builds and posts a query for totals over a date range, and holds the reply.
 * sendStmtQueryResultRequest puts the two dates and a clr_type code into a JSON body. It then
 * hands that body, the caller's token and this endpoint to InsuranceRequest.post, with a callback
 * typed to this class. The reply holds code, msg, server_time and a list of DataBean rows. Each
 * row carries its counts and amounts as strings, plus a boolean choose flag.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

import app.auth.MechanismInfoUtils;

public class StmtQueryResultModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;

    /**
     * Neither date is checked, so an empty, null or reversed range is sent to the server as given.
     * The method returns nothing, and any result comes only through callback.
     */
    public static void sendStmtQueryResultRequest(String userToken,String startDate,String endDate,ResultCallback<StmtQueryResultModel> callback){
        String url = "https://api.medicare.example/api/stmtTotalList/stmtTotalList";
        JSONObject object = new JSONObject();
        object.put("stmt_begndate",startDate);
        object.put("stmt_enddate",endDate);
        // clearing type follows the institution type
        object.put("clr_type","1".equals(MechanismInfoUtils.getFixmedinsType())?"11":"41");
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
         * choose is the only public field and the only field that is not a String. It starts as
         * false on each new row and can also be read and set through isChoose and setChoose.
         */
        public boolean choose;
        private String insutype;
        private String insutype_name;
        private String clr_type;
        private String clr_type_name;
        /**
         * The count and amounts are strings, so callers must parse them before any arithmetic or
         * sum. A field that is never set stays null.
         */
        private String fixmedins_setl_cnt;
        private String fund_pay_sumamt;
        private String acct_pay;
        private String medfee_sumamt;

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

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
