/*
 * Builds the request body for a total-account reconciliation. The caller adds one
 * StmtTotalInfoBean per insurance type and clearing type to the list returned by getStmtTotalInfo.
 */
package com.valsano.zhyb_android.ui.home.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the total-account reconciliation (/api/stmtTotal/stmtTotal): one entry per
 * insurance type and clearing type, serialized to JSON by the caller.
 */
public class StmtQueryResultParmaModel {
    /**
     * Created empty and never reassigned, so the getter never returns null and callers add to this
     * live list directly.
     */
    private List<StmtTotalInfoBean> stmtTotalInfo = new ArrayList<>();

    public List<StmtTotalInfoBean> getStmtTotalInfo() {
        return stmtTotalInfo;
    }

    public static class StmtTotalInfoBean {
        private String insutype;
        private String clr_type;
        private String setl_optins;
        private String stmt_begndate;
        private String stmt_enddate;
        private String medfee_sumamt;
        private String fund_pay_sumamt;
        private String acct_pay;
        private String fixmedins_setl_cnt;

        /**
         * Every value, counts and amounts included, is kept as a string, so the caller formats the
         * values before building the bean.
         */
        public StmtTotalInfoBean(String insutype, String clr_type, String setl_optins, String stmt_begndate,
                                 String stmt_enddate, String medfee_sumamt, String fund_pay_sumamt,
                                 String acct_pay, String fixmedins_setl_cnt) {
            this.insutype = insutype;
            this.clr_type = clr_type;
            this.setl_optins = setl_optins;
            this.stmt_begndate = stmt_begndate;
            this.stmt_enddate = stmt_enddate;
            this.medfee_sumamt = medfee_sumamt;
            this.fund_pay_sumamt = fund_pay_sumamt;
            this.acct_pay = acct_pay;
            this.fixmedins_setl_cnt = fixmedins_setl_cnt;
        }
    }
}
