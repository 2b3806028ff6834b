/*
 * Searches goods by name one page at a time and holds the results. The static sender builds a
 * fastjson JSONObject from pageindex, pagesize and name, serializes it and posts the text with
 * insu_No through AuthRequest.postAuth. The reply model carries code, msg, server_time, a
 * totalItems count and a list of DataBean goods entries.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class DrugQueryModel {

    private String code;
    private String msg;
    /**
     * Kept as a String, so any comparison with page numbers needs parsing first.
     */
    private String totalItems;
    private String server_time;
    private List<DataBean> data;

    /**
     * All three arguments are Strings and go into the body as JSON strings, not numbers. For
     * example pageindex "1", pagesize "10" and name "aspirin" give
     * {"pageindex":"1","pagesize":"10","name":"aspirin"}, with no fixed key order. Under
     * fastjson's default settings a null argument drops its key from the body instead of sending
     * null.
     */
    public static void sendDrugQueryRequest(String insu_No, String pageindex, String pagesize,
                                            String name, ResultCallback<DrugQueryModel> callback){
        String url = "https://api.example/api/newOrder/goodsSearchList";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    public DrugQueryModel(){

    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotalItems() {
        return totalItems;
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A goods entry whose fields are public and also have getters and setters, so code can reach
     * them either way. Every field is a String, StoresNum included.
     */
    public static class DataBean {

        public String ApprovalNumber;
        public String EnterpriseName;
        public String GoodsName;
        public String GoodsNo;
        public String Spec;
        public String StoresNum;
        public String RegDosform;
        public String ItemCode;

        public String getApprovalNumber() {
            return ApprovalNumber;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public String getSpec() {
            return Spec;
        }

        public String getStoresNum() {
            return StoresNum;
        }

        public String getRegDosform() {
            return RegDosform;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setApprovalNumber(String ApprovalNumber) {
            this.ApprovalNumber = ApprovalNumber;
        }

        public void setEnterpriseName(String EnterpriseName) {
            this.EnterpriseName = EnterpriseName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setGoodsNo(String GoodsNo) {
            this.GoodsNo = GoodsNo;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public void setStoresNum(String StoresNum) {
            this.StoresNum = StoresNum;
        }

        public void setRegDosform(String RegDosform) {
            this.RegDosform = RegDosform;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }
    }
}
