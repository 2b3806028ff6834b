/*
 * Looks up a stored disease-history record and models the reply. Two static senders each build a
 * one-field fastjson body, one keyed by phone and one by id_card_no. They also differ in the
 * helper they call: the phone lookup goes through AuthRequest.postAuth and the id-card lookup
 * through InsuranceRequest.post, each with the tag and a callback typed to this class. The reply
 * holds code, msg, server_time, totalItems and a single DataBean whose fields are public and also
 * have accessors.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

public class QueryDiseaseHistoryRecordModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;
    /**
     * totalItems sits beside a single DataBean rather than a list, so this class exposes at most
     * one record whatever count is reported.
     */
    private String totalItems;

    //按手机号查询
    public static void sendQueryDiseaseHistoryRecordRequest(String tag, String phone, ResultCallback<QueryDiseaseHistoryRecordModel> postResultCallback){
        //post请求的Json数据
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", phone);//用户手机号
        // Sent through AuthRequest.postAuth, while the id-card variant below uses
        // InsuranceRequest.post instead, so a change to one request path does not carry over to
        // the other lookup.
        AuthRequest.postAuth(
                tag,
                "https://service.example/api/diseaseHistoryRecord/queryDiseaseHistoryRecord",
                jsonObject.toJSONString(),
                postResultCallback);
    }

    //按身份证号查询
    public static void sendQueryDiseaseHistoryRecordRequest2(String tag, String id_card_no, ResultCallback<QueryDiseaseHistoryRecordModel> postResultCallback){
        //post请求的Json数据
        JSONObject jsonObject = new JSONObject();
        // As with the phone variant, a null number is left out of the body by fastjson's default
        // serialisation and an empty string is sent as "".
        jsonObject.put("id_card_no", id_card_no);//用户身份证号
        InsuranceRequest.post(
                tag,
                "https://service.example/api/diseaseHistoryRecord/queryDiseaseHistoryRecordByNo",
                jsonObject.toJSONString(),
                postResultCallback);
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

    public String getTotalItems() {
        return totalItems;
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Fields are public, so they can be read or assigned directly as well as through the
     * accessors; both routes touch the same storage, and nothing keeps name, phone and id_card_no
     * consistent with one another.
     */
    public static class DataBean {

        public String AllergyHistory;
        public String DiseaseHistoryRecordId;
        public String FamilyMedicalHistory;
        public String LiverFunction;
        public String PastMedicalHistory;
        public String RenalFunction;
        public String SurgicalHistory;
        public String UserID;
        public String id_card_no;
        public String name;
        public String phone;
        /**
         * accessoryUrl is a plain String; no URL parsing or validation is done here, so it may be
         * null, empty or relative as received.
         */
        public String accessoryUrl;

        public String getAccessoryUrl() {
            return accessoryUrl;
        }

        public String getAllergyHistory() {
            return AllergyHistory;
        }

        public String getDiseaseHistoryRecordId() {
            return DiseaseHistoryRecordId;
        }

        public String getFamilyMedicalHistory() {
            return FamilyMedicalHistory;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public String getLiverFunction() {
            return LiverFunction;
        }

        public String getName() {
            return name;
        }

        public String getPastMedicalHistory() {
            return PastMedicalHistory;
        }

        public String getPhone() {
            return phone;
        }

        public String getRenalFunction() {
            return RenalFunction;
        }

        public String getSurgicalHistory() {
            return SurgicalHistory;
        }

        public String getUserID() {
            return UserID;
        }

        /**
         * Setters assign as given, with no trimming or null check, just as a direct field
         * assignment would.
         */
        public void setAccessoryUrl(String accessoryUrl) {
            this.accessoryUrl = accessoryUrl;
        }

        public void setAllergyHistory(String AllergyHistory) {
            this.AllergyHistory = AllergyHistory;
        }

        public void setDiseaseHistoryRecordId(String DiseaseHistoryRecordId) {
            this.DiseaseHistoryRecordId = DiseaseHistoryRecordId;
        }

        public void setFamilyMedicalHistory(String FamilyMedicalHistory) {
            this.FamilyMedicalHistory = FamilyMedicalHistory;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public void setLiverFunction(String LiverFunction) {
            this.LiverFunction = LiverFunction;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPastMedicalHistory(String PastMedicalHistory) {
            this.PastMedicalHistory = PastMedicalHistory;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRenalFunction(String RenalFunction) {
            this.RenalFunction = RenalFunction;
        }

        public void setSurgicalHistory(String SurgicalHistory) {
            this.SurgicalHistory = SurgicalHistory;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }
    }
}
