/*
 * Asks the tpImVideo looseVisit endpoint to start a visit for one order and models the reply. The
 * static sender builds the same one-key OrderNo body as the looseGetVisitable request and hands
 * it, with the authorization value and callback, to AuthRequest.postAuth. Results therefore arrive
 * only through the callback. The reply is an envelope with code, msg and server_time around a
 * DataBean of room and signing strings, which in turn holds a full DoctorBean record. Nothing is
 * checked or given a default, so absent keys leave fields null.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Reply envelope for the looseVisit call. The code and msg fields are text, and data stays null if
 * the reply leaves it out, so callers check it before reading room details.
 */
public class LooseVisitModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Takes the same arguments as sendLooseGetVisitableRequest and differs only in the URL and in
     * the type the callback is bound to. A null OrderNo drops the key from the body, because
     * fastjson leaves out null values by default.
     */
    public static void sendLooseVisitRequest(String authorization, String OrderNo, ResultCallback<LooseVisitModel> callback) {
        // A new JSONObject is built on every call, so two requests never share or overwrite each
        // other's body.
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("OrderNo", OrderNo);
        // The arguments go in the order authorization, URL, body, callback. Swapping the first two
        // Strings still compiles, but the request would then be sent with the token as its
        // address.
        AuthRequest.postAuth(authorization, "https://api.clinic.example/api/tpImVideo/looseVisit", jsonBody.toJSONString(), callback);
    }

    /**
     * Unlike the looseGetVisitable payload, this one has no status field and no pharmacist, and
     * its doctor is a nested object rather than a string. The room, SDK, user and signature values
     * are plain text that this class never parses.
     */
    public static class DataBean {

        /**
         * Holds a DoctorBean object, so a reply shaped like the looseGetVisitable payload, where
         * doctor is a string, does not fit this field. The field stays null when the reply has no
         * doctor object.
         */
        private DoctorBean doctor;
        private String recordId;
        private String roomNo;
        private String sdkAppID;
        private String userId;
        private String userSig;

        public DoctorBean getDoctor() {
            return doctor;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getSdkAppID() {
            return sdkAppID;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setSdkAppID(String sdkAppID) {
            this.sdkAppID = sdkAppID;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        /**
         * Flat doctor record of thirty-five String fields. It shares the account, audit,
         * attestation, distribution and status fields with PharmacistBean. It adds department,
         * jobTitle, license, certificate, the idcardPositive and idcardReverse pair and the update
         * fields. Its region fields are named regionCode and regionName, where PharmacistBean has
         * practice and belong pairs. Times and counts stay unparsed text.
         */
        public static class DoctorBean {

            private String account;
            private String attestationStatus;
            private String attestationTime;
            private String auditTime;
            private String auditUser;
            private String certificate;
            private String createTime;
            private String createUser;
            private String department;
            private String distributionNum;
            private String distributionTime;
            private String electronicSignature;
            private String id;
            private String idcard;
            private String idcardPositive;
            private String idcardReverse;
            private String isInitAccount;
            private String jobTitle;
            private String license;
            private String mobile;
            private String name;
            private String operatorId;
            private String operatorName;
            private String password;
            private String photo;
            private String quitTime;
            private String reason;
            private String regionCode;
            private String regionName;
            private String status;
            private String synopsis;
            private String talkStatus;
            private String updateTime;
            private String updateUser;
            private String wzType;

            public String getAccount() {
                return account;
            }

            public String getAttestationStatus() {
                return attestationStatus;
            }

            public String getAttestationTime() {
                return attestationTime;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getAuditUser() {
                return auditUser;
            }

            public String getCertificate() {
                return certificate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public String getDepartment() {
                return department;
            }

            public String getDistributionNum() {
                return distributionNum;
            }

            public String getDistributionTime() {
                return distributionTime;
            }

            public String getElectronicSignature() {
                return electronicSignature;
            }

            public String getId() {
                return id;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getIdcardPositive() {
                return idcardPositive;
            }

            public String getIdcardReverse() {
                return idcardReverse;
            }

            /**
             * Placed among the getters and named like a boolean accessor, but it returns the
             * stored String unchanged. The matching setter is setIsInitAccount.
             */
            public String isIsInitAccount() {
                return isInitAccount;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public String getLicense() {
                return license;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getPassword() {
                return password;
            }

            public String getPhoto() {
                return photo;
            }

            public String getQuitTime() {
                return quitTime;
            }

            public String getReason() {
                return reason;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }

            public String getStatus() {
                return status;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getTalkStatus() {
                return talkStatus;
            }

            /**
             * Kept as raw text like every other time field here. No format is enforced, so
             * ordering or comparing updates needs parsing in the caller.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public String getWzType() {
                return wzType;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setAttestationStatus(String attestationStatus) {
                this.attestationStatus = attestationStatus;
            }

            public void setAttestationTime(String attestationTime) {
                this.attestationTime = attestationTime;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setAuditUser(String auditUser) {
                this.auditUser = auditUser;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setDistributionNum(String distributionNum) {
                this.distributionNum = distributionNum;
            }

            public void setDistributionTime(String distributionTime) {
                this.distributionTime = distributionTime;
            }

            public void setElectronicSignature(String electronicSignature) {
                this.electronicSignature = electronicSignature;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setIdcardPositive(String idcardPositive) {
                this.idcardPositive = idcardPositive;
            }

            public void setIdcardReverse(String idcardReverse) {
                this.idcardReverse = idcardReverse;
            }

            public void setIsInitAccount(String isInitAccount) {
                this.isInitAccount = isInitAccount;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public void setLicense(String license) {
                this.license = license;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setQuitTime(String quitTime) {
                this.quitTime = quitTime;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSynopsis(String synopsis) {
                this.synopsis = synopsis;
            }

            public void setTalkStatus(String talkStatus) {
                this.talkStatus = talkStatus;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public void setWzType(String wzType) {
                this.wzType = wzType;
            }
        }
    }


    /**
     * Returns the status text or null. Callers comparing it against a known code should call
     * equals on the constant so that a missing code does not throw.
     */
    public String getCode() {
        return code;
    }

    /**
     * Null when the reply lacked a data object. getData().getDoctor() then throws, and a present
     * data object can still hold a null doctor, so both levels need a guard.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The underscore matches the server_time key, and name-based mapping relies on that exact
     * spelling.
     */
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
}
