/*
 * Requests one page of orders similar to a given order within a time window, and holds the reply.
 * Rows reuse `OrderDetailModel.DataBean`, and `totalItems` gives the overall count for paging.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;

public class SimilarOrderModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Kept as a string, so callers convert it before comparing it with the number of rows loaded
     * so far.
     */
    private String totalItems;
    private List<OrderDetailModel.DataBean> data;

    public static void sendSimilarOrderRequest(String token, String orderNo,String pageindex,
                                               String pagesize,String begintime,String endtime,final ResultCallback<SimilarOrderModel> callback) {

        // All five parameters are sent as JSON strings under these exact keys, including the
        // paging values; nothing here checks ranges or that `begintime` precedes `endtime`.
        JSONObject obj = new JSONObject();
        obj.put("OrderNo", orderNo);
        obj.put("pageindex", pageindex);
        obj.put("pagesize", pagesize);
        obj.put("begintime", begintime);
        obj.put("endtime", endtime);


        InsuranceRequest.post(token, "https://api.health-portal.example/api/imVideo/similarOrderlist", obj.toJSONString(), callback);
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

    public List<OrderDetailModel.DataBean> getData() {
        return data;
    }

    public void setData(List<OrderDetailModel.DataBean> data) {
        this.data = data;
    }


}
