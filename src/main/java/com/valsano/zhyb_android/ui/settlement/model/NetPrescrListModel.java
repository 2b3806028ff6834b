/*
 * Fetches pages of prescriptions from two endpoints and holds the reply as a list of DataBean
 * rows. sendOutpatPrescrListRequest sends key, begntime and paging values.
 * sendOutpatPrescrListRequest2 sends the same values plus a fixed ConsultationType and the
 * caller's ConsultationMethod, to a different URL. Both post the JSON text through
 * InsuranceRequest.post with a callback typed to this class. Each DataBean carries string fields
 * plus a mutable choose flag that neither request reads or sends.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 查看互联网处方
 */

public class NetPrescrListModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Null until setData is called. The list is held by reference, so a change to a row's choose
     * flag is seen by every holder of this model.
     */
    private List<DataBean> data;

    /**
     * Parameter order is key, begntime, pageIndex, pageSize, which differs from the second sender.
     * All four are Strings, so a swapped call still compiles and sends the wrong values.
     */
    public static void sendOutpatPrescrListRequest(String tag, String key, String begntime, String pageIndex, String pageSize,
                                                   ResultCallback<NetPrescrListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("begntime", begntime);
        // The camel-case parameters go out under the lowercase keys pageindex and pagesize.
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);

        String url = "https://api.service.example/api/electronicPrescription/storeElectronicPrescriptionList";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
    }

    /**
     * 查询网络处方
     */
    public static void sendOutpatPrescrListRequest2(String tag, String pageIndex, String pageSize, String key, String begntime, String ConsultationMethod,
                                                    ResultCallback<NetPrescrListModel> callback) {
        // Here paging comes first in the argument list, as in LookPrescrListModel, not as in
        // sendOutpatPrescrListRequest.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        jsonObject.put("key", key);
        // ConsultationType is always sent as the fixed string "6"; callers cannot change it, and
        // only ConsultationMethod varies.
        jsonObject.put("ConsultationType", "6");
        jsonObject.put("begntime", begntime);
        // Neither sender in this class takes an end time, unlike LookPrescrListModel, so begntime
        // is the only time bound.
        jsonObject.put("ConsultationMethod", ConsultationMethod);

        String url = "https://api.service.example/api/pharmacy/electronicPrescriptionList";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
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

    /**
     * Returns the same list instance that setData stored, not a copy.
     */
    public List<DataBean> getData() {
        return data;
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

    /**
     * One prescription row. Every field except choose is a String set from outside, and amounts
     * such as cmAmount and wmcpmAmount are text that callers must parse.
     */
    public static class DataBean {
        /**
         * Stored as given; the URL is not validated or resolved here.
         */
        private String AccessoryUrl;
        private String electronicPrescriptionNo;
        private String ipt_otp_no;
        private String fixmedins_code;
        private String psn_no;
        private String psn_name;
        /**
         * age and sex are text, so any age comparison needs parsing first.
         */
        private String age;
        private String sex;
        private String unt;
        private String mdtrt_id;
        private String cmused_mtd;
        private String cmRemark;
        private String CreateDT;
        private String CreateUser;
        private String UpdateDT;
        private String UpdateUser;
        private String ElectronicPrescriptionId;
        private String PrescriptionType;
        private String OrderNo;
        private String cmAmount;
        private String cmDrugNum;
        private String StatusName;
        private String cmDiagResults;
        /**
         * Public and primitive, so it defaults to false and can be changed directly or through
         * setChoose. It is the only field in the row that is not a String.
         */
        public boolean choose;
        private String settlementClassification;
        private String wmcpmAmount;
        private String wmcpmDiagResults;

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getAge() {
            return age;
        }

        public String getSex() {
            return sex;
        }

        public String getUnt() {
            return unt;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getCmused_mtd() {
            return cmused_mtd;
        }

        public String getCmRemark() {
            return cmRemark;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getElectronicPrescriptionId() {
            return ElectronicPrescriptionId;
        }

        public String getPrescriptionType() {
            return PrescriptionType;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public String getCmAmount() {
            return cmAmount;
        }

        public String getCmDrugNum() {
            return cmDrugNum;
        }

        public String getStatusName() {
            return StatusName;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        /**
         * The boolean getter uses the is prefix, so JavaBeans naming exposes it as the property
         * choose.
         */
        public boolean isChoose() {
            return choose;
        }

        public String getCmDiagResults() {
            return cmDiagResults;
        }

        public String getWmcpmAmount() {
            return wmcpmAmount;
        }

        public String getWmcpmDiagResults() {
            return wmcpmDiagResults;
        }

        /**
         * Setters here name each parameter after its capitalised field and assign through this.
         */
        public void setAccessoryUrl(String AccessoryUrl) {
            this.AccessoryUrl = AccessoryUrl;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUnt(String unt) {
            this.unt = unt;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setCmused_mtd(String cmused_mtd) {
            this.cmused_mtd = cmused_mtd;
        }

        public void setCmRemark(String cmRemark) {
            this.cmRemark = cmRemark;
        }

        /**
         * The parameter is spelled exactly like the field, so the this prefix is what makes the
         * assignment reach the field; without it the line would only reassign the parameter.
         */
        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setElectronicPrescriptionId(String ElectronicPrescriptionId) {
            this.ElectronicPrescriptionId = ElectronicPrescriptionId;
        }

        public void setPrescriptionType(String PrescriptionType) {
            this.PrescriptionType = PrescriptionType;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public void setCmAmount(String cmAmount) {
            this.cmAmount = cmAmount;
        }

        public void setCmDrugNum(String cmDrugNum) {
            this.cmDrugNum = cmDrugNum;
        }

        public void setStatusName(String StatusName) {
            this.StatusName = StatusName;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        /**
         * Changes the row in place, so a row taken from the data list is updated inside that list
         * too.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public void setCmDiagResults(String cmDiagResults) {
            this.cmDiagResults = cmDiagResults;
        }

        public void setWmcpmAmount(String wmcpmAmount) {
            this.wmcpmAmount = wmcpmAmount;
        }

        /**
         * Like every accessor in DataBean, this stores the value without trimming or checks.
         */
        public void setWmcpmDiagResults(String wmcpmDiagResults) {
            this.wmcpmDiagResults = wmcpmDiagResults;
        }

    }
}
