/*
 * Sends an approval for an electronic prescription and holds the parsed reply. The static sender
 * builds a JSON body from the caller's identifiers and adds a fixed approveStatus of "1". It then
 * posts the body under the caller's tag. The reply fills code, msg, server_time and a list of
 * order goods from the prescription model.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_manage.model.ElectPrescModel;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class ElePrescrApproveModel {

    /**
     * Result code of the reply, kept as a string.
     */
    private String code;
    private String msg;
    private String server_time;
    /**
     * Goods lines in the reply, typed with the prescription model's order-goods bean.
     */
    private List<ElectPrescModel.DataBean.OrderGoodsBean> data;

    public static void sendElePrescrApproveRequest(String tag, String mdtrt_cert_no, String electronicPrescriptionNo, String pharName, String pharCode,
                                                   String accessoryId, ResultCallback<ElePrescrApproveModel> callback) {
        // Keys are sent exactly as written here; approveStatus is always "1", so this method
        // cannot send any other status.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mdtrt_cert_no", mdtrt_cert_no);
        jsonObject.put("electronicPrescriptionNo", electronicPrescriptionNo);
        jsonObject.put("pharName", pharName);
        jsonObject.put("pharCode", pharCode);
        jsonObject.put("accessoryId", accessoryId);
        jsonObject.put("approveStatus", "1");
        String url = "https://api.service.example/api/electronicPrescription/electronicPrescriptionApprove";
        InsuranceRequest.post(tag, url, jsonObject.toJSONString(), callback);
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

    public List<ElectPrescModel.DataBean.OrderGoodsBean> getData() {
        return data;
    }

    public void setData(List<ElectPrescModel.DataBean.OrderGoodsBean> data) {
        this.data = data;
    }
}
