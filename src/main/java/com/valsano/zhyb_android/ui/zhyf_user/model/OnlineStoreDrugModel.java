/*
 * Loads one page of goods rows, each carrying its store's details, and hands the parsed page to a
 * callback. sendOnlineStoreDrugRequest builds the query from page index, page size, ItemCode,
 * ByDistance and ByPrice. It adds the latitude and longitude held in AppLocation at call time and
 * posts through AuthRequest.postAuth. The reply fills a list of DataBean rows plus code, msg,
 * server_time and totalItems. Every row field is a string except InventoryQuantity, so callers
 * parse values before doing arithmetic or numeric comparison.
 */
package com.valsano.zhyb_android.ui.zhyf_user.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import config.AppLocation;

import api.AuthRequest;
import api.ResultCallback;

/**
 * Reply holder for one page of rows; code, msg and server_time form the same envelope as the other
 * models.
 */
public class OnlineStoreDrugModel {
    private String code;
    private List<DataBean> data;
    private String msg;
    private String server_time;
    /**
     * Kept as a string, so a caller comparing it with the size of data, or doing any arithmetic on
     * it, must parse it first.
     */
    private String totalItems;

    /**
     * One row of the page. Prices, distances, coordinates, sales figures and the Is-prefixed flags
     * are all strings, so arithmetic needs parsing, and flags are tested by string equality.
     */
    public static class DataBean {
        /**
         * The Is-prefixed fields are strings, not booleans; OnlineBuyDrugModel tests its own
         * IsPromotion with "1".equals, which treats null and every other value alike.
         */
        private String IsShowMargin;
        private String IsShowSold;
        private String IsShowGoodsSold;
        /**
         * Price, IsPromotion and PreferentialPrice mirror the fields OnlineBuyDrugModel reads from
         * GoodsModel.DataBean to choose an order line's unit price.
         */
        private String Price;
        private String IsPromotion;
        private String PromotionDiscount;
        private String PreferentialPrice;
        private String BannerAccessoryUrl1;
        private String BannerAccessoryId1;
        private String GoodsName;
        private String Spec;
        private String GoodsNo;
        private String CatalogueName;
        private String EnterpriseName;
        private String IsMaxDistance;
        /**
         * Held as text, so ordering rows by it needs numeric parsing; compared as strings, "10"
         * sorts before "9".
         */
        private String Distance;
        private String StoreName;
        private String StoreAdress;
        private String DetailedAddress;
        private String GoodsLocation;
        private String AssociatedDiseases;
        private String MonthlySales;
        private String AssociatedDiagnostics;
        /**
         * Opening start and end times are plain strings; nothing in this class parses or checks
         * them.
         */
        private String OpeningStartTime;
        private String OpeningEndTime;
        private String DistributionMethod;
        private String StartingPrice;
        private String StarLevel;
        private String MonthlyStoreSales;
        private String IsEnterpriseFundPay;
        private String IsPlatformDrug;
        private String IsOnSale;
        private String GoodsId;
        private String DrugsClassification;
        private String IsOline;
        private String TargetedType;
        private String CatalogueId;
        private String ItemCode;
        private String MIC_Code;
        /**
         * A string, like the value OnlineBuyDrugModel copies from GoodsModel's getShoppingCartNum
         * into each order line's GoodsNum.
         */
        private String ShoppingCartNum;
        private String EfccAtd;
        private String ItemType;
        /**
         * Row coordinates are strings, while the request sends AppLocation.latitude and
         * AppLocation.longitude under these same key names.
         */
        private String Latitude;
        private String Longitude;
        private String StoreAccessoryUrl;
        private String DrugsClassificationName;
        /**
         * The only numeric row field; as a primitive int it reads 0 when the reply omits it, so
         * zero stock and a missing value look the same.
         */
        private int InventoryQuantity;
        private String fixmedins_type;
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

        public String getDistributionMethod() {
            return DistributionMethod;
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

        public String getEnterpriseName() {
            return EnterpriseName;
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
         * Returns a primitive and never null; see the field for what 0 can mean.
         */
        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public String getIsMaxDistance() {
            return IsMaxDistance;
        }

        public String getIsOline() {
            return IsOline;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        /**
         * Returns null when the reply did not set it, so comparing with
         * "1".equals(getIsPromotion()) avoids a NullPointerException that
         * getIsPromotion().equals("1") would throw.
         */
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

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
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

        public String getOpeningEndTime() {
            return OpeningEndTime;
        }

        public String getOpeningStartTime() {
            return OpeningStartTime;
        }

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public String getPrice() {
            return Price;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        /**
         * Returns text or null; parse it and handle null before adding quantities.
         */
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

        public String getStoreAdress() {
            return StoreAdress;
        }

        public String getStoreName() {
            return StoreName;
        }

        public String getTargetedType() {
            return TargetedType;
        }

        public String getFixmedins_type() {
            return fixmedins_type;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setAssociatedDiagnostics(String associatedDiagnostics) {
            AssociatedDiagnostics = associatedDiagnostics;
        }

        public void setAssociatedDiseases(String associatedDiseases) {
            AssociatedDiseases = associatedDiseases;
        }

        public void setBannerAccessoryId1(String bannerAccessoryId1) {
            BannerAccessoryId1 = bannerAccessoryId1;
        }

        public void setBannerAccessoryUrl1(String bannerAccessoryUrl1) {
            BannerAccessoryUrl1 = bannerAccessoryUrl1;
        }

        public void setCatalogueId(String catalogueId) {
            CatalogueId = catalogueId;
        }

        public void setCatalogueName(String catalogueName) {
            CatalogueName = catalogueName;
        }

        public void setDetailedAddress(String detailedAddress) {
            DetailedAddress = detailedAddress;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        public void setDistributionMethod(String distributionMethod) {
            DistributionMethod = distributionMethod;
        }

        public void setDrugsClassification(String drugsClassification) {
            DrugsClassification = drugsClassification;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {

            DrugsClassificationName = drugsClassificationName;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public void setEnterpriseName(String enterpriseName) {
            EnterpriseName = enterpriseName;
        }

        public void setGoodsId(String goodsId) {
            GoodsId = goodsId;
        }

        public void setGoodsLocation(String goodsLocation) {
            GoodsLocation = goodsLocation;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setGoodsNo(String goodsNo) {
            GoodsNo = goodsNo;
        }

        public void setInventoryQuantity(int inventoryQuantity) {
            InventoryQuantity = inventoryQuantity;
        }

        public void setIsEnterpriseFundPay(String isEnterpriseFundPay) {
            IsEnterpriseFundPay = isEnterpriseFundPay;
        }

        public void setIsMaxDistance(String isMaxDistance) {
            IsMaxDistance = isMaxDistance;
        }

        public void setIsOline(String isOline) {
            IsOline = isOline;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        public void setIsShowGoodsSold(String isShowGoodsSold) {
            IsShowGoodsSold = isShowGoodsSold;
        }

        public void setIsShowMargin(String isShowMargin) {
            IsShowMargin = isShowMargin;
        }

        public void setIsShowSold(String isShowSold) {
            IsShowSold = isShowSold;
        }

        public void setItemCode(String itemCode) {
            ItemCode = itemCode;
        }

        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }

        /**
         * The parameter has the field's exact name, so this. is required; without it the
         * assignment would write the parameter to itself and leave the field unchanged.
         */
        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public void setMonthlySales(String monthlySales) {
            MonthlySales = monthlySales;
        }

        public void setMonthlyStoreSales(String monthlyStoreSales) {
            MonthlyStoreSales = monthlyStoreSales;
        }

        public void setOpeningEndTime(String openingEndTime) {
            OpeningEndTime = openingEndTime;
        }

        public void setOpeningStartTime(String openingStartTime) {
            OpeningStartTime = openingStartTime;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            PreferentialPrice = preferentialPrice;
        }

        public void setPrice(String price) {
            Price = price;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        /**
         * Here this. is optional because the parameter differs from the field in case, and Java
         * names are case-sensitive.
         */
        public void setShoppingCartNum(String shoppingCartNum) {
            this.ShoppingCartNum = shoppingCartNum;
        }

        public void setSpec(String spec) {
            Spec = spec;
        }

        public void setStarLevel(String starLevel) {
            StarLevel = starLevel;
        }

        public void setStartingPrice(String startingPrice) {
            StartingPrice = startingPrice;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public void setStoreAdress(String storeAdress) {
            StoreAdress = storeAdress;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public void setTargetedType(String targetedType) {
            TargetedType = targetedType;
        }

        /**
         * Parameter and field share the name, so this. is what makes the field receive the value.
         */
        public void setFixmedins_type(String fixmedins_type) {
            this.fixmedins_type = fixmedins_type;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so changes made through it change this reply; it is null
     * unless the parser set data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getServer_time() {
        return server_time;
    }

    /**
     * Returns the string as received, possibly null; parse before use as a number.
     */
    public String getTotalItems() {
        return totalItems;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * Every paging and filter argument is a string passed through unchanged; nothing checks that
     * pageindex or pagesize are numeric or positive, or what ByDistance and ByPrice contain.
     */
    public static void sendOnlineStoreDrugRequest(String token, String pageindex, String pagesize,String ItemCode,
                                                  String ByDistance,String ByPrice, ResultCallback<OnlineStoreDrugModel> callback) {
        // Body keys must match the server's names exactly, including the mixed-case ItemCode,
        // ByDistance and ByPrice.
        JSONObject params = new JSONObject();
        params.put("pageindex",pageindex);                  //当前页面索引
        params.put("pagesize",pagesize);                    //分页数量
        params.put("ItemCode",ItemCode);                    //商品分类编码(类型)
        params.put("ByDistance",ByDistance);                //查询标志
        params.put("ByPrice",ByPrice);                      //查询标志
        // Read from AppLocation's static fields when the body is built, so they need to be set
        // before this call; otherwise the server gets whatever they hold at that moment.
        params.put("Latitude", AppLocation.latitude);
        params.put("Longitude", AppLocation.longitude);
        // Fixed endpoint; the path segment is used exactly as written.
        String BaseUrl = "https://api.pharmacy.example/api/newOrder/goodsWtihStoreList";
        // The body is serialized to a string here, and the parsed page reaches the caller only
        // through callback.
        AuthRequest.postAuth(token, BaseUrl, params.toJSONString(), callback);
    }

}
