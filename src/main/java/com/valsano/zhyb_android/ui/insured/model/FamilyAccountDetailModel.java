/*
 * Request and reply model for one family account's details. sendFamilyAccountDetailRequest posts
 * the account id as JSON through AuthRequest.postAuth, and the reply's data reuses
 * FamilyAccountModel.DataBean, so detail and list replies share one item type.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class FamilyAccountDetailModel {

    private String code;
    private String msg;
    /**
     * A single object rather than a list; it stays null until the reply fills it.
     */
    private FamilyAccountModel.DataBean data;
    private String server_time;

    public static void sendFamilyAccountDetailRequest(String tag,String familyAccountId, ResultCallback<FamilyAccountDetailModel> callback) {
        JSONObject json = new JSONObject();
        // The key is FamilyAccountId with a capital F, unlike the lowercase parameter name.
        json.put("FamilyAccountId", familyAccountId);
        String url = "https://api.medical-insurance.example/api/FamilyAccount/familyAccountDetail";
        AuthRequest.postAuth(tag, url, json.toJSONString(), callback);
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

    public FamilyAccountModel.DataBean getData() {
        return data;
    }

    public void setData(FamilyAccountModel.DataBean data) {
        this.data = data;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }


}
