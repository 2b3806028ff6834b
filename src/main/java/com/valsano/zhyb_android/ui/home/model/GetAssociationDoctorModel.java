/*
 * Sends a login name to the doctorDetail endpoint and holds the reply envelope of code, msg,
 * server_time and data. The static sender serialises a one-key fastjson object and passes it, the
 * token and a callback typed to this class to InsuranceRequest.post.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import api.ResultCallback;
import api.InsuranceRequest;

public class GetAssociationDoctorModel {

    /**
     * 关联医生请求
     */
    public static void sendGetAssociationDoctorRequest (String token, String LoginName,
                                        ResultCallback<GetAssociationDoctorModel> callback) {
        JSONObject obj = new JSONObject();
        obj.put("LoginName", LoginName);
        InsuranceRequest.post(token, "https://backend.example/api/prescribers/doctorDetail", obj.toJSONString(), callback);
    }

    private String code;
    /**
     * Typed as DoctorManageModel's nested bean, so this reply shares that payload's shape, and any
     * change to that class changes what this one can hold.
     */
    private DoctorManageModel.DataBean data;
    private String msg;
    private String server_time;

    public String getCode () {
        return code;
    }

    public void setCode (String code) {
        this.code = code;
    }

    public DoctorManageModel.DataBean getData () {
        return data;
    }

    public void setData (DoctorManageModel.DataBean data) {
        this.data = data;
    }

    public String getMsg () {
        return msg;
    }

    public void setMsg (String msg) {
        this.msg = msg;
    }

    public String getServer_time () {
        return server_time;
    }

    public void setServer_time (String server_time) {
        this.server_time = server_time;
    }


}
