/*
 * Looks up a cart count for one goods number at one institution and models the reply. The static
 * sender posts a JSON body through AuthRequest.postAuth under the caller's tag. The typed callback
 * receives this class, with code, msg, server_time and a DataBean whose ShoppingCartNum holds the
 * count as text.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import api.AuthRequest;
import api.ResultCallback;

/**
 * How many of one store's goods the user already has in the shopping cart (text, "0" when none).
 */
public class QueryShoppingCartNumModel {
    private String code;
    private String msg;
    private String server_time;
    private DataBean data;

    public static void sendQueryShoppingCartNumRequest(String tag, String GoodsNo, String fixmedins_code,
                                                       ResultCallback<QueryShoppingCartNumModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("GoodsNo", GoodsNo);
        jsonObject.put("fixmedins_code", fixmedins_code);
        AuthRequest.postAuth(tag, "https://api.medins.example/api/pShoppingCart/queryShoppingCartNum",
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

    public static class DataBean {
        private String ShoppingCartNum;

        /**
         * The count is a String, so callers must parse it before doing arithmetic or comparing it
         * with zero.
         */
        public String getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public void setShoppingCartNum(String ShoppingCartNum) {
            this.ShoppingCartNum = ShoppingCartNum;
        }
    }
}
