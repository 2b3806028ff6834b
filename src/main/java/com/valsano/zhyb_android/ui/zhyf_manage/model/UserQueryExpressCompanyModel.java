/*
 * Holds the list of express companies returned by the company query and sends that query with only
 * a token and an empty body. Each entry implements ChooseItem, so the returned list can be handed
 * directly to code that works with ChooseItem values.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import java.util.List;

import api.InsuranceRequest;
import api.ResultCallback;
import model.ChooseItem;

public class UserQueryExpressCompanyModel {

    private String code;
    private String msg;
    private String totalItems;
    private String server_time;
    private List<DataBean> data;


    /**
     * The response arrives only through the typed callback; this method returns nothing.
     */
    public static void sendUserQueryExpressCompanyRequest(String token, ResultCallback<UserQueryExpressCompanyModel> callback) {
        InsuranceRequest.post(token, "https://api.pharmacy-service.example/api/pStoreInformation/userQueryExpressCompany", "", callback);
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

    /**
     * Only the company name is exposed through ChooseItem. The id must be read through
     * getExpressCompanyId.
     */
    public static class DataBean implements ChooseItem {

        private String ExpressCompanyId;
        private String ExpressCompany;

        public void setExpressCompanyId(String ExpressCompanyId) {
            this.ExpressCompanyId = ExpressCompanyId;
        }

        public void setExpressCompany(String ExpressCompany) {
            this.ExpressCompany = ExpressCompany;
        }

        public String getExpressCompanyId() {
            return ExpressCompanyId;
        }

        public String getExpressCompany() {
            return ExpressCompany;
        }

        @Override
        public String getText() {
            // Returns the same field as getExpressCompany, so the text shown for an entry is the
            // company name, or null if it was never set.
            return ExpressCompany;
        }
    }
}
