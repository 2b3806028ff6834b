/*
 * Requests the detail of one catalogue and models the reply. The static sender builds a JSON body
 * with the single key CatalogueId and posts it through AuthRequest.postAuth under the caller's
 * tag. The callback is typed to this class: code, msg, server_time and data hold the reply, and
 * the nested DataBean holds the catalogue's id, name and SubAccessoryUrl.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Detail of one catalogue (zone) as the mall shows it: the header picture of the zone.
 */
public class DetailCatalogueModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    /**
     * The key is spelt CatalogueId exactly, so for an id "12" the body is {"CatalogueId":"12"}.
     * fastjson leaves null values out by default, so a null id sends {}.
     */
    public static void sendDetailCatalogueRequest_user(String tag, String CatalogueId,
                                                       ResultCallback<DetailCatalogueModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CatalogueId", CatalogueId);
        AuthRequest.postAuth(tag, "https://api.example/api/pCatalogue/userDetailCatalogue",
                jsonObject.toJSONString(), callback);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The accessors keep the reply's capitalised key names, such as setCatalogueName. Renaming a
     * setter can stop it from matching its key in the reply.
     */
    public static class DataBean {
        private String CatalogueId;
        private String CatalogueName;
        private String SubAccessoryUrl;

        public String getCatalogueId() {
            return CatalogueId;
        }

        public void setCatalogueId(String CatalogueId) {
            this.CatalogueId = CatalogueId;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public void setCatalogueName(String CatalogueName) {
            this.CatalogueName = CatalogueName;
        }

        public String getSubAccessoryUrl() {
            return SubAccessoryUrl;
        }

        public void setSubAccessoryUrl(String SubAccessoryUrl) {
            this.SubAccessoryUrl = SubAccessoryUrl;
        }
    }
}
