/*
 * Searches the drug white list by name, one page at a time, and models the reply. The static
 * sender puts the page index, page size and name into a fastjson JSONObject and serializes it. It
 * then posts the body with the token through InsuranceRequest.post, and the reply reaches the
 * caller only through a ResultCallback typed as this class. The envelope carries totalItems and a
 * list of DataBean rows with public String fields.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class QueryDrugWhiteListModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Total held as text, apart from the page itself. Paging logic must parse it before comparing
     * it with a row count.
     */
    private String totalItems;
    private List<DataBean> data;



    //药品白名单
    public static void  sendQueryDrugWhiteListRequest(String token, String pageindex, String pagesize
            , String name, ResultCallback<QueryDrugWhiteListModel> resultCallback){
        String url = "https://api.insurance-service.example/api/drugWhiteList/queryDrugWhiteList";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        // name goes out exactly as given. A null name is omitted from the body by fastjson's
        // default serialization, so the request then holds only the two paging keys.
        jsonObject.put("name", name);
        InsuranceRequest.post(token, url, jsonObject.toJSONString(),resultCallback);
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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One drug entry. Its fields are public as well as reachable through accessors, and all are
     * Strings with no checks.
     */
    public static class DataBean {
        public String ApprovalNumber;
        public String DrugWhiteListId;
        public String EnterpriseName;
        public String ItemCode;
        public String ItemName;
        /**
         * dosforom is read and written through getDosforom and setDosforom, spelled as the field
         * is.
         */
        public String dosforom;
        public String spec;

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public void setApprovalNumber(String ApprovalNumber) {
            this.ApprovalNumber = ApprovalNumber;
        }

        public String getDrugWhiteListId() {
            return DrugWhiteListId;
        }

        public void setDrugWhiteListId(String DrugWhiteListId) {
            this.DrugWhiteListId = DrugWhiteListId;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public void setEnterpriseName(String EnterpriseName) {
            this.EnterpriseName = EnterpriseName;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getDosforom() {
            return dosforom;
        }

        public void setDosforom(String dosforom) {
            this.dosforom = dosforom;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
