/*
 * Fetches stores near a point, one page at a time, and holds the list. The static sender packs
 * pageindex, pagesize, Latitude and Longitude into a fastjson JSONObject and posts its JSON text
 * with insu_No through AuthRequest.postAuth. The reply holds code, msg, server_time and a list of
 * DataBean store entries. Each entry is made of twelve String fields with bean getters and
 * setters.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class DrugStoreModel {

    private String code;
    private String msg;
    private String server_time;
    /**
     * Null until set; getData hands back this same list without copying.
     */
    private List<DataBean> data;

    /**
     * Coordinates are passed as Strings and sent as JSON strings under the capitalized keys
     * Latitude and Longitude, so changing a key's spelling changes the request. For example
     * pageindex "1", pagesize "20", Latitude "30.5" and Longitude "114.3" give a body holding
     * those four string values, in no fixed key order.
     */
    public static void sendDrugStoreRequest(String insu_No, String pageindex, String pagesize,
                                            String Latitude, String Longitude,
                                            ResultCallback<DrugStoreModel> callback){
        String url = "https://api.example/api/pStoreInformation/nearbyStoreList";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        AuthRequest.postAuth(insu_No, url, jsonObject.toJSONString(), callback);
    }

    public DrugStoreModel(){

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
     * One store. Distance, StarLevel, StartingPrice, MonthlySales and MonthlyStoreSales are
     * Strings, so sorting or arithmetic on them needs parsing first; sorting the raw text would
     * put "10" before "9".
     */
    public static class DataBean {

        private String StoreInformationId;
        private String StoreName;
        private String StoreAdress;
        private String DetailedAddress;
        private String IsShowSold;
        private String MonthlyStoreSales;
        private String Distance;
        private String StoreAccessoryUrl;
        private String StarLevel;
        private String StartingPrice;
        private String MonthlySales;
        private String fixmedins_code;

        public String getStoreInformationId() {
            return StoreInformationId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getStoreAdress() {
            return StoreAdress;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public String getDistance() {
            return Distance;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setStoreInformationId(String StoreInformationId) {
            this.StoreInformationId = StoreInformationId;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public void setIsShowSold(String IsShowSold) {
            this.IsShowSold = IsShowSold;
        }

        public void setMonthlyStoreSales(String MonthlyStoreSales) {
            this.MonthlyStoreSales = MonthlyStoreSales;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
