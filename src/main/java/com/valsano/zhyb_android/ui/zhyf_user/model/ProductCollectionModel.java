/*
 * Fetches one page of collected goods and holds the reply. sendProductCollectionRequest sends only
 * pageindex and pagesize, both as JSON strings, through AuthRequest.postAuth with a callback typed
 * to this class. data is a list of DataBean entries. Each entry pairs collection fields (id, user,
 * creation time and creator) with fields describing the goods themselves.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class ProductCollectionModel {
    private String code;
    private String msg;
    private String server_time;
    /**
     * This class has no totalItems field. A caller can only detect the last page from a page
     * shorter than pagesize, for example 4 entries back when pagesize is "10".
     */
    private List<DataBean> data;

    /**
     * No user identifier is put in the body. Only the token accompanies the two paging values.
     */
    public static void sendProductCollectionRequest(String token,String pageindex,String pagesize, ResultCallback<ProductCollectionModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        // Serialised to text before the call, since postAuth takes the body as a String.
        String requestData = jsonObject.toJSONString();

        AuthRequest.postAuth(token, "https://service.health.example/api/pCollection/goodsCollectionList", requestData, callback);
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String GoodsCollectionId;
        private String UserId;
        private String UserName;
        private String CreateDT;
        private String CreateUser;
        private String GoodsNo;
        private String GoodsName;
        /**
         * Price is text, so it must be parsed before it is summed or compared numerically.
         */
        private String Price;
        private String IsEnterpriseFundPay;
        private String IsPlatformDrug;
        /**
         * Kept as text, so "12" + 1 in Java yields "121", not 13. Parse it before doing any
         * arithmetic.
         */
        private String CollectionCount;
        private String BannerAccessoryUrl1;
        private String fixmedins_code;

        public String getGoodsCollectionId() {
            return GoodsCollectionId;
        }

        public void setGoodsCollectionId(String GoodsCollectionId) {
            this.GoodsCollectionId = GoodsCollectionId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getCreateDT() {
            return CreateDT;
        }

        public void setCreateDT(String CreateDT) {
            this.CreateDT = CreateDT;
        }

        public String getCreateUser() {
            return CreateUser;
        }

        public void setCreateUser(String CreateUser) {
            this.CreateUser = CreateUser;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String GoodsNo) {
            this.GoodsNo = GoodsNo;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String IsPlatformDrug) {
            this.IsPlatformDrug = IsPlatformDrug;
        }

        public String getCollectionCount() {
            return CollectionCount;
        }

        public void setCollectionCount(String CollectionCount) {
            this.CollectionCount = CollectionCount;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
