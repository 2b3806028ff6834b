/*
 * Sends a new consult order and models the reply. sendOnlineConsultPlaceOrderRequest puts the
 * buyer, identity number, amount, hospital and doctor details and six accessory ids into a
 * fastjson JSONObject. It then hands the serialised text, the tag and a callback typed to this
 * class to AuthRequest.postAuth. The reply's data holds only an OrderNo.
 */
package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

public class OnlineConsultPlaceOrderModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Takes six separate accessory parameters rather than a list, so a caller with fewer than six
     * passes null or empty strings for the rest; with fastjson's default features a null leaves
     * its key out of the body, while "" is sent as an empty string.
     */
    public static void sendOnlineConsultPlaceOrderRequest(String tag, String buyer, String idnumber, String totalAmount,
                                                          String fixmedins_code, String fixmedins_name, String dr_code,
                                                          String dr_name, String OrderAccessoryId1, String OrderAccessoryId2,
                                                          String OrderAccessoryId3, String OrderAccessoryId4,
                                                          String OrderAccessoryId5, String OrderAccessoryId6,
                                                          ResultCallback<OnlineConsultPlaceOrderModel> postResultCallback){
        //post请求的Json数据
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("Buyer", buyer);//下单人
        jsonObject.put("IDNumber", idnumber);//身份证号
        // Sent as whatever String the caller gives, for example "30.00", with no formatting or
        // range check here.
        jsonObject.put("TotalAmount", totalAmount);//总金额
        jsonObject.put("fixmedins_code", fixmedins_code);//所咨询医院Code
        jsonObject.put("fixmedins_name", fixmedins_name);//所咨询医院名称
        jsonObject.put("dr_code", dr_code);//所咨询医生Code
        jsonObject.put("dr_name", dr_name);//所咨询医生名称
        jsonObject.put("OrderAccessoryId1", OrderAccessoryId1);//照片id
        jsonObject.put("OrderAccessoryId2", OrderAccessoryId2);
        jsonObject.put("OrderAccessoryId3", OrderAccessoryId3);
        jsonObject.put("OrderAccessoryId4", OrderAccessoryId4);
        jsonObject.put("OrderAccessoryId5", OrderAccessoryId5);
        jsonObject.put("OrderAccessoryId6", OrderAccessoryId6);

        AuthRequest.postAuth(
                tag,
                "https://service.example/api/imVideo/addImVideoOrder",
                jsonObject.toJSONString(),
                postResultCallback);
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    /**
     * The reply's data is a single object with one field, so the order number is read with
     * getData().getOrderNo(), which throws NullPointerException if data was never set.
     */
    public static class DataBean {
        private String OrderNo;

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }
    }
}
