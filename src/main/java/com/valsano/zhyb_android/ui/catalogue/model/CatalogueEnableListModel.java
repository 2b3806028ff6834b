/*
 * Holds the response of a paged catalogue list request: code, msg, a totalItems string and a list
 * of CatalogueModel rows. The static sender builds a JSON body from the item type, name and paging
 * values, then posts it through InsuranceRequest with the caller's tag. The filled instance is
 * delivered to the given ResultCallback.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.database.CatalogueModel;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class CatalogueEnableListModel {
    private String code;
    private String msg;
    private String totalItems;
    private List<CatalogueModel> data;

    /**
     * The page index and page size go out as strings under the keys "pageindex" and "pagesize",
     * and projectName is sent under the key "name".
     */
    public static void sendCatalogueEnableListRequest(String tag, String itemType, String projectName, String pageindex, String pagesize, ResultCallback<CatalogueEnableListModel> callBack) {
        JSONObject object = new JSONObject();
        object.put("itemType", itemType);
        object.put("name", projectName);
        object.put("pageindex", pageindex);
        object.put("pagesize", pagesize);
        InsuranceRequest.post(tag, "https://catalogue-api.example/api/MICComparison/list", object.toJSONString(), callBack);
    }


    public String getCode() {
        return code;
    }

    public List<CatalogueModel> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalItems() {
        return totalItems;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<CatalogueModel> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }
}
