/*
 * Holds the reply of a paged goods search and provides two static helpers that request it. Both
 * helpers put the caller's page index, page size, name and bar code into a fastjson JSONObject.
 * They then hand the serialized body, the member token and the callback to a request helper. The
 * plain search goes through InsuranceRequest.post, while the store listing adds catalogue,
 * classification and store-code keys and goes through AuthRequest.postAuth. The callback is typed
 * to SearchResultModel, so a reply fills the envelope fields plus a list of DataBean goods rows.
 * Nothing is returned; results arrive only through the callback.
 */
package com.valsano.zhyb_android.ui.zhyf_manage.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import api.ResultCallback;
import api.AuthRequest;
import api.InsuranceRequest;

/**
 * Envelope for one page of results: data holds this page's rows and totalItems the count the reply
 * reports. Any value the reply lacks stays null.
 */
public class SearchResultModel {

    private String code;
    private String msg;
    private String type;
    private String server_time;
    /**
     * totalItems is a String. Integer.parseInt throws NumberFormatException on null or non-numeric
     * text, so check it before comparing it with the number of rows already loaded.
     */
    private String totalItems;
    /**
     * The rows of this page. The list may be null when the reply has no data, so test for null as
     * well as for emptiness.
     */
    private List<DataBean> data;

    // Searches goods by name or bar code.
    public static void sendSearchResultRequest(String memberAuthToken,
                                             String pageindex,
                                             String pagesize,
                                             String name,
                                             String barcode,
                                             ResultCallback<SearchResultModel> callback) {
        // Paging values are sent as the strings the caller gives; nothing here checks that they
        // are numeric or positive.
        JSONObject object = new JSONObject();
        object.put("pageindex",pageindex);
        object.put("pagesize",pagesize);
        // fastjson's default serialization drops keys whose value is null, so passing null for
        // name or barcode removes that key from the body instead of sending null.
        object.put("name",name);
        // The JSON key is spelled "barCode" in camel case, unlike the parameter name; changing it
        // changes the key the server receives.
        object.put("barCode",barcode);
        // The search without store filters goes through InsuranceRequest.post, unlike the store
        // listing below.
        InsuranceRequest.post(memberAuthToken, "https://api.example/api/pGoods/searchlist",object.toJSONString(), callback);
    }

    // Lists goods of a store, filtered by catalogue, classification and bar code.
    public static void sendShopSearchResultRequest(String memberAuthToken,
                                               String pageindex,
                                               String pagesize,
                                               String name,
                                               String CatalogueId,
                                               String DrugsClassification,
                                               String MIC_Code,
                                               String barcode,
                                               ResultCallback<SearchResultModel> callback) {
        // Builds a body of up to seven keys: the four from the plain search plus catalogue,
        // classification and store code, each dropped if null.
        JSONObject object = new JSONObject();
        object.put("pageindex",pageindex);
        object.put("pagesize",pagesize);
        object.put("name",name);
        object.put("CatalogueId",CatalogueId);
        object.put("DrugsClassification",DrugsClassification);
        object.put("fixmedins_code",MIC_Code);
        object.put("barCode",barcode);
        // The store listing uses AuthRequest.postAuth, while the plain search above uses
        // InsuranceRequest.post.
        AuthRequest.postAuth(memberAuthToken, "https://api.example/api/pGoods/goodslist",object.toJSONString(), callback);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getServer_time() {
        return server_time;
    }

    public String getTotalItems() {
        return totalItems;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods row. It mixes goods data, such as name, price, stock and promotion, with store
     * data, such as store name, address, distance and star level, in one flat bean. Every field is
     * private with one getter and one setter.
     */
    public static class DataBean {

        private String GoodsId;
        private String ShoppingCartNum;
        private String ItemCode;
        private String MIC_Code;
        private String AssociatedDiseases;
        private String AssociatedDiagnostics;
        private String StoreName;
        private String StoreAdress;
        private String DetailedAddress;
        private String StarLevel;
        private String StartingPrice;
        private String Distance;
        private String GoodsNo;
        private String GoodsName;
        /**
         * Price, PreferentialPrice, StartingPrice and PromotionDiscount are all Strings, so
         * convert them after a null check. For example, new BigDecimal("12.5").subtract(new
         * BigDecimal("2.0")) gives 10.5.
         */
        private String Price;
        /**
         * Flags such as IsOnSale and IsPromotion are plain Strings, not booleans; compare them
         * against the exact text the reply carries.
         */
        private String IsOnSale;
        private String IsShowGoodsSold;
        private String PreferentialPrice;
        private String IsPromotion;
        private String PromotionDiscount;
        private String IsShowMargin;
        private String IsEnterpriseFundPay;
        private String MonthlySales;
        private String MonthlyStoreSales;
        /**
         * InventoryQuantity is an int, so a reply without it reads 0, the same as a stock of zero,
         * never null.
         */
        private int InventoryQuantity;
        private String BannerAccessoryId1;
        private String BannerAccessoryUrl1;
        private String StoreAccessoryUrl;
        private String CatalogueId;
        private String CatalogueName;
        private String DrugsClassification;
        private String DrugsClassificationName;
        private String Spec;
        private String EfccAtd;
        private String IsPlatformDrug;
        private String fixmedins_code;
        private String ItemType;
        private String GoodsLocation;

        public String getGoodsId() {
            return GoodsId;
        }

        public String getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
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

        public String getStarLevel() {
            return StarLevel;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public String getDistance() {
            return Distance;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getPrice() {
            return Price;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public String getSpec() {
            return Spec;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
        }

        public void setShoppingCartNum(String ShoppingCartNum) {
            this.ShoppingCartNum = ShoppingCartNum;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public void setAssociatedDiagnostics(String AssociatedDiagnostics) {
            this.AssociatedDiagnostics = AssociatedDiagnostics;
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

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public void setGoodsNo(String GoodsNo) {
            this.GoodsNo = GoodsNo;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public void setIsOnSale(String IsOnSale) {
            this.IsOnSale = IsOnSale;
        }

        public void setIsShowGoodsSold(String IsShowGoodsSold) {
            this.IsShowGoodsSold = IsShowGoodsSold;
        }

        public void setPreferentialPrice(String PreferentialPrice) {
            this.PreferentialPrice = PreferentialPrice;
        }

        public void setIsPromotion(String IsPromotion) {
            this.IsPromotion = IsPromotion;
        }

        public void setPromotionDiscount(String PromotionDiscount) {
            this.PromotionDiscount = PromotionDiscount;
        }

        public void setIsShowMargin(String IsShowMargin) {
            this.IsShowMargin = IsShowMargin;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public void setMonthlyStoreSales(String MonthlyStoreSales) {
            this.MonthlyStoreSales = MonthlyStoreSales;
        }

        /**
         * Accepts any int, including negative values; no range check is made here.
         */
        public void setInventoryQuantity(int InventoryQuantity) {
            this.InventoryQuantity = InventoryQuantity;
        }

        public void setBannerAccessoryId1(String BannerAccessoryId1) {
            this.BannerAccessoryId1 = BannerAccessoryId1;
        }

        public void setBannerAccessoryUrl1(String BannerAccessoryUrl1) {
            this.BannerAccessoryUrl1 = BannerAccessoryUrl1;
        }

        public void setStoreAccessoryUrl(String StoreAccessoryUrl) {
            this.StoreAccessoryUrl = StoreAccessoryUrl;
        }

        public void setCatalogueId(String CatalogueId) {
            this.CatalogueId = CatalogueId;
        }

        public void setCatalogueName(String CatalogueName) {
            this.CatalogueName = CatalogueName;
        }

        public void setDrugsClassification(String DrugsClassification) {
            this.DrugsClassification = DrugsClassification;
        }

        public void setDrugsClassificationName(String DrugsClassificationName) {
            this.DrugsClassificationName = DrugsClassificationName;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public void setEfccAtd(String EfccAtd) {
            this.EfccAtd = EfccAtd;
        }

        public void setIsPlatformDrug(String IsPlatformDrug) {
            this.IsPlatformDrug = IsPlatformDrug;
        }

        /**
         * Setting this leaves MIC_Code unchanged, and setMIC_Code leaves this field unchanged.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        public void setGoodsLocation(String GoodsLocation) {
            this.GoodsLocation = GoodsLocation;
        }
    }
}
