package com.valsano.zhyb_android.ui.zhyf_manage.model;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 我的资质
 */
public class MyQualiModel {
    private String server_time;
    private String code;
    private String msg;
    private MyQualiModel.DataBean data;

    public static void sendMyQualiRequest(final String token, ResultCallback<MyQualiModel> callback) {
        // The token alone decides which store's credentials come back, since the body is empty.
        InsuranceRequest.post(token, "https://api.health.example/api/pStoreInformation/getStoreCredentials", "", callback);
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
     * The fields come in Id and Url pairs for GSCertificate, DrugBL, MedicalDeviceBL and
     * BusinessLicense. A URL can be null while its id is set, or the other way round, so check
     * each one before loading an image or opening a link.
     */
    public static class DataBean {
        private String GSCertificateAccessoryId;

        /**
         * This is the only field here that is not part of an Id and Url pair. Its getter keeps the
         * underscore, as getFixmedins_code.
         */
        private String fixmedins_code;

        private String DrugBLAccessoryUrl;

        private String MedicalDeviceBLAccessoryId;

        private String DrugBLAccessoryId;

        private String MedicalDeviceBLAccessoryUrl;

        private String BusinessLicenseAccessoryUrl;

        private String GSCertificateAccessoryUrl;

        private String BusinessLicenseAccessoryId;

        public String getGSCertificateAccessoryId() {
            return GSCertificateAccessoryId;
        }

        public void setGSCertificateAccessoryId(String GSCertificateAccessoryId) {
            this.GSCertificateAccessoryId = GSCertificateAccessoryId;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getDrugBLAccessoryUrl() {
            return DrugBLAccessoryUrl;
        }

        public void setDrugBLAccessoryUrl(String DrugBLAccessoryUrl) {
            this.DrugBLAccessoryUrl = DrugBLAccessoryUrl;
        }

        public String getMedicalDeviceBLAccessoryId() {
            return MedicalDeviceBLAccessoryId;
        }

        public void setMedicalDeviceBLAccessoryId(String MedicalDeviceBLAccessoryId) {
            this.MedicalDeviceBLAccessoryId = MedicalDeviceBLAccessoryId;
        }

        public String getDrugBLAccessoryId() {
            return DrugBLAccessoryId;
        }

        public void setDrugBLAccessoryId(String DrugBLAccessoryId) {
            this.DrugBLAccessoryId = DrugBLAccessoryId;
        }

        public String getMedicalDeviceBLAccessoryUrl() {
            return MedicalDeviceBLAccessoryUrl;
        }

        public void setMedicalDeviceBLAccessoryUrl(String MedicalDeviceBLAccessoryUrl) {
            this.MedicalDeviceBLAccessoryUrl = MedicalDeviceBLAccessoryUrl;
        }

        public String getBusinessLicenseAccessoryUrl() {
            return BusinessLicenseAccessoryUrl;
        }

        public void setBusinessLicenseAccessoryUrl(String BusinessLicenseAccessoryUrl) {
            this.BusinessLicenseAccessoryUrl = BusinessLicenseAccessoryUrl;
        }

        public String getGSCertificateAccessoryUrl() {
            return GSCertificateAccessoryUrl;
        }

        public void setGSCertificateAccessoryUrl(String GSCertificateAccessoryUrl) {
            this.GSCertificateAccessoryUrl = GSCertificateAccessoryUrl;
        }

        public String getBusinessLicenseAccessoryId() {
            return BusinessLicenseAccessoryId;
        }

        public void setBusinessLicenseAccessoryId(String BusinessLicenseAccessoryId) {
            this.BusinessLicenseAccessoryId = BusinessLicenseAccessoryId;
        }
    }
}
