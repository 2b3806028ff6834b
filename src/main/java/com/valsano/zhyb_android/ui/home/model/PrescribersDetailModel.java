/*
 * Looks up a prescribing institution by login name and models the reply. The static sender wraps
 * loginName under the key LoginName in a fastjson JSONObject and posts it with the token through
 * InsuranceRequest.post. The reply arrives only through a ResultCallback typed as this class,
 * whose data is a single DataBean rather than a list.
 */
package com.valsano.zhyb_android.ui.home.model;

import com.alibaba.fastjson.JSONObject;

import api.InsuranceRequest;
import api.ResultCallback;

public class PrescribersDetailModel {
    private String code;
    private DataBean data;
    private String msg;
    private String server_time;


    //处方机构信息查询
    public static void  sendPrescribersDetailRequest(String token, String loginName, ResultCallback<PrescribersDetailModel> resultCallback){
        String url = "https://api.insurance-service.example/api/prescribers/prescribersDetail";
        JSONObject jsonObject = new JSONObject();
        // The JSON key is the capitalised LoginName, not the parameter's spelling. A null
        // loginName is left out of the body by fastjson's default serialization, so the request
        // then carries no name.
        jsonObject.put("LoginName", loginName);
        InsuranceRequest.post(token, url, jsonObject.toJSONString(),resultCallback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public static class DataBean {
        private String PresFixmedinsCode;
        private String PresFixmedinsName;

        public String getPresFixmedinsCode() {
            return PresFixmedinsCode;
        }

        public void setPresFixmedinsCode(String PresFixmedinsCode) {
            this.PresFixmedinsCode = PresFixmedinsCode;
        }

        public String getPresFixmedinsName() {
            return PresFixmedinsName;
        }

        public void setPresFixmedinsName(String PresFixmedinsName) {
            this.PresFixmedinsName = PresFixmedinsName;
        }
    }
}
