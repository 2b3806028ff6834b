/*
 * Holds the reply to a login call and sends that call. sendLoginRequest builds a small JSON body
 * and passes it to InsuranceRequest.postWithUsername, together with the user name and a digest of
 * the password. The callback is typed to receive a LoginModel, so the reply's code, msg,
 * server_time and nested data object are read back through this class's getters and setters.
 * DataBean carries the signed-in account's details as plain strings. The class keeps no state
 * between calls, and the static sender needs no instance.
 */
package com.valsano.zhyb_android.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DigestUtils;

import api.InsuranceRequest;
import api.ResultCallback;

public class LoginModel {

    /**
     * code, msg and server_time are stored as strings exactly as set; nothing in this class
     * interprets code.
     */
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    /**
     * Fires the login request and returns at once; the outcome reaches callable, not the caller.
     * requestId is passed through unchanged as the first argument. type and pushId travel in the
     * JSON body, while userName and the password go as separate arguments.
     */
    public static void sendLoginRequest(String requestId, String type, String userName, String password, String pushId, ResultCallback<LoginModel> callable) {
        // The body holds at most two keys, type and RegistrationId. By default, fastjson's
        // toJSONString leaves out null-valued keys, so a null pushId drops RegistrationId from the
        // body.
        JSONObject param = new JSONObject();
        param.put("type", type);
        param.put("RegistrationId", pushId);
        // The password is never sent as typed: it is replaced by DigestUtils.digestHex(password).
        // The body is serialized here, after both keys are set, so any new key must be put before
        // this call.
        InsuranceRequest.postWithUsername(
                requestId, userName,
                DigestUtils.digestHex(password),
                "https://api.service.example/api/user/loginV2", param.toJSONString(),
                callable);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * The nested data object of the reply: one flat bag of twenty String fields, each with a
     * getter and setter and no logic. Every value is text, including status-like ones such as
     * ApproveStatus and type, so callers compare strings rather than numbers. Any field never set
     * stays null.
     */
    public static class DataBean {

        /**
         * ApproveStatus, IDNumber and LoginName keep a capital first letter, and their accessors
         * mirror it (getApproveStatus, setIDNumber), so renaming one of these fields means
         * renaming its accessor pair too.
         */
        private String ApproveStatus;
        private String IDNumber;
        private String LoginName;
        private String accessoryId;
        private String accessoryUrl;
        private String accessoryUrl1;
        private String caty;
        private String dr_code;
        private String dr_name;
        private String dr_phone;
        private String dr_type;
        private String dr_type_name;
        private String fixmedins_code;
        private String fixmedins_name;
        private String hosp_dept_codg;
        private String hosp_dept_name;
        private String subAccessoryId;
        private String thrAccessoryId;
        private String thrAccessoryUrl;
        private String type;

        public String getAccessoryId() {
            return accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getAccessoryUrl1() {
            return accessoryUrl1;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public String getCaty() {
            return caty;
        }

        public String getDr_code() {
            return dr_code;
        }

        public String getDr_name() {
            return dr_name;
        }

        public String getDr_phone() {
            return dr_phone;
        }

        public String getDr_type() {
            return dr_type;
        }

        public String getDr_type_name() {
            return dr_type_name;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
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

        public String getIDNumber() {
            return IDNumber;
        }

        public String getLoginName() {
            return LoginName;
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

        public String getType() {
            return type;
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

        public void setApproveStatus(String ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public void setCaty(String caty) {
            this.caty = caty;
        }

        public void setDr_code(String dr_code) {
            this.dr_code = dr_code;
        }

        public void setDr_name(String dr_name) {
            this.dr_name = dr_name;
        }

        public void setDr_phone(String dr_phone) {
            this.dr_phone = dr_phone;
        }

        public void setDr_type(String dr_type) {
            this.dr_type = dr_type;
        }

        public void setDr_type_name(String dr_type_name) {
            this.dr_type_name = dr_type_name;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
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

        public void setIDNumber(String IDNumber) {
            this.IDNumber = IDNumber;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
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

        public void setType(String type) {
            this.type = type;
        }
    }

}
