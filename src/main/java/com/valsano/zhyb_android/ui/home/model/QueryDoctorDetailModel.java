/*
 * Fetches one doctor's details from the insurance service and models the reply. Unlike the other
 * senders here, it builds no JSONObject: it posts an empty body with only the token and URL to
 * InsuranceRequest.post. Apart from the token, nothing in the request selects which record comes
 * back. The reply arrives only through a ResultCallback typed as this class, holding one DataBean
 * plus a totalItems count kept as text.
 */
package com.valsano.zhyb_android.ui.home.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * Reply envelope whose data is a single DataBean, not a list, even though it also carries
 * totalItems.
 */
public class QueryDoctorDetailModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;
    /**
     * Item count held as a String. Parse it before arithmetic, and expect null until setTotalItems
     * is called.
     */
    private String totalItems;


    //查询医师信息
    public static void  sendQueryDoctorDetailRequest(String token, ResultCallback<QueryDoctorDetailModel> resultCallback){
        // Takes no parameter besides the token, so every call with the same token sends the same
        // request.
        String url = "https://api.insurance-service.example/api/doctor/querydoctorDetail";
        // The body is an empty string rather than serialized JSON, so this file needs no fastjson
        // import.
        InsuranceRequest.post(token, url, "",resultCallback);
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * One doctor record. Its fields are public and also have getters and setters, so code can read
     * or change them directly or through the accessors; both paths touch the same field.
     */
    public static class DataBean {
        /**
         * Bank, account and identity fields are plain Strings with no format checks, and whatever
         * text was set is returned unchanged.
         */
        public String Bank;
        public String BankAccount;
        public String BankAccountName;
        public String IDNumber;
        public String LoginName;
        public String ProfessionalTitle;
        /**
         * accessoryId and accessoryUrl are independent fields; setting one does not change the
         * other.
         */
        public String accessoryId;
        public String accessoryUrl;
        public String dr_code;
        public String dr_name;
        public String dr_phone;
        public String dr_pwd;
        /**
         * dr_type and dr_type_name are set separately, and the name is never derived from the type
         * here, so both must be updated together to stay consistent.
         */
        public String dr_type;
        public String dr_type_name;
        public String fixmedins_code;
        public String fixmedins_name;
        public String hosp_dept_codg;
        public String hosp_dept_name;

        /**
         * Accessor names follow the field names as written: Bank gives getBank, and hosp_dept_codg
         * gives getHosp_dept_codg with the underscore kept.
         */
        public String getBank() {
            return Bank;
        }

        public void setBank(String Bank) {
            this.Bank = Bank;
        }

        public String getBankAccount() {
            return BankAccount;
        }

        public void setBankAccount(String BankAccount) {
            this.BankAccount = BankAccount;
        }

        public String getBankAccountName() {
            return BankAccountName;
        }

        public void setBankAccountName(String BankAccountName) {
            this.BankAccountName = BankAccountName;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
        }

        public void setProfessionalTitle(String ProfessionalTitle) {
            this.ProfessionalTitle = ProfessionalTitle;
        }

        public String getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public String getDr_code() {
            return dr_code;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public String getDr_pwd() {
            return dr_pwd;
        }

        public void setDr_pwd(String dr_pwd) {
            this.dr_pwd = dr_pwd;
        }

        public String getDr_type() {
            return dr_type;
        }

        public void setDr_type(String dr_type) {
            this.dr_type = dr_type;
        }

        public String getDr_type_name() {
            return dr_type_name;
        }

        public void setDr_type_name(String dr_type_name) {
            this.dr_type_name = dr_type_name;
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

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }
    }
}
