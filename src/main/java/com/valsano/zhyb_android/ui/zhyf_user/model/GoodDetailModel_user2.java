/*
 * Holds the reply of a goods-detail lookup and sends the request that asks for it. The static
 * method puts a goods number, a longitude, a latitude and a name into a JSON object, turns it into
 * a string, and passes it with a token and a callback to AuthRequest.postAuth. The callback's type
 * is this class, and the outer class holds the reply as fields: code, server_time, msg, one data
 * object and a list of DataBean1 items. Each DataBean1 is a plain holder for one goods entry, with
 * a client-side isChoose flag that starts false.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import api.AuthRequest;
import api.ResultCallback;

public class GoodDetailModel_user2 {

    private String code;
    private String server_time;
    private String msg;
    /**
     * This field's type is the nested DataBean of GoodDetailModel_user, not this class's
     * DataBean1, so any change to that other class changes what this field can hold.
     */
    private GoodDetailModel_user.DataBean data;
    /**
     * Stays null until setData1 is called, so code that reads it must handle null as well as an
     * empty list.
     */
    private ArrayList<DataBean1> data1;


    /**
     * All five arguments are Strings and none is checked here. Longitude and Latitude go into the
     * body as the text given, with no parsing.
     */
    public static void sendGoodDetailRequest_user2(String token,String GoodsNo,String Longitude,String Latitude,String name,
                                                   ResultCallback<GoodDetailModel_user2> callback){

        // The endpoint is fixed, so every call posts to the same address whatever arguments are
        // passed.
        String Url =  "https://api.pharmacy.example/api/pGoods/userGoodsDetail";

        // The no-argument fastjson JSONObject is backed by a HashMap, so the keys in the output
        // string need not follow the order of the put calls below.
        JSONObject jsonParam = new JSONObject();;

        // The key spellings are case-sensitive and reach the body exactly as written. Three keys
        // start with a capital letter and "name" is lowercase, so renaming any key changes the
        // body that is sent.
        jsonParam.put("GoodsNo",GoodsNo);
        jsonParam.put("Longitude",Longitude);
        jsonParam.put("Latitude",Latitude);
        // A null argument is stored as a null entry, and fastjson's default toJSONString leaves
        // null entries out. Calling with name == null therefore sends a body with no "name" key at
        // all, not an empty value.
        jsonParam.put("name",name);


        // The token and the serialized body are handed over together with the caller's callback.
        // This method returns nothing, so the outcome can reach the caller only through that
        // callback.
        AuthRequest.postAuth(token,Url,jsonParam.toJSONString(),callback);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public GoodDetailModel_user.DataBean getData() {
        return data;
    }

    public void setData(GoodDetailModel_user.DataBean data) {
        this.data = data;
    }
    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's data1.
     */
    public ArrayList<DataBean1> getData1() {
        return data1;
    }
    /**
     * Keeps a reference to the given list, not a copy, so later changes to the caller's list show
     * up here.
     */
    public void setData1(ArrayList<DataBean1> data1) {
        this.data1 = data1;
    }

    /**
     * One goods entry in the data1 list. Most fields are Strings, including prices, distance,
     * sales figures and the Is-prefixed flags. Only GoodsId, ShoppingCartNum and InventoryQuantity
     * are ints, and isChoose is a boolean.
     */
    public static class DataBean1{

        private String GoodsNo;
        private String fixmedins_code;
        private String GoodsName;
        /**
         * Price, PreferentialPrice and PromotionDiscount are kept as text. Any arithmetic needs a
         * parse first, and that parse must cope with null when the field was never set.
         */
        private String Price;
        private String PreferentialPrice;
        /**
         * The Is-prefixed fields are Strings, not booleans, so tests on them are string
         * comparisons, and an unset field is null rather than false.
         */
        private String IsPromotion;
        private String PromotionDiscount;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryId1;
        private String GoodsLocation;
        /**
         * These per-item coordinates are separate from the Longitude and Latitude arguments of the
         * request method. Setting one does not change the other.
         */
        private String Latitude;
        private String Longitude;
        private String MIC_Code;

        private String Spec;
        private String StoreName;


        private String IsEnterpriseFundPay;
        private String DistributionMethod;
        private String Distance;
        /**
         * An int that was never set reads as 0, so 0 cannot be told apart from an id that was
         * never given.
         */
        private int GoodsId;
        private String IsShowSold;
        private String IsOnSale;
        private String IsShowMargin;

        /**
         * ShoppingCartNum and InventoryQuantity both default to 0, and their setters accept any
         * int, including negative values.
         */
        private int ShoppingCartNum;

        private int InventoryQuantity;
        private String StarLevel;

        private String AssociatedDiagnostics;
        private String AssociatedDiseases;
        private String CatalogueId;
        private String CatalogueName;
        private String DrugsClassification;
        private String DrugsClassificationName;
        private String EfccAtd;
        private String fixmedins_type;
        private String IsOline;
        private String IsPlatformDrug;
        private String IsShowGoodsSold;
        private String ItemCode;
        private String ItemType;
        private String MonthlySales;
        private String MonthlyStoreSales;
        private String StartingPrice;
        private String StoreAccessoryUrl;
        private String TargetedType;
        /**
         * The only field with an initializer. Every new item starts unselected, and the flag
         * changes only through setChoose.
         */
        private boolean isChoose = false;



        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getGoodsNo() {
            return GoodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            // No this. is needed here: Java names are case-sensitive, so the parameter goodsNo
            // does not hide the field GoodsNo. The same holds for every setter below whose field
            // starts with a capital letter.
            GoodsNo = goodsNo;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        /**
         * The parameter has the same name as the field, so this. is required. Without it the line
         * would assign the parameter to itself and leave the field null.
         */
        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            PreferentialPrice = preferentialPrice;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        public String getBannerAccessoryUrl1() {
            return BannerAccessoryUrl1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public String getBannerAccessoryId1() {
            return BannerAccessoryId1;
        }

        public void setBannerAccessoryId1(String bannerAccessoryId1) {
            BannerAccessoryId1 = bannerAccessoryId1;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }
        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsLocation(String goodsLocation) {
            GoodsLocation = goodsLocation;
        }

        public String getMIC_Code() {
            return MIC_Code;
        }

        /**
         * Here too the parameter shadows the field, so the this. prefix is what stores the value.
         */
        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        public int getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(int goodsId) {
            GoodsId = goodsId;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
            IsEnterpriseFundPay = isEnterpriseFundPay;
        }

        public String getDistributionMethod() {
            return DistributionMethod;
        }

        public void setDistributionMethod(String distributionMethod) {
            DistributionMethod = distributionMethod;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        /**
         * No range check is made, so a negative quantity is stored as given.
         */
        public void setInventoryQuantity(int inventoryQuantity) {
            InventoryQuantity = inventoryQuantity;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public void setIsShowSold(String isShowSold) {
            IsShowSold = isShowSold;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public void setIsShowMargin(String isShowMargin) {
            IsShowMargin = isShowMargin;
        }

        public int getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            ShoppingCartNum = shoppingCartNum;
        }
        public String getStarLevel() {
            return StarLevel;
        }

        public void setStarLevel(String starLevel) {
            StarLevel = starLevel;
        }

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
        }

        public void setAssociatedDiagnostics(String associatedDiagnostics) {
            AssociatedDiagnostics = associatedDiagnostics;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public void setAssociatedDiseases(String associatedDiseases) {
            AssociatedDiseases = associatedDiseases;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public void setCatalogueId(String catalogueId) {
            CatalogueId = catalogueId;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public void setCatalogueName(String catalogueName) {
            CatalogueName = catalogueName;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public void setDrugsClassification(String drugsClassification) {
            DrugsClassification = drugsClassification;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {
            DrugsClassificationName = drugsClassificationName;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        /**
         * The parameter shadows the field, so the this. prefix is needed for the assignment to
         * reach the field.
         */
        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public String getIsOline() {
            return IsOline;
        }

        public void setIsOline(String isOline) {
            IsOline = isOline;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String itemCode) {
            ItemCode = itemCode;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        /**
         * Both sales figures are held as text, so ordering or summing them needs parsing first.
         */
        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public void setMonthlyStoreSales(String monthlyStoreSales) {
            MonthlyStoreSales = monthlyStoreSales;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            StartingPrice = startingPrice;
        }

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        /**
         * TargetedType, like the other String fields, is null until its setter runs.
         */
        public String getTargetedType() {
            return TargetedType;
        }

        public void setTargetedType(String targetedType) {
            TargetedType = targetedType;
        }
 }
}
