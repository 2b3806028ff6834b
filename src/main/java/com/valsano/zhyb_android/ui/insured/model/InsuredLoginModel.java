/*
 * Sends the three forms of insured-person login and holds the reply. The data of the reply is one
 * DataBean describing the logged-in person. sendInsuredLoginRequest posts phone, password and
 * registration id. sendInsuredLoginRequestv2 sends the same keys plus a verification code to a
 * separate V2 endpoint. sendInsuredSmsCodeLoginRequest sends the phone with a verification code
 * and no password. All three post with the given token through AuthRequest.postAuth and hand back
 * the result only through the callback typed to this class.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class InsuredLoginModel {
    private String code;
    private String msg;
    private DataBean data;
    private String server_time;

    /**
     * The password goes into the body exactly as passed in; this method does no encoding of it.
     * Any null argument is omitted from the JSON by fastjson rather than being sent as null.
     */
    public static void sendInsuredLoginRequest(String token, String phone, String pwd,String RegistrationId, ResultCallback<InsuredLoginModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phone);
        jsonParams.put("pwd", pwd);
        jsonParams.put("RegistrationId",RegistrationId);
        String url = "https://api.example/api/insuredLogin/insuredLogin";

        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
    }
    /**
     * The body is the same as in sendInsuredLoginRequest, with the sms argument added under
     * verificationCode. It is posted to the insuredLoginV2 endpoint instead.
     */
    public static void sendInsuredLoginRequestv2(String token, String phone, String pwd,String RegistrationId,String sms ,ResultCallback<InsuredLoginModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phone);
        jsonParams.put("pwd", pwd);
        jsonParams.put("RegistrationId",RegistrationId);
        jsonParams.put("verificationCode",sms);
        String url = "https://api.example/api/insuredLogin/insuredLoginV2";

        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
    }
    /**
     * The argument named pwd is sent under the verificationCode key, and no pwd key is sent at
     * all. Callers therefore pass the SMS code in that slot.
     */
    public static void sendInsuredSmsCodeLoginRequest(String token, String phone, String pwd, String RegistrationId, ResultCallback<InsuredLoginModel> callback){
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("phone", phone);
        jsonParams.put("verificationCode", pwd);
        jsonParams.put("RegistrationId",RegistrationId);
        String url = "https://api.example/api/insuredLogin/insuredSmscodeLogin";

        AuthRequest.postAuth(token, url, jsonParams.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    /**
     * Holds a single object rather than a list. It is whatever the server returned under data, so
     * it can be null when the reply carries none.
     */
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
     * Profile of the logged-in insured person. It does not implement Parcelable, and every value,
     * including flags such as IsEnterpriseFundPay, IsSetPaymentPwd and isFace, is a string.
     * Callers must therefore compare strings rather than test booleans.
     */
    public static class DataBean{
        private String UserID;
        private String accessoryUrl;
        private String accessoryId;
        private String nickname;
        private String phone;
        private String id_card_no;
        private String name;
        /**
         * Holds whatever the reply carried under this key; the request methods never read it.
         */
        private String pwd;
        private String sex;
        private String IsEnterpriseFundPay;
        private String IsSetPaymentPwd;
        private String insuredId;
        /**
         * Kept as one string, with no splitting into a list done here.
         */
        private String AssociatedDiseases;
        private String isFace;

        public String getAccessoryId() {
            return accessoryId;
        }

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getInsuredId() {
            return insuredId;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public String getIsFace() {
            return isFace;
        }

        public String getIsSetPaymentPwd() {
            return IsSetPaymentPwd;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPwd() {
            return pwd;
        }

        public String getSex() {
            return sex;
        }

        public String getUserID() {
            return UserID;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public void setInsuredId(String insuredId) {
            this.insuredId = insuredId;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public void setIsFace(String isFace) {
            this.isFace = isFace;
        }

        public void setIsSetPaymentPwd(String IsSetPaymentPwd) {
            this.IsSetPaymentPwd = IsSetPaymentPwd;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
