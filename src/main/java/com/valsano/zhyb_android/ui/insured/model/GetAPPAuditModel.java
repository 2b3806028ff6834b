package com.valsano.zhyb_android.ui.insured.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * App-store review state of the insured app: while the installed version code is at least
 * interiorVersionNum and APPApprovalStatus is 0, the screens hide the online-pharmacy parts.
 */
public class GetAPPAuditModel {
    private String code;
    private String msg;
    private DataBean data;

    public static void sendGetAPPAuditRequest(String tag, ResultCallback<GetAPPAuditModel> callback) {
        JSONObject jsonObject = new JSONObject();
        AuthRequest.postAuth(tag, "https://api.medins.example/api/appVersion/getAPPAudit", jsonObject.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int interiorVersionNum;
        private int APPApprovalStatus;

        public int getInteriorVersionNum() {
            return interiorVersionNum;
        }

        public int getAPPApprovalStatus() {
            return APPApprovalStatus;
        }
    }
}
