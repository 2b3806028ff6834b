/*
 * Fetches a single doctor record and holds the response. sendTRTCQueryDoctorRequest posts an empty
 * body with the token through AuthRequest.postAuth, so no parameter other than the token is sent.
 * The result comes back only through the callback typed to this class. Unlike the two list models,
 * data holds one DataBean rather than a list. DataBean mixes string fields with int fields, and
 * the ints read 0 both when set to 0 and when never set.
 */
package com.valsano.zhyb_android.ui.insured.model;

import api.AuthRequest;
import api.ResultCallback;

public class TRTCQueryDoctorModel {

    /**
     * The status fields are strings, as in the two list models.
     */
    private String code;
    private String server_time;
    private String msg;
    private DataBean data;

    /**
     * Takes only a token. The request body is the empty string, not an empty JSON object, so any
     * parameter added later would need a JSON body built here, as the list requests build theirs.
     */
    public static void sendTRTCQueryDoctorRequest(
            String token,
            ResultCallback<TRTCQueryDoctorModel> callback) {
        AuthRequest.postAuth(
                token,
                "https://service.medical.example/api/imVideo/querydoctor",
                "",
                callback);
    }

    public String getCode() {
        return code;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns one record, or null when no data was set, so callers must check before reading
     * fields from it.
     */
    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One doctor record with thirty fields: twenty-three strings and seven ints. Every int field
     * defaults to 0 until set.
     */
    public static class DataBean {

        /**
         * doctorId is an int, unlike the string codes beside it, so a missing doctorId reads as 0.
         */
        private int doctorId;
        private String dr_code;
        private String fixmedins_code;
        private String dr_name;
        private String fixmedins_name;
        private String hosp_dept_codg;
        private String hosp_dept_name;
        private String ProfessionalTitle;
        private String RegistrationId;
        private String dr_phone;
        private String dr_pwd;
        /**
         * dr_type is a number and dr_type_name is a string, held side by side. Nothing here
         * derives one from the other, so both must be set to stay in step.
         */
        private int dr_type;
        private String dr_type_name;
        private String LoginName;
        private String IDNumber;
        /**
         * The attachment fields are irregular: accessoryId has accessoryUrl and accessoryUrl1,
         * subAccessoryId has no URL, and thrAccessoryId has thrAccessoryUrl. No code here links
         * any id to any URL.
         */
        private String accessoryId;
        private String accessoryUrl;
        private String accessoryUrl1;
        private String subAccessoryId;
        private String thrAccessoryId;
        private String thrAccessoryUrl;
        /**
         * IsEnable, type, IsOTO, IsOnline and ApproveStatus are ints. This class gives their
         * values no meaning and does no range check.
         */
        private int IsEnable;
        private int type;
        private String CreateUser;
        private String CreateDT;
        private String UpdateUser;
        private String UpdateDT;
        private int IsOTO;
        private int IsOnline;
        private int ApproveStatus;

        public int getDoctorId() {
            return doctorId;
        }

        public String getDr_code() {
            return dr_code;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public String getHosp_dept_codg() {
            return hosp_dept_codg;
        }

        public String getHosp_dept_name() {
            return hosp_dept_name;
        }

        public String getProfessionalTitle() {
            return ProfessionalTitle;
        }

        public String getRegistrationId() {
            return RegistrationId;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public String getDr_pwd() {
            return dr_pwd;
        }

        public int getDr_type() {
            return dr_type;
        }

        public String getDr_type_name() {
            return dr_type_name;
        }

        public String getLoginName() {
            return LoginName;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public String getAccessoryId() {
            return accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getAccessoryUrl1() {
            return accessoryUrl1;
        }

        public String getSubAccessoryId() {
            return subAccessoryId;
        }

        public String getThrAccessoryId() {
            return thrAccessoryId;
        }

        public String getThrAccessoryUrl() {
            return thrAccessoryUrl;
        }

        /**
         * Also returns 0 when the field was never set, so 0 cannot be told apart from a missing
         * value.
         */
        public int getIsEnable() {
            return IsEnable;
        }

        public int getType() {
            return type;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public int getIsOTO() {
            return IsOTO;
        }

        public int getIsOnline() {
            return IsOnline;
        }

        /**
         * Returns the raw int; no mapping to text is done here.
         */
        public int getApproveStatus() {
            return ApproveStatus;
        }

        /**
         * Setters take primitive ints, so null cannot be stored. The only way to leave a value
         * absent is to keep the default 0.
         */
        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public void setHosp_dept_codg(String hosp_dept_codg) {
            this.hosp_dept_codg = hosp_dept_codg;
        }

        public void setHosp_dept_name(String hosp_dept_name) {
            this.hosp_dept_name = hosp_dept_name;
        }

        public void setProfessionalTitle(String ProfessionalTitle) {
            this.ProfessionalTitle = ProfessionalTitle;
        }

        public void setRegistrationId(String RegistrationId) {
            this.RegistrationId = RegistrationId;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public void setDr_pwd(String dr_pwd) {
            this.dr_pwd = dr_pwd;
        }

        public void setDr_type(int dr_type) {
            this.dr_type = dr_type;
        }

        public void setDr_type_name(String dr_type_name) {
            this.dr_type_name = dr_type_name;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public void setAccessoryUrl1(String accessoryUrl1) {
            this.accessoryUrl1 = accessoryUrl1;
        }

        public void setSubAccessoryId(String subAccessoryId) {
            this.subAccessoryId = subAccessoryId;
        }

        public void setThrAccessoryId(String thrAccessoryId) {
            this.thrAccessoryId = thrAccessoryId;
        }

        public void setThrAccessoryUrl(String thrAccessoryUrl) {
            this.thrAccessoryUrl = thrAccessoryUrl;
        }

        public void setIsEnable(int IsEnable) {
            this.IsEnable = IsEnable;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public void setIsOTO(int IsOTO) {
            this.IsOTO = IsOTO;
        }

        public void setIsOnline(int IsOnline) {
            this.IsOnline = IsOnline;
        }

        public void setApproveStatus(int ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }
    }
}
