/*
 * Fetches the management-side cash account for the store tied to the token. The static sender
 * posts an empty body, and the callback receives this class with the envelope and one DataBean.
 * The DataBean holds running totals, balances, an account id, a user name and two click flags.
 * Nothing in this class derives one total from another; every value is stored exactly as it was
 * set.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 管理端-我的 -我的账户
 */
public class MyAccountModel_mana {
    private String server_time;
    private String code;
    private String msg;
    private MyAccountModel_mana.DataBean data;

    public static void sendMyAccountRequest_mana(final String token, ResultCallback<MyAccountModel_mana> callback) {
        // No parameters besides the token are sent. Which account comes back therefore depends
        // only on the credentials.
        InsuranceRequest.post(token, "https://api.health.example/api/pAccount/cashAccount", "", callback);
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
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

    /**
     * The balances and totals are Strings, so sums or comparisons across them need parsing first.
     * A value that is absent stays null rather than zero.
     */
    public static class DataBean {
        private String TotalMedicareIncome;

        private String DepositBalance;

        /**
         * IsDepositClick and IsClick are text flags. Callers that enable or disable controls from
         * them should compare with equals against a literal so that null does not throw.
         */
        private String IsDepositClick;

        private String TotalEnterpriseFundAmount;

        private String CashAccountId;

        private String TotalOnlineIncome;

        private String AccountBalance;

        private String TotalPaymentAmount;

        private String TotalAccumulatedIncome;

        private String UserName;

        private String IsClick;

        public String getTotalMedicareIncome() {
            return TotalMedicareIncome;
        }

        public void setTotalMedicareIncome(String TotalMedicareIncome) {
            this.TotalMedicareIncome = TotalMedicareIncome;
        }

        public String getDepositBalance() {
            return DepositBalance;
        }

        public void setDepositBalance(String DepositBalance) {
            this.DepositBalance = DepositBalance;
        }

        public String getIsDepositClick() {
            return IsDepositClick;
        }

        public void setIsDepositClick(String IsDepositClick) {
            this.IsDepositClick = IsDepositClick;
        }

        public String getTotalEnterpriseFundAmount() {
            return TotalEnterpriseFundAmount;
        }

        public void setTotalEnterpriseFundAmount(String TotalEnterpriseFundAmount) {
            this.TotalEnterpriseFundAmount = TotalEnterpriseFundAmount;
        }

        public String getCashAccountId() {
            return CashAccountId;
        }

        public void setCashAccountId(String CashAccountId) {
            this.CashAccountId = CashAccountId;
        }

        public String getTotalOnlineIncome() {
            return TotalOnlineIncome;
        }

        public void setTotalOnlineIncome(String TotalOnlineIncome) {
            this.TotalOnlineIncome = TotalOnlineIncome;
        }

        public String getAccountBalance() {
            return AccountBalance;
        }

        public void setAccountBalance(String AccountBalance) {
            this.AccountBalance = AccountBalance;
        }

        public String getTotalPaymentAmount() {
            return TotalPaymentAmount;
        }

        public void setTotalPaymentAmount(String TotalPaymentAmount) {
            this.TotalPaymentAmount = TotalPaymentAmount;
        }

        public String getTotalAccumulatedIncome() {
            return TotalAccumulatedIncome;
        }

        public void setTotalAccumulatedIncome(String TotalAccumulatedIncome) {
            this.TotalAccumulatedIncome = TotalAccumulatedIncome;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getIsClick() {
            return IsClick;
        }

        /**
         * The parameter is spelled isClick and the field IsClick. this. keeps the assignment on
         * the field.
         */
        public void setIsClick(String isClick) {
            this.IsClick = isClick;
        }
    }
}
