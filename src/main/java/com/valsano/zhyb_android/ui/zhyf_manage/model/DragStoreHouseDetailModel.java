/*
 * Fetches the detail of one drug-data item by its ItemCode, posted as JSON with the given token.
 * The reply reuses DragStoreHouseModel.DataBean for a single item and carries an envelope of code,
 * msg and server_time, plus totalItems as a string.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class DragStoreHouseDetailModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * A string like the other envelope fields; it must be parsed before use as a count.
     */
    private String totalItems;
    private DragStoreHouseModel.DataBean data;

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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public DragStoreHouseModel.DataBean getData() {
        return data;
    }

    public void setData(DragStoreHouseModel.DataBean data) {
        this.data = data;
    }

    /**
     * The body holds only ItemCode; a null code is put into the JSON as it is.
     */
    public static void sendPlatformDragDetailRequest(String token, String ItemCode,
                                                 ResultCallback<DragStoreHouseDetailModel> callback) {
        JSONObject cropParams = new JSONObject();
        cropParams.put("ItemCode", ItemCode);
        InsuranceRequest.post(token, "https://api.health.example/api/pDrugData/detailDrugData", cropParams.toJSONString(), callback);
    }
}
