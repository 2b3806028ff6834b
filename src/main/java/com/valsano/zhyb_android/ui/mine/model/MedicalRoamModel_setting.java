package com.valsano.zhyb_android.ui.mine.model;

import api.InsuranceRequest;
import api.ResultCallback;

public class MedicalRoamModel_setting {

    private String code;
    private String msg;
    private String server_time;
    private DataBean data;
    /**
     * A plain holder with one getter and setter per field. Nothing here checks, trims or converts
     * the values, so a field that is never set stays null.
     */
    public static class DataBean {

        private String Secretid;
        private String SecretKey;
        private String PrivateKey;
        private String PublicKey;
        private String PharmacistCode;
        private String PharmacistName;
        private String fixmedins_code;

        public String getSecretid() {
            return Secretid;
        }

        public void setSecretid(String Secretid) {
            this.Secretid = Secretid;
        }

        public String getSecretKey() {
            return SecretKey;
        }

        public void setSecretKey(String SecretKey) {
            this.SecretKey = SecretKey;
        }

        public String getPrivateKey() {
            return PrivateKey;
        }

        public void setPrivateKey(String PrivateKey) {
            this.PrivateKey = PrivateKey;
        }

        public String getPublicKey() {
            return PublicKey;
        }

        public void setPublicKey(String PublicKey) {
            this.PublicKey = PublicKey;
        }

        public String getPharmacistCode() {
            return PharmacistCode;
        }

        public void setPharmacistCode(String PharmacistCode) {
            this.PharmacistCode = PharmacistCode;
        }

        public String getPharmacistName() {
            return PharmacistName;
        }

        public void setPharmacistName(String PharmacistName) {
            this.PharmacistName = PharmacistName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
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

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The body is an empty string rather than JSON, so nothing is sent in the body. Only the tag
     * and callback are passed through to InsuranceRequest.
     */
    public static void sendMedicalRoam_settingRequest(String tag, ResultCallback<MedicalRoamModel_setting> callback) {
        InsuranceRequest.post(tag, "https://api.example/api/electronicPrescription/querySecretKey", "", callback);
    }
}
