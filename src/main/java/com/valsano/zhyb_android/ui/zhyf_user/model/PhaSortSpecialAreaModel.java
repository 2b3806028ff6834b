/*
 * Requests a paged list of stores together with their goods and holds the reply.
 * sendPhaSortSpecialAreaRequest_user packs paging values, CatalogueId, DrugsClassification and a
 * longitude and latitude into a fastjson body. It posts that body through AuthRequest.postAuth
 * with a callback typed to this class. Each DataBean is one store, and its goods reuse
 * GoodsModel.DataBean from the manage-side model package rather than a type of their own.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;
import com.valsano.zhyb_android.ui.zhyf_manage.model.GoodsModel;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class PhaSortSpecialAreaModel {
    private String code;
    private String msg;
    private String server_time;
    /**
     * Like every top-level field, totalItems is text and must be parsed before it is used in any
     * arithmetic.
     */
    private String totalItems;
    private List<DataBean> data;

    /**
     * All six values are Strings and are sent unchanged, so the caller decides their formatting.
     * For example, a longitude passed as "120.15" goes out as the JSON string "120.15", not as a
     * number.
     */
    public static void sendPhaSortSpecialAreaRequest_user(String token,String pageindex,String pagesize,String CatalogueId,String DrugsClassification,String Longitude,String Latitude, ResultCallback<PhaSortSpecialAreaModel> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("CatalogueId", CatalogueId);
        jsonObject.put("DrugsClassification", DrugsClassification);
        jsonObject.put("Longitude", Longitude);
        // Passing null for Longitude or Latitude leaves that key out of the body entirely instead
        // of sending null, because fastjson drops null map values by default.
        jsonObject.put("Latitude", Latitude);


        // Serialised before the call, so postAuth receives a plain JSON string.
        String requestData = jsonObject.toJSONString();

        AuthRequest.postAuth(token, "https://service.health.example/api/pGoods/storeInformationGoodsList", requestData, callback);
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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One store entry. Distance, StarLevel, StartingPrice, MonthlySales and MonthlyStoreSales are
     * Strings. Ordering stores by any of them numerically needs parsing, because text order puts
     * "10" before "9".
     */
    public static class DataBean {
        private String StoreName;
        /**
         * The field and its accessors use the spelling StoreAdress, separate from DetailedAddress
         * below. Callers must use getStoreAdress and setStoreAdress as spelled.
         */
        private String StoreAdress;
        private String StoreAccessoryUrl;
        private String DetailedAddress;
        private String MonthlyStoreSales;
        private String MonthlySales;
        private String Distance;
        private String StarLevel;
        private String StartingPrice;
        private String fixmedins_code;
        /**
         * Typed as GoodsModel.DataBean from another package. Any change to that class also changes
         * what each store's goods list holds.
         */
        private List<GoodsModel.DataBean> StoreInformationGoods;

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public void setMonthlyStoreSales(String MonthlyStoreSales) {
            this.MonthlyStoreSales = MonthlyStoreSales;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public List<GoodsModel.DataBean> getStoreInformationGoods() {
            return StoreInformationGoods;
        }

        public void setStoreInformationGoods(List<GoodsModel.DataBean> StoreInformationGoods) {
            this.StoreInformationGoods = StoreInformationGoods;
        }

    }
}
