/*
 * Fetches the user's collected stores one page at a time and holds the result.
 * sendShopCollectionRequest sends only the page index and page size, because the token passed to
 * AuthRequest.postAuth is the only thing that identifies the user. The callback is typed to this
 * class. The reply is a string envelope with a list of DataBean rows. Each row describes one
 * collected store, including its code, name, sales, starting price, distance and the user who
 * created the entry.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.AuthRequest;

public class ShopCollectionModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Null if the reply carries no list.
     */
    private List<DataBean> data;


    /**
     * No user or store filter goes into the body. Only pageindex and pagesize are sent, both as
     * strings, so which records come back depends on the token alone.
     */
    public static void sendShopCollectionRequest(String token, String pageIndex, String pageSize, ResultCallback<ShopCollectionModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        AuthRequest.postAuth(token, "https://api.medinsure.example/api/pCollection/storeCollectionList", jsonObject.toJSONString(), callback);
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

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field in a collection row is a String, including AllSales, Distance and StartingPrice.
     * Any numeric work on them needs parsing and must allow for null.
     */
    public static class DataBean {
        private String AllSales;
        private String CreateDT;
        private String CreateUser;
        private String Distance;
        private String StartingPrice;
        private String StoreAccessoryUrl;
        /**
         * This ID is held as text, unlike ShoppingCartId in the cart model, which is an int.
         */
        private String StoreCollectionId;
        private String StoreName;
        private String UserId;
        private String UserName;
        /**
         * This is the same key that cart and search rows carry, so a collected store can be
         * matched to other rows by it.
         */
        private String fixmedins_code;

        public String getAllSales() {
            return AllSales;
        }

        /**
         * Returns the creation time as the raw string, with no parsing.
         */
        public String getCreateDT() {
            return CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public String getDistance() {
            return Distance;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getStoreCollectionId() {
            return StoreCollectionId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setAllSales(String AllSales) {
            this.AllSales = AllSales;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setStoreCollectionId(String StoreCollectionId) {
            this.StoreCollectionId = StoreCollectionId;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        /**
         * The lower-case name with an underscore is kept in the setter as well, matching the key
         * spelled the same way.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
