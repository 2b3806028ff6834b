/*
 * Builds and posts the two requests for adding or restarting an online inquiry, and holds the
 * response in the same class. The restart request builds its own JSON body from one inquiry
 * number. The add request sends a JSON string that the caller has already built. Both callbacks
 * are typed with this class. The reply's data part is DataBean, which carries a single
 * OnlineInquiryNo.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class AddOnlineInQuiryModel {

    private String code;
    private DataBean data;
    private String msg;
    private String server_time;

    /**
     * Builds a body with the single key OnlineInquiryNo and posts it with the token to the restart
     * URL through InsuranceRequest.post. A null number is still put under that key.
     */
    public static void sendRestartOnlineInquiryRequest(String token, String OnlineInquiryNo,
                                                       ResultCallback<AddOnlineInQuiryModel> callback){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("OnlineInquiryNo",OnlineInquiryNo);
        InsuranceRequest.post(token, "https://api.service.example/api/pharmacy/restartOnlineInquiry",
                jsonObject.toJSONString(),callback);
    }

    /**
     * The jsonObject parameter is already a serialized string, so it is sent unchanged to the add
     * URL.
     */
    public static void sendAddOnlineInQuiryRequest(String token, String jsonObject,
                                                   ResultCallback<AddOnlineInQuiryModel> callback){
        InsuranceRequest.post(token, "https://api.service.example/api/pharmacy/addOnlineInquiry",
                jsonObject,callback);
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
     * Holds the OnlineInquiryNo returned inside the response's data.
     */
    public static class DataBean {

        private String OnlineInquiryNo;

        public String getOnlineInquiryNo() {
            return OnlineInquiryNo;
        }

        public void setOnlineInquiryNo(String OnlineInquiryNo) {
            this.OnlineInquiryNo = OnlineInquiryNo;
        }
    }
}
