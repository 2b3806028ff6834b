/*
 * Sends a paged query to the queryHilist endpoint. The body carries the caller's page index and
 * size as strings, plus an updt_time from DateUtils.formatNow with pattern yyyy-MM-dd, which is
 * computed again on each call.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.frame.compiler.utils.DateUtils;

import api.ResultCallback;
import api.InsuranceRequest;

public class MedInsuCataModel  {

    public static void sendMedInsuCataRequest(String token, String pageIndex, String pageSize,
                                              ResultCallback<MedInsuCataModel> callback) {
        JSONObject obj = new JSONObject();
        obj.put("updt_time", DateUtils.formatNow("yyyy-MM-dd"));
        obj.put("pageindex", pageIndex);
        obj.put("pagesize", pageSize);
        InsuranceRequest.post(token, "https://backend.example/api/queryHilist/queryHilist", obj.toJSONString(), callback);
    }
}
