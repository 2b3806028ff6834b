/*
 * Queries lists of institutions and models the reply. sendAllPharmacyListRequest and
 * sendMechanisQueryRequest build the same JSON body from paging, region, level, name, coordinates
 * and sort, and differ only in the endpoint path: queryAllPharmacyList versus queryAllMedinsList.
 * Both pass the body and token to AuthRequest.postAuth and expect a MechanisQueryModel back. That
 * reply carries a code, a msg, a totalItems count, a server_time and a list of DataBean rows, each
 * one institution with its identifiers, contact details, coordinates and a distance. Unlike the
 * catalogue rows, DataBean here implements no Parcelable or Serializable interface.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class MechanisQueryModel {
    private String code;
    private String msg;
    /**
     * A String, like code and msg, so a page count derived from it needs a parse that handles null
     * or non-numeric text.
     */
    private String totalItems;
    /**
     * Null until setData runs, so readers of getData must expect null as well as an empty list.
     */
    private List<DataBean> data;
    /**
     * Held exactly as text; this class does no parsing or time-zone handling on it.
     */
    private String server_time;

    /**
     * Every argument is put into the body as the string given, with no check on format or range.
     * Latitude and Longitude therefore go out as text even though each returned row stores them as
     * double. The hospLv parameter is sent under the key hosp_lv, matching the row field, and
     * Latitude and Longitude keep their capitalised keys. Renaming a key changes what the server
     * receives. Under fastjson's defaults, null arguments are left out of the JSON text.
     */
    public static void sendAllPharmacyListRequest(String token, String pageindex, String pagesize, String admdvs, String hospLv, String name, String Latitude, String Longitude, String sort, ResultCallback<MechanisQueryModel> resultCallback) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("pageindex", pageindex);
        requestBody.put("pagesize", pagesize);
        requestBody.put("admdvs", admdvs);
        requestBody.put("hosp_lv", hospLv);
        requestBody.put("name", name);
        requestBody.put("Latitude", Latitude);
        requestBody.put("Longitude", Longitude);
        requestBody.put("sort", sort);
        String url = "https://api.insurance.example/api/pMedinsinfo/queryAllPharmacyList";
        AuthRequest.postAuth(token, url, requestBody.toJSONString(), resultCallback);
    }

    /**
     * Builds a body identical key for key to sendAllPharmacyListRequest and posts it to
     * queryAllMedinsList instead. A key change in one body must be copied by hand into the other
     * for both lists to filter the same way.
     */
    public static void sendMechanisQueryRequest(String token, String pageindex, String pagesize, String admdvs, String hospLv, String name, String Latitude, String Longitude, String sort, ResultCallback<MechanisQueryModel> resultCallback) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("pageindex", pageindex);
        requestBody.put("pagesize", pagesize);
        requestBody.put("admdvs", admdvs);
        requestBody.put("hosp_lv", hospLv);
        requestBody.put("name", name);
        requestBody.put("Latitude", Latitude);
        requestBody.put("Longitude", Longitude);
        requestBody.put("sort", sort);
        String url = "https://api.insurance.example/api/pMedinsinfo/queryAllMedinsList";
        AuthRequest.postAuth(token, url, requestBody.toJSONString(), resultCallback);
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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One institution row, filled only through its setters. Because no constructor is declared,
     * Java supplies a public no-argument one.
     */
    public static class DataBean{
        private String MedinsinfoId;
        private String fixmedins_code;
        /**
         * hosp_lv sits beside hospLvText as a separate field. Nothing here keeps the two in step,
         * so setting one leaves the other unchanged.
         */
        private String hosp_lv;
        /**
         * A primitive double, so a row whose Longitude was never set reads 0.0, not null. Through
         * getLongitude, a missing coordinate cannot be told apart from a real 0.0.
         */
        private double Longitude;
        private String medinsLv;
        private String ElectronicPrescription;
        private String OutpatientMdtrtinfo;
        private String EntryMode;
        private String VoiceNotification;
        private String phoneType;
        private String systemVersion;
        private String deviceBrand;
        private String systemModel;
        private String accessoryId;
        private String CreateDT;
        private String uni_code;
        private String uscc;
        private String CreateUser;
        private String ApproveStatus;
        private String admdvs;
        private String phone;
        /**
         * Also a primitive double that defaults to 0.0. Nothing here computes it from Latitude and
         * Longitude; it holds only what was set.
         */
        private double Distance;
        private String Address;
        private String UpdateDT;
        /**
         * Defaults to 0.0 like Longitude, so an unset row reports the position (0.0, 0.0).
         */
        private double Latitude;
        private String UpdateUser;
        private String Unions;
        private String hospLvText;
        private String fixmedins_phone;
        private String fixmedins_type;
        private String fixmedins_name;
        private String AccessoryUrl;

        public String getMedinsinfoId() {
            return MedinsinfoId;
        }

        /**
         * The parameter name differs from the field only in the case of its first letter, so the
         * bare MedinsinfoId on the left already means the field and needs no this.
         */
        public void setMedinsinfoId(String medinsinfoId) {
            MedinsinfoId = medinsinfoId;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getHosp_lv() {
            return hosp_lv;
        }

        public void setHosp_lv(String hosp_lv) {
            this.hosp_lv = hosp_lv;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public String getMedinsLv() {
            return medinsLv;
        }

        public void setMedinsLv(String medinsLv) {
            this.medinsLv = medinsLv;
        }

        public String getElectronicPrescription() {
            return ElectronicPrescription;
        }

        public void setElectronicPrescription(String ElectronicPrescription) {
            this.ElectronicPrescription = ElectronicPrescription;
        }

        public String getOutpatientMdtrtinfo() {
            return OutpatientMdtrtinfo;
        }

        public void setOutpatientMdtrtinfo(String OutpatientMdtrtinfo) {
            this.OutpatientMdtrtinfo = OutpatientMdtrtinfo;
        }

        public String getEntryMode() {
            return EntryMode;
        }

        public void setEntryMode(String EntryMode) {
            this.EntryMode = EntryMode;
        }

        public String getVoiceNotification() {
            return VoiceNotification;
        }

        public void setVoiceNotification(String VoiceNotification) {
            this.VoiceNotification = VoiceNotification;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public String getDeviceBrand() {
            return deviceBrand;
        }

        public void setDeviceBrand(String deviceBrand) {
            this.deviceBrand = deviceBrand;
        }

        public String getSystemModel() {
            return systemModel;
        }

        public void setSystemModel(String systemModel) {
            this.systemModel = systemModel;
        }

        public String getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getUni_code() {
            return uni_code;
        }

        public void setUni_code(String uni_code) {
            this.uni_code = uni_code;
        }

        public String getUscc() {
            return uscc;
        }

        public void setUscc(String uscc) {
            this.uscc = uscc;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(String ApproveStatus) {
            this.ApproveStatus = ApproveStatus;
        }

        public String getAdmdvs() {
            return admdvs;
        }

        public void setAdmdvs(String admdvs) {
            this.admdvs = admdvs;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public double getDistance() {
            return Distance;
        }

        /**
         * The lower-case parameter distance does not shadow the field Distance, so the assignment
         * writes the field.
         */
        public void setDistance(double distance) {
            this.Distance = distance;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            this.Address = address;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public String getUnions() {
            return Unions;
        }

        public void setUnions(String Unions) {
            this.Unions = Unions;
        }

        public String getHospLvText() {
            return hospLvText;
        }

        public void setHospLvText(String hospLvText) {
            this.hospLvText = hospLvText;
        }

        public String getFixmedins_phone() {
            return fixmedins_phone;
        }

        public void setFixmedins_phone(String fixmedins_phone) {
            this.fixmedins_phone = fixmedins_phone;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public void setAccessoryUrl(String accessoryUrl) {
            this.AccessoryUrl = accessoryUrl;
        }

    }
}
