/*
 * Sends comparison details for one catalogue item to the server, either editing an existing
 * comparison record or creating a new match, and models the reply: a code, a message, a server
 * time and a CatalogueModel. Both static methods build the same JSON body from their arguments.
 * Only the edit call adds the record id, and each one posts to its own endpoint through
 * InsuranceRequest.post, which uses this class as its result type.
 */
package com.valsano.zhyb_android.ui.catalogue.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.database.CatalogueModel;

import api.InsuranceRequest;
import api.ResultCallback;

public class UpdateEnaCataModel {

    private String code;
    private String msg;
    private String server_time;
    private CatalogueModel data;

    /**
     * MICId is sent under the key MICComparisonItemId, and each other argument is sent under a key
     * spelled like its parameter. All values, dates and counts included, go out as the strings
     * given, with no parsing or checks here.
     */
    public static void sendContentsEditRequest(String token, String MICId, String ItemType,
                                               String ItemCode, String ItemName,
                                               String MIC_Code, String Price,
                                               String spler_name,//生产厂家
                                               String manu_lotnum,//批号
                                               String rx_flag,//处方标志
                                               String manu_date,//生产日期
                                               String expy_end,//效期
                                               String purc_retn_stoin_time,//进货
                                               String purc_retn_cnt,//进货数量
                                         ResultCallback<UpdateEnaCataModel> callback) {
        JSONObject param = new JSONObject();

        param.put("MICComparisonItemId", MICId);

        param.put("ItemType", ItemType);
        param.put("ItemCode", ItemCode);
        param.put("ItemName", ItemName);

        param.put("MIC_Code", MIC_Code);
        param.put("Price", Price);

        param.put("spler_name", spler_name);
        param.put("manu_lotnum", manu_lotnum);
        param.put("rx_flag", rx_flag);
        param.put("manu_date", manu_date);

        param.put("expy_end", expy_end);
        param.put("purc_retn_stoin_time", purc_retn_stoin_time);
        param.put("purc_retn_cnt", purc_retn_cnt);

        // Fixed at "0" in both requests, and no argument can change it.
        param.put("trdn_flag", "0");


        InsuranceRequest.post(token, "https://medical.example/api/MICComparison/edit",
                param.toJSONString(), callback);

    }

    /**
     * Builds the same body as sendContentsEditRequest but without MICComparisonItemId, and posts
     * it to the comparison endpoint instead of edit. A change to the shared keys has to be made in
     * both methods.
     */
    public static void sendContentsMatchRequest(String token, String ItemType,
                                               String ItemCode, String ItemName,
                                               String MIC_Code, String Price,
                                               String spler_name,//生产厂家
                                               String manu_lotnum,//批号
                                               String rx_flag,//处方标志
                                               String manu_date,//生产日期
                                               String expy_end,//效期
                                               String purc_retn_stoin_time,//进货
                                               String purc_retn_cnt,//进货数量
                                               ResultCallback<UpdateEnaCataModel> callback) {
        JSONObject param = new JSONObject();

        param.put("ItemType", ItemType);
        param.put("ItemCode", ItemCode);
        param.put("ItemName", ItemName);

        param.put("MIC_Code", MIC_Code);
        param.put("Price", Price);

        param.put("spler_name", spler_name);
        param.put("manu_lotnum", manu_lotnum);
        param.put("rx_flag", rx_flag);
        param.put("manu_date", manu_date);

        param.put("expy_end", expy_end);
        param.put("purc_retn_stoin_time", purc_retn_stoin_time);
        param.put("purc_retn_cnt", purc_retn_cnt);

        param.put("trdn_flag", "0");


        InsuranceRequest.post(token, "https://medical.example/api/MICComparison/comparison",
                param.toJSONString(), callback);

    }



    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public CatalogueModel getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setData(CatalogueModel data) {
        this.data = data;
    }

}
