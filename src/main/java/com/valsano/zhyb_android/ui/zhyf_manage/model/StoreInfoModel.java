/*
 * Holds the response returned by the store-information query and sends that query. The static
 * sendStoreInfoRequest posts an empty body with the caller's token through InsuranceRequest.post,
 * passing a ResultCallback typed to this class. The result reaches the caller only through that
 * callback, never as a return value. The outer object carries the response envelope (code, msg,
 * server_time) plus a list of DataBean entries, each describing one store record. Every value is
 * kept exactly as set, with no parsing or validation.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class StoreInfoModel {

    /**
     * The code and msg envelope fields have the same shape as the other response models in this
     * package; they are plain strings, so any success check is a string comparison done by the
     * caller.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Store records arrive as a list rather than a single object, and the list stays null until
     * setData runs. A caller must null-check it, and check its size, before reading an element
     * such as get(0).
     */
    private List<DataBean> data;


    /**
     * Takes no query parameters beyond the token. The response type is fixed by the callback's
     * generic type, so the callback must be declared as ResultCallback<StoreInfoModel>. Nothing is
     * returned here, so any UI update has to happen inside the callback.
     */
    public static void sendStoreInfoRequest(String token, ResultCallback<StoreInfoModel> callback) {
        // The third argument is an empty string rather than a JSON object, so no filter or paging
        // values are sent with this query.
        InsuranceRequest.post(token, "https://api.pharmacy-service.example/api/pStoreInformation/queryStoreInformation", "", callback);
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

    /**
     * One store's details. Every field is a String and has a matching public getter and setter. No
     * field has a default value other than null, and no setter checks or converts its input.
     */
    public static class DataBean {

        private String StoreInformationId;
        private String StoreName;
        private String StoreAdress;
        private String Telephone;
        /**
         * The IsShow flags, like IsAutomatic further down, are strings rather than booleans.
         * Comparing them against a value is left to callers, and a field that was never set reads
         * as null.
         */
        private String IsShowSold;
        private String IsShowGoodsSold;
        /**
         * StartingPrice is stored as text, so a caller doing arithmetic must parse it and handle
         * null or non-numeric content itself.
         */
        private String StartingPrice;
        private String IsShowMargin;
        /**
         * Opening hours are two separate strings with no format enforced here. Nothing checks that
         * the end time comes after the start time.
         */
        private String OpeningStartTime;
        private String OpeningEndTime;
        private String DetailedAddress;
        private String FeaturedServices;
        private String Notice;
        /**
         * Each attached document is held as an Id field paired with a Url field, and the same
         * pattern repeats for the other attachment kinds below. The two halves are set
         * independently, so nothing keeps an Id and its Url consistent with each other.
         */
        private String StoreAccessoryId;
        private String StoreAccessoryUrl;
        private String BusinessLicenseAccessoryId;
        private String BusinessLicenseAccessoryUrl;
        private String MedicalDeviceBLAccessoryId;
        private String MedicalDeviceBLAccessoryUrl;
        private String DrugBLAccessoryId;
        private String DrugBLAccessoryUrl;
        private String GSCertificateAccessoryId;
        private String GSCertificateAccessoryUrl;
        /**
         * StartTime and EndTime are separate from the opening-hours fields above; both are
         * unparsed strings.
         */
        private String StartTime;
        private String EndTime;
        private String IsAutomatic;
        private String Wechat;
        private String BusinessScope;
        private String DistributionScope;
        /**
         * This name is lower case with an underscore, unlike its neighbours, and its accessors are
         * getFixmedins_code and setFixmedins_code. Code that refers to it by property name must
         * use that exact spelling.
         */
        private String fixmedins_code;

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        /**
         * Each setter is a bare assignment, so passing null clears the stored value and passing
         * blank text is kept as is.
         */
        public void setStoreInformationId(String StoreInformationId) {
            this.StoreInformationId = StoreInformationId;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public void setTelephone(String Telephone) {
            this.Telephone = Telephone;
        }

        public void setIsShowSold(String IsShowSold) {
            this.IsShowSold = IsShowSold;
        }

        public void setIsShowGoodsSold(String IsShowGoodsSold) {
            this.IsShowGoodsSold = IsShowGoodsSold;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public void setIsShowMargin(String IsShowMargin) {
            this.IsShowMargin = IsShowMargin;
        }

        public void setOpeningStartTime(String OpeningStartTime) {
            this.OpeningStartTime = OpeningStartTime;
        }

        public void setOpeningEndTime(String OpeningEndTime) {
            this.OpeningEndTime = OpeningEndTime;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public void setFeaturedServices(String FeaturedServices) {
            this.FeaturedServices = FeaturedServices;
        }

        public void setNotice(String Notice) {
            this.Notice = Notice;
        }

        public void setStoreAccessoryId(String StoreAccessoryId) {
            this.StoreAccessoryId = StoreAccessoryId;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setBusinessLicenseAccessoryId(String BusinessLicenseAccessoryId) {
            this.BusinessLicenseAccessoryId = BusinessLicenseAccessoryId;
        }

        public void setBusinessLicenseAccessoryUrl(String BusinessLicenseAccessoryUrl) {
            this.BusinessLicenseAccessoryUrl = BusinessLicenseAccessoryUrl;
        }

        public void setMedicalDeviceBLAccessoryId(String MedicalDeviceBLAccessoryId) {
            this.MedicalDeviceBLAccessoryId = MedicalDeviceBLAccessoryId;
        }

        public void setMedicalDeviceBLAccessoryUrl(String MedicalDeviceBLAccessoryUrl) {
            this.MedicalDeviceBLAccessoryUrl = MedicalDeviceBLAccessoryUrl;
        }

        public void setDrugBLAccessoryId(String DrugBLAccessoryId) {
            this.DrugBLAccessoryId = DrugBLAccessoryId;
        }

        public void setDrugBLAccessoryUrl(String DrugBLAccessoryUrl) {
            this.DrugBLAccessoryUrl = DrugBLAccessoryUrl;
        }

        public void setGSCertificateAccessoryId(String GSCertificateAccessoryId) {
            this.GSCertificateAccessoryId = GSCertificateAccessoryId;
        }

        public void setGSCertificateAccessoryUrl(String GSCertificateAccessoryUrl) {
            this.GSCertificateAccessoryUrl = GSCertificateAccessoryUrl;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setIsAutomatic(String IsAutomatic) {
            this.IsAutomatic = IsAutomatic;
        }

        public void setWechat(String Wechat) {
            this.Wechat = Wechat;
        }

        public void setBusinessScope(String BusinessScope) {
            this.BusinessScope = BusinessScope;
        }

        public void setDistributionScope(String DistributionScope) {
            this.DistributionScope = DistributionScope;
        }

        /**
         * Each getter returns the stored reference unchanged, or null if the matching setter was
         * never called.
         */
        public String getStoreInformationId() {
            return StoreInformationId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public String getOpeningStartTime() {
            return OpeningStartTime;
        }

        public String getOpeningEndTime() {
            return OpeningEndTime;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public String getFeaturedServices() {
            return FeaturedServices;
        }

        public String getNotice() {
            return Notice;
        }

        public String getStoreAccessoryId() {
            return StoreAccessoryId;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getBusinessLicenseAccessoryId() {
            return BusinessLicenseAccessoryId;
        }

        public String getBusinessLicenseAccessoryUrl() {
            return BusinessLicenseAccessoryUrl;
        }

        public String getMedicalDeviceBLAccessoryId() {
            return MedicalDeviceBLAccessoryId;
        }

        public String getMedicalDeviceBLAccessoryUrl() {
            return MedicalDeviceBLAccessoryUrl;
        }

        public String getDrugBLAccessoryId() {
            return DrugBLAccessoryId;
        }

        public String getDrugBLAccessoryUrl() {
            return DrugBLAccessoryUrl;
        }

        public String getGSCertificateAccessoryId() {
            return GSCertificateAccessoryId;
        }

        public String getGSCertificateAccessoryUrl() {
            return GSCertificateAccessoryUrl;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getIsAutomatic() {
            return IsAutomatic;
        }

        public String getWechat() {
            return Wechat;
        }

        public String getBusinessScope() {
            return BusinessScope;
        }

        public String getDistributionScope() {
            return DistributionScope;
        }
    }
}
