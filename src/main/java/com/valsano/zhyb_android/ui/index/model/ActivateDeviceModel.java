/*
 * Wraps two calls to the insurance service and also serves as the shape of their reply.
 * sendActivateDeviceRequest builds a JSON body from the caller's registration fields, the device's
 * brand, model and Android release, and a hex digest of the password. It posts that body through
 * InsuranceRequest.postWithFixmedins with the caller's key, secret, timestamp and signature.
 * sendQueryMedinsinfoRequest posts an empty body through InsuranceRequest.postWithInstitution.
 * Both hand the outcome to a ResultCallback typed on this class, whose code, msg and data fields
 * form the reply envelope and whose nested DataBean holds the institution's details.
 */
package com.valsano.zhyb_android.ui.index.model;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DigestUtils;
import com.frame.compiler.utils.StringUtils;

import api.InsuranceRequest;
import api.ResultCallback;

public class ActivateDeviceModel {

    /**
     * Does no local checks and returns nothing: each argument goes into the body or to the request
     * call as given, and the result arrives only through callBack. Keys are written exactly as
     * listed, including the capitalised Director, so renaming one changes the body the service
     * receives.
     */
    public static void sendActivateDeviceRequest(String X_CA_KEY, String secretKey,String timestampStr, String signature, String fixmedins_phone, String fixmedins_type,String accessoryId, String Director, String password, final ResultCallback<ActivateDeviceModel> callBack) {
        JSONObject msgObj = new JSONObject();
        msgObj.put("fixmedins_phone",fixmedins_phone);//联系手机号
        msgObj.put("fixmedins_type",fixmedins_type);//定点类型
        msgObj.put("accessoryId",accessoryId);
        // BRAND, MODEL and VERSION.RELEASE go through nullToEmpty so each of these three keys
        // carries a string rather than a JSON null.
        msgObj.put("deviceBrand", StringUtils.nullToEmpty(android.os.Build.BRAND));//设备品牌
        msgObj.put("systemModel",StringUtils.nullToEmpty(android.os.Build.MODEL));//设备型号
        msgObj.put("systemVersion",StringUtils.nullToEmpty(android.os.Build.VERSION.RELEASE));//Android 版本
        msgObj.put("Director",Director);
        // Only the hex digest from DigestUtils is placed in the body; the plain password is not
        // sent.
        msgObj.put("password", DigestUtils.digestHex(password));
        // The body is serialised once here with toJSONString, while the key, secret, timestamp and
        // signature are passed to postWithFixmedins as separate arguments.
        InsuranceRequest.postWithFixmedins(X_CA_KEY,secretKey,timestampStr,signature, "https://insurance.example/api/reg/register", msgObj.toJSONString(), callBack);
    }

    /**
     * Sends an empty string as the body, and unlike the activation call passes no signature
     * argument.
     */
    public static void sendQueryMedinsinfoRequest(String X_CA_KEY, String secretKey,String timestampStr, final ResultCallback<ActivateDeviceModel> callBack) {
        InsuranceRequest.postWithInstitution(X_CA_KEY,secretKey,timestampStr, "https://insurance.example/api/pMedinsinfo/queryMedinsinfo","", callBack);
    }

    /**
     * code, msg and data form the reply envelope; they stay null until set.
     */
    private String code;
    private String msg;
    private DataBean data;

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
     * Institution record carried in the reply's data. Every field is a String, including the
     * flags, levels and status values, so callers compare text, not numbers or booleans.
     */
    public static class DataBean {
        // 定点机构编号
        private String fixmedins_code;
        // 定点机构名称
        private String fixmedins_name;
        // 定点机构类型
        private String fixmedins_type;
        private String phone;
        private String accessoryId;
        private String admdvs;
        // 社会信用代码
        private String uscc;
        // 医院等级
        private String hosp_lv;
        //AccessoryUrl	附件对应的链接地址
        private String AccessoryUrl;
        /**
         * ApproveStatus through Unions are held and returned exactly as set, with no conversion or
         * defaults in this class.
         */
        private String ApproveStatus;
        private String medinsLv;
        private String IsOTO;
        private String VoiceNotification;
        private String ElectronicPrescription;
        private String OutpatientMdtrtinfo;
        private String EntryMode;
        private String IsAffiliatedPhysician;

        //是否支持企业资金支付
        private String IsEnterpriseFundPay;
        private String Unions;
        // The institution's switches: scan-to-pay, trace-code photo, full patient information ("1" on), balance type
        private String scanPayFlag;
        private String tracePhotoFlag;
        private String fullInfoFlag;
        private String balanceType;
        /**
         * The setter for AccessoryUrl sits here, apart from its getter further down; both use the
         * same field.
         */
        public void setAccessoryUrl(String accessoryUrl) {
            AccessoryUrl = accessoryUrl;
        }


        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getFixmedins_name() {
            return fixmedins_name;
        }

        public void setFixmedins_name(String fixmedins_name) {
            this.fixmedins_name = fixmedins_name;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(String accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getAdmdvs() {
            return admdvs;
        }

        public void setAdmdvs(String admdvs) {
            this.admdvs = admdvs;
        }

        public String getUscc() {
            return uscc;
        }

        public void setUscc(String uscc) {
            this.uscc = uscc;
        }

        public String getHosp_lv() {
            return hosp_lv;
        }

        public void setHosp_lv(String hosp_lv) {
            this.hosp_lv = hosp_lv;
        }

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public String getApproveStatus() {
            return ApproveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            ApproveStatus = approveStatus;
        }

        public String getMedinsLv() {
            return medinsLv;
        }

        public void setMedinsLv(String medinsLv) {
            this.medinsLv = medinsLv;
        }

        public String getIsOTO() {
            return IsOTO;
        }

        public void setIsOTO(String IsOTO) {
            this.IsOTO = IsOTO;
        }

        public String getVoiceNotification() {
            return VoiceNotification;
        }

        public void setVoiceNotification(String voiceNotification) {
            VoiceNotification = voiceNotification;
        }

        public String getElectronicPrescription() {
            return ElectronicPrescription;
        }

        public void setElectronicPrescription(String electronicPrescription) {
            ElectronicPrescription = electronicPrescription;
        }

        public String getOutpatientMdtrtinfo() {
            return OutpatientMdtrtinfo;
        }

        public void setOutpatientMdtrtinfo(String outpatientMdtrtinfo) {
            OutpatientMdtrtinfo = outpatientMdtrtinfo;
        }

        public String getEntryMode() {
            return EntryMode;
        }

        public void setEntryMode(String entryMode) {
            EntryMode = entryMode;
        }

        public String getIsAffiliatedPhysician() {
            return IsAffiliatedPhysician;
        }

        public void setIsAffiliatedPhysician(String isAffiliatedPhysician) {
            IsAffiliatedPhysician = isAffiliatedPhysician;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
            IsEnterpriseFundPay = isEnterpriseFundPay;
        }

        public String getUnions() {
            return Unions;
        }

        public void setUnions(String unions) {
            Unions = unions;
        }

        /**
         * scanPayFlag, tracePhotoFlag, fullInfoFlag and balanceType have getters only; no setter
         * for them appears in this class.
         */
        public String getScanPayFlag() {
            return scanPayFlag;
        }

        public String getTracePhotoFlag() {
            return tracePhotoFlag;
        }

        public String getFullInfoFlag() {
            return fullInfoFlag;
        }

        public String getBalanceType() {
            return balanceType;
        }
    }
}
