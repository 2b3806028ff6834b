/*
 * Sends an edit of one comparison item as a JSON body built from fourteen String arguments. The
 * reply's DataBean carries Price and minUnitPrice as Strings.
 */
package com.valsano.zhyb_android.ui.settlement.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class PriceEditModel {

    private String code;
    private String msg;
    private DataBean data;


    // 发送修改对照目录信息请求
    public static void sendContentsEditRequest(String token, String MIC_Id,String  ItemType,String ItemCode,String ItemName,String MIC_Code,String Price,String spler_name,String manu_lotnum,String rx_flag,String   manu_date,String   expy_end,String purc_retn_stoin_time,String purc_retn_cnt,String trdn_flag,ResultCallback<PriceEditModel> callback) {
        // Every argument is a String, so two swapped arguments still compile and silently land
        // under the wrong keys. Keep each call site in the parameter order.
        String url = "https://backend.example/api/MICComparison/edit";
        JSONObject jsonObject = new JSONObject();
        // MIC_Id is the only argument whose key differs from its own name; it is sent as
        // MICComparisonItemId. The other thirteen keys copy their parameter names exactly, case
        // included.
        jsonObject.put("MICComparisonItemId", MIC_Id);
        jsonObject.put("ItemType", ItemType);
        jsonObject.put("ItemCode", ItemCode);
        jsonObject.put("ItemName", ItemName);
        jsonObject.put("MIC_Code", MIC_Code);
        jsonObject.put("Price",Price);
        jsonObject.put("spler_name",spler_name);
        jsonObject.put("manu_lotnum",manu_lotnum);
        jsonObject.put("rx_flag",rx_flag);
        jsonObject.put("manu_date",manu_date);
        jsonObject.put("expy_end",expy_end);
        jsonObject.put("purc_retn_stoin_time",purc_retn_stoin_time);
        jsonObject.put("purc_retn_cnt",purc_retn_cnt);
        jsonObject.put("trdn_flag",trdn_flag);
        // By default fastjson's toJSONString leaves out keys whose value is null. A null argument
        // therefore drops its key from the body instead of sending null.
        String jsonBody = jsonObject.toJSONString();
        // Uses InsuranceRequest.post with no admdvs value, unlike the two senders in
        // PreSettleModel.
        InsuranceRequest.post(token, url, jsonBody, callback);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String Price;
        private String minUnitPrice;

        public String getMinUnitPrice() {
            return minUnitPrice;
        }

        public String getPrice() {
            return Price;
        }

        public void setMinUnitPrice(String minUnitPrice) {
            this.minUnitPrice = minUnitPrice;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }
    }
}
