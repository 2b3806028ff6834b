/*
 * Requests one page of electronic prescriptions and defines the reply list, whose entries also
 * serve as rows for a multi-type list adapter. sendOutpatPrescrListRequest puts key, begntime,
 * pageindex and pagesize into a fastjson body. It posts that body with hosp_id to a fixed
 * endpoint, and the outcome reaches a callback typed to this class. The reply holds code, msg,
 * server_time and a list of DataBean entries. Each entry carries the prescription's String fields
 * plus an itemType, read through getItemType, and a public choose flag.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class OutpatPrescrListModel {


    private String code;
    private String msg;
    private String server_time;
    /**
     * Stays null until setData runs; getData returns this same list reference, and setData stores
     * the caller's list without copying.
     */
    private List<DataBean> data;


    /**
     * All four filter and paging values are Strings, so they appear in the body as JSON strings,
     * not numbers. For example, pageindex "2" and pagesize "20" give
     * "pageindex":"2","pagesize":"20". Nothing is validated here. hosp_id is not put in the body;
     * it goes to InsuranceRequest.post as a separate argument, and the result arrives only through
     * callback.
     */
    public static void sendOutpatPrescrListRequest(String hosp_id, String key, String begntime, String pageindex, String pagesize, ResultCallback<OutpatPrescrListModel> callback) {

        String url = "https://api.medinsurance.example/api/ElectronicPrescription/ElectronicPrescriptionList";
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("begntime", begntime);
        object.put("pageindex", pageindex);
        object.put("pagesize", pagesize);
        InsuranceRequest.post(hosp_id,url, object.toJSONString(), callback);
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
     * One prescription row. Implementing MultiItemEntity from BaseRecyclerViewAdapterHelper lets a
     * multi-type adapter choose a layout for this row from getItemType.
     */
    public static class DataBean implements MultiItemEntity {

        private String AccessoryUrl;
        private String age;
        /**
         * Amounts such as cmAmount and wmcpmAmount are text; summing or comparing them requires
         * the caller to parse them and handle null.
         */
        private String cmAmount;
        private String cmDiagResults;
        private String cmDrugNum;
        private String cmRemark;
        private String cmused_mtd;
        private String ConsultationType;
        private String CreateDT;
        private String CreateUser;
        private String ElectronicPrescriptionId;
        private String electronicPrescriptionNo;
        private String fixmedins_code;
        private String ipt_otp_no;
        private String mdtrt_id;
        private String PrescriptionType;
        private String psn_name;
        private String psn_no;
        private String settlementClassification;
        private String sex;
        private String statusName;
        private String UpdateDT;
        private String UpdateUser;
        private String wmcpmAmount;
        private String wmcpmDiagResults;
        private String unt;


        /**
         * Returns itemType, which is 0 until setItemType is called, so every row reports type 0
         * unless a caller assigns another value.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getAccessoryUrl() {
            return AccessoryUrl;
        }

        public String getAge() {
            return age;
        }

        public String getCmAmount() {
            return cmAmount;
        }

        public String getCmDiagResults() {
            return cmDiagResults;
        }

        public String getCmDrugNum() {
            return cmDrugNum;
        }

        public String getCmRemark() {
            return cmRemark;
        }

        public String getCmused_mtd() {
            return cmused_mtd;
        }

        public String getConsultationType() {
            return ConsultationType;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        /**
         * Separate from getElectronicPrescriptionNo; the two values are held in different fields
         * and set independently.
         */
        public String getElectronicPrescriptionId() {
            return ElectronicPrescriptionId;
        }

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getIpt_otp_no() {
            return ipt_otp_no;
        }

        public String getMdtrt_id() {
            return mdtrt_id;
        }

        public String getPrescriptionType() {
            return PrescriptionType;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public String getPsn_no() {
            return psn_no;
        }

        public String getSettlementClassification() {
            return settlementClassification;
        }

        public String getSex() {
            return sex;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getUpdateDT() {
            return UpdateDT;
        }

        public String getUpdateUser() {
            return UpdateUser;
        }

        public String getWmcpmAmount() {
            return wmcpmAmount;
        }

        public String getWmcpmDiagResults() {
            return wmcpmDiagResults;
        }


        public void setAccessoryUrl(String AccessoryUrl) {
            this.AccessoryUrl = AccessoryUrl;
        }

        public void setAge(String age) {
            this.age = age;
        }


        public void setCmAmount(String cmAmount) {
            this.cmAmount = cmAmount;
        }

        public void setCmDiagResults(String cmDiagResults) {
            this.cmDiagResults = cmDiagResults;
        }

        public void setCmDrugNum(String cmDrugNum) {
            this.cmDrugNum = cmDrugNum;
        }

        public void setCmRemark(String cmRemark) {
            this.cmRemark = cmRemark;
        }

        public void setCmused_mtd(String cmused_mtd) {
            this.cmused_mtd = cmused_mtd;
        }

        public void setConsultationType(String ConsultationType) {
            this.ConsultationType = ConsultationType;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setElectronicPrescriptionId(String ElectronicPrescriptionId) {
            this.ElectronicPrescriptionId = ElectronicPrescriptionId;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setIpt_otp_no(String ipt_otp_no) {
            this.ipt_otp_no = ipt_otp_no;
        }

        public void setMdtrt_id(String mdtrt_id) {
            this.mdtrt_id = mdtrt_id;
        }

        public void setPrescriptionType(String PrescriptionType) {
            this.PrescriptionType = PrescriptionType;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public void setPsn_no(String psn_no) {
            this.psn_no = psn_no;
        }

        public void setSettlementClassification(String settlementClassification) {
            this.settlementClassification = settlementClassification;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setUpdateDT(String UpdateDT) {
            this.UpdateDT = UpdateDT;
        }

        public void setUpdateUser(String UpdateUser) {
            this.UpdateUser = UpdateUser;
        }

        public void setWmcpmAmount(String wmcpmAmount) {
            this.wmcpmAmount = wmcpmAmount;
        }

        public void setWmcpmDiagResults(String wmcpmDiagResults) {
            this.wmcpmDiagResults = wmcpmDiagResults;
        }

        /**
         * Declared after the accessors, but as an int field it is already 0 when any method runs.
         */
        private int itemType;
        /**
         * Public and also reachable through isChoose and setChoose, so writing the field directly
         * and calling the setter have the same effect. It starts as false for each new row.
         */
        public boolean choose;

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * Stores the adapter type for this row without any range check; any int is kept.
         */
        public void setItemType(int type) {
            itemType = type;

        }

        public String getUnt() {
            return unt;
        }

        /**
         * Stores the value unchanged; it is not checked against any set of units.
         */
        public void setUnt(String unt) {
            this.unt = unt;
        }
    }
}
