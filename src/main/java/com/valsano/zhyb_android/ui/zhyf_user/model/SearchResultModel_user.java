/*
 * Runs a paged, filtered goods search for the user side and holds the results.
 * sendSearchResultRequest copies ten caller-supplied strings into a JSON body under fixed keys. It
 * posts the body through AuthRequest.postAuth with the token and a callback typed to this class.
 * The reply carries the code, message, server time, a totalItems count, a type string and a list
 * of DataBean rows, one per goods entry. Every value in a row is a String except
 * InventoryQuantity, which is an int.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.AuthRequest;

public class SearchResultModel_user {

    private String code;
    private String msg;
    private String server_time;
    /**
     * This total is a String, so a caller working out how many pages remain must parse it first.
     * For example, "45" items at a pagesize of "10" means five pages.
     */
    private String totalItems;
    /**
     * The reply has a type field, and the request also sends a "type" key, so one string names
     * both the outgoing and the returned value.
     */
    private String type;
    /**
     * Null when the reply has no rows.
     */
    private List<DataBean> data;


    /**
     * The keys are case-sensitive and mixed in style: pageindex, pagesize, name and barCode begin
     * lower-case, while BySales, ByPrice, ByDistance, Latitude and Longitude begin upper-case.
     * Every argument is a String, including the page numbers and coordinates, so they are sent as
     * JSON strings and not as numbers. fastjson drops null values when serializing by default, so
     * any filter passed as null is simply left out of the body. Nothing here checks that the page
     * values are numeric or that the coordinates are in range.
     */
    public static void sendSearchResultRequest(String token, String pageindex, String pagesize, String name, String barCode, String BySales, String ByPrice, String ByDistance, String Latitude, String Longitude, String type, ResultCallback<SearchResultModel_user> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageindex);
        jsonObject.put("pagesize", pagesize);
        jsonObject.put("name", name);
        jsonObject.put("barCode", barCode);
        jsonObject.put("BySales", BySales);
        jsonObject.put("ByPrice", ByPrice);
        jsonObject.put("ByDistance", ByDistance);
        jsonObject.put("Latitude", Latitude);
        jsonObject.put("Longitude", Longitude);
        jsonObject.put("type", type);
        // The body goes through the authenticated sender, and the token is passed separately from
        // the JSON.
        AuthRequest.postAuth(token, "https://api.medinsure.example/api/pGoods/usersearchlist", jsonObject.toJSONString(), callback);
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

    /**
     * Returns the raw string, or null if the reply had no totalItems.
     */
    public String getTotalItems() {
        return totalItems;
    }

    public String getType() {
        return type;
    }

    /**
     * Callers have to check for null before iterating.
     */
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

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String AssociatedDiagnostics;
        private String AssociatedDiseases;
        private String BannerAccessoryId1;
        private String BannerAccessoryUrl1;
        private String CatalogueId;
        private String CatalogueName;
        private String DetailedAddress;
        /**
         * This Distance is a reply value kept as text, separate from the ByDistance flag in the
         * request. No unit or format is worked out here.
         */
        private String Distance;
        private String DrugsClassification;
        private String DrugsClassificationName;
        private String EfccAtd;
        private String GoodsId;
        private String GoodsLocation;
        private String GoodsName;
        private String GoodsNo;
        /**
         * This is the only primitive field in the row. If the reply leaves the key out, it keeps
         * the int default of 0, which cannot be told apart from a real 0.
         */
        private int InventoryQuantity;
        private String IsEnterpriseFundPay;
        private String IsOnSale;
        private String IsPlatformDrug;
        private String IsPromotion;
        private String IsShowGoodsSold;
        private String IsShowMargin;
        private String IsShowSold;
        private String ItemCode;
        private String ItemType;
        private String MIC_Code;
        private String MonthlySales;
        private String MonthlyStoreSales;
        /**
         * The price fields are Strings. Any arithmetic on them needs parsing first and must allow
         * for null.
         */
        private String PreferentialPrice;
        private String Price;
        private String PromotionDiscount;
        /**
         * This is returned as text, so using it as a count means parsing it first.
         */
        private String ShoppingCartNum;
        private String Spec;
        private String StarLevel;
        private String StartingPrice;
        private String StoreAccessoryUrl;
        private String StoreAdress;
        private String StoreName;
        /**
         * This key also appears in the cart and store-collection rows, where it ties a row to a
         * store.
         */
        private String fixmedins_code;

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public String getDistance() {
            return Distance;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        /**
         * Both the preferential price and the regular price come back unchanged. Nothing here
         * decides which one is shown.
         */
        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public String getPrice() {
            return Price;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public String getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public String getSpec() {
            return Spec;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        /**
         * The getter uses the StoreAdress spelling exactly as the field does, so it stays paired
         * with that property.
         */
        public String getStoreAdress() {
            return StoreAdress;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setAssociatedDiagnostics(String AssociatedDiagnostics) {
            this.AssociatedDiagnostics = AssociatedDiagnostics;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public void setBannerAccessoryId1(String BannerAccessoryId1) {
            this.BannerAccessoryId1 = BannerAccessoryId1;
        }

        public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
        }

        public void setCatalogueId(String CatalogueId) {
            this.CatalogueId = CatalogueId;
        }

        public void setCatalogueName(String CatalogueName) {
            this.CatalogueName = CatalogueName;
        }

        public void setDetailedAddress(String DetailedAddress) {
            this.DetailedAddress = DetailedAddress;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public void setDrugsClassification(String DrugsClassification) {
            this.DrugsClassification = DrugsClassification;
        }

        public void setDrugsClassificationName(String DrugsClassificationName) {
            this.DrugsClassificationName = DrugsClassificationName;
        }

        public void setEfccAtd(String EfccAtd) {
            this.EfccAtd = EfccAtd;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
        }

        public void setGoodsLocation(String GoodsLocation) {
            this.GoodsLocation = GoodsLocation;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setGoodsNo(String GoodsNo) {
            this.GoodsNo = GoodsNo;
        }

        /**
         * This setter takes an int, unlike all the other setters in the row.
         */
        public void setInventoryQuantity(int InventoryQuantity) {
            this.InventoryQuantity = InventoryQuantity;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public void setIsOnSale(String IsOnSale) {
            this.IsOnSale = IsOnSale;
        }

        public void setIsPlatformDrug(String IsPlatformDrug) {
            this.IsPlatformDrug = IsPlatformDrug;
        }

        public void setIsPromotion(String IsPromotion) {
            this.IsPromotion = IsPromotion;
        }

        public void setIsShowGoodsSold(String IsShowGoodsSold) {
            this.IsShowGoodsSold = IsShowGoodsSold;
        }

        public void setIsShowMargin(String IsShowMargin) {
            this.IsShowMargin = IsShowMargin;
        }

        public void setIsShowSold(String IsShowSold) {
            this.IsShowSold = IsShowSold;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public void setMonthlyStoreSales(String MonthlyStoreSales) {
            this.MonthlyStoreSales = MonthlyStoreSales;
        }

        public void setPreferentialPrice(String PreferentialPrice) {
            this.PreferentialPrice = PreferentialPrice;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public void setPromotionDiscount(String PromotionDiscount) {
            this.PromotionDiscount = PromotionDiscount;
        }

        public void setShoppingCartNum(String ShoppingCartNum) {
            this.ShoppingCartNum = ShoppingCartNum;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setStoreAdress(String StoreAdress) {
            this.StoreAdress = StoreAdress;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        /**
         * The lower-case field name with an underscore is kept in the accessor name, so this
         * setter matches a key spelled the same way.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
