/*
 * Request and response model for a paged, filterable list of targeted goods.
 * sendDBPharmacyModelRequest copies eleven filter, sort and location arguments into a JSON body
 * under matching key names, then posts it through AuthRequest.postAuth with the caller's tag. The
 * callback receives the reply as this class. Each DataBean describes one goods entry with its
 * store, price, sales, promotion and catalogue data, mostly held as strings.
 */
package com.valsano.zhyb_android.ui.insured.model;

import java.util.List;

import api.AuthRequest;
import api.ResultCallback;

public class DBPharmacyModel {

    /**
     * The reply status code and message are stored as returned; nothing in this class checks them,
     * which is left to the callback.
     */
    private String code;
    private String msg;
    /**
     * Total row count, held as text.
     */
    private String totalItems;
    private String server_time;
    /**
     * Top-level type value returned beside the list; it is stored as text and not interpreted
     * here.
     */
    private String type;
    /**
     * List of goods rows. It stays null when the reply has no data field, so callers must check it
     * before iterating.
     */
    private List<DataBean> data;

    /**
     * Each argument maps onto one JSON key with the casing shown, so key names such as BySales or
     * TargetedType must keep matching what the endpoint expects. By default fastjson leaves null
     * map values out of its output, so a null argument drops its key from the body instead of
     * sending null. Numbers such as the page index, the coordinates and the sort flags are all
     * sent as strings.
     */
    public static void sendDBPharmacyModelRequest(String tag, String pageindex, String pagesize, String name, String barCode, String BySales, String ByPrice, String ByDistance, String Latitude, String Longitude, String admdvs, String TargetedType, ResultCallback<DBPharmacyModel> callback) {
        com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
        json.put("pageindex", pageindex);
        json.put("pagesize", pagesize);
        json.put("name", name);
        json.put("barCode", barCode);
        json.put("BySales", BySales);
        json.put("ByPrice", ByPrice);
        json.put("ByDistance", ByDistance);
        json.put("Latitude", Latitude);
        json.put("Longitude", Longitude);
        json.put("admdvs", admdvs);
        json.put("TargetedType", TargetedType);
        String url = "https://api.medical-insurance.example/api/pGoods/userTargetedList";
        AuthRequest.postAuth(tag, url, json.toJSONString(), callback);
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

    public String getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(String totalItems) {
        this.totalItems = totalItems;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods row. Almost every field is a String, so numeric-looking values such as Price,
     * PreferentialPrice or MonthlySales stay text and must be parsed before any arithmetic; only
     * InventoryQuantity and Distance are typed as numbers.
     */
    public static class DataBean {

        private String GoodsId;
        private String GoodsNo;
        private String GoodsName;
        private String Price;
        private String PreferentialPrice;
        private String Spec;
        private String StartingPrice;
        private String ItemCode;
        private String ItemType;
        private String DrugsClassification;
        /**
         * Flag-style values such as IsSettled and the IsShow fields are strings, not booleans, so
         * any check against them is a text comparison.
         */
        private String IsSettled;
        private String IsEnterpriseFundPay;
        /**
         * Per-item TargetedType, matching the TargetedType filter sent in the request.
         */
        private String TargetedType;
        private String StoreName;
        /**
         * Spelled StoreAdress in the field and in both accessors; renaming any of them changes the
         * property name a JSON mapper would match.
         */
        private String StoreAdress;
        private String IsShowMargin;
        private String IsShowGoodsSold;
        private String IsShowSold;
        private String MonthlySales;
        /**
         * A primitive int, so an absent value reads as 0 rather than null. A zero here therefore
         * cannot tell no stock apart from no data.
         */
        private int InventoryQuantity;
        private String AssociatedDiseases;
        /**
         * A primitive double, so it defaults to 0.0 when the reply omits it.
         */
        private double Distance;
        private String GoodsLocation;
        /**
         * The cart count is held as text, unlike InventoryQuantity.
         */
        private String ShoppingCartNum;
        private String MIC_Code;
        private String StarLevel;


        private String IsPlatformDrug;//是否为平台用药
        private String IsPromotion;//是否参与优惠活动
        private String DrugsClassificationName;//药品分类
        /**
         * Held as text alongside IsPromotion; no unit or scale is applied to it here.
         */
        private String PromotionDiscount;

        private String AssociatedDiagnostics;//关联诊断
        private String BannerAccessoryUrl1;//封面图片地址
        private String BannerAccessoryId1;//封面图片ID
        private String StoreAccessoryUrl;
        private String EfccAtd;
        private String CatalogueName;//目录名称
        private String CatalogueId;//目录编号
        private String MonthlyStoreSales;//月销量(药店)
        private String IsOnSale;//是否上架
        private String DetailedAddress;//详细地址
        private String admdvsName;//归属地区

        private String fixmedins_code;//定点医药机构编号

        public String getMIC_Code() {
            return MIC_Code;
        }

        public void setMIC_Code(String MIC_Code) {
            this.MIC_Code = MIC_Code;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment still targets
         * the field without this.
         */
        public void setStarLevel(String starLevel) {
            StarLevel = starLevel;
        }

        public String getIsPlatformDrug() {
            return IsPlatformDrug;
        }

        public void setIsPlatformDrug(String isPlatformDrug) {
            IsPlatformDrug = isPlatformDrug;
        }

        public String getIsPromotion() {
            return IsPromotion;
        }

        public void setIsPromotion(String isPromotion) {
            IsPromotion = isPromotion;
        }

        public String getDrugsClassificationName() {
            return DrugsClassificationName;
        }

        public void setDrugsClassificationName(String drugsClassificationName) {
            DrugsClassificationName = drugsClassificationName;
        }

        public String getPromotionDiscount() {
            return PromotionDiscount;
        }

        public void setPromotionDiscount(String promotionDiscount) {
            PromotionDiscount = promotionDiscount;
        }

        public String getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(String GoodsId) {
            this.GoodsId = GoodsId;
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

        public String getPreferentialPrice() {
            return PreferentialPrice;
        }

        public void setPreferentialPrice(String PreferentialPrice) {
            this.PreferentialPrice = PreferentialPrice;
        }

        public String getSpec() {
            return Spec;
        }

        public void setSpec(String Spec) {
            this.Spec = Spec;
        }

        public String getStartingPrice() {
            return StartingPrice;
        }

        public void setStartingPrice(String StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public String getItemCode() {
            return ItemCode;
        }

        public void setItemCode(String ItemCode) {
            this.ItemCode = ItemCode;
        }

        public String getItemType() {
            return ItemType;
        }

        public void setItemType(String ItemType) {
            this.ItemType = ItemType;
        }

        public String getDrugsClassification() {
            return DrugsClassification;
        }

        public void setDrugsClassification(String DrugsClassification) {
            this.DrugsClassification = DrugsClassification;
        }

        public String getIsSettled() {
            return IsSettled;
        }

        public void setIsSettled(String IsSettled) {
            this.IsSettled = IsSettled;
        }

        public String getIsEnterpriseFundPay() {
            return IsEnterpriseFundPay;
        }

        public void setIsEnterpriseFundPay(String IsEnterpriseFundPay) {
            this.IsEnterpriseFundPay = IsEnterpriseFundPay;
        }

        public String getTargetedType() {
            return TargetedType;
        }

        public void setTargetedType(String TargetedType) {
            this.TargetedType = TargetedType;
        }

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

        public String getIsShowMargin() {
            return IsShowMargin;
        }

        public void setIsShowMargin(String IsShowMargin) {
            this.IsShowMargin = IsShowMargin;
        }

        public String getIsShowGoodsSold() {
            return IsShowGoodsSold;
        }

        public void setIsShowGoodsSold(String IsShowGoodsSold) {
            this.IsShowGoodsSold = IsShowGoodsSold;
        }

        public String getIsShowSold() {
            return IsShowSold;
        }

        public void setIsShowSold(String IsShowSold) {
            this.IsShowSold = IsShowSold;
        }

        public String getMonthlySales() {
            return MonthlySales;
        }

        public void setMonthlySales(String MonthlySales) {
            this.MonthlySales = MonthlySales;
        }

        public int getInventoryQuantity() {
            return InventoryQuantity;
        }

        public void setInventoryQuantity(int InventoryQuantity) {
            this.InventoryQuantity = InventoryQuantity;
        }

        public String getAssociatedDiseases() {
            return AssociatedDiseases;
        }

        public void setAssociatedDiseases(String AssociatedDiseases) {
            this.AssociatedDiseases = AssociatedDiseases;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public String getGoodsLocation() {
            return GoodsLocation;
        }

        public void setGoodsLocation(String GoodsLocation) {
            this.GoodsLocation = GoodsLocation;
        }

        public String getShoppingCartNum() {
            return ShoppingCartNum;
        }

        public void setShoppingCartNum(String ShoppingCartNum) {
            this.ShoppingCartNum = ShoppingCartNum;
        }

        public String getAssociatedDiagnostics() {
            return AssociatedDiagnostics;
        }

        public void setAssociatedDiagnostics(String associatedDiagnostics) {
            AssociatedDiagnostics = associatedDiagnostics;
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

        public String getStoreAccessoryUrl() {
            return StoreAccessoryUrl;
        }

        public void setStoreAccessoryUrl(String storeAccessoryUrl) {
            StoreAccessoryUrl = storeAccessoryUrl;
        }

        public String getEfccAtd() {
            return EfccAtd;
        }

        public void setEfccAtd(String efccAtd) {
            EfccAtd = efccAtd;
        }

        public String getCatalogueName() {
            return CatalogueName;
        }

        public void setCatalogueName(String catalogueName) {
            CatalogueName = catalogueName;
        }

        public String getMonthlyStoreSales() {
            return MonthlyStoreSales;
        }

        public void setMonthlyStoreSales(String monthlyStoreSales) {
            MonthlyStoreSales = monthlyStoreSales;
        }

        public String getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(String isOnSale) {
            IsOnSale = isOnSale;
        }

        public String getCatalogueId() {
            return CatalogueId;
        }

        public void setCatalogueId(String catalogueId) {
            CatalogueId = catalogueId;
        }

        public String getDetailedAddress() {
            return DetailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            DetailedAddress = detailedAddress;
        }

        public String getAdmdvsName() {
            return admdvsName;
        }

        public void setAdmdvsName(String admdvsName) {
            this.admdvsName = admdvsName;
        }

        public String getFixmedins_code() {
            return fixmedins_code;
        }

        public void setFixmedins_code(String fixmedins_code) {
            this.fixmedins_code = fixmedins_code;
        }
    }
}
