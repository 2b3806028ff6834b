/*
 * Requests a page of prescriptions filtered by a search key, a time range, mdtrt_cert_no and two
 * status values, and holds the reply. Both static senders build the same eight-key JSON body and
 * post it to the same URL. One uses InsuranceRequest.post and the other AuthRequest.postAuth, so
 * picking a sender only picks the request channel. The reply list reuses ElectPrescModel.DataBean
 * rather than a nested type.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

import api.AuthRequest;
import api.InsuranceRequest;
import api.ResultCallback;

/**
 * 查看在线开处方信息
 */

public class LookPrescrListModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Stays null until setData is called, so test for null as well as for an empty list.
     */
    private List<ElectPrescModel.DataBean> data;

    /**
     * pageindex and pagesize are strings with no range check. The isSubmitted argument is sent
     * under the capitalised key IsSubmitted. A null argument is left out of the body by fastjson's
     * default serialisation.
     */
    public static void sendLookPrescrListRequest(String tag, String pageindex, String pagesize, String key, String begntime, String endtime,
                                                 String mdtrt_cert_no, String isSubmitted, String approveStatus, ResultCallback<LookPrescrListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("key", key);
        jsonObject.put("begntime", begntime);
        jsonObject.put("endtime", endtime);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("IsSubmitted", isSubmitted);
        jsonObject.put("approveStatus", approveStatus);

        String url = "https://api.service.example/api/electronicPrescription/userElectronicPrescriptionList";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
    }

    /**
     * Differs from sendLookPrescrListRequest only in the sending call, so any change to the body
     * or URL must be made in both methods.
     */
    public static void sendLookPrescrListRequest_user(String tag, String pageindex, String pagesize, String key, String begntime, String endtime,
                                                      String mdtrt_cert_no, String isSubmitted, String approveStatus, ResultCallback<LookPrescrListModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("key", key);
        jsonObject.put("begntime", begntime);
        jsonObject.put("endtime", endtime);
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("IsSubmitted", isSubmitted);
        jsonObject.put("approveStatus", approveStatus);

        String url = "https://api.service.example/api/electronicPrescription/userElectronicPrescriptionList";
        AuthRequest.postAuth(tag, url, jsonObject.toJSONString(), callback);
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

    public List<ElectPrescModel.DataBean> getData() {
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

    public void setData(List<ElectPrescModel.DataBean> data) {
        this.data = data;
    }
}
