/*
 * Holds the reply to adding or editing a catalogue entry, and offers two static senders that build
 * a JSON body and post it through InsuranceRequest with the given token. The reply carries an
 * envelope of code, msg and server_time, and its data is a single PhaSortModel.DataBean.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class AddDirModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * The reply's data is one sort-model entry, not a list.
     */
    private PhaSortModel.DataBean data;


    /**
     * AccessoryId and SubAccessoryId accept any object: null becomes "" and anything else becomes
     * String.valueOf, e.g. Integer 12 becomes "12". The other parameters are put as they are.
     */
    public static void sendAddCataRequest(String token, String CatalogueName, Object AccessoryId, Object SubAccessoryId,
                                          String IsHomePage, String IsClassification,
                                          ResultCallback<AddDirModel> callback) {
        JSONObject cropParams = new JSONObject();
        cropParams.put("CatalogueName", CatalogueName);
        cropParams.put("AccessoryId", AccessoryId == null ? "" : String.valueOf(AccessoryId));
        cropParams.put("SubAccessoryId", SubAccessoryId == null ? "" : String.valueOf(SubAccessoryId));
        cropParams.put("IsHomePage", IsHomePage);
        cropParams.put("IsClassification", IsClassification);

        InsuranceRequest.post(token, "https://api.health.example/api/pCatalogue/addCatalogue", cropParams.toJSONString(), callback);
    }

    /**
     * Builds the same body as the add request, plus CatalogueId, and posts it to the edit
     * endpoint.
     */
    public static void sendUpdateCataRequest(String token, String CatalogueId, String CatalogueName, Object AccessoryId, Object SubAccessoryId,
                                             String IsHomePage, String IsClassification,
                                             ResultCallback<AddDirModel> callback) {
        JSONObject cropParams = new JSONObject();
        cropParams.put("CatalogueId", CatalogueId);
        cropParams.put("CatalogueName", CatalogueName);
        cropParams.put("AccessoryId", AccessoryId == null ? "" : String.valueOf(AccessoryId));
        cropParams.put("SubAccessoryId", SubAccessoryId == null ? "" : String.valueOf(SubAccessoryId));
        cropParams.put("IsHomePage", IsHomePage);
        cropParams.put("IsClassification", IsClassification);
        InsuranceRequest.post(token, "https://api.health.example/api/pCatalogue/editCatalogue", cropParams.toJSONString(), callback);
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

    public PhaSortModel.DataBean getData() {
        return data;
    }

    public void setData(PhaSortModel.DataBean data) {
        this.data = data;
    }
}
