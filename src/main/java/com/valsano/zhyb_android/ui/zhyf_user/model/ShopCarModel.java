/*
 * Fetches shopping-cart contents, grouped by store, and holds the result. Two static senders build
 * the same three-key body: sendShopCarRequest posts it through AuthRequest.postAuth to the cart
 * list endpoint, and sendShopCarRequest_mana posts it through InsuranceRequest.post to a merchant
 * list endpoint. Both use a callback typed to this class. Each DataBean is one store, with its
 * identifiers, location and starting price, plus a list of goods that reuses GoodsModel.DataBean.
 * It also has an isChoose flag that only setChoose changes in the code shown.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import java.util.List;

import api.ResultCallback;
import api.AuthRequest;
import api.InsuranceRequest;

public class ShopCarModel {

    private String code;
    private String msg;
    private String server_time;
    private List<DataBean> data;


    public static void sendShopCarRequest(String token, String userId, String pageIndex, String pageSize, ResultCallback<ShopCarModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", userId);
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        AuthRequest.postAuth(token, "https://api.medinsure.example/api/pShoppingCart/list", jsonObject.toJSONString(), callback);
    }

    /**
     * The body is built the same way, but it goes through InsuranceRequest.post to a different
     * endpoint. Changing the key names in only one of the two methods would make the two requests
     * differ.
     */
    public static void sendShopCarRequest_mana(String token, String userId, String pageIndex, String pageSize, ResultCallback<ShopCarModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fixmedins_code", userId);
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        InsuranceRequest.post(token, "https://api.medinsure.example/api/pShoppingCart/merchantList", jsonObject.toJSONString(), callback);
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

    public static class DataBean {
        /**
         * This field defaults to false, and only setChoose changes it in the code shown. Because
         * the accessors are named isChoose and setChoose, the bean property is "choose", not
         * "isChoose".
         */
        private boolean isChoose;
        private int ShoppingCartId;
        private String StoreAccessoryUrl;
        private String fixmedins_code;
        private String fixmedins_type;
        private String StoreName;
        private String Longitude;
        private String Latitude;
        private String targetedType;
        /**
         * Kept as a String, so any comparison against a cart total needs parsing first.
         */
        private String StartingPrice;

        /**
         * Returns the goods for this store, or null if none were set.
         */
        public List<GoodsModel.DataBean> getShoppingCartGoods() {
            return ShoppingCartGoods;
        }

        public void setShoppingCartGoods(List<GoodsModel.DataBean> shoppingCartGoods) {
            ShoppingCartGoods = shoppingCartGoods;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            StartingPrice = startingPrice;
        }

        /**
         * Where this field is declared in the class has no effect, because Java field order does
         * not affect access. It uses GoodsModel.DataBean from the manage package, so any change to
         * that class also changes what cart goods contain here.
         */
        private List<GoodsModel.DataBean> ShoppingCartGoods;

        public int getShoppingCartId() {
            return ShoppingCartId;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getLongitude() {
            return Longitude;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public String getTargetedType() {
            return targetedType;
        }

        public void setTargetedType(String targetedType) {
            this.targetedType = targetedType;
        }

        /**
         * ShoppingCartId is an int, so a missing value reads as 0.
         */
        public void setShoppingCartId(int ShoppingCartId) {
            this.ShoppingCartId = ShoppingCartId;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public boolean isChoose() {
            return isChoose;
        }

        /**
         * This only flips the in-memory flag. No request is sent.
         */
        public void setChoose(boolean choose) {
            isChoose = choose;
        }
    }
}
