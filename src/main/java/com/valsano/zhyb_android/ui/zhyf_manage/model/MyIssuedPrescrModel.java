/*
 * Pages through prescription records within a date range. Two static senders build an identical
 * body of page index, page size, start and end, and post it to two different list endpoints. The
 * callback receives this class, whose data field is a List of DataBean, one per prescription,
 * holding patient details, the order number and the prescription number. An empty page can leave
 * data null or empty.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 在线开具处方单记录
 */
public class MyIssuedPrescrModel {
    private String server_time;
    private String code;
    private String msg;
    private List<DataBean> data;

    /**
     * The Java parameters beginTime and endTime go out under the keys begntime and enddate.
     * Renaming the parameters is harmless, but renaming the keys changes the request. All four
     * values are Strings and are sent quoted.
     */
    public static void sendOnlineElectronicPrescriptionListRequest(final String token, String pageindex, String pagesize, String beginTime, String endTime, ResultCallback<MyIssuedPrescrModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("begntime", beginTime);
        jsonObject.put("enddate", endTime);
        InsuranceRequest.post(token, "https://api.health.example/api/electronicPrescription/onlineElectronicPrescriptionList", jsonObject.toJSONString(), callback);
    }

    /**
     * 查询店铺开具的处方单记录
     */
    public static void sendStoreElectronicPrescriptionListRequest(final String token, String pageindex, String pagesize, String beginTime, String endTime, ResultCallback<MyIssuedPrescrModel> callback) {
        // The body is built key for key as in the online list sender, so a change to one should
        // usually be mirrored in the other.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("begntime", beginTime);
        jsonObject.put("enddate", endTime);
        InsuranceRequest.post(token, "https://api.health.example/api/electronicPrescription/storeElectronicPrescriptionList", jsonObject.toJSONString(), callback);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One prescription row. sex, age and contact are held as plain text, so any display format is
     * whatever was set.
     */
    public static class DataBean {
        private String ElectronicPrescriptionId;

        private String sex;

        private String CreateDT;

        private String psn_name;
        private String age;
        private String contact;

        private String OrderNo;
        private String electronicPrescriptionNo;

        public String getElectronicPrescriptionId() {
            return ElectronicPrescriptionId;
        }

        public void setElectronicPrescriptionId(String ElectronicPrescriptionId) {
            this.ElectronicPrescriptionId = ElectronicPrescriptionId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getPsn_name() {
            return psn_name;
        }

        public void setPsn_name(String psn_name) {
            this.psn_name = psn_name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        /**
         * The parameter orderNo differs from the field OrderNo only in case. That is why this
         * assignment works without this., unlike most setters here.
         */
        public void setOrderNo(String orderNo) {
            OrderNo = orderNo;
        }

        public String getElectronicPrescriptionNo() {
            return electronicPrescriptionNo;
        }

        public void setElectronicPrescriptionNo(String electronicPrescriptionNo) {
            this.electronicPrescriptionNo = electronicPrescriptionNo;
        }
    }
}
