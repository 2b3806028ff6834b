/*
 * Asks the tpImVideo looseGetVisitable endpoint about one order and holds the reply as plain
 * getter/setter beans. The static sender builds a JSON body with one key, the order number. It
 * passes that body, the authorization value and the callback to AuthRequest.postAuth and returns
 * nothing, so results reach callers only through the callback. The reply nests three levels: an
 * envelope with code, msg and server_time, a DataBean with room and signing values, and a
 * PharmacistBean inside it. Every field is a String or a bean with no default, so any key the
 * reply leaves out reads back as null.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Reply envelope for the looseGetVisitable call. The code and msg fields keep the server's status
 * as text, so callers compare strings, not numbers. The data field stays null if the reply carries
 * no data object.
 */
public class LooseGetVisitableModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Sends the order number under the exact key OrderNo. JSON keys are case-sensitive, so
     * respelling the key changes what the server receives. A null OrderNo is still put into the
     * map, but fastjson's toJSONString leaves out null values by default, so the body would become
     * an empty object. The method returns void, and the callback's type parameter ties the reply
     * to this class.
     */
    public static void sendLooseGetVisitableRequest(String authorization, String OrderNo, ResultCallback<LooseGetVisitableModel> callback) {
        // Each call builds its own JSONObject, so separate sends share no body state.
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("OrderNo", OrderNo);
        // The URL is fixed in code. The authorization string is passed through unchanged, so
        // callers supply it in whatever form AuthRequest expects.
        AuthRequest.postAuth(authorization, "https://api.clinic.example/api/tpImVideo/looseGetVisitable", jsonBody.toJSONString(), callback);
    }


    /**
     * Payload of the reply. Here doctor is a plain String, while LooseVisitModel's payload holds a
     * full DoctorBean object, so code that handles both replies must not read the two doctor
     * fields the same way. The roomNo, sdkAppID, userId and userSig values are kept only as text,
     * and no numeric conversion happens in this class.
     */
    public static class DataBean {

        private String doctor;
        /**
         * Null when the reply has no pharmacist object, so reading any pharmacist detail needs a
         * null check on getPharmacist first.
         */
        private PharmacistBean pharmacist;
        private String recordId;
        private String roomNo;
        private String sdkAppID;
        /**
         * Kept as raw text. This class gives status no meaning and runs no checks on it; any
         * comparison against known values happens in callers.
         */
        private String status;
        private String userId;
        private String userSig;

        public String getDoctor() {
            return doctor;
        }

        public PharmacistBean getPharmacist() {
            return pharmacist;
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

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public void setPharmacist(PharmacistBean pharmacist) {
            this.pharmacist = pharmacist;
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

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }


        /**
         * Flat record of the pharmacist nested in the payload. All thirty-five fields are Strings,
         * including times and counts such as attestationTime, expireTime and distributionNum. Any
         * parsing into dates or numbers is therefore left to whoever reads them, and a malformed
         * value passes through untouched.
         */
        public static class PharmacistBean {

            private String account;
            private String attestationStatus;
            private String attestationTime;
            private String attestationTimeExport;
            private String auditTime;
            private String auditUser;
            private String belongRegionCode;
            private String belongRegionName;
            private String createTime;
            private String createUser;
            private String distributionNum;
            private String distributionTime;
            private String electronicSignature;
            private String expireTime;
            private String id;
            private String idcard;
            private String isInitAccount;
            private String mobile;
            private String name;
            private String operatorId;
            private String operatorName;
            private String password;
            private String pharmacistPhoto;
            private String practiceCategory;
            private String practiceRegionCode;
            private String practiceRegionName;
            private String quitTime;
            private String reason;
            private String registerCode;
            private String registrationCard;
            private String seniorityCode;
            private String status;
            private String synopsis;
            private String talkStatus;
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

            public String getAttestationTimeExport() {
                return attestationTimeExport;
            }

            public String getAuditTime() {
                return auditTime;
            }

            public String getAuditUser() {
                return auditUser;
            }

            public String getBelongRegionCode() {
                return belongRegionCode;
            }

            public String getBelongRegionName() {
                return belongRegionName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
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

            public String getExpireTime() {
                return expireTime;
            }

            public String getId() {
                return id;
            }

            public String getIdcard() {
                return idcard;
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

            public String getPharmacistPhoto() {
                return pharmacistPhoto;
            }

            public String getPracticeCategory() {
                return practiceCategory;
            }

            public String getPracticeRegionCode() {
                return practiceRegionCode;
            }

            public String getPracticeRegionName() {
                return practiceRegionName;
            }

            public String getQuitTime() {
                return quitTime;
            }

            public String getReason() {
                return reason;
            }

            public String getRegisterCode() {
                return registerCode;
            }

            public String getRegistrationCard() {
                return registrationCard;
            }

            public String getSeniorityCode() {
                return seniorityCode;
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

            public String getWzType() {
                return wzType;
            }

            /**
             * Named in the is-style of a boolean accessor, yet it returns the stored String
             * unchanged, with no boolean conversion. The matching setter is setIsInitAccount, so
             * name-based tools that pair accessors may not link the two.
             */
            public String isIsInitAccount() {
                return isInitAccount;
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

            public void setAttestationTimeExport(String attestationTimeExport) {
                this.attestationTimeExport = attestationTimeExport;
            }

            public void setAuditTime(String auditTime) {
                this.auditTime = auditTime;
            }

            public void setAuditUser(String auditUser) {
                this.auditUser = auditUser;
            }

            public void setBelongRegionCode(String belongRegionCode) {
                this.belongRegionCode = belongRegionCode;
            }

            public void setBelongRegionName(String belongRegionName) {
                this.belongRegionName = belongRegionName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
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

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setIsInitAccount(String isInitAccount) {
                this.isInitAccount = isInitAccount;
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

            public void setPharmacistPhoto(String pharmacistPhoto) {
                this.pharmacistPhoto = pharmacistPhoto;
            }

            public void setPracticeCategory(String practiceCategory) {
                this.practiceCategory = practiceCategory;
            }

            public void setPracticeRegionCode(String practiceRegionCode) {
                this.practiceRegionCode = practiceRegionCode;
            }

            public void setPracticeRegionName(String practiceRegionName) {
                this.practiceRegionName = practiceRegionName;
            }

            public void setQuitTime(String quitTime) {
                this.quitTime = quitTime;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public void setRegisterCode(String registerCode) {
                this.registerCode = registerCode;
            }

            public void setRegistrationCard(String registrationCard) {
                this.registrationCard = registrationCard;
            }

            public void setSeniorityCode(String seniorityCode) {
                this.seniorityCode = seniorityCode;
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

            public void setWzType(String wzType) {
                this.wzType = wzType;
            }
        }
    }


    /**
     * Returns the status code exactly as stored, or null when the reply had no code key. Calling
     * equals on the result would then throw, so comparisons written as constant.equals(getCode())
     * stay null-tolerant.
     */
    public String getCode() {
        return code;
    }

    /**
     * Null when the reply carried no data object. A chain such as getData().getRoomNo() then
     * throws, so callers guard this level before reading room or signing values.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The field and the accessor keep the underscore of the server_time key. Name-based JSON
     * mapping depends on that exact spelling, so renaming either can stop the value from being
     * filled.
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
